/* Stand-in for the outside UI engine's class annotation (com.lorradex.*), not served by any registry. */
package com.lorradex.os;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Meta {
    int[] codes();
}
