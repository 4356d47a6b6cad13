package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the backend (see Backend), the schedule (table "schedules": id, user_id, name,
 * address, start_time, end_time, calendar_type 1 notice / 2 holiday / 3 business, remark,
 * is_reminder_of_yesterday, is_manual, is_platform). The app sends the time span as active_time
 * "yyyy MM dd HH:mm-yyyy MM dd HH:mm" and reads start_time and end_time back in that form.
 * schedule/list answers the user's items that start in the month asked for ("yyyy-MM"), the
 * earliest first; schedule/{id}, schedule/edit and schedule/delete touch only the user's own.
 */
final class ScheduleArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("schedule/list", call -> {
            String user = call.user().getString("user_id");
            String month = String.valueOf(call.body.getString("date")).replace("-", "");
            List<JSONObject> items = new ArrayList<>();
            for (Object row : backend.table("schedules")) {
                JSONObject item = (JSONObject) row;
                if (item.getString("user_id").equals(user)
                        && item.getString("start_time").replace(" ", "").startsWith(month)) {
                    items.add(item);
                }
            }
            items.sort(Comparator.comparing(item -> item.getString("start_time")));
            return items;
        });
        backend.on("schedule/", call -> own(backend, call, call.rest));
        backend.on("schedule/addNew", call -> {
            JSONObject item = new JSONObject(true);
            item.put("id", backend.nextId("schedules", "id"));
            item.put("user_id", call.user().getString("user_id"));
            item.put("is_manual", true);
            item.put("is_platform", false);
            fill(item, call.body);
            backend.table("schedules").add(item);
            return null;
        });
        backend.on("schedule/edit", call -> {
            fill(own(backend, call, call.body.getString("id")), call.body);
            return null;
        });
        backend.on("schedule/delete", call -> {
            backend.table("schedules").remove(own(backend, call, call.body.getString("id")));
            return null;
        });
    }

    /** The user's schedule item with this id; code 404 when the user has none such. */
    private static JSONObject own(Backend backend, Backend.Call call, String id) {
        JSONObject item = backend.find("schedules", "id", id);
        if (item == null || !item.getString("user_id").equals(call.user().getString("user_id"))) {
            throw new Backend.Failure(404, "档期不存在");
        }
        return item;
    }

    /** Checks the form the app sends and copies it into item. */
    private static void fill(JSONObject item, JSONObject form) {
        String[] span = String.valueOf(form.getString("active_time")).split("-");
        if (span.length != 2 || !isTime(span[0]) || !isTime(span[1])) {
            throw new Backend.Failure(400, "请选择活动时间");
        }
        if (span[0].compareTo(span[1]) > 0) {
            throw new Backend.Failure(400, "开始时间不能大于结束时间");
        }
        int type = form.getIntValue("calendar_type");
        if (type < 1 || type > 3) {
            throw new Backend.Failure(400, "请选择档期类型");
        }
        String name = form.getString("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.Failure(400, "请输入档期名称");
        }
        item.put("name", name);
        item.put("address", form.getString("address"));
        item.put("start_time", span[0]);
        item.put("end_time", span[1]);
        item.put("calendar_type", type);
        item.put("remark", form.getString("remark"));
        item.put("is_reminder_of_yesterday", form.getBooleanValue("is_reminder"));
    }

    private static boolean isTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy MM dd HH:mm");
        format.setLenient(false);
        try {
            return format.format(format.parse(text)).equals(text);
        } catch (ParseException e) {
            return false;
        }
    }
}
