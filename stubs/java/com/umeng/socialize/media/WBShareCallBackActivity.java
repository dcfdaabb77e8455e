// Stand-in for the Umeng share SDK: a plain replacement written for this project from its callers that shares through the system chooser; not the SDK's code.
package com.umeng.socialize.media;

import android.app.Activity;

/**
 * This activity handles nothing here, whereas in the Umeng SDK it receives the share result back
 * from Weibo.
 */
public class WBShareCallBackActivity extends Activity {
}
