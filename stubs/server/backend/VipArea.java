package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Stand-in for the backend (see Backend), VIP membership: vip/purchase makes an unpaid order for
 * one of data.json's "vip_plans" (span in months) and answers what the chosen payment needs
 * (WeChat Pay's signed parameters, or Alipay's order string); vip/purchases/{id} confirms the
 * user's own order once it is paid, which only a test's call to Backend.markPaid makes it, and
 * then grants VIP level 1 for span more months (vip_level, vip_expire_time of the user).
 */
final class VipArea implements Backend.Area {
    /** The WeChat app id the app registers (YmApplication). */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    public void register(Backend backend) {
        backend.on("vip/purchase", call -> {
            JSONObject user = call.user();
            JSONObject plan = backend.find("vip_plans", "span", call.body.getIntValue("span"));
            if (plan == null) {
                throw new Backend.Failure(400, "请选择会员时长");
            }
            int method = call.body.getIntValue("payment_method");
            if (method != 1 && method != 2) {
                throw new Backend.Failure(400, "暂不支持该支付方式");
            }
            JSONObject order = new JSONObject(true);
            order.put("id", backend.nextId("vip_orders", "id"));
            order.put("user_id", user.getString("user_id"));
            order.put("span", plan.getIntValue("span"));
            order.put("price", plan.get("price"));
            order.put("payment_method", method);
            order.put("status", "unpaid");
            backend.table("vip_orders").add(order);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            JSONObject payment = new JSONObject(true);
            if (method == 1) {
                payment.put("appid", WX_APP_ID);
                payment.put("partner_id", "1900000109");
                payment.put("prepay_id", "wx" + nonce);
                payment.put("nonce_str", nonce);
                payment.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                payment.put("sign", md5(payment.toJSONString()));
            } else {
                String content = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=vip"
                        + order.get("id") + "&total_amount=" + plan.get("price");
                payment.put("pay_url", content + "&sign=" + md5(content));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("id", order.get("id"));
            answer.put("payment", payment);
            return answer;
        });
        backend.on("vip/purchases/", call -> {
            JSONObject user = call.user();
            JSONObject order = backend.find("vip_orders", "id", call.rest);
            if (order == null || !order.getString("user_id").equals(user.getString("user_id"))) {
                throw new Backend.Failure(404, "订单不存在");
            }
            if (!backend.isPaid(call.rest)) {
                throw new Backend.Failure(400, "订单未支付");
            }
            if (!"paid".equals(order.getString("status"))) {
                order.put("status", "paid");
                user.put("vip_level", Math.max(1, user.getIntValue("vip_level")));
                user.put("vip_expire_time", extend(user.getString("vip_expire_time"), order.getIntValue("span")));
            }
            return order;
        });
    }

    /** span months after the later of now and the current expiry. */
    private static String extend(String expiry, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            Date current = expiry == null ? null : format.parse(expiry);
            if (current != null && current.after(calendar.getTime())) {
                calendar.setTime(current);
            }
        } catch (ParseException e) {
            // an unreadable expiry counts as expired
        }
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
