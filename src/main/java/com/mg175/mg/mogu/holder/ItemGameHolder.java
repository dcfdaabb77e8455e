/*
 * Shows one game in a list row and drives the row's single action button. refreshHolderView fills
 * the icon, name, discount badge and size/tag notes from a GetGameInfoResultBean. It then asks
 * DownloadManager for the game's DownLoadInfo and maps curState (0 idle, 1 downloading, 2 paused,
 * 3 waiting, 4 failed, 5 install, 6 open) onto the progress view and button image. As a
 * DownloadInfoObserver, the holder hears about every package, keeps only changes for its current
 * item and repaints on the main thread. A tap first shows a stored app-update dialog if there is
 * one; otherwise it routes by _atype to the channel list, an H5 game or login, a reservation
 * dialog, or the download state machine.
 */
package com.mg175.mg.mogu.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.mg175.mg.mogu.activity.ChannelGameListActivity;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.H5GameActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.base.AppManage;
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
import com.mg175.mg.mogu.view.ProgressView;

import java.io.File;

import org.litepal.crud.DataSupport;

/**
 * 游戏列表条目的holder
 */
public class ItemGameHolder extends BaseHodler<DetailBean.GetGameInfoResultBean> implements DownloadManager.DownloadInfoObserver {
    @Bind(R.id.item_game_iv)
    ImageView itemGameIv;
    @Bind(R.id.item_game_name)
    TextView itemGameName;
    @Bind(R.id.item_game_zhe)
    TextView itemGameZhe;
    @Bind(R.id.item_game_iv_gurl)
    ImageView iv;
    @Bind(R.id.item_home_pv)
    ProgressView mProgressView1;
    /**
     * Item bound by the last refreshHolderView; clicks and observer callbacks all read it, so it
     * must be set before either can run.
     */
    private DetailBean.GetGameInfoResultBean mItemBean;
    /**
     * Rounded percentage last computed by refreshProgressViewUI; it is only read within the same
     * switch case that sets it.
     */
    private int mIndex;
    /**
     * Foreground activity taken again on every refresh; the dialogs use it as their context
     * because an AlertDialog cannot be shown from the application context.
     */
    private Activity activity;
    /**
     * Set only to false in this class, by the cancel buttons of the mobile-network confirmations.
     */
    public boolean isWifi;
    /**
     * Builder from the most recent alertUpdateDialog call.
     */
    private AlertDialog.Builder builder;

    @Override
    protected void refreshHolderView(DetailBean.GetGameInfoResultBean data) {
        mItemBean = data;
        activity = AppManage.getInstance().currentActivity();
        // Button image and progress visibility are reset first because a reused row may still show
        // the previous game's state.
        iv.setImageResource(R.drawable.xz);
        mProgressView1.setIsShow(false);
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(),data._gicon,itemGameIv,R.drawable.tubiao);
        itemGameName.setText(data._gname);
        // _atype 1 and 2 take their badge from _agio and the rest from _fagio; the value is shown
        // divided by 10, so 85 becomes "8.5折".
        if (data._atype == 1 || data._atype == 2) {
            if (data._isbt == 1) {
                // With _isbt 1 and a value of 100 there is no number, only the btbyxp background.
                if (data._agio == 100) {
                    itemGameZhe.setText("");
                    itemGameZhe.setBackgroundResource(R.drawable.btbyxp);
                } else {
                    itemGameZhe.setVisibility(View.VISIBLE);
                    itemGameZhe.setText(data._agio / 10f+"折");
                    itemGameZhe.setBackgroundResource(R.drawable.zhe);
                }
            }else {
                itemGameZhe.setVisibility(View.VISIBLE);
                itemGameZhe.setBackgroundResource(R.drawable.zhe);
                // At 100 integer division gives 10, shown as "10 折" with a space; any other value
                // keeps one decimal, e.g. 95 gives "9.5折".
                if (data._agio == 100) {
                    itemGameZhe.setText(data._agio / 10 + " 折");
                }else {
                    itemGameZhe.setText(data._agio / 10f+"折");
                }


            }
        }else
        {
            // Same badge rules as above, applied to _fagio.
            if (data._isbt == 1) {
                if (data._fagio == 100) {
                    itemGameZhe.setText("");
                    itemGameZhe.setBackgroundResource(R.drawable.btbyxp);
                } else {
                    itemGameZhe.setVisibility(View.VISIBLE);
                    itemGameZhe.setText(data._fagio / 10f+"折");
                    itemGameZhe.setBackgroundResource(R.drawable.zhe);
                }
            }else {
                itemGameZhe.setVisibility(View.VISIBLE);
                itemGameZhe.setBackgroundResource(R.drawable.zhe);
                if (data._fagio == 100) {
                    itemGameZhe.setText(data._fagio / 10 + " 折");
                }else {
                    itemGameZhe.setText(data._fagio / 10f+"折");
                }
            }

        }
        // Channel rows (_atype 3) hide the badge and the note area; every other type shows size
        // and genre.
        if (data._atype != 3) {
            mProgressView1.setVisible(true);
            if (data._gsize == 0) {
                // The bracketed pipe matches a literal "|" instead of regex alternation, so
                // "角色|动作" yields "角色"; with _gsize 35 the note reads "35MB  |  角色".
                mProgressView1.setmTvNote_Size((data._gametypename.split("[|]"))[0]);
            } else {
                mProgressView1.setmTvNote_Size(data._gsize + "MB  |  " +(data._gametypename.split("[|]"))[0]);
            }
        } else {
            itemGameZhe.setVisibility(View.GONE);
            mProgressView1.setVisible(false);

        }
        // Tags are split on the same literal pipe; a null _tag skips the call.
        if (data._tag != null) {
            String[] split = data._tag.split("[|]");
            mProgressView1.setmTvNote_tag(split);
        }
        mProgressView1.setmTvNote_aword(data._aword);
        // 第一步:
        // 通过gameInfo对象拿到downloadManager
        // 根据downloadManager拿到downLoadInfo对象(DownloadService.getDownloadManager().createDownLoadInfo(mItemBean);)
        // 获取下载状态curState: 首页  成功 安装 打开 当前有没有下载 , 文件有没有
        // 初始化进度条 : 跟详情下载的进度条一致
        // 第二步:
        // 根据curState 执行不同的操作

