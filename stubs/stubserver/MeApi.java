/* Part of the stand-in API server: the me tab: profile, settings, partner, phone. */
package stubserver;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.cydabex.space.util.DESUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.num;
import static stubserver.StubServer.done;
import static stubserver.StubServer.imageSize;
import static stubserver.StubServer.daysSince;

class MeApi {

    /** The hobby groups a single user picks tags from: a group's name, then its tags (id, name). */
    private static final Object[][] HOBBIES = {
            {"运动", new Object[][]{{101, "跑步"}, {102, "健身"}, {103, "篮球"}, {104, "游泳"}, {105, "瑜伽"}}},
            {"音乐", new Object[][]{{201, "流行"}, {202, "摇滚"}, {203, "民谣"}, {204, "古典"}}},
            {"美食", new Object[][]{{301, "火锅"}, {302, "甜品"}, {303, "烧烤"}, {304, "日料"}, {305, "奶茶"}}},
    };

    /** What the area keeps besides the users: the feedback sent through the feedback page. */
    static class State {
        final List<String> feedback = new ArrayList<>();
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final State state = new State();

        st.contentConfig.put("RechargeAndVipSwitch", 1);
        st.contentConfig.put("policyUrl", s.baseUrl() + "/page/policy");
        st.contentConfig.put("serviceAgreement", s.baseUrl() + "/page/service");
        st.contentConfig.put("customerWx", "kefu_wx");
        st.contentConfig.put("ShareTitle", "我们的小空间");
        st.contentConfig.put("ShareWord", "相爱的每个时刻都值得记录");
        st.contentConfig.put("ShareUrl", s.baseUrl() + "/page/share");

        /************************************ the me tab ************************************/

