package com.talrinex.data.http;

/** A failed request: the server's statusCode or HTTP status (-1 network, -2 unreadable reply) and a message for the user. */
public class ApiException extends Exception {

    private final int mCode;

    public ApiException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
