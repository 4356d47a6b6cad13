/*
 * Registers handlers on the backend that move an application row's "status" through the signing
 * steps, and build the list and detail answers for both the artist and the poster. Each change is
 * made directly on the stored row, so later calls see it. The artist-only handlers fetch the row
 * through ApplyingArea.mine. The poster's signCooperation and cancelArtistApply look the row up by
 * appl_id and compare its poster_id with the caller. The helpers signing, signingOrSigned and
 * posterStatus decide which rows each list shows and which status code each row gets, so a change
 * to one of them changes every list that calls it. byNotice and byRole collect the matching rows
 * under the poster's notices or under one role, and posted rejects a role that the caller did not
 * post.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the backend (see Backend), confirming cooperation and signing the contract. An
 * application in INTENTION (the poster sent the contract, whose policy id is the appl_id) is
 * confirmed by the artist (jobs/agreeCooperation: CONFIRMED) and signed (policy/sign/cooperation:
 * ARTIST_SIGNED), both verified and with a face frame, or refused (jobs/disagreeApplyRole,
 * policy/disagree/cooperation: CANCELLED and "refused"); the artist may ask another price while
 * the role's price is negotiable (jobs/modifyApplPrice). The poster signs too (jobs/signCooperation:
 * SIGNED, the prepayment is due) or cancels (jobs/cancelArtistApply), and follows it all in the
 * lists by notice and role.
 */
