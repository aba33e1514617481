/*
 * Binds the settings layout, whose root is a LinearLayout, and exposes its sections, rows, labels,
 * toggles and arrows as separate typed fields. inflate creates the tree and hands the root to
 * bind. bind looks up forty-one child views by id in a fixed order and passes them with the root
 * to a constructor whose parameters follow that order. A missing id ends binding with a
 * NullPointerException naming the resource, and a view of an unexpected class ends it with a
 * ClassCastException.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_setting: settings: avatar, nickname, sound, switches, style, account rows and logout.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Root of the layout; bind requires a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /** Title bar. */
    @NonNull
    public final RelativeLayout topBar;
    /** Back. */
    @NonNull
    public final AppCompatImageView backButton;
    /** Title. */
    @NonNull
    public final RefreshView titleText;
    /** Profile section. */
    @NonNull
    public final LinearLayout rowMain;
    /** Avatar row. */
    @NonNull
    public final LinearLayout avatarRow;
    /** Its label. */
    @NonNull
    public final TextView labelMain;
    /** Avatar. */
    @NonNull
    public final CircleImageView avatarImage;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView arrowIcon1;
    /** Nickname row. */
    @NonNull
    public final LinearLayout nicknameRow;
    /** Its label. */
    @NonNull
    public final TextView labelExtra;
    /** Nickname. */
    @NonNull
    public final RefreshView nicknameItem;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView arrowIcon2;
    /** Sound section. */
    @NonNull
    public final LinearLayout rowSound;
    /** Audio settings row. */
    @NonNull
    public final LinearLayout gameSettingRow;
    /** Its label. */
    @NonNull
    public final TextView labelSound;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView arrowIcon3;
    /** Notice switch row. */
    @NonNull
    public final LinearLayout rowNotice;
    /** Its label. */
    @NonNull
    public final TextView labelNotice;
    /** Notice switch. */
    @NonNull
    public final AppCompatImageView noticeToggle;
    /** Deposit display switch row. */
    @NonNull
    public final LinearLayout rowDeposit;
    /** Its label. */
    @NonNull
    public final TextView labelDeposit;
    /** Deposit display switch. */
    @NonNull
    public final AppCompatImageView depositToggle;
    /** Title of the style section. */
    @NonNull
    public final RefreshView subtitleLabel;
    /** Style switch row. */
    @NonNull
    public final LinearLayout rowStyle;
    /** Its label. */
    @NonNull
    public final TextView labelStyle;
    /** Style switch. */
    @NonNull
    public final AppCompatImageView styleToggle;
    /** Shown for the main app package only. */
    @NonNull
    public final LinearLayout mainOnlyRow;
    /** Authorisation section. */
    @NonNull
    public final LinearLayout rowLevel;
    /** Authorisation management row. */
    @NonNull
    public final LinearLayout authRow;
    /** Its label. */
    @NonNull
    public final TextView labelVersion;
    /** Account section, hidden for the special package. */
    @NonNull
    public final LinearLayout specialRow;
    /** Account notice row. */
    @NonNull
    public final LinearLayout otherRow;
    /** Its label. */
    @NonNull
    public final TextView labelOther;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView arrowIcon5;
    /** Hint under the account section. */
    @NonNull
    public final TextView specialRowHint;
    /** About section. */
    @NonNull
    public final LinearLayout rowAbout;
    /** About row. */
    @NonNull
    public final LinearLayout aboutRow;
    /** Its label. */
    @NonNull
    public final TextView labelAbout;
    /** Version shown in it. */
    @NonNull
    public final RefreshView labelFeedback;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView arrowIcon4;
    /** Log out. */
    @NonNull
    public final RefreshView logoutButton;

    /**
     * Forty-two parameters, root first, followed by the same order as bind's id array; each is
     * stored unchanged.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout topBar,
            @NonNull AppCompatImageView backButton, @NonNull RefreshView titleText, @NonNull LinearLayout rowMain,
            @NonNull LinearLayout avatarRow, @NonNull TextView labelMain, @NonNull CircleImageView avatarImage,
            @NonNull AppCompatImageView arrowIcon1, @NonNull LinearLayout nicknameRow, @NonNull TextView labelExtra,
            @NonNull RefreshView nicknameItem, @NonNull AppCompatImageView arrowIcon2, @NonNull LinearLayout rowSound,
            @NonNull LinearLayout gameSettingRow, @NonNull TextView labelSound,
            @NonNull AppCompatImageView arrowIcon3, @NonNull LinearLayout rowNotice, @NonNull TextView labelNotice,
            @NonNull AppCompatImageView noticeToggle, @NonNull LinearLayout rowDeposit,
            @NonNull TextView labelDeposit, @NonNull AppCompatImageView depositToggle,
            @NonNull RefreshView subtitleLabel, @NonNull LinearLayout rowStyle, @NonNull TextView labelStyle,
            @NonNull AppCompatImageView styleToggle, @NonNull LinearLayout mainOnlyRow,
            @NonNull LinearLayout rowLevel, @NonNull LinearLayout authRow, @NonNull TextView labelVersion,
            @NonNull LinearLayout specialRow, @NonNull LinearLayout otherRow, @NonNull TextView labelOther,
            @NonNull AppCompatImageView arrowIcon5, @NonNull TextView specialRowHint, @NonNull LinearLayout rowAbout,
            @NonNull LinearLayout aboutRow, @NonNull TextView labelAbout, @NonNull RefreshView labelFeedback,
            @NonNull AppCompatImageView arrowIcon4, @NonNull RefreshView logoutButton) {
        // Plain stores; every field is final, so a binding always refers to the views it was built
        // with.
        this.rootView = rootView;
        this.topBar = topBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.rowMain = rowMain;
        this.avatarRow = avatarRow;
        this.labelMain = labelMain;
        this.avatarImage = avatarImage;
        this.arrowIcon1 = arrowIcon1;
        this.nicknameRow = nicknameRow;
        this.labelExtra = labelExtra;
        this.nicknameItem = nicknameItem;
        this.arrowIcon2 = arrowIcon2;
        this.rowSound = rowSound;
        this.gameSettingRow = gameSettingRow;
        this.labelSound = labelSound;
        this.arrowIcon3 = arrowIcon3;
        this.rowNotice = rowNotice;
        this.labelNotice = labelNotice;
        this.noticeToggle = noticeToggle;
        this.rowDeposit = rowDeposit;
        this.labelDeposit = labelDeposit;
        this.depositToggle = depositToggle;
        this.subtitleLabel = subtitleLabel;
        this.rowStyle = rowStyle;
        this.labelStyle = labelStyle;
        this.styleToggle = styleToggle;
        this.mainOnlyRow = mainOnlyRow;
        this.rowLevel = rowLevel;
        this.authRow = authRow;
        this.labelVersion = labelVersion;
        this.specialRow = specialRow;
        this.otherRow = otherRow;
        this.labelOther = labelOther;
        this.arrowIcon5 = arrowIcon5;
        this.specialRowHint = specialRowHint;
        this.rowAbout = rowAbout;
        this.aboutRow = aboutRow;
        this.labelAbout = labelAbout;
        this.labelFeedback = labelFeedback;
        this.arrowIcon4 = arrowIcon4;
        this.logoutButton = logoutButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind received.
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's root. Attaching
        // happens below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reads nothing but the given tree. Calling it again on the same root gives a second binding
     * over the same views.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The short ids map by position: o8 to backButton (1), lc to avatarRow (4), vc to
        // nicknameRow (8), tc to gameSettingRow (13), ba to noticeToggle (18) and N8 to
        // depositToggle (21). Further on come Vb to styleToggle (25), Mb to authRow (28), qc to
        // otherRow (31) and gm to logoutButton (40). Moving one id without moving its cast shifts
        // every later field. R.id.o8 is also looked up by ActivityPhoneVerificationBinding, but
        // each lookup is confined to its own root.
        int[] ids = {R.id.top_bar, R.id.o8, R.id.setting_title, R.id.row_main, R.id.lc, R.id.label_main,
                R.id.avatar_image, R.id.arrow1, R.id.vc, R.id.label_extra, R.id.nickname_item, R.id.arrow2,
                R.id.row_sound, R.id.tc, R.id.label_sound, R.id.arrow3, R.id.row_notice, R.id.label_notice, R.id.ba,
                R.id.row_deposit, R.id.label_deposit, R.id.N8, R.id.subtitle_label, R.id.row_style, R.id.label_style,
                R.id.Vb, R.id.main_only_row, R.id.row_level, R.id.Mb, R.id.label_version, R.id.special_row, R.id.qc,
                R.id.label_other, R.id.arrow5, R.id.special_row_hint, R.id.row_about, R.id.about_row,
                R.id.label_about, R.id.label_feedback, R.id.arrow4, R.id.gm};
        // One slot per id, filled in order and read back by index in the constructor call.
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Searches the root's descendants; the loop stops at the first id with no view.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Names the missing id in package:type/entry form; for example, removing the
                // row_sound row from the layout makes the message name row_sound.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Casts follow the declared field types: views[10] (nickname_item) and views[38]
        // (label_feedback) must be RefreshView, while the other labels are plain TextView.
        // views[6] must be a CircleImageView. A mismatch throws ClassCastException only after all
        // lookups have succeeded.
        return new ActivitySettingBinding((LinearLayout) rootView, (RelativeLayout) views[0],
                (AppCompatImageView) views[1], (RefreshView) views[2], (LinearLayout) views[3],
                (LinearLayout) views[4], (TextView) views[5], (CircleImageView) views[6],
                (AppCompatImageView) views[7], (LinearLayout) views[8], (TextView) views[9], (RefreshView) views[10],
                (AppCompatImageView) views[11], (LinearLayout) views[12], (LinearLayout) views[13],
                (TextView) views[14], (AppCompatImageView) views[15], (LinearLayout) views[16], (TextView) views[17],
                (AppCompatImageView) views[18], (LinearLayout) views[19], (TextView) views[20],
                (AppCompatImageView) views[21], (RefreshView) views[22], (LinearLayout) views[23],
                (TextView) views[24], (AppCompatImageView) views[25], (LinearLayout) views[26],
                (LinearLayout) views[27], (LinearLayout) views[28], (TextView) views[29], (LinearLayout) views[30],
                (LinearLayout) views[31], (TextView) views[32], (AppCompatImageView) views[33], (TextView) views[34],
                (LinearLayout) views[35], (LinearLayout) views[36], (TextView) views[37], (RefreshView) views[38],
                (AppCompatImageView) views[39], (RefreshView) views[40]);
    }
}
