/* Part of the stand-in API server: the home screens (couple and single), backgrounds, decorations, explore. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.num;
import static stubserver.StubServer.done;
import static stubserver.StubServer.now;
import static stubserver.StubServer.age;
import static stubserver.StubServer.daysSince;

public class HomeApi {
    /** Backgrounds, decorations, home tools, explore rules and the home's part of the app config. */
    static final String CATALOGUE = "stubs/stubserver/home_catalogue.json";
    private static final Random RANDOM = new Random();

    /** The background and decoration of one home: a love home, or a single user's own home. */
    public static class Home {
        public int background;
        public String customPic = "";
        public int adorn;
    }

    /** A user's explore day: what is left of the quota, and who was found. */
    public static class Explore {
        public String day = "";
        public int used;
        public int extra;
        public int adsWatched;
        public final List<Integer> found = new ArrayList<>();
        /** Super follows (a plain follow is the shared Store.follows). */
        public final Set<Integer> superFollows = new HashSet<>();
    }

    /** The area's state; homes are keyed "h" + love home id, or "u" + user id for a single user. */
    public static class State {
        public final Map<String, Home> homes = new HashMap<>();
        public final Map<Integer, Explore> explore = new HashMap<>();
    }

    private static final Map<StubServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<StubServer, State>());

    /** The state a server's home area keeps (for a test to look at). */
    public static State state(StubServer s) {
        return STATES.get(s);
    }

    @SuppressWarnings("unchecked")
    static void register(final StubServer s) {
        final Store st = s.store;
        final State state = new State();
        STATES.put(s, state);
        // the share image that unlocks one's own background photo
        st.contentConfig.putAll((Map<String, Object>) resolvePics(s, catalogueObject("config").get("ContentConfig")));

        /************************ main screen start-up ************************/
        // daily activity and being online: the server records every request it answers with code 0 (Store.did)
        s.on("POST", "/user/nikkatsu", r -> st.user(r.param("userid")) == null ? fail(1, "用户不存在") : ok(""));
        s.on("POST", "/user/online/{}/{}", r -> st.user(r.p(0)) == null ? fail(1, "用户不存在") : ok(""));

        /************************ couple home ************************/
        s.on("GET", "/user/lovershome/count/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : catalogue("categories")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id"));
                m.put("count", st.badge(u.userid, intOf(c.get("id"))));
                list.add(m);
            }
            return enc(list);
        });
        // couple: /user/lovershome/{lovehomeid}/{userid}; single: /user/lovershome/{userid}/0
        s.on("GET", "/user/lovershome/{}/{}", r -> {
            boolean single = "0".equals(r.p(1));
            Store.User u = st.user(single ? r.p(0) : r.p(1));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Store.LoveHome h = single ? null : st.homes.get(u.lovehomeid);
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : catalogue("categories")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id"));
                m.put("name", c.get("name"));
                m.put("count", st.badge(u.userid, intOf(c.get("id"))));
                categories.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lovehomeid", u.lovehomeid);
            m.put("str_createtime", h == null ? "" : h.lovetime);
            m.put("days", h == null ? 0 : daysSince(h.lovetime));
            m.put("degree_intimacy", h == null ? 0 : h.intimacy);
            m.put("listHomeCategory", categories);
            if (single) {
                List<Store.User> others = singlesFor(st, u, u.sex);
                Collections.shuffle(others, RANDOM);
                List<Map<String, Object>> dusers = new ArrayList<>();
                for (int i = 0; i < others.size() && i < 3; i++) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("logo", others.get(i).logo);
                    dusers.add(d);
                }
                m.put("dusers", dusers);
            }
            return enc(m);
        });

        /************************ backgrounds and decorations ************************/
        s.on("GET", "/user/commontshare/pic/{}", r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Home home = home(state, r.p(0), u);
            Map<String, Object> bg = byId(catalogue("backgrounds"), home.background);
            Map<String, Object> adorn = byId(catalogue("decorations"), home.adorn);
            String pic = home.customPic.isEmpty() ? pic(s, bg) : home.customPic;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", home.customPic.isEmpty() ? home.background : 0);
            m.put("itemid", home.adorn);
            m.put("adorn_name", adorn == null ? "" : adorn.get("name"));
            m.put("home_background_pic", pic);
            m.put("start_up_pic", pic);
            // the chat's own background (set with type 3): the couple's, or a single user's
            Store.LoveHome lh = st.homes.get(u.lovehomeid);
            m.put("chat_background_pic", lh != null ? lh.chatBackground : u.chatBackground);
            m.put("text", "");
            return enc(m);
        });
        s.on("GET", "/user/backgroundadorn/{}/{}", r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(group(s, 1, "背景", catalogue("backgrounds"), st.vip(u)));
            groups.add(group(s, 2, "装饰", catalogue("decorations"), st.vip(u)));
            return enc(groups);
        });
        // /user/set/backgroundadorn/{lovehomeid}/{id}/{1 background | 2 decoration}/{userid}?isreset=0|1
        s.on("POST", "/user/set/backgroundadorn/{}/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(3));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Home home = home(state, r.p(0), u);
            int id = num(r.p(1));
            if ("1".equals(r.p(2))) {
                if (byId(catalogue("backgrounds"), id) == null) {
                    return fail(1, "背景不存在");
                }
                home.background = id;
                home.customPic = "";
                return done("设置成功");
            }
            if (byId(catalogue("decorations"), id) == null) {
                return fail(1, "装饰不存在");
            }
            if (r.num("isreset") == 1) {
                if (home.adorn == id) {
                    home.adorn = 0;
                }
                return done("取消成功");
            }
            if (st.vip(u) != 1) {
                return fail(1, "开通会员才能使用装饰");
            }
            home.adorn = id;
            return done("装饰成功");
        });
        // /user/upload/background/{lovehomeid}/{1 the home | 3 the chat}/{userid}: a photo of one's own as the background
        s.on("POST", "/user/upload/background/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(2));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            String url = s.saveUpload(r);
            if (!"3".equals(r.p(1))) {
                home(state, r.p(0), u).customPic = url;
            } else if (st.homes.containsKey(u.lovehomeid)) {
                st.homes.get(u.lovehomeid).chatBackground = url;
            } else {
                u.chatBackground = url;
            }
            return done("上传成功");
        });
        // the red packet is an ad: the stand-in has none
        s.on("GET", "/get/redbag/{}/{}", r -> fail(1, "暂无红包"));

        /************************ explore (single) ************************/
        s.on("GET", "/user/discovery/init/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> rules = catalogueObject("explore");
            Explore e = explore(state, u);
            boolean perfect = !u.logo.isEmpty() && !u.nickname.isEmpty() && !u.birthday.isEmpty();
            int cost = intOf(rules.get("goldCost"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", u.userid);
            m.put("logo", u.logo);
            m.put("gold_count", u.gold);
            m.put("gold_limit_count", cost);
            m.put("ispurchase", st.vip(u));
            m.put("isperfect", perfect ? 1 : 0);
            m.put("text", perfect ? "" : rules.get("perfectText"));
            m.put("surplus_count", surplus(st, e, u, rules));
            m.put("surplus_watchad_day_count", Math.max(0, intOf(rules.get("adPerDay")) - e.adsWatched));
            m.put("count_text", rules.get("countText"));
            m.put("gold_text", "探索次数已用完，花" + cost + "金币再探索一次？");
            m.put("ad_text", "看视频得探索次数");
            m.put("surplus_ad_text", "今天还可以看" + Math.max(0, intOf(rules.get("adPerDay")) - e.adsWatched) + "次");
            return enc(m);
        });
        // /user/discovery/{userid}/{own sex}: a random single of the other sex
        s.on("POST", "/user/discovery/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Explore e = explore(state, u);
            if (surplus(st, e, u, catalogueObject("explore")) <= 0) {
                return fail(1, "今天的探索次数已经用完了");
            }
            List<Store.User> others = singlesFor(st, u, r.p(1));
            if (others.isEmpty()) {
                return fail(22, "暂时没有发现新的人，稍后再来吧");
            }
            Store.User found = others.get(RANDOM.nextInt(others.size()));
            e.used++;
            e.found.remove(Integer.valueOf(found.userid));
            e.found.add(0, found.userid);
            return enc(exploreUser(st, u, found, e));
        });
        // /user/discovery/watchad/{userid}/{1 after a reward video | 2 for gold}: one more explore
        s.on("POST", "/user/discovery/watchad/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> rules = catalogueObject("explore");
            Explore e = explore(state, u);
            if ("1".equals(r.p(1))) {
                if (e.adsWatched >= intOf(rules.get("adPerDay"))) {
                    return fail(1, "今天看视频次数已经没有啦，去做任务吧");
                }
                e.adsWatched++;
            } else if (!st.addGold(u, -intOf(rules.get("goldCost")), "探索")) {
                return fail(100, "金币不足");
            }
            e.extra++;
            return done("获得1次探索机会");
        });
        // /user/discovery/follow/{0 follow | 1 super follow}/{userid}/{followed id}
        s.on("POST", "/user/discovery/follow/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.User other = st.user(r.p(2));
            if (u == null || other == null || other == u) {
                return fail(1, "用户不存在");
            }
            st.setFollow(u.userid, other.userid, true);
            if ("1".equals(r.p(0))) {
                explore(state, u).superFollows.add(other.userid);
            }
            return done("关注成功");
        });
        s.on("GET", "/user/my/discoveryed/list/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (st.vip(u) != 1) {
                return fail(1, "vip才能查看历史记录哦");
            }
            Explore e = explore(state, u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : e.found) {
                Store.User other = st.user(String.valueOf(id));
                if (other != null) {
                    list.add(exploreUser(st, u, other, e));
                }
            }
            return enc(list);
        });
    }

    /** Adds the home's part of the app config besides ContentConfig (the reward-video switch). */
    static void addConfig(StubServer s, Map<String, Object> config) {
        for (Map.Entry<String, Object> entry : catalogueObject("config").entrySet()) {
            if (!"ContentConfig".equals(entry.getKey())) {
                config.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The catalogue's pictures are small plain pictures of the item's colour (rrggbb), served from the server's files. */
    static String picUrl(StubServer s, String color) {
        File f = new File(s.files, "home_" + color + ".png");
        if (!f.exists()) {
            BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode("#" + color).getRGB();
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            try {
                ImageIO.write(image, "png", f);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return s.baseUrl() + "/files/" + f.getName();
    }

    /************************************ helpers ************************************/

    @SuppressWarnings("unchecked")
    private static Object resolvePics(StubServer s, Object value) {
        if (value instanceof String && ((String) value).startsWith("pic:")) {
            return picUrl(s, ((String) value).substring(4));
        }
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                m.put(e.getKey(), resolvePics(s, e.getValue()));
            }
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                l.add(resolvePics(s, o));
            }
            return l;
        }
        return value;
    }

    private static Map<String, Object> readCatalogue() {
        try {
            String json = new String(Files.readAllBytes(new File(CATALOGUE).toPath()), StandardCharsets.UTF_8);
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + CATALOGUE, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> catalogue(String key) {
        return (List<Map<String, Object>>) readCatalogue().get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> catalogueObject(String key) {
        return (Map<String, Object>) readCatalogue().get(key);
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> m : list) {
            if (intOf(m.get("id")) == id) {
                return m;
            }
        }
        return null;
    }

    private static String pic(StubServer s, Map<String, Object> item) {
        return item == null ? "" : picUrl(s, String.valueOf(item.get("color")));
    }

    /** One tab of the background popup; isvip tells whether this user may use VIP items. */
    private static Map<String, Object> group(StubServer s, int type, String desc, List<Map<String, Object>> items, int vip) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", intOf(item.get("id")));
            m.put("name", item.get("name"));
            m.put("pic", pic(s, item));
            m.put("gifPic", pic(s, item));
            m.put("isvip", vip);
            list.add(m);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", type);
        g.put("type_desc", desc);
        g.put("listHomeBackgroundAndAdorn", list);
        return g;
    }

    /** A love home's background is shared by the two; a single user has one of his own. */
    private static Home home(State state, String lovehomeid, Store.User u) {
        String key = u.lovehomeid > 0 && String.valueOf(u.lovehomeid).equals(lovehomeid) ? "h" + u.lovehomeid : "u" + u.userid;
        Home h = state.homes.get(key);
        if (h == null) {
            h = new Home();
            h.background = intOf(readCatalogue().get("defaultBackground"));
            state.homes.put(key, h);
        }
        return h;
    }

    static Explore explore(State state, Store.User u) {
        Explore e = state.explore.get(u.userid);
        if (e == null) {
            e = new Explore();
            state.explore.put(u.userid, e);
        }
        if (!today().equals(e.day)) {
            e.day = today();
            e.used = 0;
            e.extra = 0;
            e.adsWatched = 0;
        }
        return e;
    }

    private static int surplus(Store st, Explore e, Store.User u, Map<String, Object> rules) {
        int perDay = intOf(rules.get(st.vip(u) == 1 ? "vipPerDay" : "freePerDay"));
        return Math.max(0, perDay + e.extra - e.used);
    }

    /** Singles with a complete profile, not u, of the sex other than the given one (any sex when it is not 1 or 2). */
    private static List<Store.User> singlesFor(Store st, Store.User u, String sex) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User o : st.users) {
            if (o != u && o.complete && o.lovehomeid == 0 && !o.birthday.isEmpty()
                    && (!("1".equals(sex) || "2".equals(sex)) || !sex.equals(o.sex))) {
                list.add(o);
            }
        }
        return list;
    }

    /** The card of a user found (explore, shake): the place is where o's app last said it was. */
    static Map<String, Object> exploreUser(Store st, Store.User u, Store.User o, Explore e) {
        Store.Place place = st.place(o.userid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.userid);
        m.put("nickname", o.nickname);
        m.put("logo", o.logo);
        m.put("blogo", o.logo);
        m.put("age", age(o.birthday));
        m.put("sex", num(o.sex));
        m.put("str_childbirth", o.birthday);
        m.put("province", place == null ? "" : place.province);
        m.put("city", place == null ? "" : place.city);
        m.put("isreal", o.isreal);
        m.put("ispurchase", st.vip(o));
        m.put("attention", st.isFollowing(u.userid, o.userid) ? 1 : 0);
        m.put("attentionSuper", e.superFollows.contains(o.userid) ? 1 : 0);
        return m;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : num(String.valueOf(o));
    }
}
