/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: what to pick
 * (pictures, videos or both; from the album or the camera) and who gets the result.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean camera;
    private boolean video;
    private boolean onlyVideo;

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * The camera here hands back its picture itself, so no file provider is needed.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /**
     * GIFs are pictures to the system's picker; the callers leave them out of compression.
     */
    public AlbumBuilder setGif(boolean gif) {
        return this;
    }

    public AlbumBuilder onlyVideo() {
        onlyVideo = true;
        return this;
    }

    public void start(int requestCode) {
        String type = onlyVideo ? "video/*" : video ? "*/*" : "image/*";
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                .putExtra(EasyPhotosActivity.EXTRA_TYPE, type), requestCode);
    }
}
