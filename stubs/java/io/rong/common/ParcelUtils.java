/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves. The app's message contents
 * write and read their string fields through these two calls.
 */
package io.rong.common;

import android.os.Parcel;

/**
 * Writes and reads one nullable string in a parcel.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
