/* Stand-in for the outside UI engine's view node (com.lorradex.*), not served by any registry. */
package com.lorradex.fp;

public interface ViewContainer {
    /** The container that holds the given one, or null at the root. */
    ViewContainer resolveParent(ViewContainer child);

    /** The direct or nested child with this id, or null. */
    ViewContainer findChildById(String id);
}
