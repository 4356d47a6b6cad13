/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves. The kit swaps emoji for its
 * own pictures; here the system font draws them, so the text is left as it is.
 */
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static void ensure(Spannable spannable) {
    }
}
