/*
 * Stand-in for RongCloud Push (io.rong.push.*), which no registry serves: the channel a
 * notification came by. Here there is only RongCloud's own.
 */
package io.rong.push;

public enum PushType {
    RONG
}
