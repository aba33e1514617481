/* Stand-in for the app's server: its game, live and team web sockets on the AppServer's port (game/socket/,
   live/socket/, team/socket/), in the wire format of manager.GameCommand (client {"cmd":...}, server
   {"what":code,"data":payload}), on the same State as the HTTP answers. The game socket runs a plain machine per
   device mac; a coin costs one 电玩币, or State.CONVERT 分值 when the coins run short; a round wins State.won();
   a live room's anchor is the first player seated on its machine; its refuels (10006), wins (10008) and the
   streamer's welfare (10001, 10003, receive -> 10004) go to the room's live sockets. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;
import com.selrivel.mwbox.bean.sh.TbjMsgBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import standin.State.Invite;
import standin.State.Machine;
import standin.State.Seat;
import standin.State.User;

class Sockets {
    /** controls that are no machine buttons: they do not count in a round */
    private static final List<String> NOT_BUTTONS = Arrays.asList("record", "shot", "capture", "message", "score",
            "round", "useGift");
    /** the coin pushers' game types */
    private static final List<Integer> TBJ = Arrays.asList(3, 8, 11, 12, 18);

    private final AppServer app;
    private final State state;
    private final Gson gson = new Gson();
    private final List<Link> links = new ArrayList<>();

    Sockets(AppServer app) {
        this.app = app;
        this.state = app.state;
    }

    /** the upgrade for game/socket..., live/socket... or team/socket... */
    MockResponse upgrade(String path) {
        for (String kind : new String[]{"game", "live", "team"}) {
            if (path.startsWith(kind + "/socket")) {
                return new MockResponse().withWebSocketUpgrade(new Link(kind));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** One open socket: its kind, the user once joined or logged in, the device (game and live). */
    private class Link extends WebSocketListener {
        final String kind;
        WebSocket ws;
        User u;
        String mac;
        int notice;

        Link(String kind) {
            this.kind = kind;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (state) {
                ws = webSocket;
                links.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (state) {
                JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                if (kind.equals("game")) {
                    game(this, str(m, "cmd"), m);
                } else if (kind.equals("live")) {
                    live(this, str(m, "cmd"), m);
                } else {
                    team(this, str(m, "cmd"), m);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone(this);
        }

        void send(int what, Object data) {
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("what", what);
            frame.put("data", data);
            ws.send(gson.toJson(frame));
        }

        /** a bad token: the message, then the socket closes */
        void refuse(int what, Object data) {
            send(what, data);
            ws.close(1000, null);
        }
    }

    private void gone(Link l) {
        synchronized (state) {
            if (links.remove(l) && l.kind.equals("game") && l.u != null) {
                for (Link other : links("game", l.mac)) {
                    other.send(1007, room(state.machine(l.mac), other.u, 1));
                }
            }
        }
    }

    private List<Link> links(String kind, String mac) {
        List<Link> list = new ArrayList<>();
        for (Link l : links) {
            if (l.kind.equals(kind) && l.u != null && (mac == null || mac.equals(l.mac))) {
                list.add(l);
            }
        }
        return list;
    }

    // ---------- game socket ----------

    private void game(Link l, String cmd, JsonObject m) {
        if (cmd.equals("join")) {
            User u = state.userByToken(str(m, "token"));
            if (u == null || !u.userId.equals(str(m, "userId"))) {
                l.send(2, "登录已失效，请重新登录");
                l.refuse(0, null);
                return;
            }
            l.u = u;
            l.mac = str(m, "mac");
            l.notice = num(m, "notice");
            Machine machine = state.machine(l.mac);
            machine.gameType = m.has("gameType") ? num(m, "gameType") : machine.gameType;
            machine.seat(Math.max(num(m, "roomUserNum"), num(m, "seat")));
            l.send(1001, room(machine, u, 1));
            jackpot(machine);
            for (Link other : links("game", l.mac)) {
                other.send(1007, room(machine, other.u, 1));
                if (other != l && other.notice == 1 && !other.u.userId.equals(u.userId)) {
                    GameNofBean b = new GameNofBean();
                    b.content = u.nickName + " 进入了房间";
                    other.send(1010, b);
                }
            }
            return;
        }
        User u = l.u;
        if (u == null) {
            return;
        }
        Machine machine = state.machine(l.mac);
        Seat mine = null;
        for (Seat seat : machine.seats) {
            mine = u.userId.equals(seat.userId) ? seat : mine;
        }
        // the SHJ room refuels with its score control, the live rooms (9, 10, 16, 17) with useGift: a coin
        // without an amount
        switch (cmd.equals("control") && str(m, "action").matches("score|useGift") ? "coin" : cmd) {
            case "query":
                l.send(1004, room(machine, u, 1));
                l.send(1007, room(machine, u, 1));
                break;
            case "seat": {
                Seat seat = machine.seat(num(m, "seat"));
                boolean elsewhere = false;
                for (Machine other : state.machines.values()) {
                    for (Seat held : other.seats) {
                        elsewhere |= other != machine && u.userId.equals(held.userId);
                    }
                }
                int ret = seat.userId != null && !seat.userId.equals(u.userId) ? 1002 : elsewhere ? 1003
                        : u.coin < 1 && u.score < State.CONVERT ? 1001 : 1;
                if (ret == 1) {
                    seat.userId = u.userId;
                    u.playingMac = machine.mac;
                }
                DeviceUserBaseBean answer = room(machine, u, ret);
                // a team member's seat opens a team window
                answer.teamEndTime = ret == 1 && u.teamNo != null ? answer.sysTime + state.teamSeconds * 1000L : 0;
                l.send(1002, answer);
                for (Link other : links("game", l.mac)) {
                    if (ret == 1 && other != l) {
                        other.send(1003, room(machine, other.u, 1));
                    }
                    if (ret == 1) { // the seats' avatars
                        other.send(1007, room(machine, other.u, 1));
                    }
                }
                break;
            }
            case "coin": {
                // a refuel names no amount: the device's price
                boolean refuel = str(m, "value").isEmpty();
                int coins = !refuel ? num(m, "value")
                        : state.device(l.mac) != null ? Integer.parseInt(state.device(l.mac).score) : 1;
                if (mine == null || coins <= 0) {
                    l.send(2, "请先上座");
                    break;
                }
                if (u.coin >= coins) {
                    u.coin -= coins;
                } else if (u.score >= coins * (long) State.CONVERT) {
                    u.score -= coins * (long) State.CONVERT;
                } else {
                    l.send(2, "余额不足，请充值");
                    l.send(1005, scoreCoin(machine, u, 3, null));
                    break;
                }
                mine.coins += coins;
                mine.fuel |= refuel; // a refuel burns on
                // a coin pusher (TBJ types) has no buttons: each lot of coins pushes once, and feeds the jackpot;
                // nor has BBL (5): each lot plays a shot
                mine.controls += TBJ.contains(machine.gameType) || machine.gameType == 5 ? 1 : 0;
                machine.pool += TBJ.contains(machine.gameType) ? coins * (long) State.CONVERT : 0;
                l.send(1005, scoreCoin(machine, u, 1, String.valueOf(mine.coins * State.CONVERT)));
                jackpot(machine);
                liveAll(machine.mac, 10006, gift(u.nickName + " 添加了火药x" + coins));
                break;
            }
            case "control":
                // the TTQ machine (type 14) has no buttons but its record and shot
                if (mine != null && (machine.gameType == 14 || !NOT_BUTTONS.contains(str(m, "action")))) {
                    mine.controls++;
                } else if (mine != null && str(m, "action").matches("capture|round") && num(m, "value") > 0) {
                    if (mine.fuel) { // a refuel still burns: the machine ends it, the round and its countdown go on
                        mine.fuel = false;
                        ScoreCoinBean going = scoreCoin(machine, u, 7, null);
                        going.msg = "火药发射中，倒计时继续";
                        l.send(1006, going);
                    } else {
                        settle(machine, mine, u, num(m, "value")); // the Mgc rooms' end of round: 1 or 5 left, 2 time up
                    }
                }
                break;
            case "settle":
            case "leave":
                if (mine != null) {
                    settle(machine, mine, u, cmd.equals("leave") ? 1 : num(m, "state"));
                }
                break;
            case "setting":
                machine.sound = num(m, "value");
                break;
            case "team":
                if (mine != null) {
                    mine.team = num(m, "value");
                }
                break;
            default: // mode, queue, result: taken, nothing to answer
                break;
        }
    }

    /** the HTTP exitSeat: the user's seat on the machine is settled and freed */
    void exitSeat(User u, String mac) {
        for (Seat seat : state.machine(mac).seats) {
            if (u.userId.equals(seat.userId)) {
                settle(state.machine(mac), seat, u, 1);
            }
        }
    }

    /** the round's result (1006) to the player, the win into the balance and a record; the seat is freed but on 3 */
    private void settle(Machine machine, Seat seat, User u, int how) {
        long won = State.won(seat.coins, seat.controls);
        u.score += won;
        if (seat.coins > 0) {
            u.record(1, "机台" + machine.mac + " 投币" + seat.coins + " 得分" + won, won, 0);
            u.records.get(0).gameType = machine.gameType;
        }
        seat.coins = seat.controls = 0;
        seat.fuel = false;
        if (won > 0) {
            liveAll(machine.mac, 10008, gift(u.nickName + " 赢得" + won + "分值"));
        }
        for (Link l : links("live", machine.mac)) { // the streamer's open welfare, to those yet to take it
            if (state.welfareId != null && !l.u.taken("welfare:" + state.welfareId)) {
                l.send(10003, welfare(l.u));
            }
        }
        for (Link l : links("game", machine.mac)) {
            if (l.u == u) {
                ScoreCoinBean result = scoreCoin(machine, u, 1, String.valueOf(won));
                result.dareFlag = machine.dareFlag;
                if (machine.dareFlag == 1) { // a duel's rank: a star a round won, 3 a dan, the king's count after
                    u.duelWins += won > 0 ? 1 : 0;
                    int dan = Math.min((u.duelWins - 1) / 3, 3);
                    result.currentKingRank = dan == 3;
                    result.currentDanLevel = new String[]{"青铜", "白银", "黄金", "王者"}[dan];
                    result.currentRankLevel = 3;
                    result.userCurrentRankLevel = u.duelWins - dan * 3;
                    result.currentImageUrl = app.img("dan" + dan);
                }
                l.send(1006, result);
            }
        }
        if (how != 3) {
            seat.userId = null;
            u.playingMac = null;
            for (Link l : links("game", machine.mac)) {
                DeviceUserBaseBean b = room(machine, l.u, 1);
                b.score = l.u == u ? String.valueOf(won) : null; // the TBJ rooms show the result from here
                l.send(1003, b);
                l.send(1007, room(machine, l.u, 1));
            }
        }
    }

    /** the jackpot figures (1008) of a video coin pusher (12, 18) to all in its room: half, 3/10 and 1/5 of the pool */
    private void jackpot(Machine machine) {
        if (machine.gameType == 12 || machine.gameType == 18) {
            TbjMsgBean b = new TbjMsgBean();
            b.all = String.valueOf(machine.pool);
            b.jp1 = String.valueOf(machine.pool / 2);
            b.jp2 = String.valueOf(machine.pool * 3 / 10);
            b.jp3 = String.valueOf(machine.pool / 5);
            for (Link l : links("game", machine.mac)) {
                l.send(1008, b);
            }
        }
    }

    private DeviceUserBaseBean room(Machine machine, User u, int ret) {
        DeviceUserBaseBean b = new DeviceUserBaseBean();
        b.ret = ret;
        b.mac = machine.mac;
        b.roomNum = "机台" + machine.mac;
        b.totalScore = String.valueOf(u.score);
        b.coin = String.valueOf(u.coin);
        b.sysTime = System.currentTimeMillis();
        b.playInfo = new ArrayList<>();
        for (Seat seat : machine.seats) {
            b.playInfo.add(seat.userId == null ? null : player(state.user(seat.userId), machine));
        }
        b.roomInfo = new ArrayList<>();
        List<User> seen = new ArrayList<>();
        for (Link l : links("game", machine.mac)) {
            if (!seen.contains(l.u)) {
                seen.add(l.u);
                b.roomInfo.add(player(l.u, machine));
            }
        }
        return b;
    }

    private DeviceUserBean player(User u, Machine machine) {
        DeviceUserBean b = new DeviceUserBean();
        b.userId = u.userId;
        b.userNick = u.nickName;
        b.userImage = u.userPic;
        b.grade = u.level();
        b.rankName = "VIP" + b.grade;
        b.rankUrl = app.img("vip" + b.grade);
        b.gameMac = machine.mac;
        b.gameType = machine.gameType;
        return b;
    }

    private ScoreCoinBean scoreCoin(Machine machine, User u, int ret, String score) {
        ScoreCoinBean b = new ScoreCoinBean();
        b.ret = ret;
        b.mac = machine.mac;
        b.score = score;
        b.totalScore = String.valueOf(u.score);
        b.coin = String.valueOf(u.coin);
        return b;
    }

    // ---------- live socket ----------

    private void live(Link l, String cmd, JsonObject m) {
        LiveMsgBean b = new LiveMsgBean();
        if (cmd.equals("join")) {
            User u = state.userByToken(str(m, "token"));
            if (u == null || !u.userId.equals(str(m, "userId"))) {
                b.ret = 2;
                b.msg = "登录已失效，请重新登录";
                l.refuse(10005, b);
                return;
            }
            l.u = u;
            l.mac = str(m, "mac").isEmpty() ? str(m, "roomId") : str(m, "mac");
            b.ret = 1;
            b.anchorId = anchor(l.mac);
            l.send(10005, b);
            if (state.live != null && state.live.liveStatus == 1) { // the show's gift exchange and welfare
                l.send(10001, welfare(u));
            }
        } else if (l.u != null && cmd.equals("chat")) {
            if (str(m, "text").trim().isEmpty()) {
                b.ret = 2;
                b.msg = "内容不能为空";
                l.send(10002, b);
                return;
            }
            b.ret = 1;
            b.userRoom = l.u.nickName + "：" + str(m, "text");
            b.userId = l.u.userId;
            b.liveStatus = l.u.userId.equals(anchor(l.mac)) ? 1 : 0;
            for (Link other : links("live", l.mac)) {
                other.send(10002, b);
            }
        } else if (l.u != null && cmd.equals("receive")) { // the welfare's score, once a user
            LiveReceiveBean r = new LiveReceiveBean();
            r.ret = str(m, "welfareId").equals(state.welfareId) && l.u.take("welfare:" + state.welfareId) ? 1 : 2;
            r.msg = r.ret == 1 ? "领取成功" : "福利已领取或已结束";
            r.score = r.ret == 1 ? String.valueOf(state.welfareScore) : "0";
            l.u.score += r.ret == 1 ? state.welfareScore : 0;
            l.send(10004, r);
        } else if (l.u != null && cmd.equals("follow")) {
            if (num(m, "value") == 1) {
                l.u.follows.add(str(m, "userId"));
            } else {
                l.u.follows.remove(str(m, "userId"));
            }
        } else if (l.u != null && cmd.equals("mic") && l.u.userId.equals(anchor(l.mac))) { // the streamer's only
            state.mic = num(m, "value");
        }
    }

    /** the live room's anchor: the first player seated on its machine ("" none) */
    private String anchor(String mac) {
        for (Seat seat : state.machine(mac).seats) {
            if (seat.userId != null) {
                return seat.userId;
            }
        }
        return "";
    }

    /** the show's gift exchange state and its open welfare, checked when the user took it */
    private LiveMsgBean welfare(User u) {
        LiveMsgBean b = new LiveMsgBean();
        b.ret = 1;
        b.giftStatus = state.live != null ? state.live.giftStatus : 0;
        b.welfareId = state.welfareId;
        b.checkFlag = state.welfareId != null && u.taken("welfare:" + state.welfareId);
        return b;
    }

    private static LiveMsgGiftBean gift(String msg) {
        LiveMsgGiftBean b = new LiveMsgGiftBean();
        b.ret = 1;
        b.msg = msg;
        return b;
    }

    private void liveAll(String mac, int what, Object data) {
        for (Link l : links("live", mac)) {
            l.send(what, data);
        }
    }

    // ---------- team socket ----------

    private void team(Link l, String cmd, JsonObject m) {
        User u = l.u;
        if (cmd.equals("login")) {
            u = state.userByToken(str(m, "token"));
            if (u == null || !u.userId.equals(str(m, "userId"))) {
                l.refuse(1002, other(2, "登录已失效，请重新登录"));
                return;
            }
            l.u = u;
            return;
        }
        if (u == null) {
            return;
        }
        Invite invite = null;
        for (Invite i : state.invites) {
            invite = i.to.equals(u.userId) && i.status == 0 ? i : invite;
        }
        switch (cmd) {
            case "queryUserState":
                if (invite != null) {
                    TeamInviteInfoBean b = new TeamInviteInfoBean();
                    b.userInviteInfo = row(invite);
                    l.send(1008, b);
                }
                break;
            case "queryInviteInfo": {
                TeamInviteBean b = new TeamInviteBean();
                b.inviteSwitch = u.inviteSwitch;
                b.inviteUserInfo = invites(u, 1);
                l.send(1001, b);
                break;
            }
            case "queryInviteList":
            case "teamQuery": {
                TeamInviteBean b = new TeamInviteBean();
                b.inviteSwitch = u.inviteSwitch;
                b.resultList = invites(u, cmd.equals("teamQuery") ? 1 : num(m, "page"));
                l.send(1003, b);
                break;
            }
            case "switchInvite": {
                u.inviteSwitch = num(m, "value");
                TeamOtherBean b = other(1, "");
                b.inviteSwitch = u.inviteSwitch;
                l.send(1002, b);
                break;
            }
            case "changeInviteStatus":
            case "inviteReply": {
                TeamOtherBean b = other(2, "邀请已失效");
                for (Invite i : state.invites) {
                    if (i.to.equals(u.userId) && i.from.equals(str(m, "userId")) && i.status == 0) {
                        i.status = num(m, "value");
                        b = other(1, "");
                        b.changeUserId = i.from;
                        b.changeInviteStatus = i.status;
                    }
                }
                l.send(1004, b);
                break;
            }
            case "joinTeam":
            case "enterTeam": {
                String teamNo = str(m, "teamNo");
                boolean exists = false;
                for (User other : state.users.values()) {
                    exists |= teamNo.equals(other.teamNo);
                }
                if (!exists) {
                    l.send(1002, other(2, "队伍不存在"));
                    break;
                }
                u.teamNo = teamNo;
                for (Invite i : state.invites) {
                    if (i.to.equals(u.userId) && i.from.equals(str(m, "userId")) && i.status == 0) {
                        i.status = 1;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** An invite from one team member to another user (the HTTP inviteTeamUser): the invitee's sockets get 1008. */
    void invite(User from, User to) {
        Invite i = new Invite();
        i.from = from.userId;
        i.to = to.userId;
        i.teamNo = from.teamNo;
        state.invites.add(i);
        TeamInviteInfoBean b = new TeamInviteInfoBean();
        b.userInviteInfo = row(i);
        for (Link l : links("team", null)) {
            if (l.u == to) {
                l.send(1008, b);
            }
        }
    }

    /** page (10 a page) of the invites the user got, newest first */
    private List<TeamInviteUserBean> invites(User u, int page) {
        List<TeamInviteUserBean> list = new ArrayList<>();
        for (int k = state.invites.size() - 1; k >= 0; k--) {
            if (state.invites.get(k).to.equals(u.userId)) {
                list.add(row(state.invites.get(k)));
            }
        }
        int from = Math.min(list.size(), Math.max(0, page - 1) * 10);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + 10)));
    }

    private TeamInviteUserBean row(Invite i) {
        User from = state.user(i.from);
        TeamInviteUserBean b = new TeamInviteUserBean();
        b.userId = b.inviteUserId = from.userId;
        b.userNick = from.nickName;
        b.userImage = from.userPic;
        b.rankName = b.userScoreRankName = "VIP" + from.level();
        b.rankUrl = b.userScoreRankImg = app.img("vip" + from.level());
        b.teamNo = i.teamNo;
        b.roomInfo = from.playingMac == null ? "组队大厅" : "机台" + from.playingMac;
        b.inviteStatus = i.status;
        b.userStatus = from.playingMac != null ? 2 : links("team", null).stream().anyMatch(l -> l.u == from) ? 0 : 3;
        return b;
    }

    private static TeamOtherBean other(int ret, String msg) {
        TeamOtherBean b = new TeamOtherBean();
        b.ret = ret;
        b.msg = msg;
        return b;
    }

    // ---------- frames ----------

    private static String str(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject m, String key) {
        try {
            return (int) Double.parseDouble(str(m, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
