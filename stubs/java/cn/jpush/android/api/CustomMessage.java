/*
 * Stand-in for JPush (cn.jpush.*), which no registry serves: a pass-through message (no
 * notification), with its text and extra.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {

    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{" + message + ", " + extra + "}";
    }
}
