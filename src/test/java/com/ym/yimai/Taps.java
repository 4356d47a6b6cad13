package com.ym.yimai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import java.util.function.Predicate;

/** What the screen tests share beside AppRun: finding what a user sees and tapping it. */
public final class Taps {
    private Taps() {
    }

    /**
     * Lays root out (lists make their rows at layout) and taps the text shown: the nearest view
     * from the text up that listens for clicks.
     */
    public static void tapText(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Taps 相册 in the photo dialog the screen shows and picks file in the album (the EasyPhotos
     * stand-in, answered as the system's picker would), which hands it back to the screen.
     */
    public static void pickPhoto(FragmentActivity screen, File file) {
        AppRun.idle(0);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ((DialogFragment) fragment).getDialog().findViewById(R.id.tv_camera_photo_album).performClick();
            }
        }
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        shadowOf(screen).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** True while the screen shows a dialog fragment (a bottom sheet, a picker). */
    public static boolean showsDialog(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return true;
            }
        }
        return false;
    }

    /** How many views under root (laid out as for find) match. */
    public static int count(View root, Predicate<View> matches) {
        int[] count = {0};
        find(root, v -> matches.test(v) && ++count[0] < 0);
        return count[0];
    }

    /** True when the text is shown under root (as the whole text of a view). */
    public static boolean shows(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) != null;
    }

    /**
     * The first view under root that matches, or null. root, and each list in it, is laid out
     * first as tall as a long page, so that lists make all their rows.
     */
    public static View find(View root, Predicate<View> matches) {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = 8000;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + width, root.getTop() + height);
        return search(root, matches);
    }

    private static View search(View root, Predicate<View> matches) {
        if (root instanceof RecyclerView && root.getHeight() < 8000) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getTop() + 8000);
        }
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = search(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
