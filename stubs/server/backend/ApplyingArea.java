package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the backend (see Backend), applying for a role (the artist's side): jobs/apply
 * adds an APPLIED row to "applications" (one per artist and role, not for one's own or a taken
 * down notice, a non-VIP only for a role of one of their main tags, with the audition video when
 * the role asks for one); jobs/applyRoleInfo tells the apply screen about a role; an invitation
 * (a row with "invited" and not yet "answered") is answered with jobs/artistCheckInvited or, with
 * a quote and an audition, jobs/artistCommitAudition; the artist's lists of applications and of
 * candidacies, cancelling and closing them; policy/sign/portrait.
 */
final class ApplyingArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("jobs/applyRoleInfo", call -> {
            JSONObject user = call.user();
            JSONObject[] found = NoticesArea.role(backend, call.body.getIntValue("id"));
            JSONObject job = found[0];
            JSONObject role = found[1];
            JSONObject answer = new JSONObject(true);
            answer.put("id", role.getIntValue("role_id"));
            answer.put("title", role.getString("title"));
            answer.put("tag_name", role.getString("tag_name"));
            answer.put("number", role.getIntValue("numbers"));
            answer.put("sex", sex(role));
            answer.put("address", role.getString("work_address"));
            answer.put("work_time", workTime(role));
            answer.put("min_budget", role.getLongValue("min_budget"));
            answer.put("max_budget", role.getLongValue("max_budget"));
            answer.put("budget_type", role.getIntValue("price_type"));
            answer.put("is_audition", role.getBooleanValue("is_audition"));
            answer.put("audition_desc", role.getString("audition_desc"));
            answer.put("header", user.getString("avatar"));
            answer.put("complete_precent", completeness(user));
            JSONArray signed = user.getJSONArray("portrait_signed_roles");
            answer.put("is_sign_right_of_portrait", signed != null && signed.contains(role.getIntValue("role_id")));
            return answer;
        });
        backend.on("jobs/apply", call -> {
            JSONObject user = call.user();
            JSONObject[] found = NoticesArea.role(backend, call.body.getIntValue("role_id"));
            JSONObject job = found[0];
            JSONObject role = found[1];
            if (user.getString("user_id").equals(job.getString("user_id"))) {
                throw new Backend.Failure(400, "不能报名自己发布的通告");
            }
            if (!job.getBooleanValue("is_shelves")) {
                throw new Backend.Failure(400, "通告已下架");
            }
            String roleId = role.getString("role_id");
            if (!rows(backend, a -> a.getString("role_id").equals(roleId) && a.getString("user_id").equals(user.getString("user_id"))
                    && a.getIntValue("status") >= Pipeline.APPLIED).isEmpty()) {
                throw new Backend.Failure(400, "您已报名该角色");
            }
            if (user.getIntValue("vip_level") == 0 && !hasTag(user, role.getIntValue("tag_id"))) {
                throw new Backend.Failure(400, "您的职业标签与角色不符，开通VIP后可报名");
            }
            if (role.getBooleanValue("is_audition") && call.body.getIntValue("type") != 3) {
                throw new Backend.Failure(400, "请上传试镜要求的试镜视频");
            }
            JSONObject application = new JSONObject(true);
            application.put("appl_id", backend.nextId("applications", "appl_id"));
            application.put("job_id", job.getIntValue("job_id"));
            application.put("role_id", role.getIntValue("role_id"));
            application.put("user_id", user.getString("user_id"));
            application.put("poster_id", job.getString("user_id"));
            application.put("status", Pipeline.APPLIED);
            application.put("price", call.body.containsKey("price") ? call.body.getLongValue("price") : role.getLongValue("max_budget"));
            keepVideo(backend, application, call.body);
            backend.table("applications").add(application);
            return null;
        });
        backend.on("jobs/artistCheckInvited", call -> {
            JSONObject user = call.user();
            // An invitation card sent in the chat alone has no application behind it: nothing to record.
            if (!call.body.containsKey("id")) {
                return null;
            }
            JSONObject application = invitation(backend, user, call.body.getIntValue("id"));
            answer(application, call.body);
            return null;
        });
        backend.on("jobs/artistCommitAudition", call -> {
            JSONObject application = invitation(backend, call.user(), call.body.getIntValue("id"));
            if (call.body.containsKey("price")) {
                if (call.body.getLongValue("price") <= 0) {
                    throw new Backend.Failure(400, "请输入您的合作报价");
                }
                application.put("price", call.body.getLongValue("price"));
            }
            keepVideo(backend, application, call.body);
            answer(application, call.body);
            return null;
        });
        backend.on("jobs/applierList/art", call -> {
            String userId = call.user().getString("user_id");
            List<Object> items = new ArrayList<>();
            for (JSONObject application : rows(backend, a -> a.getString("user_id").equals(userId)
                    && a.getIntValue("status") == Pipeline.APPLIED && (!a.getBooleanValue("invited") || a.getBooleanValue("answered")))) {
                JSONObject[] found = NoticesArea.role(backend, application.getIntValue("role_id"));
                JSONObject item = item(application, found);
                item.put("is_shelves", found[0].getBooleanValue("is_shelves") ? 1 : 0);
                item.put("job_id", found[0].getIntValue("job_id"));
                item.put("address", found[1].getString("work_address"));
                item.put("work_time", workTime(found[1]));
                item.put("status_name", "已报名");
                items.add(item);
            }
            return Backend.page(items, call.page());
        });
        backend.on("jobs/waitCheckRoleList/art", call -> {
            String userId = call.user().getString("user_id");
            List<Object> items = new ArrayList<>();
            for (JSONObject application : rows(backend, a -> a.getString("user_id").equals(userId)
                    && (a.getIntValue("status") == Pipeline.CANDIDATE || a.getIntValue("status") == Pipeline.REJECTED))) {
                JSONObject item = item(application, NoticesArea.role(backend, application.getIntValue("role_id")));
                item.put("status", application.getIntValue("status") == Pipeline.CANDIDATE ? 2 : 3);
                item.put("im_target", application.getString("poster_id"));
                items.add(item);
            }
            return Backend.page(items, call.page());
        });
        backend.on("jobs/cancelApplyRole", call -> {
            JSONObject application = mine(backend, call.user(), call.body.getIntValue("id"));
            int status = application.getIntValue("status");
            if (status != Pipeline.APPLIED && status != Pipeline.CANDIDATE) {
                throw new Backend.Failure(400, "当前状态不能取消报名");
            }
            application.put("status", Pipeline.CANCELLED);
            return null;
        });
        backend.on("jobs/closeApplyRole", call -> {
            JSONObject application = mine(backend, call.user(), call.body.getIntValue("id"));
            if (NoticesArea.role(backend, application.getIntValue("role_id"))[0].getBooleanValue("is_shelves")) {
                throw new Backend.Failure(400, "通告仍在招募中");
            }
            application.put("status", Pipeline.CANCELLED);
            return null;
        });
        backend.on("policy/sign/portrait", call -> {
            JSONObject user = call.user();
            int roleId = NoticesArea.role(backend, call.body.getIntValue("role_id"))[1].getIntValue("role_id");
            JSONArray signed = user.getJSONArray("portrait_signed_roles");
            if (signed == null) {
                signed = new JSONArray();
                user.put("portrait_signed_roles", signed);
            }
            if (!signed.contains(roleId)) {
                signed.add(roleId);
            }
            return null;
        });
    }

    /** The applications that match, in table order. */
    static List<JSONObject> rows(Backend backend, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : backend.table("applications")) {
            if (filter.test((JSONObject) row)) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The application with this id in which user is the artist; code 400 otherwise. */
    static JSONObject mine(Backend backend, JSONObject user, int applId) {
        JSONObject application = backend.find("applications", "appl_id", applId);
        if (application == null || !application.getString("user_id").equals(user.getString("user_id"))) {
            throw new Backend.Failure(400, "报名不存在");
        }
        return application;
    }

    /** A list row of the artist's lists: {appl_id, title, role_name, work_address, work_days, price}. */
    static JSONObject item(JSONObject application, JSONObject[] found) {
        JSONObject item = new JSONObject(true);
        item.put("appl_id", application.getIntValue("appl_id"));
        item.put("title", found[0].getString("title"));
        item.put("role_name", found[1].getString("title"));
        item.put("work_address", found[1].getString("work_address"));
        item.put("work_days", found[1].getJSONArray("work_time"));
        item.put("work_time", workTime(found[1]));
        item.put("price", application.getLongValue("price"));
        return item;
    }

    /** The role's work days as one text, e.g. "2024-06-01,2024-06-02". */
    static String workTime(JSONObject role) {
        JSONArray days = role.getJSONArray("work_time");
        return days == null ? "" : String.join(",", days.toJavaList(String.class));
    }

    private static String sex(JSONObject role) {
        int gender = role.getIntValue("gender");
        return gender == 1 ? "男" : gender == 2 ? "女" : "";
    }

    private static boolean hasTag(JSONObject user, int tagId) {
        JSONArray tags = user.getJSONArray("main_prof_tags");
        for (Object tag : tags != null ? tags : new JSONArray()) {
            if (((JSONObject) tag).getIntValue("id") == tagId) {
                return true;
            }
        }
        return false;
    }

    /** How much of the profile is filled in, in percent. */
    private static int completeness(JSONObject user) {
        String[] fields = {"name", "avatar", "gender", "birthday", "city", "height", "weight", "brief_intro", "main_prof_tags", "photos"};
        int filled = 0;
        for (String field : fields) {
            Object value = user.get(field);
            filled += value == null || "".equals(value) || Integer.valueOf(0).equals(value)
                    || (value instanceof JSONArray && ((JSONArray) value).isEmpty()) ? 0 : 1;
        }
        return filled * 100 / fields.length;
    }

    /** The user's invitation (an application the poster invited them to) that is not answered yet. */
    private static JSONObject invitation(Backend backend, JSONObject user, int applId) {
        JSONObject application = mine(backend, user, applId);
        if (!application.getBooleanValue("invited") || application.getBooleanValue("answered")
                || application.getIntValue("status") != Pipeline.APPLIED) {
            throw new Backend.Failure(400, "邀约已处理");
        }
        return application;
    }

    /** is_agree in the body answers the invitation: true applies, false declines. */
    private static void answer(JSONObject application, JSONObject body) {
        if (body.containsKey("is_agree")) {
            application.put("answered", true);
            if (!body.getBooleanValue("is_agree")) {
                application.put("status", Pipeline.CANCELLED);
            }
        }
    }

    /** Keeps the uploaded audition video (type 3: the OSS object at path) as the address this server serves it at. */
    private static void keepVideo(Backend backend, JSONObject application, JSONObject body) {
        if (body.getIntValue("type") == 3) {
            String path = body.getString("path");
            if (path == null || path.isEmpty()) {
                throw new Backend.Failure(400, "请上传试镜要求的试镜视频");
            }
            application.put("video", backend.baseUrl() + path.replaceAll("^/+", ""));
        }
    }
}
