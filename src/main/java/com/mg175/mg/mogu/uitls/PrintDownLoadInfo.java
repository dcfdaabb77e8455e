/*
 * Logs a text label for the curState of a DownLoadInfo through LogUtils.sf.
 */
package com.mg175.mg.mogu.uitls;

import com.mg175.mg.mogu.manager.DownLoadInfo;

public class PrintDownLoadInfo {
    public static void printDownLoadInfo(DownLoadInfo downLoadInfo) {
        String info = "";
        // States 0 to 6 map to not downloaded, downloading, paused, waiting, waiting, finished and
        // installed; 3 and 4 share one label, and any other value logs the empty string.
        switch (downLoadInfo.curState) {
            case 0:
                info = "未下载";

                break;

            case 1:
                info = "下载中";

                break;

            case 2:
                info = "暂停下载";

                break;


            case 3:
                info = "等待下载";

                break;
            case 4:
                info = "等待下载";

                break;
            case 5:
                info = "下载完成";

                break;
            case 6:
                info = "已安装";

                break;
        }
        LogUtils.sf(info);
    }
}
