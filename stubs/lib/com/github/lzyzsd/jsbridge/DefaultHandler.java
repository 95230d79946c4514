// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by Maven Central), written from this app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * For pages whose messages the app does not use: answers each with an empty string.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
