/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves.
 */
package io.rong.imkit.manager;

/**
 * Told the unread total of the watched conversation types when it changes.
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
