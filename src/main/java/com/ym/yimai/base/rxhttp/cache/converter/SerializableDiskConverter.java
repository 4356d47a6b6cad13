/*
 * Stores each cache entry with standard Java object serialization.
 */
package com.ym.yimai.base.rxhttp.cache.converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 用 Java 序列化读写缓存，缓存的对象须实现 Serializable。
 */
public class SerializableDiskConverter implements IDiskConverter {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T load(InputStream source, Type type) throws IOException {
        try {
            // The type argument is ignored and the cast is unchecked, so a wrong type only fails
            // where the caller uses the value; a missing class is rethrown as IOException.
            return (T) new ObjectInputStream(source).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void writer(OutputStream sink, Object data) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(sink);
        // Flushes but does not close, so closing the sink stays with the caller.
        out.writeObject(data);
        out.flush();
    }
}
