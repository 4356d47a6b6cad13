/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: how the album
 * draws its thumbnails. The stand-in's picker is the system's, which draws its own, so it asks
 * nothing of the engine.
 */
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
