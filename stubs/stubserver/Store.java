/* Part of the stand-in API server: the state it keeps in memory. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public class Store {

    public static class User {
        public int userid;
        public String phone = "";
        public String nickname = "";
        public String logo = "";
        public String sex = "";
        public String birthday = "";
        public String invitationCode = "";
        public int lovehomeid;
        public int issingle;
        public boolean complete;
        public int gold;
        /** Free lucky draws: the seven-day sign gives them, the lucky draw spends them. */
        public int freeDraws;
        /** 1 while a paid VIP; billing answers unpaid, so only a test can set it. */
        public int vip;
        /** A single user's chat background (a love home has one for the couple). */
        public String chatBackground = "";
        /** The single-mode profile: extra photos (slots 2-6), height, weight, bio, hobby ids. */
        public final List<Photo> photos = new ArrayList<>();
        public int height;
        public double weight;
        public String brief = "";
        public final Set<Integer> hobbies = new LinkedHashSet<>();
        /** The real-person head photo sent for checking; realState 1 while it waits, isreal 1 once passed. */
        public String realLogo = "";
        public int realState;
        public int isreal;
    }

    public static class Photo {
        public int id;
        public String url;
        public int width;
        public int height;
    }

    public static class GoldChange {
        public int userid;
        public int gold;
        public String reason;
        public String time;
    }

    public static class LoveHome {
        public int id;
        public int user1;
        public int user2;
        public String lovetime = "";
        public String chatBackground = "";
        /** The couple's intimacy, shown on the home. */
        public int intimacy;
    }

    /** from follows to (chat lists, fans, topics, explore). */
    public static class Follow {
        public int from;
        public int to;
        public String time;
    }

    /** A gift given in chat (gift lists and rankings). */
    public static class GiftGiven {
        public int from;
        public int to;
        public int itemid;
        public int gold;
        public String time;
    }

    /** A request a user made that the server answered with code 0. */
    public static class Action {
        public String userid;
        public String day;
        public String method;
        public String path;
    }

    public int nextId = 17300001;
    public final Map<String, String> codes = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<Integer, LoveHome> homes = new HashMap<>();

    public final List<GoldChange> goldChanges = new ArrayList<>();
    /** The config's ContentConfig: each area puts in the keys its screens read. */
    public final Map<String, Object> contentConfig = new LinkedHashMap<>();
    /** Counts that other areas keep, for a user ("diary", "commemoration", "desire", "present", "sign",
     * "achievement", "guest", "intimacy", "ranking", "blessing"): the area that keeps one puts its counter here; none counts 0. */
    public final Map<String, ToIntFunction<User>> counters = new HashMap<>();
    /** The photos of a user's diaries, newest first: the diary area sets it. */
    public Function<User, List<String>> diaryPics = u -> new ArrayList<>();
    /** Whether a love home (first) blessed another (second) today: the rank area sets it. */
    public BiPredicate<Integer, Integer> blessedToday = (from, to) -> false;

    public int count(String what, User u) {
        ToIntFunction<User> c = counters.get(what);
        return c == null || u == null ? 0 : c.applyAsInt(u);
    }
    /** Oldest first. */
    public final List<Follow> follows = new ArrayList<>();
    public final List<GiftGiven> giftsGiven = new ArrayList<>();

    /** What a couple did, for their love record (each area adds its own). */
    public static class LoveEvent {
        public int lovehomeid;
        public String time;
        public String contents;
        public String desc;
    }

    public final List<LoveEvent> loveEvents = new ArrayList<>();

    public void loveEvent(int lovehomeid, String contents, String desc) {
        LoveEvent e = new LoveEvent();
        e.lovehomeid = lovehomeid;
        e.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        e.contents = contents;
        e.desc = desc;
        loveEvents.add(e);
    }

    /** Where a user's app said it was (/user/loginaddress), and whether it may use the location. */
    public static class Place {
        public int userid;
        public String province = "";
        public String city = "";
        public String street;
        public int isopen;
        public String time;
    }

    public final List<Place> places = new ArrayList<>();

    /** The last place a user's app sent, or null. */
    public Place place(int userid) {
        for (int i = places.size() - 1; i >= 0; i--) {
            if (places.get(i).userid == userid) {
                return places.get(i);
            }
        }
        return null;
    }

    public boolean isFollowing(int from, int to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return true;
            }
        }
        return false;
    }

    /** Starts or ends a follow; following twice keeps one. */
    public void setFollow(int from, int to, boolean on) {
        follows.removeIf(f -> f.from == from && f.to == to);
        if (on && from != to) {
            Follow f = new Follow();
            f.from = from;
            f.to = to;
            f.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            follows.add(f);
        }
    }

    /** Every request answered with code 0, for rules that count what users did in other areas (tasks). */
    public final List<Action> actions = new ArrayList<>();

    public void record(String userid, String method, String path) {
        Action a = new Action();
        a.userid = userid;
        a.day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        a.method = method;
        a.path = path;
        actions.add(a);
    }

    /** Whether the user made a request of that method to a path starting so, on the day (yyyy-MM-dd). */
    public boolean did(int userid, String day, String method, String pathStart) {
        for (Action a : actions) {
            if (a.userid.equals(String.valueOf(userid)) && a.day.equals(day) && a.method.equals(method)
                    && a.path.startsWith(pathStart)) {
                return true;
            }
        }
        return false;
    }

    /** What is new for a user behind each home tool (tool id: 2 anniversaries, 3 period, 5 diary, 6 check-in...): the count badges. */
    public final Map<Integer, Map<Integer, Integer>> homeBadges = new HashMap<>();

    /** Adds delta to a user's badge on a home tool (a negative delta down to 0 clears it). */
    public void addBadge(int userid, int tool, int delta) {
        Map<Integer, Integer> m = homeBadges.get(userid);
        if (m == null) {
            m = new HashMap<>();
            homeBadges.put(userid, m);
        }
        m.put(tool, Math.max(0, badge(userid, tool) + delta));
    }

    /** Something new from u behind a home tool: the partner's badge on it goes up. */
    public void badgePartner(User u, int tool) {
        User p = partner(u);
        if (p != null) {
            addBadge(p.userid, tool, 1);
        }
    }

    public int badge(int userid, int tool) {
        Map<Integer, Integer> m = homeBadges.get(userid);
        return m == null || m.get(tool) == null ? 0 : m.get(tool);
    }

    /** Changes a user's gold and records why; false (and no change) when it would go below 0. */
    public boolean addGold(User u, int delta, String reason) {
        if (u.gold + delta < 0) {
            return false;
        }
        u.gold += delta;
        GoldChange c = new GoldChange();
        c.userid = u.userid;
        c.gold = delta;
        c.reason = reason;
        c.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        goldChanges.add(c);
        return true;
    }

    public User user(String id) {
        for (User u : users) {
            if (String.valueOf(u.userid).equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User byInvitationCode(String code) {
        for (User u : users) {
            if (u.invitationCode.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    /** A couple shares one VIP: either partner's makes both VIP (1, else 0). */
    public int vip(User u) {
        User lover = partner(u);
        return u.vip == 1 || (lover != null && lover.vip == 1) ? 1 : 0;
    }

    /** The partner in the same love home, or null. */
    public User partner(User u) {
        LoveHome h = homes.get(u.lovehomeid);
        if (h == null) {
            return null;
        }
        return user(String.valueOf(h.user1 == u.userid ? h.user2 : h.user1));
    }
}
