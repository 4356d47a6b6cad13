/*
 * Checks that SpCache keeps a string, a boolean and a list, and returns the supplied default for
 * keys not yet stored. Values put through one getInstance result are read back through a second
 * lookup. Putting null for the list key makes a later get return null.
 */
package com.ym.yimai.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpCacheTest {

    @Test
    public void keepsEachTypeAndGivesTheDefaultWhenAbsent() {
        Context context = ApplicationProvider.getApplicationContext();
        SpCache cache = SpCache.getInstance(context);
        // In a fresh store, absent keys give back the default that was passed in.
        assertEquals("", cache.get("access_token", ""));
        assertTrue(cache.get("isFirstStart", true));

        cache.put("access_token", "t-1");
        cache.put("isFirstStart", false);
        cache.put("alreadyTags", new ArrayList<>(Arrays.asList("模特", "演员")));

        // Read back through a fresh lookup, as another screen would.
        SpCache again = SpCache.getInstance(context);
        String token = again.get("access_token", "");
        assertEquals("t-1", token);
        assertFalse(again.get("isFirstStart", true));
        // The one-argument get returns an Object, so it is cast to List; the stored list must come
        // back equal element by element and in order.
        assertEquals(Arrays.asList("模特", "演员"), (List<?>) again.get("alreadyTags"));

        again.put("alreadyTags", null);
        assertNull(again.get("alreadyTags"));
    }
}
