package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the backend (see Backend), notice fees: the poster of a signed application pays the
 * 30 % prepayment, then the 70 % balance. The info endpoints answer what is due; the pay endpoints
 * check the amount and keep an order in "fee_orders" (type 1 prepayment, 2 balance) with the
 * parameters the payment app would be handed (WeChat: prepay_id = the order id; Alipay: an order
 * string). No payment completes here: an order counts as paid only once a test calls
 * Backend.markPaid with its id; then the application moves SIGNED → PREPAID or PREPAID → PAID
 * (settle(), run before the application is read again) and jobs/pay/result answers the result.
 */
final class FeesArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("jobs/applicationPrepareMoney", call -> info(backend, call, 1));
        backend.on("jobs/applicationTailMoney", call -> info(backend, call, 2));
        backend.on("jobs/signPreparePay", call -> order(backend, call, 1));
        backend.on("jobs/payTailMoney", call -> order(backend, call, 2));
        backend.on("jobs/pay/result", call -> {
            int type = call.body.getIntValue("type");
            JSONObject application = WorkArea.application(backend, call, "poster_id");
            JSONObject order = null;
            for (Object row : backend.table("fee_orders")) {
                JSONObject each = (JSONObject) row;
                if (each.getIntValue("appl_id") == application.getIntValue("appl_id") && each.getIntValue("type") == type) {
                    order = each;
                }
            }
            if (order == null || !backend.isPaid(order.getString("order_id"))) {
                throw new Backend.Failure(400, "订单未支付");
            }
            JSONObject answer = WorkArea.brief(backend, application, "work_time", "address");
            answer.put("money", order.getIntValue("money"));
            answer.put("pay_type", order.getIntValue("pay_type") == 1 ? "微信支付" : "支付宝支付");
            answer.put("start_tip", false);
            return answer;
        });
    }

    /** Moves each application whose order a test marked paid on to its next state (once). */
    static void settle(Backend backend) {
        for (Object row : backend.table("fee_orders")) {
            JSONObject order = (JSONObject) row;
            if (!order.getBooleanValue("settled") && backend.isPaid(order.getString("order_id"))) {
                JSONObject application = backend.find("applications", "appl_id", order.get("appl_id"));
                int type = order.getIntValue("type");
                if (application.getIntValue("status") == (type == 1 ? Pipeline.SIGNED : Pipeline.PREPAID)) {
                    application.put("status", type == 1 ? Pipeline.PREPAID : Pipeline.PAID);
                }
                order.put("settled", true);
            }
        }
    }

    /** The poster's application "id" waiting for payment of this type; code 400 otherwise. */
    private static JSONObject due(Backend backend, Backend.Call call, int type) {
        return WorkArea.own(backend, call, "poster_id", type == 1 ? Pipeline.SIGNED : Pipeline.PREPAID,
                type == 1 ? "该合作无需支付预付款" : "该合作暂不能支付尾款");
    }

    private static int money(JSONObject application, int type) {
        int prepayment = WorkArea.prepayment(application);
        return type == 1 ? prepayment : application.getIntValue("price") - prepayment;
    }

    /** What is due: the artist, the work and the amount (money, in cents). */
    private static JSONObject info(Backend backend, Backend.Call call, int type) {
        JSONObject application = due(backend, call, type);
        JSONObject answer = WorkArea.brief(backend, application, "avatar", "name", "work_time", "address", "role_name");
        String artist = application.getString("user_id");
        int completed = 0;
        for (Object row : backend.table("applications")) {
            JSONObject each = (JSONObject) row;
            completed += artist.equals(each.getString("user_id")) && each.getIntValue("status") == Pipeline.ENDED ? 1 : 0;
        }
        answer.put("im_target", artist);
        answer.put("complete_count", completed);
        answer.put("score", RatingsArea.score(backend, artist));
        answer.put("job_name", WorkArea.brief(backend, application, "title").getString("title"));
        answer.put("total_price", application.getIntValue("price"));
        answer.put("money", money(application, type));
        return answer;
    }

    /** Creates the order for the amount due, paid by WeChat (pay_type 1) or Alipay (2). */
    private static JSONObject order(Backend backend, Backend.Call call, int type) {
        JSONObject application = due(backend, call, type);
        int payType = call.body.getIntValue("pay_type");
        if (payType != 1 && payType != 2) {
            throw new Backend.Failure(400, "暂不支持该支付方式");
        }
        if (call.body.getIntValue("money") != money(application, type)) {
            throw new Backend.Failure(400, "支付金额有误");
        }
        long seq = backend.nextId("fee_orders", "seq");
        String orderId = String.format("YM%06d", seq);
        JSONObject order = new JSONObject(true);
        order.put("seq", seq);
        order.put("order_id", orderId);
        order.put("appl_id", application.getIntValue("appl_id"));
        order.put("type", type);
        order.put("money", money(application, type));
        order.put("pay_type", payType);
        backend.table("fee_orders").add(order);
        JSONObject answer = new JSONObject(true);
        if (payType == 1) {
            answer.put("appid", "wx0000000000000000");
            answer.put("partner_id", "1900000000");
            answer.put("prepay_id", orderId);
            answer.put("nonce_str", Long.toHexString(Double.doubleToLongBits(Math.random())));
            answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.put("sign", "unsigned");
        } else {
            answer.put("pay_url", "app_id=2021000000000000&out_trade_no=" + orderId + "&total_amount="
                    + WorkArea.yuan(money(application, type)) + "&sign=unsigned");
        }
        return answer;
    }
}
