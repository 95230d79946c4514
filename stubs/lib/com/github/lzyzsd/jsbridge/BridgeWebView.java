// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by Maven Central), written from this app's calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A WebView (JavaScript on) that talks to its page both ways:
 * <ul>
 * <li>app to page: callHandler(name, data, callback) calls the page's
 * {@code window.bridgeHandlers[name](data)} and passes its return value (a string, or anything else
 * as JSON) to callback. Nothing is called back when the page has no such handler.</li>
 * <li>page to app: {@code AndroidBridge.send(data)} goes to the default handler on the main thread;
 * its answer is passed to the page's {@code window.bridgeReceive(answer)} if the page defines it.</li>
 * </ul>
 */
public class BridgeWebView extends WebView {

    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageMessages(), "AndroidBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Call on the main thread, after the page has loaded.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String script = "(function(){var h=window.bridgeHandlers&&window.bridgeHandlers[" + JSONObject.quote(handlerName)
                + "];if(typeof h!=='function')return null;var r=h(" + JSONObject.quote(data)
                + ");return typeof r==='string'?r:JSON.stringify(r);})()";
        evaluateJavascript(script, result -> {
            String answer = decode(result);
            if (answer != null && callBack != null) {
                callBack.onCallBack(answer);
            }
        });
    }

    /**
     * evaluateJavascript hands back the expression's value as JSON: here a string literal or null.
     */
    private static String decode(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value instanceof String ? (String) value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private class PageMessages {
        @JavascriptInterface
        public void send(String data) {
            // JavaScript calls arrive on a background thread
            post(() -> {
                if (defaultHandler != null) {
                    defaultHandler.handler(data, answer -> evaluateJavascript(
                            "window.bridgeReceive&&window.bridgeReceive(" + JSONObject.quote(answer) + ")", null));
                }
            });
        }
    }
}
