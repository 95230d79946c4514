// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by Maven Central), written from this app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * Handles a message the page sent to the app; the answer goes back through function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
