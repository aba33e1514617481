/*
 * Binds the competition history layout: a background, a title bar with back button, icon and text,
 * tabs, a refresh layout and a pager. The constructor is private and the root field hidden, so
 * instances come only from bind, called directly or through inflate, and the root is read only
 * through getRoot. bind checks views one by one in field order and names the first missing id in a
 * NullPointerException.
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
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Competition history: one tab per past season.
 */
public final class ActivityCompetitionHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView titleIcon;

    /**
     * The title text is a RefreshView rather than a plain TextView.
     */
    @NonNull
    public final RefreshView titleText;

    @NonNull
    public final SlidingPageBeanLineLayout tabLayout;

    @NonNull
    public final FixRefreshLayout refreshLayout;

    @NonNull
    public final MyViewPager contentContainer;

    private ActivityCompetitionHistoryBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backgroundImage, @NonNull FrameLayout titleBar, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView titleIcon, @NonNull RefreshView titleText, @NonNull SlidingPageBeanLineLayout tabLayout, @NonNull FixRefreshLayout refreshLayout, @NonNull MyViewPager contentContainer) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleIcon = titleIcon;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompetitionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent without attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompetitionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand so bind always receives the layout
        // root; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_competition_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompetitionHistoryBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        // Each lookup sets id before searching, so the break leaves the failing id for the error
        // text; e.g. if ch_tabs is absent, the message names ch_tabs even though the earlier views
        // were found.
        missingId:
        {
            id = R.id.ch_background;
            AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.ch_title_bar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ch_back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.ch_title_icon;
            AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
            if (titleIcon == null) {
                break missingId;
            }
            id = R.id.ch_title_text;
            RefreshView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.ch_tabs;
            SlidingPageBeanLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.ch_refresh;
            FixRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.ch_pager;
            MyViewPager contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // Reached only when all eight views were found; the root must be a FrameLayout or the
            // cast throws.
            return new ActivityCompetitionHistoryBinding((FrameLayout) rootView, backgroundImage, titleBar, backButton, titleIcon, titleText, tabLayout, refreshLayout, contentContainer);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
