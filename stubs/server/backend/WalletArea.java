/*
 * Handlers read and change the stored wallet rows directly. A withdrawal lowers wallet_money,
 * raises total_withdraw and adds a negative flow whose value is built from fen: 1234 gives
 * "-12.34". Adding a default card first clears is_default on the user's other cards, so
 * defaultCard returns the new one. wallet() creates an empty row on first use, so its amounts read
 * as 0 until they are set.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the backend (see Backend), the wallet. Amounts are in fen. Table "wallets" (user_id,
 * wallet_money = what can be withdrawn, total_income, total_withdraw, frozen_money = not settled
 * yet; a user without a row has nothing), "waters" (the flows: id, user_id, title, time, value as
 * shown, in_out true = income), "banks" (id, bank_name, bank_icon) and "bank_cards" (card_id,
 * user_id, bank_id, card_no, bank_phone, is_default). Binding a card and withdrawing need a
 * verified user (the users row's "verified"); a card needs the SMS code sent to its phone; a
 * withdrawal goes to the default card and takes at most the wallet's money.
 */
final class WalletArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("user/myWallet", call -> {
            JSONObject user = call.user();
            JSONObject wallet = wallet(backend, user);
            JSONObject answer = new JSONObject(true);
            for (String key : new String[]{"wallet_money", "total_income", "total_withdraw", "frozen_money"}) {
                answer.put(key, wallet.getIntValue(key));
            }
            answer.put("withdraw_money", wallet.getIntValue("wallet_money"));
            JSONObject card = defaultCard(backend, user);
            if (card != null) {
                JSONObject bank = backend.find("banks", "id", card.get("bank_id"));
                JSONObject shown = new JSONObject(true);
                shown.put("card_id", card.getIntValue("card_id"));
                shown.put("bank_id", card.getIntValue("bank_id"));
                shown.put("name", bank.getString("bank_name"));
                shown.put("icon", bank.getString("bank_icon"));
                shown.put("card_no", card.getString("card_no"));
                answer.put("default_bank_card", shown);
            }
            return answer;
        });
        backend.on("user/myRunningWaters", call -> {
            String user = call.user().getString("user_id");
            int type = call.body.getIntValue("water_type");
            List<JSONObject> waters = new ArrayList<>();
            for (Object row : backend.table("waters")) {
                JSONObject water = (JSONObject) row;
                if (water.getString("user_id").equals(user)
                        && (type == 0 || water.getBooleanValue("in_out") == (type == 1))) {
                    waters.add(water);
                }
            }
            waters.sort(Comparator.comparing((JSONObject water) -> water.getString("time"))
                    .thenComparing(water -> water.getLongValue("id")).reversed());
            return Backend.page(waters, call.page());
        });
        backend.on("banks", call -> backend.table("banks"));
        backend.on("user/addBankcard", call -> {
            JSONObject user = verified(call);
            JSONObject form = call.body;
            if (backend.find("banks", "id", form.getIntValue("bank_id")) == null) {
                throw new Backend.Failure(400, "请选择银行卡");
            }
            String cardNo = String.valueOf(form.getString("bank_card_no"));
            if (!cardNo.matches("\\d{12,19}")) {
                throw new Backend.Failure(400, "银行卡号不正确");
            }
            if (!backend.useSmsCode(form.getString("bank_phone"), form.getString("sms_code"))) {
                throw new Backend.Failure(400, "验证码错误");
            }
            boolean isDefault = form.getBooleanValue("is_default") || defaultCard(backend, user) == null;
            if (isDefault) {
                for (Object row : backend.table("bank_cards")) {
                    JSONObject card = (JSONObject) row;
                    if (card.getString("user_id").equals(user.getString("user_id"))) {
                        card.put("is_default", false);
                    }
                }
            }
            JSONObject card = new JSONObject(true);
            card.put("card_id", backend.nextId("bank_cards", "card_id"));
            card.put("user_id", user.getString("user_id"));
            card.put("bank_id", form.getIntValue("bank_id"));
            card.put("card_no", cardNo);
            card.put("bank_phone", form.getString("bank_phone"));
            card.put("is_default", isDefault);
            backend.table("bank_cards").add(card);
            return null;
        });
        backend.on("user/withdraw", call -> {
            JSONObject user = verified(call);
            if (defaultCard(backend, user) == null) {
                throw new Backend.Failure(400, "请绑定银行卡");
            }
            JSONObject wallet = wallet(backend, user);
            int money = call.body.getIntValue("withdraw_money");
            if (money <= 0 || money > wallet.getIntValue("wallet_money")) {
                throw new Backend.Failure(400, "可提现金额不足");
            }
            wallet.put("wallet_money", wallet.getIntValue("wallet_money") - money);
            wallet.put("total_withdraw", wallet.getIntValue("total_withdraw") + money);
            JSONObject water = new JSONObject(true);
            water.put("id", backend.nextId("waters", "id"));
            water.put("user_id", user.getString("user_id"));
            water.put("title", "提现");
            water.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            water.put("value", String.format("-%d.%02d", money / 100, money % 100));
            water.put("in_out", false);
            backend.table("waters").add(water);
            return null;
        });
    }

    private static JSONObject verified(Backend.Call call) {
        JSONObject user = call.user();
        if (!user.getBooleanValue("verified")) {
            throw new Backend.Failure(400, "请先完成实名认证");
        }
        return user;
    }

    /** The user's wallet row, made empty on first use. */
    private static JSONObject wallet(Backend backend, JSONObject user) {
        JSONObject wallet = backend.find("wallets", "user_id", user.getString("user_id"));
        if (wallet == null) {
            wallet = new JSONObject(true);
            wallet.put("user_id", user.getString("user_id"));
            backend.table("wallets").add(wallet);
        }
        return wallet;
    }

    private static JSONObject defaultCard(Backend backend, JSONObject user) {
        for (Object row : backend.table("bank_cards")) {
            JSONObject card = (JSONObject) row;
            if (card.getString("user_id").equals(user.getString("user_id")) && card.getBooleanValue("is_default")) {
                return card;
            }
        }
        return null;
    }
}
