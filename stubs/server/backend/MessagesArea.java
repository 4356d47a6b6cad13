package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend (see Backend), the message centre: im/user/{id} names a chat partner
 * (name and portrait from "users"), user/visitor lists who visited the user's homepage (table
 * "visits": user_id = the visited, visitor_id, visit_time; the latest visit of each visitor
 * first), notice lists the platform announcements (table "announcements", latest first) and
 * msg_center/overview sums both up for the message tab.
 */
final class MessagesArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("im/user/", call -> {
            call.user();
            JSONObject user = backend.find("users", "user_id", call.rest);
            if (user == null) {
                throw new Backend.Failure(404, "用户不存在");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("id", user.getString("user_id"));
            answer.put("name", user.getString("name"));
            answer.put("avatar", user.getString("avatar") == null ? "" : user.getString("avatar"));
            return answer;
        });
        backend.on("user/visitor", call -> visitors(backend, call.user()));
        backend.on("notice", call -> announcements(backend));
        backend.on("msg_center/overview", call -> {
            List<JSONObject> visitors = visitors(backend, call.user());
            List<JSONObject> notices = announcements(backend);
            JSONObject answer = new JSONObject(true);
            answer.put("visitor_count", visitors.size());
            if (!visitors.isEmpty()) {
                JSONObject latest = new JSONObject(true);
                latest.put("name", visitors.get(0).getString("name"));
                latest.put("visit_time", visitors.get(0).getString("visit_time"));
                answer.put("latest_visitor", latest);
            }
            answer.put("latest_notice", notices.isEmpty() ? null : notices.get(0));
            return answer;
        });
    }

    /** The visitors of user's homepage as the visitor grid reads them, the latest visit first. */
    private static List<JSONObject> visitors(Backend backend, JSONObject user) {
        Map<String, String> latest = new LinkedHashMap<>();
        for (Object row : backend.table("visits")) {
            JSONObject visit = (JSONObject) row;
            String visitor = visit.getString("visitor_id");
            String time = visit.getString("visit_time");
            if (visit.getString("user_id").equals(user.getString("user_id"))
                    && (!latest.containsKey(visitor) || latest.get(visitor).compareTo(time) < 0)) {
                latest.put(visitor, time);
            }
        }
        List<JSONObject> visitors = new ArrayList<>();
        for (Map.Entry<String, String> entry : latest.entrySet()) {
            JSONObject visitor = backend.find("users", "user_id", entry.getKey());
            if (visitor != null) {
                JSONObject bean = new JSONObject(true);
                bean.put("id", visitor.getString("user_id"));
                bean.put("name", visitor.getString("name"));
                bean.put("avatar", visitor.getString("avatar"));
                bean.put("cover", visitor.getString("cover"));
                bean.put("vip_level", visitor.getIntValue("vip_level"));
                bean.put("verified", visitor.getBooleanValue("verified"));
                bean.put("follower_count", visitor.getIntValue("follower_count"));
                bean.put("tags", visitor.getJSONArray("main_prof_tags"));
                bean.put("visit_time", entry.getValue());
                visitors.add(bean);
            }
        }
        visitors.sort(Comparator.comparing((JSONObject v) -> v.getString("visit_time")).reversed());
        return visitors;
    }

    private static List<JSONObject> announcements(Backend backend) {
        List<JSONObject> notices = new ArrayList<>();
        for (Object row : backend.table("announcements")) {
            notices.add((JSONObject) row);
        }
        notices.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).reversed());
        return notices;
    }
}