        //由于界面是更新来的,为了防止apk被删除的情况,进来后先对文件做一下判断
        DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemBean);
        //构建文件路径
        String dir = FileUtils.getDir("apk");
        String fileName = downLoadInfo.packageName + ".apk";
        File saveFile = new File(dir, fileName);
        // A file whose length differs from the long stored under the package name is treated as
        // partial, unless a download is running (1) or queued (3).
        if (saveFile.exists()) {
            if (saveFile.length() != SPUtils.getLong(UIUtils.getContext(), mItemBean._pack)) {
                switch (downLoadInfo.curState) {
                    case 1://正在下载
                        break;
                    case 3://等待
                        break;
                    default:
                        downLoadInfo.curState = 2; //如果出现安装包损坏或者下载到一半被删除的情况,改为暂停状态
                        // Progress becomes the bytes already on disk, so the paused row shows how
                        // far the partial file got.
                        downLoadInfo.progress = saveFile.length(); //获取已下载的文件存储量
                        break;
                }
            }
        }
        // Called after the file check so the UI reflects any state just corrected.
        refreshProgressViewUI(downLoadInfo);
    }

    @Override
    public View initHolderViewAndFindViews() {
        // Inflated with no parent; the base holder gets the row's root view from this return
        // value.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_home_game, null);
        return inflate;
    }

    /**
     * 更新holder的UI
     */
    private void refreshProgressViewUI(DownLoadInfo downLoadInfo) {
        //判断sub预约状态
        boolean sub = SPUtils.getBoolean(UIUtils.getContext(), mItemBean._gameid+"SUB", false);
        // Only the idle case looks at _atype and _gurl; every other state shows the same images
        // for all games.
        switch (downLoadInfo.curState) {
            case 0:
                mProgressView1.setIsShow(false);
                //未下载
                if (mItemBean._atype == 3) {
                    //渠道
                    iv.setImageResource(R.drawable.ckic);
                } else if (mItemBean._atype == 2) {
                    //H5
                    iv.setImageResource(R.drawable.kais);
                } else  {
                    //预约
                    if (mItemBean._gurl.equals("1")) {
                        if (sub) {
                            iv.setImageResource(R.drawable.yyy);
                        }else {
                            iv.setImageResource(R.drawable.yy);
                        }
                    } else {
                        //正常
                        iv.setImageResource(R.drawable.xz);
                    }
                }

                break;
            case 1:
                //正在下载
                mProgressView1.setProgressEnable(true);
                mProgressView1.setIsShow(true);
                iv.setImageResource(R.drawable.xzz);
                // Percent is rounded to nearest: progress 512 of max 1024 gives 50.0 + 0.5,
                // truncated to 50; 999 of 1000 gives 100.4, truncated to 100.
                mIndex = (int) (downLoadInfo.progress * 100f / downLoadInfo.max + 0.5f);
                mProgressView1.setNote1(mIndex + "%");
                mProgressView1.setMax(downLoadInfo.max);
                mProgressView1.setProgress(mIndex);
                mProgressView1.setNote2("正在下载");

                break;
            case 2:
                //暂停
                mProgressView1.setProgressEnable(true);
                // Same rounding as the downloading case; the button shows the resume image.
                mIndex = (int) (downLoadInfo.progress * 100f / downLoadInfo.max + 0.5f);
                mProgressView1.setNote1(mIndex + "%");
                mProgressView1.setIsShow(true);
                mProgressView1.setProgress(mIndex);
                mProgressView1.setNote2("已暂停");
                iv.setImageResource(R.drawable.jx);
                break;
            case 3:
                //等待
                mProgressView1.setProgressEnable(true);
                // Same rounding; the queued image lets a tap cancel the wait.
                mIndex = (int) (downLoadInfo.progress * 100f / downLoadInfo.max + 0.5f);
                mProgressView1.setNote1(mIndex + "%");
                mProgressView1.setIsShow(true);
                mProgressView1.setProgress(mIndex);
                mProgressView1.setIsShow(true);
                mProgressView1.setNote2("等待");
                iv.setImageResource(R.drawable.ddz);
                break;
            case 4:
                //失败
                //第一步:拿到当前下载信息里面的文件
                //第二步:查询当前文件的存储信息
                //第三步:将百分比设置为文件的存储大小
                //第四步:将百分比变化到进度条上
                String dir = FileUtils.getDir("apk");
                String fileName = downLoadInfo.packageName + ".apk";
                //赋值到file
                File saveFile = new File(dir, fileName);
                if (saveFile.exists()) {
                    if (saveFile.length() != SPUtils.getLong(UIUtils.getContext(), mItemBean._pack)) {
                        downLoadInfo.progress = saveFile.length(); //获取已下载的文件存储量
                    }
                }
                mProgressView1.setIsShow(true);
                // The percentage uses the on-disk length when it was just read, otherwise the
                // manager's progress.
                mIndex = (int) (downLoadInfo.progress * 100f / downLoadInfo.max + 0.5f);
                mProgressView1.setNote1(mIndex + "%");
                mProgressView1.setProgress(mIndex);
                mProgressView1.setNote2("下载失败");
                iv.setImageResource(R.drawable.cs);
                break;
            case 5:
                //安装
                mProgressView1.setIsShow(false);
                iv.setImageResource(R.drawable.az);
                break;
            case 6:
                //打开
                mProgressView1.setIsShow(false);
                iv.setImageResource(R.drawable.dk);
                break;
        }

    }

    /**
     * 检测当前联网模式
     *
     * @return 当前网络模式
     */
    private int getNetworkType() {
        // Returns the active network's ConnectivityManager type, or -1 when none is connected;
        // type 0 is TYPE_MOBILE, which doDownload checks.
        ConnectivityManager connectMgr = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        return info != null ? info.getType() : -1;
    }

    //按钮点击逻辑
    @OnClick(R.id.item_game_iv_gurl)
    public void onClick() {
        // A non-empty UPDATE_PIC means an app update is pending; alertUpdateDialog clears it, so
        // the next tap reaches download().
        String update_pic = SPUtils.getString(UIUtils.getContext(), "UPDATE_PIC");
        if (!TextUtils.isEmpty(update_pic)) {
            alertUpdateDialog(update_pic);
        } else {
            LogUtils.d("当前线程为:" + Thread.currentThread().getName());
            download();
        }

    }

    /**
     * Routes by _atype: 3 opens the channel list, 2 opens the H5 game or login, and anything else
     * is either a reservation or a real APK download.
     */
    private void download() {
        if (mItemBean._atype == 3) {
            //渠道
            Intent intent = new Intent(UIUtils.getContext(), ChannelGameListActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("gameId", mItemBean._gameid);
            intent.putExtra("title", mItemBean._gname);
            intent.putExtra("des", mItemBean._aword);
            UIUtils.getContext().startActivity(intent);
        } else if (mItemBean._atype == 2) {

            // The first stored Session row is treated as being logged in; with none, the user is
            // sent to LoginActivity.
            Session mSession = DataSupport.findFirst(Session.class);

            //h5
            if (mSession != null) {
                Intent intent = new Intent(UIUtils.getContext(), H5GameActivity.class);
                intent.putExtra("url", mItemBean._gurl);
                intent.putExtra("key", mItemBean._pack);
                intent.putExtra("gid", mItemBean._gameid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
            }
        } else {
            if (mItemBean._gurl.equals("1")) {
                // Same flag key that refreshProgressViewUI reads, so a reserved game opens
                // DetailActivity instead of the dialog.
                boolean sub = SPUtils.getBoolean(UIUtils.getContext(), mItemBean._gameid+"SUB", false);
                if (!sub) {
                    showSubDialog();
                } else {
                    Toast.makeText(UIUtils.getContext(), "该游戏已预约", Toast.LENGTH_SHORT).show();
                    //直接跳去详情
                    Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid",mItemBean._gameid);
                    UIUtils.getContext().startActivity(intent);
                }
            } else {
                //判断同意存储权限与否
                if (MyApplication.verifyStoragePermissions(activity)) {
                    DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemBean);
                    //拿到当前的下载状态
                    switch (downLoadInfo.curState) {
                        case 0: //未下载
                            doDownload(downLoadInfo);

                            break;
                        case 1: //正在下载
                            doPause(downLoadInfo);
                            break;
                        case 4: //失败
                            doDownload(downLoadInfo);
                            break;
                        case 2: // 暂停
                            doDownload(downLoadInfo);
                            break;
                        case 3: // 等待
                            doCancel(downLoadInfo);
                            break;
                        case 5: //安装
                            doInstallApk(downLoadInfo);
                            break;
                        case 6: //打开
                            doOpenApk(downLoadInfo);
                            break;
                    }
                } else {
                    Toast.makeText(UIUtils.getContext(), "亲,需要同意存储权限哦", Toast.LENGTH_SHORT).show();
                    MyApplication.verifyStoragePermissions(activity);
                }
            }

        }
    }

    /**
     * Custom-layout confirmation shown on a mobile network; the download starts from the confirm
     * button's listener, and cancel only dismisses.
     */
    private boolean dialog(final DownLoadInfo downLoadInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_splash_dialog, null);
        builder.setView(view);
        final TextView input_edt = (TextView) view.findViewById(R.id.dialog_edit);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = (TextView) view.findViewById(R.id.btn_comfirm);
        title.setText("友情提示");
        input_edt.setText("亲,当前网络处于非WIFI状态,确定下载吗?");
        title.setTextColor(Color.parseColor("#ff5400"));
        btn_confirm.setText("确定");

        final AlertDialog dialog = builder.create();
        dialog.show();
        //强制性设置宽和高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = UIUtils.getResources().getDimensionPixelOffset(R.dimen.d_width);
        int height = UIUtils.getResources().getDimensionPixelOffset(R.dimen.d_height);
        lp.width = width;
        lp.height = height;
        // A color of 0 makes the window background fully transparent, so only the inflated
        // layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWifi = false;
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DownloadManager.getInstance().downLoad(downLoadInfo);
            }
        });

        return isWifi;
    }

    /**
     * System-styled version of the same confirmation, with the same two outcomes.
     */
    protected void dialogs(final DownLoadInfo downLoadInfo) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("亲,当前网络处于非WIFI状态,确定下载吗?");
        builder.setTitle("友情提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DownloadManager.getInstance().downLoad(downLoadInfo);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isWifi = false;
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * Reservation prompt that cannot be cancelled by back or an outside tap; only the close icon
     * or the reserve button dismisses it.
     */
    public void showSubDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_sub_dialog, null);
        builder.setView(view);
        Button input_edt = (Button) view.findViewById(R.id.item_sub_dialog_btn);
        ImageView itemGb = (ImageView) view.findViewById(R.id.item_sub_dialog_iv_gb);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //强制性设置宽和高
        int width = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_width);
        int height = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_height);
        lp.width = width;
        lp.height = height;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
        input_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reserving updates the button immediately and saves the flag that later refreshes
                // and taps read, then opens NewDeatialActivity with ID 2.
                iv.setImageResource(R.drawable.yyy);
                SPUtils.putBoolean(UIUtils.getContext(), mItemBean._gameid+"SUB", true);
                dialog.dismiss();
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
        });
    }


    /**
     * 打开应用
     *
     * @param downLoadInfo 对应当前的下载信息
     */
    private void doOpenApk(DownLoadInfo downLoadInfo) {
        // Launches the installed package named in the download info.
        CommonUtils.openApp(activity, downLoadInfo.packageName);
    }

    /**
     * 安装应用
     *
     * @param downLoadInfo 对应当前的下载信息
     */
    private void doInstallApk(DownLoadInfo downLoadInfo) {
        // Rebuilds the same path the refresh code checks, so install targets the file the download
        // wrote.
        String dir = FileUtils.getDir("apk");
        String fileName = downLoadInfo.packageName + ".apk";
        File saveFile = new File(dir, fileName);

        CommonUtils.installApp(activity, saveFile);
    }

    /**
     * 取消下载
     *
     * @param downLoadInfo 对应当前的下载信息
     */
    private void doCancel(DownLoadInfo downLoadInfo) {
        // Cancel, pause and download calls only change the manager's state; the row repaints when
        // the observer callback arrives.
        DownloadManager.getInstance().cancel(downLoadInfo);
    }

    /**
     * 暂停
     *
     * @param downLoadInfo 对应当前的下载信息
     */
    private void doPause(DownLoadInfo downLoadInfo) {
        DownloadManager.getInstance().pause(downLoadInfo);
    }


    /**
     * 下载, 移动网络下先弹框确认
     *
     * @param downLoadInfo 对应当前的下载信息
     */
    private void doDownload(DownLoadInfo downLoadInfo) {

        // Only TYPE_MOBILE (0) asks for confirmation; Wi-Fi, other types and no network (-1) start
        // the download directly.
        int netType = getNetworkType();
        if (netType == 0) {
            dialog(downLoadInfo);
        } else {
            DownloadManager.getInstance().downLoad(downLoadInfo);
        }
        LogUtils.s("执行勒----------------------------");


    }


    /**
     * The observer is notified for every package, so events for other games are dropped by
     * comparing with the current item's _pack.
     */
    @Override
    public void onDonwloadInfoChanged(final DownLoadInfo downLoadInfo) {
        //如果当前下载信息里面的packageName与我得item里面的packageName不相同,return掉
        if (!(downLoadInfo.packageName.equals(mItemBean._pack))) {
            return;
        }
        //打印当前信息
        PrintDownLoadInfo.printDownLoadInfo(downLoadInfo);
        //刷新UI
        //刷新界面需要放到主线程中去,子线程中不能刷新UI
        //刷新条目信息, 由于可能有多个条目监听,需要把当前条目的downloadInfo对象传过去, 否则会自己的条目变成别人的信息
        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The passed DownLoadInfo is used rather than a fresh lookup, so the repaint shows
                // exactly the state that triggered it.
                refreshProgressViewUI(downLoadInfo);
            }
        });
    }

    //主页更新软件
    protected void alertUpdateDialog(String update_pic) {

        //这里必须要获取当前Activity
        builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_dialog_update, null);

        //把View对象添加进去
        builder.setView(view);
        final ImageView close = (ImageView) view.findViewById(R.id.item_dialog_update_close);
        final ImageView bg = (ImageView) view.findViewById(R.id.item_dialog_update_rl_bg);
        Button download = (Button) view.findViewById(R.id.item_dialog_update_download);

        final Dialog dialog = builder.create();
        // Size and alpha are set after show(), as with the other dialogs in this class.
        dialog.show();
        //在dialog显示之后设置大小和透明度

        Window window = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p =
                dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Both sides are 75% of the display, e.g. 1920 by 1080 gives 1440 by 810.
        p.height = (int) (d.getHeight() * 0.75);   //高度设置为屏幕的0.75
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        p.alpha = 0.9f;      //设置透明度
        //设置背景和透明度
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(p);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The update picture loads into the background view, with bj shown until it arrives or if
        // it fails.
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), update_pic, bg, R.drawable.bj);

        //下载apk
        download.setOnClickListener(new View.OnClickListener() {
            private AsyncTaskUtil mDownloadAsyncTask;

            @Override
            public void onClick(View v) {
                // A new task is created on every tap because an AsyncTask instance can run
                // execute() only once.
                mDownloadAsyncTask = new AsyncTaskUtil(UIUtils.getContext(), MyApplication.getHandler());
                mDownloadAsyncTask.execute(new String[]{"http://down.example/android/app_10000.apk", null});
                dialog.dismiss();
            }
        });

        // Unlike the reservation prompt, back and outside taps close this dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The key is cleared as soon as the dialog is shown, so it appears once per stored picture
        // however it is closed.
        SPUtils.putString(UIUtils.getContext(), "UPDATE_PIC", "");
    }
}
