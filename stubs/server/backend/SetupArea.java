package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the backend (see Backend), first-time setup and phone binding (the avatar's upload
 * credentials come from VerifyArea's asset/refresh-token/): user/profile/required and
 * user/profile/optional keep the profile (the city, sent as a region code, comes back as its name
 * from the app's own region list; gender and birthday stay as they are once the user is verified),
 * dict/lang answers data.json's "langs", user/face keeps the face photo in "faces", and
 * user/bind/phone binds the phone whose SMS code is given.
 */
final class SetupArea implements Backend.Area {
    /** The region list the app's city picker shows (src/main/assets). */
    private static JSONArray regions;

    @Override
    public void register(Backend backend) {
        backend.on("user/profile/required", call -> {
            JSONObject user = call.user();
            String city = regionName(call.body.getString("city"));
            if (city == null) {
                throw new Backend.Failure(400, "请选择常驻地址");
            }
            if (user.getBooleanValue("verified") && (call.body.getIntValue("gender") != user.getIntValue("gender")
                    || !String.valueOf(call.body.getString("birthday")).equals(String.valueOf(user.getString("birthday"))))) {
                throw new Backend.Failure(400, "实名认证后不能修改性别和出生日期");
            }
            for (String key : new String[]{"name", "avatar", "birthday", "brief_intro"}) {
                user.put(key, call.body.getString(key));
            }
            for (String key : new String[]{"gender", "charge_type", "charge_amount"}) {
                user.put(key, call.body.getIntValue(key));
            }
            user.put("city", city);
            return null;
        });
        backend.on("user/profile/optional", call -> {
            JSONObject user = call.user();
            for (String key : new String[]{"height", "weight", "bust_size", "waist_size", "hip_size", "feet_size"}) {
                String value = call.body.getString(key);
                user.put(key, value == null || value.isEmpty() ? 0 : Integer.parseInt(value));
            }
            JSONArray langs = new JSONArray();
            JSONArray ids = call.body.getJSONArray("langs");
            for (Object id : ids != null ? ids : new JSONArray()) {
                JSONObject lang = backend.find("langs", "id", id);
                if (lang == null) {
                    throw new Backend.Failure(400, "语言不存在");
                }
                langs.add(lang);
            }
            user.put("langs", langs);
            return null;
        });
        backend.on("dict/lang", call -> backend.table("langs"));
        backend.on("user/face", call -> {
            JSONObject user = call.user();
            String image = call.body.getString("image");
            if (image == null || image.isEmpty()) {
                throw new Backend.Failure(400, "请上传人脸照片");
            }
            JSONObject face = backend.find("faces", "user_id", user.getString("user_id"));
            if (face == null) {
                face = new JSONObject(true);
                face.put("user_id", user.getString("user_id"));
                backend.table("faces").add(face);
            }
            face.put("image", image);
            return null;
        });
        backend.on("user/bind/phone", call -> {
            JSONObject user = call.user();
            String phone = call.body.getString("phone");
            if (!backend.useSmsCode(phone, call.body.getString("sms_code"))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            JSONObject owner = backend.find("users", "phone", phone);
            if (owner != null && owner != user) {
                throw new Backend.Failure(400, "该手机号已绑定其他账号");
            }
            user.put("phone", phone);
            return null;
        });
    }

    /** The name of a province, city or district by its code, or null for an unknown code. */
    static synchronized String regionName(String code) {
        if (regions == null) {
            try {
                regions = JSON.parseArray(new String(Files.readAllBytes(
                        Paths.get("src/main/assets/china_city_data.json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return code == null || code.isEmpty() ? null : find(regions, code);
    }

    private static String find(JSONArray list, String code) {
        for (Object item : list != null ? list : new JSONArray()) {
            JSONObject region = (JSONObject) item;
            String name = code.equals(region.getString("id")) ? region.getString("name")
                    : find(region.getJSONArray("cityList"), code);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
