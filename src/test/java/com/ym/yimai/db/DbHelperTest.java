/*
 * Opens the ymrymsg database through the DbHelper singleton, stores one RCMessageBean answer
 * through the ryMsg access object, and reads it back. The after hook closes the singleton so that
 * a later test can initialise it again.
 */
package com.ym.yimai.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.bean.RCMessageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHelperTest {

    @After
    public void close() {
        DbHelper.getInstance().close();
    }

    @Test
    public void answeredInvitesAreKeptInTheMessageTable() {
        // As YmApplication opens it; the invite card then stores an answer under the message id.
        DbHelper.getInstance().init(ApplicationProvider.getApplicationContext(), "ymrymsg");
        RCMessageBean answer = new RCMessageBean();
        answer.setId(42);
        answer.setAcceptType("0");
        // The message id 42 identifies the invite, and acceptType holds the answer as a string.
        DbHelper.getInstance().ryMsg().insert(answer);

        List<RCMessageBean> stored = DbHelper.getInstance().ryMsg().loadAll();
        // Exactly one row, the one just inserted, because Robolectric gives each test a fresh app
        // data directory.
        assertEquals(1, stored.size());
        assertEquals(42, stored.get(0).getId());
        assertEquals("0", stored.get(0).getAcceptType());
    }
}
