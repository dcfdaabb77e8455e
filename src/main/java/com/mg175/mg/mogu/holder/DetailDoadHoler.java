/*
 * Drives the single action button on a game detail screen. It takes the first game entry, works
 * out a download state for it and shows the matching label, colour, background and progress. A
 * click is routed by the entry's kind: web games open a web-game screen or the login screen,
 * reservation-only games show a booking dialog or a contact screen, and other games start, pause,
 * cancel, resume, install or open an APK depending on the current state. Download updates come
 * through onDonwloadInfoChanged, which filters them by package and posts the redraw to the main
 * handler. A per-game flag stored under the game id plus "SUB", and a one-shot "UPDATE_PIC"
 * string, both kept in SPUtils, are the state shared across these paths.
 */
package com.mg175.mg.mogu.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.H5GameActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.uitls.AsyncTaskUtil;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.PrintDownLoadInfo;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ProgressButton;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Every click path and every download callback reads mItemBean, so refreshHolderView must run
 * before either can arrive.
 */
public class DetailDoadHoler extends BaseHodler<List<DetailBean.GetGameInfoResultBean>> implements DownloadManager.DownloadInfoObserver {

    MyApplication application;
    @Bind(R.id.item_app_doad_btn)
    ProgressButton mAppDetailProgressBtn;
    /**
     * Only alertUpdateDialog uses this field; the other dialogs build their own local builders.
     */
    private AlertDialog.Builder builder;
    /**
     * Only the cancel button of the mobile-network dialog writes this, always to false, and
     * dialog() returns its value.
     */
    public boolean isWifi;

    Activity activity;

    /**
     * The activity is kept to host dialogs, to read its window manager for sizing, and to pass to
     * the permission and app-opening helpers.
     */
    public DetailDoadHoler(Activity activity) {
        application = (MyApplication) UIUtils.getContext();
        this.activity = activity;
    }

    /**
     * This is the entry this holder shows, element 0 of the last list given to refreshHolderView.
     * Clicks and download callbacks match on its _pack and _gameid.
     */
    private DetailBean.GetGameInfoResultBean mItemBean;

