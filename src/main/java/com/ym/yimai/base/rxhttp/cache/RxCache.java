/*
 * Keeps one file per key under a directory, each written and read through an IDiskConverter, and
 * trims the directory by deleting the oldest files once their total length passes maxSize. When no
 * converter is given, the Builder uses SerializableDiskConverter. load reads lazily on the io
 * scheduler. put writes on the caller's thread and then evicts. Both hold one static lock, so
 * reads and writes of every RxCache instance in the process run one at a time.
 */
package com.ym.yimai.base.rxhttp.cache;

import com.ym.yimai.base.rxhttp.cache.converter.IDiskConverter;
import com.ym.yimai.base.rxhttp.cache.converter.SerializableDiskConverter;
import com.ym.yimai.base.rxhttp.exception.ApiException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 磁盘缓存：每个 key 一个文件，内容由转换器读写；总大小超过上限时先删最旧的。
 */
public class RxCache {
    /**
     * Static, so one lock serves all instances, not one per directory; a put in one cache blocks a
     * load in another.
     */
    private static final Object LOCK = new Object();
    private final File dir;
    private final long maxSize;
    private final IDiskConverter converter;

    private RxCache(File dir, long maxSize, IDiskConverter converter) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.converter = converter;
    }

    /**
     * 读出 key 的缓存；没有时以 ApiException 结束。Raw, so that a chained subscribe takes an
     * observer of the type that {@code type} names.
     */
    @SuppressWarnings("rawtypes")
    public Observable load(final Type type, final String key) {
        // fromCallable defers the read until subscription; an IOException from the converter and
        // the miss below both reach the subscriber as onError.
        return Observable.fromCallable(() -> {
            synchronized (LOCK) {
                File file = file(key);
                Object value = null;
                if (file.exists()) {
                    try (InputStream in = new FileInputStream(file)) {
                        value = converter.load(in, type);
                    }
                }
                if (value == null) {
                    throw new ApiException("没有缓存：" + key, null);
                }
                return value;
            }
        }).subscribeOn(Schedulers.io());
    }

    /** 写入 key 的缓存（在调用线程执行）。 */
    public void put(String key, Object value) throws IOException {
        synchronized (LOCK) {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("无法创建缓存目录 " + dir);
            }
            try (OutputStream out = new FileOutputStream(file(key))) {
                converter.writer(out, value);
            }
            File[] files = dir.listFiles();
            // Sorted oldest first by modification time, so the loop below removes the least
            // recently written files.
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            long size = 0;
            for (File f : files) {
                size += f.length();
            }
            // Stops before the last, newest entry, so at least one file survives even when it
            // alone is over the limit. Example with maxSize 100 and sizes 40, 50, 30 from oldest
            // to newest: the total is 120, deleting the 40 leaves 80, and the loop ends.
            for (int i = 0; size > maxSize && i < files.length - 1; i++) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    private File file(String key) throws IOException {
        // Encoding the key makes it one flat file name: a key containing / or ? gets %2F or %3F
        // instead of forming a sub-path.
        return new File(dir, URLEncoder.encode(key, "UTF-8"));
    }

    public static class Builder {
        private final File dir;
        private final long maxSize;
        private IDiskConverter converter;

        public Builder(File dir, long maxSize, IDiskConverter converter) {
            this.dir = dir;
            this.maxSize = maxSize;
            this.converter = converter;
        }

        public Builder diskConverter(IDiskConverter converter) {
            this.converter = converter;
            return this;
        }

        public RxCache build() {
            return new RxCache(dir, maxSize, converter != null ? converter : new SerializableDiskConverter());
        }
    }
}
