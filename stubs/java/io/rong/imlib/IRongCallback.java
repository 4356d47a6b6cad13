/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves: the send callback of the
 * in-memory IM.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /**
     * Told when a message is stored on this side, then when it is sent or failed.
     */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
