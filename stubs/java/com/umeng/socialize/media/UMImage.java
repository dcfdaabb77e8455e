// Stand-in for the Umeng share SDK: a plain replacement written for this project from its callers that shares through the system chooser; not the SDK's code.
package com.umeng.socialize.media;

import android.content.Context;

/** An image given by its URL. */
public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
