/* Part of the stand-in API server: config, log-in, profile and pairing. */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class UserApi {
    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        final Store st = s.store;
        // the app's service account, which the single home's 我的消息 opens a chat with
        Store.User helper = new Store.User();
        helper.userid = 17242277;
        helper.nickname = "小助手";
        helper.invitationCode = Integer.toString(helper.userid, 36).toUpperCase();
        st.users.add(helper);

        s.on("GET", "/wallpaper/config", r -> {
            Map<String, Object> urls = new LinkedHashMap<>();
            urls.put("configApi", s.baseUrl());
            urls.put("loveUrl", s.baseUrl());
            urls.put("feedbackUrl", s.baseUrl() + "/page/feedback");
            urls.put("reportUrl", s.baseUrl());
            Map<String, Object> kaiPing = new LinkedHashMap<>();
            kaiPing.put("kaipingADSwitch", 0);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("UrlConfig", urls);
            config.put("KaiPingAd", kaiPing);
            config.put("ContentConfig", st.contentConfig);
            HomeApi.addConfig(s, config);
            return enc(config);
        });
        s.on("GET", "/config/updatetime/{}/{}", r -> ok("1"));

        s.on("GET", "/login/send/phone/code", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail(1, "请正确填写电话号");
            }
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            st.codes.put(phone, code);
            StubServer.say("SMS to " + phone + ": code " + code);
            return ok("验证码已发送").replace("\"成功\"", "\"验证码已发送\"");
        });
        s.on("POST", "/login/phone/codelogin", r -> {
            String phone = r.param("phone");
            String code = st.codes.get(phone);
            if (code == null || !code.equals(r.param("code"))) {
                return fail(1, "验证码错误");
            }
            st.codes.remove(phone);
            Store.User u = st.byPhone(phone);
            if (u == null) {
                u = new Store.User();
                u.userid = st.nextId++;
                u.phone = phone;
                u.invitationCode = Integer.toString(u.userid, 36).toUpperCase();
                st.users.add(u);
            }
            return ok(String.valueOf(u.userid));
        });
        s.on("GET", "/user/checking/{}", r -> {
            Store.User u = st.user(r.p(0));
            return u == null ? fail(1, "用户不存在") : ok(u.complete ? "1" : "0");
        });
        s.on("GET", "/user/loveid/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("lovehomeid", u.lovehomeid);
            m.put("issingle", u.issingle);
            return enc(m);
        });
        s.on("POST", "/user/uploadlogo/{}", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("path", s.saveUpload(r));
            return enc(m);
        });
        StubServer.Handler saveUser = r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (r.params.containsKey("nickname")) {
                u.nickname = r.param("nickname");
            }
            if (r.params.containsKey("logo")) {
                u.logo = r.param("logo");
            }
            if (r.params.containsKey("sex")) {
                u.sex = r.param("sex");
            }
            if (r.params.containsKey("childbirthday")) {
                u.birthday = r.param("childbirthday");
            }
            u.complete = true;
            return ok("");
        };
        s.on("POST", "/user/save/usermsg", saveUser);
        s.on("POST", "/user/add/usermsg", saveUser);

        s.on("GET", "/user/invitationmsg/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("logo", u.logo);
            m.put("invitation_code", u.invitationCode);
            m.put("invitation_desc", "把邀请码发给TA，TA填写后你们就绑定在一起");
            m.put("share_content", "我的邀请码：" + u.invitationCode);
            return enc(m);
        });
        s.on("*", "/user/invitationlover/{}", r -> {
            Store.User u = st.user(r.p(0));
            Store.User other = st.byInvitationCode(r.param("code"));
            if (u == null || other == null || other == u) {
                return fail(1, "邀请码不正确");
            }
            if (other.lovehomeid > 0 || u.lovehomeid > 0) {
                return fail(1, "对方已有另一半");
            }
            Store.LoveHome h = new Store.LoveHome();
            h.id = st.nextId++;
            h.user1 = other.userid;
            h.user2 = u.userid;
            h.lovetime = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            st.homes.put(h.id, h);
            for (Store.User x : new Store.User[]{u, other}) {
                x.lovehomeid = h.id;
                x.issingle = 0;
            }
            return ok(String.valueOf(h.id));
        });
        s.on("POST", "/user/set/single/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            u.issingle = 1;
            return ok("");
        });
    }
}
