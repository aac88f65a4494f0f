/* Part of the stand-in API server: rankings and blessings. Couples are ranked by intimacy, by the
 * gifts their two members received and by the blessings they received; a couple may bless another
 * couple once a day, which raises that couple's intimacy and pays each of its members gold. Singles
 * are ranked by the gifts they received and sent (and the gold given from the ranking). */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.num;
import static stubserver.StubServer.done;
import static stubserver.StubServer.daysSince;

class RankApi {
    static final int INTIMACY = 1;
    static final int BLESSINGS = 2;
    static final int GIFTS = 5;
    /** Intimacy a blessed couple gains per blessing. */
    static final int BLESS_INTIMACY = 1;
    /** Gold each member of a blessed couple gains per blessing. */
    static final int BLESS_GOLD = 2;
    /** Gold given to a user from the single gift ranking. */
    static final int GIVE_GOLD = 10;

    static class Blessing {
        int fromHome;
        int fromUser;
        int toHome;
        String day;
        String time;
    }

    /** Gold one single user gave another from the ranking. */
    static class GoldGift {
        int from;
        int to;
        int gold;
    }

    static class State {
        final List<Blessing> blessings = new ArrayList<>();
        final List<GoldGift> goldGifts = new ArrayList<>();
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final State rank = new State();
        st.counters.put("intimacy", u -> st.homes.containsKey(u.lovehomeid) ? st.homes.get(u.lovehomeid).intimacy : 0);
        st.counters.put("ranking", u -> position(st, rank, INTIMACY, u.lovehomeid));
        st.counters.put("present", u -> giftsTo(st, u.userid));
        st.counters.put("blessing", u -> blessingsTo(rank, u.lovehomeid));
        st.blessedToday = (from, to) -> blessedToday(rank, from, to);

        /************************************ the couple's own page ************************************/

