/* Part of the stand-in API server: anniversaries. */
package stubserver;

import com.cydabex.space.util.LunarCalendar;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.done;
import static stubserver.StubServer.num;
import static stubserver.StubServer.daysSince;

/**
 * Registers the anniversary routes on the given StubServer over one in-memory list of days for all
 * love homes. The first daysOf call for a home, made by listing, adding or any lookup through
 * find, seeds its official wedding day with no date; delete and background upload look a day up by
 * id alone through byId. restartAt 1 counts days since the date, or until it while it is ahead,
 * and 2 counts days to the next yearly return that next finds, using lunarOf and LunarCalendar for
 * lunar days. Pinning a day unpins the home's others, and the list shows pinned days first.
 */
class CommemorationApi {

    static class Day {
        int id;
        int homeId;
        String name;
        /** 1 solar, 2 lunar: a lunar day comes back each year on the same lunar month and day. */
        int dateType = 1;
        /** null while the day has no date yet. */
        LocalDateTime time;
        /** 1 counts the days since the date, 2 the days until its next yearly return. */
        int restartAt = 1;
        String remind = "-1";
        int istop;
        int isofficial;
        String backgroundPic = "";
    }

    /** What the area keeps: the anniversaries of every love home, in the order they were made. */
    static class State {
        final List<Day> days = new ArrayList<>();
        final List<Integer> seeded = new ArrayList<>();
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final StubServer s) {
        final Store st = s.store;
        final State state = new State();
        // the days the couple added (the official wedding day is every home's)
        st.counters.put("commemoration", u -> (int) state.days.stream().filter(d -> d.homeId == u.lovehomeid && d.isofficial == 0).count());

        s.on("GET", "/lovers/commemorationday/list/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.LoveHome h = home(st, u, r.p(0));
            if (h == null) {
                return fail(1, "情侣空间不存在");
            }
            st.addBadge(u.userid, 2, -st.badge(u.userid, 2));
            List<Day> days = daysOf(st, state, h);
            List<Day> rows = new ArrayList<>();
            for (Day d : days) {
                if (d.istop == 1) {
                    rows.add(d);
                }
            }
            for (Day d : days) {
                if (d.istop != 1) {
                    rows.add(d);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Day d : rows) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", d.id);
                m.put("name", d.name);
                m.put("restart_at", state(d));
                m.put("str_record_time", d.time == null ? "" : d.time.format(DAY));
                m.put("str_record_time1", d.time == null ? "" : d.time.format(TIME));
                m.put("list", reminds(d));
                m.put("isofficial", d.isofficial);
                m.put("date_type", d.dateType);
                m.put("right_pic", d.backgroundPic);
                m.put("total_days", totalDays(d));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listSimpleMsg", list);
            data.put("commemorationDayInfo", info(st, u, together(h)));
            return enc(data);
        });

        s.on("GET", "/lovers/commemorationday/info/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(2));
            Store.LoveHome h = home(st, u, r.p(0));
            Day d = h == null ? null : find(st, state, h, r.p(1));
            return d == null ? fail(1, "纪念日不存在") : enc(info(st, u, d));
        });

        s.on("POST", "/lovers/add/commemorationday", r -> {
            Store.User u = st.user(r.param("fuserid"));
            Store.LoveHome h = home(st, u, r.param("lovehomeid"));
            if (h == null) {
                return fail(1, "情侣空间不存在");
            }
            daysOf(st, state, h);
            Day d = new Day();
            d.homeId = h.id;
            String error = fill(d, r);
            if (error != null) {
                return fail(1, error);
            }
            d.id = st.nextId++;
            state.days.add(d);
            st.badgePartner(u, 2);
            return done("添加成功");
        });

