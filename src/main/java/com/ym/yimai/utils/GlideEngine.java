/*
 * Holds one eagerly built instance, reachable only through getInstance because the constructor is
 * private.
 */
package com.ym.yimai.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册选图时交给 EasyPhotos 的图片加载引擎（单例）。
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine instance = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return instance;
    }
}
