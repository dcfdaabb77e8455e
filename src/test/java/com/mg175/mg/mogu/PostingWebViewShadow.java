/*
 * A WebView shadow that records the URL and body each postUrl call receives, with the body decoded
 * using the platform charset, so a test can read them back; the call loads nothing.
 */
package com.mg175.mg.mogu;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow, also keeping what postUrl was given (its own shadow drops it). */
@Implements(WebView.class)
public class PostingWebViewShadow extends ShadowWebView {
    public String postedUrl;
    public String postedData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedData = new String(postData);
    }
}
