/* Part of the stand-in API server: check-in tasks. */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;

class DakaApi {

    /** The recommended tasks offered under 热门推荐. */
    static final String[] RECOMMENDED = {"一起早睡", "每天说晚安", "一起运动", "每天喝八杯水", "一起读书", "一起背单词"};

    static class Task {
        int id;
        int lovehomeid;
        int fuserid;
        int isprivate;
        String name;
        LocalDate added;
    }

    static class ClockIn {
        int id;
        int taskId;
        int userid;
        LocalDateTime time;
    }

    static class Urge {
        int taskId;
        int from;
        LocalDate day;
    }

    /** All check-in state: tasks of every love home, check-ins and urges, oldest first. */
    static class Daka {
        final List<Task> tasks = new ArrayList<>();
        final List<ClockIn> clockIns = new ArrayList<>();
        final List<Urge> urges = new ArrayList<>();

        Task task(String id) {
            for (Task t : tasks) {
                if (String.valueOf(t.id).equals(id)) {
                    return t;
                }
            }
            return null;
        }

        List<Task> tasksOf(int lovehomeid) {
            List<Task> list = new ArrayList<>();
            for (Task t : tasks) {
                if (t.lovehomeid == lovehomeid) {
                    list.add(t);
                }
            }
            return list;
        }

        boolean clockedIn(Task t, int userid, LocalDate day) {
            for (ClockIn c : clockIns) {
                if (c.taskId == t.id && c.userid == userid && c.time.toLocalDate().equals(day)) {
                    return true;
                }
            }
            return false;
        }

        boolean urged(Task t, int from, LocalDate day) {
            for (Urge u : urges) {
                if (u.taskId == t.id && u.from == from && u.day.equals(day)) {
                    return true;
                }
            }
            return false;
        }

        /** Days in a row with a check-in, ending today (or yesterday when today is still open). */
        int streak(Task t, int userid) {
            LocalDate day = LocalDate.now();
            if (!clockedIn(t, userid, day)) {
                day = day.minusDays(1);
            }
            int n = 0;
            while (clockedIn(t, userid, day)) {
                n++;
                day = day.minusDays(1);
            }
            return n;
        }

        int cumulative(Task t, int userid) {
            int n = 0;
            for (ClockIn c : clockIns) {
                if (c.taskId == t.id && c.userid == userid) {
                    n++;
                }
            }
            return n;
        }

        /** How many love homes checked in today on a task of this name. */
        int couplesToday(String name) {
            java.util.Set<Integer> homes = new java.util.HashSet<>();
            for (ClockIn c : clockIns) {
                Task t = task(String.valueOf(c.taskId));
                if (t.name.equals(name) && c.time.toLocalDate().equals(LocalDate.now())) {
                    homes.add(t.lovehomeid);
                }
            }
            return homes.size();
        }

