// Stand-in for Alipay's com.alipay.sdk.app.PayTask (Alipay SDK, not served here): billing service, plain stand-in.
// Only the members this app calls. No payment can be made here, so it always answers unpaid (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** What payV2 answers; "6001" = cancelled by the user. Only test code (same package) may change it. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers the result map Alipay would give: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
