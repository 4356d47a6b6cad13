/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves: a picture message, sent by
 * the image plugin of the conversation screen with the picked picture's uri (no upload: both
 * users live in this process).
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {

    private String imageUri;

    /**
     * IMLib's ImageMessage.obtain takes a thumbnail uri and a local uri, while this stub takes a
     * single uri and keeps it as text.
     */
    public static ImageMessage obtain(Uri uri) {
        ImageMessage message = new ImageMessage();
        message.imageUri = String.valueOf(uri);
        return message;
    }

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
        try {
            imageUri = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("imageUri");
        } catch (JSONException e) {
            imageUri = "";
        }
    }

    public Uri getImageUri() {
        return Uri.parse(imageUri);
    }

    @Override
    public byte[] encode() {
        try {
            // Only the uri is encoded, with no thumbnail data, unlike IMLib's ImageMessage.
            return new JSONObject().put("imageUri", imageUri).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, imageUri);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return obtain(Uri.parse(ParcelUtils.readFromParcel(source)));
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
