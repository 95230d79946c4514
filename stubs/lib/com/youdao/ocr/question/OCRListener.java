// Stand-in for the Youdao OCR question SDK (the vendor ships the SDK jar; it is not served by Maven Central),
// written from this app's calls.
package com.youdao.ocr.question;

/**
 * Result of SearchingImageQuestion.startSearching: exactly one of the two is called.
 */
public interface OCRListener {

    /** The found questions as JSON. */
    void onResult(String result);

    void onError(OcrErrorCode error);
}
