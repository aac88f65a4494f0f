/* Part of the stand-in API server: the love tree (watering, water drops and coins, props from
 * tree_props.json, records, stealing water from other couples). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DakaApi.okMsg;
import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;

class TreeApi {

    /** Experience one watering gives; the water it takes (30g on a withered tree, which gains nothing). */
    static final int WATERING_EXPERIENCE = 10;
    static final int WATERING_COST = 10;
    static final int WITHERED_WATERING_COST = 30;
    /** Code 102: the tree was watered less than this ago. */
    static final long WATERING_GAP_MS = 60 * 1000;
    static final long WITHER_AFTER_MS = 3L * 24 * 3600 * 1000;
    static final long DROP_EVERY_MS = 3600 * 1000;
    static final int[] DROP_WEIGHTS = {5, 8, 10};
    static final int MAX_DROPS = 3;
    static final int MAX_COINS = 5;
    static final int GOLD_PER_COIN = 5;
    static final int MAX_LEVEL = 10;
    static final int START_WATER = 100;
    static final int STEALS_PER_DAY = 3;

    static class Tree {
        int id;
        int lovehomeid;
        String name = "小树";
        int levels = 1;
        int experience;
        int coins = 2;
        final List<Integer> drops = new ArrayList<>();
        int dropsMade;
        long dropAt;
        /** Last watering of either partner (0: never). */
        long lastWater;
        /** Last care that keeps the tree green: planting, watering a green tree, the revival water. */
        long cared;

        int total() {
            return 50 * levels;
        }

        boolean withered(long now) {
            return now - cared > WITHER_AFTER_MS;
        }

        /** Adds experience, levelling up as often as it reaches the level's total. */
        void grow(int exp) {
            experience += exp;
            while (levels < MAX_LEVEL && experience >= total()) {
                experience -= total();
                levels++;
            }
            if (levels == MAX_LEVEL) {
                experience = Math.min(experience, total());
            }
        }

        /** A new drop grows every hour while fewer than three hang on the tree. */
        void growDrops(long now) {
            if (drops.size() >= MAX_DROPS) {
                dropAt = now + DROP_EVERY_MS;
            }
            while (drops.size() < MAX_DROPS && now >= dropAt) {
                drops.add(DROP_WEIGHTS[dropsMade++ % DROP_WEIGHTS.length]);
                dropAt += DROP_EVERY_MS;
            }
        }
    }

    static class Prop {
        int id;
        String name;
        int gold;
        int experience;
        int water;
        boolean revive;
        int isspecial;
        String effect;
    }

    static class Record {
        int lovehomeid;
        int userid;
        String contents;
        long time;
    }

    static class Theft {
        int fromLovehomeid;
        int fromUserid;
        int lovehomeid;
        int energy;
        long time;
    }

    /** Every home's tree, every user's water and backpack, the records. */
    static class Trees {
        final Map<Integer, Tree> trees = new HashMap<>();
        final Map<Integer, Integer> water = new HashMap<>();
        final Map<Integer, Map<Integer, Integer>> backpacks = new HashMap<>();
        final List<Record> records = new ArrayList<>();
        final List<Theft> thefts = new ArrayList<>();
        final List<Prop> props = new ArrayList<>();

        Tree tree(Store st, int lovehomeid) {
            Tree t = trees.get(lovehomeid);
            if (t == null) {
                t = new Tree();
                t.id = st.nextId++;
                t.lovehomeid = lovehomeid;
                t.cared = System.currentTimeMillis();
                while (t.drops.size() < MAX_DROPS) {
                    t.drops.add(DROP_WEIGHTS[t.dropsMade++ % DROP_WEIGHTS.length]);
                }
                trees.put(lovehomeid, t);
            }
            t.growDrops(System.currentTimeMillis());
            return t;
        }

        int water(Store.User u) {
            Integer w = water.get(u.userid);
            return w == null ? START_WATER : w;
        }

        void addWater(Store.User u, int delta) {
            water.put(u.userid, water(u) + delta);
        }

        Map<Integer, Integer> backpack(Store.User u) {
            Map<Integer, Integer> b = backpacks.get(u.userid);
            if (b == null) {
                b = new LinkedHashMap<>();
                backpacks.put(u.userid, b);
            }
            return b;
        }

        Prop prop(String id) {
            for (Prop p : props) {
                if (String.valueOf(p.id).equals(id)) {
                    return p;
                }
            }
            return null;
        }

        void record(Store.User u, String contents) {
            Record r = new Record();
            r.lovehomeid = u.lovehomeid;
            r.userid = u.userid;
            r.contents = contents;
            r.time = System.currentTimeMillis();
            records.add(r);
        }

        int stealsToday(Store.User u) {
            String today = day(System.currentTimeMillis());
            int n = 0;
            for (Theft t : thefts) {
                if (t.fromUserid == u.userid && day(t.time).equals(today)) {
                    n++;
                }
            }
            return n;
        }
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static String clock(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    private static void loadProps(List<Prop> into) {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/stubserver/tree_props.json")), StandardCharsets.UTF_8);
            JsonArray list = JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("props");
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                Prop p = new Prop();
                p.id = o.get("id").getAsInt();
                p.name = o.get("name").getAsString();
                p.gold = o.get("gold").getAsInt();
                p.experience = o.has("experience") ? o.get("experience").getAsInt() : 0;
                p.water = o.has("water") ? o.get("water").getAsInt() : 0;
                p.revive = o.has("revive") && o.get("revive").getAsBoolean();
                p.isspecial = o.has("isspecial") ? o.get("isspecial").getAsInt() : 0;
                p.effect = o.get("effect").getAsString();
                into.add(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubs/stubserver/tree_props.json", e);
        }
    }

    /** The user and the love home named by a request, or null when they do not belong together. */
    private static Store.User member(Store st, String lovehomeid, String userid) {
        Store.User u = st.user(userid);
        if (u == null || u.lovehomeid == 0 || !String.valueOf(u.lovehomeid).equals(lovehomeid)) {
            return null;
        }
        return u;
    }

    private static Map<String, Object> treeInfo(StubServer s, Store st, Trees d, Tree t, Store.User viewer) {
        long now = System.currentTimeMillis();
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("id", t.id);
        tree.put("treeid", t.id);
        tree.put("pic", "");
        tree.put("name", t.name);
        tree.put("listWeight", new ArrayList<>(t.drops));
        tree.put("total_experience", t.total());
        tree.put("current_experience", t.experience);
        tree.put("isMaximum", t.levels >= MAX_LEVEL ? 1 : 0);
        tree.put("random_gold", t.coins);
        tree.put("levels", t.levels);
        tree.put("iswithered", t.withered(now) ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("background_pic", "");
        long since = now - t.lastWater;
        data.put("countdown_second", t.lastWater > 0 && since < WATERING_GAP_MS ? (int) Math.max(1, since / 1000) : 0);
        data.put("rule_html", s.baseUrl() + "/page/treerule");
        data.put("loverTree", tree);
        if (viewer != null) {
            data.put("user_energy", d.water(viewer) + "g");
            data.put("today_stealWate_count", STEALS_PER_DAY - d.stealsToday(viewer));
        }
        Store.LoveHome h = st.homes.get(t.lovehomeid);
        List<String> logos = new ArrayList<>();
        if (h != null) {
            for (int id : new int[]{h.user1, h.user2}) {
                Store.User u = st.user(String.valueOf(id));
                if (u != null) {
                    logos.add(u.logo);
                }
            }
        }
        data.put("listLogo", logos);
        data.put("degree_intimacy", h == null ? 0 : h.intimacy);
        return data;
    }

    /** One page (1-based) of items, grouped by day as {time, key: [...]}, newest first. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> newestFirst, List<Long> times, String key, int page, int size) {
        List<Map<String, Object>> groups = new ArrayList<>();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(newestFirst.size(), from + size); i++) {
            String day = day(times.get(i));
            Map<String, Object> g = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            if (g == null || !day.equals(g.get("time"))) {
                g = new LinkedHashMap<>();
                g.put("time", day);
                g.put(key, new ArrayList<Map<String, Object>>());
                groups.add(g);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) g.get(key);
            items.add(newestFirst.get(i));
        }
        return groups;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final Trees d = new Trees();
        loadProps(d.props);

        s.on("GET", "/page/treerule", r -> "<html><body><h3>小树规则</h3><p>每次浇水用" + WATERING_COST + "g水，小树经验+"
                + WATERING_EXPERIENCE + "；浇水后" + (WATERING_GAP_MS / 1000) + "秒内不能再浇。每小时长出一颗水滴，最多"
                + MAX_DROPS + "颗；每颗金币" + GOLD_PER_COIN + "金币。三天不浇水小树会枯萎，枯萎时浇水用"
                + WITHERED_WATERING_COST + "g水，需要起死回生水救活。每天最多偷水" + STEALS_PER_DAY + "次。</p></body></html>");

        s.on("GET", "/lovers/lovertree/info/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            if (u == null) {
                return fail(1, "请先绑定另一半");
            }
            return enc(treeInfo(s, st, d, d.tree(st, u.lovehomeid), u));
        });

        s.on("POST", "/lovers/watering/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            Tree t = u == null ? null : d.tree(st, u.lovehomeid);
            if (t == null || !String.valueOf(t.id).equals(r.p(2))) {
                return fail(1, "小树不存在");
            }
            long now = System.currentTimeMillis();
            if (now - t.lastWater < WATERING_GAP_MS) {
                return fail(102, "TA正在浇水哦，稍后再来吧");
            }
            boolean withered = t.withered(now);
            int cost = withered ? WITHERED_WATERING_COST : WATERING_COST;
            if (d.water(u) < cost) {
                return fail(1, "水不够了，去收集水滴吧");
            }
            d.addWater(u, -cost);
            t.lastWater = now;
            if (!withered) {
                t.cared = now;
                t.grow(WATERING_EXPERIENCE);
                t.coins = Math.min(MAX_COINS, t.coins + 1);
            }
            d.record(u, "浇水" + cost + "g");
            return okMsg("浇水成功", "");
        });

        s.on("POST", "/lovers/collect/energy/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            if (u == null) {
                return fail(1, "请先绑定另一半");
            }
            Tree t = d.tree(st, u.lovehomeid);
            int energy = parse(r.p(2));
            if (!t.drops.remove(Integer.valueOf(energy))) {
                return fail(1, "水滴已经被收走了");
            }
            d.addWater(u, energy);
            return okMsg("收集了" + energy + "g水", "");
        });

        s.on("POST", "/lovers/collect/gold/{}/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            Tree t = u == null ? null : d.tree(st, u.lovehomeid);
            if (t == null || !String.valueOf(t.id).equals(r.p(2))) {
                return fail(1, "小树不存在");
            }
            int count = Math.max(1, parse(r.p(3)));
            if (t.coins < count) {
                return fail(1, "金币已经被收走了");
            }
            t.coins -= count;
            st.addGold(u, count * GOLD_PER_COIN, "恋爱树收集金币");
            return okMsg("金币+" + count * GOLD_PER_COIN, "");
        });

        s.on("POST", "/lovers/update/treename/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            Tree t = u == null ? null : d.tree(st, u.lovehomeid);
            if (t == null || !String.valueOf(t.id).equals(r.p(2))) {
                return fail(1, "小树不存在");
            }
            String name = r.param("name").trim();
            if (name.isEmpty()) {
                return fail(1, "请填写小树的昵称");
            }
            if (name.length() > 5) {
                return fail(1, "小树的昵称最多5个字");
            }
            t.name = name;
            return okMsg("修改成功", "");
        });

        s.on("GET", "/lovers/proplist/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Prop p : d.props) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("name", p.name);
                m.put("effect", p.effect);
                m.put("pic", "");
                m.put("gold", p.gold);
                m.put("isspecial", p.isspecial);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listProp", list);
            data.put("user_gold", u.gold);
            return enc(data);
        });

        s.on("POST", "/lovers/buyprop/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            Prop p = d.prop(r.p(1));
            int count = parse(r.p(2));
            if (u == null || p == null) {
                return fail(1, "道具不存在");
            }
            if (count < 1) {
                return fail(1, "请选择购买数量");
            }
            if (!st.addGold(u, -p.gold * count, "购买道具" + p.name + "×" + count)) {
                return fail(1, "金币不足");
            }
            Map<Integer, Integer> b = d.backpack(u);
            b.put(p.id, (b.containsKey(p.id) ? b.get(p.id) : 0) + count);
            return okMsg("购买成功，已放入背包", "");
        });

        s.on("GET", "/lovers/userknapsack/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : d.backpack(u).entrySet()) {
                Prop p = d.prop(String.valueOf(e.getKey()));
                if (e.getValue() > 0) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("itemid", p.id);
                    m.put("name", p.name);
                    m.put("effect", p.effect);
                    m.put("pic", "");
                    m.put("count", e.getValue());
                    list.add(m);
                }
            }
            return enc(list);
        });

        s.on("POST", "/lovers/useprop/{}/{}/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            Tree t = u == null ? null : d.tree(st, u.lovehomeid);
            Prop p = d.prop(r.p(3));
            int count = parse(r.p(4));
            if (t == null || !String.valueOf(t.id).equals(r.p(2)) || p == null) {
                return fail(1, "道具不存在");
            }
            Map<Integer, Integer> b = d.backpack(u);
            int have = b.containsKey(p.id) ? b.get(p.id) : 0;
            if (count < 1 || have < count) {
                return fail(1, "道具数量不足");
            }
            long now = System.currentTimeMillis();
            if (p.revive && !t.withered(now)) {
                return fail(1, "小树很健康，不需要" + p.name);
            }
            if (p.experience > 0 && t.withered(now)) {
                return fail(1, "小树枯萎了，先用起死回生水救活它吧");
            }
            b.put(p.id, have - count);
            if (p.revive) {
                t.cared = now;
            }
            t.grow(p.experience * count);
            d.addWater(u, p.water * count);
            d.record(u, "使用了" + p.name + "×" + count);
            return okMsg("使用成功，" + p.effect, "");
        });

        s.on("GET", "/lovers/watering/record/{}/{}/{}/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            if (u == null) {
                return fail(1, "请先绑定另一半");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            for (Record rec : d.records) {
                if (rec.lovehomeid == u.lovehomeid) {
                    Store.User who = st.user(String.valueOf(rec.userid));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("logo", who.logo);
                    m.put("nickname", who.nickname);
                    m.put("contents", rec.contents);
                    m.put("strCreatetime", clock(rec.time));
                    items.add(0, m);
                    times.add(0, rec.time);
                }
            }
            return enc(page(items, times, "listWateringRecordLog", parse(r.p(4)), parse(r.p(5))));
        });

        s.on("GET", "/lovers/stealwateer/recordlist/{}/{}/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            if (u == null) {
                return fail(1, "请先绑定另一半");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            for (Theft th : d.thefts) {
                if (th.lovehomeid == u.lovehomeid) {
                    Store.User thief = st.user(String.valueOf(th.fromUserid));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("flogo", thief.logo);
                    m.put("fnickname", thief.nickname);
                    m.put("contents", "偷走了" + th.energy + "g水");
                    m.put("strCreatetime", clock(th.time));
                    m.put("flovehomeid", th.fromLovehomeid);
                    m.put("fuserid", th.fromUserid);
                    items.add(0, m);
                    times.add(0, th.time);
                }
            }
            return enc(page(items, times, "listStealWaterRecord", parse(r.p(2)), parse(r.p(3))));
        });

        // Other couples: one partner of each other love home.
        s.on("GET", "/lovers/stealwater/userlist/{}/{}", r -> {
            Store.User u = member(st, r.p(0), r.p(1));
            if (u == null) {
                return fail(1, "请先绑定另一半");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.LoveHome h : st.homes.values()) {
                Store.User other = st.user(String.valueOf(h.user1));
                if (h.id != u.lovehomeid && other != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("lovehomeid", h.id);
                    m.put("userid", other.userid);
                    m.put("logo", other.logo);
                    list.add(m);
                }
            }
            return enc(list);
        });

        s.on("GET", "/lovers/stealwate/info/{}/{}", r -> {
            Store.User owner = member(st, r.p(0), r.p(1));
            if (owner == null) {
                return fail(1, "TA们的小树不见了");
            }
            return enc(treeInfo(s, st, d, d.tree(st, owner.lovehomeid), null));
        });

        s.on("POST", "/lovers/stealwate", r -> {
            Store.User thief = member(st, r.param("lovehomeid"), r.param("fuserid"));
            Store.User owner = member(st, r.param("tlovehomeid"), r.param("tuserid"));
            if (thief == null || owner == null) {
                return fail(1, "TA们的小树不见了");
            }
            if (thief.lovehomeid == owner.lovehomeid) {
                return fail(1, "不能偷自己家的水哦");
            }
            if (d.stealsToday(thief) >= STEALS_PER_DAY) {
                return fail(1, "今天已经偷了" + STEALS_PER_DAY + "次水，明天再来吧");
            }
            Tree t = d.tree(st, owner.lovehomeid);
            int energy = r.num("energy");
            if (!t.drops.remove(Integer.valueOf(energy))) {
                return fail(1, "水滴已经被收走了");
            }
            d.addWater(thief, energy);
            Theft th = new Theft();
            th.fromLovehomeid = thief.lovehomeid;
            th.fromUserid = thief.userid;
            th.lovehomeid = owner.lovehomeid;
            th.energy = energy;
            th.time = System.currentTimeMillis();
            d.thefts.add(th);
            return okMsg("偷到了" + energy + "g水", "");
        });
    }
}
