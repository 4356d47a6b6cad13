/*
 * Reads an image's MIME type without decoding its pixels, and re-encodes any decodable image as a
 * JPEG file.
 */
package com.ym.yimai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片格式：取图片的 MIME 类型，把其他格式的图片转成 JPG。
 */
public class PicUtils {

    /**
     * 如 image/jpeg、image/png；不是图片时为 null
     */
    public static String getImgMimeType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; outMimeType stays null when
        // the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outMimeType;
    }

    /**
     * 把 srcPath 的图片存成 JPG 文件 destJpgPath，返回该文件；读不出图片时返回 null
     */
    public static File convertToJpgFile(String srcPath, String destJpgPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return null;
        }
        File dest = new File(destJpgPath);
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled on success and on failure alike, since it is never returned.
            bitmap.recycle();
        }
        return dest;
    }
}
