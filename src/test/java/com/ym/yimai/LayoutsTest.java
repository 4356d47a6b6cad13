package com.ym.yimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    /**
     * Every layout of src/main/res inflates in an activity with the app theme, so no screen, list
     * item or dialog fails to open for want of a view class, an attribute or a resource.
     */
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        List<String> own = Arrays.asList(new File("src/main/res/layout").list());
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!own.contains(field.getName() + ".xml")) {
                continue;
            }
            // A fresh activity each time: a <fragment> id may stand in several layouts.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = controller.setup().get();
            try {
                LayoutInflater.from(activity).inflate(field.getInt(null), new FrameLayout(activity), false);
                inflated++;
            } catch (RuntimeException | LinkageError e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
            controller.destroy();
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
        assertEquals(own.size(), inflated);
    }
}
