/*
 * Stand-in for WheelView (com.zyyoona7.wheel), which no registry serves.
 */
package com.zyyoona7.wheel;

/**
 * An item that names the text the wheel shows for it.
 */
public interface IWheelEntity {
    String getWheelText();
}
