package manager;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConstants;

/**
 * The live socket ({@link AppConstants#LIVE_SOCKET_URL}) of the room the game socket is in: chat, gifts,
 * welfare and the anchor's state. What the server sends is posted as {@link MessageLiveBean}.
 */
public class ChannelManager extends SocketClient {
    public static ChannelManager instance;

    private String anchorId;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    /** Opens the link to the live room of the device {@link UserManager} is on, if not open. */
    public void reconnect() {
        if (!isConnected()) {
            close(null);
            connect();
        }
    }

    public void refresh() {
        reconnect();
    }

    public void disconnect() {
        close(null);
    }

    public void release() {
        disconnect();
        instance = null;
    }

    /** The user id of the room's anchor, from the login answer. */
    public String getAnchorId() {
        return anchorId;
    }

    @Override
    String url() {
        return AppConstants.LIVE_SOCKET_URL;
    }

    @Override
    String hello() {
        UserManager game = UserManager.instance;
        return GameCommand.liveJoin(App.getConfig().userId, App.getConfig().token, game == null ? null : game.getMac(),
                game == null ? null : game.getDeviceId());
    }

    @Override
    Class<?> payloadType(int what) {
        switch (what) {
            case 10001:
            case 10002:
            case 10003:
            case 10005:
                return LiveMsgBean.class;
            case 10004:
                return LiveReceiveBean.class;
            case 10006:
            case 10008:
                return LiveMsgGiftBean.class;
            case 10007:
                return Integer.class;
            default:
                return null;
        }
    }

    @Override
    void onMessage(int what, Object obj) {
        if (what == 10005 && obj instanceof LiveMsgBean && ((LiveMsgBean) obj).anchorId != null) {
            anchorId = ((LiveMsgBean) obj).anchorId;
        }
        EventBus.getDefault().post(new MessageLiveBean(what, obj));
    }
}
