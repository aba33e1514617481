/* Stand-in for the outside UI engine's animated node (com.lorradex.*), not served by any registry. */
package com.lorradex.zw;

import android.animation.Animator;

import com.lorradex.fp.ViewContainer;

public interface AnimatedView extends ViewContainer {
    void startAnimation();

    void addAnimatorListener(Animator.AnimatorListener listener);
}
