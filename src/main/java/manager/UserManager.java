package manager;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.bean.sh.TbjMsgBean;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConstants;
import utils.SpUtils;

/**
 * The signed-in player's link to the game server: which game and device the player is on.
 * It is the game socket ({@link AppConstants#GAME_SOCKET_URL}): {@link #connect} joins a device's room,
 * what the server sends is posted on the EventBus as {@link MessageBean}, commands built by
 * {@link GameCommand} go out with {@link #send}.
 */
public class UserManager extends SocketClient {
    public static UserManager instance;

    private int gameType;

    private final UserInfo userInfo = new UserInfo();
    private String mac, roomGroup, teamNo, teamGroup, roomId, sfuType, deviceName;
    private int seat, teamMange, roomUserNum;
    /** A room was joined and not left: reconnect() joins it again. */
    private boolean joined;
    /** The user id of the player on the seat, empty when the seat is free. */
    public String playerId;
    /** The seated player's nickname and avatar. */
    public String playerNick, playerImage;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public int getGameType() {
        return gameType;
    }

    /** Drops the player's game state, e.g. on logout. */
    public void release() {
        gameType = 0;
        disconnect();
        instance = null;
    }

    /** What the game server is told about the user when joining. */
    public static UserInfo getUserInfo() {
        return getInstance().userInfo;
    }

    public static class UserInfo {
        /** Room notices: 1 on, 2 off (setting "user_key_tznof"). */
        public int noticeMode = SpUtils.getInt("user_key_tznof", 1);
    }

    /** Joins the room of one device (seat 1P and up) and keeps it until disconnect(). */
    public void connect(String mac, int gameType, int seat, String roomGroup, String teamNo, String teamGroup,
                        int teamMange, String roomId, String sfuType, int roomUserNum) {
        close(GameCommand.leave());
        this.mac = mac;
        this.gameType = gameType;
        this.seat = seat;
        this.roomGroup = roomGroup;
        this.teamNo = teamNo;
        this.teamGroup = teamGroup;
        this.teamMange = teamMange;
        this.roomId = roomId;
        this.sfuType = sfuType;
        this.roomUserNum = roomUserNum;
        playerId = null;
        joined = true;
        connect();
    }

    /** Joins the room again when the link dropped. */
    public void reconnect() {
        if (joined && !isConnected()) {
            close(null);
            connect();
        }
    }

    /** Leaves the room and closes the socket. */
    public void disconnect() {
        joined = false;
        close(GameCommand.leave());
    }

    public void logout() {
        release();
    }

    /** Asks the server for the room's state again (seat, players, score and coins). */
    public void refreshData() {
        if (!send(GameCommand.query())) {
            reconnect();
        }
    }

    /** The user holds a seat: a game may still be running on the device. */
    public boolean isGameBound() {
        return !TextUtils.isEmpty(mac) && !TextUtils.isEmpty(playerId)
                && TextUtils.equals(playerId, App.getConfig().userId);
    }

    public boolean sendCommand(String message) {
        return send(message);
    }

    public boolean sendMessage(String message) {
        return send(message);
    }

    /** The player now on the seat; all null when the seat is free. */
    public void setPlayer(String userId, String nick, String image) {
        playerId = userId;
        playerNick = nick;
        playerImage = image;
    }

    public void setPlayUser(String userId, String nick, String image) {
        setPlayer(userId, nick, image);
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceId() {
        return roomId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getGameId() {
        return String.valueOf(gameType);
    }

    public String getUserId() {
        return App.getConfig().userId;
    }

    public String getToken() {
        return App.getConfig().token;
    }

    @Override
    String url() {
        return AppConstants.GAME_SOCKET_URL;
    }

    @Override
    String hello() {
        return GameCommand.join(getUserId(), getToken(), userInfo.noticeMode, mac, gameType, seat, roomGroup,
                teamNo, teamGroup, teamMange, roomId, sfuType, roomUserNum);
    }

    @Override
    Class<?> payloadType(int what) {
        switch (what) {
            case 2:
            case 1016:
                return String.class;
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1007:
                return DeviceUserBaseBean.class;
            case 1005:
            case 1006:
                return ScoreCoinBean.class;
            case 1010:
                return GameNofBean.class;
            case 1012:
            case 1017:
                return ShMsgBean.class;
            case 1014:
                return CardRetBean.class;
            case 1015:
                return GameGxBean.class;
            case 1008:
                return TbjMsgBean.class;
            default:
                return null;
        }
    }

    @Override
    void onMessage(int what, Object obj) {
        if (obj instanceof DeviceUserBaseBean && !TextUtils.isEmpty(((DeviceUserBaseBean) obj).roomNum)) {
            deviceName = ((DeviceUserBaseBean) obj).roomNum;
        }
        EventBus.getDefault().post(new MessageBean(what, obj));
    }
}
