/* Part of the stand-in API server: chat: the IM tokens and the message relay that the IM stand-in
 * (stubs/com/netease/nimlib/sdk, NimRelay) talks to, the checks before a chat message, gifts
 * (catalogue from chat_gifts.json), gold red packets, the follow and fan lists. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.now;

/**
 * Registers the chat routes on the given StubServer, all sharing one in-memory State that load
 * fills from chat_gifts.json, throwing IllegalStateException when the file can't be read. A token
 * made on the first /message/imtoken call for a user must come with every /im/ call, as signedIn
 * checks. Messages and read receipts share one log whose seq is the entry's position plus one, so
 * /im/sync returns a user's entries past a given seq, and a resent uuid gets its first seq back.
 * Gold moves through Store.addGold, whose false result becomes code 100; follow and fan lists run
 * newest first and are paged from 1.
 */
class ChatApi {
    /** Fans a user who is not a VIP can follow back; the older ones ask for VIP. */
    static final int FREE_FANS = 3;

    /** One entry of the relay's log: a message, or a read receipt (reader has read sender's messages up to time). */
    static class Event {
        long seq;
        String kind;
        String uuid;
        String from;
        String to;
        String type;
        String content;
        String attach;
        String reader;
        String sender;
        long time;
    }

    /** An IM account's profile; a field the app never set is read from the user's account. */
    static class Profile {
        String name;
        String avatar;
        String signature;
    }

    static class Gift {
        int id;
        String name;
        int gold;
        int degreeIntimacy;
        int is_watchad;
        boolean layer;
    }

    static class State {
        final Map<String, String> imTokens = new HashMap<>();
        final Map<String, Profile> profiles = new HashMap<>();
        final List<Event> events = new ArrayList<>();
        final List<Gift> gifts = new ArrayList<>();
        final List<String> blockedWords = new ArrayList<>();
        JsonObject catalogue;
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final State chat = new State();
        load(chat);
        st.contentConfig.put("chatRedPacketRule", HomeApi.picUrl(s, "ff6b6b"));

        /************************************ IM ************************************/

