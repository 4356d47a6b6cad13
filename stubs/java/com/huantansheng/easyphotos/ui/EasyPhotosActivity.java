/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the picker
 * screen. It asks the system's picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) and
 * answers its caller with the chosen file as ArrayList<Photo> under "keyOfEasyPhotosResult":
 * a file:// answer as that file, a content:// answer copied into the cache, a camera picture
 * (the "data" bitmap) saved there as JPEG. A test answers the system's request with
 * receiveResult(..., RESULT_OK, new Intent().setData(Uri.fromFile(file))).
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_TYPE = "type";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent ask = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType(getIntent().getStringExtra(EXTRA_TYPE)).addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(ask, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                path = data.getData() != null ? file(data.getData()) : save((Bitmap) data.getParcelableExtra("data"));
            } catch (IOException e) {
                path = null;
            }
        }
        if (path != null) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(path));
            // Always exactly one photo with the original flag false, whereas the EasyPhotos album
            // can return several picks and the user's original-size choice.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos)
                    .putExtra("keyOfEasyPhotosResultSelectedOriginal", false));
        }
        finish();
    }

    private String file(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File out = new File(dir(), "pick_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                os.write(buffer, 0, n);
            }
        }
        return out.getPath();
    }

    private String save(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }
        File out = new File(dir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getPath();
    }

    private File dir() {
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        return dir;
    }
}
