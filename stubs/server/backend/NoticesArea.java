package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the backend (see Backend), publishing and managing notices: the recruit-demand tags
 * (tags/tree/by-job-type/{type}: the tags of job type 1 or 2 as a tree, 0 = the top ones; tags/children/{id}),
 * jobs/publish (a new notice, or with "id" an edit of the caller's own), jobs/detail, the poster's lists
 * (jobs/myPosted by shelf state, jobs/applyManager: the applications per role), taking a notice
 * down or back (jobs/jobShelvesAction) and deleting it (jobs/delete).
 *
 * <p>A notice is a row of "jobs": job_id, user_id (the poster), title, job_type, is_shelves,
 * publish_time, address, roles [{role_id, title, tag_id, tag_name, numbers, gender (0 any, 1 male,
 * 2 female), min_age, max_age, min_height, max_height, price_type (1 fixed, 2 negotiable),
 * min_budget, max_budget (cents), introduction, is_audition, province, city, district (codes),
 * work_address, work_time ["yyyy-MM-dd"], images [url]}]. Applications are rows of
 * "applications" (see Pipeline).
 */
final class NoticesArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("tags/tree/by-job-type/", call -> {
            int jobType = Integer.parseInt(call.rest);
            if (jobType == 0) {
                return children(backend, 0, true);  // no job type (the publish screen's): the top ones
            }
            JSONArray tags = new JSONArray();
            for (Object row : backend.table("tags")) {
                if (((JSONObject) row).getIntValue("job_type") == jobType) {
                    JSONObject tag = LoginArea.brief((JSONObject) row);
                    tag.put("children", children(backend, tag.getIntValue("id"), true));
                    tags.add(tag);
                }
            }
            return tags;
        });
        backend.on("tags/children/", call -> children(backend, Integer.parseInt(call.rest), false));
        backend.on("jobs/publish", call -> {
            JSONObject user = call.user();
            String title = call.body.getString("title");
            JSONArray subJobs = call.body.getJSONArray("sub_jobs");
            if (title == null || title.trim().isEmpty()) {
                throw new Backend.Failure(400, "请输入项目名称");
            }
            if (subJobs == null || subJobs.isEmpty()) {
                throw new Backend.Failure(400, "请添加角色");
            }
            JSONObject job;
            List<Object> oldRoles = new ArrayList<>();
            if (call.body.getIntValue("id") != 0) {
                job = own(backend, call.body.getIntValue("id"), user);
                oldRoles = job.getJSONArray("roles");
            } else {
                job = new JSONObject(true);
                job.put("job_id", backend.nextId("jobs", "job_id"));
                job.put("user_id", user.getString("user_id"));
                job.put("job_type", 1);
                job.put("is_shelves", true);
                job.put("publish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                job.put("address", "");
            }
            long nextRoleId = 0;
            for (Object row : backend.table("jobs")) {
                for (Object role : ((JSONObject) row).getJSONArray("roles")) {
                    nextRoleId = Math.max(nextRoleId, ((JSONObject) role).getLongValue("role_id"));
                }
            }
            JSONArray roles = new JSONArray();
            for (int i = 0; i < subJobs.size(); i++) {
                JSONObject sub = subJobs.getJSONObject(i);
                if (sub.getString("title") == null || sub.getString("title").trim().isEmpty()) {
                    throw new Backend.Failure(400, "请输入角色名称");
                }
                JSONObject tag = backend.find("tags", "id", sub.getIntValue("tag_id"));
                JSONObject role = new JSONObject(true);
                // An edit keeps the role ids by position, so the applications stay with their role.
                role.put("role_id", i < oldRoles.size() ? ((JSONObject) oldRoles.get(i)).getLongValue("role_id") : ++nextRoleId);
                role.put("title", sub.getString("title"));
                role.put("tag_id", sub.getIntValue("tag_id"));
                role.put("tag_name", tag == null ? "" : tag.getString("name"));
                role.put("numbers", Math.max(1, sub.getIntValue("number")));
                for (String key : new String[]{"gender", "min_age", "max_age", "min_height", "max_height", "price_type"}) {
                    role.put(key, sub.getIntValue(key));
                }
                role.put("min_budget", sub.getLongValue("min_budget") * 100);
                role.put("max_budget", sub.getLongValue("max_budget") * 100);
                role.put("introduction", sub.getString("introduction"));
                role.put("is_audition", sub.getBooleanValue("is_audition"));
                for (String key : new String[]{"province", "city", "district"}) {
                    role.put(key, sub.getString(key) == null ? "" : sub.getString(key));
                }
                String place = sub.getString("address") == null ? "" : sub.getString("address");
                if (place.isEmpty()) {  // no text: the place named by its region codes
                    for (String key : new String[]{"province", "city", "district"}) {
                        place += Objects.toString(SetupArea.regionName(role.getString(key)), "");
                    }
                }
                role.put("work_address", place);
                role.put("work_time", sub.getJSONArray("days") == null ? new JSONArray() : sub.getJSONArray("days"));
                JSONArray images = new JSONArray();
                for (Object image : sub.getJSONArray("images") == null ? new JSONArray() : sub.getJSONArray("images")) {
                    // An uploaded image is the OSS object at its path, which this server keeps and serves.
                    String path = ((JSONObject) image).getString("path");
                    images.add(path != null && path.startsWith("/") ? backend.baseUrl() + path.substring(1) : ((JSONObject) image).getString("url"));
                }
                role.put("images", images);
                roles.add(role);
            }
            job.put("title", title);
            job.put("roles", roles);
            if (call.body.getIntValue("id") == 0) {
                backend.table("jobs").add(job);
            }
            JSONObject answer = new JSONObject();
            answer.put("job_id", job.getIntValue("job_id"));
            return answer;
        });
        backend.on("jobs/detail", call -> detail(backend, job(backend, call.body.getIntValue("id")), call.user()));
        backend.on("jobs/myPosted", call -> {
            String userId = call.user().getString("user_id");
            boolean shelves = call.body.getBooleanValue("is_shelves");
            List<JSONObject> items = new ArrayList<>();
            for (Object row : backend.table("jobs")) {
                JSONObject job = (JSONObject) row;
                if (userId.equals(job.getString("user_id")) && job.getBooleanValue("is_shelves") == shelves) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", job.getIntValue("job_id"));
                    item.put("title", job.getString("title"));
                    item.put("address", address(job));
                    item.put("work_time", String.join(",", days(job)));
                    item.put("time", job.getString("publish_time"));
                    item.put("count", applications(backend, job.getIntValue("job_id"), -1, Pipeline.APPLIED).size());
                    item.put("role_num", job.getJSONArray("roles").size());
                    List<String> names = new ArrayList<>();
                    for (Object role : job.getJSONArray("roles")) {
                        names.add(((JSONObject) role).getString("title"));
                    }
                    item.put("role_names", names);
                    item.put("is_expired", false);
                    item.put("is_shelves", shelves);
                    items.add(0, item);
                }
            }
            return Backend.page(items, call.page());
        });
        backend.on("jobs/jobShelvesAction", call -> {
            own(backend, call.body.getIntValue("id"), call.user()).put("is_shelves", call.body.getBooleanValue("is_shelves"));
            return null;
        });
        backend.on("jobs/delete", call -> {
            JSONObject job = own(backend, call.body.getIntValue("id"), call.user());
            List<JSONObject> applications = applications(backend, job.getIntValue("job_id"), -1, Pipeline.APPLIED);
            for (JSONObject application : applications) {
                if (application.getIntValue("status") >= Pipeline.INTENTION) {
                    throw new Backend.Failure(400, "该通告已有艺人进入签约，不能删除");
                }
            }
            for (JSONObject application : applications) {
                application.put("status", Pipeline.CANCELLED);
            }
            backend.table("jobs").remove(job);
            return null;
        });
        backend.on("jobs/applyManager", call -> {
            JSONObject job = own(backend, call.body.getIntValue("id"), call.user());
            JSONArray roles = new JSONArray();
            for (Object row : job.getJSONArray("roles")) {
                JSONObject role = (JSONObject) row;
                JSONArray models = new JSONArray();
                for (JSONObject application : applications(backend, job.getIntValue("job_id"), role.getIntValue("role_id"), Pipeline.APPLIED)) {
                    JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
                    JSONObject model = new JSONObject(true);
                    model.put("appl_id", application.getIntValue("appl_id"));
                    model.put("user_id", application.getString("user_id"));
                    model.put("name", artist == null ? "" : artist.getString("name"));
                    model.put("image", artist == null ? "" : artist.getString("avatar"));
                    model.put("video", application.getString("video"));
                    model.put("is_video", application.getString("video") != null && !application.getString("video").isEmpty());
                    model.put("price", application.getLongValue("price"));
                    model.put("is_checked", application.getIntValue("status") >= Pipeline.CANDIDATE);
                    models.add(model);
                }
                JSONObject item = new JSONObject(true);
                item.put("name", role.getString("title"));
                item.put("models", models);
                roles.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("title", job.getString("title"));
            answer.put("work_time", String.join(",", days(job)));
            answer.put("address", address(job));
            answer.put("count", roles.size());
            answer.put("Roles", roles);
            return answer;
        });
    }

    /** The tags under parent (0: the top ones), each {id, name}; as a tree when deep. */
    private static JSONArray children(Backend backend, int parent, boolean deep) {
        JSONArray children = new JSONArray();
        for (Object row : backend.table("tags")) {
            JSONObject tag = (JSONObject) row;
            if (tag.getIntValue("parent_id") == parent && tag.getIntValue("user_type") == 1) {  // artists' professions only
                JSONObject child = LoginArea.brief(tag);
                if (deep) {
                    child.put("children", children(backend, tag.getIntValue("id"), true));
                }
                children.add(child);
            }
        }
        return children;
    }

    /** The notice with this id; 400 when there is none. */
    static JSONObject job(Backend backend, int jobId) {
        JSONObject job = backend.find("jobs", "job_id", jobId);
        if (job == null) {
            throw new Backend.Failure(400, "通告不存在或已删除");
        }
        return job;
    }

    /** The notice with this id if user posted it; 400 otherwise. */
    static JSONObject own(Backend backend, int jobId, JSONObject user) {
        JSONObject job = job(backend, jobId);
        if (!user.getString("user_id").equals(job.getString("user_id"))) {
            throw new Backend.Failure(400, "无权操作该通告");
        }
        return job;
    }

    /** The role with this id and its notice ({job, role}); 400 when there is none. */
    static JSONObject[] role(Backend backend, int roleId) {
        for (Object row : backend.table("jobs")) {
            for (Object role : ((JSONObject) row).getJSONArray("roles")) {
                if (((JSONObject) role).getIntValue("role_id") == roleId) {
                    return new JSONObject[]{(JSONObject) row, (JSONObject) role};
                }
            }
        }
        throw new Backend.Failure(400, "角色不存在");
    }

    /** The applications to a notice (to one role unless roleId is -1) whose state is at least from. */
    static List<JSONObject> applications(Backend backend, int jobId, int roleId, int from) {
        List<JSONObject> list = new ArrayList<>();
        for (Object row : backend.table("applications")) {
            JSONObject application = (JSONObject) row;
            if (application.getIntValue("job_id") == jobId && (roleId == -1 || application.getIntValue("role_id") == roleId)
                    && application.getIntValue("status") >= from) {
                list.add(application);
            }
        }
        return list;
    }

    /** The work places of the notice's roles, joined. */
    static String address(JSONObject job) {
        Set<String> places = new LinkedHashSet<>();
        for (Object role : job.getJSONArray("roles")) {
            String place = ((JSONObject) role).getString("work_address");
            if (place != null && !place.isEmpty()) {
                places.add(place);
            }
        }
        return String.join("，", places);
    }

    /** The work days of the notice's roles. */
    static List<String> days(JSONObject job) {
        Set<String> days = new LinkedHashSet<>();
        for (Object role : job.getJSONArray("roles")) {
            days.addAll(((JSONObject) role).getJSONArray("work_time").toJavaList(String.class));
        }
        return new ArrayList<>(days);
    }

    /** The notice as jobs/detail answers it to user; each role says how user stands to it. */
    private static JSONObject detail(Backend backend, JSONObject job, JSONObject user) {
        JSONObject poster = backend.find("users", "user_id", job.getString("user_id"));
        int posted = 0;
        for (Object row : backend.table("jobs")) {
            posted += job.getString("user_id").equals(((JSONObject) row).getString("user_id")) ? 1 : 0;
        }
        boolean self = user.getString("user_id").equals(job.getString("user_id"));
        JSONObject poseter = new JSONObject(true);
        poseter.put("id", job.getString("user_id"));
        poseter.put("nick_name", poster == null ? "" : poster.getString("name"));
        poseter.put("avatar", poster == null ? "" : poster.getString("avatar"));
        poseter.put("verifed", poster != null && poster.getBooleanValue("verified"));
        poseter.put("vip_level", poster == null ? 0 : poster.getIntValue("vip_level"));
        poseter.put("posted_count", posted);
        poseter.put("publish_time", job.getString("publish_time"));
        poseter.put("is_fav", false);
        JSONArray roles = new JSONArray();
        Set<String> appliers = new LinkedHashSet<>();
        for (Object row : job.getJSONArray("roles")) {
            JSONObject role = (JSONObject) ((JSONObject) row).clone();
            int gender = role.getIntValue("gender");
            role.put("id", role.getIntValue("role_id"));
            role.put("sex", gender == 1 ? "男" : gender == 2 ? "女" : "");
            role.put("is_self", self);
            JSONArray roleAppliers = new JSONArray();
            for (JSONObject application : applications(backend, job.getIntValue("job_id"), role.getIntValue("role_id"), Pipeline.APPLIED)) {
                JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
                JSONObject applier = new JSONObject(true);
                applier.put("user_id", application.getString("user_id"));
                applier.put("avatar", artist == null ? "" : artist.getString("avatar"));
                roleAppliers.add(applier);
                appliers.add(application.getString("user_id"));
                if (application.getString("user_id").equals(user.getString("user_id"))) {
                    role.put("appl_id", application.getIntValue("appl_id"));
                    role.put("artist_status", application.getIntValue("status"));
                    role.put("is_applied", true);
                    role.put("is_selected", application.getIntValue("status") >= Pipeline.CANDIDATE);
                    role.put("is_invited", application.getBooleanValue("invited"));
                }
            }
            role.put("appliers", roleAppliers);
            roles.add(role);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("job_id", job.getIntValue("job_id"));
        answer.put("title", job.getString("title"));
        answer.put("job_type", job.getIntValue("job_type"));
        answer.put("address", address(job));
        answer.put("publish_time", job.getString("publish_time"));
        answer.put("is_shelves", job.getBooleanValue("is_shelves"));
        answer.put("is_self", self);
        answer.put("is_fav", false);
        answer.put("apply_num", appliers.size());
        answer.put("appler_role_num", roles.size());
        answer.put("poseter", poseter);
        answer.put("job_roles", roles);
        return answer;
    }
}
