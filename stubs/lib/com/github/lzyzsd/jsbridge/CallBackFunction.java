// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by Maven Central), written from this app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * Receives the other side's answer.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
