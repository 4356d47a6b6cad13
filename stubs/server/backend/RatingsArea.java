package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the backend (see Backend), ratings and complaints: once a cooperation has ENDED,
 * each side rates the other once (1 to 5 stars and a remark, kept in "ratings"); the rating lists
 * (all, or those I have not rated yet) and the detail show both sides' ratings; either side may
 * file one complaint about the other (type 1 to 4, a text and the photos it uploaded, kept in
 * "complaints"; the photos go to OSS with the credentials of asset/refresh-token/, see VerifyArea).
 */
final class RatingsArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("jobs/ratting/rateList", call -> list(backend, call, false));
        backend.on("jobs/ratting/waitRateList", call -> list(backend, call, true));
        backend.on("jobs/ratting/ratePreInfo", call -> {
            JSONObject application = ended(backend, call);
            JSONObject other = other(backend, call, application);
            JSONObject answer = new JSONObject(true);
            answer.put("id", application.getIntValue("appl_id"));
            answer.put("user_header", other.getString("avatar"));
            answer.put("user_name", other.getString("name"));
            answer.put("job_time", WorkArea.brief(backend, application, "work_time").getString("work_time"));
            answer.put("is_complaint", find(backend, "complaints", application, call.user()) != null);
            return answer;
        });
        backend.on("jobs/ratting/addRate", call -> {
            JSONObject application = ended(backend, call);
            int rate = call.body.getIntValue("rate");
            String remark = call.body.getString("remark");
            if (find(backend, "ratings", application, call.user()) != null) {
                throw new Backend.Failure(400, "您已评价过");
            }
            if (rate < 1 || rate > 5 || remark == null || remark.trim().isEmpty()) {
                throw new Backend.Failure(400, rate < 1 || rate > 5 ? "请评分" : "请输入您的评价内容");
            }
            JSONObject rating = new JSONObject(true);
            rating.put("appl_id", application.getIntValue("appl_id"));
            rating.put("user_id", call.user().getString("user_id"));
            rating.put("rated_id", other(backend, call, application).getString("user_id"));
            rating.put("rate", rate);
            rating.put("remark", remark);
            backend.table("ratings").add(rating);
            return null;
        });
        backend.on("jobs/rateDetail", call -> {
            JSONObject application = ended(backend, call);
            JSONObject answer = new JSONObject(true);
            answer.put("main_rate_info", rating(backend, application, other(backend, call, application), true));
            answer.put("sub_rate_info", rating(backend, application, call.user(), false));
            return answer;
        });
        backend.on("jobs/ratting/complaintUser", call -> {
            JSONObject application = ended(backend, call);
            int type = call.body.getIntValue("complaint_type");
            String remark = call.body.getString("remark");
            if (find(backend, "complaints", application, call.user()) != null) {
                throw new Backend.Failure(400, "您已投诉过");
            }
            if (type < 1 || type > 4 || remark == null || remark.trim().isEmpty()) {
                throw new Backend.Failure(400, type < 1 || type > 4 ? "请选择投诉的问题类型" : "请描述您的投诉");
            }
            JSONObject complaint = new JSONObject(true);
            complaint.put("appl_id", application.getIntValue("appl_id"));
            complaint.put("user_id", call.user().getString("user_id"));
            complaint.put("complaint_type", type);
            complaint.put("remark", remark);
            complaint.put("images", call.body.getJSONArray("images") != null ? call.body.getJSONArray("images") : new JSONArray());
            backend.table("complaints").add(complaint);
            return null;
        });
    }

    /** The average of the stars user received, one decimal, or "暂无" when none. */
    static String score(Backend backend, String userId) {
        int sum = 0;
        int count = 0;
        for (Object row : backend.table("ratings")) {
            JSONObject rating = (JSONObject) row;
            if (userId.equals(rating.getString("rated_id"))) {
                sum += rating.getIntValue("rate");
                count++;
            }
        }
        return count == 0 ? "暂无" : String.format("%.1f", (double) sum / count);
    }

    /** The caller's ended cooperation "id" (or "appl_id"); code 400 when not ended. */
    private static JSONObject ended(Backend backend, Backend.Call call) {
        JSONObject application = WorkArea.application(backend, call, null);
        if (application.getIntValue("status") != Pipeline.ENDED) {
            throw new Backend.Failure(400, "工作结束后才能评价");
        }
        return application;
    }

    /** The other side of the cooperation: the poster for the artist, the artist for the poster. */
    private static JSONObject other(Backend backend, Backend.Call call, JSONObject application) {
        String id = application.getString(WorkArea.poster(call, application) ? "user_id" : "poster_id");
        return backend.find("users", "user_id", id);
    }

    /** The row of table (ratings or complaints) that user filed about application, or null. */
    private static JSONObject find(Backend backend, String table, JSONObject application, JSONObject user) {
        for (Object row : backend.table(table)) {
            JSONObject each = (JSONObject) row;
            if (each.getIntValue("appl_id") == application.getIntValue("appl_id")
                    && each.getString("user_id").equals(user.getString("user_id"))) {
                return each;
            }
        }
        return null;
    }

    /** The rating rater gave in application, as the detail reads it; null when not rated yet. */
    private static JSONObject rating(Backend backend, JSONObject application, JSONObject rater, boolean withJob) {
        JSONObject rating = find(backend, "ratings", application, rater);
        if (rating == null) {
            return null;
        }
        JSONObject job = WorkArea.brief(backend, application, "work_time", "role_name", "address");
        JSONObject answer = new JSONObject(true);
        answer.put("user_header", rater.getString("avatar"));
        answer.put("nick_name", rater.getString("name"));
        answer.put("job_time", job.getString("work_time"));
        if (withJob) {
            answer.put("job_role_name", job.getString("role_name"));
            answer.put("job_address", job.getString("address"));
        }
        answer.put("ratting", rating.getIntValue("rate"));
        answer.put("remark", rating.getString("remark"));
        return answer;
    }

    /** The caller's ended cooperations as the rating lists read them; waiting: those not rated yet. */
    private static JSONArray list(Backend backend, Backend.Call call, boolean waiting) {
        JSONArray rows = new JSONArray();
        for (String side : new String[]{"user_id", "poster_id"}) {
            for (JSONObject application : WorkArea.mine(backend, call, side)) {
                boolean mine = find(backend, "ratings", application, call.user()) != null;
                if (application.getIntValue("status") != Pipeline.ENDED || waiting && mine) {
                    continue;
                }
                JSONObject row = WorkArea.brief(backend, application, "appl_id", "title", "work_time", "role_name");
                row.put("name", row.remove("role_name"));
                row.put("job_time", row.remove("work_time"));
                row.put("my_ratted", mine);
                row.put("is_opposite_commit", find(backend, "ratings", application, other(backend, call, application)) != null);
                rows.add(row);
            }
        }
        return rows;
    }
}
