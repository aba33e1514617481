/*
 * Binds the stop-timer dialog layout: a LinearLayout root with one text view and one countdown
 * view, reached through typed final fields. Each inflate method ends in bind, which looks up both
 * ids under the root and throws a NullPointerException if either is missing.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyTimeTextView;

/**
 * Binding of layout R.layout.dialog_stop_timer: the seat time is up; keep playing (leftView) or end,
 * counting down (timerView).
 */
public final class DialogStopTimerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView leftView;
    @NonNull
    public final MyTimeTextView timerView;

    public DialogStopTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView leftView,
                                  @NonNull MyTimeTextView timerView) {
        this.rootView = rootView;
        this.leftView = leftView;
        this.timerView = timerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStopTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStopTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout root; attaching
        // afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_stop_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStopTimerBinding bind(@NonNull View rootView) {
        // The two lookups are made directly instead of through an id array; their declared types
        // are inferred from the generic return of findChildViewById.
        TextView leftView = ViewBindings.findChildViewById(rootView, R.id.stop_timer_left);
        MyTimeTextView timerView = ViewBindings.findChildViewById(rootView, R.id.stop_timer_end);
        if (leftView == null || timerView == null) {
            // If both views are missing, the message names stop_timer_left, because the condition
            // tests leftView first.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(leftView == null ? R.id.stop_timer_left : R.id.stop_timer_end)));
        }
        return new DialogStopTimerBinding((LinearLayout) rootView, leftView, timerView);
    }
}