        s.on("GET", "/message/imtoken/{}", r -> {
            if (st.user(r.p(0)) == null) {
                return fail(1, "用户不存在");
            }
            String token = chat.imTokens.get(r.p(0));
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                chat.imTokens.put(r.p(0), token);
            }
            return ok(token);
        });
        s.on("POST", "/im/login", r -> signedIn(chat, r) ? ok("") : fail(302, "登录失败"));
        s.on("POST", "/im/send", r -> {
            if (!signedIn(chat, r)) {
                return fail(302, "未登录");
            }
            if (st.user(r.param("to")) == null) {
                return fail(404, "对象不存在");
            }
            for (Event e : chat.events) {
                if ("msg".equals(e.kind) && e.uuid.equals(r.param("uuid"))) {
                    return ok(e.seq);
                }
            }
            Event e = new Event();
            e.kind = "msg";
            e.uuid = r.param("uuid");
            e.from = r.param("account");
            e.to = r.param("to");
            e.type = r.param("type");
            e.content = r.params.get("content");
            e.attach = r.params.get("attach");
            e.time = Long.parseLong(r.param("time"));
            return ok(append(chat, e));
        });
        s.on("POST", "/im/receipt", r -> {
            if (!signedIn(chat, r)) {
                return fail(302, "未登录");
            }
            Event e = new Event();
            e.kind = "receipt";
            e.reader = r.param("account");
            e.sender = r.param("session");
            e.time = Long.parseLong(r.param("time"));
            return ok(append(chat, e));
        });
        s.on("GET", "/im/sync", r -> {
            if (!signedIn(chat, r)) {
                return fail(302, "未登录");
            }
            String me = r.param("account");
            long after = Long.parseLong(r.param("after"));
            List<Event> mine = new ArrayList<>();
            Set<String> people = new LinkedHashSet<>();
            people.add(me);
            for (Event e : chat.events) {
                if (e.seq > after && (me.equals(e.from) || me.equals(e.to) || me.equals(e.reader) || me.equals(e.sender))) {
                    mine.add(e);
                    people.add("msg".equals(e.kind) ? (me.equals(e.from) ? e.to : e.from) : (me.equals(e.reader) ? e.sender : e.reader));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("events", mine);
            m.put("users", profiles(st, chat, people));
            return ok(m);
        });
        s.on("POST", "/im/file", r -> signedIn(chat, r) ? ok(s.saveUpload(r)) : fail(302, "未登录"));
        s.on("POST", "/im/user", r -> {
            if (!signedIn(chat, r)) {
                return fail(302, "未登录");
            }
            Profile p = chat.profiles.computeIfAbsent(r.param("account"), k -> new Profile());
            if (r.params.containsKey("name")) {
                p.name = r.param("name");
            }
            if (r.params.containsKey("avatar")) {
                p.avatar = r.param("avatar");
            }
            if (r.params.containsKey("signature")) {
                p.signature = r.param("signature");
            }
            return ok("");
        });
        s.on("GET", "/im/users", r -> {
            if (!signedIn(chat, r)) {
                return fail(302, "未登录");
            }
            Set<String> wanted = new LinkedHashSet<>();
            for (String one : r.param("accounts").split(",")) {
                if (!one.isEmpty()) {
                    wanted.add(one);
                }
            }
            return ok(profiles(st, chat, wanted));
        });

        /************************************ chat ************************************/

        // type 0 text, 1 picture, 2 voice (the file comes as an upload); pictures and voice are for VIPs among singles
        s.on("POST", "/message/validmsg/chat", r -> {
            Store.User u = st.user(r.param("fuserid"));
            if (u == null || st.user(r.param("tuserid")) == null) {
                return fail(1, "用户不存在");
            }
            int type = r.num("type");
            boolean limited = u.lovehomeid == 0 && st.vip(u) != 1;
            if (type == 1 && limited) {
                return fail(25, "非会员不支持图片～");
            }
            if (type == 2 && limited) {
                return fail(24, "非会员不支持语音～");
            }
            if (type == 0) {
                String text = r.param("contents");
                if (text.trim().isEmpty()) {
                    return fail(1, "内容不能为空");
                }
                for (String word : chat.blockedWords) {
                    if (text.toLowerCase().contains(word.toLowerCase())) {
                        return fail(1, "消息含有敏感词，请文明聊天");
                    }
                }
            }
            return ok("");
        });

        s.on("GET", "/message/present/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift g : chat.gifts) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("name", g.name);
                m.put("icon", picture(s, g, "icon"));
                m.put("gift_big_pic", picture(s, g, "big"));
                m.put("degreeIntimacy", g.degreeIntimacy);
                m.put("gold", g.gold);
                m.put("is_watchad", g.is_watchad);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gold", u.gold);
            m.put("lsitPresent", list);
            return enc(m);
        });

        // a gift costs its price, or nothing when given after watching a video (gifts that allow it);
        // one to the partner raises the couple's intimacy by its degreeIntimacy
        s.on("POST", "/message/giftgiving", r -> {
            Store.User from = st.user(r.param("fuserid"));
            Store.User to = st.user(r.param("tuserid"));
            Gift g = gift(chat, r.num("itemid"));
            if (from == null || to == null) {
                return fail(1, "用户不存在");
            }
            if (g == null) {
                return fail(1, "礼物不存在");
            }
            boolean free = r.num("is_watchad") == 1 && g.is_watchad == 1;
            if (!free && !st.addGold(from, -g.gold, "赠送礼物「" + g.name + "」")) {
                return fail(100, "金币不足");
            }
            Store.GiftGiven given = new Store.GiftGiven();
            given.from = from.userid;
            given.to = to.userid;
            given.itemid = g.id;
            given.gold = free ? 0 : g.gold;
            given.time = now();
            st.giftsGiven.add(given);
            if (st.partner(from) == to) {
                st.homes.get(from.lovehomeid).intimacy += g.degreeIntimacy;
            }
            return ok("");
        });

        s.on("GET", "/user/present/layer/{}/{}", r -> {
            Store.User other = st.user(r.p(1));
            if (st.user(r.p(0)) == null || other == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> presents = new ArrayList<>();
            for (Gift g : chat.gifts) {
                if (g.layer) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", g.id);
                    m.put("name", g.name);
                    m.put("bigPic", picture(s, g, "icon"));
                    m.put("giftBigPic", picture(s, g, "big"));
                    m.put("degreeIntimacy", g.degreeIntimacy);
                    m.put("gold", g.gold);
                    presents.add(m);
                }
            }
            JsonObject layer = chat.catalogue.getAsJsonObject("layer");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("logo", other.logo);
            m.put("title", layer.get("title").getAsString());
            m.put("des", layer.get("des").getAsString());
            m.put("presents", presents);
            return enc(m);
        });

        // a gold red packet: the gold goes from the sender to the receiver at once
        s.on("POST", "/message/giftgold", r -> {
            Store.User from = st.user(r.param("fuserid"));
            Store.User to = st.user(r.param("tuserid"));
            if (from == null || to == null || from == to) {
                return fail(1, "用户不存在");
            }
            int gold = r.num("gold");
            if (gold <= 0) {
                return fail(1, "请填写正确的金币数");
            }
            if (!st.addGold(from, -gold, "金币红包")) {
                return fail(100, "金币不足");
            }
            st.addGold(to, gold, "收到金币红包");
            return ok("");
        });

        s.on("GET", "/user/present/my/{}", r -> giftList(s, st, chat, r.p(0), false));
        s.on("GET", "/user/present/out/{}", r -> giftList(s, st, chat, r.p(0), true));

        /************************************ follows ************************************/

        s.on("GET", "/user/follow/list/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User other : followed(st, u)) {
                list.add(brief(other));
            }
            List<Map<String, Object>> page = page(list, r.p(1), r.p(2));
            return page.isEmpty() ? fail(1, "暂无关注") : enc(page);
        });
        s.on("GET", "/user/fans/list/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> fans = new ArrayList<>();
            for (int i = st.follows.size() - 1; i >= 0; i--) {
                Store.Follow f = st.follows.get(i);
                Store.User fan = st.user(String.valueOf(f.from));
                if (f.to != u.userid || fan == null) {
                    continue;
                }
                Map<String, Object> m = brief(fan);
                m.put("sex", number(fan.sex));
                m.put("fchildbirth", fan.birthday);
                m.put("isopenFollow", st.vip(u) == 1 || fans.size() < FREE_FANS ? 1 : 0);
                m.put("isAttention", st.isFollowing(u.userid, fan.userid) ? 1 : 0);
                fans.add(m);
            }
            List<Map<String, Object>> page = page(fans, r.p(1), r.p(2));
            if (page.isEmpty()) {
                return fail(1, "暂无粉丝");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", fans.size() + "人关注了你");
            m.put("des", "快去互相关注，开启聊天吧！");
            m.put("fans", page);
            return enc(m);
        });
        s.on("GET", "/member/single/layer/{}", r -> {
            if (st.user(r.p(0)) == null) {
                return fail(1, "用户不存在");
            }
            JsonObject layer = chat.catalogue.getAsJsonObject("vipLayer");
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("members", layer.get("members"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("texts", layer.get("texts"));
            m.put("group", group);
            return enc(m);
        });
    }

    private static void load(State chat) {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/stubserver/chat_gifts.json")), StandardCharsets.UTF_8);
            chat.catalogue = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/stubserver/chat_gifts.json", e);
        }
        for (JsonElement g : chat.catalogue.getAsJsonArray("gifts")) {
            chat.gifts.add(StubServer.GSON.fromJson(g, Gift.class));
        }
        JsonArray words = chat.catalogue.getAsJsonArray("blockedWords");
        for (JsonElement w : words) {
            chat.blockedWords.add(w.getAsString());
        }
    }

    private static boolean signedIn(State chat, StubServer.Req r) {
        String token = chat.imTokens.get(r.param("account"));
        return token != null && token.equals(r.param("token"));
    }

    private static long append(State chat, Event e) {
        e.seq = chat.events.size() + 1;
        chat.events.add(e);
        return e.seq;
    }

    private static List<Map<String, Object>> profiles(Store st, State chat, Set<String> accounts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String acc : accounts) {
            Store.User u = st.user(acc);
            if (u == null) {
                continue;
            }
            Profile p = chat.profiles.get(acc);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", acc);
            m.put("name", p != null && p.name != null ? p.name : u.nickname);
            m.put("avatar", p != null && p.avatar != null ? p.avatar : u.logo);
            m.put("signature", p != null && p.signature != null ? p.signature : (st.vip(u) == 1 ? "1" : "0"));
            list.add(m);
        }
        return list;
    }

    private static Gift gift(State chat, int id) {
        for (Gift g : chat.gifts) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** Where a gift's picture is served (no picture file is kept: the app shows its placeholder). */
    private static String picture(StubServer s, Gift g, String kind) {
        return s.baseUrl() + "/files/gift_" + g.id + "_" + kind + ".png";
    }

    /** The whole catalogue, each gift with how many the user received (or gave); its value counts the ones held. */
    private static String giftList(StubServer s, Store st, State chat, String userId, boolean given) {
        Store.User u = st.user(userId);
        if (u == null) {
            return fail(1, "用户不存在");
        }
        Map<Integer, Integer> counts = new HashMap<>();
        int total = 0;
        for (Store.GiftGiven g : st.giftsGiven) {
            if ((given ? g.from : g.to) == u.userid) {
                counts.merge(g.itemid, 1, Integer::sum);
                total++;
            }
        }
        if (total == 0) {
            return fail(1, given ? "还没有送出礼物" : "还没有收到礼物");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Gift g : chat.gifts) {
            int count = counts.getOrDefault(g.id, 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", g.name);
            m.put("big_pic", picture(s, g, "icon"));
            m.put("grey_pic", picture(s, g, "grey"));
            m.put("gift_big_pic", picture(s, g, "big"));
            m.put("isgived", count > 0 ? 1 : 0);
            m.put("count", count);
            m.put("gold", g.gold);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        m.put("data", com.cydabex.space.util.DESUtil.commonEncrypt(StubServer.GSON.toJson(list)));
        m.put("total_count", total);
        return StubServer.GSON.toJson(m);
    }

    /** The users u follows, the latest first. */
    private static List<Store.User> followed(Store st, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.Follow f : st.follows) {
            Store.User other = st.user(String.valueOf(f.to));
            if (f.from == u.userid && other != null) {
                list.add(other);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static Map<String, Object> brief(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.userid);
        m.put("nickname", u.nickname);
        m.put("logo", u.logo);
        return m;
    }

    /** Page n (from 1) of the given size. */
    private static <T> List<T> page(List<T> list, String page, String size) {
        int n = Math.max(1, (int) number(page));
        int per = Math.max(1, (int) number(size));
        int from = Math.min(list.size(), (n - 1) * per);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + per)));
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
