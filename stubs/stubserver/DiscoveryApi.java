/* Part of the stand-in API server: discovery: wishes, wake-up, activity record, love record, shake. */
package stubserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.now;
import static stubserver.StubServer.imageSize;

class DiscoveryApi {
    /** Gold a month of the partner's activity record costs. */
    static final int ACTIVE_RECORD_GOLD = 30;
    /** Gold to hang a wish on the square's tree. */
    static final int SQUARE_GOLD = 10;
    /** Places on the square's tree. */
    static final int SQUARE_PLACES = 11;
    static final int SHAKES_A_DAY = 3;

    static class Desire {
        int id;
        int lovehomeid;
        int userid;
        String contents;
        String pic;
        int width;
        int height;
        String createtime;
        int iscomplete;
        /** On the square's tree until then (24 hours). */
        long squareUntil;
    }

    static class Sleep {
        int state;
        String time = "";
    }

    static class State {
        final List<Desire> desires = new ArrayList<>();
        final Map<Integer, Sleep> sleep = new HashMap<>();
        final Map<Integer, String> activeRecordPaidMonth = new HashMap<>();
        final Map<String, Integer> shakes = new HashMap<>();
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final State state = new State();
        final Random random = new Random();
        st.contentConfig.put("desireTreeGold", SQUARE_GOLD);
        st.counters.put("desire", u -> (int) state.desires.stream().filter(d -> d.lovehomeid == u.lovehomeid).count());
        st.contentConfig.put("discoveryLoveTestSwitch", 1);
        st.contentConfig.put("loveTestName", "爱情测试");
        st.contentConfig.put("loveTestImage", HomeApi.picUrl(s, "ffb6c1"));
        st.contentConfig.put("loveTest", s.baseUrl() + "/page/lovetest");
        st.contentConfig.put("discoveryFeelSwitch", 1);
        st.contentConfig.put("discoveryFeelTestHint", "测一测你的情感状态");
        st.contentConfig.put("feelingTest", s.baseUrl() + "/page/feeltest");
        st.contentConfig.put("shakeDefaultManReply", "小哥哥你好，很高兴认识你～");
        st.contentConfig.put("shakeDefaultWomanReply", "小姐姐你好，很高兴认识你～");
        s.on("GET", "/page/lovetest", r -> "<html><body><h3>爱情测试</h3><p>测一测你们有多合拍</p></body></html>");
        s.on("GET", "/page/feeltest", r -> "<html><body><h3>情感测试</h3><p>测一测你的情感状态</p></body></html>");

