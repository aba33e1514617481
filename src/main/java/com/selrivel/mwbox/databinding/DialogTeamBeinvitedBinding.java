/*
 * Binds the team-invite dialog layout to typed final fields for the inviter's avatar, name, rank
 * and room, plus the close, refuse and accept controls. The inflate methods create the view tree
 * and pass it to bind. bind looks up seven ids in turn and builds the binding only when all are
 * found. Because the constructor is private, inflate and bind are the only ways to obtain an
 * instance.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Incoming team invite: the inviter, the room and refuse or accept.
 */
public final class DialogTeamBeinvitedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final RefreshView nicknameText;

    @NonNull
    public final RefreshView rankText;

    @NonNull
    public final RefreshView roomText;

    @NonNull
    public final AppCompatImageView closeView;

    @NonNull
    public final RefreshView refuseView;

    @NonNull
    public final RefreshView acceptView;

    private DialogTeamBeinvitedBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage, @NonNull RefreshView nicknameText, @NonNull RefreshView rankText, @NonNull RefreshView roomText, @NonNull AppCompatImageView closeView, @NonNull RefreshView refuseView, @NonNull RefreshView acceptView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.rankText = rankText;
        this.roomText = roomText;
        this.closeView = closeView;
        this.refuseView = refuseView;
        this.acceptView = acceptView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeamBeinvitedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeamBeinvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root that bind searches;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_team_beinvited, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeamBeinvitedBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return; control then
        // reaches the throw below. If all seven lookups succeed, the method returns from inside
        // the block.
        missingId:
        {
            // Each id is stored in id before its lookup, so after a break, id holds the one that
            // was not found.
            id = R.id.tb_avatar;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.tb_nickname;
            RefreshView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }
            id = R.id.tb_rank;
            RefreshView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }
            id = R.id.tb_room;
            RefreshView roomText = ViewBindings.findChildViewById(rootView, id);
            if (roomText == null) {
                break missingId;
            }
            // R.id.B8 fills closeView, R.id.Jm fills refuseView and R.id.kj fills acceptView.
            id = R.id.B8;
            AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.Jm;
            RefreshView refuseView = ViewBindings.findChildViewById(rootView, id);
            if (refuseView == null) {
                break missingId;
            }
            id = R.id.kj;
            RefreshView acceptView = ViewBindings.findChildViewById(rootView, id);
            if (acceptView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, so a different root class fails only after
            // all lookups succeed.
            return new DialogTeamBeinvitedBinding((LinearLayout) rootView, avatarImage, nicknameText, rankText, roomText, closeView, refuseView, acceptView);
        }
        // This is reached only through a break, so id is always assigned, and the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
