/*
 * Opens the Umeng share board, titled with a share prompt and offering QZone, QQ and the More
 * entry, with one image as the shared media. The image URL comes from SPUtils: the gameShare key
 * when type is 1, otherwise the OfficialShare key with a fixed default image. Each outcome of the
 * share is reported to the user only by a toast for success, failure or cancel.
 */
package com.mg175.mg.mogu.uitls;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareUtil {

    public static void share(final Activity activity, String iconUrl, String title, String content, String url, int type) {
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setTitleText("我要分享到");
        // Only type 1 takes this branch; every other value, including 0 or a negative number, goes
        // to the official share branch.
        if (type == 1) {
            String share = SPUtils.getString(UIUtils.getContext(), "gameShare");
            // If the gameShare value is null or empty, umImage stays null and is still passed to
            // withMedia.
            UMImage umImage = null;
            if (!TextUtils.isEmpty(share)) {
                umImage = new UMImage(activity, share);
            }
            new ShareAction(activity).withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.MORE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            //分享成功
                            Utils.toastInfo(UIUtils.getContext(), "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            //分享失败
                            Utils.toastInfo(UIUtils.getContext(), "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            //取消分享
                            Utils.toastInfo(UIUtils.getContext(), "取消分享");
                        }
                    }).open(shareBoardConfig);
        } else {
            String share = SPUtils.getString(UIUtils.getContext(), "OfficialShare");
            UMImage umImage = null;
            // Unlike the type 1 branch, an empty OfficialShare value falls back to a built-in
            // image URL, so the media here is never null.
            if (TextUtils.isEmpty(share)) {
                umImage = new UMImage(activity, "http://static.example/android/icon/share.jpg");
            } else {
                umImage = new UMImage(activity, share);

            }
            // Same display list and callbacks as the type 1 branch; only the image differs.
            new ShareAction(activity).withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.MORE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            //分享成功
                            Utils.toastInfo(UIUtils.getContext(), "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            //分享失败
                            Utils.toastInfo(UIUtils.getContext(), "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            //取消分享
                            Utils.toastInfo(UIUtils.getContext(), "取消分享");
                        }
                    }).open(shareBoardConfig);

        }


    }
}
