/*
 * Stand-in for Google Play Billing 1.x, which is not served here. It knows no store: it connects,
 * finds no purchases (unpaid) and refuses every purchase flow. Only the calling code's own
 * PurchasesUpdatedListener call can report a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    /** What launchBillingFlow answers: the stand-in has no billing service. */
    static final int BILLING_UNAVAILABLE = 3;

    protected BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Answers 0 (OK) on the main thread, as the service would once bound. */
    public void startConnection(final BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(0));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(0, Collections.<Purchase>emptyList());
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BILLING_UNAVAILABLE;
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