    @Override
    protected void refreshHolderView(List<DetailBean.GetGameInfoResultBean> listdata) {
        // Only element 0 is used. A null list leaves the button unchanged, and an empty list would
        // make get(0) throw.
        if (listdata != null) {
            mItemBean = listdata.get(0);

            mAppDetailProgressBtn.setType(0);
                DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemBean);
                String dir = FileUtils.getDir("apk");
                String fileName = downLoadInfo.packageName + ".apk";
                File saveFile = new File(dir, fileName);
                //已有未下载完的文件且不在下载中,显示为暂停状态
                if (saveFile.exists() && saveFile.length()!= SPUtils.getLong(UIUtils.getContext(),mItemBean._pack)){
                    // The stored long is read under the package key and compared with the file's
                    // size. For example, a 4,000,000-byte file against a stored 10,000,000 gives
                    // state 2 with progress 4,000,000. State 1 is left alone so a running download
                    // keeps its live progress.
                    if (downLoadInfo.curState != 1) {
                        downLoadInfo.curState = 2;
                        downLoadInfo.progress = saveFile.length();
                    }
                }
                refreshProgressBtnUI(downLoadInfo);
        }
    }

    @Override
    public View initHolderViewAndFindViews() {
        View holderView = View.inflate(UIUtils.getContext(), R.layout.item_detail_doad, null);
        return holderView;
    }
    /**
     * @Des 根据状态更新界面ui
     */
    private void refreshProgressBtnUI(DownLoadInfo downLoadInfo) {
        // The reservation flag is read up front because the state-0 label needs it. It is written
        // only by the booking dialog's button.
        boolean sub = SPUtils.getBoolean(UIUtils.getContext(), mItemBean._gameid + "SUB", false);
        switch (downLoadInfo.curState) {
            // In the idle state the label depends on the entry kind. _atype 2 is checked before
            // the _gurl reservation marker, the same order download() uses when the button is
            // clicked.
            case 0:
                //改变text颜色
                mAppDetailProgressBtn.setTextColor(Color.WHITE);
                if (mItemBean._atype==2){

                    mAppDetailProgressBtn.setText("\u5f00\u59cb");
                }else {
                    if (mItemBean._gurl.equals("1")){
                        if (sub) {
                            mAppDetailProgressBtn.setText("\u5df2\u9884\u7ea6");
                        }else {
                            mAppDetailProgressBtn.setText("\u9884\u7ea6");
                        }
                    }else {
                        mAppDetailProgressBtn.setText("\u4e0b\u8f7d");
                    }
                }
                break;
            case 1:
                mAppDetailProgressBtn.setProgressEnable(true);
                //设置进度背景
                mAppDetailProgressBtn.setBackgroundResource(R.drawable.process_bg);
                //更新进度显示
                int currnetPro = (int) (downLoadInfo.progress * 100.0f / downLoadInfo.max + 0.5f);
                mAppDetailProgressBtn.setText(currnetPro + "%");
                mAppDetailProgressBtn.setMax(downLoadInfo.max);
                mAppDetailProgressBtn.setProgress(downLoadInfo.progress);
                break;
            // The paused state restores max and progress so the bar still shows the partial
            // amount. It does not toggle progress mode.
            case 2:
                mAppDetailProgressBtn.setBackgroundResource(R.drawable.process_bg);
                mAppDetailProgressBtn.setMax(downLoadInfo.max);
                mAppDetailProgressBtn.setProgress(downLoadInfo.progress);
                mAppDetailProgressBtn.setTextColor(Color.WHITE);
                mAppDetailProgressBtn.setText("\u7ee7\u7eed\u4e0b\u8f7d");
                break;
            // States 3 and 4 change only the text colour and label, so the previous background and
            // progress stay as they were.
            case 3:
                mAppDetailProgressBtn.setTextColor(Color.WHITE);
                mAppDetailProgressBtn.setText("\u7b49\u5f85\u4e2d...");
                break;
            case 4:
                mAppDetailProgressBtn.setTextColor(Color.WHITE);
                mAppDetailProgressBtn.setText("\u91cd\u8bd5");
                break;
            // Progress mode is switched off here so the plain background shows. State 6 sets the
            // same background but leaves progress mode unchanged.
            case 5:
                mAppDetailProgressBtn.setText("\u5b89\u88c5");
                mAppDetailProgressBtn.setTextColor(Color.WHITE);
                mAppDetailProgressBtn.setBackgroundResource(R.drawable.btn_background);
                //进度不可用
                mAppDetailProgressBtn.setProgressEnable(false);
                break;
            case 6:
                mAppDetailProgressBtn.setTextColor(Color.WHITE);
                mAppDetailProgressBtn.setBackgroundResource(R.drawable.btn_background);
                mAppDetailProgressBtn.setText("\u6253\u5f00");
                break;
        }
    }
    /**
     * Returns the ConnectivityManager type of the active network, where 0 is TYPE_MOBILE, or -1
     * when there is no active network.
     */
    private int getNetworkType() {
        ConnectivityManager connectMgr = (ConnectivityManager) UIUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.getType();

        }
        return -1;
    }

    /**
     * The dialog is shown before its window attributes are set, so the fixed s_width by s_height
     * size and the transparent background apply to the live window.
     */
    public void showSubDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_sub_dialog, null);
        builder.setView(view);
        Button input_edt = (Button) view.findViewById(R.id.item_sub_dialog_btn);
        ImageView itemGb = (ImageView) view.findViewById(R.id.item_sub_dialog_iv_gb);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        final int width = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_width);
        final int height = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_height);
        lp.width = width;
        lp.height = height;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        // This marks the game as reserved in SPUtils and changes the label at once, without
        // waiting for a refresh. It then opens NewDeatialActivity with ID 2. NEW_TASK is added
        // because the activity is started from the application context.
        input_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mAppDetailProgressBtn.setText("\u5df2\u9884\u7ea6");
                SPUtils.putBoolean(UIUtils.getContext(), mItemBean._gameid + "SUB", true);
                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ID", 2);
                intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=800000000");
                UIUtils.getContext().startActivity(intent);
            }
        });
        itemGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });    }

    /**
     * @Des 下载按钮的点击事件
     */
    @OnClick(R.id.item_app_doad_btn)
    public void clickBtnDownLoad() {
        // A non-empty stored update image takes over the click. alertUpdateDialog clears that
        // value, so only the first click after it is stored is diverted and the next click
        // downloads.
        String update_pic = SPUtils.getString(UIUtils.getContext(), "UPDATE_PIC");
        if (!TextUtils.isEmpty(update_pic)) {
            alertUpdateDialog(update_pic);
        } else {
            download();
        }
    }

    /**
     * Branches in the same order as the state-0 label. _atype 2 launches the web game, _gurl equal
     * to "1" handles reservation, and everything else runs the APK state switch on a fresh
     * DownLoadInfo from the manager.
     */
    private void download() {
        if (mItemBean._atype==2) {
            // Any stored Session row counts as logged in. Without one the login screen opens and
            // the game is not started.
            Session mSession = DataSupport.findFirst(Session.class);
            if (mSession != null) {
                Intent intent = new Intent(UIUtils.getContext(), H5GameActivity.class);
                intent.putExtra("url",mItemBean._gurl);
                intent.putExtra("key",mItemBean._pack);
                intent.putExtra("gid",mItemBean._gameid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
            }
        }else {
            if (mItemBean._gurl.equals("1")){
                boolean sub = SPUtils.getBoolean(UIUtils.getContext(), mItemBean._gameid + "SUB", false);
                // If the game is not yet reserved, the booking dialog is shown. If it is already
                // reserved, the click goes straight to the screen that the dialog's button opens.
                if (!sub) {
                    showSubDialog();
                }else {
                    Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ID", 2);
                    intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=800000000");
                    UIUtils.getContext().startActivity(intent);
                }

            }else {
                //如果检查权限通过
                if (MyApplication.verifyStoragePermissions(activity)) {
                    //根据条目数据创建downLoadInfo
                    DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemBean);
                    //根据状态来加载不同的下载操作
                    switch (downLoadInfo.curState) {
                        case 0:
                            doDownload(downLoadInfo);
                            break;
                        // This method never redraws the button itself. The label changes only
                        // through refreshHolderView or onDonwloadInfoChanged.
                        case 1:
                            doPause(downLoadInfo);
                            break;
                        case 2:
                            LogUtils.d("\u6682\u505c\u4e0b\u8f7d:" + (Thread.currentThread().getName()));
                            //暂停下载-->继续下载
                            doDownload(downLoadInfo);
                            break;
                        // A click in state 3 cancels. A click in state 4 starts the download again
                        // through doDownload, so it passes the same network check as a first
                        // start.
                        case 3:
                            doCancel(downLoadInfo);
                            break;
                        case 4:
                            doDownload(downLoadInfo);
                            break;
                        case 5:
                            //安装软件
                            doInstallApk(downLoadInfo);
                            break;
                        case 6:
                            //打开应用
                            doOpenApk(downLoadInfo);
                            break;
                    }
                } else {
                    // When the check fails, a toast is shown and the check is called once more.
                    // Its result is ignored and nothing starts on this click.
                    Toast.makeText(UIUtils.getContext(), "\u4eb2,\u9700\u8981\u540c\u610f\u5b58\u50a8\u6743\u9650\u54e6",
                            Toast.LENGTH_SHORT).show();
                    MyApplication.verifyStoragePermissions(activity);
                }
            }
        }
    }

    /**
     * Asks for confirmation before downloading on a mobile network. The dialog does not block, so
     * the value returned is the isWifi field as it stands before any button is pressed. doDownload
     * ignores it.
     */
    private boolean dialog(final DownLoadInfo downLoadInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_splash_dialog, null);
        builder.setView(view);
        TextView input_edt = (TextView) view.findViewById(R.id.dialog_edit);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_comfirm);
        title.setText("\u53cb\u60c5\u63d0\u793a");
        input_edt.setText("\u4eb2,\u5f53\u524d\u7f51\u7edc\u5904\u4e8e\u975eWIFI\u72b6\u6001,\u786e\u5b9a\u4e0b\u8f7d\u5417?");

        title.setTextColor(Color.parseColor("#ff5400"));
        btn_comfirm.setText("\u786e\u5b9a");
        final AlertDialog dialog = builder.create();
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_width);
        int height = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_height);
        lp.width = width;
        lp.height = height;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWifi = false;
                dialog.dismiss();
            }
        });
        // Confirm hands the download straight to DownloadManager and does not repeat the network
        // check that led here.
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DownloadManager.getInstance().downLoad(downLoadInfo);
            }
        });
        return isWifi;
    }

    private void doOpenApk(DownLoadInfo downLoadInfo) {
        CommonUtils.openApp(activity, downLoadInfo.packageName);
    }

    /**
     * Builds the same path that refreshHolderView checks, the "apk" directory plus
     * packageName.apk, and passes it to the installer.
     */
    private void doInstallApk(DownLoadInfo downLoadInfo) {
        String dir = FileUtils.getDir("apk");
        String fileName = downLoadInfo.packageName + ".apk";
        File saveFile = new File(dir, fileName);
        CommonUtils.installApp(UIUtils.getContext(), saveFile);
    }

    private void doCancel(DownLoadInfo downLoadInfo) {
        DownloadManager.getInstance().cancel(downLoadInfo);
    }

    private void doPause(DownLoadInfo downLoadInfo) {
        DownloadManager.getInstance().pause(downLoadInfo);
    }

    /**
     * Start, resume and retry all go through here. Only network type 0 asks first; any other type,
     * including -1 for no network, starts the download at once.
     */
    private void doDownload(final DownLoadInfo downLoadInfo) {
        int networkType = getNetworkType();
        //移动网络下先弹框确认
        if (networkType == 0) {
            dialog(downLoadInfo);
        }else {
            DownloadManager.getInstance().downLoad(downLoadInfo);
        }
    }

    @Override
    public void onDonwloadInfoChanged(final DownLoadInfo downLoadInfo) {
        //不是当前的item
        if (!downLoadInfo.packageName.equals(mItemBean._pack)){
            return;
        }
        PrintDownLoadInfo.printDownLoadInfo(downLoadInfo);
        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                refreshProgressBtnUI(downLoadInfo);
            }
        });
    }

    /**
     * Shows an update prompt with the given image over a bj placeholder, sized to three quarters
     * of the display. For example, a 1080x1920 display gives an 810x1440 dialog at 0.9 alpha.
     */
    protected void alertUpdateDialog(String update_pic) {
        builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_dialog_update, null);
        builder.setView(view);
        ImageView close = (ImageView) view.findViewById(R.id.item_dialog_update_close);
        ImageView bg = (ImageView) view.findViewById(R.id.item_dialog_update_rl_bg);
        Button download = (Button) view.findViewById(R.id.item_dialog_update_download);

        //dialog大小按屏幕尺寸设置
        final Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.75);   //高度设置为屏幕的0.75
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        p.alpha = 0.9f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(p);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), update_pic,bg,R.drawable.bj);
        // Each click creates a new AsyncTaskUtil and runs it with a fixed address and a null
        // second element, then closes the dialog.
        download.setOnClickListener(new View.OnClickListener() {
            private AsyncTaskUtil mDownloadAsyncTask;

            @Override
            public void onClick(View v) {
                mDownloadAsyncTask = new AsyncTaskUtil(UIUtils.getContext(),
                        MyApplication.getHandler());
                mDownloadAsyncTask
                        .execute(new String[]{"http://files.example/android/app_10000.apk", null});
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing the stored image makes this prompt one-shot, because clickBtnDownLoad shows it
        // only while the value is non-empty. The clear runs as soon as the dialog is shown, not
        // when it is closed.
        SPUtils.putString(UIUtils.getContext(), "UPDATE_PIC", "");
    }
}
