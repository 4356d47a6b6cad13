/*
 * Handlers registered with the Backend change the caller's own row from call.user() in place, or
 * the shared "follows" and "visits" tables, and answer null except for user/browser and the fav
 * list. New asset ids are one above the highest id among the user's covers, photos and videos;
 * sent assets with a nonzero id keep it. New experience ids are one above the highest across every
 * user's experiences. user/browser answers a copy of the row without phone, adding "following" and
 * a "job_rate" count and average built from "ratings". The fav list puts the most recently added
 * follow first and then pages the result.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the backend (see Backend), homepages and profile editing (the required and optional
 * profile are SetupArea's). Each edit changes the user's row of "users", which user/me answers:
 * appearance and acting-skill tags (from "tags"), covers, photos and videos (asset types 5, 4, 6,
 * uploaded to the Backend's OSS bucket first), and performing experiences (added, edited, removed;
 * only the owner's). user/browser answers another user's row with whether the caller follows
 * them and their rating ("ratings" of them: count, average), and keeps the caller's visit in
 * "visits" (see MessagesArea); fav follows (POST) and lists the users followed (GET, a page), fav/remove unfollows
 * ("follows": follower, followed).
 */
final class ProfileArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("user/appearance-tag/reset", call -> tags(backend, call, "appearance_tags", "请选择您的外观类型"));
        backend.on("user/skill-tags/reset", call -> tags(backend, call, "prof_tags", "请选择您的演技技巧"));
        backend.on("user/profile/asset/reset", call -> {
            JSONObject user = call.user();
            String key = call.body.getIntValue("asset_type") == 5 ? "covers"
                    : call.body.getIntValue("asset_type") == 4 ? "photos"
                    : call.body.getIntValue("asset_type") == 6 ? "videos" : null;
            JSONArray assets = call.body.getJSONArray("assets");
            if (key == null || assets == null || assets.isEmpty()) {
                throw new Backend.Failure(400, "请上传文件");
            }
            long next = nextAssetId(user);
            JSONArray kept = new JSONArray();
            for (Object row : assets) {
                JSONObject asset = new JSONObject(true);
                JSONObject sent = (JSONObject) row;
                asset.put("id", sent.getIntValue("id") != 0 ? sent.getIntValue("id") : next++);
                asset.put("url", sent.getString("url"));
                asset.put("path", sent.getString("path"));
                asset.put("bucket", sent.getString("bucket"));
                kept.add(asset);
            }
            user.put(key, kept);
            return null;
        });
        backend.on("experience", call -> {
            JSONObject user = call.user();
            JSONArray experiences = list(user, "experiences");
            JSONObject experience = call.body.containsKey("id") ? find(experiences, call.body.getIntValue("id")) : null;
            if (call.body.containsKey("id") && experience == null) {
                throw new Backend.Failure(404, "演艺经历不存在");
            }
            if (experience == null) {
                experience = new JSONObject(true);
                experience.put("id", nextExperienceId(backend));
                experience.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                experiences.add(experience);
            }
            for (String key : new String[]{"title", "description", "job_type", "job_id"}) {
                experience.put(key, call.body.get(key));
            }
            JSONArray assets = call.body.getJSONArray("assets");
            experience.put("assets", assets != null ? assets : new JSONArray());
            return null;
        });
        backend.on("experience/remove", call -> {
            JSONArray experiences = list(call.user(), "experiences");
            JSONObject experience = find(experiences, call.body.getIntValue("id"));
            if (experience == null) {
                throw new Backend.Failure(404, "演艺经历不存在");
            }
            experiences.remove(experience);
            return null;
        });
        backend.on("user/browser/", call -> {
            JSONObject me = call.user();
            JSONObject user = backend.find("users", "user_id", call.rest);
            if (user == null) {
                throw new Backend.Failure(404, "用户不存在");
            }
            if (!call.rest.equals(me.getString("user_id"))) {
                JSONObject visit = new JSONObject(true);
                visit.put("user_id", call.rest);
                visit.put("visitor_id", me.getString("user_id"));
                visit.put("visit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                backend.table("visits").add(visit);
            }
            JSONObject answer = new JSONObject(true);
            answer.putAll(user);
            answer.putIfAbsent("experiences", new JSONArray());
            answer.remove("phone");
            answer.put("following", follow(backend, me, call.rest) != null);
            int count = 0;
            double sum = 0;
            for (Object row : backend.table("ratings")) {
                if (call.rest.equals(((JSONObject) row).getString("rated_id"))) {
                    count++;
                    sum += ((JSONObject) row).getDoubleValue("rate");
                }
            }
            JSONObject rate = new JSONObject(true);
            rate.put("count", count);
            rate.put("avg_score", String.format("%.1f", count == 0 ? 0 : sum / count));
            answer.put("job_rate", rate);
            return answer;
        });
        backend.on("fav", call -> {
            JSONObject me = call.user();
            if ("GET".equals(call.method)) {
                JSONArray followed = new JSONArray();
                for (Object row : backend.table("follows")) {
                    JSONObject user = me.getString("user_id").equals(((JSONObject) row).getString("follower"))
                            ? backend.find("users", "user_id", ((JSONObject) row).getString("followed")) : null;
                    if (user != null) {
                        JSONObject item = SearchArea.card(backend, user);
                        item.remove("tags");
                        followed.add(0, item);
                    }
                }
                return Backend.page(followed, call.page()).get("data");
            }
            String userId = call.body.getString("user_id");
            if (backend.find("users", "user_id", userId) == null || userId.equals(me.getString("user_id"))) {
                throw new Backend.Failure(400, "不能关注该用户");
            }
            if (follow(backend, me, userId) == null) {
                JSONObject follow = new JSONObject(true);
                follow.put("follower", me.getString("user_id"));
                follow.put("followed", userId);
                backend.table("follows").add(follow);
            }
            return null;
        });
        backend.on("fav/remove", call -> {
            backend.table("follows").remove(follow(backend, call.user(), call.body.getString("user_id")));
            return null;
        });
    }

    /** Sets the user's tags under key to the sent ids (from "tags"); none is refused with msg. */
    private static Object tags(Backend backend, Backend.Call call, String key, String msg) {
        JSONArray ids = call.body.getJSONArray("tags");
        if (ids == null || ids.isEmpty()) {
            throw new Backend.Failure(400, msg);
        }
        call.user().put(key, pick(backend, "tags", ids));
        return null;
    }

    /** The rows of table with the given ids, as {id, name}; an unknown id is refused. */
    private static JSONArray pick(Backend backend, String table, JSONArray ids) {
        JSONArray picked = new JSONArray();
        for (Object id : ids != null ? ids : new JSONArray()) {
            JSONObject row = backend.find(table, "id", id);
            if (row == null) {
                throw new Backend.Failure(400, "选项不存在");
            }
            picked.add(LoginArea.brief(row));
        }
        return picked;
    }

    private static JSONObject follow(Backend backend, JSONObject me, String userId) {
        for (Object row : backend.table("follows")) {
            JSONObject follow = (JSONObject) row;
            if (me.getString("user_id").equals(follow.getString("follower")) && follow.getString("followed").equals(userId)) {
                return follow;
            }
        }
        return null;
    }

    private static JSONArray list(JSONObject user, String key) {
        if (user.getJSONArray(key) == null) {
            user.put(key, new JSONArray());
        }
        return user.getJSONArray(key);
    }

    private static JSONObject find(JSONArray rows, int id) {
        for (Object row : rows) {
            if (((JSONObject) row).getIntValue("id") == id) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static long nextAssetId(JSONObject user) {
        long max = 0;
        for (String key : new String[]{"covers", "photos", "videos"}) {
            for (Object row : list(user, key)) {
                max = Math.max(max, ((JSONObject) row).getLongValue("id"));
            }
        }
        return max + 1;
    }

    private static long nextExperienceId(Backend backend) {
        long max = 0;
        for (Object user : backend.table("users")) {
            for (Object row : list((JSONObject) user, "experiences")) {
                max = Math.max(max, ((JSONObject) row).getLongValue("id"));
            }
        }
        return max + 1;
    }

    /** A number the app sends as text ("" = 0). */
    private static int number(String text) {
        return text == null || text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
    }
}
