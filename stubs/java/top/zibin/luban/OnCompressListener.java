/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, when each file starts and what it became.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
