package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend (see Backend), starting and ending work: the poster's lists of roles
 * waiting to start, in progress and finished with their details, the start QR code (only once the
 * balance is paid), the artist's scan that starts the work, both sides ending it, the artist's
 * check-in lists, the "about to start" lists, and cancelling a cooperation before work starts,
 * with its compensation terms (the side that cancels leaves the 30 % prepayment to the other).
 * Rows of "applications" (see Pipeline) move PAID → WORKING → ENDED here; the helpers below are
 * shared with FeesArea and RatingsArea.
 */
final class WorkArea implements Backend.Area {
    private static final int[] TO_START = {Pipeline.PREPAID, Pipeline.PAID};

    @Override
    public void register(Backend backend) {
        backend.on("jobs/waitStartJobs", call -> Backend.page(jobs(backend, call, TO_START), call.page()));
        backend.on("jobs/startingJobs", call -> Backend.page(jobs(backend, call, Pipeline.WORKING), call.page()));
        backend.on("jobs/endWorkJobs/dem", call -> Backend.page(jobs(backend, call, Pipeline.ENDED), call.page()));
        backend.on("jobs/waitStartJobDetail", call -> detail(backend, call, 1, TO_START));
        backend.on("jobs/startingJobDetail", call -> detail(backend, call, 2, Pipeline.WORKING));
        backend.on("jobs/endWorkDetail/dem", call -> detail(backend, call, 3, Pipeline.ENDED));
        backend.on("jobs/startWorkQR", call -> {
            JSONObject application = own(backend, call, "poster_id", Pipeline.PAID, "请先支付尾款");
            JSONObject code = new JSONObject();
            code.put("appl_id", application.getIntValue("appl_id"));
            return code.toJSONString();
        });
        backend.on("jobs/scanQRStartWork", call -> {
            own(backend, call, "user_id", Pipeline.PAID, "需求方尚未支付尾款，暂不能开工").put("status", Pipeline.WORKING);
            return null;
        });
        backend.on("jobs/endWork/dem", call -> endWork(backend, call, "poster_id", "end_work_dem"));
        backend.on("jobs/endWork/art", call -> endWork(backend, call, "user_id", "end_work_art"));
        backend.on("jobs/artWaitSignStartList/art", call -> {
            int signStatus = call.body.getIntValue("sign_status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject application : mine(backend, call, "user_id")) {
                int status = application.getIntValue("status");
                // sign_status 1: to check in (status 1 balance due, 2 scan now); 2: working (3); 3: ended (4).
                int shown = status - Pipeline.PREPAID + 1;
                if (shown >= 1 && shown <= 4 && signStatus == (shown <= 2 ? 1 : shown - 1)) {
                    JSONObject row = brief(backend, application, "appl_id", "title", "role_name", "work_address", "work_time",
                            "price", "end_work_art", "end_work_dem");
                    row.put("status", shown);
                    row.put("im_target", application.getString("poster_id"));
                    rows.add(row);
                }
            }
            return Backend.page(rows, call.page());
        });
        backend.on("jobs/waitStartedWorks", call -> Backend.page(toStart(backend, call, false), call.page()));
        backend.on("jobs/waitTodayStartedWorks", call -> toStart(backend, call, true));
        backend.on("jobs/waitStartRoleInfo", call -> {
            List<JSONObject> applications = role(backend, call, Pipeline.PREPAID, Pipeline.PAID, Pipeline.WORKING);
            JSONObject answer = brief(backend, applications.get(0), "title", "work_time", "address", "role_name");
            JSONArray artists = new JSONArray();
            for (JSONObject application : applications) {
                JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
                JSONObject row = new JSONObject(true);
                row.put("appl_id", application.getIntValue("appl_id"));
                row.put("user_id", artist.getString("user_id"));
                row.put("name", artist.getString("name"));
                row.put("avatar", artist.getString("avatar"));
                row.put("is_has_qr", application.getIntValue("status") == Pipeline.PAID);
                row.put("status", application.getIntValue("status") == Pipeline.WORKING ? 2 : 1);
                artists.add(row);
            }
            answer.put("role_num", artists.size());
            answer.put("artists", artists);
            return answer;
        });
        backend.on("jobs/cancelCooperationInfo", call -> {
            JSONObject application = cancellable(backend, call);
            boolean poster = poster(call, application);
            int prepaid = application.getIntValue("status") >= Pipeline.PREPAID ? prepayment(application) : 0;
            JSONObject answer = brief(backend, application, "work_time", "address");
            answer.put("price", yuan(prepaid) + "元");
            answer.put("broke_status", poster ? "需求方取消合作，视为需求方违约" : "艺人取消合作，视为艺人违约");
            answer.put("compensation_scope", poster ? "已付预付款（通告费30%）全额补偿艺人" : "艺人按通告费30%补偿需求方，预付款退还需求方");
            answer.put("compenstaion_money", yuan(poster ? prepaid : prepayment(application)));
            return answer;
        });
        backend.on("jobs/cancelCooperation", call -> {
            JSONObject application = cancellable(backend, call);
            application.put("cancelled_by", poster(call, application) ? "poster" : "artist");
            application.put("status", Pipeline.CANCELLED);
            return null;
        });
    }

