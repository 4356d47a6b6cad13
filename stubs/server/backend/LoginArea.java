package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the backend (see Backend), login and first-time setup: sms/send keeps a code per
 * phone, user/login checks it and issues a token (a new phone becomes a new user without tags,
 * with every field of a starting user and its own referral code), user/me answers the token's user
 * from data.json's "users" with the counts of its notices (job_stats), tags/top/by-user-type the
 * top tags of the user's type from "tags", and user/main-prof/reset sets the user's main tags.
 */
final class LoginArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("sms/send", call -> {
            String phone = call.body.getString("phone");
            if (phone == null || phone.isEmpty()) {
                throw new Backend.Failure(400, "请输入手机号");
            }
            backend.sendSmsCode(phone);
            return null;
        });
        backend.on("user/login", call -> {
            String phone = call.body.getString("phone");
            if (!backend.useSmsCode(phone, call.body.getString("sms_code"))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            JSONObject user = backend.find("users", "phone", phone);
            if (user == null) {
                user = new JSONObject(true);
                user.put("user_id", String.valueOf(backend.nextId("users", "user_id")));
                user.put("phone", phone);
                for (String key : new String[]{"name", "avatar", "city"}) {
                    user.put(key, "");  // until first-time setup
                }
                user.put("user_type", 1);
                user.put("gender", 0);
                user.put("referral_code", UUID.randomUUID().toString().substring(0, 6).toUpperCase());
                user.put("vip_level", 0);
                user.put("verified", false);
                user.put("wx_bound", false);
                user.put("main_prof_tags", new JSONArray());
                backend.table("users").add(user);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("user_id", user.getString("user_id"));
            answer.put("access_token", backend.issueToken(user));
            answer.put("user_type", user.getIntValue("user_type"));
            answer.put("wx_bound", user.getBooleanValue("wx_bound"));
            answer.put("phone_bound", true);
            answer.put("prof_tag_set", !user.getJSONArray("main_prof_tags").isEmpty());
            return answer;
        });
        backend.on("user/me", call -> {
            JSONObject user = call.user();
            user.putIfAbsent("experiences", new JSONArray());  // the homepage lists them
            JSONObject answer = (JSONObject) user.clone();
            answer.put("job_stats", jobStats(backend, user.getString("user_id")));
            return answer;
        });
        backend.on("tags/top/by-user-type", call -> {
            int userType = call.user().getIntValue("user_type");
            JSONArray tags = new JSONArray();
            for (Object row : backend.table("tags")) {
                JSONObject tag = (JSONObject) row;
                if (tag.getIntValue("parent_id") == 0 && tag.getIntValue("user_type") == userType) {
                    tags.add(brief(tag));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("tags", tags);
            return answer;
        });
        backend.on("user/main-prof/reset", call -> {
            JSONObject user = call.user();
            JSONArray tags = new JSONArray();
            JSONArray ids = call.body.getJSONArray("tags");
            for (Object id : ids != null ? ids : new JSONArray()) {
                JSONObject tag = backend.find("tags", "id", id);
                if (tag == null) {
                    throw new Backend.Failure(400, "标签不存在");
                }
                tags.add(brief(tag));
            }
            if (tags.isEmpty()) {
                throw new Backend.Failure(400, "请选择您的职业标签");
            }
            user.put("main_prof_tags", tags);
            return null;
        });
    }

    /**
     * The counts on the Mine tab's rows of the user's notices: posted, applications to choose from
     * (applied), candidates until the prepayment (waiting to sign), prepaid until ended (started).
     */
    private static JSONObject jobStats(Backend backend, String userId) {
        FeesArea.settle(backend);
        int[] counts = new int[3];
        for (Object row : backend.table("applications")) {
            JSONObject application = (JSONObject) row;
            int status = application.getIntValue("status");
            if (userId.equals(application.getString("poster_id")) && status >= Pipeline.APPLIED && status < Pipeline.ENDED) {
                counts[status == Pipeline.APPLIED ? 0 : status <= Pipeline.SIGNED ? 1 : 2]++;
            }
        }
        int posted = 0;
        for (Object row : backend.table("jobs")) {
            posted += userId.equals(((JSONObject) row).getString("user_id")) ? 1 : 0;
        }
        JSONObject stats = new JSONObject(true);
        stats.put("applied_job_count", counts[0]);
        stats.put("posted_job_count", posted);
        stats.put("started_job_count", counts[2]);
        stats.put("waiting_sign_job_count", counts[1]);
        return stats;
    }

    /** A tag as the app's tag lists read it: {id, name}. */
    static JSONObject brief(JSONObject tag) {
        JSONObject brief = new JSONObject(true);
        brief.put("id", tag.getIntValue("id"));
        brief.put("name", tag.getString("name"));
        return brief;
    }
}
