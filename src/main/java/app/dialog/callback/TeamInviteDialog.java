package app.dialog.callback;

import org.greenrobot.eventbus.EventBus;

import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import bc.InviteDialog;
import bc.TeamActionDialog;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.databinding.DialogTeamBeinvitedBinding;
import com.selrivel.mwbox.ui.team.main.TeamActivity;

import manager.ConnectionManager;
import manager.GameCommand;

import ec.TeamPanelDialog;

import app.message.IndexHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ImageLoader;
import utils.UserUtils;
import dialog.RealNameDialog;

/**
 * Shows an incoming team invite from the event bus and lets the user close, refuse or accept it.
 * Accepting goes through the presenter and ends in handleTeamResult.
 */
public class TeamInviteDialog extends BaseDialog<TeamInvitePresenter> implements TeamInviteContract.TeamInviteView, View.OnClickListener {
    public DialogTeamBeinvitedBinding binding;
    public boolean bottomSheet;
    public TeamInviteUserBean inviteInfo;
    public InviteListener listener;
    public boolean showLeader;
    public TeamPanelDialog teamPanel;
    /**
     * Copied into teamPanel by setTeamState. A value of 1 makes accept open TeamActionDialog
     * instead of joining.
     */
    public int teamState = 0;
    public int teamType;

    private void onTeamSelected(TeamBean teamBean, InviteDialog dialog, int which, String text) {
        enterTeam(dialog, teamBean);
    }

