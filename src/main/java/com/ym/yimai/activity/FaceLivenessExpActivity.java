/*
 * Extends the face liveness screen to hand the best captured face image back to its caller. When
 * the base class reports completion with status OK and mIsCompletion set, saveImage writes the
 * image to a temporary JPEG and returns its base64 string with result code 9998. On any of the
 * three timeout statuses it shows a toast and sets result code 9997.
 */
package com.ym.yimai.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.base.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    private String filePath;

    /**
     * 保存图片到文件
     */
    private void saveImage(HashMap<String, String> base64Map) {
        // Takes only the "bestImage0" entry of the map; other images are ignored.
        String image = base64Map.get("bestImage0");
        Bitmap bitmap = FaceLivenessActivity.base64ToBitmap(image);

        try {
            // createTempFile picks a unique name under the default temp directory.
            File file = File.createTempFile("face", ".jpg");
            FileOutputStream fos = new FileOutputStream(file); // 保存到指定文件
            // Writes the JPEG at quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            filePath = file.getAbsolutePath();
            Logger.e("GAT", "" + filePath);
            // The caller gets the base64 string, not the file path, on this activity's own launch
            // intent, so the original extras come back with it.
            getIntent().putExtra("bestimageBase64", image);
            setResult(9998, getIntent());
            finish();
        } catch (IOException e) {
            // On a write failure no result is set and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true)
                    .init();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion){
            saveImage(base64ImageMap);
        }else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                 status == FaceStatusEnum.Error_Timeout) {
            showShortToast("采集超时");
            // Sets the result without finishing the activity.
            setResult(9997);
        }
    }

    public void showShortToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

}
