/* Part of the stand-in API server: the state it keeps in memory. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        /** The couple's intimacy, shown on the home. */
        public int intimacy;
    }

    public int nextId = 17300001;
    public final Map<String, String> codes = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<Integer, LoveHome> homes = new HashMap<>();

    public final List<GoldChange> goldChanges = new ArrayList<>();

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

    /** The partner in the same love home, or null. */
    public User partner(User u) {
        LoveHome h = homes.get(u.lovehomeid);
        if (h == null) {
            return null;
        }
        return user(String.valueOf(h.user1 == u.userid ? h.user2 : h.user1));
    }
}
