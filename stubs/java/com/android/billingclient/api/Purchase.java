/* Stand-in for Google Play Billing 1.x (see BillingClient). */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String sku;

    /**
     * Takes the sku directly; the library's Purchase parses it from purchase JSON.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public static final class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
