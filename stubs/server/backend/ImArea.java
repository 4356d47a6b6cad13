package backend;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend (see Backend), the IM tokens: im/token issues the logged-in user an IM
 * token, and the IM stand-in (stubs/java/io/rong) accepts in connect() exactly the tokens issued
 * here, each for its user.
 */
final class ImArea implements Backend.Area {
    private final Map<String, String> imTokens = new ConcurrentHashMap<>();

    @Override
    public void register(Backend backend) {
        backend.on("im/token", call -> {
            String token = UUID.randomUUID().toString();
            imTokens.put(token, call.user().getString("user_id"));
            JSONObject answer = new JSONObject();
            answer.put("token", token);
            return answer;
        });
    }

    @Override
    public void reset() {
        RongIMClient.setTokenCheck(imTokens::get);
    }
}
