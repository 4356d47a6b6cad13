/*
 * Checks the wallet screen against the backend. For user 10601 it covers the balance figures and
 * the default card, the details screen splitting flows into income and expense, and withdrawing
 * leading to identity verification. For user 10602 it binds a card end to end. The backend is kept
 * in a static field so tests can edit stored rows and read back what requests stored, such as
 * bank_cards rows and issued SMS codes. openWallet and shown are package-visible so
 * WithdrawActivityTest reuses them.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.open;
import static com.ym.yimai.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.fragment.WalletDetailExpendFragment;
import com.ym.yimai.fragment.WalletDetailIncomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The wallet of the Mine tab: its money, card and flows, and binding a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * Shared by both tests; they change user rows on it and read back the cards and SMS codes it
     * stored.
     */
    private static Backend backend;

    @BeforeClass
    public static void start() {
        backend = Backend.start();
    }

    /**
     * The poster's wallet (data.json) shows its amounts in yuan and the default card; the details
     * split the flows into income and expense. Not verified yet, withdrawing leads to verification.
     */
    @Test
    public void theWalletShowsItsMoneyCardAndFlows() {
        AppRun.loginAs("10601");
        AppRun.startMain();
        Activity wallet = openWallet();
        // Five shown values joined with spaces so one assertion reports all of them: balance
        // 1234.56, gross revenue 1500, withdrawn 265.44, settled 500 and the default card's bank.
        assertEquals("1234.56 1500 265.44 500 招商银行", shown(wallet, R.id.tv_money) + " " + shown(wallet, R.id.tv_gross_revenue)
                + " " + shown(wallet, R.id.tv_withdrawn_income) + " " + shown(wallet, R.id.tv_amount_settled)
                + " " + shown(wallet, R.id.tv_bank_name));
        // Only the last four characters of the shown card number are compared.
        assertEquals("5678", shown(wallet, R.id.tv_bank_num).substring(shown(wallet, R.id.tv_bank_num).length() - 4));

        FragmentActivity details = open(find(wallet, text(wallet.getString(R.string.detail))), WalletDetailsActivity.class);
        // The details screen first lists all flows, so both the income and the expense line appear
        // before any filter is chosen.
        AppRun.waitFor("user/myRunningWaters, all", () -> find(details, text("+1500.00")) != null && find(details, text("-265.44")) != null);
        // Selecting rb_income shows the income fragment; page then finds that fragment's view
        // among the attached fragments.
        details.findViewById(R.id.rb_income).performClick();
        View income = page(details, WalletDetailIncomeFragment.class);
        AppRun.waitFor("the income", () -> find(income, text("+1500.00")) != null);
        // The assertion checks that the expense line is filtered out, not merely that the income
        // line is present.
        assertNull(find(income, text("-265.44")));
        details.findViewById(R.id.rb_expend).performClick();
        View expense = page(details, WalletDetailExpendFragment.class);
        AppRun.waitFor("the expense", () -> find(expense, text("-265.44")) != null);
        assertNull(find(expense, text("+1500.00")));

        // The intent is read straight after the click, because a started activity is only recorded
        // by the shadow, not run.
        wallet.findViewById(R.id.tv_immediate_withdrawal).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IdentityAuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A verified artist without a card chooses the bank, gets the SMS code, mistypes it, then
     * binds the card, which the wallet shows.
     */
    @Test
    public void aVerifiedUserBindsACard() {
        AppRun.loginAs("10602");
        backend.find("users", "user_id", "10602").put("verified", true);  // as the verification job leaves it
        AppRun.startMain();
        Activity wallet = openWallet();
        Activity bind = open(wallet.findViewById(R.id.rl_bind_bank_card), BindBankCardActivity.class);
        // The bind screen starts with the real name already filled in for this user.
        assertEquals("陈北", shown(bind, R.id.et_real_name));

        Activity banks = open(bind.findViewById(R.id.rl_issuing_bank), BankListActivty.class);
        AppRun.waitFor("banks", () -> find(banks, text("招商银行")) != null);
        // Clicks the rl_item row that holds the bank's name, then the complete button hands the
        // choice back to the bind screen.
        find(banks, v -> v.getId() == R.id.rl_item && find(v, text("招商银行")) != null).performClick();
        find(banks, text(banks.getString(R.string.complete))).performClick();
        AppRun.waitFor("the chosen bank", () -> "招商银行".equals(shown(bind, R.id.tv_issuing_bank)));

        ((EditText) bind.findViewById(R.id.et_bank_number)).setText("6217000012345678");
        ((EditText) bind.findViewById(R.id.et_mobile_number)).setText("13800106002");
        bind.findViewById(R.id.tv_eagerly_fetch).performClick();
        // smsCode gives the code the backend issued for that phone number; it stays null until
        // sms/send has arrived.
        AppRun.waitFor("sms/send", () -> backend.smsCode("13800106002") != null);
        ((EditText) bind.findViewById(R.id.et_sms_ver)).setText("12345");
        bind.findViewById(R.id.tv_determine_bind).performClick();
        AppRun.waitFor("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_sms_ver)).setText(backend.smsCode("13800106002"));
        bind.findViewById(R.id.tv_determine_bind).performClick();
        // The bind screen finishing marks that user/addBankcard succeeded.
        AppRun.waitFor("user/addBankcard", bind::isFinishing);
        JSONObject card = backend.find("bank_cards", "card_no", "6217000012345678");
        // The stored card belongs to 10602, has bank_id 3 for the chosen bank and is the default
        // card.
        assertEquals("10602 3 true", card.getString("user_id") + " " + card.get("bank_id") + " " + card.get("is_default"));
        // The wallet opened earlier is still alive and must switch to showing the rl_bank row with
        // the bound bank.
        AppRun.waitFor("the wallet with the card", () -> wallet.findViewById(R.id.rl_bank).isShown()
                && "招商银行".equals(shown(wallet, R.id.tv_bank_name)));
    }

    /** The wallet, as the Mine tab's wallet row opens it, once user/myWallet has answered. */
    static Activity openWallet() {
        // setup() takes the activity through create, start and resume, which sends the
        // user/myWallet request.
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wait ends when exactly one of the card row and the bind row is shown: the card row
        // for a user with a card, the bind row otherwise.
        AppRun.waitFor("user/myWallet", () -> wallet.findViewById(R.id.rl_bank).isShown()
                != wallet.findViewById(R.id.rl_bind_bank_card).isShown());
        return wallet;
    }

    /**
     * Reads a view's text by id; the id must name a TextView, otherwise the cast throws.
     */
    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the root view of the attached fragment of the given class, searching the support
     * fragment manager, and fails the test when no such fragment is attached.
     */
    private static View page(FragmentActivity details, Class<? extends Fragment> tab) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }
}
