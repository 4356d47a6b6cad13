/*
 * Checks that WeChat login, WeChat sharing and QQ sharing through SocialHelper each report an
 * error when neither app is installed. Every callback writes into one list, success included, so
 * the final assertion shows both the number and the order of results: WeChat login, WeChat share,
 * then QQ share.
 */
package com.ym.yimai.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.ym.yimai.share.callback.SocialLoginCallback;
import com.ym.yimai.share.callback.SocialShareCallback;
import com.ym.yimai.share.entities.QQShareEntity;
import com.ym.yimai.share.entities.ThirdInfoEntity;
import com.ym.yimai.share.entities.WXShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialHelperTest {

    @Test
    public void withoutWeChatOrQqLoginAndSharingReportAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper is the shared instance held by SocialUtilHelper, not a new one.
        SocialHelper helper = SocialUtilHelper.INSTANCE.socialHelper;
        List<String> errors = new ArrayList<>();
        // One callback serves both shares; a success would add "shared" and the share type, which
        // the assertion would show.
        SocialShareCallback share = new SocialShareCallback() {
            @Override
            public void shareSuccess(int shareType) {
                errors.add("shared " + shareType);
            }

            @Override
            public void socialError(String msg) {
                errors.add(msg);
            }
        };

        helper.loginWX(activity, new SocialLoginCallback() {
            @Override
            public void loginSuccess(ThirdInfoEntity info) {
                errors.add("logged in");
            }

            @Override
            public void socialError(String msg) {
                errors.add(msg);
            }
        });
        // A web page share with a system drawable as its icon.
        helper.shareWX(activity, WXShareEntity.createWebPageInfo(false, "https://example.org/", android.R.drawable.ic_menu_share, "标题", "摘要"), share);
        helper.shareQQ(activity, QQShareEntity.createImageTextInfo("标题", "https://example.org/", null, "摘要", "应用"), share);

        // Two WeChat errors, from login and share, come before the QQ error, in call order.
        assertEquals("[您还没有安装微信, 您还没有安装微信, 您还没有安装QQ]", errors.toString());
    }
}
