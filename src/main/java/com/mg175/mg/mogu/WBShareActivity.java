package com.mg175.mg.mogu;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 接收微博客户端分享的返回结果
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
