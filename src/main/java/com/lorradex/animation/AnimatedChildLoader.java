/*
 * Element that reads an "id" entry from its levelText map, looks up the child with that id under
 * the container's resolved parent, and starts that child's animation. It calls finish only when
 * that animation ends, so every early exit leaves the element unfinished.
 */
package com.lorradex.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import com.lorradex.ak.BaseElement;
import com.lorradex.fp.ViewContainer;
import com.lorradex.os.Meta;
import com.lorradex.ui.ElementSpec;
import com.lorradex.zw.AnimatedView;

import java.util.Map;

@Meta(codes = {0, 1, 667, 33})
public class AnimatedChildLoader extends BaseElement {
    public AnimatedChildLoader(ViewContainer viewContainer, String json, ElementSpec.Callback listener) {
        super(viewContainer, json, listener);
    }

    // Animates the child whose id is given in the params, then finishes when the animation ends.
    @Override
    public void startAnimatedChild() {
        // A null or empty map, a missing id, or an id that is an empty string returns without
        // starting anything or calling finish.
        if (null == levelText) return;
        if (levelText.isEmpty()) return;
        Object oValue = levelText.get("id");
        if (null == oValue) return;
        String desc = String.valueOf(oValue);
        if (TextUtils.isEmpty(desc)) return;
        ViewContainer parent = container.resolveParent(container);
        if (parent == null) return;
        ViewContainer child = parent.findChildById(desc);
        // A null child or one that is not an AnimatedView is skipped silently.
        if (child instanceof AnimatedView) {
            AnimatedView animatedView = (AnimatedView) child;
            animatedView.startAnimation();
            // finish runs from onAnimationEnd, not here.
            animatedView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
        }
    }

    @Override
    public void onDetach() {

    }
}
