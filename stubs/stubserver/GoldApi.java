/* Part of the stand-in API server: gold and VIP: the balance and exchange goods, the gold record,
 * the lucky draw, gold recharge and VIP orders. Goods, prizes, recharge packages and VIP plans come
 * from gold_catalogue.json. Billing is not to be had: every order stays unpaid, so the payment
 * checks answer "not paid", no bought gold is added and nobody becomes VIP. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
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
import java.util.Random;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.num;
import static stubserver.StubServer.done;

class GoldApi {

    /** A gold recharge or VIP order; paid stays false, as no payment can be made here. */
    static class Order {
        String id;
        int userid;
        String kind;
        int item;
        double money;
        String tradeno = "";
        boolean paid;
    }

    static class Draws {
        int total;
        int cards;
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    static class State {
        JsonObject catalogue;
        final Map<String, Order> orders = new HashMap<>();
        final Map<Integer, Draws> draws = new HashMap<>();
        final Random random = new Random();
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final State gold = new State();
        load(gold);
        st.contentConfig.put("RechargeAndVipSwitch", 1);
        st.contentConfig.put("WxPaySwitch", 1);
        st.contentConfig.put("WxPayKey", "wx0000000000000000");

        /************************************ balance and exchange ************************************/

        s.on("GET", "/user/gold/exchange/goods/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement e : gold.catalogue.getAsJsonArray("exchangeGoods")) {
                JsonObject g = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.get("id").getAsInt());
                m.put("title", g.get("title").getAsString());
                m.put("pic", "");
                m.put("gold", g.get("gold").getAsInt());
                goods.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gold", u.gold);
            m.put("background_pic", "");
            m.put("help_text", gold.catalogue.get("helpText").getAsString());
            m.put("wx_gzh_pic", "");
            m.put("goods", goods);
            return enc(m);
        });
        // /user/gold/exchange/do/{userid}?gexid={goods id}
        s.on("POST", "/user/gold/exchange/do/{}", r -> {
            Store.User u = st.user(r.p(0));
            JsonObject g = byId(gold.catalogue.getAsJsonArray("exchangeGoods"), r.num("gexid"));
            if (u == null || g == null) {
                return fail(1, "商品不存在");
            }
            if (!st.addGold(u, -g.get("gold").getAsInt(), "兑换" + g.get("title").getAsString())) {
                return fail(1, "金币不足，无法兑换");
            }
            return done("兑换成功，客服将尽快与你联系");
        });

        /************************************ gold record ************************************/

        // /lovers/goldtask/detail/{userid}/{page}/{page size}: every change of the user's gold, newest first
        s.on("GET", "/lovers/goldtask/detail/{}/{}/{}", r -> {
            int userid = num(r.p(0));
            List<Store.GoldChange> mine = new ArrayList<>();
            for (Store.GoldChange c : st.goldChanges) {
                if (c.userid == userid) {
                    mine.add(0, c);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.GoldChange c : page(mine, num(r.p(1)), num(r.p(2)))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", c.reason);
                m.put("str_createtime", c.time);
                m.put("str_gold", (c.gold > 0 ? "+" : "") + c.gold);
                list.add(m);
            }
            return enc(list);
        });

        /************************************ lucky draw ************************************/

        final JsonObject luck = gold.catalogue.getAsJsonObject("luckDraw");
        final int cost = luck.get("cost").getAsInt();

        s.on("GET", "/user/luckdrawhome/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Draws d = draws(gold, u);
            List<String> rules = new ArrayList<>();
            for (JsonElement e : luck.getAsJsonArray("rules")) {
                rules.add(e.getAsString());
            }
            List<Map<String, Object>> pool = new ArrayList<>();
            for (JsonElement e : luck.getAsJsonArray("prizes")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("position", p.get("position").getAsInt());
                m.put("name", p.get("name").getAsString());
                m.put("pic", "");
                m.put("tips", p.get("tips").getAsString());
                pool.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", luck.get("title").getAsString());
            m.put("free_reward_count", u.freeDraws);
            m.put("card_count", d.cards);
            m.put("lucky_value", d.total);
            m.put("gold", u.gold);
            m.put("surplus_count", u.freeDraws);
            m.put("listLuckDrawRule", rules);
            m.put("listPrizePool", pool);
            return enc(m);
        });
        // /user/prizeposition/{userid}: one spin: free while the user has free draws (the seven-day sign
        // gives them), else it costs gold
        s.on("POST", "/user/prizeposition/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Draws d = draws(gold, u);
            if (u.freeDraws > 0) {
                u.freeDraws--;
            } else if (!st.addGold(u, -cost, "金币抽奖")) {
                return fail(100, "金币不足");
            }
            JsonObject prize = drawPrize(gold.random, luck.getAsJsonArray("prizes"));
            String name = prize.get("name").getAsString();
            if (prize.get("gold").getAsInt() > 0) {
                st.addGold(u, prize.get("gold").getAsInt(), "抽奖获得" + name);
            }
            d.cards += prize.get("card").getAsInt();
            d.total++;
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("name", name);
            rec.put("strcreatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            d.records.add(0, rec);
            return ok(String.valueOf(prize.get("position").getAsInt()));
        });
        // /user/luckdrawrecord/{userid}/{page}/{page size}
        s.on("GET", "/user/luckdrawrecord/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            return enc(page(draws(gold, u).records, num(r.p(1)), num(r.p(2))));
        });

        /************************************ gold recharge ************************************/

        s.on("GET", "/member/goldrecharge/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_gold", u.gold);
            m.put("listGoldRecharge", gold.catalogue.getAsJsonArray("recharge"));
            return enc(m);
        });
        s.on("POST", "/member/recharge/ordersubmit", r -> {
            JsonObject p = byId(gold.catalogue.getAsJsonArray("recharge"), r.num("gold_rechargeid"));
            return order(st, gold, r, "gold", p, p == null ? 0 : p.get("money").getAsDouble());
        });
        // the WeChat prepay order, as WxPay
        s.on("POST", "/member/recharge/WxAppCallbackApi", r -> wxPrepay(st, gold, r, "gold"));
        // the Alipay order string, passed to PayTask as it is
        s.on("POST", "/member/alipay", r -> aliOrder(st, gold, r, "gold"));
        s.on("GET", "/member/querywxpayresult/{}", r -> paid(gold.orders.get(r.p(0)), "gold"));
        s.on("GET", "/member/alipay/query", r -> paid(gold.orders.get(r.param("out_trade_no")), "gold"));

        /************************************ VIP ************************************/

        // /member/info/{lovehomeid}/{userid}
        s.on("GET", "/member/info/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Store.User partner = st.partner(u);
            List<String> logos = new ArrayList<>();
            int members = 0;
            for (Store.User x : st.users) {
                if (x.vip == 1) {
                    members++;
                    if (logos.size() < 5) {
                        logos.add(x.logo);
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isvip", st.vip(u));
            m.put("buy_count_desc", members + "人已开通会员");
            m.put("flogo", u.logo);
            m.put("tlogo", partner == null ? "" : partner.logo);
            m.put("listLogo", logos);
            m.put("expire_desc", st.vip(u) == 1 ? "会员生效中" : "您还不是会员");
            m.put("nickname", u.nickname);
            m.put("listMember", gold.catalogue.getAsJsonArray("vipPlans"));
            return enc(m);
        });
        s.on("POST", "/member/submit/order", r -> {
            JsonObject p = byId(gold.catalogue.getAsJsonArray("vipPlans"), r.num("memberid"));
            return order(st, gold, r, "vip", p, p == null ? 0 : p.get("discountMoney").getAsDouble());
        });
        s.on("POST", "/member/wxpay", r -> wxPrepay(st, gold, r, "vip"));
        s.on("POST", "/member/alipaymember", r -> aliOrder(st, gold, r, "vip"));
        // /member/wxquery/{order id}/{trade no}, /member/aliquery/{out trade no}/{trade no}
        s.on("GET", "/member/wxquery/{}/{}", r -> paid(gold.orders.get(r.p(0)), "vip"));
        s.on("GET", "/member/aliquery/{}/{}", r -> paid(gold.orders.get(r.p(0)), "vip"));
    }

    /** Creates an unpaid order for a package or plan whose price is what the app sends. */
    private static String order(Store st, State gold, StubServer.Req r, String kind, JsonObject item, double price) {
        Store.User u = st.user(r.param("userid"));
        if (u == null || item == null) {
            return fail(1, "商品不存在");
        }
        double money;
        try {
            money = Double.parseDouble(r.param("money"));
        } catch (NumberFormatException e) {
            return fail(1, "金额有误");
        }
        if (Math.abs(money - price) > 0.001) {
            return fail(1, "金额有误");
        }
        Order o = new Order();
        o.id = String.valueOf(st.nextId++);
        o.userid = u.userid;
        o.kind = kind;
        o.item = item.get("id").getAsInt();
        o.money = money;
        gold.orders.put(o.id, o);
        return ok(o.id);
    }

    private static Order ownOrder(Store st, State gold, StubServer.Req r, String kind) {
        Order o = gold.orders.get(r.param("ordid"));
        Store.User u = st.user(r.param("userid"));
        return o == null || u == null || o.userid != u.userid || !o.kind.equals(kind) ? null : o;
    }

    private static String wxPrepay(Store st, State gold, StubServer.Req r, String kind) {
        Order o = ownOrder(st, gold, r, kind);
        if (o == null) {
            return fail(1, "订单不存在");
        }
        o.tradeno = "wx" + st.nextId++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", st.contentConfig.get("WxPayKey"));
        m.put("partnerid", "1900000000");
        m.put("prepayid", "prepay" + o.tradeno);
        m.put("newPackage", "Sign=WXPay");
        m.put("noncestr", Long.toHexString(gold.random.nextLong()));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is random hex here, unlike WeChat Pay, where it is a digest of the other
        // payment fields made with the merchant's API key, so a payment request built from this
        // reply cannot pass WeChat's check.
        m.put("sign", Long.toHexString(gold.random.nextLong()));
        m.put("tradeno", o.tradeno);
        return enc(m);
    }

    private static String aliOrder(Store st, State gold, StubServer.Req r, String kind) {
        Order o = ownOrder(st, gold, r, kind);
        if (o == null) {
            return fail(1, "订单不存在");
        }
        return ok("out_trade_no=" + o.id + "&total_amount=" + o.money + "&subject=" + (kind.equals("vip") ? "VIP" : "gold"));
    }

    /** The payment check: no order is ever paid here, so it answers not paid. */
    private static String paid(Order o, String kind) {
        if (o == null || !o.kind.equals(kind)) {
            return fail(1, "订单不存在");
        }
        return o.paid ? ok("") : fail(1, "订单未支付");
    }

    private static Draws draws(State gold, Store.User u) {
        Draws d = gold.draws.get(u.userid);
        if (d == null) {
            d = new Draws();
            gold.draws.put(u.userid, d);
        }
        return d;
    }

    private static JsonObject drawPrize(Random random, JsonArray prizes) {
        int sum = 0;
        for (JsonElement e : prizes) {
            sum += e.getAsJsonObject().get("weight").getAsInt();
        }
        int n = random.nextInt(sum);
        for (JsonElement e : prizes) {
            n -= e.getAsJsonObject().get("weight").getAsInt();
            if (n < 0) {
                return e.getAsJsonObject();
            }
        }
        return prizes.get(0).getAsJsonObject();
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(size, 0), all.size())));
    }

    private static void load(State gold) {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/stubserver/gold_catalogue.json")), StandardCharsets.UTF_8);
            gold.catalogue = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/stubserver/gold_catalogue.json", e);
        }
    }
}
