/*
 * Checks that LanguagesManager.attach gives back a context whose locale comes from the value
 * SpCache stores under last_language. It falls back to Simplified Chinese when nothing is stored
 * and returns the given context itself when the stored choice is to follow the system.
 */
package com.ym.yimai.utils.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.base.SpCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguagesManagerTest {

    @Test
    public void contextsTakeTheStoredLanguage() {
        Context base = ApplicationProvider.getApplicationContext();
        // Nothing chosen yet: Simplified Chinese, as the settings screen shows.
        assertEquals(Locale.SIMPLIFIED_CHINESE, locale(LanguagesManager.attach(base)));

        // The cast to long makes the value go in as a long under the key the manager reads.
        SpCache.getInstance(base).put("last_language", (long) LanguageType.LANGUAGE_EN);
        assertEquals(Locale.ENGLISH, locale(LanguagesManager.attach(base)));

        SpCache.getInstance(base).put("last_language", (long) LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        // Following the system is expected to hand back the very same context, not a wrapper.
        assertSame(base, LanguagesManager.attach(base));
    }

    private static Locale locale(Context context) {
        // The first locale of the context's configuration, the one its resources resolve against.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
