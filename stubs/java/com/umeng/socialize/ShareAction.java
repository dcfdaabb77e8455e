// Stand-in for the Umeng share SDK: a plain replacement written for this project from its callers that shares through the system chooser; not the SDK's code.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/** Shares the image's URL as text through Android's own share chooser. */
public class ShareAction {
    private final Activity mActivity;
    private UMImage mImage;
    private SHARE_MEDIA[] mDisplayList = {};
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Runs on the UI thread, as callers may be on a WebView's script thread. */
    public void open(final ShareBoardConfig config) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SHARE_MEDIA platform = mDisplayList.length > 0 ? mDisplayList[0] : SHARE_MEDIA.MORE;
                mListener.onStart(platform);
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
                if (mImage != null) {
                    send.putExtra(Intent.EXTRA_TEXT, mImage.toUrl());
                }
                try {
                    mActivity.startActivity(Intent.createChooser(send, config.getTitleText()));
                } catch (ActivityNotFoundException e) {
                    mListener.onError(platform, e);
                    return;
                }
                // Here onResult comes as soon as the chooser opens and onCancel never comes. The
                // Umeng SDK reports each outcome from the platform that was used.
                mListener.onResult(platform);
            }
        });
    }
}
