/*
 * Static bitmap helpers with no shared state. For an off-screen view, call layoutView before
 * loadBitmapFromView; otherwise the view is still 0×0 and the capture is a blank 1×1 bitmap.
 */
package com.ym.yimai.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 位图：图片转 base64、缩放、Drawable 转位图、把未显示的 View 画成位图。
 */
public class BitmapUtils {

    /**
     * 图片文件内容的 base64；读不出时为 null
     */
    public static String imageToBase64Str(String path) {
        // A missing file has length 0 and then fails to open, so that case also returns null; the
        // loop keeps reading because one read call may return fewer bytes than asked.
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static Bitmap ZoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap DrawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, not a copy, so recycling the result also
        // affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is clamped to at least 1 (a ColorDrawable becomes a 1×1 bitmap).
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 按屏幕宽度测量并布局一个没有显示的 View，高度按内容
     */
    public static void layoutView(View view, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width is fixed to the screen width; AT_MOST lets the height follow the content, up to
        // the screen height.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
