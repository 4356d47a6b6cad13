package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the backend (see Backend), the main screen and the Home tab: jobs/filter answers the
 * notice square and the notice search (one entry per role of the notices on shelf in "jobs" that
 * passes the search's filters, newest first, 10 a page), user/filter the artist square and the
 * artist searches (SearchArea.users: the artists whose profile is complete enough and that pass
 * the filters, in the order asked for, 10 a page), notice/latest the newest of "announcements",
 * config/ver data.json's "config_ver", and user/location/report keeps the user's position.
 */
final class HomeArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("jobs/filter", call -> {
            List<JSONObject> entries = new ArrayList<>();
            for (Object row : backend.table("jobs")) {
                JSONObject job = (JSONObject) row;
                if (!job.getBooleanValue("is_shelves")) {
                    continue;  // taken down: no longer public
                }
                JSONArray roles = job.getJSONArray("roles");
                for (Object role : roles != null ? roles : new JSONArray()) {
                    if (SearchArea.roleMatches(backend, (JSONObject) role, call.body)) {
                        entries.add(entry(backend, job, (JSONObject) role));
                    }
                }
            }
            entries.sort(Comparator.comparing((JSONObject entry) -> entry.getString("publish_time")).reversed());
            return Backend.page(entries, call.page()).get("data");
        });
        backend.on("user/filter", call -> Backend.page(SearchArea.users(backend, call.body, null), call.page()).get("data"));
        backend.on("notice/latest", call -> {
            JSONArray notices = backend.table("announcements");
            return notices.isEmpty() ? null : notices.get(notices.size() - 1);
        });
        backend.on("config/ver", call -> backend.data.getJSONObject("config_ver"));
        backend.on("user/location/report", call -> {
            JSONObject user = call.user();
            user.put("lat", call.body.getDouble("lat"));
            user.put("lon", call.body.getDouble("lon"));
            return null;
        });
    }

    /** A role of a notice as the notice lists read it (NewNoticeEntity). */
    private static JSONObject entry(Backend backend, JSONObject job, JSONObject role) {
        JSONObject entry = new JSONObject(true);
        entry.put("id", role.getIntValue("role_id"));
        entry.put("job_id", job.getIntValue("job_id"));
        entry.put("title", job.getString("title"));
        entry.put("role_name", role.getString("title"));
        JSONObject tag = backend.find("tags", "id", role.get("tag_id"));
        entry.put("required_tag", tag != null ? tag.getString("name") : "");
        entry.put("budget", role.getLongValue("max_budget"));
        String address = role.getString("work_address");
        entry.put("address", address != null && !address.isEmpty() ? address : SetupArea.regionName(role.getString("city")));
        entry.put("working_days", role.getJSONArray("work_time"));
        JSONArray images = role.getJSONArray("images");
        entry.put("image", images != null && !images.isEmpty() ? images.getString(0) : "");
        entry.put("publish_time", job.getString("publish_time"));
        JSONObject poster = backend.find("users", "user_id", job.getString("user_id"));
        entry.put("poster_name", poster != null ? poster.getString("name") : "");
        entry.put("poster_avatar", poster != null ? poster.getString("avatar") : "");
        return entry;
    }
}
