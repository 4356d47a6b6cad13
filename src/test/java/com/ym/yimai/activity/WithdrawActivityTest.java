/*
 * Checks withdrawing the whole balance for the verified poster 10601. It first pins
 * DateUtil.getCurrentWeek on four fixed dates, then starts WithdrawActivity directly with the
 * extras the wallet passes, so the result does not depend on the weekday the test runs. After the
 * request it checks the backend's wallet row and the new flow entry, and that the wallet, opened
 * beforehand through WalletActivityTest.openWallet, refreshes to an empty balance.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Withdrawing: WalletActivity lets it on the days whose DateUtil.getCurrentWeek name is 星期二 or
 * 星期五 and starts WithdrawActivity with the card and the whole withdrawable amount.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void start() {
        backend = Backend.start();
    }

    @Test
    public void theWholeAmountGoesToTheCardOnTuesdaysAndFridays() {
        // Fixed inputs map to their week names, so the Tuesday-and-Friday rule can be checked
        // without the real clock.
        assertEquals("星期二 星期三 星期五 星期日", DateUtil.getCurrentWeek("2020-05-05") + " "
                + DateUtil.getCurrentWeek("2020-05-06") + " " + DateUtil.getCurrentWeek("2020-05-08")
                + " " + DateUtil.getCurrentWeek("2020-05-10"));

        AppRun.loginAs("10601");
        backend.find("users", "user_id", "10601").put("verified", true);  // as the verification job leaves it
        Activity wallet = WalletActivityTest.openWallet();
        Intent withdraw = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("CardName", "招商银行").putExtra("CardNo", "6225880112345678")
                .putExtra("WithdrawMoney", Utils.formatMoneyIII(123456));  // as WalletActivity gives its fen
        Activity screen = Robolectric.buildActivity(WithdrawActivity.class, withdraw).setup().get();
        // formatMoneyIII(123456) yields 1234.56, which the screen shows followed by the 元 unit.
        assertNotNull(find(screen, text("1234.56 元")));
        // Only the last four digits of CardNo appear, after 尾号.
        assertNotNull(find(screen, text("尾号 5678")));
        screen.findViewById(R.id.tv_withdraw).performClick();
        AppRun.waitFor("user/withdraw", screen::isFinishing);

        JSONObject account = backend.find("wallets", "user_id", "10601");
        // In fen: the balance drops to 0, and total_withdraw grows from the 26544 already
        // withdrawn by 123456 to 150000.
        assertEquals("0 150000", account.get("wallet_money") + " " + account.get("total_withdraw"));
        // The withdrawal is also recorded as a flow with the negative amount.
        assertNotNull(backend.find("waters", "value", "-1234.56"));
        // With nothing left to withdraw, the wallet shows 0 and disables its withdraw button.
        AppRun.waitFor("the wallet again", () -> "0".contentEquals(((TextView) wallet.findViewById(R.id.tv_money)).getText())
                && !wallet.findViewById(R.id.tv_immediate_withdrawal).isEnabled());
    }
}
