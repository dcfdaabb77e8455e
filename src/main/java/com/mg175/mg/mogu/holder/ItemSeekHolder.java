/*
 * Binds one row of a game search list and drives its download button. refreshHolderView fills the
 * icon, name, discount badge, notes and server-time grid, works out the download state (including
 * a partial file left on disk), and hands it to refreshProgressViewUI, which maps states 0–6 to
 * the progress view and the action icon. A tap on the action icon goes through onClick, which
 * shows a pending update dialog or calls download; download routes by _atype and _gurl to a
 * channel page, an H5 game or login, a reservation dialog, or a DownloadManager action. As a
 * DownloadInfoObserver it gets progress for every download, keeps only its own package, and posts
 * the redraw to the main-thread handler. mItemBean is the shared state: refreshHolderView must run
 * before any click or observer callback reads it.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.SeekBean;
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
import com.mg175.mg.mogu.view.MyGridView;
import com.mg175.mg.mogu.view.ProgressView;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The generic type is the bean shown per row. Implementing DownloadInfoObserver lets the download
 * manager push state changes straight into this row.
 */
public class ItemSeekHolder extends BaseHodler<DetailBean.GetGameInfoResultBean> implements DownloadManager.DownloadInfoObserver {
    private AlertDialog.Builder builder;
    @Bind(R.id.item_seek_game_v)
    View itemSeekGameV;
    @Bind(R.id.item_game_iv)
    ImageView itemGameIv;
    @Bind(R.id.item_game_name)
    TextView itemGameName;
    @Bind(R.id.item_game_zhe)
    TextView itemGameZhe;
    @Bind(R.id.item_seek_pv)
    ProgressView itemSeekPv;
    @Bind(R.id.item_game_iv_gurl)
    ImageView itemGameIvGurl;
    @Bind(R.id.item_seek_game_mygv)
    MyGridView itemSeekGameMygv;
    @Bind(R.id.item_seek_game_tv)
    TextView itemSeekGameTv;
    @Bind(R.id.item_seek_game_has)
    LinearLayout itemSeekGameHas;
    @Bind(R.id.item_seek_game_null)
    LinearLayout itemSeekGameNull;
    @Bind(R.id.item_seek_time_fl)
    FrameLayout itemSeekTimeFl;
    @Bind(R.id.item_seek_game_ll)
    LinearLayout itemSeekGameLl;
    /**
     * Set to false only by the cancel button of the mobile-network dialog, and returned by
     * dialog().
     */
    public boolean isWifi;
    /**
     * Row data set by refreshHolderView; clicks, the observer filter, the grid adapter and the
     * "SUB" reservation key all read it.
     */
    private DetailBean.GetGameInfoResultBean mItemBean;
    /**
     * Dialogs, permission checks, install and open all need this Activity, because
     * UIUtils.getContext() is the application (it is cast to MyApplication below) and cannot host
     * an AlertDialog window.
     */
    Activity activity;

