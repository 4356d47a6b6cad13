/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves: the grant that lets
 * recognize requests run.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
