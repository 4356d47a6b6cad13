/*
 * Defines a custom Rong IM message type carrying one content string. encode and the byte[]
 * constructor turn it into and out of UTF-8 JSON with a "content" key. writeToParcel, the Parcel
 * constructor and CREATOR move it across Android Parcels.
 */
package com.ym.yimai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.yimai.base.log.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the class with the IM library under the type name app:custom.
 */
@MessageTag(value = "app:custom", flag = 3)
public class CustomizeMessage extends MessageContent {
    private String content;

    /**
     * CREATOR calls this to read back the single content field that writeToParcel wrote.
     */
    public CustomizeMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // Returns UTF-8 JSON bytes with a "content" key, and returns null only if UTF-8 is
        // unsupported.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", "这是一条消息内容");
        } catch (JSONException e) {
            // A JSON error is logged, and the object, possibly empty, is still encoded below.
            Logger.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序须与 CustomizeMessage(Parcel) 中的读取顺序保持一致
        ParcelUtils.writeToParcel(dest, content);
    }

    /**
     * 给消息赋值。
     *
     * @param data 收到的消息数据。
     */
    public CustomizeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // content stays null when the key is missing or the JSON cannot be parsed.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) { // 检查是否含有某个字段
                content = jsonObj.optString("content"); // 读取content内容
            }
        } catch (JSONException e) {
            Logger.e("JSONException", e.getMessage());
        }
    }

    /**
     * Android needs this public static CREATOR to rebuild the class from a Parcel.
     */
    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {

        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so this returns 0.
        return 0;
    }
}
