package manager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messages the app sends on its three web sockets, one plain JSON object per text frame.
 *
 * <pre>
 * client -> server   {"cmd":"&lt;command&gt;", &lt;fields&gt;}     fields left out when null
 * server -> client   {"what":&lt;code&gt;, "data":&lt;payload&gt;}    data left out when the code carries none
 * </pre>
 * A payload is the JSON of the bean named for its code below (Gson, field names as in the bean), a string or
 * a number.
 *
 * Game socket ({@code AppConstants.GAME_SOCKET_URL}, {@link UserManager}); seats count from 1 ("1P"):
 * <pre>
 * join     userId token notice mac gameType seat roomGroup teamNo teamGroup teamMange roomId sfuType roomUserNum
 *          first frame after opening; notice 1 = room notices wanted, 2 = not
 * leave    last frame before closing: the user leaves the room (and the seat)
 * query    [seat]                   the room's state again (answer 1004, 1007)
 * seat     seat [mode]              take the seat and start playing (answer 1002; others get 1003)
 * coin     seat value               insert coins / bet / score value (answer 1005)
 * control  action [seat] [value] [type] [name]   a machine button; action names the button:
 *          play charge stop move stopMove optionStart optionSwitch optionCancel follow command record
 *          shot pause liveStop message capture score round lotteryStart lottery exchange useGift sendGift
 * settle   seat state [play]        end the round: state 1 leave the seat, 2 time is up, 3 new round
 *                                   (answer 1006 with the result, then 1003 with the seat; the
 *                                   player's 1003 carries the round's score as well)
 * mode     value                    2 = silent/compatible mode on the machine
 * setting  value                    machine sound: bit 1 background, bit 2 game
 * team     value                    team play 1 on, 0 off
 * queue    channel team             wait for a seat (channel -1 = stop waiting)
 * result   seat value               the value chosen in the result dialog
 * </pre>
 * Game socket codes (MessageBean.what, data class): 0 leave the room (none), 1 open the menu (none),
 * 2 a message (String), 1001 seat/user info, 1002 answer to "seat" (ret 1 seated, 1001 balance too low,
 * 1002 seat taken, 1003 seat taken by another device, 1004 refresh the seat only), 1003 seat changed,
 * 1004 room state, 1007 players and viewers (DeviceUserBaseBean), 1005 score and coins, 1006 round result
 * (ScoreCoinBean; ret 7 = countdown continues), 1008 jackpot (TbjMsgBean), 1009 (none), 1010 notice (GameNofBean: content), 1012 and 1017
 * (ShMsgBean), 1014 card (CardRetBean), 1015 (GameGxBean), 1016 a banner text (String), 1020 room closed
 * (none).
 * <p>
 * Team socket ({@code TEAM_SOCKET_URL}, {@link ConnectionManager}):
 * <pre>
 * login userId token (first frame) | queryUserState | queryInviteInfo | queryInviteList page
 * switchInvite value | changeInviteStatus userId value | inviteReply userId value | joinTeam teamNo userId
 * enterTeam teamNo userId | teamQuery value
 * </pre>
 * Team codes (MessageTeamBean): 1001 and 1003 TeamInviteBean, 1002 and 1004 TeamOtherBean, 1008 an invite
 * (TeamInviteInfoBean).
 * <p>
 * Live socket ({@code LIVE_SOCKET_URL}, {@link ChannelManager}):
 * <pre>
 * join userId token mac roomId (first frame) | chat text | follow userId value | mic value (the streamer's
 * microphone: 1 on, 0 off) | receive welfareId (answer 10004)
 * </pre>
 * Live codes (MessageLiveBean): 10001 10002 10003 10005 LiveMsgBean, 10004 LiveReceiveBean, 10006 10008
 * LiveMsgGiftBean, 10007 live status (Integer, 2 = ended), 10009 (none). The login answer 10005 carries
 * {@code anchorId} as well.
 */
public class GameCommand {

