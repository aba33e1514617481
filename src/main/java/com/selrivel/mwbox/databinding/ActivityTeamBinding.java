/*
 * Binds the team page layout, whose root is a FixRefreshLayout holding a title bar, two child
 * groups for an existing team and for team creation, several RecyclerViews and edit fields. bind
 * looks up twenty-one child views one by one inside a labelled block and returns a binding only
 * when every one is found; otherwise it throws with the resource name of the first missing id. The
 * inflate overloads only produce a view tree and hand it to bind, and the root itself serves as
 * both getRoot and refreshLayout.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;

/**
 * Team page: my team (members, notice, invitable users) or the create form and the public teams.
 */
public final class ActivityTeamBinding implements ViewBinding {
    /**
     * Same instance as refreshLayout, because bind passes the root for both, so getRoot and
     * refreshLayout are interchangeable.
     */
    @NonNull
    private final FixRefreshLayout rootView;

    /**
     * Never looked up by id, since the refresh layout is the root itself.
     */
    @NonNull
    public final FixRefreshLayout refreshLayout;

    /**
     * A plain LinearLayout here, unlike the TitleBar widget in the award binding.
     */
    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final AppCompatImageView backView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView deviceText;

    /**
     * Both teamLayout and createLayout are required by bind, so the layout must declare both
     * groups.
     */
    @NonNull
    public final LinearLayout teamLayout;

    @NonNull
    public final AppCompatTextView teamInfoText;

    @NonNull
    public final AppCompatTextView noticeText;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final AppCompatEditText noticeEdit;

    @NonNull
    public final AppCompatTextView saveNoticeView;

    @NonNull
    public final AppCompatTextView editView;

    @NonNull
    public final AppCompatTextView inviteView;

    @NonNull
    public final AppCompatTextView exitView;

    /**
     * memberList, userList, coinList, groupList, teamList and ruleList are separate RecyclerViews;
     * the binding sets no adapter on any of them, so each needs one from the caller.
     */
    @NonNull
    public final RecyclerView userList;

    @NonNull
    public final LinearLayout createLayout;

    @NonNull
    public final RecyclerView coinList;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final AppCompatEditText passwordEdit;

    @NonNull
    public final AppCompatTextView createView;

    @NonNull
    public final RecyclerView teamList;

    @NonNull
    public final RecyclerView ruleList;

    /**
     * Private; its argument order is the order in which bind passes views, with the root first and
     * again as the refresh layout.
     */
    private ActivityTeamBinding(@NonNull FixRefreshLayout rootView, @NonNull FixRefreshLayout refreshLayout, @NonNull LinearLayout titleBar, @NonNull AppCompatImageView backView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView deviceText, @NonNull LinearLayout teamLayout, @NonNull AppCompatTextView teamInfoText, @NonNull AppCompatTextView noticeText, @NonNull RecyclerView memberList, @NonNull AppCompatEditText noticeEdit, @NonNull AppCompatTextView saveNoticeView, @NonNull AppCompatTextView editView, @NonNull AppCompatTextView inviteView, @NonNull AppCompatTextView exitView, @NonNull RecyclerView userList, @NonNull LinearLayout createLayout, @NonNull RecyclerView coinList, @NonNull RecyclerView groupList, @NonNull AppCompatEditText passwordEdit, @NonNull AppCompatTextView createView, @NonNull RecyclerView teamList, @NonNull RecyclerView ruleList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.backView = backView;
        this.titleText = titleText;
        this.deviceText = deviceText;
        this.teamLayout = teamLayout;
        this.teamInfoText = teamInfoText;
        this.noticeText = noticeText;
        this.memberList = memberList;
        this.noticeEdit = noticeEdit;
        this.saveNoticeView = saveNoticeView;
        this.editView = editView;
        this.inviteView = inviteView;
        this.exitView = exitView;
        this.userList = userList;
        this.createLayout = createLayout;
        this.coinList = coinList;
        this.groupList = groupList;
        this.passwordEdit = passwordEdit;
        this.createView = createView;
        this.teamList = teamList;
        this.ruleList = ruleList;
    }

    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, giving a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so layout params still come from parent; addView then
        // attaches when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            // Lookups run top to bottom and stop at the first miss, so when several views are
            // absent only the earliest in this sequence is reported.
            id = R.id.team_title_bar;
            // A miss is recorded by break rather than by throwing on the spot, so all twenty-one
            // lookups share the one error path after the block.
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // R.id.o8 is also bound in the nickname and team hall layouts; the search is scoped to
            // this root, so each binding gets its own view.
            id = R.id.o8;
            AppCompatImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.team_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.team_device;
            AppCompatTextView deviceText = ViewBindings.findChildViewById(rootView, id);
            if (deviceText == null) {
                break missingId;
            }
            id = R.id.team_mine;
            LinearLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
            if (teamLayout == null) {
                break missingId;
            }
            id = R.id.team_info;
            AppCompatTextView teamInfoText = ViewBindings.findChildViewById(rootView, id);
            if (teamInfoText == null) {
                break missingId;
            }
            id = R.id.team_notice;
            AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }
            id = R.id.team_members;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }
            id = R.id.team_notice_edit;
            AppCompatEditText noticeEdit = ViewBindings.findChildViewById(rootView, id);
            if (noticeEdit == null) {
                break missingId;
            }
            id = R.id.team_save_notice;
            AppCompatTextView saveNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (saveNoticeView == null) {
                break missingId;
            }
            id = R.id.team_edit;
            AppCompatTextView editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }
            id = R.id.team_invite;
            AppCompatTextView inviteView = ViewBindings.findChildViewById(rootView, id);
            if (inviteView == null) {
                break missingId;
            }
            id = R.id.team_exit;
            AppCompatTextView exitView = ViewBindings.findChildViewById(rootView, id);
            if (exitView == null) {
                break missingId;
            }
            id = R.id.team_users;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }
            // From here the lookups cover the create group; a layout missing any of these fails
            // bind even though the team group above resolved.
            id = R.id.team_create_layout;
            LinearLayout createLayout = ViewBindings.findChildViewById(rootView, id);
            if (createLayout == null) {
                break missingId;
            }
            id = R.id.team_coins;
            RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
            if (coinList == null) {
                break missingId;
            }
            id = R.id.team_groups;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }
            id = R.id.team_password;
            AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }
            id = R.id.team_create;
            AppCompatTextView createView = ViewBindings.findChildViewById(rootView, id);
            if (createView == null) {
                break missingId;
            }
            // The public team list and the rule list come last, so a missing team_rules is only
            // detected after the twenty other views were found.
            id = R.id.team_public_list;
            RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
            if (teamList == null) {
                break missingId;
            }
            id = R.id.team_rules;
            RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
            if (ruleList == null) {
                break missingId;
            }
            // rootView is cast twice to FixRefreshLayout, filling both the private root and the
            // public refreshLayout; a root of any other class makes this cast throw
            // ClassCastException.
            return new ActivityTeamBinding((FixRefreshLayout) rootView, (FixRefreshLayout) rootView, titleBar, backView, titleText, deviceText, teamLayout, teamInfoText, noticeText, memberList, noticeEdit, saveNoticeView, editView, inviteView, exitView, userList, createLayout, coinList, groupList, passwordEdit, createView, teamList, ruleList);
        }
        // Reached only by a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
