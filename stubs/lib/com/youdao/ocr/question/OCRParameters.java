// Stand-in for the Youdao OCR question SDK (the vendor ships the SDK jar; it is not served by Maven Central),
// written from this app's calls. No OCR service can be reached, so see SearchingImageQuestion.
package com.youdao.ocr.question;

/**
 * Settings for a search: timeout in milliseconds and the calling app's package name.
 */
public class OCRParameters {

    private final int timeout;
    private final String packageName;

    private OCRParameters(Builder builder) {
        timeout = builder.timeout;
        packageName = builder.packageName;
    }

    public static class Builder {
        private int timeout;
        private String packageName;

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public OCRParameters build() {
            return new OCRParameters(this);
        }
    }
}
