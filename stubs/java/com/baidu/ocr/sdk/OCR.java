/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves. OCR is a cloud service,
 * not rebuilt: initAccessToken grants access at once, and recognizeIDCard reads no picture but
 * the small text file beside it, of the same name with ".txt" (e.g. card.jpg -> card.txt), one
 * "key=value" a line: side (front or back), name, gender, ethnic, birthday, address, number,
 * issue, signDate, expiryDate. It answers with those fields, or with an error when there is no
 * such file. Callbacks run on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OCR {

    private static final String[][] LABELS = {
            {"name", "姓名"}, {"gender", "性别"}, {"ethnic", "民族"}, {"birthday", "出生"}, {"address", "住址"},
            {"number", "公民身份号码"}, {"issue", "签发机关"}, {"signDate", "签发日期"}, {"expiryDate", "失效日期"}};
    private static OCR instance;
    private boolean granted;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        granted = true;
        post(() -> listener.onResult(new AccessToken()));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (!granted) {
            post(() -> listener.onError(new OCRError(110, "access token not obtained")));
            return;
        }
        String image = params.getImageFile().getPath();
        int dot = image.lastIndexOf('.');
        File text = new File((dot > image.lastIndexOf('/') ? image.substring(0, dot) : image) + ".txt");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(text), StandardCharsets.UTF_8))) {
            JSONObject words = new JSONObject();
            String side = "";
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int eq = line.indexOf('=');
                String key = eq < 0 ? "" : line.substring(0, eq).trim();
                String value = eq < 0 ? "" : line.substring(eq + 1).trim();
                if (key.equals("side")) {
                    side = value;
                }
                for (String[] label : LABELS) {
                    if (label[0].equals(key) && !value.isEmpty()) {
                        words.put(label[1], new JSONObject().put("words", value));
                    }
                }
            }
            JSONObject json = new JSONObject().put("idcard_side", side).put("direction", 0)
                    .put("words_result_num", words.length()).put("words_result", words);
            post(() -> listener.onResult(new IDCardResult(json)));
        } catch (IOException | JSONException e) {
            post(() -> listener.onError(new OCRError(216100, "no identity card found in " + image)));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
