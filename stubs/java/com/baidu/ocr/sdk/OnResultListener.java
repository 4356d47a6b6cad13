/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Told the result of a request, or its error, on the main thread.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
