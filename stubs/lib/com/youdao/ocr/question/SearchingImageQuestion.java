// Stand-in for the Youdao OCR question SDK (the vendor ships the SDK jar; it is not served by Maven Central),
// written from this app's calls. The real SDK sends the photo to Youdao's OCR cloud, which cannot be
// reached from here and which no available package replaces, so every search reports through
// OCRListener.onError that no question was found.
package com.youdao.ocr.question;

public class SearchingImageQuestion {

    private static final SearchingImageQuestion INSTANCE = new SearchingImageQuestion();

    private SearchingImageQuestion() {
    }

    /**
     * The parameters only matter for the cloud call, which this stand-in does not make.
     */
    public static SearchingImageQuestion getInstance(OCRParameters parameters) {
        return INSTANCE;
    }

    /**
     * Answers at once, on the calling thread, with OcrErrorCode.NO_QUESTION_FOUND.
     */
    public void startSearching(String imageBase64, OCRListener listener) {
        listener.onError(OcrErrorCode.NO_QUESTION_FOUND);
    }
}
