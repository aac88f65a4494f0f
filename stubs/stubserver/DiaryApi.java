/* Part of the stand-in API server: the love diary. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.done;
import static stubserver.StubServer.imageSize;
import static stubserver.StubServer.daysSince;

class DiaryApi {

    static class Pic {
        int id;
        String pic;
        int width;
        int height;
    }

    static class Diary {
        int id;
        /** "h" + love home id, or "u" + user id for a single user's own diary. */
        String owner;
        int fuserid;
        String contents;
        Date created;
        int dateDays;
        final List<Pic> pics = new ArrayList<>();
    }

    static class Comment {
        int id;
        int diaryId;
        int cid;
        int fuserid;
        int tuserid;
        String contents;
        Date created;
    }

    /** What the area keeps: diaries (newest first) and their comments (newest first). */
    static class State {
        final List<Diary> diaries = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static void register(final StubServer s) {
        final Store st = s.store;
        final State state = new State();
        st.counters.put("diary", u -> (int) state.diaries.stream().filter(d -> d.owner.equals("h" + u.lovehomeid)).count());
        // the photos of the diaries the user wrote in the love home
        st.diaryPics = u -> {
            List<String> pics = new ArrayList<>();
            for (Diary d : state.diaries) {
                if (d.owner.equals("h" + u.lovehomeid) && d.fuserid == u.userid) {
                    d.pics.forEach(p -> pics.add(p.pic));
                }
            }
            return pics;
        };

        s.on("POST", "/lovers/upload/lovediarypic/{}", r -> {
            if (st.user(r.p(0)) == null) {
                return fail(1, "用户不存在");
            }
            String url = s.saveUpload(r);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", 0);
            item.put("path", url);
            int[] size = imageSize(new File(s.files, url.substring(url.lastIndexOf('/') + 1)));
            item.put("width", size[0]);
            item.put("height", size[1]);
            List<Object> items = new ArrayList<>();
            items.add(item);
            return enc(items);
        });

        s.on("POST", "/lovers/add/lovediary", r -> {
            Store.User u = st.user(r.param("fuserid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            String owner = owner(u, r.param("lovehomeid"));
            if (owner == null) {
                return fail(1, "情侣空间不存在");
            }
            if (r.param("contents").trim().isEmpty()) {
                return fail(1, "请添加内容");
            }
            Diary d = new Diary();
            d.id = st.nextId++;
            d.owner = owner;
            d.fuserid = u.userid;
            d.contents = r.param("contents");
            d.created = new Date();
            Store.LoveHome h = st.homes.get(u.lovehomeid);
            d.dateDays = h == null ? 0 : daysSince(h.lovetime);
            readPics(st, r.param("listPic"), d);
            state.diaries.add(0, d);
            st.badgePartner(u, 5);
            return done("发布成功");
        });

        s.on("GET", "/lovers/lovediary/list/{}/{}/{}/{}", r -> {
            Store.User u = st.user(r.p(0));
            String owner = u == null ? null : owner(u, r.p(1));
            if (owner == null) {
                return fail(1, "情侣空间不存在");
            }
            st.addBadge(u.userid, 5, -st.badge(u.userid, 5));
            int page = Math.max(1, num(r.p(2)));
            int size = Math.max(1, num(r.p(3)));
            List<Diary> mine = new ArrayList<>();
            for (Diary d : state.diaries) {
                if (d.owner.equals(owner)) {
                    mine.add(d);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
                rows.add(view(st, state, mine.get(i)));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (rows.isEmpty()) {
                m.put("code", 1);
                m.put("msg", "暂无数据");
                m.put("data", "");
            } else {
                m.put("code", 0);
                m.put("msg", "成功");
                m.put("data", com.cydabex.space.util.DESUtil.commonEncrypt(StubServer.GSON.toJson(rows)));
            }
            m.put("total_count", mine.size());
            return StubServer.GSON.toJson(m);
        });

        s.on("GET", "/lovers/diaryinfo/{}", r -> {
            Diary d = find(state, r.p(0));
            return d == null ? fail(1, "日记不存在") : enc(view(st, state, d));
        });

        s.on("POST", "/lovers/save/lovediary", r -> {
            Diary d = find(state, r.param("id"));
            if (d == null) {
                return fail(1, "日记不存在");
            }
            if (r.param("contents").trim().isEmpty()) {
                return fail(1, "请添加内容");
            }
            d.contents = r.param("contents");
            d.pics.clear();
            readPics(st, r.param("listPic"), d);
            return done("修改成功");
        });

        s.on("POST", "/lovers/del/lovediary/{}", r -> {
            Diary d = find(state, r.p(0));
            if (d == null) {
                return fail(1, "日记不存在");
            }
            state.diaries.remove(d);
            state.comments.removeIf(c -> c.diaryId == d.id);
            return done("删除成功");
        });

        s.on("POST", "/lovers/add/diarycmmt", r -> {
            Store.User u = st.user(r.param("fuserid"));
            Diary d = find(state, r.param("lovediaryid"));
            if (u == null || d == null || !d.owner.equals(owner(u, r.param("lovehomeid")))) {
                return fail(1, "日记不存在");
            }
            if (r.param("contents").trim().isEmpty()) {
                return fail(1, "请填写评论内容");
            }
            Comment c = new Comment();
            c.id = st.nextId++;
            c.diaryId = d.id;
            c.cid = r.num("cid") == 1 ? 1 : 0;
            c.fuserid = u.userid;
            Store.User partner = st.partner(u);
            c.tuserid = c.cid == 1 && partner != null ? partner.userid : d.fuserid;
            c.contents = r.param("contents");
            c.created = new Date();
            state.comments.add(0, c);
            return done("评论成功");
        });

        s.on("GET", "/lovers/comment/list/{}/{}/{}", r -> {
            Diary d = find(state, r.p(0));
            if (d == null) {
                return fail(1, "日记不存在");
            }
            int page = Math.max(1, num(r.p(1)));
            int size = Math.max(1, num(r.p(2)));
            List<Comment> all = commentsOf(state, d);
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                Comment c = all.get(i);
                Store.User from = st.user(String.valueOf(c.fuserid));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("cid", c.cid);
                m.put("contents", c.contents);
                m.put("fuserid", c.fuserid);
                m.put("tuserid", c.tuserid);
                m.put("nickname", who(st, c));
                m.put("logo", from == null ? "" : from.logo);
                m.put("mark", time(c.created));
                rows.add(m);
            }
            return enc(rows);
        });
    }

    /** The diary's place: the user's love home when lovehomeid names it, the user alone when single ("0"). */
    private static String owner(Store.User u, String lovehomeid) {
        if ("0".equals(lovehomeid) || lovehomeid.isEmpty()) {
            return u.lovehomeid == 0 ? "u" + u.userid : null;
        }
        return String.valueOf(u.lovehomeid).equals(lovehomeid) ? "h" + u.lovehomeid : null;
    }

    private static Diary find(State state, String id) {
        for (Diary d : state.diaries) {
            if (String.valueOf(d.id).equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static List<Comment> commentsOf(State state, Diary d) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : state.comments) {
            if (c.diaryId == d.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** The commenter's name, "a@b" for a reply to b. */
    private static String who(Store st, Comment c) {
        Store.User from = st.user(String.valueOf(c.fuserid));
        String name = from == null ? "" : from.nickname;
        if (c.cid == 1) {
            Store.User to = st.user(String.valueOf(c.tuserid));
            return name + "@" + (to == null ? "" : to.nickname);
        }
        return name;
    }

    private static Map<String, Object> view(Store st, State state, Diary d) {
        Store.User author = st.user(String.valueOf(d.fuserid));
        List<Comment> comments = commentsOf(state, d);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("fuserid", d.fuserid);
        m.put("flogo", author == null ? "" : author.logo);
        m.put("fnickname", author == null ? "" : author.nickname);
        m.put("title", d.contents.length() > 20 ? d.contents.substring(0, 20) : d.contents);
        m.put("contents", d.contents);
        m.put("mark", time(d.created));
        m.put("str_createtime", new SimpleDateFormat("yyyy-MM-dd").format(d.created));
        m.put("date_days", d.dateDays);
        m.put("comment_count", comments.size());
        List<Object> latest = new ArrayList<>();
        for (int i = 0; i < comments.size() && i < 3; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("mark", who(st, comments.get(i)));
            c.put("contents", comments.get(i).contents);
            latest.add(c);
        }
        m.put("listDiaryCommentList", latest.isEmpty() ? null : latest);
        List<Object> pics = new ArrayList<>();
        for (Pic p : d.pics) {
            Map<String, Object> pm = new LinkedHashMap<>();
            pm.put("id", p.id);
            pm.put("pic", p.pic);
            pm.put("dbPic", p.pic);
            pm.put("width", p.width);
            pm.put("height", p.height);
            pics.add(pm);
        }
        m.put("listPic", pics.isEmpty() ? null : pics);
        return m;
    }

    /** Takes the listPic JSON array of a create or save: existing pictures keep their id, new ones (id 0) get one. */
    private static void readPics(Store st, String json, Diary d) {
        if (json.isEmpty() || "null".equals(json)) {
            return;
        }
        JsonArray arr = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("pic") || o.get("pic").getAsString().isEmpty()) {
                continue;
            }
            Pic p = new Pic();
            p.id = o.has("id") && o.get("id").getAsInt() != 0 ? o.get("id").getAsInt() : st.nextId++;
            p.pic = o.get("pic").getAsString();
            p.width = o.has("width") ? o.get("width").getAsInt() : 0;
            p.height = o.has("height") ? o.get("height").getAsInt() : 0;
            d.pics.add(p);
        }
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
    }
}
