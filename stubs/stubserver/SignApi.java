/* Part of the stand-in API server: sign-in, tasks and medals. */
package stubserver;

import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.daysSince;

/**
 * Two kinds of sign-in, both kept per user by day: the daily seven-day sign (its streak gives gold
 * and free lucky draws) and the couple sign calendar (each partner signs every day; a missed day
 * since the pairing can be made up for gold). Task completion is read from what the user did
 * today (Store.did) or from the profile; medals from the couple's sign days and days together.
 */
class SignApi {

    /** Seven-day sign rewards, day 1 to 7. */
    static final int[] SERIES_GOLD = {5, 5, 10, 10, 15, 15, 30};
    static final int[] SERIES_DRAWS = {1, 1, 1, 1, 1, 1, 3};
    static final int SIGN_GOLD = 5;
    static final int REPAIR_GOLD = 20;

    static class TaskRule {
        int id;
        String title;
        int gold;
        boolean daily;
        String method;
        String path;

        TaskRule(int id, String title, int gold, boolean daily, String method, String path) {
            this.id = id;
            this.title = title;
            this.gold = gold;
            this.daily = daily;
            this.method = method;
            this.path = path;
        }
    }

    static final TaskRule[] COUPLE_TASKS = {
            new TaskRule(2, "创建纪念日", 10, true, "POST", "/lovers/add/commemorationday"),
            new TaskRule(3, "写一篇恋爱日记", 10, true, "POST", "/lovers/add/lovediary"),
            new TaskRule(4, "阅读恋爱日记", 5, true, "GET", "/lovers/lovediary/list/"),
            new TaskRule(13, "完成一次打卡", 10, true, "POST", "/lovers/clockin/"),
            new TaskRule(12, "看视频领金币", 10, true, "POST", "/lovers/seead/"),
            new TaskRule(7, "邀请好友", 20, true, "POST", "/lovers/share/task/"),
            new TaskRule(8, "绑定手机", 20, false, null, null),
            new TaskRule(9, "完善个人资料", 20, false, null, null),
            new TaskRule(1, "开通VIP", 100, false, null, null),
    };
    static final TaskRule[] SINGLE_TASKS = {
            new TaskRule(14, "发布一个话题", 10, true, "POST", "/topic/send"),
            new TaskRule(12, "看视频领金币", 10, true, "POST", "/lovers/seead/"),
            new TaskRule(7, "邀请好友", 20, true, "POST", "/lovers/share/task/"),
            new TaskRule(8, "绑定手机", 20, false, null, null),
            new TaskRule(15, "完善个人资料", 20, false, null, null),
    };

    static class MedalRule {
        int id;
        String group;
        String name;
        String desc;
        String what;
        int need;

        MedalRule(int id, String group, String name, String desc, String what, int need) {
            this.id = id;
            this.group = group;
            this.name = name;
            this.desc = desc;
            this.what = what;
            this.need = need;
        }
    }

    static final MedalRule[] MEDALS = {
            new MedalRule(1, "签到勋章", "初次签到", "累计签到1天", "signDays", 1),
            new MedalRule(2, "签到勋章", "签到达人", "累计签到7天", "signDays", 7),
            new MedalRule(3, "签到勋章", "签到狂人", "累计签到30天", "signDays", 30),
            new MedalRule(4, "默契勋章", "心有灵犀", "两人同一天签到1次", "bothDays", 1),
            new MedalRule(5, "默契勋章", "形影不离", "两人同一天签到7次", "bothDays", 7),
            new MedalRule(6, "相恋勋章", "在一起", "成为情侣", "togetherDays", 0),
            new MedalRule(7, "相恋勋章", "百日之恋", "在一起100天", "togetherDays", 100),
            new MedalRule(8, "相恋勋章", "一周年", "在一起365天", "togetherDays", 365),
            new MedalRule(9, "连续签到勋章", "七日之约", "连续签到7天", "seriesDays", 7),
    };