    /** {"cmd":cmd, key1:value1, ...}; null values are left out. */
    static String json(String cmd, Object... fields) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                map.put((String) fields[i], fields[i + 1]);
            }
        }
        return SocketClient.GSON.toJson(map);
    }

    private static String control(String action, Object... fields) {
        Object[] all = new Object[fields.length + 2];
        all[0] = "action";
        all[1] = action;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return json("control", all);
    }

    // ---- game socket: room

    static String join(String userId, String token, int notice, String mac, int gameType, int seat, String roomGroup,
                       String teamNo, String teamGroup, int teamMange, String roomId, String sfuType, int roomUserNum) {
        return json("join", "userId", userId, "token", token, "notice", notice, "mac", mac, "gameType", gameType,
                "seat", seat, "roomGroup", roomGroup, "teamNo", teamNo, "teamGroup", teamGroup,
                "teamMange", teamMange, "roomId", roomId, "sfuType", sfuType, "roomUserNum", roomUserNum);
    }

    static String leave() {
        return json("leave");
    }

    static String query() {
        return json("query");
    }

    /** The Halloween room's seat request, sent once its start check passed. */
    public static String querySeat(int seat) {
        return scoreCoinCommand(seat);
    }

    // ---- game socket: seat

    public static String scoreCoinCommand(int seat) {
        return json("seat", "seat", seat);
    }

    public static String start(int seat, int mode) {
        return json("seat", "seat", seat, "mode", mode);
    }

    // ---- game socket: coins, bets and score values

    public static String insertCoin(int seat, String value) {
        return json("coin", "seat", seat, "value", value);
    }

    public static String buildBet(int seat, String value) {
        return insertCoin(seat, value);
    }

    public static String betScore(int seat, String value) {
        return insertCoin(seat, value);
    }

    public static String buildScore(int seat, String value) {
        return insertCoin(seat, value);
    }

    public static String buildCoinCommand(int seat, String value) {
        return insertCoin(seat, value);
    }

    public static String addCoin(int seat, String value) {
        return insertCoin(seat, value);
    }

    public static String create(int seat, String value) {
        return insertCoin(seat, value);
    }

    public static String refuel(int seat, String value) {
        return insertCoin(seat, value);
    }

    // ---- game socket: machine buttons

    public static String play(int seat) {
        return control("play", "seat", seat);
    }

    public static String playCharge(int seat, int mode) {
        return control("charge", "seat", seat, "value", mode);
    }

    public static String stop(int seat) {
        return control("stop", "seat", seat);
    }

    public static String move(int type, int value) {
        return control("move", "type", type, "value", value);
    }

    public static String stopMove(int value) {
        return control("stopMove", "value", value);
    }

    public static String optionStart(int value) {
        return control("optionStart", "value", value);
    }

    public static String optionSwitch(int value, int mode) {
        return control("optionSwitch", "value", value, "type", mode);
    }

    public static String optionCancel(int value) {
        return control("optionCancel", "value", value);
    }

    public static String follow(int seat) {
        return control("follow", "seat", seat);
    }

    public static String command(int value) {
        return control("command", "value", value);
    }

    public static String startRecordCommand(int seat) {
        return control("record", "seat", seat);
    }

    public static String takeScreenshotCommand(int seat) {
        return control("shot", "seat", seat);
    }

    public static String pauseGame(int state) {
        return control("pause", "value", state);
    }

    public static String liveStop() {
        return control("liveStop");
    }

    public static String buildMessage(int seat, String text) {
        return control("message", "seat", seat, "value", text);
    }

    public static String capture(int seat, String name, int times) {
        return control("capture", "seat", seat, "name", name, "value", times);
    }

    public static String refreshScore(int seat, String key) {
        return control("score", "seat", seat, "name", key);
    }

    public static String startRound(int seat, String name, int round) {
        return control("round", "seat", seat, "name", name, "value", round);
    }

    public static String roundStart() {
        return control("round");
    }

    public static String lotteryStart(int isPlay) {
        return control("lotteryStart", "type", isPlay);
    }

    public static String lottery(int value, int isPlay) {
        return control("lottery", "value", value, "type", isPlay);
    }

    public static String exchange(int value) {
        return control("exchange", "value", value);
    }

    public static String useGift(int giftId) {
        return control("useGift", "value", giftId);
    }

    /** The MgcOther room's end of round, as {@link #capture}: the round's record name and why it ended. */
    public static String sendGift(int seat, String recordId, int giftId) {
        return capture(seat, recordId, giftId);
    }

    // ---- game socket: end of round, modes and settings

    public static String stateChangeCommand(int seat, String play, int state) {
        return json("settle", "seat", seat, "state", state, "play", play);
    }

    public static String leaveSeat(int seat) {
        return stateChangeCommand(seat, null, 1);
    }

    public static String mode(int value) {
        return json("mode", "value", value);
    }

    public static String buildMode(int value) {
        return mode(value);
    }

    public static String buildStatus(int value) {
        return mode(value);
    }

    public static String gameStatus(int value) {
        return mode(value);
    }

    public static String build(int value) {
        return mode(value);
    }

    public static String buildSetting(int value) {
        return json("setting", "value", value);
    }

    public static String teamCommand(int value) {
        return json("team", "value", value);
    }

    public static String buildTeamState(int value) {
        return teamCommand(value);
    }

    public static String team(int value) {
        return teamCommand(value);
    }

    public static String queue(int channel, int team) {
        return json("queue", "channel", channel, "team", team);
    }

    public static String cancelQueue(int team) {
        return queue(-1, team);
    }

    public static String result(int seat, String value) {
        return json("result", "seat", seat, "value", value);
    }

    // ---- team socket

    static String login(String userId, String token) {
        return json("login", "userId", userId, "token", token);
    }

    public static String queryUserState() {
        return json("queryUserState");
    }

    public static String queryInviteInfo() {
        return json("queryInviteInfo");
    }

    public static String queryInviteList(int page) {
        return json("queryInviteList", "page", page);
    }

    public static String switchInvite(int value) {
        return json("switchInvite", "value", value);
    }

    public static String changeInviteStatus(String userId, int value) {
        return json("changeInviteStatus", "userId", userId, "value", value);
    }

    public static String inviteReply(String userId, int value) {
        return json("inviteReply", "userId", userId, "value", value);
    }

    public static String joinTeam(String teamNo, String userId) {
        return json("joinTeam", "teamNo", teamNo, "userId", userId);
    }

    public static String enterTeam(String teamNo, String userId) {
        return json("enterTeam", "teamNo", teamNo, "userId", userId);
    }

    public static String teamQuery(int value) {
        return json("teamQuery", "value", value);
    }

    // ---- live socket

    static String liveJoin(String userId, String token, String mac, String roomId) {
        return json("join", "userId", userId, "token", token, "mac", mac, "roomId", roomId);
    }

    public static String chat(String text) {
        return json("chat", "text", text);
    }

    public static String follow(String userId, int value) {
        return json("follow", "userId", userId, "value", value);
    }

    public static String mic(int value) {
        return json("mic", "value", value);
    }

    public static String receive(String welfareId) {
        return json("receive", "welfareId", welfareId);
    }
}
