package com.fentadex.mg.mogu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 
 * WXEntryActivity 微信回调入口
 * 
 */
    public class WXEntryActivity extends WXCallbackActivity{
}
