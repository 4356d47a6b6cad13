/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves: one recognised field,
 * whose text is its toString().
 */
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
