package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.UUID;

/**
 * Stand-in for the backend (see Backend), real-name verification: asset/refresh-token/ hands the
 * logged-in user short-lived upload credentials for the OSS bucket (which Backend keeps), and
 * user/verify checks the name and identity card number read from the card and the face frame
 * (Base64 JPEG) and marks the user verified, with the real name. Face and card are not compared:
 * that is the verification service's work, which is not rebuilt.
 */
final class VerifyArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("asset/refresh-token/", call -> {
            call.user();
            JSONObject answer = new JSONObject(true);
            answer.put("access_key_id", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            answer.put("access_key_secret", UUID.randomUUID().toString().replace("-", ""));
            answer.put("security_token", UUID.randomUUID().toString());
            answer.put("expiration", System.currentTimeMillis() / 1000 + 3600);
            return answer;
        });
        backend.on("user/verify", call -> {
            JSONObject user = call.user();
            String name = call.body.getString("name");
            String number = call.body.getString("id_card_number");
            if (name == null || name.trim().isEmpty() || number == null || !number.matches("\\d{17}[\\dXx]")) {
                throw new Backend.Failure(400, "身份证信息有误");
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(String.valueOf(call.body.getString("image")));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length < 3 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
                throw new Backend.Failure(400, "人脸图片无效");
            }
            user.put("verified", true);
            user.put("real_name", name.trim());
            user.put("id_card_number", number);
            return null;
        });
    }
}
