/*
 * Cache-folder and video-duration helpers, both stateless.
 */
package com.ym.yimai.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

/**
 * 文件：缓存目录、本地视频时长。
 */
public class FileUtils {

    /**
     * 应用缓存目录下的子目录（不存在时创建），返回绝对路径
     */
    public static String crteaCancheFileRoot(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even when the folder
            // could not be made.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 本地视频时长，毫秒；读不出时为 0
     */
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A bad path or a non-numeric value throws a RuntimeException, and the catch turns
            // that into 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