        // /user/lovers/{lovehomeid}/{userid}
        s.on("GET", "/user/lovers/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.LoveHome h = u == null ? null : st.homes.get(u.lovehomeid);
            Store.User lover = u == null ? null : st.partner(u);
            if (h == null || lover == null) {
                return fail(1, "你们还没有在一起");
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("lovehomeid", h.id);
            msg.put("fuserid", u.userid);
            msg.put("flogo", u.logo);
            msg.put("tuserid", lover.userid);
            msg.put("tlogo", lover.logo);
            msg.put("degree_intimacy", h.intimacy);
            msg.put("lovers_ranking", position(st, rank, INTIMACY, h.id));
            msg.put("htmlPage", s.baseUrl() + "/page/intimacy");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", lover.userid);
            m.put("logo", lover.logo);
            m.put("nickname", lover.nickname);
            m.put("desire_count", st.count("desire", u));
            m.put("commemorating_count", st.count("commemoration", u));
            m.put("diary_count", st.count("diary", lover));
            m.put("present_count", giftsTo(st, lover.userid));
            m.put("str_birthday", lover.birthday);
            m.put("str_love_time", h.lovetime);
            m.put("share_url", s.baseUrl() + "/page/bless");
            m.put("loverRankingMsg", msg);
            return enc(m);
        });
        s.on("GET", "/page/intimacy", r -> "<html><body><h3>如何提高亲密度</h3><p>每收到一次其他情侣的祝福，亲密度+"
                + BLESS_INTIMACY + "，你们两人各得" + BLESS_GOLD + "金币。邀请好友来祝福你们吧！</p></body></html>");
        s.on("GET", "/page/bless", r -> "<html><body><h3>为我们送上祝福</h3></body></html>");
        // /user/blessingrecord/{lovehomeid}/{userid}: who blessed us, newest first
        s.on("GET", "/user/blessingrecord/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            if (u == null || !st.homes.containsKey(u.lovehomeid)) {
                return fail(1, "你们还没有在一起");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Blessing b : rank.blessings) {
                Store.LoveHome from = st.homes.get(b.fromHome);
                if (b.toHome != u.lovehomeid || from == null) {
                    continue;
                }
                Store.User f = st.user(String.valueOf(from.user1));
                Store.User t = st.user(String.valueOf(from.user2));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", rank.blessings.indexOf(b) + 1);
                m.put("flovehomeid", from.id);
                m.put("lovehomeid", from.id);
                m.put("fuserid", b.fromUser);
                m.put("flogo", f.logo);
                m.put("fnickname", f.nickname);
                m.put("tlogo", t.logo);
                m.put("tnickname", t.nickname);
                m.put("isblessing", blessedToday(rank, u.lovehomeid, from.id) ? 1 : 0);
                m.put("strtime", b.time);
                m.put("love_count", blessingsTo(rank, from.id));
                list.add(0, m);
            }
            int received = blessingsTo(rank, u.lovehomeid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("love_count", received);
            m.put("gold", received * BLESS_GOLD);
            m.put("listBlessingRecord", list);
            return enc(m);
        });
        // /lovers/loverecord/{lovehomeid}/{userid}: the couple's intimacy record, by day, newest first
        s.on("GET", "/lovers/loverecord/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            if (u == null || !st.homes.containsKey(u.lovehomeid)) {
                return fail(1, "你们还没有在一起");
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            List<Store.LoveEvent> events = new ArrayList<>();
            for (Store.LoveEvent e : st.loveEvents) {
                if (e.lovehomeid == u.lovehomeid) {
                    events.add(e);
                }
            }
            for (int i = rank.blessings.size() - 1; i >= 0; i--) {
                Blessing b = rank.blessings.get(i);
                boolean received = b.toHome == u.lovehomeid;
                if (!received && b.fromHome != u.lovehomeid) {
                    continue;
                }
                String other = names(st, received ? b.fromHome : b.toHome);
                Store.LoveEvent e = new Store.LoveEvent();
                e.time = b.time;
                e.contents = received ? "收到" + other + "的祝福" : "祝福了" + other;
                e.desc = received ? "亲密度+" + BLESS_INTIMACY + "，金币+" + BLESS_GOLD : "";
                events.add(e);
            }
            Store.LoveEvent together = new Store.LoveEvent();
            together.time = st.homes.get(u.lovehomeid).lovetime + " 00:00:00";
            together.contents = "我们在一起了";
            together.desc = st.homes.get(u.lovehomeid).lovetime;
            events.add(together);
            Collections.sort(events, new Comparator<Store.LoveEvent>() {
                @Override
                public int compare(Store.LoveEvent a, Store.LoveEvent b) {
                    return b.time.compareTo(a.time);
                }
            });
            for (Store.LoveEvent ev : events) {
                String day = ev.time.substring(0, 10);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("hour", ev.time.substring(11, 16));
                e.put("contents", ev.contents);
                e.put("desc", ev.desc);
                if (!byDay.containsKey(day)) {
                    byDay.put(day, new ArrayList<Map<String, Object>>());
                }
                byDay.get(day).add(e);
            }
            for (Map.Entry<String, List<Map<String, Object>>> d : byDay.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("mark", d.getKey());
                g.put("listLoveRecord", d.getValue());
                groups.add(g);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("logo", u.logo);
            m.put("listLoveRecordGroup", groups.isEmpty() ? null : groups);
            return enc(m);
        });

        /************************************ couple rankings ************************************/

