package com.pritanor.pay;

import java.util.Map;

/**
 * Wraps the map that Alipay's PayTask.payV2 returns. Its "resultStatus" is "9000" when the order
 * is paid and "8000" while the payment is still being confirmed; any other value means it failed.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
