// Stand-in for the Umeng share SDK: a plain replacement written for this project from its callers that shares through the system chooser; not the SDK's code.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these platforms exist here, whereas the Umeng SDK's enum lists many more.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, MORE
}
