/*
 * Binds the task screen, whose root is a FixRefreshLayout, by looking up twenty-five child views
 * one after another inside a labeled block. Each successful lookup is kept in a typed local. Only
 * when all have been found does the block return a new binding built from them and the root. A
 * failed lookup breaks out of the block, and the code after it turns that lookup's id into a
 * NullPointerException. The constructor and the root field are private, so instances come only
 * from bind or the inflate overloads.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Task screen: sign-in days, the sign gift countdown, the card task and the task pager.
 */
public final class ActivityMainTaskBinding implements ViewBinding {
    /**
     * Kept private; callers reach the same object through getRoot or refreshLayout.
     */
    @NonNull
    private final FixRefreshLayout rootView;

    /**
     * The root itself, not a child: bind passes the root view for both this field and rootView,
     * because child lookups never return the root.
     */
    @NonNull
    public final FixRefreshLayout refreshLayout;

    /**
     * Typed as a plain View, so any widget at R.id.mt_status_bar satisfies the lookup.
     */
    @NonNull
    public final View viewStatusBar;

    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final AppCompatImageView ivBanner;

    @NonNull
    public final LinearLayout layoutSign;

    @NonNull
    public final RefreshView tvSignTitle;

    @NonNull
    public final RefreshView tvSignDays;

    @NonNull
    public final RefreshView tvSign;

    @NonNull
    public final LinearLayout layoutSignGift;

    @NonNull
    public final RefreshView tvSignGiftTitle;

    /**
     * tvGiftHour, tvGiftMinute and tvGiftSecond are three separate views bound from three ids, so
     * each part of the countdown is reached on its own.
     */
    @NonNull
    public final RefreshView tvGiftHour;

    @NonNull
    public final RefreshView tvGiftMinute;

    @NonNull
    public final RefreshView tvGiftSecond;

    /**
     * The only ConstraintLayout in the binding; the local in bind carries the same type, so the
     * view at R.id.mt_card must be one.
     */
    @NonNull
    public final ConstraintLayout layoutCard;

    @NonNull
    public final RefreshView tvCardTitle;

    @NonNull
    public final RefreshView tvCardTime;

    @NonNull
    public final RefreshView tvCardTip;

    @NonNull
    public final RefreshView tvCardAmount;

    @NonNull
    public final RefreshView tvCardProgress;

    @NonNull
    public final RefreshView tvCardReceive;

    @NonNull
    public final LinearLayout layoutTask;

    @NonNull
    public final RefreshView tvTaskTitle;

    @NonNull
    public final RefreshView tvTaskProgress;

    @NonNull
    public final ProgressBar progressTask;

    @NonNull
    public final LinearLayout layoutTab;

    /**
     * Typed as the app's SlidingPageBeanLineLayout, so the view at R.id.mt_tabs must be that class
     * or a subclass.
     */
    @NonNull
    public final SlidingPageBeanLineLayout tabLayout;

    /**
     * Private, so only bind constructs bindings and every argument comes from one tree.
     */
    private ActivityMainTaskBinding(@NonNull FixRefreshLayout rootView, @NonNull FixRefreshLayout refreshLayout, @NonNull View viewStatusBar, @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivBanner, @NonNull LinearLayout layoutSign, @NonNull RefreshView tvSignTitle, @NonNull RefreshView tvSignDays, @NonNull RefreshView tvSign, @NonNull LinearLayout layoutSignGift, @NonNull RefreshView tvSignGiftTitle, @NonNull RefreshView tvGiftHour, @NonNull RefreshView tvGiftMinute, @NonNull RefreshView tvGiftSecond, @NonNull ConstraintLayout layoutCard, @NonNull RefreshView tvCardTitle, @NonNull RefreshView tvCardTime, @NonNull RefreshView tvCardTip, @NonNull RefreshView tvCardAmount, @NonNull RefreshView tvCardProgress, @NonNull RefreshView tvCardReceive, @NonNull LinearLayout layoutTask, @NonNull RefreshView tvTaskTitle, @NonNull RefreshView tvTaskProgress, @NonNull ProgressBar progressTask, @NonNull LinearLayout layoutTab, @NonNull SlidingPageBeanLineLayout tabLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.viewStatusBar = viewStatusBar;
        this.ivHeader = ivHeader;
        this.ivBanner = ivBanner;
        this.layoutSign = layoutSign;
        this.tvSignTitle = tvSignTitle;
        this.tvSignDays = tvSignDays;
        this.tvSign = tvSign;
        this.layoutSignGift = layoutSignGift;
        this.tvSignGiftTitle = tvSignGiftTitle;
        this.tvGiftHour = tvGiftHour;
        this.tvGiftMinute = tvGiftMinute;
        this.tvGiftSecond = tvGiftSecond;
        this.layoutCard = layoutCard;
        this.tvCardTitle = tvCardTitle;
        this.tvCardTime = tvCardTime;
        this.tvCardTip = tvCardTip;
        this.tvCardAmount = tvCardAmount;
        this.tvCardProgress = tvCardProgress;
        this.tvCardReceive = tvCardReceive;
        this.layoutTask = layoutTask;
        this.tvTaskTitle = tvTaskTitle;
        this.tvTaskProgress = tvTaskProgress;
        this.progressTask = progressTask;
        this.layoutTab = layoutTab;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        // Same object as refreshLayout.
        return rootView;
    }

