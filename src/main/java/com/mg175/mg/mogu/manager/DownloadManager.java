/*
 * Tracks and runs APK downloads keyed by package name, and reports every state or progress change
 * to registered observers. createDownLoadInfo builds or reuses a DownLoadInfo and picks its
 * starting state from the install status, the saved file and a size remembered in SPUtils.
 * downLoad caches that info and submits a DownLoadTask1 to the download thread pool. The task
 * resumes from the existing file length with a byte-range request and streams into the apk
 * directory; on completion it records the game with LitePal, sends an install log and posts an
 * install of the file. pause only sets a state flag that the running task checks between reads,
 * and the maps and observer list are touched from both the caller's thread and pool threads.
 */
package com.mg175.mg.mogu.manager;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.bean.AppBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.IOUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class DownloadManager {
    /**
     * State codes kept in DownLoadInfo.curState; createDownLoadInfo picks the starting one, and
     * downLoad, the task and pause move it through waiting, downloading, paused, failed and
     * downloaded.
     */
    public static final int STATE_UNDOWNLOAD = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSEDOWNLOAD = 2;
    public static final int STATE_WAITINGDOWNLOAD = 3;
    public static final int STATE_DOWNLOADFAILED = 4;
    public static final int STATE_DOWNLOADED = 5;
    public static final int STATE_INSTALLED = 6;
    /**
     * Infos already passed to downLoad, keyed by package, so a later createDownLoadInfo hands back
     * the same object the task is updating instead of a fresh one.
     */
    private Map<String, DownLoadInfo> mCacheDownLoadInfo = new HashMap<>();
    /**
     * Game details by package, filled by createDownLoadInfo and read when a download completes; a
     * package must pass through createDownLoadInfo before its task finishes.
     */
    private Map<String, DetailBean.GetGameInfoResultBean> mAppInfo = new HashMap<>();
    private static DownloadManager instance;
    private List<DownloadInfoObserver> observers = new ArrayList<>();
    private DeviceProperties deviceProperties;


    /**
     * Lazily creates the single shared manager, taking the class lock only while the instance is
     * still null.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {

    }

    /**
     * Precedence: an installed app wins, then a saved file whose length equals the remembered
     * size, then a cached info from an earlier downLoad, else a fresh undownloaded info. Example:
     * a 1000-byte file with remembered size 1000 gives STATE_DOWNLOADED; a 600-byte file gives the
     * cached info, or STATE_UNDOWNLOAD if none.
     */
    public DownLoadInfo createDownLoadInfo(DetailBean.GetGameInfoResultBean itemBean) {
        DownLoadInfo downLoadInfo = new DownLoadInfo();
        mAppInfo.put(itemBean._pack, itemBean);
        downLoadInfo.downloadUrl = itemBean._gurl;
        downLoadInfo.packageName = itemBean._pack;
        // Size stored by an earlier task run under the package name, or whatever SPUtils returns
        // when nothing was stored.
        downLoadInfo.max = SPUtils.getLong(UIUtils.getContext(), downLoadInfo.packageName);
        downLoadInfo.progress = 0;

        if (CommonUtils.isInstalled(UIUtils.getContext(), downLoadInfo.packageName)) {
            downLoadInfo.curState = STATE_INSTALLED;
        } else {
            String dir = FileUtils.getDir("apk");
            String fileName = downLoadInfo.packageName + ".apk";
            File saveFile = new File(dir, fileName);
            if (saveFile.exists() && saveFile.length() == SPUtils.getLong(UIUtils.getContext(),itemBean._pack)) {
                downLoadInfo.curState = STATE_DOWNLOADED;
            } else {
                // A cached info still marked downloaded, whose file no longer matches, is reset so
                // a fresh download is offered; the cached object replaces the new one so callers
                // watch the instance the task updates.
                if (mCacheDownLoadInfo.containsKey(itemBean._pack)) {
                    if (mCacheDownLoadInfo.get(itemBean._pack).curState == STATE_DOWNLOADED) {
                        mCacheDownLoadInfo.get(itemBean._pack).curState = STATE_UNDOWNLOAD;
                        mCacheDownLoadInfo.get(itemBean._pack).progress = 0;
                    }
                    downLoadInfo = mCacheDownLoadInfo.get(itemBean._pack);
                } else {
                    downLoadInfo.curState = STATE_UNDOWNLOAD;
                }
            }
        }
        return downLoadInfo;
    }

    /**
     * The info goes into the cache first, so createDownLoadInfo returns this same object while the
     * task runs.
     */
    public void downLoad(DownLoadInfo downLoadInfo) {
        mCacheDownLoadInfo.put(downLoadInfo.packageName, downLoadInfo);
        downLoadInfo.curState = STATE_UNDOWNLOAD;
        String dir = FileUtils.getDir("apk");
        String fileName = downLoadInfo.packageName + ".apk";
        File saveFile = new File(dir, fileName);
        // Progress starts at the partial file's length so observers show the resume position
        // before the task starts.
        if (saveFile.exists()) {
            downLoadInfo.progress = saveFile.length();
        }
        // Two notifications: first the reset to undownloaded, then waiting, which lasts until a
        // pool thread picks the task up.
        notifyObservers(downLoadInfo);
        downLoadInfo.curState = STATE_WAITINGDOWNLOAD;
        notifyObservers(downLoadInfo);
        DownLoadTask1 task1 = new DownLoadTask1(downLoadInfo);
        ThreadPoolProxyFactory.createDownloadThreadProxy().submit(task1);
        // Stored after submit, so the task may already be running by the time this reference is
        // set.
        downLoadInfo.downLoadTask = task1;
    }

    /**
     * Each observer is kept once, so registering the same one twice does not double its callbacks.
     */
    public synchronized void addObserver(DownloadInfoObserver o) {
        if (o == null) {
            throw new NullPointerException();
        }
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    public synchronized void deleteObserver(DownloadInfoObserver o) {
        observers.remove(o);

    }

    /**
     * Observers are called synchronously on the calling thread; during a download that is the pool
     * thread running DownLoadTask1.
     */
    public void notifyObservers(DownLoadInfo info) {
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onDonwloadInfoChanged(info);
        }
    }

    /**
     * One download for one info; every progress and state change is written into that shared info
     * and announced through notifyObservers.
     */
    class DownLoadTask1 implements Runnable {
        private DownLoadInfo downLoadInfo;
        /**
         * Built only after a completed download, from the game details held in mAppInfo.
         */
        private AppBean bean;

        public DownLoadTask1(DownLoadInfo downLoadInfo) {
            this.downLoadInfo = downLoadInfo;
        }

        @Override
        public void run() {
            BufferedOutputStream bos = null;
            InputStream in = null;
            downLoadInfo.curState = STATE_DOWNLOADING;
            notifyObservers(downLoadInfo);
            // Resume point: bytes already on disk, or 0 when there is no file.
            long initRange = 0;
            String dir = FileUtils.getDir("apk");
            String fileName = downLoadInfo.packageName + ".apk";
            File saveFile = new File(dir, fileName);
            if (saveFile.exists()) {
                initRange = saveFile.length();
                downLoadInfo.progress = initRange;
            }
            try {
                OkHttpClient client = new OkHttpClient();
                String url = downLoadInfo.downloadUrl;
                LogUtils.s("下载路径为:"+downLoadInfo.downloadUrl);
                // Requests bytes from initRange onward; with 2048 bytes on disk the header is
                // bytes=2048-.
                Request request = new Request.Builder().get().url(url).header("RANGE", "bytes=" + initRange + "-").build();
                Response execute = client.newCall(request).execute();
                LogUtils.e("当前线程为:" + Thread.currentThread().getName());
                // The remembered total is reloaded each run, so a size stored by an earlier run
                // wins over this response's body length.
                downLoadInfo.max = SPUtils.getLong(UIUtils.getContext(), downLoadInfo.packageName);
                if (!execute.isSuccessful()) {
                    downLoadInfo.curState = STATE_DOWNLOADFAILED;
                    notifyObservers(downLoadInfo);
                } else {
                    // With no remembered size, the body's content length becomes the total and is
                    // saved for later runs and for createDownLoadInfo's completeness check.
                    if (downLoadInfo.max == 0) {
                        long l = execute.body().contentLength();
                        downLoadInfo.max = l;
                        SPUtils.putLong(UIUtils.getContext(), downLoadInfo.packageName, downLoadInfo.max);
                    }
                    LogUtils.s("当前文件的大小为:" + downLoadInfo.max);
                    in = execute.body().byteStream();

                    // Appends only when the server honoured the range with 206 Partial Content;
                    // any other success carries the whole file, so the file is overwritten and
                    // progress restarts at 0.
                    boolean append = initRange > 0 && execute.code() == 206;
                    if (!append) {
                        downLoadInfo.progress = 0;
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(saveFile, append));
                    byte[] buffer = new byte[1024 * 4];
                    int len = -1;

                    while ((len = in.read(buffer)) != -1) {
                        // Pause is only seen here, between reads: pause() on another thread sets
                        // the flag and the loop stops before writing the next chunk.
                        if (downLoadInfo.curState == STATE_PAUSEDOWNLOAD) {
                            break;
                        }
                        bos.write(buffer, 0, len);
                        downLoadInfo.progress += len;
                        downLoadInfo.curState = STATE_DOWNLOADING;
                        // Throttles notifications to progress values within 50 bytes past a
                        // 4096-byte boundary, or the final byte. Example: 8192 gives 0 and
                        // notifies, 8200 gives 8 and notifies, 9000 gives 808 and is skipped.
                        int progress = (int) (downLoadInfo.progress%4096L);
                        if (progress < 50||downLoadInfo.progress==downLoadInfo.max) {
                            notifyObservers(downLoadInfo);
                        }

                        LogUtils.s("下载中的app 为:"+downLoadInfo.packageName);
                        // Stops once the expected total is reached, without waiting for end of
                        // stream.
                        if (downLoadInfo.progress == downLoadInfo.max) {
                            break;
                        }
                    }
                    // The download is finished once all expected bytes arrived (or the stream ended when the size is unknown)
                    if (downLoadInfo.curState != STATE_PAUSEDOWNLOAD
                            && downLoadInfo.max > 0 && downLoadInfo.progress != downLoadInfo.max) {
                        // Ending short of or past a known total counts as failed; the partial file
                        // is left on disk, so a later run resumes from its length.
                        downLoadInfo.curState = STATE_DOWNLOADFAILED;
                        notifyObservers(downLoadInfo);
                    } else if (downLoadInfo.curState != STATE_PAUSEDOWNLOAD) {
                        // Reached when the byte count matched, or when the total is unknown (max
                        // 0) and the stream just ended.
                        downLoadInfo.curState = STATE_DOWNLOADED;
                        // Needs the details that createDownLoadInfo registered for this package.
                        DetailBean.GetGameInfoResultBean resultBean = mAppInfo.get(downLoadInfo.packageName);
                        bean = new AppBean();
                        bean.setName(resultBean._gname);
                        bean.setPack(resultBean._pack);
                        bean.setSize(resultBean._gsize);
                        bean.setAword(resultBean._aword);
                        bean.setGameid(resultBean._gameid);
                        bean.setTag(resultBean._tag);
                        bean.setAgio(resultBean._agio);
                        bean.setIcon(resultBean._gicon);
                        bean.set_gametypename(resultBean._gametypename);
                        boolean isSave = true;
                        // Loads every saved AppBean and skips saving when one already has this
                        // package, so repeated downloads keep a single record.
                        List<AppBean> allNews = DataSupport.findAll(AppBean.class);
                        for(int i = 0; i < allNews.size();i++){
                            if (allNews.get(i).getPack().equals(bean.getPack())){
                                isSave = false;
                                break;

                            }
                        }
                        if (isSave) {
                            boolean save = bean.save();
                            if (save) {
                                LogUtils.s(resultBean._gname + "存储成功----------------------");
                            } else {
                                LogUtils.s("存储失败-----------------------");
                            }
                        }
                        // The install log is sent asynchronously before observers hear about the
                        // downloaded state.
                        installed(resultBean);
                        notifyObservers(downLoadInfo);
                        // The install runs on the application handler one second later, after
                        // observers have seen STATE_DOWNLOADED.
                        MyApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doInstallApk(downLoadInfo.packageName);
                            }
                        }, 1000);
                    }
                }

            } catch (IOException e) {
                // Network or file errors mark the info failed; bytes already written stay on disk
                // for a later resume.
                e.printStackTrace();
                downLoadInfo.curState = STATE_DOWNLOADFAILED;
                notifyObservers(downLoadInfo);
            } finally {
                // Runs on every path, including pause, failure and early break.
                IOUtils.close(bos);
                IOUtils.close(in);

            }
        }
    }

    /**
     * Sends an install log for the game: the spread ID, game id and device parameters are joined
     * with a fixed suffix, hashed with HttpUtils.getMD5, and the parts plus hash form the request
     * path.
     */
    private void installed(DetailBean.GetGameInfoResultBean data) {
        deviceProperties = new DeviceProperties(UIUtils.getContext());

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("SpreadID", Constants.SPREADID);
        paramsMap.put("DeviceType", data._gameid + "");
        paramsMap.put("DeviceCode", deviceProperties.deviceParams);

        // Concatenation order matters for the hash: spread ID, game id, device parameters, then
        // the suffix.
        String md5 = Constants.SPREADID + data._gameid + deviceProperties.deviceParams + "SIGN_SALT_PLACEHOLDER";

        String MD5 = HttpUtils.getMD5(md5);


        paramsMap.put("md5", MD5);

        requestPostByAsynWithForm("http:" + "/api.gamebox.example:927/MGAppBaseService.svc/" + "PutInstallLog" + "/" + Constants.SPREADID + "/" + data._gameid + "/" + deviceProperties.deviceParams+"/"+MD5,paramsMap);
    }

    /**
     * Fires the request asynchronously with OkHttp's enqueue; failures and bodies are only logged,
     * so the download result never depends on it.
     */
    private void requestPostByAsynWithForm(String actionUrl, HashMap<String, String> paramsMap) {

        OkHttpClient client = new OkHttpClient();

       String requestUrl =  actionUrl;//最终的请求路径
        LogUtils.s("请求路径:"+requestUrl);
        Request request = new Request.Builder().url(requestUrl).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            public void onFailure(Call call, IOException e) {
                String s = e.toString();
                LogUtils.e(s);
            }

            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String string =response.body().string();
                    LogUtils.e(string);
                }
            }
        });
    }
    /**
     * Builds the same apk-directory path used by downLoad and the task and passes that file to
     * CommonUtils.installApp.
     */
    private void doInstallApk(String name) {
        String dir = FileUtils.getDir("apk");
        String fileName = name + ".apk";
        File saveFile = new File(dir, fileName);
        CommonUtils.installApp(UIUtils.getContext(), saveFile);

    }


    /**
     * The running task sees this at its next read and stops, keeping the partial file; a later
     * downLoad resumes from that length.
     */
    public void pause(DownLoadInfo downLoadInfo) {
        downLoadInfo.curState = STATE_PAUSEDOWNLOAD;
        notifyObservers(downLoadInfo);

    }

    public void cancel(DownLoadInfo downLoadInfo) {

    }

    /**
     * Told of every state or progress change, on the thread that made the change.
     */
    public interface DownloadInfoObserver {
        public void onDonwloadInfoChanged(DownLoadInfo info);
    }
}