    /** The 30 % prepayment of an application's price, in cents. */
    static int prepayment(JSONObject application) {
        return application.getIntValue("price") * 30 / 100;
    }

    /** Cents as yuan with two decimals, e.g. 30000 → "300.00". */
    static String yuan(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** The caller's applications (after payments are settled) where field (user_id or poster_id) is the caller. */
    static List<JSONObject> mine(Backend backend, Backend.Call call, String field) {
        String userId = call.user().getString("user_id");
        FeesArea.settle(backend);
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : backend.table("applications")) {
            if (userId.equals(((JSONObject) row).getString(field))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The application "id" (or "appl_id") of the body where the caller is field (poster_id, user_id, or either for null). */
    static JSONObject application(Backend backend, Backend.Call call, String field) {
        String userId = call.user().getString("user_id");
        FeesArea.settle(backend);
        Object id = call.body.containsKey("id") ? call.body.get("id") : call.body.get("appl_id");
        JSONObject application = backend.find("applications", "appl_id", id);
        if (application == null || !(field == null ? userId.equals(application.getString("user_id")) || poster(call, application)
                : userId.equals(application.getString(field)))) {
            throw new Backend.Failure(400, "合作不存在");
        }
        return application;
    }

    /** As application(), and in the given state, else a Failure with message. */
    static JSONObject own(Backend backend, Backend.Call call, String field, int status, String message) {
        JSONObject application = application(backend, call, field);
        if (application.getIntValue("status") != status) {
            throw new Backend.Failure(400, message);
        }
        return application;
    }

    static boolean poster(Backend.Call call, JSONObject application) {
        return call.user().getString("user_id").equals(application.getString("poster_id"));
    }

    /**
     * The fields asked for of an application, from its notice (title), role (role_name, address or
     * work_address, work_time: its work days), artist (name, user_name, avatar or cover_image) and itself.
     */
    static JSONObject brief(Backend backend, JSONObject application, String... fields) {
        JSONObject job = backend.find("jobs", "job_id", application.get("job_id"));
        JSONObject role = null;
        for (Object each : job.getJSONArray("roles")) {
            if (((JSONObject) each).getIntValue("role_id") == application.getIntValue("role_id")) {
                role = (JSONObject) each;
            }
        }
        JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("title", job.getString("title"));
        values.put("role_name", role.getString("title"));
        values.put("address", role.getString("work_address"));
        values.put("work_address", role.getString("work_address"));
        values.put("work_time", String.join("、", role.getJSONArray("work_time").toJavaList(String.class)));
        values.put("name", artist.getString("name"));
        values.put("user_name", artist.getString("name"));
        values.put("avatar", artist.getString("avatar"));
        values.put("cover_image", artist.getString("avatar"));
        JSONObject answer = new JSONObject(true);
        for (String field : fields) {
            answer.put(field, values.containsKey(field) ? values.get(field) : application.get(field));
        }
        return answer;
    }

    private static boolean in(JSONObject application, int... statuses) {
        for (int status : statuses) {
            if (application.getIntValue("status") == status) {
                return true;
            }
        }
        return false;
    }

    /** The poster's notices with the roles that have applications in the given states, and how many. */
    private static List<JSONObject> jobs(Backend backend, Backend.Call call, int... statuses) {
        Map<Integer, JSONObject> jobs = new LinkedHashMap<>();
        Map<Integer, JSONObject> roles = new LinkedHashMap<>();
        for (JSONObject application : mine(backend, call, "poster_id")) {
            if (!in(application, statuses)) {
                continue;
            }
            JSONObject job = jobs.computeIfAbsent(application.getIntValue("job_id"), id -> {
                JSONObject row = brief(backend, application, "job_id", "title");
                row.put("roles", new JSONArray());
                return row;
            });
            JSONObject role = roles.computeIfAbsent(application.getIntValue("role_id"), id -> {
                JSONObject row = brief(backend, application, "role_id");
                row.put("name", brief(backend, application, "role_name").getString("role_name"));
                job.getJSONArray("roles").add(row);
                return row;
            });
            role.put("apply_count", role.getIntValue("apply_count") + 1);
        }
        return new ArrayList<>(jobs.values());
    }

    /** The caller's (poster's) applications of role "id" in the given states; code 400 when none. */
    private static List<JSONObject> role(Backend backend, Backend.Call call, int... statuses) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject application : mine(backend, call, "poster_id")) {
            if (application.getIntValue("role_id") == call.body.getIntValue("id") && in(application, statuses)) {
                rows.add(application);
            }
        }
        if (rows.isEmpty()) {
            throw new Backend.Failure(400, "该角色暂无合作");
        }
        return rows;
    }

    /**
     * A role's applications for the poster's detail screen (type 1 to start, 2 in progress, 3
     * ended). Type 1 also lists the cooperations cancelled after the prepayment, status 3 when
     * the poster cancelled (no compensation) and 4 when the artist did (30 %).
     */
    private static JSONObject detail(Backend backend, Backend.Call call, int type, int... statuses) {
        List<JSONObject> applications = new ArrayList<>();
        for (JSONObject application : mine(backend, call, "poster_id")) {
            if (application.getIntValue("role_id") == call.body.getIntValue("id")
                    && (in(application, statuses) || type == 1 && application.containsKey("cancelled_by"))) {
                applications.add(application);
            }
        }
        if (applications.isEmpty()) {
            throw new Backend.Failure(400, "该角色暂无合作");
        }
        JSONObject answer = brief(backend, applications.get(0), "title", "role_name");
        JSONArray rows = new JSONArray();
        for (JSONObject application : applications) {
            JSONObject row = brief(backend, application, "appl_id", "cover_image", "name", "price", "user_id",
                    "user_name", "work_address", "work_time", "end_work_art", "end_work_dem");
            row.put("is_has_qr", application.getIntValue("status") == Pipeline.PAID);
            row.put("status", !application.containsKey("cancelled_by") ? 1
                    : "poster".equals(application.getString("cancelled_by")) ? 3 : 4);
            rows.add(row);
        }
        answer.put("applications", rows);
        return answer;
    }

    /** Ends the work for one side (flag); the application is then ENDED for both. */
    private static Object endWork(Backend backend, Backend.Call call, String side, String flag) {
        JSONObject application = application(backend, call, side);
        if (!in(application, Pipeline.WORKING, Pipeline.ENDED) || application.getBooleanValue(flag)) {
            throw new Backend.Failure(400, "该工作不在进行中");
        }
        application.put(flag, true);
        application.put("status", Pipeline.ENDED);
        return null;
    }

    /**
     * The caller's cooperations about to start, as the artist (one row each) or the poster (one row
     * per role); today: only those with a work day today.
     */
    private static List<JSONObject> toStart(Backend backend, Backend.Call call, boolean today) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String userId = call.user().getString("user_id");
        FeesArea.settle(backend);
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (Object each : backend.table("applications")) {
            JSONObject application = (JSONObject) each;
            boolean artist = userId.equals(application.getString("user_id"));
            if (!in(application, Pipeline.PREPAID, Pipeline.PAID, Pipeline.WORKING) || !artist && !poster(call, application)) {
                continue;
            }
            JSONObject row = brief(backend, application, "role_id", "title", "role_name", "address", "work_time", "price");
            if (today && !row.getString("work_time").contains(date)) {
                continue;
            }
            String key = artist ? "a" + application.get("appl_id") : "r" + application.get("role_id");
            if (rows.containsKey(key)) {
                row = rows.get(key);
            } else {
                rows.put(key, row);
                row.put("appl_id", new JSONArray());
            }
            JSONObject other = backend.find("users", "user_id", application.getString(artist ? "poster_id" : "user_id"));
            row.getJSONArray("appl_id").add(application.getIntValue("appl_id"));
            row.put("artist_name", brief(backend, application, "name").getString("name"));
            row.put("im_target", other.getString("user_id"));
            row.put("im_contact_name", other.getString("name"));
            row.put("is_artist", artist);
            row.put("is_single_role", row.getJSONArray("appl_id").size() == 1);
            row.put("is_started", application.getIntValue("status") == Pipeline.WORKING);
            row.put("is_has_qr", application.getIntValue("status") == Pipeline.PAID);
            row.put("is_can_start", !artist || application.getIntValue("status") == Pipeline.PAID);
        }
        return new ArrayList<>(rows.values());
    }

    /** An application either side may still cancel: signed, before the work starts. */
    private static JSONObject cancellable(Backend backend, Backend.Call call) {
        JSONObject application = application(backend, call, null);
        if (!in(application, Pipeline.SIGNED, Pipeline.PREPAID, Pipeline.PAID)) {
            throw new Backend.Failure(400, "当前状态不能取消合作");
        }
        return application;
    }
}
