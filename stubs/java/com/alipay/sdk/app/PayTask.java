// Stand-in for the Alipay SDK: a plain replacement written for this project from its callers; no payment service is reachable, so every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Always answers resultStatus 4000 without paying, unlike Alipay's SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "The payment service is not available here");
        result.put("result", "");
        return result;
    }
}
