package backend;

import com.alibaba.fastjson.JSONArray;

/**
 * Stand-in for the backend (see Backend), launch area: ads/{position} answers the ads of that
 * position (a list of {image, link}) from data.json's "ads".
 */
final class LaunchArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("ads/", call -> {
            JSONArray ads = backend.data.getJSONObject("ads").getJSONArray(call.rest);
            return ads != null ? ads : new JSONArray();
        });
    }
}