        s.on("POST", "/lovers/save/commemorationday", r -> {
            Store.User u = st.user(r.param("fuserid"));
            Store.LoveHome h = home(st, u, r.param("lovehomeid"));
            Day d = h == null ? null : find(st, state, h, r.param("id"));
            if (d == null) {
                return fail(1, "纪念日不存在");
            }
            Day copy = new Day();
            String error = fill(copy, r);
            if (error != null) {
                return fail(1, error);
            }
            d.name = copy.name;
            d.dateType = copy.dateType;
            d.time = copy.time;
            d.restartAt = copy.restartAt;
            d.remind = copy.remind;
            return done("修改成功");
        });

        s.on("POST", "/lovers/del/commemorationday/{}", r -> {
            Day d = byId(state, r.p(0));
            if (d == null) {
                return fail(1, "纪念日不存在");
            }
            if (d.isofficial == 1) {
                return fail(1, "官方纪念日不能删除");
            }
            state.days.remove(d);
            return done("删除成功");
        });

        s.on("POST", "/lovers/set/commemorationdaytop/{}/{}/{}", r -> {
            Store.LoveHome h = st.homes.get(num(r.p(0)));
            Day d = h == null ? null : find(st, state, h, r.p(1));
            if (d == null) {
                return fail(1, "纪念日不存在");
            }
            int top = num(r.p(2)) == 1 ? 1 : 0;
            if (top == 1) {
                for (Day x : state.days) {
                    if (x.homeId == h.id) {
                        x.istop = 0;
                    }
                }
            }
            d.istop = top;
            return done(top == 1 ? "置顶成功" : "已取消置顶");
        });

        s.on("POST", "/lovers/upload/commemorationday/background/{}", r -> {
            Day d = byId(state, r.p(0));
            if (d == null) {
                return fail(1, "纪念日不存在");
            }
            d.backgroundPic = s.saveUpload(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("path", d.backgroundPic);
            return done("上传成功", m);
        });
    }

    /** The user's love home when the id names it. */
    private static Store.LoveHome home(Store st, Store.User u, String lovehomeid) {
        if (u == null || !String.valueOf(u.lovehomeid).equals(lovehomeid)) {
            return null;
        }
        return st.homes.get(u.lovehomeid);
    }

    /** The home's days; a new home starts with an official wedding day still to be dated. */
    private static List<Day> daysOf(Store st, State state, Store.LoveHome h) {
        if (!state.seeded.contains(h.id)) {
            state.seeded.add(h.id);
            Day wedding = new Day();
            wedding.id = st.nextId++;
            wedding.homeId = h.id;
            wedding.name = "结婚纪念日还有";
            wedding.restartAt = 2;
            wedding.isofficial = 1;
            state.days.add(wedding);
        }
        List<Day> list = new ArrayList<>();
        for (Day d : state.days) {
            if (d.homeId == h.id) {
                list.add(d);
            }
        }
        return list;
    }

    /** The head of the list: the day the couple got together, counted up. */
    private static Day together(Store.LoveHome h) {
        Day d = new Day();
        d.name = "我们在一起已经";
        d.time = LocalDate.parse(h.lovetime, DAY).atStartOfDay();
        d.isofficial = 1;
        return d;
    }

    /** A day by its id alone, for the calls that name no home. */
    private static Day byId(State state, String id) {
        for (Day x : state.days) {
            if (String.valueOf(x.id).equals(id)) {
                return x;
            }
        }
        return null;
    }