        int homesWith(String name) {
            int n = 0;
            for (Task t : tasks) {
                if (t.name.equals(name)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** A plain {code:0,msg,data} reply with the server's own message. */
    static String okMsg(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", msg);
        m.put("data", data == null ? "" : data);
        return GSON.toJson(m);
    }

    /** The user and the love home named by a request, or null when they do not belong together. */
    private static Store.User member(Store st, String lovehomeid, String userid) {
        Store.User u = st.user(userid);
        if (u == null || u.lovehomeid == 0 || !String.valueOf(u.lovehomeid).equals(lovehomeid)) {
            return null;
        }
        return u;
    }

    /** My state: 0 can check in, 1 checked in today. */
    private static int myState(Daka d, Task t, Store.User me) {
        return d.clockedIn(t, me.userid, LocalDate.now()) ? 1 : 0;
    }

    private static String myDesc(Daka d, Task t, Store.User me) {
        return myState(d, t, me) == 1 ? "已连续打卡" + d.streak(t, me.userid) + "天" : "打卡";
    }

    /** The partner's state: 0 no partner, 1 checked in today, 2 not yet (can be urged), 3 urged today. */
    private static int hisState(Daka d, Task t, Store.User me, Store.User other) {
        if (other == null) {
            return 0;
        }
        if (d.clockedIn(t, other.userid, LocalDate.now())) {
            return 1;
        }
        return d.urged(t, me.userid, LocalDate.now()) ? 3 : 2;
    }

    private static String hisDesc(Daka d, Task t, Store.User me, Store.User other) {
        switch (hisState(d, t, me, other)) {
            case 1:
                return "TA已打卡";
            case 2:
                return "提醒TA打卡";
            case 3:
                return "已提醒TA";
            default:
                return "未打卡";
        }
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final Daka d = new Daka();
        final DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

        s.on("GET", "/lovers/clockintask/list/{}/{}", r -> {
            Store.User me = member(st, r.p(0), r.p(1));
            if (me == null) {
                return fail(1, "请先绑定另一半");
            }
            st.addBadge(me.userid, 6, -st.badge(me.userid, 6));
            Store.User other = st.partner(me);
            List<Map<String, Object>> list = new ArrayList<>();
            int mine = 0;
            int his = 0;
            List<Task> tasks = d.tasksOf(me.lovehomeid);
            for (Task t : tasks) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("fuserid", t.fuserid);
                m.put("isprivate", t.isprivate);
                m.put("name", t.name);
                m.put("myclockin_state", myState(d, t, me));
                m.put("hisclockin_state", hisState(d, t, me, other));
                m.put("myclock_state_desc", myDesc(d, t, me));
                m.put("hisclock_state_desc", hisDesc(d, t, me, other));
                m.put("completed_clockin_user_count_desc", "今天有" + d.couplesToday(t.name) + "对情侣完成打卡");
                list.add(m);
                mine += myState(d, t, me) == 1 ? 1 : 0;
                his += hisState(d, t, me, other) == 1 ? 1 : 0;
            }
            List<Map<String, Object>> hot = new ArrayList<>();
            for (String name : RECOMMENDED) {
                boolean added = false;
                for (Task t : tasks) {
                    added |= t.name.equals(name);
                }
                if (!added) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", name);
                    m.put("addCount", d.homesWith(name));
                    hot.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listClockInTask", list);
            data.put("listHotCmmdClockIn", hot);
            data.put("mycomplete_count", mine);
            data.put("hiscomplete_count", his);
            data.put("total_count", tasks.size());
            return enc(data);
        });

        s.on("POST", "/lovers/add/clockintask", r -> {
            Store.User me = member(st, r.param("lovehomeid"), r.param("userid"));
            if (me == null) {
                return fail(1, "请先绑定另一半");
            }
            String name = r.param("name").trim();
            if (name.isEmpty()) {
                return fail(1, "请填写打卡名字哦");
            }
            if (name.length() > 14) {
                return fail(1, "打卡名字最多14个字");
            }
            for (Task t : d.tasksOf(me.lovehomeid)) {
                if (t.name.equals(name)) {
                    return fail(1, "已经有这个打卡了");
                }
            }
            Task t = new Task();
            t.id = st.nextId++;
            t.lovehomeid = me.lovehomeid;
            t.fuserid = me.userid;
            t.isprivate = r.num("isprivate");
            t.name = name;
            t.added = LocalDate.now();
            d.tasks.add(t);
            st.badgePartner(me, 6);
            return okMsg("添加成功", String.valueOf(t.id));
        });

        s.on("POST", "/lovers/clockin/{}/{}/{}", r -> {
            Store.User me = member(st, r.p(0), r.p(1));
            Task t = d.task(r.p(2));
            if (me == null || t == null || t.lovehomeid != me.lovehomeid) {
                return fail(1, "打卡不存在");
            }
            if (d.clockedIn(t, me.userid, LocalDate.now())) {
                return fail(1, "今天已经打过卡了，明天再来吧");
            }
            ClockIn c = new ClockIn();
            c.id = st.nextId++;
            c.taskId = t.id;
            c.userid = me.userid;
            c.time = LocalDateTime.now();
            d.clockIns.add(c);
            st.badgePartner(me, 6);
            return okMsg("打卡成功，已连续打卡" + d.streak(t, me.userid) + "天", "");
        });

        s.on("POST", "/lovers/urage/clockin/{}/{}/{}", r -> {
            Store.User me = member(st, r.p(0), r.p(2));
            Task t = d.task(r.p(1));
            if (me == null || t == null || t.lovehomeid != me.lovehomeid) {
                return fail(1, "打卡不存在");
            }
            Store.User other = st.partner(me);
            switch (hisState(d, t, me, other)) {
                case 0:
                    return fail(1, "请先绑定另一半");
                case 1:
                    return fail(1, "TA今天已经打过卡了");
                case 3:
                    return fail(1, "今天已经提醒过TA了");
                default:
                    break;
            }
            Urge u = new Urge();
            u.taskId = t.id;
            u.from = me.userid;
            u.day = LocalDate.now();
            d.urges.add(u);
            return okMsg("已提醒TA打卡", "");
        });

        s.on("GET", "/lovers/clockintask/info/{}/{}", r -> {
            Store.User me = st.user(r.p(0));
            Task t = d.task(r.p(1));
            if (me == null || t == null || t.lovehomeid != me.lovehomeid) {
                return fail(1, "打卡不存在");
            }
            Store.User other = st.partner(me);
            List<Map<String, Object>> logs = new ArrayList<>();
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            for (ClockIn c : d.clockIns) {
                if (c.taskId == t.id && !c.time.toLocalDate().isBefore(month)) {
                    logs.add(0, log(st, t, c, timeFormat, 1));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("add_days", (int) (LocalDate.now().toEpochDay() - t.added.toEpochDay()) + 1);
            data.put("name", t.name);
            data.put("pic", HomeApi.picUrl(s, "ffd1dc"));
            data.put("clockin_logs", logs);
            data.put("before_desc", "今天有" + d.couplesToday(t.name) + "对情侣完成打卡");
            data.put("continuity_days", d.streak(t, me.userid));
            data.put("cumulative_days", d.cumulative(t, me.userid));
            data.put("myclockin_state", myState(d, t, me));
            data.put("hisclockin_state", hisState(d, t, me, other));
            data.put("myclock_state_desc", myDesc(d, t, me));
            data.put("hisclock_state_desc", hisDesc(d, t, me, other));
            return enc(data);
        });

        // This month's check-ins of every couple, newest first; the viewer's own couple, or one it blessed today, cannot be liked.
        s.on("GET", "/lovers/clockinlog/list/{}/{}", r -> {
            Store.User me = member(st, r.p(0), r.p(1));
            if (me == null) {
                return fail(1, "请先绑定另一半");
            }
            List<Map<String, Object>> logs = new ArrayList<>();
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            for (ClockIn c : d.clockIns) {
                Task t = d.task(String.valueOf(c.taskId));
                if (!c.time.toLocalDate().isBefore(month)) {
                    boolean done = t.lovehomeid == me.lovehomeid || st.blessedToday.test(me.lovehomeid, t.lovehomeid);
                    logs.add(0, log(st, t, c, timeFormat, done ? 1 : 0));
                }
            }
            return enc(logs.size() > 20 ? logs.subList(0, 20) : logs);
        });
    }

    private static Map<String, Object> log(Store st, Task t, ClockIn c, DateTimeFormatter format, int isblessing) {
        Store.User u = st.user(String.valueOf(c.userid));
        Store.User other = st.partner(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("userid", u.userid);
        m.put("nickname", u.nickname);
        m.put("logo", u.logo);
        m.put("fcreatetime", c.time.format(format));
        m.put("tuserid", other == null ? 0 : other.userid);
        m.put("tnickname", other == null ? "" : other.nickname);
        m.put("tlogo", other == null ? "" : other.logo);
        m.put("name", t.name);
        m.put("lovehomeid", t.lovehomeid);
        m.put("isblessing", isblessing);
        m.put("love_count", st.count("blessing", u));
        return m;
    }
}
