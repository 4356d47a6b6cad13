/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: an album or
 * camera pick. start(requestCode) opens the stand-in's picker screen (ui.EasyPhotosActivity),
 * which asks the system's picker or camera and answers the caller's onActivityResult with the
 * chosen files as ArrayList<Photo> under "keyOfEasyPhotosResult".
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /**
     * @param isShowCamera the system's picker offers its own camera, so this changes nothing here
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true);
    }
}
