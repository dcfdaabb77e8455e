/*
 * Mutable record of one package's download: URL, package, expected size, bytes written, state and
 * task.
 */
package com.mg175.mg.mogu.manager;

import java.io.Serializable;

public class DownLoadInfo implements Serializable {
    public String downloadUrl;//下载地址
    public String packageName;//下载包名
    public long max;//最大进程
    public long progress;//进度
    public int curState;//当前的状态
    public DownloadManager.DownLoadTask1 downLoadTask;
}