final class SigningArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("jobs/jobCooperaInfo", call -> {
            JSONObject application = ApplyingArea.mine(backend, call.user(), call.body.getIntValue("id"));
            JSONObject[] found = NoticesArea.role(backend, application.getIntValue("role_id"));
            JSONObject poster = backend.find("users", "user_id", application.getString("poster_id"));
            JSONObject brief = new JSONObject(true);
            brief.put("id", poster.getString("user_id"));
            brief.put("nick_name", poster.getString("name"));
            brief.put("avatar", poster.getString("avatar"));
            brief.put("vip_level", poster.getIntValue("vip_level"));
            brief.put("verifed", poster.getBooleanValue("verified"));
            brief.put("posted_count", count(backend, "jobs", j -> j.getString("user_id").equals(poster.getString("user_id"))));
            JSONObject answer = new JSONObject(true);
            answer.put("id", application.getIntValue("appl_id"));
            answer.put("poster", brief);
            answer.put("title", found[0].getString("title"));
            answer.put("role_name", found[1].getString("title"));
            answer.put("address", found[1].getString("work_address"));
            answer.put("work_time", ApplyingArea.workTime(found[1]));
            answer.put("im_target", poster.getString("user_id"));
            answer.put("price", application.getLongValue("price"));
            answer.put("price_type", found[1].getIntValue("price_type"));
            return answer;
        });
        backend.on("jobs/agreeCooperation", call -> {
            JSONObject application = toSign(backend, call, call.body.getIntValue("id"));
            if (application.getIntValue("status") != Pipeline.INTENTION) {
                throw new Backend.Failure(400, "已确认合作");
            }
            application.put("status", Pipeline.CONFIRMED);
            return null;
        });
        backend.on("policy/sign/cooperation", call -> {
            toSign(backend, call, call.body.getIntValue("id")).put("status", Pipeline.ARTIST_SIGNED);
            return null;
        });
        Backend.Handler refuse = call -> {
            JSONObject application = ApplyingArea.mine(backend, call.user(), call.body.getIntValue("id"));
            if (!signing(application)) {
                throw new Backend.Failure(400, "当前状态不能拒绝合作");
            }
            application.put("status", Pipeline.CANCELLED);
            application.put("refused", true);
            return null;
        };
        backend.on("jobs/disagreeApplyRole", refuse);
        backend.on("policy/disagree/cooperation", refuse);
        backend.on("jobs/modifyApplPrice", call -> {
            JSONObject application = ApplyingArea.mine(backend, call.user(), call.body.getIntValue("id"));
            if (!signing(application)) {
                throw new Backend.Failure(400, "当前状态不能修改价格");
            }
            if (NoticesArea.role(backend, application.getIntValue("role_id"))[1].getIntValue("price_type") != 2) {
                throw new Backend.Failure(400, "该角色的报酬不可议价");
            }
            long price = call.body.getLongValue("price");
            if (price <= 0) {
                throw new Backend.Failure(400, "请输入愿合作报酬的价格");
            }
            application.put("price", price);
            application.put("artist_change_price", true);
            return null;
        });
        backend.on("policy/info/cooperation", call -> {
            String userId = call.user().getString("user_id");
            JSONObject application = backend.find("applications", "appl_id", call.body.getIntValue("id"));
            if (application == null || application.getIntValue("status") < Pipeline.INTENTION && !application.getBooleanValue("refused")
                    || !userId.equals(application.getString("user_id")) && !userId.equals(application.getString("poster_id"))) {
                throw new Backend.Failure(400, "合同不存在");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("policy_id", application.getIntValue("appl_id"));
            answer.put("status", application.getBooleanValue("refused") ? 2 : signing(application) ? 0 : 1);
            return answer;
        });
        backend.on("jobs/artWaitSignList/art", call -> {
            String userId = call.user().getString("user_id");
            List<Object> items = new ArrayList<>();
            for (JSONObject application : ApplyingArea.rows(backend, a -> a.getString("user_id").equals(userId)
                    && (signing(a) || a.getIntValue("status") == Pipeline.ARTIST_SIGNED))) {
                JSONObject item = ApplyingArea.item(application, NoticesArea.role(backend, application.getIntValue("role_id")));
                item.put("status", signing(application) ? 1 : 2);
                item.put("im_target", application.getString("poster_id"));
                items.add(item);
            }
            return Backend.page(items, call.page());
        });

        // The poster's side.
        backend.on("jobs/signWaitCheck", call -> byNotice(backend, call, a -> a.getIntValue("status") == Pipeline.CANDIDATE));
        backend.on("jobs/signWaiting", call -> byNotice(backend, call, SigningArea::signingOrSigned));
        backend.on("jobs/signWaitPrepay", call -> byNotice(backend, call, a -> a.getIntValue("status") == Pipeline.SIGNED));
        backend.on("jobs/signDetail", call -> byRole(backend, call, SigningArea::signingOrSigned));
        backend.on("jobs/waitPayDetail", call -> byRole(backend, call, a -> a.getIntValue("status") == Pipeline.SIGNED));
        backend.on("jobs/waitSignContractList", call -> {
            String userId = call.user().getString("user_id");
            Map<Integer, List<JSONObject>> roles = new LinkedHashMap<>();
            for (JSONObject application : ApplyingArea.rows(backend, a -> a.getString("poster_id").equals(userId)
                    && (signingOrSigned(a) || a.getIntValue("status") == Pipeline.SIGNED))) {
                roles.computeIfAbsent(application.getIntValue("role_id"), k -> new ArrayList<>()).add(application);
            }
            List<Object> items = new ArrayList<>();
            for (List<JSONObject> applications : roles.values()) {
                JSONObject first = applications.get(0);
                JSONObject[] found = NoticesArea.role(backend, first.getIntValue("role_id"));
                JSONObject artist = backend.find("users", "user_id", first.getString("user_id"));
                JSONObject item = new JSONObject(true);
                item.put("role_id", first.getIntValue("role_id"));
                item.put("title", found[0].getString("title"));
                item.put("role_name", found[1].getString("title"));
                item.put("address", found[1].getString("work_address"));
                item.put("work_time", ApplyingArea.workTime(found[1]));
                item.put("cooperation_num", applications.size() + "人");
                JSONArray ids = new JSONArray();
                for (JSONObject application : applications) {
                    ids.add(application.getIntValue("appl_id"));
                }
                item.put("appl_id", ids);
                // Several artists for one role: the row only leads to the role's list.
                item.put("status", applications.size() > 1 ? 0 : posterStatus(first));
                item.put("policy_id", first.getIntValue("appl_id"));
                item.put("price", first.getLongValue("price"));
                item.put("artist_change_price", first.getBooleanValue("artist_change_price"));
                item.put("artist_name", artist.getString("name"));
                item.put("im_target", artist.getString("user_id"));
                items.add(item);
            }
            return Backend.page(items, call.page());
        });
        backend.on("jobs/signRoleManagerInfo", call -> {
            JSONObject user = call.user();
            JSONObject[] found = posted(user, NoticesArea.role(backend, call.body.getIntValue("id")));
            String[] texts = {"", "等待艺人确认", "艺人已签约", "艺人拒绝合作", "待支付预付款"};
            JSONArray policys = new JSONArray();
            for (JSONObject application : ApplyingArea.rows(backend, a -> a.getIntValue("role_id") == found[1].getIntValue("role_id")
                    && (signingOrSigned(a) || a.getIntValue("status") == Pipeline.SIGNED))) {
                JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
                JSONObject policy = new JSONObject(true);
                policy.put("appl_id", application.getIntValue("appl_id"));
                policy.put("policy_id", application.getIntValue("appl_id"));
                policy.put("user_id", artist.getString("user_id"));
                policy.put("name", artist.getString("name"));
                policy.put("avatar", artist.getString("avatar"));
                policy.put("price", application.getLongValue("price"));
                policy.put("artist_change_price", application.getBooleanValue("artist_change_price"));
                policy.put("status", posterStatus(application));
                policy.put("statu_str", texts[posterStatus(application)]);
                policys.add(policy);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("title", found[0].getString("title"));
            answer.put("role_name", found[1].getString("title"));
            answer.put("address", found[1].getString("work_address"));
            answer.put("work_time", ApplyingArea.workTime(found[1]));
            answer.put("status", policys.size() + "人签约中");
            answer.put("policys", policys);
            return answer;
        });
        backend.on("jobs/signCooperation", call -> {
            JSONObject user = call.user();
            JSONObject application = backend.find("applications", "appl_id", call.body.getIntValue("id"));
            if (application == null || !user.getString("user_id").equals(application.getString("poster_id"))) {
                throw new Backend.Failure(400, "合同不存在");
            }
            if (!user.getBooleanValue("verified")) {
                throw new Backend.Failure(400, "请先完成实名认证");
            }
            if (application.getIntValue("status") != Pipeline.ARTIST_SIGNED) {
                throw new Backend.Failure(400, "艺人尚未签约");
            }
            application.put("status", Pipeline.SIGNED);
            return null;
        });
        backend.on("jobs/cancelArtistApply", call -> {
            JSONObject user = call.user();
            JSONObject application = backend.find("applications", "appl_id", call.body.getIntValue("id"));
            if (application == null || !user.getString("user_id").equals(application.getString("poster_id"))) {
                throw new Backend.Failure(400, "报名不存在");
            }
            if (!signingOrSigned(application) && application.getIntValue("status") != Pipeline.SIGNED) {
                throw new Backend.Failure(400, "当前状态不能取消");
            }
            application.put("status", Pipeline.CANCELLED);
            return null;
        });
    }

    /** The artist's application in the contract's hands, when the artist is verified and sent a face frame. */
    private static JSONObject toSign(Backend backend, Backend.Call call, int applId) {
        JSONObject user = call.user();
        JSONObject application = ApplyingArea.mine(backend, user, applId);
        if (!user.getBooleanValue("verified")) {
            throw new Backend.Failure(400, "请先完成实名认证");
        }
        String image = call.body.getString("image");
        if (image == null || image.isEmpty()) {
            throw new Backend.Failure(400, "请验证身份");
        }
        if (!signing(application)) {
            throw new Backend.Failure(400, "当前状态不能签约");
        }
        return application;
    }

    /** The contract is sent and the artist has neither signed nor refused. */
    private static boolean signing(JSONObject application) {
        int status = application.getIntValue("status");
        return status == Pipeline.INTENTION || status == Pipeline.CONFIRMED;
    }

    /** Still being signed, signed by the artist, or refused by them: what the poster's signing lists show. */
    private static boolean signingOrSigned(JSONObject application) {
        return signing(application) || application.getIntValue("status") == Pipeline.ARTIST_SIGNED
                || application.getBooleanValue("refused") && application.getIntValue("status") == Pipeline.CANCELLED;
    }

    /** The poster's lists' status: 1 waits for the artist, 2 the artist signed, 3 refused, 4 the prepayment is due. */
    private static int posterStatus(JSONObject application) {
        return application.getBooleanValue("refused") ? 3 : signing(application) ? 1
                : application.getIntValue("status") == Pipeline.ARTIST_SIGNED ? 2 : 4;
    }

    private static int count(Backend backend, String table, Predicate<JSONObject> filter) {
        int count = 0;
        for (Object row : backend.table(table)) {
            count += filter.test((JSONObject) row) ? 1 : 0;
        }
        return count;
    }

    private static JSONObject[] posted(JSONObject user, JSONObject[] found) {
        if (!user.getString("user_id").equals(found[0].getString("user_id"))) {
            throw new Backend.Failure(400, "角色不存在");
        }
        return found;
    }

    /** The poster's notices with their roles that have applications matching, and how many: [{job_id, title, roles: [{role_id, name, apply_count}]}]. */
    private static JSONObject byNotice(Backend backend, Backend.Call call, Predicate<JSONObject> filter) {
        String userId = call.user().getString("user_id");
        List<Object> items = new ArrayList<>();
        for (Object row : backend.table("jobs")) {
            JSONObject job = (JSONObject) row;
            if (!userId.equals(job.getString("user_id"))) {
                continue;
            }
            JSONArray roles = new JSONArray();
            for (Object r : job.getJSONArray("roles")) {
                JSONObject role = (JSONObject) r;
                int count = ApplyingArea.rows(backend, a -> a.getIntValue("role_id") == role.getIntValue("role_id") && filter.test(a)).size();
                if (count > 0) {
                    JSONObject item = new JSONObject(true);
                    item.put("role_id", role.getIntValue("role_id"));
                    item.put("name", role.getString("title"));
                    item.put("apply_count", count);
                    roles.add(item);
                }
            }
            if (!roles.isEmpty()) {
                JSONObject item = new JSONObject(true);
                item.put("job_id", job.getIntValue("job_id"));
                item.put("title", job.getString("title"));
                item.put("roles", roles);
                items.add(item);
            }
        }
        return Backend.page(items, call.page());
    }

    /** One role of the poster's with its matching applications: {title, role_name, applications: [...]}. */
    private static JSONObject byRole(Backend backend, Backend.Call call, Predicate<JSONObject> filter) {
        JSONObject[] found = posted(call.user(), NoticesArea.role(backend, call.body.getIntValue("id")));
        JSONArray applications = new JSONArray();
        for (JSONObject application : ApplyingArea.rows(backend, a -> a.getIntValue("role_id") == found[1].getIntValue("role_id") && filter.test(a))) {
            JSONObject artist = backend.find("users", "user_id", application.getString("user_id"));
            JSONObject item = new JSONObject(true);
            item.put("appl_id", application.getIntValue("appl_id"));
            item.put("user_id", artist.getString("user_id"));
            item.put("name", artist.getString("name"));
            item.put("user_name", artist.getString("name"));
            item.put("cover_image", artist.getString("avatar"));
            item.put("price", application.getLongValue("price"));
            // Here 2 is "the artist signed, the prepayment can be paid", whether or not the poster signed too.
            item.put("status", posterStatus(application) == 4 ? 2 : posterStatus(application));
            item.put("work_address", found[1].getString("work_address"));
            item.put("work_time", ApplyingArea.workTime(found[1]));
            applications.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("title", found[0].getString("title"));
        answer.put("role_name", found[1].getString("title"));
        answer.put("applications", applications);
        return answer;
    }
}
