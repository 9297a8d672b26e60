/*
 * Shows a fading splash image and a button gated by a subscription. The billing client connects in
 * onCreate; on a successful setup checkSubscription queries owned subscriptions and showButton
 * records the result and slides the button in. A click opens MainActivity when subscribed,
 * otherwise launches the purchase flow, whose result returns through onPurchasesUpdated. The
 * subscribed flag survives recreation through the saved state bundle.
 */
package com.cyvirix.android.quiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import timber.log.Timber;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Package-private so ButtonRevealListener can make it visible.
     */
    Button button;
    private ImageView splashImage;

    BillingClient billingClient;
    /**
     * Set by BillingStateListener; checkSubscription queries nothing until it is true.
     */
    boolean billingConnected = false;
    /**
     * Decides what a click does: true goes straight to the main screen, false starts the purchase
     * flow.
     */
    private boolean subscribed = false;

    /**
     * True when any purchase carries the subscription product id; a null or empty list gives
     * false.
     */
    private static boolean hasSubscription(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase p : purchases) {
                if (p.getSku().equals("fer.subcartsub")) {
                    return true;
                }
            }
        }
        return false;
    }

    // in app purchases, checked once the billing client is connected
    static void checkSubscription(SplashActivity activity) {
        if (activity.billingConnected) {
            Purchase.PurchasesResult purchases = activity.billingClient.queryPurchases("subs");
            // A query counts only with response code 0 and a non-empty list; every other outcome,
            // including a disconnected client, reports not subscribed but still reveals the button
            // so the user can buy.
            if (purchases != null && purchases.getResponseCode() == 0) {
                if (purchases.getPurchasesList() != null && purchases.getPurchasesList().size() > 0) {
                    activity.showButton(hasSubscription(purchases.getPurchasesList()));
                    return;
                }
            }
            activity.showButton(false);
            return;
        }
        activity.showButton(false);
    }

    private void showButton(boolean subscribed) {
        this.subscribed = subscribed;
        // Animates only from INVISIBLE, so a second call, such as one from state restore and one
        // from billing setup, does not replay the slide.
        if (button != null && button.getVisibility() == View.INVISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            anim.setAnimationListener(new ButtonRevealListener(this));
            button.startAnimation(anim);
        }
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // purchase listener
    @Override
    public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }

        // Opens the main screen only for a successful update that includes the subscription;
        // cancelled or failed purchases leave the user on the splash.
        if (responseCode == 0 && purchases.size() > 0) {
            if (hasSubscription(purchases)) {
                openMainActivity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //in app purchase
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingStateListener(this));

        splashImage = findViewById(R.id.splash_iv);
        button = findViewById(R.id.button);

        button.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_animation));
            if (subscribed) {
                openMainActivity();
                return;
            }
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSku("fer.subcartsub")
                    .setType("subs")
                    .build();
            // The purchase result arrives later in onPurchasesUpdated; only the immediate launch
            // response is logged here.
            Timber.d("response code: %s", billingClient.launchBillingFlow(SplashActivity.this, params));
        });
        //just a fade in animation
        splashImage.animate()
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag and reveals the button before billing has reconnected.
        showButton(savedInstanceState.getBoolean("subscription"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("subscription", subscribed);
    }

}
