package manager;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConstants;

/**
 * The team socket ({@link AppConstants#TEAM_SOCKET_URL}): team invites and the invite switch. It logs in
 * with the user's id and token when it opens; what the server sends is posted as {@link MessageTeamBean}.
 */
public class ConnectionManager extends SocketClient {
    public static ConnectionManager instance;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /** Open, and so logged in (the login frame is the first one sent). */
    public boolean isAuthorized() {
        return isConnected();
    }

    public boolean isLoggedIn() {
        return isConnected();
    }

    public void disconnect() {
        close(null);
    }

    @Override
    String url() {
        return AppConstants.TEAM_SOCKET_URL;
    }

    @Override
    String hello() {
        return GameCommand.login(App.getConfig().userId, App.getConfig().token);
    }

    @Override
    Class<?> payloadType(int what) {
        switch (what) {
            case 1001:
            case 1003:
                return TeamInviteBean.class;
            case 1002:
            case 1004:
                return TeamOtherBean.class;
            case 1008:
                return TeamInviteInfoBean.class;
            default:
                return null;
        }
    }

    @Override
    void onMessage(int what, Object obj) {
        EventBus.getDefault().post(new MessageTeamBean(what, obj));
    }
}