    public ItemSeekHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void refreshHolderView(DetailBean.GetGameInfoResultBean data) {
        mItemBean = data;
        // Reset the progress view and action icon first, so a reused row does not keep the
        // previous game's state until the download state below is applied.
        itemSeekPv.setIsShow(false);
        itemGameIvGurl.setImageResource(R.drawable.xz);
        // The time grid is display only; disabling it keeps taps on its cells from acting as list
        // clicks.
        itemSeekGameMygv.setEnabled(false);
        itemSeekGameMygv.setPressed(false);
        itemSeekGameMygv.setClickable(false);

        final List<SeekBean.SearchGameInfoResultBean.ListAppStimeBean> list_app_stime = mItemBean.getList_app_stime();
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), data._gicon, itemGameIv, R.drawable.tubiao);
        // A null list leaves the grid's adapter untouched; MyGvAdapter mode 0 shows at most two
        // entries.
        if (list_app_stime != null) {
            MyGvAdapter adapter = new MyGvAdapter(list_app_stime, 0);
            itemSeekGameMygv.setAdapter(adapter);
        }
        itemGameName.setText(data._gname);
        // _atype 1 and 2 take their value from _agio, all others from _fagio. With _isbt == 1 a
        // value of 100 gives an empty badge on the btbyxp background. Otherwise the value is
        // divided by 10.0f, e.g. 85 gives "8.5折". Without _isbt a value of 100 uses integer
        // division and shows "10 折".
        if (data._atype != 1 && data._atype != 2) {
            if (data._isbt == 1) {
                if (data._fagio == 100) {
                    itemGameZhe.setText("");
                    itemGameZhe.setBackgroundResource(R.drawable.btbyxp);
                } else {
                    itemGameZhe.setVisibility(View.VISIBLE);
                    itemGameZhe.setText(data._fagio / 10.0f + "折");
                    itemGameZhe.setBackgroundResource(R.drawable.zhe);
                }
            } else {
                itemGameZhe.setVisibility(View.VISIBLE);
                itemGameZhe.setBackgroundResource(R.drawable.zhe);
                if (data._fagio == 100) {
                    itemGameZhe.setText(data._fagio / 10 + " 折");
                } else {
                    itemGameZhe.setText(data._fagio / 10.0f + "折");
                }
            }
        }else {
            if (data._isbt == 1) {
                if (data._agio == 100) {
                    itemGameZhe.setText("");
                    itemGameZhe.setBackgroundResource(R.drawable.btbyxp);
                } else {
                    itemGameZhe.setVisibility(View.VISIBLE);
                    itemGameZhe.setText(data._agio / 10.0f + "折");
                    itemGameZhe.setBackgroundResource(R.drawable.zhe);
                }
            } else {
                itemGameZhe.setVisibility(View.VISIBLE);
                itemGameZhe.setBackgroundResource(R.drawable.zhe);
                if (data._agio == 100) {
                    itemGameZhe.setText(data._agio / 10 + " 折");
                } else {
                    itemGameZhe.setText(data._agio / 10.0f + "折");
                }
            }
        }
        // _atype 3 hides the badge and the notes, overriding any visibility set above.
        if (data._atype != 3) {
            itemGameZhe.setVisibility(View.VISIBLE);
            itemSeekPv.setVisible(true);
            // split takes a regex, so "[|]" matches a literal pipe: "A|B" gives "A". A _gsize of
            // 0.0 leaves out the size part.
            if (data._gsize == 0.0) {
                itemSeekPv.setmTvNote_Size(data._gametypename.split("[|]")[0]);
            } else {
                itemSeekPv.setmTvNote_Size(data._gsize + "MB" + "  |  " + data._gametypename.split("[|]")[0]);
            }
        } else {
            itemGameZhe.setVisibility(View.GONE);
            itemSeekPv.setVisible(false);
        }
        // _tag is split on the same literal pipe into the array of tag labels.
        itemSeekPv.setmTvNote_tag(data._tag.split("[|]"));
        itemSeekPv.setmTvNote_aword(data._aword);

        // The cached "open" flag chooses between the server-time frame ("1") and itemSeekGameV;
        // any other value, including a missing key, shows itemSeekGameV.
        MyApplication application = (MyApplication) UIUtils.getContext();
        String open = application.mCacheFile.get("open");
        if (open != null && open.equals("1")) {
            itemSeekTimeFl.setVisibility(View.VISIBLE);
            itemSeekGameV.setVisibility(View.GONE);
        } else {
            itemSeekTimeFl.setVisibility(View.GONE);
            itemSeekGameV.setVisibility(View.VISIBLE);
        }
        // Only an empty, non-null list shows the "null" layout; a null list falls through to the
        // "has" layout.
        if (list_app_stime != null && list_app_stime.size() == 0) {
            itemSeekGameNull.setVisibility(View.VISIBLE);
            itemSeekGameHas.setVisibility(View.GONE);
        } else {
            itemSeekGameHas.setVisibility(View.VISIBLE);
            itemSeekGameNull.setVisibility(View.GONE);
        }
        // Tapping the expand text swaps in a mode-1 adapter that shows every entry, then hides the
        // text so the grid cannot expand twice.
        itemSeekGameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSeekGameMygv.setVisibility(View.VISIBLE);
                itemSeekGameTv.setVisibility(View.GONE);
                MyGvAdapter adapter = new MyGvAdapter(list_app_stime, 1);
                itemSeekGameMygv.setAdapter(adapter);
            }
        });
        // With fewer than three entries the two-item collapsed grid already shows everything, so
        // the expand text is hidden. A null list keeps it visible, and expanding then yields a
        // count of 0.
        if (list_app_stime != null && list_app_stime.size() < 3) {
            itemSeekGameTv.setVisibility(View.GONE);
        } else {
            itemSeekGameTv.setVisibility(View.VISIBLE);
        }


        // The APK path is built the same way in doInstallApk, so a file found here is the one that
        // install opens.
        DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemBean);
        // 文件名称
        String dir = FileUtils.getDir("apk");
        String fileName = downLoadInfo.packageName + ".apk";
        File saveFile = new File(dir, fileName);
        // 如果本地文件已经存在, 则需要进行校验, 判断当前的缓存的大小是否和服务器传过来的大小想等, 如果相等就认为是完整的
        if (saveFile.exists()) {
            // The expected length is stored under _pack. If the file on disk differs, e.g. 3 MB
            // present against 10 MB expected, the row is shown as paused (state 2) with progress
            // at the file length, about 30%. An active download (state 1) keeps its live state.
            if (saveFile.length() != SPUtils.getLong(UIUtils.getContext(), mItemBean._pack)) {
                // 本地文件和服务端文件大小不一致,就认为本地文件是不完整的
                if (downLoadInfo.curState != 1) {
                    downLoadInfo.curState = 2;
                    downLoadInfo.progress = saveFile.length();
                }
            }
        }
        // 刷新进度条的UI
        refreshProgressViewUI(downLoadInfo);
    }

    /**
     * Maps DownLoadInfo.curState to UI: 0 idle, 1 downloading, 2 paused, 3 waiting, 4 failed, 5
     * ready to install, 6 installed. download() uses the same codes.
     */
    private void refreshProgressViewUI(DownLoadInfo downLoadInfo) {
        // The reservation flag is stored under _gameid + "SUB" by showSubDialog's confirm button,
        // and picks the reserved icon in state 0.
        boolean sub = SPUtils.getBoolean(UIUtils.getContext(), mItemBean._gameid + "SUB", false);
        switch (downLoadInfo.curState) {
            // a.进度条显示@下载
            case 0:
                // 隐藏进度条
                itemSeekPv.setIsShow(false);
                // 默认状态
                if (mItemBean._atype == 3) {
                    itemGameIvGurl.setImageResource(R.drawable.ckic);
                } else if (mItemBean._atype == 2) {
                    itemGameIvGurl.setImageResource(R.drawable.kais);
                } else if (mItemBean._gurl.equals("1")) {
                    if (sub) {
                        itemGameIvGurl.setImageResource(R.drawable.yyy);
                    } else {
                        itemGameIvGurl.setImageResource(R.drawable.yy);
                    }
                } else {
                    itemGameIvGurl.setImageResource(R.drawable.xz);
                }
                break;
            // b.进度条显示@正在下载
            case 1:
                // 绘制进度条
                itemSeekPv.setProgressEnable(true);
                itemSeekPv.setIsShow(true); // 显示进度条的UI，隐藏其他信息
                // 计算当前的百分比
                int mIndex = (int) ((downLoadInfo.progress * 100.0f / downLoadInfo.max) + 0.5f);
                itemSeekPv.setNote1(mIndex + "%");
                itemSeekPv.setMax(downLoadInfo.max);
                itemSeekPv.setProgress(mIndex);
                itemSeekPv.setNote2("正在下载");
                itemGameIvGurl.setImageResource(R.drawable.xzz);
                break;
            // c.进度条显示@暂停
            case 2:
                // 绘制进度条
                itemSeekPv.setProgressEnable(true);
                itemSeekPv.setIsShow(true); // 显示进度条的UI，隐藏其他信息
                // 计算当前的百分比
                int mIndex2 = (int) ((downLoadInfo.progress * 100.0f / downLoadInfo.max) + 0.5f);
                itemSeekPv.setNote1(mIndex2 + "%");
                itemSeekPv.setProgress(mIndex2);
                itemSeekPv.setNote2("已暂停");
                itemGameIvGurl.setImageResource(R.drawable.jx);
                break;
            // d.进度条显示@等待
            case 3:
                // 绘制进度条
                itemSeekPv.setProgressEnable(true);
                itemSeekPv.setIsShow(true); // 显示进度条的UI，隐藏其他信息
                // 计算当前的百分比
                int mIndex3 = (int) ((downLoadInfo.progress * 100.0f / downLoadInfo.max) + 0.5f);
                itemSeekPv.setNote1(mIndex3 + "%");
                itemSeekPv.setProgress(mIndex3);
                itemSeekPv.setNote2("等待");
                itemGameIvGurl.setImageResource(R.drawable.ddz);
                break;
            // e.进度条显示@失败
            case 4:
                // The failed state keeps the last reached percentage visible next to the failure
                // note, with the retry icon.
                itemSeekPv.setIsShow(true); // 显示进度条的UI，隐藏其他信息
                itemSeekPv.setNote2("下载失败");
                int mIndex4 = (int) ((downLoadInfo.progress * 100.0f / downLoadInfo.max) + 0.5f);
                itemSeekPv.setNote1(mIndex4 + "%");
                itemSeekPv.setProgress(mIndex4);
                itemGameIvGurl.setImageResource(R.drawable.cs);
                break;
            // f.进度条显示@安装
            case 5: // 下载成功，刷新界面，显示UI(安装)
                // 隐藏进度条
                itemSeekPv.setIsShow(false);
                itemGameIvGurl.setImageResource(R.drawable.az);
                break;
            case 6: // 安装完成，刷新界面，显示UI(打开)
                // 隐藏进度条
                itemSeekPv.setIsShow(false);
                itemGameIvGurl.setImageResource(R.drawable.dk);
                break;

        }
    }

    /**
     * Reservation prompt for games whose _gurl is "1". Only its two buttons can close it, because
     * setCancelable(false) blocks back and outside taps.
     */
    public void showSubDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_sub_dialog, null);
        builder.setView(view);
        Button input_edt = (Button) view.findViewById(R.id.item_sub_dialog_btn);
        ImageView itemGb = (ImageView) view.findViewById(R.id.item_sub_dialog_iv_gb);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed dimension resources size the dialog; the transparent background lets the inflated
        // layout draw its own shape.
        int width = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_width);
        int height = UIUtils.getResources().getDimensionPixelOffset(R.dimen.s_height);
        lp.width = width;
        lp.height = height;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
        input_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                itemGameIvGurl.setImageResource(R.drawable.yyy);
                // Saving the flag changes the icon in state 0 on the next refresh and makes the
                // next tap open DetailActivity instead of this dialog.
                SPUtils.putBoolean(UIUtils.getContext(), mItemBean._gameid + "SUB", true);
                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because
                // there is no calling Activity task; the other starts in this holder do the same.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ID", 2);
                intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=000000000");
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
     * Inflates the row layout that the view binder then searches by id.
     */
    @Override
    public View initHolderViewAndFindViews() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_seek_gametime, null);
        return inflate;
    }

    /**
     * A non-empty stored "UPDATE_PIC" takes the tap for the update dialog instead of the download
     * action. alertUpdateDialog clears the value, so the next tap goes on to download().
     */
    @OnClick(R.id.item_game_iv_gurl)
    public void onClick() {

        String update_pic = SPUtils.getString(UIUtils.getContext(), "UPDATE_PIC");
        if (!TextUtils.isEmpty(update_pic)) {

            alertUpdateDialog(update_pic);
        } else {
            download();
        }
    }

    /**
     * Routes the action by row type: _atype 3 opens the channel list, _atype 2 opens the H5 game
     * only when a Session row exists (otherwise login), _gurl "1" handles reservation, and
     * everything else goes through storage permission to the download state machine.
     */
    private void download() {
        /**
         * 游戏下载功能
         */
        if (mItemBean._atype == 3) {
            //点击跳转频道活动页
            Intent intent = new Intent(UIUtils.getContext(), ChannelGameListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("gameId", mItemBean._gameid);
            intent.putExtra("title", mItemBean._gname);
            intent.putExtra("des", mItemBean._aword);
            UIUtils.getContext().startActivity(intent);
        } else if (mItemBean._atype == 2) {
            // LitePal's findFirst returns the first stored Session or null, so a null result means
            // no logged-in user.
            Session mSession = DataSupport.findFirst(Session.class);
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

        } else if (mItemBean._gurl.equals("1")) {
            boolean sub = SPUtils.getBoolean(UIUtils.getContext(), mItemBean._gameid + "SUB", false);
            if (!sub) {
                showSubDialog();
            } else {
                Toast.makeText(UIUtils.getContext(), "该游戏已预约", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid", mItemBean._gameid);
                UIUtils.getContext().startActivity(intent);
            }
        } else {
            // verifyStoragePermissions reports whether storage access is already granted. When it
            // is not, the toast is shown and the request is made again; the tap does nothing else,
            // so the user must tap again after granting.
            boolean b = MyApplication.verifyStoragePermissions(activity);
            if (b) {

                // Asks DownloadManager for the state of this item, so a tap acts on the live state
                // of the download rather than on the icon shown.
                DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemBean);
                switch (downLoadInfo.curState) {
                    // Failed (4) and idle (0) both start a new download; 1 pauses, 2 resumes
                    // through the same network check, 3 cancels a queued download, 5 installs and
                    // 6 launches.
                    case 4:
                    case 0:
                        doDownload(downLoadInfo);
                        break;
                    case 1:

                        doPause(downLoadInfo);


                        break;
                    case 2:
                        LogUtils.d("暂停下载:" + Thread.currentThread().getName());
                        doDownload(downLoadInfo);
                        break;
                    case 3:
                        doCancel(downLoadInfo);
                        break;
                    case 5: // 下载成功，刷新界面，显示UI(安装)
                        doInstallApk(downLoadInfo);
                        break;
                    case 6: // 安装完成，刷新界面，显示UI(打开)
                        doOpenApk(downLoadInfo);
                        break;
                }
            } else {
                Toast.makeText(UIUtils.getContext(), "亲,需要同意存储权限哦", Toast.LENGTH_SHORT).show();
                MyApplication.verifyStoragePermissions(activity);
            }
        }

    }

    /**
     * Returns a ConnectivityManager TYPE_* value, or -1 when there is no active network; -1 is not
     * TYPE_MOBILE, so doDownload then starts without asking.
     */
    private int getNetworkType() {
        int netType = -1;
        ConnectivityManager connectMgr = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            netType = networkInfo.getType();
        }
        return netType;
    }

    /**
     * The dialog is not modal for the caller: this returns at once with the current isWifi, and
     * doDownload ignores it. The download starts only from the confirm listener, and cancel just
     * closes the dialog.
     */
    private boolean dialog(final DownLoadInfo downLoadInfo) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_splash_dialog, null);
        builder.setView(view);
        TextView input_edt = (TextView) view.findViewById(R.id.dialog_edit);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_comfirm);
        title.setText("友情提示");
        input_edt.setText("亲,当前网络处于非WIFI状态,确定下载吗?");
        title.setTextColor(Color.parseColor("#ff5400"));
        btn_comfirm.setText("确定");

        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = UIUtils.getResources().getDimensionPixelOffset(R.dimen.d_width);
        int height = UIUtils.getResources().getDimensionPixelOffset(R.dimen.d_height);
        lp.width = width;
        lp.height = height;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWifi = false;
                dialog.dismiss();
            }
        });
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); // 关闭对话框
                DownloadManager.getInstance().downLoad(downLoadInfo);
            }
        });
        return isWifi;
    }

    /**
     * Launches the installed app by its package name _pack.
     */
    private void doOpenApk(DownLoadInfo downLoadInfo) {

        CommonUtils.openApp(activity, mItemBean._pack);

    }

    private void doInstallApk(DownLoadInfo downLoadInfo) {
        // 文件名称
        String dir = FileUtils.getDir("apk");
        String fileName = downLoadInfo.packageName + ".apk";
        File saveFile = new File(dir, fileName);
        CommonUtils.installApp(activity, saveFile);
    }

    private void doCancel(DownLoadInfo downLoadInfo) {
        DownloadManager.getInstance().cancel(downLoadInfo);
    }

    private void doPause(DownLoadInfo downLoadInfo) {
        DownloadManager.getInstance().pause(downLoadInfo);
    }

    /**
     * Only a mobile connection asks first; Wi-Fi, other types and no network all go straight to
     * DownloadManager.
     */
    private void doDownload(DownLoadInfo downLoadInfo) {

        // 获取网络类型
        int netType = getNetworkType();
        if (netType == ConnectivityManager.TYPE_MOBILE) {
            // 移动网络下先询问用户
            dialog(downLoadInfo);
        } else {
            // 调用DownloadManager
            DownloadManager.getInstance().downLoad(downLoadInfo);
        }
    }

    /**
     * Receives changes for every download, so the package check keeps other games' progress out of
     * this row. Views may be touched only on the main thread, so the redraw is posted to the
     * application handler instead of run here.
     */
    @Override
    public void onDonwloadInfoChanged(final DownLoadInfo downLoadInfo) {
        // 当前的方法运行在子线程, 但是刷新的操作必须在主线程去做
        if (downLoadInfo.packageName.equals(mItemBean._pack)) {
            PrintDownLoadInfo.printDownLoadInfo(downLoadInfo);
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    refreshProgressViewUI(downLoadInfo);
                }
            });
        }
    }

    /**
     * Adapter for the server-time grid. Mode i == 0 is collapsed to at most two entries and any
     * other value shows all of them.
     */
    class MyGvAdapter extends BaseAdapter {
        List<SeekBean.SearchGameInfoResultBean.ListAppStimeBean> data;
        int i;

        public MyGvAdapter(List<SeekBean.SearchGameInfoResultBean.ListAppStimeBean> list_app_stime, int i) {
            data = list_app_stime;
            this.i = i;
        }

        @Override
        public int getCount() {
            // Null or empty data always counts 0; in mode 0, five entries count 2, and in mode 1
            // they count 5.
            int a = 0;
            if (data != null && data.size() != 0) {
                if (i == 0) {
                    if (data.size() <= 2) {
                        a = data.size();
                    } else {
                        a = 2;
                    }
                } else {
                    a = data.size();
                }
            }
            return a;
        }

        @Override
        public Object getItem(int position) {
            return data != null ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells reuse the ViewHolder stored as the view's tag, so findViewById runs
            // once per inflated cell.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_seek_time_gv, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_seek_tiem_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SeekBean.SearchGameInfoResultBean.ListAppStimeBean listAppStimeBean = data.get(position);
            // The TextView tag records the _gicon of the item that last filled it. Text is written
            // only when the tag is unset or equals this item's _gicon, so a cell tagged by another
            // item keeps its earlier text.
            if (holder.tv.getTag() == null || holder.tv.getTag().equals(mItemBean._gicon)) {
                holder.tv.setText(listAppStimeBean.getServertime());
                holder.tv.setTag(mItemBean._gicon);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv;
        }
    }

    /**
     * Update prompt with a server image. The builder is kept in the field; the dialog can be
     * dismissed with back or an outside tap.
     */
    protected void alertUpdateDialog(String update_pic) {


        builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.item_dialog_update, null);
        builder.setView(view);

        ImageView close = (ImageView) view.findViewById(R.id.item_dialog_update_close);
        ImageView bg = (ImageView) view.findViewById(R.id.item_dialog_update_rl_bg);
        Button download = (Button) view.findViewById(R.id.item_dialog_update_download);
        final Dialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();

        //获取屏幕的宽和高
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();

        //打来窗口属性的设置参数
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        // Sized to three quarters of the display in each direction: a 1080×1920 screen gives 810
        // wide by 1440 high, drawn at 0.9 opacity.
        p.height = (int) (d.getHeight() * 0.75);
        p.width = (int) (d.getWidth() * 0.75);
        p.alpha = 0.9f; // 设置本身透明度

        window.setBackgroundDrawable(new ColorDrawable(0));

        window.setAttributes(p); // 使用属性生效

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), update_pic, bg, R.drawable.bj);
        download.setOnClickListener(new View.OnClickListener() {
            private AsyncTaskUtil mDownloadAsyncTask;

            @Override
            public void onClick(View v) {
                // The download button runs an AsyncTaskUtil with the main handler against a fixed
                // client APK address, then closes the dialog.
                mDownloadAsyncTask = new AsyncTaskUtil(UIUtils.getContext(), MyApplication.getHandler());
                mDownloadAsyncTask.execute("http://down.example/client/android/client.apk", null);
                dialog.dismiss();
            }
        });


        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing the stored image right after showing makes this prompt appear only once for
        // each stored value.
        SPUtils.putString(UIUtils.getContext(), "UPDATE_PIC", "");

    }

}
