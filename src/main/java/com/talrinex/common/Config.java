package com.talrinex.common;

/**
 * App-wide settings. The server base URL is a setting (system property "api.url", default this machine);
 * the policy pages are served by the same server. Tests point these at the server they start.
 */
public class Config {

    public static boolean DEBUG = Boolean.parseBoolean(System.getProperty("app.debug", "true"));

    /** Base URL of the API, ending with "/". */
    public static String sApiUrl = System.getProperty("api.url", "http://localhost:8080/");

    /** Service agreement page. */
    public static String FUWU = sApiUrl + "policy/service.html";

    /** Privacy policy page. */
    public static String YINSI = sApiUrl + "policy/privacy.html";
}