        // /user/mymsg/{lovehomeid}/{userid}
        s.on("GET", "/user/mymsg/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Store.User lover = st.partner(u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", u.userid);
            m.put("nickname", u.nickname);
            m.put("logo", u.logo);
            m.put("sex", num(u.sex));
            m.put("ispurchase", st.vip(u));
            m.put("gold", u.gold);
            m.put("total_sign_days", st.count("sign", u));
            m.put("achievement_count", st.count("achievement", u));
            m.put("guest_count", st.count("guest", u));
            m.put("fans_count", fans(st, u).size());
            m.put("friend_count", friends(st, u).size());
            Store.LoveHome h = st.homes.get(u.lovehomeid);
            m.put("love_days", h == null ? 0 : daysSince(h.lovetime));
            m.put("love_nickname", lover == null ? "" : lover.nickname);
            m.put("lover_logo", lover == null ? "" : lover.logo);
            m.put("lover_userid", lover == null ? 0 : lover.userid);
            return enc(m);
        });
        /************************************ settings, couple profile ************************************/

        s.on("GET", "/user/info/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.userid);
            m.put("nickname", u.nickname);
            m.put("logo", u.logo);
            m.put("sex", num(u.sex));
            m.put("strChildbirth", u.birthday);
            m.put("phone", u.phone);
            m.put("openname", "");
            return enc(m);
        });
        // the settings pages; other areas' own pages answer first
        s.onFallback("GET", "/page/{}", r -> {
            switch (r.p(0)) {
                case "policy":
                    return page("隐私政策", "<p>我们只为提供服务收集必要的信息，不会向第三方出售您的个人信息。</p>");
                case "service":
                    return page("服务协议", "<p>使用本应用即表示您同意遵守本协议。</p>");
                case "feedback":
                    return page("意见反馈", "<form method=\"post\"><textarea name=\"content\"></textarea>"
                            + "<input type=\"hidden\" name=\"userid\" value=\"" + r.num("userid") + "\">"
                            + "<button type=\"submit\">提交</button></form>");
                default:
                    return page("关于我们", "<p>相爱的每个时刻都值得记录</p>");
            }
        });
        s.on("POST", "/page/feedback", r -> {
            if (r.param("content").trim().isEmpty()) {
                return page("意见反馈", "<script>alert('请填写反馈内容');history.back();</script>");
            }
            state.feedback.add(r.num("userid") + ": " + r.param("content").trim());
            return page("意见反馈", "<script>alert('感谢您的反馈');</script><p>感谢您的反馈</p>");
        });

        /************************************ phone ************************************/

        s.on("GET", "/login/phone/checking/{}", r -> {
            Store.User owner = st.byPhone(r.p(0));
            return owner == null ? ok("") : fail(1, "该手机号已绑定其他账号");
        });
        s.on("POST", "/user/bind/phone", r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            String phone = r.param("phone");
            String code = st.codes.get(phone);
            if (code == null || !code.equals(r.param("code"))) {
                return fail(1, "验证码错误");
            }
            Store.User owner = st.byPhone(phone);
            if (owner != null && owner != u) {
                return fail(1, "该手机号已绑定其他账号");
            }
            st.codes.remove(phone);
            u.phone = phone;
            return done("绑定成功");
        });

        /************************************ partner ************************************/

        // /user/lovers/{lovehomeid}/{userid}, the partner and the couple's ranking, is the rank area's
        // /lovers/hislocus/{lovehomeid}/{userid}: the partner's diary photos
        s.on("GET", "/lovers/hislocus/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.User lover = u == null ? null : st.partner(u);
            if (lover == null) {
                return fail(1, "你们还没有在一起");
            }
            List<String> pics = st.diaryPics.apply(lover);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < pics.size() && i < 4; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("pic", pics.get(i));
                list.add(p);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total_count", pics.size());
            m.put("listDiaryPic", list);
            return enc(m);
        });
        // /user/save/lovetime/{lovehomeid}?love_time=yyyy-MM-dd
        s.on("POST", "/user/save/lovetime/{}", r -> {
            Store.LoveHome h = st.homes.get(num(r.p(0)));
            if (h == null) {
                return fail(1, "你们还没有在一起");
            }
            Date d = date(r.param("love_time"));
            if (d == null) {
                return fail(1, "请选择在一起的日子");
            }
            if (d.after(new Date())) {
                return fail(1, "在一起的日子不能晚于今天");
            }
            h.lovetime = new SimpleDateFormat("yyyy-MM-dd").format(d);
            return done("修改成功");
        });
        // /user/del/relation/{lovehomeid}
        s.on("POST", "/user/del/relation/{}", r -> {
            Store.LoveHome h = st.homes.remove(num(r.p(0)));
            if (h == null) {
                return fail(1, "你们还没有在一起");
            }
            for (Store.User u : st.users) {
                if (u.lovehomeid == h.id) {
                    u.lovehomeid = 0;
                }
            }
            return done("已解除关系");
        });
        // /user/showofaffection/{lovehomeid}/{userid}: the love card
        s.on("GET", "/user/showofaffection/{}/{}", r -> {
            Store.User u = st.user(r.p(1));
            Store.LoveHome h = u == null ? null : st.homes.get(u.lovehomeid);
            Store.User lover = u == null ? null : st.partner(u);
            if (h == null || lover == null) {
                return fail(1, "你们还没有在一起");
            }
            Store.User man = "2".equals(u.sex) ? lover : u;
            Store.User woman = man == u ? lover : u;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", "认证情侣");
            m.put("nickname", man.nickname + " ❤ " + woman.nickname);
            m.put("flogo", man.logo);
            m.put("tlogo", woman.logo);
            m.put("time", h.lovetime);
            m.put("brief", "相爱的每个时刻都值得记录");
            m.put("days", daysSince(h.lovetime));
            m.put("degreeIntimacy", st.count("intimacy", u));
            m.put("talkid", st.count("showLoveTalk", u));
            m.put("gold", st.count("showLoveGold", u));
            return enc(m);
        });

        /************************************ single profile ************************************/

        // /user/upload/singlelogo/{userid}/{0 a photo | 1 the real-person head}?sdid={photo replaced, 0 a new one}
        s.on("POST", "/user/upload/singlelogo/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            boolean head = "1".equals(r.p(1));
            Store.Photo replaced = null;
            for (Store.Photo p : u.photos) {
                if (p.id == r.num("sdid")) {
                    replaced = p;
                }
            }
            if (!head && replaced == null && u.photos.size() >= 5) {
                return fail(1, "最多上传5张照片");
            }
            String url = s.saveUpload(r);
            int[] size = imageSize(new File(s.files, url.substring(url.lastIndexOf('/') + 1)));
            String msg;
            if (head) {
                u.realLogo = url;
                u.realState = 1;
                u.isreal = 0;
                msg = "提交成功，请等待审核";
            } else {
                Store.Photo p = replaced;
                if (p == null) {
                    p = new Store.Photo();
                    p.id = st.nextId++;
                    u.photos.add(p);
                }
                p.url = url;
                p.width = size[0];
                p.height = size[1];
                msg = "上传成功";
            }
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("path", url);
            back.put("width", size[0]);
            back.put("height", size[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 0);
            m.put("msg", msg);
            m.put("data", DESUtil.commonEncrypt(StubServer.GSON.toJson(back)));
            return StubServer.GSON.toJson(m);
        });
        s.on("POST", "/user/save/userall", r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (r.param("nickname").trim().isEmpty()) {
                return fail(1, "名字不能为空");
            }
            u.nickname = r.param("nickname").trim();
            if (!r.param("logo").isEmpty()) {
                u.logo = r.param("logo");
            }
            if (r.num("sex") != 0) {
                u.sex = String.valueOf(r.num("sex"));
            }
            if (date(r.param("childbirthday")) != null) {
                u.birthday = r.param("childbirthday");
            }
            u.height = r.num("height");
            try {
                u.weight = Double.parseDouble(r.param("weight"));
            } catch (NumberFormatException e) {
                u.weight = 0;
            }
            u.brief = r.param("brief");
            u.hobbies.clear();
            if (!r.param("hobbys").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(r.param("hobbys")).getAsJsonArray()) {
                    u.hobbies.add(e.getAsJsonObject().get("id").getAsInt());
                }
            }
            return done("保存成功");
        });
        s.on("GET", "/user/check/reallogo/{}", r -> {
            Store.User u = st.user(r.p(0));
            return u == null ? fail(1, "用户不存在") : ok(String.valueOf(u.isreal));
        });

        /************************************ friends ************************************/

        // /user/friend/list/{userid}/{page}/{size}: those the user follows who follow back
        s.on("GET", "/user/friend/list/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Store.User> all = friends(st, u);
            int size = Math.max(1, num(r.p(2)));
            int from = (Math.max(1, num(r.p(1))) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = from; i < all.size() && i < from + size; i++) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userid", all.get(i).userid);
                f.put("nickname", all.get(i).nickname);
                f.put("logo", all.get(i).logo);
                list.add(f);
            }
            return enc(list);
        });
    }

    /************************************ helpers ************************************/

    /**
     * The single profile the user edits, added to the community area's /user/singleinfo answer (which
     * adds the posts, fans and follow state): the real-person head, photos 2-6, height, weight, birthday,
     * bio, the check state and the hobby groups with the user's tags marked.
     */
    static void singleProfile(Store.User u, Map<String, Object> m) {
        if (!u.realLogo.isEmpty()) {
            m.put("blogo", u.realLogo);
        }
        List<Map<String, Object>> logos = new ArrayList<>();
        for (Store.Photo p : u.photos) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", p.id);
            l.put("type", 1);
            l.put("url", p.url);
            l.put("burl", p.url);
            l.put("width", p.width);
            l.put("height", p.height);
            logos.add(l);
        }
        m.put("logos", logos);
        m.put("height", u.height);
        m.put("weight", u.weight);
        m.put("fchildbirth", u.birthday);
        m.put("brief", u.brief);
        m.put("isreal", u.isreal);
        m.put("state", u.realState);
        List<Map<String, Object>> types = new ArrayList<>();
        for (Object[] group : HOBBIES) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Object[] tag : (Object[][]) group[1]) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", tag[0]);
                t.put("name", tag[1]);
                t.put("isuse", u.hobbies.contains((Integer) tag[0]) ? 1 : 0);
                tags.add(t);
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("name", group[0]);
            g.put("hobbys", tags);
            types.add(g);
        }
        m.put("hobbyType", types);
    }

    static List<Store.User> fans(Store st, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.Follow f : st.follows) {
            if (f.to == u.userid && st.user(String.valueOf(f.from)) != null) {
                list.add(st.user(String.valueOf(f.from)));
            }
        }
        return list;
    }

    /** Mutual follows, in the order the user followed them. */
    static List<Store.User> friends(Store st, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.Follow f : st.follows) {
            Store.User other = f.from == u.userid ? st.user(String.valueOf(f.to)) : null;
            if (other != null && st.isFollowing(f.to, u.userid)) {
                list.add(other);
            }
        }
        return list;
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static Date date(String s) {
        if (s == null || !s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
