package com.mg175.mg.mogu.bean.sdk;

import java.util.Map;

/** The map returned by PayTask.payV2: resultStatus "9000" paid, "6001" cancelled. */
public class CallbackPayResult {

    private final String resultStatus;
    private final String result;

    /**
     * Copies the two entries out of the map at construction. An absent key leaves its field null,
     * and later changes to the map are not seen.
     */
    public CallbackPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
