/* Part of the stand-in API server: the state it keeps in memory. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        /** 1 while a paid VIP; billing answers unpaid, so only a test can set it. */
        public int vip;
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
    }

    public int nextId = 17300001;
    public final Map<String, String> codes = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<Integer, LoveHome> homes = new HashMap<>();

    public final List<GoldChange> goldChanges = new ArrayList<>();
    /** The config's ContentConfig: each area puts in the keys its screens read. */
    public final Map<String, Object> contentConfig = new LinkedHashMap<>();
    /** Counts that other areas keep, for a user ("diary", "commemoration", "desire", "present", "sign",
     * "achievement", "guest", "intimacy", "ranking"): the area that keeps one puts its counter here; none counts 0. */
    public final Map<String, ToIntFunction<User>> counters = new HashMap<>();
    /** The photos of a user's diaries, newest first: the diary area sets it. */
    public Function<User, List<String>> diaryPics = u -> new ArrayList<>();

    public int count(String what, User u) {
        ToIntFunction<User> c = counters.get(what);
        return c == null || u == null ? 0 : c.applyAsInt(u);
    }

    /** Who follows whom: a follower's id to the ids they follow, in the order followed. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();

    public boolean follows(int follower, int followed) {
        Set<Integer> f = follows.get(follower);
        return f != null && f.contains(followed);
    }

    public void setFollow(int follower, int followed, boolean on) {
        Set<Integer> f = follows.get(follower);
        if (f == null) {
            f = new LinkedHashSet<>();
            follows.put(follower, f);
        }
        if (on) {
            f.add(followed);
        } else {
            f.remove(followed);
        }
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

    /** The partner in the same love home, or null. */
    public User partner(User u) {
        LoveHome h = homes.get(u.lovehomeid);
        if (h == null) {
            return null;
        }
        return user(String.valueOf(h.user1 == u.userid ? h.user2 : h.user1));
    }
}
