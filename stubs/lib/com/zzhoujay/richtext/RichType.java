// Stand-in for the RichText library (com.zzhoujay.richtext:richtext, not served by Maven Central),
// written from this app's calls.
package com.zzhoujay.richtext;

/**
 * The markup of the source text. The stand-in reads HTML only.
 */
public enum RichType {
    html
}
