/* Part of the stand-in API server: the period tracker sync. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The app keeps its periods in its own database and sends all of them after every change; the
 * server keeps the last list per love home (per user for a single user), so every phone of the
 * couple downloads the same periods.
 */
class MensApi {

    static void register(final StubServer s) {
        final Store st = s.store;
        // key: "home:<lovehomeid>" or "user:<userid>"
        final Map<String, List<Map<String, Object>>> periods = new HashMap<>();

        s.on("POST", "/user/add/period", r -> {
            JsonArray list = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray();
            Store.User u = st.user(r.header("userid"));
            if (u == null && list.size() > 0) {
                u = st.user(str(list.get(0).getAsJsonObject(), "UserId"));
            }
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> kept = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                String start = str(o, "LastYueJingKEY");
                String next = str(o, "NextYueJingKEY");
                if (start.isEmpty() || next.isEmpty()) {
                    return fail(1, "经期数据不完整");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", st.nextId++);
                m.put("FLastYueJingKEY", start);
                m.put("FLastYueJingEndKEY", str(o, "LastYueJingEndKEY"));
                m.put("FNextYueJingKEY", next);
                m.put("YueJingComeDaysKEY", o.has("YueJingComeDaysKEY") ? o.get("YueJingComeDaysKEY").getAsInt() : 0);
                m.put("FPaiLuanRiKEY", str(o, "PaiLuanRiKEY"));
                m.put("IsYuCeKEY", o.has("IsYuCeKEY") ? o.get("IsYuCeKEY").getAsInt() : 0);
                m.put("IsUnCompleteKey", o.has("IsUnCompleteKey") ? o.get("IsUnCompleteKey").getAsInt() : 0);
                kept.add(m);
            }
            periods.put(key(u), kept);
            return ok("");
        });

        s.on("GET", "/user/periodlist/{}", r -> {
            Store.User u = st.user(r.p(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            List<Map<String, Object>> list = periods.get(key(u));
            return enc(list == null ? new ArrayList<>() : list);
        });
    }

    private static String key(Store.User u) {
        return u.lovehomeid > 0 ? "home:" + u.lovehomeid : "user:" + u.userid;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