    public TeamInviteDialog(@NonNull BaseActivity activity, int theme, boolean showLeader, boolean bottomSheet, int teamType, InviteListener listener) {
        super(activity, theme);
        this.teamType = teamType;
        this.showLeader = showLeader;
        this.bottomSheet = bottomSheet;
        this.listener = listener;
        // The panel only exists for a non-zero teamType, so every use of teamPanel checks for
        // null.
        if (teamType != 0) {
            ensureTeamPanel();
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Inside TeamActivity the team opens in place. Elsewhere TeamActivity is launched and, unless
     * shown as a bottom sheet, the current activity finishes. Both paths dismiss the given dialog
     * before this one.
     */
    private void enterTeam(Dialog dialog, TeamBean teamBean) {
        if (this.activity instanceof TeamActivity) {
            ((TeamActivity) this.activity).openTeam(teamBean, true);
            if (dialog != null) {
                dialog.dismiss();
            }
            dismiss();
            return;
        }
        Intent intent = new Intent(this.activity, TeamActivity.class);
        // Only gameType travels in the intent, not the TeamBean.
        intent.putExtra("type", 0);
        intent.putExtra("gameType", teamBean.gameType);
        startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
        dismiss();
        if (!this.bottomSheet) {
            this.activity.finish();
        }
    }

    @Override
    public void initPresenter() {
        TeamInvitePresenter presenter = new TeamInvitePresenter();
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public View getRootView() {
        return this.binding.getRoot();
    }

    public void ensureTeamPanel() {
        if (this.teamPanel == null) {
            TeamPanelDialog teamPanelDialog = new TeamPanelDialog(this.activity, this.showLeader);
            this.teamPanel = teamPanelDialog;
            teamPanelDialog.teamType = this.teamType;
            // The panel's dismiss reaches the listener the same way as this dialog's own dismiss.
            this.teamPanel
                    .setOnDismissListener(dialog -> onPanelDismissed(dialog));
        }
    }

    public void sendTeamRequest() {
        if (!ConnectionManager.getInstance().isConnected()) {
            showToast(getResString(R.string.yb));
        } else {
            // Sent only after isOpen passes and the tap does not come too fast. isOpen may itself
            // show a toast.
            if (isOpen() && !UserUtils.isFastClick()) {
                ConnectionManager.getInstance().send(GameCommand.teamQuery(1));
            }
        }
    }

    public final void onPanelDismissed(DialogInterface dialogInterface) {
        InviteListener inviteListener = this.listener;
        if (inviteListener != null) {
            inviteListener.onDismissed();
        }
    }

    public void setTeamState(int state) {
        this.teamState = state;
        TeamPanelDialog teamPanelDialog = this.teamPanel;
        if (teamPanelDialog != null) {
            teamPanelDialog.teamState = state;
        }
    }

    @Override
    public void dismiss() {
        // The listener is told after every dismiss, including the ones from enterTeam and the
        // event handlers.
        super.dismiss();
        InviteListener inviteListener = this.listener;
        if (inviteListener != null) {
            inviteListener.onDismissed();
        }
    }

    public boolean isOpen() {
        // Shows a toast for the first failed check and returns false. Login is checked before
        // authorization.
        if (!UserUtils.isLogin()) {
            showToast(getResString(R.string.k9));
            return false;
        }
        if (!ConnectionManager.getInstance().isAuthorized()) {
            showToast(getResString(R.string.x3));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.B8) {
            dismiss();
        } else if (id == R.id.Jm) {
            // The reply needs login, authorization and a held invite. The dialog is dismissed
            // either way.
            if (isOpen() && this.inviteInfo != null) {
                ConnectionManager.getInstance().send(GameCommand.inviteReply(this.inviteInfo.inviteUserId, 2));
            }
            dismiss();
        } else if (id == R.id.kj) {
            // With a team panel in state 1, no join is attempted.
            if (this.teamType != 0 && this.teamState == 1) {
                new TeamActionDialog(this.activity).showType(3);
                dismiss();
                return;
            }

            TeamInviteUserBean teamInviteUserBean = this.inviteInfo;

            // If no invite is held yet, accept does nothing and the dialog stays open.
            if (teamInviteUserBean != null) {
                this.presenter.queryTeamThenJoin(this.teamType, teamInviteUserBean.inviteUserId, 1, "", teamInviteUserBean.getTeamPublicM(), this.inviteInfo.teamNo);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DialogTeamBeinvitedBinding viewBinding = DialogTeamBeinvitedBinding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResDimen(R.dimen.E0);
        // -2 is WRAP_CONTENT. Gravity 80 is BOTTOM for the bottom-sheet mode, and 48 is TOP
        // otherwise.
        attributes.height = -2;
        if (this.bottomSheet) {
            attributes.gravity = 80;
        } else {
            attributes.gravity = 48;
        }
        window.setAttributes(attributes);
        this.binding.closeView.setOnClickListener(this);
        this.binding.refuseView.setOnClickListener(this);
        this.binding.acceptView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TeamPanelDialog teamPanelDialog = this.teamPanel;
        if (teamPanelDialog != null) {
            teamPanelDialog.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTeamEvent(MessageTeamBean messageTeamBean) {
        int what = messageTeamBean.what;
        if (what == 1008) {
            // 1008 carries an invite; only invites aimed at this user are shown here
            TeamInviteInfoBean teamInviteInfoBean = (TeamInviteInfoBean) messageTeamBean.obj;
            // Invites carrying inviteUser return early and do not reach the listener either.
            if (teamInviteInfoBean.inviteUser != null) {
                return;
            }
            // A second invite while one is showing, or one that arrives after the page closed, is
            // dropped. The listener still gets "1".
            if (teamInviteInfoBean.userInviteInfo != null && !isShowing() && !this.activity.isPageClosed()) {
                this.inviteInfo = teamInviteInfoBean.userInviteInfo;
                // show() must come first: binding is created in onCreate, which the first show
                // triggers. Filling the views before it would hit a null binding.
                show();
                ImageLoader.loadUrl(this.binding.avatarImage, this.inviteInfo.userImage, R.drawable.Oh, R.drawable.Oh);
                this.binding.nicknameText.setTextValue(this.inviteInfo.userNick);
                this.binding.rankText.setTextValue(this.inviteInfo.userScoreRankName);
                this.binding.roomText.setStyledText(getResDimen(R.dimen.p), R.color.C3, R.string.Lb, this.inviteInfo.roomInfo);
            }
            InviteListener inviteListener = this.listener;
            if (inviteListener != null) {
                inviteListener.onStatus("1");
            }
        } else if (this.teamType != 0 && (what == 1002 || what == 1003)) {
            TeamPanelDialog teamPanelDialog = this.teamPanel;
            if (teamPanelDialog != null) {
                teamPanelDialog.handleTeamMessage(messageTeamBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamStateEvent(IndexHolder indexHolder) {
        // Events while hidden are ignored, so they never trigger dismiss or the listener.
        if (!isShowing()) {
            return;
        }
        int index = indexHolder.index;
        if (index == 1) {
            dismiss();
        } else if (index == 0 && !this.bottomSheet) {
            dismiss();
        }
    }

    @Override
    public void handleTeamResult(TeamBean teamBean, String inviteUserId, boolean showInviteDialog, boolean verified) {
        // Checked in order: team choice dialog, then the real-name prompt, then joining. A null
        // team with verified true closes the dialog and activity only for a non-zero teamType, and
        // otherwise does nothing.
        if (showInviteDialog) {
            new InviteDialog(this.activity, (dialog, which, text) -> onTeamSelected(teamBean, dialog, which, text)).show(6, null);
        } else if (!verified) {
            new RealNameDialog(this.activity, this.bottomSheet, this.showLeader).showDialog();
        } else if (teamBean != null) {
            if (isOpen()) {
                // The socket join needs isOpen, but enterTeam runs regardless.
                ConnectionManager.getInstance().send(GameCommand.joinTeam(teamBean.teamNo, inviteUserId));
            }
            enterTeam(null, teamBean);
        } else if (this.teamType != 0) {
            dismiss();
            this.activity.finish();
        }
    }
}