    /** The server's clock; a test may move it to another day. */
    static Clock clock = Clock.systemDefaultZone();

    static LocalDate today() {
        return LocalDate.now(clock);
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final SignState state = new SignState(st);
        st.counters.put("sign", u -> state.couple(u).size());
        st.counters.put("achievement", u -> state.medals(u).size());

        /************************ seven-day sign and task centre ************************/

        s.on("GET", "/user/series/sign/info/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            LocalDate today = today();
            int streak = state.seriesStreak(u);
            boolean signedToday = state.series(u).contains(today);
            int done = signedToday ? (streak - 1) % 7 + 1 : streak % 7;
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", i + 1);
                d.put("title", "第" + (i + 1) + "天");
                d.put("tips", "+" + SERIES_GOLD[i] + "金币");
                d.put("state", i < done ? 1 : (i == done && !signedToday ? 2 : 0));
                d.put("pic", "");
                days.add(d);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("logo", u.logo);
            m.put("seriesTimesTxt", "已连续签到" + streak + "天");
            m.put("cardCountTxt", "连续签到领金币和免费抽奖");
            m.put("gold", u.gold);
            m.put("issign", state.todayState(u));
            m.put("seriesSignInfos", days);
            m.put("tasks", state.tasks(u));
            return enc(m);
        });

