/* Stand-in for the outside UI engine's element description (com.lorradex.*), not served by any registry. */
package com.lorradex.ui;

import com.lorradex.ak.BaseElement;

public final class ElementSpec {
    private ElementSpec() {
    }

    /** Told when an element has finished its work. */
    public interface Callback {
        void onFinished(BaseElement element);
    }
}