    private static Day find(Store st, State state, Store.LoveHome h, String id) {
        for (Day d : daysOf(st, state, h)) {
            if (String.valueOf(d.id).equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** Reads the form of a create or an edit; the message of the first thing missing, or null. */
    private static String fill(Day d, StubServer.Req r) {
        d.name = r.param("name").trim();
        if (d.name.isEmpty()) {
            return "请填写纪念日名字哦!";
        }
        d.time = parseTime(r.param("str_record_time"));
        if (d.time == null) {
            return "请选择纪念日的时间哦!";
        }
        d.dateType = r.num("date_type") == 2 ? 2 : 1;
        d.restartAt = r.num("restart_at") == 2 ? 2 : 1;
        d.remind = r.param("remind_type").isEmpty() ? "-1" : r.param("remind_type");
        return null;
    }

    /** "yyyy-M-d[ H:m:s]", as the pickers write it. */
    private static LocalDateTime parseTime(String text) {
        String[] parts = text.trim().split("[- :]");
        try {
            int[] v = new int[6];
            for (int i = 0; i < parts.length && i < 6; i++) {
                v[i] = Integer.parseInt(parts[i]);
            }
            return parts.length < 3 ? null : LocalDateTime.of(v[0], v[1], v[2], v[3], v[4], v[5]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 1: the date is behind ("已经"), 2: it is ahead ("还有"). */
    private static int state(Day d) {
        if (d.time == null) {
            return d.restartAt;
        }
        return d.restartAt == 1 && !d.time.toLocalDate().isAfter(LocalDate.now()) ? 1 : 2;
    }

    /** Days since the date (as the days together count everywhere), or days until the date or its next yearly return; 0 without a date. */
    private static int totalDays(Day d) {
        if (d.time == null) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        LocalDate date = d.time.toLocalDate();
        if (d.restartAt == 1) {
            return date.isAfter(today) ? (int) ChronoUnit.DAYS.between(today, date) : daysSince(date.toString());
        }
        return (int) ChronoUnit.DAYS.between(today, next(d, today));
    }

    /** The first return of the day on or after today: the same month and day, or for a lunar day the same lunar month and day. */
    private static LocalDate next(Day d, LocalDate today) {
        LocalDate date = d.time.toLocalDate();
        int[] lunar = d.dateType == 2 ? lunarOf(date) : null;
        for (int y = today.getYear() - 1; y <= today.getYear() + 1; y++) {
            LocalDate candidate;
            if (lunar != null) {
                int[] sol = LunarCalendar.lunarToSolar(y, lunar[0], lunar[1], false);
                candidate = LocalDate.of(sol[0], sol[1], sol[2]);
            } else {
                candidate = date.withYear(y);
            }
            if (!candidate.isBefore(today) && !candidate.isBefore(date)) {
                return candidate;
            }
        }
        return date.isAfter(today) ? date : today;
    }

    /** The lunar month and day of a solar date (leap months aside), or null. */
    static int[] lunarOf(LocalDate date) {
        for (int y = date.getYear(); y >= date.getYear() - 1; y--) {
            for (int m = 12; m >= 1; m--) {
                for (int day = 1; day <= 30; day++) {
                    int[] sol = LunarCalendar.lunarToSolar(y, m, day, false);
                    if (LocalDate.of(sol[0], sol[1], sol[2]).equals(date)) {
                        return new int[]{m, day};
                    }
                }
            }
        }
        return null;
    }

    private static List<String> reminds(Day d) {
        return Arrays.asList(d.remind.split(","));
    }

    private static Map<String, Object> info(Store st, Store.User u, Day d) {
        Store.User partner = st.partner(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("name", d.name);
        m.put("flogo", u.logo);
        m.put("tlogo", partner == null ? "" : partner.logo);
        m.put("nickname", partner == null ? "" : partner.nickname);
        m.put("date_type", d.dateType);
        m.put("str_record_time", d.time == null ? "" : d.time.format(DAY));
        m.put("restart_at", d.restartAt);
        m.put("target_day", d.time == null ? "" : (d.restartAt == 1 ? d.time.toLocalDate() : next(d, LocalDate.now())).format(DAY));
        m.put("total_days", totalDays(d));
        m.put("istop", d.istop);
        m.put("share_url", "");
        m.put("isofficial", d.isofficial);
        m.put("list", reminds(d));
        m.put("background_pic", d.backgroundPic);
        m.put("top_backgroud", d.backgroundPic);
        m.put("share_background_pic", d.backgroundPic);
        return m;
    }
}
