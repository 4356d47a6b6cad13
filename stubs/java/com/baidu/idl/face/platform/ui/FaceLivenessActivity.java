/*
 * Stand-in for Baidu face liveness (com.baidu.idl.face.platform), which no registry serves. The
 * real screen films the user's face with the camera; here the camera is not rebuilt: once the
 * screen is shown, it makes one frame (a plain picture of a face outline) and ends the check with
 * OK, handing the frame as Base64 JPEG under "bestImage0" to onLivenessCompletion, which the
 * app's subclass overrides.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    protected boolean mIsCompletion;
    private ImageView preview;

    public FaceLivenessActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new ImageView(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsCompletion) {
            return;
        }
        preview.post(() -> {
            if (mIsCompletion || isFinishing()) {
                return;
            }
            Bitmap frame = frame();
            preview.setImageBitmap(frame);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            HashMap<String, String> images = new HashMap<>();
            images.put("bestImage0", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
            mIsCompletion = true;
            onLivenessCompletion(FaceStatusEnum.OK, "", images);
        });
    }

    /**
     * Told how the check ended, with the best frames as Base64 JPEG.
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFE0E0E0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFF1C27D);
        canvas.drawOval(120, 160, 360, 480, paint);
        return bitmap;
    }
}