        /*********************************** 愿望 ***********************************/
        s.on("GET", "/lovers/desire/{}/{}/{}/{}/{}/{}", r -> {
            int home = Integer.parseInt(r.p(0));
            int which = Integer.parseInt(r.p(2));
            int page = Integer.parseInt(r.p(4));
            int size = Integer.parseInt(r.p(5));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.desires.size() - 1; i >= 0; i--) {
                Desire d = state.desires.get(i);
                if (d.lovehomeid == home && (which == 2 || d.iscomplete == which)) {
                    rows.add(desireRow(st, d));
                }
            }
            int from = Math.min(rows.size(), (page - 1) * size);
            if (from == rows.size()) {
                return fail(1, "暂无数据");
            }
            return enc(rows.subList(from, Math.min(rows.size(), from + size)));
        });
        s.on("POST", "/lovers/upload/desirepic/{}", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("code", 0);
            m.put("msg", "");
            String url = s.saveUpload(r);
            int[] size = imageSize(new File(s.files, url.substring(url.lastIndexOf('/') + 1)));
            m.put("path", url);
            m.put("width", size[0]);
            m.put("height", size[1]);
            return enc(m);
        });
        s.on("POST", "/lovers/add/desire", r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null || u.lovehomeid == 0) {
                return fail(1, "请先绑定另一半");
            }
            boolean square = "1".equals(r.param("ispublish_vowspuare"));
            if (square && squareTaken(st, state) >= SQUARE_PLACES) {
                return fail(1, "许愿树上没有空位置啦！");
            }
            if (square && !st.addGold(u, -SQUARE_GOLD, "许愿到广场")) {
                return fail(100, "金币不足");
            }
            Desire d = new Desire();
            d.id = st.nextId++;
            d.lovehomeid = u.lovehomeid;
            d.userid = u.userid;
            d.contents = r.param("contents");
            d.pic = r.param("pic");
            d.width = r.num("width");
            d.height = r.num("height");
            d.createtime = now();
            d.squareUntil = square ? System.currentTimeMillis() + 24 * 3600 * 1000L : 0;
            state.desires.add(d);
            st.loveEvent(u.lovehomeid, "许下愿望", d.contents);
            return ok("许愿成功");
        });
        s.on("POST", "/lovers/update/desire", r -> {
            Desire d = desire(state, r.param("id"));
            if (d == null) {
                return fail(1, "愿望不存在");
            }
            d.contents = r.param("contents");
            d.pic = r.param("pic");
            d.width = r.num("width");
            d.height = r.num("height");
            return ok("修改成功");
        });
        s.on("POST", "/lovers/desire/complete/{}", r -> {
            Desire d = desire(state, r.p(0));
            if (d == null) {
                return fail(1, "愿望不存在");
            }
            d.iscomplete = 1;
            st.loveEvent(d.lovehomeid, "完成愿望", d.contents);
            return ok("愿望已完成");
        });
        s.on("POST", "/lovers/del/desire/{}", r -> {
            Desire d = desire(state, r.p(0));
            if (d == null) {
                return fail(1, "愿望不存在");
            }
            state.desires.remove(d);
            return ok("删除成功");
        });
        s.on("GET", "/user/vowsquare/{}", r -> {
            Store.User me = st.user(r.p(0));
            List<Map<String, Object>> tree = new ArrayList<>();
            for (Desire d : state.desires) {
                if (onSquare(d) && tree.size() < SQUARE_PLACES) {
                    Store.LoveHome h = st.homes.get(d.lovehomeid);
                    Store.User f = h == null ? null : st.user(String.valueOf(h.user1));
                    Store.User t = h == null ? null : st.user(String.valueOf(h.user2));
                    Map<String, Object> msg = new LinkedHashMap<>();
                    msg.put("lovehomeid", d.lovehomeid);
                    msg.put("contents", d.contents);
                    msg.put("flogo", f == null ? "" : f.logo);
                    msg.put("tlogo", t == null ? "" : t.logo);
                    msg.put("fnickname", f == null ? "" : f.nickname);
                    msg.put("tnickname", t == null ? "" : t.nickname);
                    msg.put("love_count", st.count("blessing", f));
                    msg.put("isblessing", me != null && st.blessedToday.test(me.lovehomeid, d.lovehomeid) ? 1 : 0);
                    Map<String, Object> row = new HashMap<>();
                    row.put("vowLoverMsg", msg);
                    row.put("colorType", tree.size() % 3 + 1);
                    tree.add(row);
                }
            }
            while (tree.size() < SQUARE_PLACES) {
                tree.add(new HashMap<String, Object>());
            }
            return enc(tree);
        });

        /*********************************** 叫醒 ***********************************/
        s.on("GET", "/lovers/wakerecord/{}/{}", r -> {
            Store.User me = st.user(r.p(1));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            Store.User him = st.partner(me);
            Sleep mine = sleep(state, me.userid);
            Sleep his = him == null ? new Sleep() : sleep(state, him.userid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", me.lovehomeid);
            m.put("mylogo", me.logo);
            m.put("hislogo", him == null ? "" : him.logo);
            m.put("solar_calendar", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
            m.put("lunar_calendar", lunar(LocalDate.now()));
            m.put("my_sleep_state", mine.state);
            m.put("his_sleep_state", his.state);
            m.put("my_strsleep_time", mine.time);
            m.put("his_strsleep_time", his.time);
            m.put("background_pic", "");
            List<Map<String, Object>> weather = new ArrayList<>();
            for (Store.User x : new Store.User[]{me, him}) {
                Store.Place p = x == null ? null : st.place(x.userid);
                Map<String, Object> w = new HashMap<>();
                w.put("city", p == null ? "" : p.city);
                w.put("temperature", "");
                weather.add(w);
            }
            m.put("listWeather", weather);
            return enc(m);
        });
        s.on("POST", "/lovers/set/wakestate/{}/{}/{}", r -> {
            Store.User me = st.user(r.p(1));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            Sleep mine = sleep(state, me.userid);
            mine.state = Integer.parseInt(r.p(2));
            mine.time = now();
            st.loveEvent(me.lovehomeid, (me.nickname + (mine.state == 1 ? "睡觉了" : "起床了")), mine.time);
            return ok(mine.state == 1 ? "晚安" : "早安");
        });

        /*********************************** 活跃记录 ***********************************/
        s.on("GET", "/lovers/openingactivehome/{}/{}", r -> {
            Store.User me = st.user(r.p(1));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            Store.User him = st.partner(me);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isopenPositionAuthority", paid(state, me) ? 1 : 0);
            m.put("logo", him == null ? "" : him.logo);
            m.put("desc", "查看TA的活跃记录");
            m.put("gold", ACTIVE_RECORD_GOLD);
            return enc(m);
        });
        s.on("POST", "/lovers/positionvip/{}", r -> {
            Store.User me = st.user(r.p(0));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            if (paid(state, me)) {
                return ok("已开通");
            }
            if (!st.addGold(me, -ACTIVE_RECORD_GOLD, "开通活跃记录")) {
                return fail(100, "金币不足");
            }
            state.activeRecordPaidMonth.put(me.userid, new SimpleDateFormat("yyyy-MM").format(new Date()));
            return ok("开通成功");
        });
        s.on("GET", "/lovers/activerecord/{}/{}", r -> {
            Store.User me = st.user(r.p(1));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            Store.User him = st.partner(me);
            Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
            if (him != null && paid(state, me)) {
                List<Store.Place> places = new ArrayList<>(st.places);
                Collections.reverse(places);
                for (Store.Place p : places) {
                    if (p.userid == him.userid) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("logo", him.logo);
                        row.put("nickname", him.nickname);
                        row.put("street", p.street);
                        row.put("strcreatetime", p.time.substring(11, 16));
                        String day = p.time.substring(0, 10);
                        if (!byDate.containsKey(day)) {
                            byDate.put(day, new ArrayList<Map<String, Object>>());
                        }
                        byDate.get(day).add(row);
                    }
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDate.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("date", e.getKey());
                g.put("listActiveRecord", e.getValue());
                groups.add(g);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isopen_authority", him != null && locationOpen(st, him) ? 1 : 0);
            m.put("listAciveRecordGroup", groups);
            return enc(m);
        });

        s.on("POST", "/user/loginaddress", r -> {
            Store.User me = st.user(r.param("userid"));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            Store.Place p = new Store.Place();
            p.userid = me.userid;
            p.province = r.param("province");
            p.city = r.param("city");
            p.street = r.param("street");
            p.isopen = r.num("isopen");
            p.time = now();
            st.places.add(p);
            return ok("");
        });

        /*********************************** 摇一摇 ***********************************/
        s.onFallback("GET", "/user/discovery/init/{}", r -> ok(""));
        s.on("POST", "/user/shake/{}/{}", r -> {
            Store.User me = st.user(r.p(0));
            if (me == null) {
                return fail(1, "用户不存在");
            }
            String key = me.userid + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int used = state.shakes.containsKey(key) ? state.shakes.get(key) : 0;
            if (used >= SHAKES_A_DAY && st.vip(me) == 0) {
                return fail(22, "今天的摇一摇次数用完了，明天再来吧");
            }
            List<Store.User> found = new ArrayList<>();
            for (Store.User u : st.users) {
                if (u != me && u.issingle == 1 && u.complete && !u.sex.equals(me.sex)) {
                    found.add(u);
                }
            }
            if (found.isEmpty()) {
                return fail(22, "附近暂时没有人，稍后再试试");
            }
            state.shakes.put(key, used + 1);
            Store.User u = found.get(random.nextInt(found.size()));
            return enc(HomeApi.exploreUser(st, me, u, HomeApi.explore(HomeApi.state(s), me)));
        });
    }

    private static Map<String, Object> desireRow(Store st, Desire d) {
        Store.User u = st.user(String.valueOf(d.userid));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("logo", u == null ? "" : u.logo);
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("pic", d.pic);
        m.put("originalPic", d.pic);
        m.put("width", d.width);
        m.put("height", d.height);
        m.put("contents", d.contents);
        m.put("strCreatetime", d.createtime.substring(0, 10));
        m.put("iscomplete", d.iscomplete);
        return m;
    }

    private static Desire desire(State state, String id) {
        for (Desire d : state.desires) {
            if (String.valueOf(d.id).equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static int squareTaken(Store st, State state) {
        int n = 0;
        for (Desire d : state.desires) {
            if (onSquare(d)) {
                n++;
            }
        }
        return n;
    }

    private static boolean onSquare(Desire d) {
        return d.squareUntil > System.currentTimeMillis();
    }

    private static Sleep sleep(State state, int userid) {
        if (!state.sleep.containsKey(userid)) {
            state.sleep.put(userid, new Sleep());
        }
        return state.sleep.get(userid);
    }

    private static boolean paid(State state, Store.User u) {
        return new SimpleDateFormat("yyyy-MM").format(new Date()).equals(state.activeRecordPaidMonth.get(u.userid));
    }

    private static boolean locationOpen(Store st, Store.User u) {
        Store.Place p = st.place(u.userid);
        return p != null && p.isopen == 1;
    }

    /** A day of the lunar calendar as "农历三月初五" (leap months aside: "" then). */
    private static String lunar(LocalDate day) {
        int[] md = CommemorationApi.lunarOf(day);
        if (md == null) {
            return "";
        }
        String n = "一二三四五六七八九十";
        String month = md[0] == 1 ? "正" : md[0] == 11 ? "冬" : md[0] == 12 ? "腊" : n.substring(md[0] - 1, md[0]);
        int d = md[1];
        String date = d <= 10 ? "初" + n.charAt(d - 1) : d < 20 ? "十" + n.charAt(d - 11) : d == 20 ? "二十"
                : d < 30 ? "廿" + n.charAt(d - 21) : "三十";
        return "农历" + month + "月" + date;
    }
}
