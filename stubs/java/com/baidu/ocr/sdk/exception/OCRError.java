/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves: why a request failed.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
