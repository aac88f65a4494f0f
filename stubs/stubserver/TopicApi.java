/* Part of the stand-in API server: the community: topics, comments, talks. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.num;
import static stubserver.StubServer.done;
import static stubserver.StubServer.age;
import static stubserver.StubServer.now;

class TopicApi {

    /** A talk (a themed board). Users can't create talks: they come from topic_talks.json. */
    static class Talk {
        int id;
        String title = "";
        String shortTitle = "";
        String brief = "";
        String color = "";
        String rule = "";
        String recruit = "";
        int official;
        int recruitTopicid;
        /** Gold a love card (秀恩爱) posted here earns its poster once a day; 0 in the other talks. */
        int showLoveGold;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    /** One medium of a post: 0 text (ext), 1 image, 2 video, 3 voice. */
    static class Medium {
        int type;
        String ext = "";
        String furl = "";
        String videoimg = "";
        int width;
        int height;
        int seconds;
        String audioTxt = "";
    }

    static class Post {
        int id;
        int userid;
        /** Name shown when the author is not a user (the talks' own posts). */
        String author = "";
        /** isvideo as sent: 0 text, 1 images, 2 video, 3 voice. */
        int kind;
        long time;
        boolean removed;
        boolean essence;
        int visits;
        int shares;
        final List<Medium> media = new ArrayList<>();
        final List<Integer> talks = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> collects = new LinkedHashSet<>();
    }

    /** A comment (cid 0) or a reply inside comment cid (pid: the reply answered, 0 for the comment). */
    static class Comment {
        int id;
        int tid;
        int userid;
        int cid;
        int pid;
        int tuid;
        String content = "";
        String url = "";
        int seconds;
        long time;
        boolean god;
        boolean removed;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** The community's state. */
    static class Community {
        final Map<Integer, Talk> talks = new LinkedHashMap<>();
        final List<Post> posts = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<String> sns = new HashSet<>();
        final Set<String> adminPhones = new HashSet<>();
        final Map<Integer, Long> mutedUntil = new HashMap<>();
        int nextId = 1001;
        StubServer server;
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final Community c = new Community();
        c.server = s;
        loadTalks(c);
        // guests: the other users who opened the user's page (the server records the requests it answered)
        st.counters.put("guest", u -> (int) st.actions.stream().filter(a -> a.path.equals("/user/singleinfo/" + u.userid)
                && !a.userid.isEmpty() && !a.userid.equals(String.valueOf(u.userid))).map(a -> a.userid).distinct().count());
        // the love card's talk, and the gold its post still earns the user today
        st.counters.put("showLoveTalk", u -> showLoveTalk(c) == null ? 0 : showLoveTalk(c).id);
        st.counters.put("showLoveGold", u -> showLoveTalk(c) == null || showLovePaidToday(st, u) ? 0 : showLoveTalk(c).showLoveGold);

        /************************************ lists ************************************/

        // /topic/list/state/{lt}/{uid}/0/{1 hot | 0 new}/0/{page}/{count}
        s.on("GET", "/topic/list/state/{}/{}/{}/{}/{}/{}/{}", r -> {
            List<Post> list = visible(c, null);
            sort(c, list, "1".equals(r.p(3)));
            return enc(rows(st, c, page(list, r.p(5), r.p(6)), r.p(1)));
        });
        // /topic/detail/list/{lt}/{cateid}/{uid}/{page}/{count}: the posts of the same talk
        s.on("GET", "/topic/detail/list/{}/{}/{}/{}/{}", r -> {
            int talk = num(r.p(1));
            List<Post> list = visible(c, talk == 0 ? null : talk);
            sort(c, list, true);
            return enc(rows(st, c, page(list, r.p(3), r.p(4)), r.p(2)));
        });
        // /topic/mylist/{lt}/{uid}/{userId}/{page}/{count}
        s.on("GET", "/topic/mylist/{}/{}/{}/{}/{}", r -> {
            List<Post> list = new ArrayList<>();
            for (Post p : visible(c, null)) {
                if (String.valueOf(p.userid).equals(r.p(2))) {
                    list.add(p);
                }
            }
            sort(c, list, false);
            return enc(rows(st, c, page(list, r.p(3), r.p(4)), r.p(1)));
        });
        // /topic/mycollect/{lt}/{userId}/{page}/{count}: newest collected first
        s.on("GET", "/topic/mycollect/{}/{}/{}/{}", r -> {
            List<Post> list = new ArrayList<>();
            for (Post p : visible(c, null)) {
                if (p.collects.contains(num(r.p(1)))) {
                    list.add(p);
                }
            }
            sort(c, list, false);
            return enc(rows(st, c, page(list, r.p(2), r.p(3)), r.p(1)));
        });
        // /talk/topiclist/{uid}/{talkId}/{1 new | 0 hot | 2 essence}/{page}/{count}
        s.on("GET", "/talk/topiclist/{}/{}/{}/{}/{}", r -> {
            List<Post> list = new ArrayList<>();
            for (Post p : visible(c, num(r.p(1)))) {
                if (!"2".equals(r.p(2)) || p.essence) {
                    list.add(p);
                }
            }
            sort(c, list, "0".equals(r.p(2)));
            return enc(rows(st, c, page(list, r.p(3), r.p(4)), r.p(0)));
        });

        /************************************ talks ************************************/

        s.on("GET", "/talk/home", r -> {
            List<Map<String, Object>> official = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>();
            for (Talk t : c.talks.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("title", t.title);
                if (t.official == 1) {
                    m.put("short_title", t.shortTitle);
                    m.put("bg_pic", "");
                    official.add(m);
                } else {
                    m.put("mark_icon", "");
                    users.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("official_talks", official);
            m.put("user_talks", users);
            return enc(m);
        });
        // /talk/list/{lt}/{uid}/{type}: 1 and 3 recommend the official talks first, 5 the newest, else the busiest
        s.on("GET", "/talk/list/{}/{}/{}", r -> {
            final String type = r.p(2);
            List<Talk> list = new ArrayList<>(c.talks.values());
            Collections.sort(list, new Comparator<Talk>() {
                @Override
                public int compare(Talk a, Talk b) {
                    if ("1".equals(type) || "3".equals(type)) {
                        return b.official - a.official;
                    }
                    if ("5".equals(type)) {
                        return b.id - a.id;
                    }
                    return visible(c, b.id).size() - visible(c, a.id).size();
                }
            });
            List<Map<String, Object>> out = new ArrayList<>();
            for (Talk t : list) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("title", t.title);
                m.put("bg_pic", "");
                m.put("mark_icon", "");
                m.put("icon", "");
                m.put("usercount", t.members.size());
                m.put("topiccount", visible(c, t.id).size());
                m.put("strhotcount", visible(c, t.id).size() + "帖");
                m.put("isofficial", t.official);
                out.add(m);
            }
            return enc(out);
        });
        // /talk/info/{uid}/{talkId}
        s.on("GET", "/talk/info/{}/{}", r -> {
            Talk t = c.talks.get(num(r.p(1)));
            if (t == null) {
                return fail(1, "话题不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("title", t.title);
            m.put("brief", t.brief);
            m.put("color", t.color);
            m.put("topiccount", visible(c, t.id).size());
            m.put("icon", "");
            m.put("big_bg_pic", "");
            m.put("strusercount", t.members.size() + "人");
            m.put("strseecount", "");
            m.put("recruit_topicid", t.recruitTopicid);
            m.put("isparticipation", t.members.contains(num(r.p(0))) ? 1 : 0);
            m.put("talk_rule", t.rule);
            m.put("recruit_title", t.recruit);
            List<Map<String, Object>> members = new ArrayList<>();
            for (Integer id : t.members) {
                Store.User u = st.user(String.valueOf(id));
                if (u != null && members.size() < 5) {
                    Map<String, Object> mm = new LinkedHashMap<>();
                    mm.put("logo", u.logo);
                    members.add(mm);
                }
            }
            m.put("members", members);
            return enc(m);
        });
        // /talk/participation/{uid}/{talkId}/{1 join | 0 leave}
        s.on("POST", "/talk/participation/{}/{}/{}", r -> {
            Talk t = c.talks.get(num(r.p(1)));
            if (t == null || st.user(r.p(0)) == null) {
                return fail(1, "话题不存在");
            }
            if ("1".equals(r.p(2))) {
                t.members.add(num(r.p(0)));
                return done("加入成功");
            }
            t.members.remove(num(r.p(0)));
            return done("已退出");
        });
        // /talk/member/{uid}/{talkId}/{page}/{count}: the administrators, the three most active members, the members
        s.on("GET", "/talk/member/{}/{}/{}/{}", r -> {
            final Talk t = c.talks.get(num(r.p(1)));
            if (t == null) {
                return fail(1, "话题不存在");
            }
            int viewer = num(r.p(0));
            List<Map<String, Object>> admins = new ArrayList<>();
            for (Store.User u : st.users) {
                if (isAdmin(c, u)) {
                    admins.add(member(st, c, t, u, viewer));
                }
            }
            List<Integer> ids = new ArrayList<>(t.members);
            List<Integer> active = new ArrayList<>(ids);
            Collections.sort(active, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return postsIn(c, t, b) - postsIn(c, t, a);
                }
            });
            List<Map<String, Object>> okamis = new ArrayList<>();
            for (Integer id : active) {
                if (okamis.size() < 3 && postsIn(c, t, id) > 0) {
                    okamis.add(member(st, c, t, st.user(String.valueOf(id)), viewer));
                }
            }
            List<Map<String, Object>> members = new ArrayList<>();
            for (Integer id : page(ids, r.p(2), r.p(3))) {
                members.add(member(st, c, t, st.user(String.valueOf(id)), viewer));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("administrators", admins);
            m.put("okamis", okamis);
            m.put("members", members);
            return enc(m);
        });

        /************************************ posting ************************************/

        s.on("GET", "/topic/sn", r -> {
            String sn = String.valueOf(c.nextId++);
            c.sns.add(sn);
            return ok(sn);
        });
        // /topic/upload/image/{sn}/{uid}
        s.on("POST", "/topic/upload/image/{}/{}", r -> {
            if (!c.sns.contains(r.p(0))) {
                return fail(1, "请重新发布");
            }
            return enc(Collections.singletonList(uploadItem(s, r, false)));
        });
        // /topic/upload/video/{uid}/{sn}
        s.on("POST", "/topic/upload/video/{}/{}", r -> {
            if (!c.sns.contains(r.p(1))) {
                return fail(1, "请重新发布");
            }
            return enc(Collections.singletonList(uploadItem(s, r, true)));
        });
        // /topic/upload/audio/{uid}/{sn or the topic commented}
        s.on("POST", "/topic/upload/audio/{}/{}", r -> {
            if (!c.sns.contains(r.p(1)) && post(c, r.p(1)) == null) {
                return fail(1, "请重新发布");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 0);
            m.put("path", s.saveUpload(r));
            m.put("audio_txt", "");
            return enc(m);
        });
        s.on("POST", "/topic/send", r -> {
            Store.User u = st.user(r.param("userid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (!c.sns.remove(r.param("id"))) {
                return fail(1, "发布失败，请重试");
            }
            if (muted(c, u.userid)) {
                return fail(1, "您已被禁言，暂时不能发帖");
            }
            Post p = new Post();
            p.id = num(r.param("id"));
            p.userid = u.userid;
            p.kind = r.num("isvideo");
            p.time = System.currentTimeMillis();
            String text = "";
            if (!r.param("media").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(r.param("media")).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Medium m = new Medium();
                    m.type = intOf(o, "type");
                    m.ext = strOf(o, "ext");
                    m.furl = strOf(o, "furl");
                    m.videoimg = strOf(o, "videoimg");
                    m.width = intOf(o, "width");
                    m.height = intOf(o, "height");
                    m.seconds = intOf(o, "seconds");
                    m.audioTxt = strOf(o, "audio_txt");
                    p.media.add(m);
                    if (m.type == 0) {
                        text += m.ext;
                    }
                }
            }
            if (text.trim().isEmpty()) {
                return fail(1, "请添加内容");
            }
            for (String id : r.param("talkids").split(",")) {
                if (c.talks.containsKey(num(id))) {
                    p.talks.add(num(id));
                }
            }
            c.posts.add(p);
            if (p.talks.contains(st.count("showLoveTalk", u)) && st.count("showLoveGold", u) > 0) {
                st.addGold(u, st.count("showLoveGold", u), "秀恩爱");
            }
            return done("发布成功");
        });

        /************************************ a post ************************************/

        // /topic/info/{topicId}/{uid}
        s.on("GET", "/topic/info/{}/{}", r -> {
            Post p = post(c, r.p(0));
            if (p == null) {
                return fail(1, "帖子已删除");
            }
            int viewer = num(r.p(1));
            Map<String, Object> m = head(st, c, p, viewer);
            m.put("title", text(p));
            m.put("isself", p.userid == viewer ? 1 : 0);
            m.put("collectcount", p.collects.size());
            m.put("hitcount", p.visits);
            m.put("sharecount", p.shares);
            m.put("isessence", p.essence ? 1 : 0);
            List<Map<String, Object>> media = new ArrayList<>();
            for (Medium md : p.media) {
                Map<String, Object> mm = new LinkedHashMap<>();
                mm.put("type", md.type);
                mm.put("ext", md.ext);
                mm.put("thumb", md.type == 1 ? md.furl : "");
                mm.put("yt_img", md.type == 1 ? md.furl : "");
                mm.put("width", md.width);
                mm.put("height", md.height);
                mm.put("furl", md.furl);
                mm.put("videoimg", md.videoimg);
                mm.put("seconds", md.seconds);
                media.add(mm);
            }
            m.put("media", media);
            return enc(m);
        });
        // /topic/do/{uid}/{1 visit | 2 like | 3 collect | 4 share}/{topicId}/{1 | 0}
        s.on("POST", "/topic/do/{}/{}/{}/{}", r -> {
            Post p = post(c, r.p(2));
            Store.User u = st.user(r.p(0));
            if (p == null || u == null) {
                return fail(1, "帖子已删除");
            }
            boolean on = "1".equals(r.p(3));
            switch (r.p(1)) {
                case "1":
                    p.visits++;
                    return done("");
                case "2":
                    set(p.likes, u.userid, on);
                    return done(on ? "点赞成功" : "已取消点赞");
                case "3":
                    set(p.collects, u.userid, on);
                    return done(on ? "收藏成功" : "已取消收藏");
                case "4":
                    p.shares++;
                    return done("分享成功");
                default:
                    return fail(1, "参数错误");
            }
        });
        // /topic/remove/{uid}/{topicId}: the poster or an admin
        s.on("POST", "/topic/remove/{}/{}", r -> {
            Post p = post(c, r.p(1));
            Store.User u = st.user(r.p(0));
            if (p == null || u == null) {
                return fail(1, "帖子已删除");
            }
            if (p.userid != u.userid && !isAdmin(c, u)) {
                return fail(1, "没有权限");
            }
            p.removed = true;
            return done("删除成功");
        });
        // /topic/set/essence/{uid}/{topicId}: admins; a second time takes it back
        s.on("POST", "/topic/set/essence/{}/{}", r -> {
            Post p = post(c, r.p(1));
            if (p == null) {
                return fail(1, "帖子已删除");
            }
            if (!isAdmin(c, st.user(r.p(0)))) {
                return fail(1, "没有权限");
            }
            p.essence = !p.essence;
            return done(p.essence ? "已设为精华" : "已取消精华");
        });
        // form: userid (the admin), forbiduserid, hours
        s.on("POST", "/topic/forbid", r -> {
            if (!isAdmin(c, st.user(r.param("userid")))) {
                return fail(1, "没有权限");
            }
            Store.User u = st.user(r.param("forbiduserid"));
            int hours = r.num("hours");
            if (u == null || hours < 1 || hours > 24) {
                return fail(1, "参数错误");
            }
            c.mutedUntil.put(u.userid, System.currentTimeMillis() + hours * 3600_000L);
            return done("已禁言" + hours + "小时");
        });
        s.on("GET", "/topic/share/{}", r -> {
            Post p = post(c, r.p(0));
            return "<html><head><meta charset=\"utf-8\"></head><body><p>"
                    + (p == null ? "帖子已删除" : escape(text(p))) + "</p></body></html>";
        });
        s.on("GET", "/news/report", r -> "<html><head><meta charset=\"utf-8\"><title>举报</title></head><body>"
                + "<h3>举报</h3><p>请选择举报原因：广告、色情、辱骂、其他</p></body></html>");

        /************************************ comments ************************************/

        // /comment/list/{uid}/{topicId}/{0 time | 1 heat}/{page}/{count}
        s.on("GET", "/comment/list/{}/{}/{}/{}/{}", r -> {
            final Post p = post(c, r.p(1));
            if (p == null) {
                return fail(1, "帖子已删除");
            }
            List<Comment> list = new ArrayList<>();
            for (Comment cm : c.comments) {
                if (!cm.removed && cm.tid == p.id && cm.cid == 0) {
                    list.add(cm);
                }
            }
            final boolean heat = "1".equals(r.p(2));
            Collections.sort(list, new Comparator<Comment>() {
                @Override
                public int compare(Comment a, Comment b) {
                    if (heat) {
                        int d = (b.likes.size() + replies(c, b).size()) - (a.likes.size() + replies(c, a).size());
                        if (d != 0) {
                            return d;
                        }
                    }
                    return Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id;
                }
            });
            int viewer = num(r.p(0));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment cm : page(list, r.p(3), r.p(4))) {
                Map<String, Object> m = comment(st, p, cm, viewer);
                List<Comment> replies = replies(c, cm);
                m.put("replycount", replies.size());
                List<Map<String, Object>> first = new ArrayList<>();
                for (int i = 0; i < replies.size() && i < 2; i++) {
                    first.add(reply(st, c, p, replies.get(i), viewer));
                }
                m.put("reply", first);
                out.add(m);
            }
            return enc(out);
        });
        // /comment/reply/list/{uid}/{topicId}/{commentId}/0/{page}/{count}: the replies after the two the comment carries
        s.on("GET", "/comment/reply/list/{}/{}/{}/{}/{}/{}", r -> {
            Post p = post(c, r.p(1));
            Comment cm = comment(c, r.p(2));
            if (p == null || cm == null) {
                return fail(1, "评论已删除");
            }
            List<Comment> replies = replies(c, cm);
            List<Comment> rest = replies.subList(Math.min(2, replies.size()), replies.size());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment rp : page(rest, r.p(4), r.p(5))) {
                out.add(reply(st, c, p, rp, num(r.p(0))));
            }
            // past the last page: the app hides its "more replies" button on a refusal
            return out.isEmpty() ? fail(1, "没有更多回复了") : enc(out);
        });
        StubServer.Handler send = r -> {
            Store.User u = st.user(r.param("userid"));
            Post p = post(c, r.param("tid"));
            if (u == null || p == null) {
                return fail(1, "帖子已删除");
            }
            if (muted(c, u.userid)) {
                return fail(1, "您已被禁言，暂时不能评论");
            }
            if (r.param("content").trim().isEmpty() && r.param("url").isEmpty()) {
                return fail(1, "请输入内容");
            }
            Comment cm = new Comment();
            if (r.params.containsKey("cid")) {
                Comment parent = comment(c, r.param("cid"));
                if (parent == null || parent.tid != p.id) {
                    return fail(1, "评论已删除");
                }
                cm.cid = parent.cid == 0 ? parent.id : parent.cid;
                Comment answered = comment(c, r.param("pid"));
                cm.pid = answered == null ? 0 : answered.id;
                cm.tuid = answered == null ? 0 : answered.userid;
            }
            cm.id = c.nextId++;
            cm.tid = p.id;
            cm.userid = u.userid;
            cm.content = r.param("content");
            cm.url = r.param("url");
            cm.seconds = cm.url.isEmpty() ? 0 : r.num("seconds");
            cm.time = System.currentTimeMillis();
            c.comments.add(cm);
            return done(cm.cid == 0 ? "评论成功" : "回复成功");
        };
        s.on("POST", "/comment/send", send);
        s.on("POST", "/comment/sendreply", send);
        // /comment/setcomment/state/{uid}/{topicId}/{commentId}/{0 like | 1 god comment}/{1 | 0}
        s.on("POST", "/comment/setcomment/state/{}/{}/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            Post p = post(c, r.p(1));
            Comment cm = comment(c, r.p(2));
            if (u == null || p == null || cm == null || cm.tid != p.id) {
                return fail(1, "评论已删除");
            }
            boolean on = "1".equals(r.p(4));
            if ("1".equals(r.p(3))) {
                if (p.userid != u.userid && !isAdmin(c, u)) {
                    return fail(1, "没有权限");
                }
                cm.god = on;
                return done(on ? "已设为神评" : "已取消神评");
            }
            set(cm.likes, u.userid, on);
            return done(on ? "点赞成功" : "已取消点赞");
        });
        // /comment/remove/{uid}/{topicId}/{commentId}: its writer, the poster or an admin
        s.on("POST", "/comment/remove/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            Post p = post(c, r.p(1));
            Comment cm = comment(c, r.p(2));
            if (u == null || p == null || cm == null || cm.tid != p.id) {
                return fail(1, "评论已删除");
            }
            if (cm.userid != u.userid && p.userid != u.userid && !isAdmin(c, u)) {
                return fail(1, "没有权限");
            }
            cm.removed = true;
            return done("删除成功");
        });

        /************************************ users ************************************/

        // /user/set/follow/{uid}/{followedId}/{1 | 0}
        s.on("POST", "/user/set/follow/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            Store.User other = st.user(r.p(1));
            if (u == null || other == null) {
                return fail(1, "用户不存在");
            }
            if (u == other) {
                return fail(1, "不能关注自己");
            }
            boolean on = "1".equals(r.p(2));
            st.setFollow(u.userid, other.userid, on);
            return done(on ? "关注成功" : "已取消关注");
        });
        // /user/singleinfo/{userId}: read by the user pages (UserInfoData, SingleUserData) as the app's own user
        s.on("GET", "/user/singleinfo/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            int viewer = num(r.headers.containsKey("userid") ? r.headers.get("userid") : "");
            int topics = 0;
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Post p : visible(c, null)) {
                if (p.userid == u.userid) {
                    topics++;
                    List<String> pics = new ArrayList<>();
                    for (Medium md : p.media) {
                        if (md.type == 1) {
                            pics.add(md.furl);
                        }
                    }
                    if (!pics.isEmpty()) {
                        Map<String, Object> pm = new LinkedHashMap<>();
                        pm.put("pics", pics);
                        photos.add(pm);
                    }
                }
            }
            int fans = 0;
            for (Store.Follow f : st.follows) {
                if (f.to == u.userid) {
                    fans++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.userid);
            m.put("nickname", u.nickname);
            m.put("logo", u.logo);
            m.put("blogo", u.logo.isEmpty() ? null : u.logo);
            m.put("sex", num(u.sex));
            m.put("age", age(u.birthday));
            m.put("ispurchase", st.vip(u));
            m.put("topicCount", topics);
            m.put("guestCount", st.count("guest", u));
            m.put("presentCount", st.count("present", u));
            m.put("fanscount", fans);
            m.put("popCount", fans);
            m.put("isfollow", followState(st, viewer, u.userid));
            m.put("topic_photos", photos);
            MeApi.singleProfile(u, m);
            return enc(m);
        });
    }

    /************************************ helpers ************************************/

    private static void loadTalks(Community c) {
        File f = new File("stubs/stubserver/topic_talks.json");
        if (!f.isFile()) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("adminPhones")) {
                c.adminPhones.add(e.getAsString());
            }
            JsonArray talks = root.getAsJsonArray("talks");
            for (JsonElement e : talks) {
                JsonObject o = e.getAsJsonObject();
                Talk t = new Talk();
                t.id = intOf(o, "id");
                t.title = strOf(o, "title");
                t.shortTitle = strOf(o, "short_title");
                t.brief = strOf(o, "brief");
                t.official = intOf(o, "official");
                t.color = strOf(o, "color");
                t.rule = strOf(o, "rule");
                t.recruit = strOf(o, "recruit");
                t.showLoveGold = intOf(o, "showLoveGold");
                c.talks.put(t.id, t);
                if (!t.recruit.isEmpty()) {
                    // the talk's own recruiting post, signed by the talk
                    Post p = new Post();
                    p.id = c.nextId++;
                    p.author = t.title;
                    p.time = System.currentTimeMillis();
                    Medium m = new Medium();
                    m.ext = t.recruit;
                    p.media.add(m);
                    p.talks.add(t.id);
                    c.posts.add(p);
                    t.recruitTopicid = p.id;
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static Talk showLoveTalk(Community c) {
        for (Talk t : c.talks.values()) {
            if (t.showLoveGold > 0) {
                return t;
            }
        }
        return null;
    }

    private static boolean showLovePaidToday(Store st, Store.User u) {
        for (Store.GoldChange g : st.goldChanges) {
            if (g.userid == u.userid && g.reason.equals("秀恩爱") && g.time.startsWith(now().substring(0, 10))) {
                return true;
            }
        }
        return false;
    }

    /** The posts not removed, newest first; of one talk when talk is given. */
    static List<Post> visible(Community c, Integer talk) {
        List<Post> list = new ArrayList<>();
        for (int i = c.posts.size() - 1; i >= 0; i--) {
            Post p = c.posts.get(i);
            if (!p.removed && (talk == null || p.talks.contains(talk))) {
                list.add(p);
            }
        }
        return list;
    }

    /** hot: by likes, comments and visits; else newest first. */
    private static void sort(final Community c, List<Post> list, boolean hot) {
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                if (hot) {
                    int d = heat(c, b) - heat(c, a);
                    if (d != 0) {
                        return d;
                    }
                }
                return Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        });
    }

    private static int heat(Community c, Post p) {
        return p.likes.size() * 2 + comments(c, p) * 3 + p.visits + p.collects.size() * 2;
    }

    private static int comments(Community c, Post p) {
        int n = 0;
        for (Comment cm : c.comments) {
            if (!cm.removed && cm.tid == p.id && (cm.cid == 0 || !parentRemoved(c, cm))) {
                n++;
            }
        }
        return n;
    }

    private static boolean parentRemoved(Community c, Comment cm) {
        for (Comment p : c.comments) {
            if (p.id == cm.cid) {
                return p.removed;
            }
        }
        return true;
    }

    private static List<Comment> replies(Community c, Comment cm) {
        List<Comment> list = new ArrayList<>();
        for (Comment rp : c.comments) {
            if (!rp.removed && rp.cid == cm.id) {
                list.add(rp);
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> list, String page, String count) {
        int size = Math.max(1, num(count));
        int from = (Math.max(1, num(page)) - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static Post post(Community c, String id) {
        for (Post p : c.posts) {
            if (!p.removed && String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    static Comment comment(Community c, String id) {
        for (Comment cm : c.comments) {
            if (!cm.removed && String.valueOf(cm.id).equals(id) && post(c, String.valueOf(cm.tid)) != null
                    && (cm.cid == 0 || !parentRemoved(c, cm))) {
                return cm;
            }
        }
        return null;
    }

    static boolean isAdmin(Community c, Store.User u) {
        return u != null && c.adminPhones.contains(u.phone);
    }

    private static boolean muted(Community c, int userid) {
        Long until = c.mutedUntil.get(userid);
        return until != null && until > System.currentTimeMillis();
    }

    /** 0 not following, 1 following, 2 following each other. */
    private static int followState(Store st, int viewer, int other) {
        if (!st.isFollowing(viewer, other)) {
            return 0;
        }
        return st.isFollowing(other, viewer) ? 2 : 1;
    }

    private static String text(Post p) {
        StringBuilder sb = new StringBuilder();
        for (Medium m : p.media) {
            if (m.type == 0) {
                sb.append(m.ext);
            }
        }
        return sb.toString();
    }

    /** The fields a listed post and a post's detail share. */
    private static Map<String, Object> head(Store st, Community c, Post p, int viewer) {
        Store.User author = st.user(String.valueOf(p.userid));
        Store.User me = st.user(String.valueOf(viewer));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userid", p.userid);
        m.put("logo", author == null ? "" : author.logo);
        m.put("nickname", author == null ? p.author : author.nickname);
        m.put("sex", author == null ? 0 : num(author.sex));
        m.put("ispurchase", author == null ? 0 : st.vip(author));
        m.put("isadmin", isAdmin(c, me) ? 1 : 0);
        m.put("time", when(p.time));
        m.put("province", "");
        m.put("city", "");
        m.put("county", "");
        m.put("commentcount", comments(c, p));
        m.put("goodcount", p.likes.size());
        m.put("isgood", p.likes.contains(viewer) ? 1 : 0);
        m.put("iscollect", p.collects.contains(viewer) ? 1 : 0);
        m.put("isfollowed", followState(st, viewer, p.userid));
        m.put("cateid", p.talks.isEmpty() ? 0 : p.talks.get(0));
        m.put("isvideo", p.kind == 2 ? 1 : 0);
        m.put("shareurl", c.server.baseUrl() + "/topic/share/" + p.id);
        List<Map<String, Object>> talks = new ArrayList<>();
        for (Integer id : p.talks) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", id);
            t.put("title", c.talks.get(id).title);
            talks.add(t);
        }
        m.put("talks", talks);
        return m;
    }

    private static List<Map<String, Object>> rows(Store st, Community c, List<Post> posts, String viewerId) {
        int viewer = num(viewerId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : posts) {
            Map<String, Object> m = head(st, c, p, viewer);
            m.put("brief", text(p));
            List<String> pics = new ArrayList<>();
            for (Medium md : p.media) {
                if (md.type == 1) {
                    pics.add(md.furl);
                } else if (md.type == 2) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("width", md.width);
                    v.put("height", md.height);
                    v.put("videoimg", md.videoimg);
                    v.put("videourl", md.furl);
                    m.put("video", v);
                } else if (md.type == 3) {
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("seconds", md.seconds);
                    a.put("videourl", md.furl);
                    m.put("audio", a);
                }
            }
            m.put("media", pics);
            m.put("yt_media", pics);
            List<Map<String, Object>> gods = new ArrayList<>();
            for (Comment cm : c.comments) {
                if (cm.god && cm.tid == p.id && comment(c, String.valueOf(cm.id)) != null) {
                    Store.User w = st.user(String.valueOf(cm.userid));
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("id", cm.id);
                    g.put("content", cm.content);
                    g.put("likenum", cm.likes.size());
                    g.put("isgood", cm.likes.contains(viewer) ? 1 : 0);
                    g.put("url", cm.url);
                    g.put("seconds", cm.seconds);
                    g.put("usex", w == null ? 0 : num(w.sex));
                    gods.add(g);
                }
            }
            m.put("comments", gods);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> comment(Store st, Post p, Comment cm, int viewer) {
        Store.User w = st.user(String.valueOf(cm.userid));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", cm.id);
        m.put("userid", cm.userid);
        m.put("logo", w == null ? "" : w.logo);
        m.put("nickname", w == null ? "" : w.nickname);
        m.put("sex", w == null ? 0 : num(w.sex));
        m.put("ispurchase", w == null ? 0 : st.vip(w));
        m.put("isauthor", cm.userid == p.userid ? 1 : 0);
        m.put("isowner", cm.userid == viewer ? 1 : 0);
        m.put("isgood", cm.likes.contains(viewer) ? 1 : 0);
        m.put("likenum", cm.likes.size());
        m.put("good_reply", cm.god ? 1 : 0);
        m.put("time", when(cm.time));
        m.put("content", cm.content);
        m.put("url", cm.url);
        m.put("seconds", cm.seconds);
        return m;
    }

    private static Map<String, Object> reply(Store st, Community c, Post p, Comment rp, int viewer) {
        Map<String, Object> m = comment(st, p, rp, viewer);
        m.put("cid", rp.cid);
        m.put("usex", m.remove("sex"));
        Store.User t = rp.pid == 0 ? null : st.user(String.valueOf(rp.tuid));
        m.put("tnickname", t == null ? "" : t.nickname);
        m.put("tsex", t == null ? 0 : num(t.sex));
        return m;
    }

    private static Map<String, Object> member(Store st, Community c, Talk t, Store.User u, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.userid);
        m.put("logo", u.logo);
        m.put("nickname", u.nickname);
        m.put("sex", num(u.sex));
        m.put("count_desc", "发帖" + postsIn(c, t, u.userid) + "篇");
        m.put("isfollow", st.isFollowing(viewer, u.userid) ? 1 : 0);
        return m;
    }

    private static int postsIn(Community c, Talk t, int userid) {
        int n = 0;
        for (Post p : visible(c, t.id)) {
            if (p.userid == userid) {
                n++;
            }
        }
        return n;
    }

    /** An upload's item (answered as a list of one): its URL (an image's with its size in the name), size and, for a video, a preview image. */
    private static Map<String, Object> uploadItem(StubServer s, StubServer.Req r, boolean video) throws IOException {
        String url = s.saveUpload(r);
        File f = new File(s.files, url.substring(url.lastIndexOf('/') + 1));
        int w;
        int h;
        String preview = "";
        if (video) {
            int[] size = mp4Size(Files.readAllBytes(f.toPath()));
            w = size[0];
            h = size[1];
            // a dark frame of the video's shape stands in for its first picture
            BufferedImage img = new BufferedImage(Math.max(1, w / 4), Math.max(1, h / 4), BufferedImage.TYPE_INT_RGB);
            File p = new File(s.files, (s.store.nextId++) + "_" + w + "x" + h + ".png");
            ImageIO.write(img, "png", p);
            preview = s.baseUrl() + "/files/" + p.getName();
        } else {
            String format = "";
            try (ImageInputStream in = ImageIO.createImageInputStream(f)) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                if (readers.hasNext()) {
                    format = "." + readers.next().getFormatName().toLowerCase().replace("jpeg", "jpg");
                }
            }
            BufferedImage img = ImageIO.read(f);
            w = img == null ? 0 : img.getWidth();
            h = img == null ? 0 : img.getHeight();
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String sized = (dot < 0 ? name : name.substring(0, dot)) + "_" + w + "x" + h + (dot < 0 ? format : name.substring(dot));
            File to = new File(s.files, sized);
            if (f.renameTo(to)) {
                url = s.baseUrl() + "/files/" + sized;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("path", url);
        m.put("width", w);
        m.put("height", h);
        m.put("videoimg", preview);
        return m;
    }

    /** Width and height of the first video track of an MP4 (its tkhd box), or 0 x 0. */
    static int[] mp4Size(byte[] b) {
        for (int i = 4; i + 4 < b.length; i++) {
            if (b[i] == 't' && b[i + 1] == 'k' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                int start = i - 4;
                int size = readInt(b, start);
                if (size < 92 || start + size > b.length) {
                    continue;
                }
                int w = readInt(b, start + size - 8) >>> 16;
                int h = readInt(b, start + size - 4) >>> 16;
                if (w > 0 && h > 0) {
                    return new int[]{w, h};
                }
            }
        }
        return new int[]{0, 0};
    }

    private static int readInt(byte[] b, int i) {
        return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }

    private static <T> void set(Set<T> set, T item, boolean on) {
        if (on) {
            set.add(item);
        } else {
            set.remove(item);
        }
    }

    private static String when(long time) {
        long ago = (System.currentTimeMillis() - time) / 60000;
        if (ago < 1) {
            return "刚刚";
        }
        if (ago < 60) {
            return ago + "分钟前";
        }
        if (ago < 24 * 60) {
            return (ago / 60) + "小时前";
        }
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int intOf(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String strOf(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
