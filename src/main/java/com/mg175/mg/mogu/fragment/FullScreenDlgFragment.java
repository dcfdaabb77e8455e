/*
 * Shows a list of image URLs in a full-screen black dialog, with one swipeable, zoomable page per
 * image, and opens on the page that was tapped. newInstance stores the list and the index both in
 * fields and in the arguments Bundle, and onCreateDialog rebuilds the fields from the Bundle when
 * the fragment has been recreated. Tapping an image closes the dialog. Long-pressing opens a popup
 * whose choices post messages to the handler, which loads the current page's image through Picasso
 * and writes it as a PNG into the DCIM folder.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bolex.pressscan.ScanTools;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.PhotoPopwindow;
import com.mg175.mg.mogu.view.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FullScreenDlgFragment extends DialogFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Only newInstance sets this, so it is null after the system recreates the fragment;
     * onCreateDialog uses that null to know it must reload from the arguments.
     */
    private Context mContext;
    private Dialog mDialog;
    private ViewPager mViewPager;
    /**
     * Image URLs, one pager page each, in the order given.
     */
    private String[] mImgIds;
    /**
     * Index of the page to open first; with a single image it also picks the displayImage
     * overload, as initViewPager shows.
     */
    private int mClickItem;
    private PhotoPopwindow mPhotoPopwindow;
    private List<String> mListImgUrls;
    private float mDownX;
    private float mDownY;
    /**
     * Each entry is a download still in flight, and each target removes itself on success or on
     * failure.
     */
    private final List<Target> mTargets = new ArrayList<Target>();

    /**
     * The context goes into a plain field; the image list and clicked index are also kept in the
     * Bundle so they can be restored after the fragment is recreated.
     */
    public static FullScreenDlgFragment newInstance(Context context, String[] imgIds, int clickItem) {
        Bundle args = new Bundle();
        args.putStringArray("imgIds", imgIds);
        args.putInt("clickItem", clickItem);
        FullScreenDlgFragment fragment = new FullScreenDlgFragment();
        fragment.setArguments(args);
        fragment.mContext = context;
        fragment.mImgIds = imgIds;
        fragment.mClickItem = clickItem;
        return fragment;
    }

    /**
     * Changes the host activity's window, not the dialog's: on API 21+ the layout extends under a
     * transparent status bar, on API 16–20 both status and navigation bars become translucent, and
     * below 16 nothing changes.
     */
    private void initStatusBar() {
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            //清除透明状态栏
            View decorView = getActivity().getWindow().getDecorView();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16表示4.1

            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    // 110: 保存到手机, 111: 分享图片
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Both the save (110) and share (111) choices from the popup currently just download
            // the image of the page now showing into the DCIM folder.
            switch (msg.what) {
                case 110:
                case 111:
                    // The page now showing is used, so swiping changes which image is saved.
                    if (!TextUtils.isEmpty(mImgIds[mViewPager.getCurrentItem()])) {
                        download(mImgIds[mViewPager.getCurrentItem()]);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Any tap on an image closes the whole viewer; long presses are consumed in onLongClick,
        // so they do not reach here.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager != null) {
            LogUtils.s("11");
        }
        // If the manager rejects the transaction with IllegalStateException, as it does after its
        // state is saved, the exception is caught and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context is null only when the fragment was recreated rather than built by
        // newInstance, so the list and the index are read back from the Bundle.
        if (mContext == null && getArguments() != null) {
            mContext = getActivity();
            mImgIds = getArguments().getStringArray("imgIds");
            mClickItem = getArguments().getInt("clickItem");
        }
        if (mContext != null) {
            mDialog = new Dialog(mContext);
            // The title feature must be requested before setContentView, which initView calls.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            initStatusBar();
            initView();
            return mDialog;
        }

        return null;
    }

    private void initView() {
        setDlgParams();
        mViewPager = new ViewPager(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(params);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setBackgroundColor(Color.BLACK);

        initViewPager();
        mDialog.setContentView(mViewPager);
    }

    private void setDlgParams() {
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        //去掉边框（状态栏）
        Window window = mDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width and height make the dialog fill the screen
        // instead of floating with default margins.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    private void initViewPager() {
        // A null or empty list leaves the pager with no adapter, so the dialog shows only the
        // black background.
        if (mImgIds != null && mImgIds.length > 0) {
            List<View> listImgs = new ArrayList<View>();
            for (int i = 0; i < mImgIds.length; i++) {
                ViewGroup.LayoutParams params = null;
                TouchImageView iv = new TouchImageView(mContext);
                // With a single image, mClickItem 1 selects the displayImage call with the extra
                // argument 1, and any other value selects the four-argument call; both use the
                // shili placeholder, while with several images each page uses banner2.
                if (mImgIds.length == 1) {
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    iv.setLayoutParams(params);
                    listImgs.add(iv);
                    if (mClickItem == 1) {
                        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), mImgIds[i], iv, R.drawable.shili, 1);
                    } else {
                        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), mImgIds[i], iv, R.drawable.shili);
                    }

                } else {
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    iv.setLayoutParams(params);
                    listImgs.add(iv);
                    ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), mImgIds[i], iv, R.drawable.banner2);
                }

                iv.setOnClickListener(this);
                iv.setOnLongClickListener(this);
            }

            if (listImgs.size() > 0) {
                MyPagerAdapter pageAdapter = new MyPagerAdapter(listImgs);
                mViewPager.setAdapter(pageAdapter);
                // ViewPager clamps the index to the page range, so a single image opened with
                // mClickItem 1 still lands on page 0.
                mViewPager.setCurrentItem(mClickItem);
            }

        }
    }

    @Override
    public boolean onLongClick(final View view) {
        // A new popup is built on each long press and given the handler, so its two choices arrive
        // as message 110 or 111.
        mPhotoPopwindow = new PhotoPopwindow(getActivity(), handler);
        mPhotoPopwindow.setText("保存到手机", "分享图片");
        // The pressed view is scanned for a code, and when none is found the popup's
        // setViewVisibility is called.
        ScanTools.scanCode(view, new ScanTools.ScanCall() {
            @Override
            public void getCode(String code) {
                if (TextUtils.isEmpty(code)) {
                    mPhotoPopwindow.setViewVisibility();
                }
            }
        });
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow.isShowing()) {
                mPhotoPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                mPhotoPopwindow.dismiss();
            }
        }

        // Returning true consumes the long press, so onClick does not also fire and close the
        // dialog.
        return true;
    }

    /**
     * The pages are the prebuilt image views, one per URL, so instantiateItem attaches the stored
     * view for a position and destroyItem detaches it; the identity check in isViewFromObject
     * matches that.
     */
    class MyPagerAdapter extends PagerAdapter {

        private final List<View> mListData;

        public MyPagerAdapter(List<View> listImgs) {
            mListData = listImgs;
        }

        @Override
        public int getCount() {
            return mListData != null ? mListData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView view = (TouchImageView) mListData.get(position);
            // The CENTER scale type set here replaces the one chosen in initViewPager each time a
            // page is attached.
            view.setScaleType(ImageView.ScaleType.CENTER);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    private void download(String url) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                mTargets.remove(this);
                // The name is the current millisecond time plus .png, giving a new name per save
                // unless two saves fall in the same millisecond.
                final String imageName = System.currentTimeMillis() + ".png";
                File dcimFile = FileUtils.getDCIMFile(FileUtils.ROOT_DIR, imageName);
                try {
                    FileOutputStream ostream = new FileOutputStream(dcimFile);
                    // PNG is lossless, so the quality argument 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The broadcast and the toast come after the try block, so they run whether or not
                // the write succeeded; the scan lets gallery apps list the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(dcimFile);
                intent.setData(uri);
                UIUtils.getContext().sendBroadcast(intent);
                Toast.makeText(UIUtils.getContext(), "图片下载至:" + dcimFile, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure the target is only released, and no message is shown.
                mTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso keeps only a weak reference to the Target, so the target is held in mTargets
        // until the bitmap arrives or fails.
        mTargets.add(target);
        Picasso.with(UIUtils.getContext()).load(url).into(target);

    }

}
