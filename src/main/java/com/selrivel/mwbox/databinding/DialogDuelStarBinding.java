/*
 * Binds the dialog_duel_star layout to ten typed fields under a FrameLayout root. inflate creates
 * the tree unattached and calls bind. bind finds the ids in array order, throws on the first
 * missing one, and gives the whole array to a private constructor that casts each slot by index.
 * DialogDuelStarLanBinding uses the same ids and fields, so the two classes differ only in the
 * layout they inflate.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.dialog_duel_star: the duel result in portrait rooms: award above, stars in a row, dan text, countdown.
 */
public final class DialogDuelStarBinding implements ViewBinding {
    /**
     * Cast from the view bind received. A root that is not a FrameLayout throws ClassCastException
     * in bind.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Filled from views[0], which comes from R.id.img_bg.
     */
    @NonNull
    public final AppCompatImageView imgBg;
    /**
     * Filled from views[1], which comes from R.id.img_award.
     */
    @NonNull
    public final AppCompatImageView imgAward;
    /** The five star slots; danLevel0 is the middle one. */
    @NonNull
    public final AppCompatImageView danLevel0, danLevel1, danLevel2, danLevel3, danLevel4;
    /**
     * Filled from views[7], which comes from R.id.dan_level_tv.
     */
    @NonNull
    public final RefreshView danLevelTv;
    /**
     * Filled from views[8], which comes from R.id.dan_level_num.
     */
    @NonNull
    public final RefreshView danLevelNum;
    /**
     * Filled from views[9], which comes from R.id.view_time. It is the only MyTimeTextView in this
     * binding.
     */
    @NonNull
    public final MyTimeTextView viewTime;

    /**
     * The constructor is private and index-based. It trusts bind to pass exactly ten non-null
     * views in id order, with slots 2 to 6 going to danLevel0 through danLevel4. Reordering the
     * ids without changing this body puts views in the wrong fields or fails a cast.
     */
    private DialogDuelStarBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        imgBg = (AppCompatImageView) views[0];
        imgAward = (AppCompatImageView) views[1];
        danLevel0 = (AppCompatImageView) views[2];
        danLevel1 = (AppCompatImageView) views[3];
        danLevel2 = (AppCompatImageView) views[4];
        danLevel3 = (AppCompatImageView) views[5];
        danLevel4 = (AppCompatImageView) views[6];
        danLevelTv = (RefreshView) views[7];
        danLevelNum = (RefreshView) views[8];
        viewTime = (MyTimeTextView) views[9];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDuelStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDuelStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attach false, and the root is added by hand.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_duel_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDuelStarBinding bind(@NonNull View rootView) {
        // The array order is the contract with the constructor's indices. For example,
        // R.id.dan_level_tv at index 7 lands in danLevelTv.
        int[] ids = {R.id.img_bg, R.id.img_award, R.id.dan_level0, R.id.dan_level1, R.id.dan_level2, R.id.dan_level3,
                R.id.dan_level4, R.id.dan_level_tv, R.id.dan_level_num, R.id.view_time};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Names only the first id not found, because the throw ends the loop.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new DialogDuelStarBinding((FrameLayout) rootView, views);
    }
}
