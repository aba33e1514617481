/* Stand-in for the app's server: its in-memory state (users, sessions, SMS codes, posts, files, balances, game
   machines, team invites). The
   server reads and changes it under its lock; a test reads it, or sets it up, the same way: synchronized (state). */
package standin;

import com.selrivel.mwbox.bean.base.HomeBannerBean;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameDisplayBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.me.AdConfigBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class State {
    /** Score (分值) that buys one coin (电玩币) in an exchange. */
    public static final int CONVERT = 10;
    /** Yuan deposited to reach each VIP level (6 unlocks the rooms' auto fire). */
    public static final int[] LEVELS = {0, 100, 500, 2000, 10000, 30000, 50000};

    public final Map<String, User> users = new LinkedHashMap<>();
    /** session token -> userId; a logout removes it */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last code sendSmsType made for it */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<String> reports = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();
    /** uploaded files by name, served at files/NAME */
    public final Map<String, byte[]> files = new HashMap<>();
    /** orders getPayOrder made: orderNo -> {userId, yuan} */
    public final Map<String, String[]> orders = new HashMap<>();
    /** orders paid (the payment service's notify, or a test): orderNo -> yuan */
    public final Map<String, Integer> paidOrders = new HashMap<>();
    /** ad slots getAdConfig answers (none: no ads) */
    public final List<AdConfigBean> adConfig = new ArrayList<>();
    /** the switches getGameState answers (teamShare is the server's page): all games, no shield list, no notice; the
        rooms' new-user pack on; otherFlag false turns the rank tab into the tasks */
    public final GameDisplayBean gameState = new GameDisplayBean();
    /** the gift packs the game rooms offer (none unless a test sets one) */
    public final List<GiftNewUserBean> gifts = new ArrayList<>();
    /** the god of wealth's cash-back on deposits in percent (0: no god of wealth in the gift centre) */
    public int backRate;
    /** what update answers; isUpdate 2 = no update */
    public UpdateAppBean update = new UpdateAppBean();
    public int statistics;
    /** the game socket's machines by mac */
    public final Map<String, Machine> machines = new HashMap<>();
    /** teams made by their leader: teamNo (a number) -> team */
    public final Map<String, Team> teams = new LinkedHashMap<>();
    /** team invites, oldest first */
    public final List<Invite> invites = new ArrayList<>();
    public final Random random = new Random(7);
    /** the home screen's devices in list order: two of each game type, the second occupied */
    public final List<DeviceLitBean> devices = new ArrayList<>();
    /** who plays on an occupied device: gameMac -> nickname */
    public final Map<String, String> players = new HashMap<>();
    /** the home banners of each kind (AppServer fills them with its links) */
    public final HomeBannerBean banners = new HomeBannerBean();
    /** the live show on the home screen and in the live rooms (null: none) */
    public LiveInfoBean live;
    /** the streamer's open welfare (null: none, unless a test opens one) and the score each user takes from it */
    public String welfareId;
    public long welfareScore = 100;
    /** the streamer's microphone as the mic command left it: 1 on, 0 off */
    public int mic;
    /** what the home screen's side tab opens: 1 the lottery wheel, otherwise the boxes */
    public int depositType;
    /** end of the play-time limit in millis (0: no limit) */
    public long limitEnd;
    /** how long a team member's seat waits for the team (seconds) */
    public int teamSeconds = 60;
    private int nextId = 100001;

    public State() {
        update.isUpdate = 2;
        gameState.turntable = gameState.giftSwitch = 1;
        gameState.gameFlag = gameState.realFlag = gameState.otherFlag = gameState.chargeFlag = true;
        for (int type = 1; type <= 25; type++) {
            if (type == 4) {
                continue;
            }
            for (int n = 1; n <= 2; n++) {
                DeviceLitBean d = new DeviceLitBean();
                d.gameMac = d.roomId = "M" + type + "-" + n;
                d.gameName = "机台" + d.gameMac;
                d.gameType = type;
                d.seat = 1;
                d.score = "10";
                d.sfuType = "sfu" + type;
                // the multi-seat sf machines: 3 seats (20, 25) or 4 (22)
                d.roomUserNum = type == 22 ? 4 : type == 20 || type == 25 ? 3 : 0;
                d.gameUsable = true;
                devices.add(d);
                occupy(d, n == 2 ? "玩家" + type : null);
            }
        }
    }

    public DeviceLitBean device(String mac) {
        for (DeviceLitBean d : devices) {
            if (d.gameMac.equals(mac)) {
                return d;
            }
        }
        return null;
    }

    /** Puts a player on the device (null: frees it). */
    public void occupy(DeviceLitBean d, String nickName) {
        d.settleFlag = nickName == null;
        d.gameTime = null;
        if (nickName == null) {
            players.remove(d.gameMac);
        } else {
            players.put(d.gameMac, nickName);
        }
    }

    public static class User {
        public String userId, nickName, userPic, phone = "", unionId, openId, teamNo, playingMac;
        public int gender, amount, signDays, newUserDays, lotteryNum = 3, cardTaskTaken;
        /** duel rounds won (the duel result's dan and stars) */
        public int duelWins;
        /** team invites: 0 taken, 1 refused */
        public int inviteSwitch;
        /** users followed in live rooms */
        public final Set<String> follows = new HashSet<>();
        public boolean real, admin, teenagers;
        /** 分值 and 电玩币 */
        public long score = 1000, coin;
        public String signDate = "", newUserDate = "";
        /** MM-dd (null: none given); on that day the gift centre offers the birthday gift */
        public String birthday;
        public long communityRead;
        /** cardType (2 challenge, 3 time, 4 team, 5 other) -> count */
        public final Map<Integer, Integer> cards = new HashMap<>();
        /** week and month cards: chargeCardType -> last day its coins were taken ("" never) */
        public final Map<Integer, String> gameCards = new HashMap<>();
        /** "what@day" and "what@week" -> count (login, sign, share, game, box, coinAd, lotteryAd), "got:KEY" for rewards taken */
        public final Map<String, Integer> counts = new HashMap<>();
        public final List<Record> records = new ArrayList<>();
        /** box batches: batchNo -> opened flags; the last one is current */
        public final LinkedHashMap<String, boolean[]> boxes = new LinkedHashMap<>();
        public final List<String> winRecords = new ArrayList<>();
        /** team award boxes: boxId -> opened */
        public final LinkedHashMap<String, Boolean> teamAwards = new LinkedHashMap<>();

        public int level() {
            int level = 0;
            while (level + 1 < LEVELS.length && amount >= LEVELS[level + 1]) {
                level++;
            }
            return level;
        }

        public int cardTotal() {
            int total = 0;
            for (int n : cards.values()) {
                total += n;
            }
            return total;
        }

        public int count(String what, boolean week) {
            Integer n = counts.get(what + "@" + (week ? week() : today()));
            return n == null ? 0 : n;
        }

        public void did(String what) {
            for (String key : new String[]{what + "@" + today(), what + "@" + week()}) {
                Integer n = counts.get(key);
                counts.put(key, n == null ? 1 : n + 1);
            }
        }

        /** marks a reward taken; false when it was taken already */
        public boolean take(String key) {
            return counts.put("got:" + key, 1) == null;
        }

        public boolean taken(String key) {
            return counts.containsKey("got:" + key);
        }

        public void record(int type, String desc, long score, int direction) {
            Record r = new Record();
            r.id = "r" + (records.size() + 1) + "-" + userId;
            r.type = type;
            r.desc = desc;
            r.score = score;
            r.direction = direction;
            r.createTime = now();
            records.add(0, r);
        }
    }

    public static class Post {
        public String communityId, userId, content, cause;
        public List<String> images = new ArrayList<>();
        /** 0 under review, 1 passed, 2 rejected */
        public int status = 1, hotStatus, coinStatus;
        public long createTime = System.currentTimeMillis();
        public final List<String> praisers = new ArrayList<>();
    }

    public static class Record {
        /** 1 games, 2 wins, 3 deposits, 5 other */
        public int type, direction;
        /** a game round's game type (0 other records) */
        public int gameType;
        public String id, desc, createTime;
        public long score;
    }

    /** A device on the game socket: its seats (1P first) and their rounds. */
    public static class Machine {
        public String mac;
        public int gameType;
        /** the machine's own sound as the setting command left it (bit 1 background, bit 2 game; -1 never set) */
        public int sound = -1;
        /** a coin pusher's jackpot pool (分值) */
        public long pool;
        /** what the next round result says of a challenge (ScoreCoinBean.dareFlag; 0 none): a test sets it */
        public int dareFlag;
        public final List<Seat> seats = new ArrayList<>();

        /** seat n (1P = 1); the machine grows to n seats */
        public Seat seat(int n) {
            while (seats.size() < Math.max(1, n)) {
                seats.add(new Seat());
            }
            return seats.get(Math.max(1, n) - 1);
        }
    }

    /** The player on a seat (null: free) and the round so far: coins inserted, machine buttons used. */
    public static class Seat {
        public String userId;
        public int coins, controls;
        /** a refuel the machine has not ended yet: it answers the next end of round with "countdown continues" */
        public boolean fuel;
        /** team play: 1 on, 0 off (the team command) */
        public int team;
    }

    /** A team made with team/user/v1/create; its members are the users with its teamNo. */
    public static class Team {
        public String teamNo, leader, teamName = "", teamNotice = "", teamPassword = "";
        public int teamCoin, teamNumber, teamPublicM;
    }

    public static class Invite {
        public String from, to, teamNo, time = now();
        /** 0 waiting, 1 joined, 2 refused */
        public int status;
    }

    /**
     * Settle rule: the score a round wins is coins x CONVERT x min(buttons, 4) / 2, so a round with no coin or no
     * button used wins 0, two buttons give back what the coins cost and four or more double it.
     */
    public static long won(int coins, int controls) {
        return coins * (long) CONVERT * Math.min(controls, 4) / 2;
    }

    public Machine machine(String mac) {
        Machine m = machines.get(mac);
        if (m == null) {
            m = new Machine();
            m.mac = mac;
            machines.put(mac, m);
        }
        return m;
    }

    public User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public User userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByUnion(String unionId) {
        for (User u : users.values()) {
            if (unionId != null && unionId.equals(u.unionId)) {
                return u;
            }
        }
        return null;
    }

    public User newUser(String nickName, String userPic) {
        User u = new User();
        u.userId = String.valueOf(nextId++);
        u.nickName = nickName;
        u.userPic = userPic;
        users.put(u.userId, u);
        return u;
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    /** Tests: a paid deposit of that many yuan (score +100 a yuan, VIP amount up). */
    public void deposit(User u, int yuan) {
        u.amount += yuan;
        u.score += yuan * 100L;
        u.record(3, "充值" + yuan + "元", yuan * 100L, 0);
    }

    /** Tests: the order getPayCheck is asked about counts as paid. */
    public void markPaid(String orderNo, int yuan) {
        paidOrders.put(orderNo, yuan);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static String week() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        return c.get(Calendar.YEAR) + "W" + c.get(Calendar.WEEK_OF_YEAR);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