    @NonNull
    public static ActivityMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the layout's root is returned. With attachToParent true,
        // the root is then added to parent by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in layout order down the screen. Reordering them changes only which missing id
     * is reported first, not the result when all are present.
     */
    @NonNull
    public static ActivityMainTaskBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.mt_status_bar;
            // findChildViewById is generic, so each local's type decides the cast. A view of
            // another class throws ClassCastException on the assignment, before any later id is
            // looked up.
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }
            id = R.id.mt_header;
            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }
            id = R.id.mt_banner;
            AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }
            id = R.id.mt_sign;
            LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
            if (layoutSign == null) {
                break missingId;
            }
            id = R.id.mt_sign_title;
            RefreshView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignTitle == null) {
                break missingId;
            }
            id = R.id.mt_sign_days;
            RefreshView tvSignDays = ViewBindings.findChildViewById(rootView, id);
            if (tvSignDays == null) {
                break missingId;
            }
            id = R.id.mt_sign_button;
            RefreshView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }
            id = R.id.mt_sign_gift;
            LinearLayout layoutSignGift = ViewBindings.findChildViewById(rootView, id);
            if (layoutSignGift == null) {
                break missingId;
            }
            id = R.id.mt_sign_gift_title;
            RefreshView tvSignGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignGiftTitle == null) {
                break missingId;
            }
            id = R.id.mt_gift_hour;
            RefreshView tvGiftHour = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftHour == null) {
                break missingId;
            }
            id = R.id.mt_gift_minute;
            RefreshView tvGiftMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftMinute == null) {
                break missingId;
            }
            id = R.id.mt_gift_second;
            RefreshView tvGiftSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftSecond == null) {
                break missingId;
            }
            // Worked case: if R.id.mt_card is absent, the twelve lookups above succeed and id is
            // set to R.id.mt_card. The null check breaks out, and the message names that resource;
            // the card and task views below are never searched.
            id = R.id.mt_card;
            ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }
            id = R.id.mt_card_title;
            RefreshView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }
            id = R.id.mt_card_time;
            RefreshView tvCardTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTime == null) {
                break missingId;
            }
            id = R.id.D1;
            // Typed as a RefreshView like the card texts around it; a different widget at R.id.D1
            // fails the assignment.
            RefreshView tvCardTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTip == null) {
                break missingId;
            }
            id = R.id.mt_card_amount;
            RefreshView tvCardAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCardAmount == null) {
                break missingId;
            }
            id = R.id.mt_card_progress;
            RefreshView tvCardProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCardProgress == null) {
                break missingId;
            }
            id = R.id.mt_card_receive;
            RefreshView tvCardReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvCardReceive == null) {
                break missingId;
            }
            id = R.id.mt_task;
            LinearLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
            if (layoutTask == null) {
                break missingId;
            }
            id = R.id.mt_task_title;
            RefreshView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskTitle == null) {
                break missingId;
            }
            id = R.id.mt_task_progress;
            RefreshView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskProgress == null) {
                break missingId;
            }
            id = R.id.mt_task_progress_bar;
            // The one ProgressBar lookup; the assignment fails unless the view at
            // R.id.mt_task_progress_bar is a ProgressBar or a subclass.
            ProgressBar progressTask = ViewBindings.findChildViewById(rootView, id);
            if (progressTask == null) {
                break missingId;
            }
            id = R.id.mt_tab;
            LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab == null) {
                break missingId;
            }
            // Last lookup; once it passes, the block can only end through the return below.
            id = R.id.mt_tabs;
            SlidingPageBeanLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The root is cast twice to FixRefreshLayout, for rootView and refreshLayout, so both
            // fields hold the same object. A root of another class throws ClassCastException here,
            // after every child was found.
            return new ActivityMainTaskBinding((FixRefreshLayout) rootView, (FixRefreshLayout) rootView, viewStatusBar, ivHeader, ivBanner, layoutSign, tvSignTitle, tvSignDays, tvSign, layoutSignGift, tvSignGiftTitle, tvGiftHour, tvGiftMinute, tvGiftSecond, layoutCard, tvCardTitle, tvCardTime, tvCardTip, tvCardAmount, tvCardProgress, tvCardReceive, layoutTask, tvTaskTitle, tvTaskProgress, progressTask, layoutTab, tabLayout);
        }
        // Reached only through a break, so id holds the resource that was missing. getResourceName
        // turns it into the package:type/entry string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