        s.on("POST", "/user/series/sign/do/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            LocalDate today = today();
            if (state.series(u).contains(today)) {
                return fail(1, "您今天已经签到过啦～");
            }
            int day = state.seriesStreak(u) % 7;
            if (!String.valueOf(day + 1).equals(r.p(1))) {
                return fail(1, "签到信息已过期，请刷新");
            }
            state.series(u).add(today);
            st.addGold(u, SERIES_GOLD[day], "连续签到第" + (day + 1) + "天");
            u.freeDraws += SERIES_DRAWS[day];
            List<Map<String, Object>> goods = new ArrayList<>();
            goods.add(good("+" + SERIES_GOLD[day] + "金币"));
            goods.add(good("抽奖x" + SERIES_DRAWS[day]));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", "签到成功");
            m.put("drawCount", SERIES_DRAWS[day]);
            m.put("goods", goods);
            return enc(m);
        });

        s.on("POST", "/lovers/receive/goldtask/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            TaskRule rule = state.rule(u, r.p(2));
            if (rule == null) {
                return fail(1, "没有这个任务");
            }
            int complete = state.taskState(u, rule);
            if (complete == 1) {
                return fail(1, "奖励已经领取过了");
            }
            if (complete == 0) {
                return fail(1, "任务还没有完成");
            }
            state.claimed(u).add(state.claimKey(rule));
            st.addGold(u, rule.gold, "任务奖励：" + rule.title);
            return ok("领取成功，金币+" + rule.gold);
        });
        // What these record is read back through Store.did.
        s.on("POST", "/lovers/seead/{}/{}", r -> st.user(r.p(1)) == null ? fail(1, "用户不存在") : ok("观看完成"));
        s.on("POST", "/lovers/share/task/{}/{}", r -> st.user(r.p(1)) == null ? fail(1, "用户不存在") : ok("分享成功"));

        /************************ couple sign calendar ************************/

        s.on("GET", "/lovers/signmsg/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.LoveHome h = u == null ? null : st.homes.get(u.lovehomeid);
            if (h == null || !String.valueOf(h.id).equals(r.p(0))) {
                return fail(1, "请先绑定另一半");
            }
            String[] ym = r.param("time").split("-");
            LocalDate first = LocalDate.of(Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()), 1);
            List<Map<String, Object>> days = new ArrayList<>();
            for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("days", d.getDayOfMonth());
                m.put("issign", state.dayState(u, d));
                m.put("isbinding_day", d.equals(state.pairedOn(u)) ? 1 : 0);
                days.add(m);
            }
            List<String> rules = new ArrayList<>();
            rules.add("1. 每天签到可得" + SIGN_GOLD + "金币，两人都签到再各得" + SIGN_GOLD + "金币。");
            rules.add("2. 在一起以后漏签的日子可以补签，每次补签花费" + REPAIR_GOLD + "金币。");
            rules.add("3. 两人同一天都签到记为一次双人签到。");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("listUserSignMsg", days);
            m.put("sign_days", state.couple(u).size());
            m.put("love_count", state.bothDays(u, null));
            m.put("supplementary_card_count", u.gold / REPAIR_GOLD);
            m.put("gold", u.gold);
            m.put("sign_rule", rules);
            return enc(m);
        });

        s.on("POST", "/lovers/sign", r -> {
            Store.User u = st.user(r.param("userid"));
            Store.LoveHome h = u == null ? null : st.homes.get(u.lovehomeid);
            if (h == null || !String.valueOf(h.id).equals(r.param("lovehomeid"))) {
                return fail(1, "请先绑定另一半");
            }
            LocalDate day;
            try {
                String[] ymd = r.param("str_sign_time").split("-");
                day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            } catch (RuntimeException e) {
                return fail(1, "日期不正确");
            }
            LocalDate today = today();
            boolean repair = "1".equals(r.param("isrepair_sign"));
            if (state.couple(u).contains(day)) {
                return fail(1, "这一天已经签到过啦");
            }
            if (day.isAfter(today) || day.isBefore(state.pairedOn(u))) {
                return fail(1, "这一天不能签到");
            }
            if (!repair && !day.equals(today)) {
                return fail(1, "只能签到今天，之前的日子请补签");
            }
            if (repair && day.equals(today)) {
                return fail(1, "今天不用补签");
            }
            if (repair && !st.addGold(u, -REPAIR_GOLD, "补签" + day)) {
                return fail(100, "金币不足，补签需要" + REPAIR_GOLD + "金币");
            }
            state.couple(u).add(day);
            Store.User p = st.partner(u);
            if (repair) {
                return ok("补签成功，花费" + REPAIR_GOLD + "金币");
            }
            st.addGold(u, SIGN_GOLD, "签到");
            if (p != null && state.couple(p).contains(day)) {
                st.addGold(u, SIGN_GOLD, "双人签到");
                st.addGold(p, SIGN_GOLD, "双人签到");
                st.loveEvent(u.lovehomeid, "一起签到", p.nickname + "和" + u.nickname + "都签到了");
                return ok("签到成功，两人都签到啦，金币+" + (SIGN_GOLD * 2));
            }
            return ok("签到成功，金币+" + SIGN_GOLD);
        });

        s.on("GET", "/lovers/signshare/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.User p = u == null ? null : st.partner(u);
            if (p == null) {
                return fail(1, "请先绑定另一半");
            }
            String[] ym = r.param("time").split("-");
            int year = Integer.parseInt(ym[0].trim());
            int month = Integer.parseInt(ym[1].trim());
            int both = state.bothDays(u, LocalDate.of(year, month, 1));
            int mine = 0;
            for (LocalDate d : state.couple(u)) {
                if (d.getYear() == year && d.getMonthValue() == month) {
                    mine++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("background_pic", "");
            m.put("flogo", u.logo);
            m.put("tlogo", p.logo);
            m.put("fnickname", u.nickname);
            m.put("tnickname", p.nickname);
            m.put("comont_sign_days", both);
            m.put("continuity_sign_days", state.coupleStreak(u));
            m.put("love_count", state.bothDays(u, null));
            m.put("month", month);
            m.put("tacit", mine == 0 ? 0 : Math.round(both * 100.0 / mine) / 100.0);
            m.put("declaration", "");
            return enc(m);
        });

        /************************ medals ************************/

        s.on("GET", "/user/medal/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (MedalRule rule : MEDALS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", rule.id);
                m.put("name", rule.name);
                m.put("smallPic", "");
                m.put("isreceive", state.medalState(u, rule));
                groups.computeIfAbsent(rule.group, k -> new ArrayList<>()).add(m);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type_desc", g.getKey());
                m.put("listMedal", g.getValue());
                list.add(m);
            }
            return enc(list);
        });

        s.on("POST", "/user/receive/medal/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            MedalRule rule = medal(r.p(2));
            if (u == null || rule == null) {
                return fail(1, "没有这个勋章");
            }
            int got = state.medalState(u, rule);
            if (got == 2) {
                return fail(1, "勋章已经领取过了");
            }
            if (got == 0) {
                return fail(1, "还没有获得这个勋章");
            }
            state.medals(u).put(rule.id, today().toString());
            if (u.lovehomeid > 0) {
                st.loveEvent(u.lovehomeid, u.nickname + "获得勋章「" + rule.name + "」", rule.desc);
            }
            return ok("领取成功");
        });

        s.on("GET", "/user/medal/share/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            MedalRule rule = medal(r.p(2));
            if (u == null || rule == null) {
                return fail(1, "没有这个勋章");
            }
            String time = state.medals(u).get(rule.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", time == null ? "还没有获得这枚勋章" : "恭喜获得勋章");
            m.put("name", rule.name);
            m.put("desc", rule.desc);
            m.put("bigPic", "");
            m.put("backgroundPic", "");
            m.put("receiveMedalTime", time == null ? "" : time + " 获得");
            return enc(m);
        });
    }

    /** Code 0 with the message the app shows (StatusMain.msg). */
    private static String ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", msg);
        m.put("data", "");
        return StubServer.GSON.toJson(m);
    }

    private static Map<String, Object> good(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pic", "");
        m.put("text", text);
        return m;
    }

    private static MedalRule medal(String id) {
        for (MedalRule rule : MEDALS) {
            if (String.valueOf(rule.id).equals(id)) {
                return rule;
            }
        }
        return null;
    }

    /** What the server keeps for this area. */
    static class SignState {
        final Store st;
        final Map<Integer, Set<LocalDate>> series = new HashMap<>();
        final Map<Integer, Set<LocalDate>> couple = new HashMap<>();
        final Map<Integer, Set<String>> claimed = new HashMap<>();
        final Map<Integer, Map<Integer, String>> medals = new HashMap<>();

        SignState(Store st) {
            this.st = st;
        }

        Set<LocalDate> series(Store.User u) {
            return series.computeIfAbsent(u.userid, k -> new HashSet<>());
        }

        Set<LocalDate> couple(Store.User u) {
            return couple.computeIfAbsent(u.userid, k -> new HashSet<>());
        }

        Set<String> claimed(Store.User u) {
            return claimed.computeIfAbsent(u.userid, k -> new HashSet<>());
        }

        Map<Integer, String> medals(Store.User u) {
            return medals.computeIfAbsent(u.userid, k -> new HashMap<>());
        }

        /** Days in a row up to today, or up to yesterday while today is not signed yet. */
        static int streak(Set<LocalDate> days) {
            LocalDate d = today();
            if (!days.contains(d)) {
                d = d.minusDays(1);
            }
            int n = 0;
            while (days.contains(d)) {
                n++;
                d = d.minusDays(1);
            }
            return n;
        }

        static int longestRun(Set<LocalDate> days) {
            int best = 0;
            for (LocalDate d : days) {
                if (!days.contains(d.minusDays(1))) {
                    int n = 0;
                    while (days.contains(d.plusDays(n))) {
                        n++;
                    }
                    best = Math.max(best, n);
                }
            }
            return best;
        }

        int seriesStreak(Store.User u) {
            return streak(series(u));
        }

        int coupleStreak(Store.User u) {
            return streak(couple(u));
        }

        LocalDate pairedOn(Store.User u) {
            Store.LoveHome h = st.homes.get(u.lovehomeid);
            try {
                return LocalDate.parse(h.lovetime);
            } catch (RuntimeException e) {
                return today();
            }
        }

        /** Days both partners signed, in the month of the given day (or ever, for null). */
        int bothDays(Store.User u, LocalDate month) {
            Store.User p = st.partner(u);
            int n = 0;
            for (LocalDate d : couple(u)) {
                if (p != null && couple(p).contains(d)
                        && (month == null || d.getYear() == month.getYear() && d.getMonthValue() == month.getMonthValue())) {
                    n++;
                }
            }
            return n;
        }

        /**
         * A day of the couple calendar as this user sees it: 0 today unsigned, 4 today signed by
         * the partner only, 1 signed by this user only, 2 signed by both, 3 a missed day that can
         * be made up, 5 before the pairing or in the future.
         */
        int dayState(Store.User u, LocalDate d) {
            LocalDate today = today();
            Store.User p = st.partner(u);
            boolean mine = couple(u).contains(d);
            boolean theirs = p != null && couple(p).contains(d);
            if (mine) {
                return theirs ? 2 : 1;
            }
            if (d.isAfter(today) || d.isBefore(pairedOn(u))) {
                return 5;
            }
            if (d.equals(today)) {
                return theirs ? 4 : 0;
            }
            return 3;
        }

        /** Today's couple sign state for the task centre's header; 0 for a single user. */
        int todayState(Store.User u) {
            return st.homes.get(u.lovehomeid) == null ? 0 : dayState(u, today());
        }

        TaskRule[] tasksOf(Store.User u) {
            return st.homes.get(u.lovehomeid) == null ? SINGLE_TASKS : COUPLE_TASKS;
        }

        TaskRule rule(Store.User u, String id) {
            for (TaskRule rule : tasksOf(u)) {
                if (String.valueOf(rule.id).equals(id)) {
                    return rule;
                }
            }
            return null;
        }

        String claimKey(TaskRule rule) {
            return rule.daily ? rule.id + "@" + today() : String.valueOf(rule.id);
        }

        /** 0 not done, 1 reward claimed, 2 done and the reward waits. */
        int taskState(Store.User u, TaskRule rule) {
            if (claimed(u).contains(claimKey(rule))) {
                return 1;
            }
            boolean done;
            switch (rule.id) {
                case 1:
                    done = st.vip(u) == 1;
                    break;
                case 8:
                    done = !u.phone.isEmpty();
                    break;
                case 9:
                case 15:
                    done = !u.nickname.isEmpty() && !u.logo.isEmpty() && !u.birthday.isEmpty() && !u.sex.isEmpty();
                    break;
                default:
                    done = st.did(u.userid, today().toString(), rule.method, rule.path);
            }
            return done ? 2 : 0;
        }

        List<Map<String, Object>> tasks(Store.User u) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (TaskRule rule : tasksOf(u)) {
                int complete = taskState(u, rule);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", rule.id);
                m.put("title", rule.title);
                m.put("stateDesc", complete == 1 ? "已领取" : complete == 2 ? "领取" : rule.id == 12 ? "去观看" : "去完成");
                m.put("gold", rule.gold);
                m.put("iscomplete", complete);
                m.put("isspecial", rule.id == 12 ? 1 : 0);
                list.add(m);
            }
            return list;
        }

        /** 0 not earned, 1 earned and waiting to be claimed, 2 claimed. */
        int medalState(Store.User u, MedalRule rule) {
            if (medals(u).containsKey(rule.id)) {
                return 2;
            }
            boolean paired = st.homes.get(u.lovehomeid) != null;
            int have;
            switch (rule.what) {
                case "signDays":
                    have = couple(u).size();
                    break;
                case "bothDays":
                    have = bothDays(u, null);
                    break;
                case "togetherDays":
                    have = paired ? daysSince(st.homes.get(u.lovehomeid).lovetime) : -1;
                    break;
                default:
                    have = longestRun(series(u));
            }
            return have >= rule.need ? 1 : 0;
        }
    }
}
