package com.raltaro.primary.vip;

/**
 * Stand-in for the payment services (Alipay, WeChat Pay), which are not rebuilt: no payment can be made,
 * so every payment answers unpaid.
 */
final class BillingStandIn {

    private BillingStandIn() {
    }

    /** Whether the plan was paid for with the given pay type (VIPPayPopWindow.ALIPAY or WXPAY). */
    static boolean pay(String planId, int payType) {
        return false;
    }
}
