package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backend (see Backend), casting on the poster's side: the poster's notices with
 * their roles' applicants or candidates (jobs/waitSelectJobs), a role's applicants
 * (jobs/roleEnrollManager) and candidates (jobs/roleCandidates), choosing or turning down an
 * applicant (jobs/selectRoleUser: APPLIED to CANDIDATE or REJECTED), the cooperation demand
 * (policy/sign/cooperation/demand: a CANDIDATE's application gets the pay, arrival time and place
 * and becomes an INTENTION) and the notices to invite an artist to (jobs/invitedList). The rows
 * are NoticesArea's "jobs" and Pipeline's "applications".
 */
final class CastingArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("jobs/waitSelectJobs", call -> {
            String userId = call.user().getString("user_id");
            boolean chosen = call.body.getBooleanValue("is_check");
            List<JSONObject> items = new ArrayList<>();
            for (Object row : backend.table("jobs")) {
                JSONObject job = (JSONObject) row;
                if (!userId.equals(job.getString("user_id")) || !chosen && !job.getBooleanValue("is_shelves")) {
                    continue;
                }
                JSONArray roles = new JSONArray();
                int total = 0;
                for (Object value : job.getJSONArray("roles")) {
                    JSONObject role = (JSONObject) value;
                    int count = 0;
                    for (JSONObject application : NoticesArea.applications(backend, job.getIntValue("job_id"), role.getIntValue("role_id"), Pipeline.APPLIED)) {
                        count += application.getIntValue("status") == (chosen ? Pipeline.CANDIDATE : Pipeline.APPLIED) ? 1 : 0;
                    }
                    total += count;
                    JSONObject item = new JSONObject(true);
                    item.put("role_id", role.getIntValue("role_id"));
                    item.put("name", role.getString("title"));
                    item.put("apply_count", count);
                    roles.add(item);
                }
                // The chosen tab holds only the notices that have candidates.
                if (!chosen || total > 0) {
                    JSONObject item = new JSONObject(true);
                    item.put("job_id", job.getIntValue("job_id"));
                    item.put("title", job.getString("title"));
                    item.put("roles", roles);
                    items.add(0, item);
                }
            }
            return Backend.page(items, call.page());
        });
        backend.on("jobs/roleEnrollManager", call -> {
            JSONObject answer = role(backend, call);
            JSONArray models = new JSONArray();
            for (JSONObject application : applications(backend, answer, Pipeline.APPLIED, Pipeline.CANDIDATE)) {
                JSONObject artist = artist(backend, application);
                JSONObject model = new JSONObject(true);
                model.put("appl_id", application.getIntValue("appl_id"));
                model.put("user_id", application.getString("user_id"));
                model.put("name", artist.getString("name"));
                model.put("cover_image", artist.getString("avatar"));
                model.put("video", application.getString("video"));
                model.put("is_video", application.getString("video") != null && !application.getString("video").isEmpty());
                model.put("charge_amount", application.getLongValue("price"));
                model.put("charge_type", application.getIntValue("charge_type"));
                model.put("status", application.getIntValue("status"));
                models.add(model);
            }
            answer.put("models", models);
            answer.remove("role_id");
            return answer;
        });
        backend.on("jobs/roleCandidates", call -> {
            JSONObject answer = role(backend, call);
            JSONArray candidates = new JSONArray();
            for (JSONObject application : applications(backend, answer, Pipeline.CANDIDATE, Pipeline.PAID)) {
                JSONObject artist = artist(backend, application);
                JSONObject candidate = new JSONObject(true);
                candidate.put("appl_id", application.getIntValue("appl_id"));
                candidate.put("user_id", application.getString("user_id"));
                candidate.put("name", artist.getString("name"));
                candidate.put("avatar", artist.getString("avatar"));
                candidate.put("intro", artist.getString("brief_intro"));
                candidate.put("charge_type", application.getIntValue("charge_type"));
                candidate.put("charge_amount", application.getLongValue("price"));
                // 0: no contract sent yet; else the contract is under way.
                candidate.put("sign_status", application.getIntValue("status") == Pipeline.CANDIDATE ? 0 : 1);
                candidates.add(candidate);
            }
            answer.put("candidates", candidates);
            answer.remove("role_id");
            return answer;
        });
        backend.on("jobs/selectRoleUser", call -> {
            JSONObject application = application(backend, call);
            if (application.getIntValue("status") != Pipeline.APPLIED) {
                throw new Backend.Failure(400, "该报名已处理");
            }
            application.put("status", call.body.getBooleanValue("is_selected") ? Pipeline.CANDIDATE : Pipeline.REJECTED);
            return null;
        });
        backend.on("policy/sign/cooperation/demand", call -> {
            call.body.put("id", call.body.getIntValue("appl_id"));
            JSONObject application = application(backend, call);
            if (application.getIntValue("status") != Pipeline.CANDIDATE) {
                throw new Backend.Failure(400, "该艺人不是候选人或已发送合作需求");
            }
            if (call.body.getLongValue("price") <= 0) {
                throw new Backend.Failure(400, "请输入合作薪酬");
            }
            for (String key : new String[]{"price", "arrive_time", "address", "province_code", "city_code", "district_code", "remark"}) {
                application.put(key, call.body.get(key));
            }
            application.put("status", Pipeline.INTENTION);
            JSONObject answer = new JSONObject();
            answer.put("appl_id", application.getIntValue("appl_id"));
            return answer;
        });
        backend.on("jobs/invitedList", call -> {
            String userId = call.user().getString("user_id");
            JSONArray items = new JSONArray();
            for (Object row : backend.table("jobs")) {
                JSONObject job = (JSONObject) row;
                if (userId.equals(job.getString("user_id")) && job.getBooleanValue("is_shelves")) {
                    JSONObject first = job.getJSONArray("roles").getJSONObject(0);
                    JSONObject item = new JSONObject(true);
                    item.put("job_id", job.getIntValue("job_id"));
                    item.put("role_id", first.getIntValue("role_id"));
                    item.put("title", job.getString("title"));
                    item.put("address", NoticesArea.address(job));
                    item.put("pirce_type", first.getIntValue("price_type"));
                    item.put("min_budget", first.getLongValue("min_budget"));
                    item.put("max_budget", first.getLongValue("max_budget"));
                    item.put("work_time", NoticesArea.days(job));
                    items.add(0, item);
                }
            }
            return items;
        });
    }

    /** The role asked for ("id") of the caller's own notice, as {role_id, title, role_name, work_address, work_days}. */
    private static JSONObject role(Backend backend, Backend.Call call) {
        JSONObject[] found = NoticesArea.role(backend, call.body.getIntValue("id"));
        NoticesArea.own(backend, found[0].getIntValue("job_id"), call.user());
        JSONObject answer = new JSONObject(true);
        answer.put("role_id", found[1].getIntValue("role_id"));
        answer.put("title", found[0].getString("title"));
        answer.put("role_name", found[1].getString("title"));
        answer.put("work_address", found[1].getString("work_address"));
        answer.put("work_days", found[1].getJSONArray("work_time"));
        return answer;
    }

    /** The applications to the role whose state lies from from to to. */
    private static List<JSONObject> applications(Backend backend, JSONObject role, int from, int to) {
        List<JSONObject> list = new ArrayList<>();
        for (Object row : backend.table("applications")) {
            JSONObject application = (JSONObject) row;
            int status = application.getIntValue("status");
            if (application.getIntValue("role_id") == role.getIntValue("role_id") && status >= from && status <= to) {
                list.add(application);
            }
        }
        return list;
    }

    /** The application asked for ("id") to one of the caller's notices; 400 otherwise. */
    private static JSONObject application(Backend backend, Backend.Call call) {
        JSONObject application = backend.find("applications", "appl_id", call.body.getIntValue("id"));
        if (application == null) {
            throw new Backend.Failure(400, "报名不存在");
        }
        NoticesArea.own(backend, application.getIntValue("job_id"), call.user());
        return application;
    }

    private static JSONObject artist(Backend backend, JSONObject application) {
        JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
        return artist != null ? artist : new JSONObject();
    }
}