        // /user/rankinghome/{lovehomeid}/{userid}/{type}: the top three, whether we blessed the first today, the rules
        s.on("GET", "/user/rankinghome/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            int type = num(r.p(2));
            if (u == null || rules(type) == null) {
                return fail(1, "榜单不存在");
            }
            List<Map<String, Object>> all = ranking(st, rank, type, u.lovehomeid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type_desc", rules(type).get(0));
            m.put("ranking_name", rules(type).get(0));
            m.put("isblessing", !all.isEmpty() && blessedToday(rank, u.lovehomeid, (Integer) all.get(0).get("lovehomeid")) ? 1 : 0);
            m.put("listRanking", all.subList(0, Math.min(3, all.size())));
            m.put("listRankongRule", rules(type).subList(1, rules(type).size()));
            return enc(m);
        });
        // /user/rankinglist/{userid}/{type}
        s.on("GET", "/user/rankinglist/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            int type = num(r.p(1));
            if (u == null || rules(type) == null) {
                return fail(1, "榜单不存在");
            }
            return enc(ranking(st, rank, type, u.lovehomeid));
        });
        // /user/loversmsg/{target lovehomeid}/{userid}
        s.on("GET", "/user/loversmsg/{}/{}", r -> {
            Store.LoveHome h = st.homes.get(num(r.p(0)));
            Store.User u = st.user(r.p(1));
            if (h == null || u == null) {
                return fail(1, "情侣不存在");
            }
            Map<String, Object> m = couple(st, rank, h, u.lovehomeid);
            Store.User f = st.user(String.valueOf(h.user1));
            m.put("commemorating_count", st.count("commemoration", f));
            m.put("diary_count", st.count("diary", f));
            m.put("desire_count", st.count("desire", f));
            return enc(m);
        });
        // /user/add/blessingrecord/{lovehomeid}/{userid}/{target lovehomeid}
        s.on("POST", "/user/add/blessingrecord/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.LoveHome to = st.homes.get(num(r.p(2)));
            if (u == null || !st.homes.containsKey(u.lovehomeid)) {
                return fail(1, "你们还没有在一起，不能送祝福");
            }
            if (to == null) {
                return fail(1, "情侣不存在");
            }
            if (to.id == u.lovehomeid) {
                return fail(1, "不能给自己送祝福哦");
            }
            if (blessedToday(rank, u.lovehomeid, to.id)) {
                return fail(1, "今天已经祝福过TA们了，明天再来吧");
            }
            Date now = new Date();
            Blessing b = new Blessing();
            b.fromHome = u.lovehomeid;
            b.fromUser = u.userid;
            b.toHome = to.id;
            b.day = new SimpleDateFormat("yyyy-MM-dd").format(now);
            b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
            rank.blessings.add(b);
            to.intimacy += BLESS_INTIMACY;
            for (int id : new int[]{to.user1, to.user2}) {
                Store.User x = st.user(String.valueOf(id));
                if (x != null) {
                    st.addGold(x, BLESS_GOLD, "收到" + names(st, u.lovehomeid) + "的祝福");
                }
            }
            return done("祝福成功");
        });

        /************************************ single gift rankings ************************************/

        // /user/present/get/rank/{userid}: by gifts received
        s.on("GET", "/user/present/get/rank/{}", r -> {
            Store.User u = st.user(r.p(0));
            return u == null ? fail(1, "用户不存在") : enc(singles(st, rank, u, true));
        });
        // /user/present/out/rank/{userid}: by gifts sent
        s.on("GET", "/user/present/out/rank/{}", r -> {
            Store.User u = st.user(r.p(0));
            return u == null ? fail(1, "用户不存在") : enc(singles(st, rank, u, false));
        });
        // /user/rank/give/gold/{userid}/{to userid}
        s.on("POST", "/user/rank/give/gold/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            Store.User to = st.user(r.p(1));
            if (u == null || to == null || u == to) {
                return fail(1, "用户不存在");
            }
            if (!st.addGold(u, -GIVE_GOLD, "赠送" + to.nickname + "金币")) {
                return fail(100, "金币不足");
            }
            st.addGold(to, GIVE_GOLD, "收到" + u.nickname + "赠送的金币");
            GoldGift g = new GoldGift();
            g.from = u.userid;
            g.to = to.userid;
            g.gold = GIVE_GOLD;
            rank.goldGifts.add(g);
            return done("已赠送" + to.nickname + GIVE_GOLD + "金币");
        });
    }

    /** The lines of a ranking's rules; the first is its name. */
    private static List<String> rules(int type) {
        switch (type) {
            case INTIMACY:
                return Arrays.asList("亲密度榜", "1. 按情侣的亲密度从高到低排名", "2. 每收到一次其他情侣的祝福，亲密度+" + BLESS_INTIMACY);
            case BLESSINGS:
                return Arrays.asList("祝福榜", "1. 按情侣收到的祝福数从高到低排名", "2. 每对情侣每天可以祝福另一对情侣一次");
            case GIFTS:
                return Arrays.asList("礼物榜", "1. 按收到的礼物数从高到低排名，情侣按两人收到的礼物数合计", "2. 送礼榜按送出的礼物数从高到低排名");
            default:
                return null;
        }
    }

    /** All couples, best first by the ranking's value, as ListRanking/RankListData read them. */
    private static List<Map<String, Object>> ranking(final Store st, final State rank, final int type, int viewerHome) {
        List<Store.LoveHome> homes = new ArrayList<>(st.homes.values());
        Collections.sort(homes, new Comparator<Store.LoveHome>() {
            @Override
            public int compare(Store.LoveHome a, Store.LoveHome b) {
                int c = Integer.compare(value(st, rank, type, b), value(st, rank, type, a));
                return c != 0 ? c : Integer.compare(a.id, b.id);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.LoveHome h : homes) {
            Map<String, Object> m = couple(st, rank, h, viewerHome);
            m.put("id", list.size() + 1);
            list.add(m);
        }
        return list;
    }

    private static int position(Store st, State rank, int type, int home) {
        List<Map<String, Object>> all = ranking(st, rank, type, home);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).get("lovehomeid").equals(home)) {
                return i + 1;
            }
        }
        return 0;
    }

    private static int value(Store st, State rank, int type, Store.LoveHome h) {
        switch (type) {
            case INTIMACY:
                return h.intimacy;
            case BLESSINGS:
                return blessingsTo(rank, h.id);
            default:
                return giftsTo(st, h.user1) + giftsTo(st, h.user2);
        }
    }

    private static Map<String, Object> couple(Store st, State rank, Store.LoveHome h, int viewerHome) {
        Store.User f = st.user(String.valueOf(h.user1));
        Store.User t = st.user(String.valueOf(h.user2));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lovehomeid", h.id);
        m.put("fuserid", h.user1);
        m.put("flogo", f == null ? "" : f.logo);
        m.put("fnickname", f == null ? "" : f.nickname);
        m.put("tuserid", h.user2);
        m.put("tlogo", t == null ? "" : t.logo);
        m.put("tnickname", t == null ? "" : t.nickname);
        m.put("degree_intimacy", h.intimacy);
        m.put("love_count", blessingsTo(rank, h.id));
        m.put("present_count", giftsTo(st, h.user1) + giftsTo(st, h.user2));
        m.put("isblessing", blessedToday(rank, viewerHome, h.id) ? 1 : 0);
        m.put("love_days", daysSince(h.lovetime));
        return m;
    }

    /** The single users with gifts received (or sent), best first; the podium is filled up to three places. */
    private static Map<String, Object> singles(Store st, State rank, Store.User viewer, boolean received) {
        final Map<Integer, int[]> totals = new LinkedHashMap<>();
        for (Store.GiftGiven g : st.giftsGiven) {
            add(totals, received ? g.to : g.from, 1, g.gold);
        }
        for (GoldGift g : rank.goldGifts) {
            add(totals, received ? g.to : g.from, 0, g.gold);
        }
        List<Integer> ids = new ArrayList<>(totals.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int c = Integer.compare(totals.get(b)[0], totals.get(a)[0]);
                return c != 0 ? c : Integer.compare(totals.get(b)[1], totals.get(a)[1]);
            }
        });
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Store.User x = st.user(String.valueOf(id));
            if (x == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", x.userid);
            m.put("logo", x.logo);
            m.put("nickname", x.nickname);
            m.put("count", totals.get(id)[0]);
            m.put("gold", totals.get(id)[1]);
            m.put("isfollow", st.isFollowing(viewer.userid, x.userid) ? (st.isFollowing(x.userid, viewer.userid) ? 2 : 1) : 0);
            list.add(m);
            if (top.size() < 3) {
                top.add(m);
            }
        }
        while (top.size() < 3) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", 0);
            m.put("logo", "");
            m.put("nickname", "虚位以待");
            m.put("isfollow", 1);
            top.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("top", top);
        m.put("rank", list);
        return m;
    }

    private static void add(Map<Integer, int[]> totals, int user, int count, int gold) {
        if (!totals.containsKey(user)) {
            totals.put(user, new int[2]);
        }
        totals.get(user)[0] += count;
        totals.get(user)[1] += gold;
    }

    private static int giftsTo(Store st, int user) {
        int n = 0;
        for (Store.GiftGiven g : st.giftsGiven) {
            if (g.to == user) {
                n++;
            }
        }
        return n;
    }

    private static int blessingsTo(State rank, int home) {
        int n = 0;
        for (Blessing b : rank.blessings) {
            if (b.toHome == home) {
                n++;
            }
        }
        return n;
    }

    private static boolean blessedToday(State rank, int fromHome, int toHome) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Blessing b : rank.blessings) {
            if (b.fromHome == fromHome && b.toHome == toHome && b.day.equals(today)) {
                return true;
            }
        }
        return false;
    }

    private static String names(Store st, int home) {
        Store.LoveHome h = st.homes.get(home);
        Store.User f = h == null ? null : st.user(String.valueOf(h.user1));
        Store.User t = h == null ? null : st.user(String.valueOf(h.user2));
        return (f == null ? "" : f.nickname) + "&" + (t == null ? "" : t.nickname);
    }
}
