/*
 * Converts between a cached object and the bytes of one cache file; RxCache calls load to read and
 * writer to store.
 */
package com.ym.yimai.base.rxhttp.cache.converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 缓存内容与磁盘字节之间的转换。
 */
public interface IDiskConverter {

    <T> T load(InputStream source, Type type) throws IOException;

    void writer(OutputStream sink, Object data) throws IOException;
}
