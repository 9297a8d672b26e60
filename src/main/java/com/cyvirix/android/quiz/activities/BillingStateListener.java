/*
 * Relays billing-connection events to the splash activity, toggling its connected flag and, after
 * a successful setup, running its subscription check.
 */
package com.cyvirix.android.quiz.activities;

import com.android.billingclient.api.BillingClientStateListener;

final class BillingStateListener implements BillingClientStateListener {
    private SplashActivity splashActivity;

    BillingStateListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        splashActivity.billingConnected = false;
    }

    @Override
    public final void onBillingSetupFinished(int responseCode) {
        // Only 0, the billing library's OK code, marks the client usable; any other code skips the
        // check entirely.
        if (responseCode == 0) {
            splashActivity.billingConnected = true;
            SplashActivity.checkSubscription(splashActivity);
        }
    }
}
