/*
 * Keeps one SharedPreferences file behind a singleton tied to the application context. put stores
 * String, Boolean, Integer, Long and Float natively, and any other value as Base64 of its Java
 * serialization. get(key, default) picks the reader from the default's type, and get(key) reverses
 * the serialization. So the default passed when reading must have the same type that was stored.
 */
package com.ym.yimai.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：键值保存在 SharedPreferences 中，字符串、布尔和数字按原类型保存，其他对象序列化后保存。
 */
public class SpCache {
    private static final String SP_NAME = "ym_sp_cache";
    /**
     * Shared by all callers; replaced only when a different resolved context arrives.
     */
    private static SpCache instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpCache(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpCache getInstance(Context context) {
        // An Application still being attached has no application context yet.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Rebuilt whenever the resolved context differs. For example, a call after attach, once
        // the application context exists, replaces an instance built from the bare Application.
        if (instance == null || instance.context != app) {
            instance = new SpCache(app);
        }
        return instance;
    }

    /**
     * 保存；null 删除该键。
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type must be Serializable, since the cast throws before anything is
            // written. A Double, for example, is stored this way.
            editor.putString(key, serialize((Serializable) value));
        }
        // apply writes to disk asynchronously, but the next read through sp already sees the new
        // value.
        editor.apply();
    }

    /**
     * 取出按默认值类型保存的值，没有时返回默认值。
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // A null default cannot reveal a type, so the key is read as a serialized object.
        if (defaultValue == null) {
            return (T) get(key);
        }
        // A missing key returns the default without calling any typed getter.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (defaultValue instanceof String) {
            // The typed getters throw ClassCastException when the key was stored as another type,
            // for example put("n", 5) followed by get("n", 5L).
            value = sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // Other default types are read back as serialized objects, matching how put stored
            // them.
            value = get(key);
        }
        return (T) value;
    }

    /**
     * 取出序列化保存的对象，没有时返回 null。
     */
    public Object get(String key) {
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads only a long that was stored natively, for example by put with a Long.
     */
    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    private static String serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // A write failure, such as a non-serializable field inside the value, is rethrown
            // naming the class, so put stops before apply and nothing is saved.
            throw new IllegalArgumentException("无法保存 " + value.getClass().getName(), e);
        }
        // Encodes with the DEFAULT flag, the same flag get decodes with.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
