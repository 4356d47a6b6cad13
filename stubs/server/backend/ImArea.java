package backend;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend (see Backend), the IM tokens: im/token issues the logged-in user an IM
 * token, and the IM stand-in (stubs/java/io/rong) accepts in connect() exactly the tokens issued
 * here, each for its user; im/user/{id} is the name and avatar the chat shows for a user.
 */
final class ImArea implements Backend.Area {
    private final Map<String, String> imTokens = new ConcurrentHashMap<>();

    @Override
    public void register(Backend backend) {
        RongIMClient.setTokenCheck(imTokens::get);
        backend.on("im/token", call -> {
            String token = UUID.randomUUID().toString();
            imTokens.put(token, call.user().getString("user_id"));
            JSONObject answer = new JSONObject();
            answer.put("token", token);
            return answer;
        });
        backend.on("im/user/", call -> {
            call.user();
            JSONObject user = backend.find("users", "user_id", call.rest);
            if (user == null) {
                throw new Backend.Failure(400, "用户不存在");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("id", user.getString("user_id"));
            answer.put("name", user.getString("name"));
            answer.put("avatar", user.getString("avatar"));
            return answer;
        });
    }
}
