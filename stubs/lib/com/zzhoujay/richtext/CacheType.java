// Stand-in for the RichText library (com.zzhoujay.richtext:richtext, not served by Maven Central),
// written from this app's calls.
package com.zzhoujay.richtext;

/**
 * What RichText may cache. The stand-in downloads nothing, so there is nothing to cache.
 */
public enum CacheType {
    all
}
