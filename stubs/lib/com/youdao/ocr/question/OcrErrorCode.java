// Stand-in for the Youdao OCR question SDK (the vendor ships the SDK jar; it is not served by Maven Central),
// written from this app's calls.
package com.youdao.ocr.question;

/**
 * Why a search gave no result. The app treats code 0 as "no question found".
 */
public enum OcrErrorCode {
    NO_QUESTION_FOUND(0);

    private final int code;

    OcrErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
