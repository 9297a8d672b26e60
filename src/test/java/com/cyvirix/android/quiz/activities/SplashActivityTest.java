/*
 * Robolectric tests of the splash screen's start-up and its subscription gate. Each test builds
 * the activity, waits for the play button, and drives it through clicks or direct
 * onPurchasesUpdated calls. recordFlows swaps in a billing client that notes each flow requested,
 * and the assert helpers read from the shadow whether another activity was started and whether the
 * splash is finishing.
 */
package com.cyvirix.android.quiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.cyvirix.android.quiz.Testing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The button is INVISIBLE right after create, so the test idles the looper until it shows and
     * the splash is ready for clicks.
     */
    private static SplashActivity started() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Testing.waitFor(() -> splash.button.getVisibility() == View.VISIBLE);
        return splash;
    }

    /** Has the splash's billing client note each purchase flow it is asked for. */
    private static List<BillingFlowParams> recordFlows(SplashActivity splash) {
        List<BillingFlowParams> flows = new ArrayList<>();
        // This client replaces the activity's one after start-up, so only flows launched from here
        // on are recorded. Each call still goes on to the default launchBillingFlow.
        splash.billingClient = new BillingClient() {
            @Override
            public int launchBillingFlow(Activity activity, BillingFlowParams params) {
                flows.add(params);
                return super.launchBillingFlow(activity, params);
            }
        };
        return flows;
    }

    /**
     * Both must hold: no activity was started and the splash stays open.
     */
    private static void assertOpensNothing(SplashActivity splash) {
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    /**
     * Both must hold: MainActivity was the next activity started and the splash is finishing.
     */
    private static void assertOpensMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startFadesInConnectsAndRevealsPlayButton() {
        // Only create has run here, so the button is still INVISIBLE and the splash image is at
        // alpha 0. Start, resume and visible then run the fade-in and the billing connection.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        assertEquals(View.INVISIBLE, splash.button.getVisibility());
        assertEquals(0f, splash.findViewById(R.id.splash_iv).getAlpha(), 0f);

        controller.start().resume().visible();
        Testing.waitFor(() -> splash.button.getVisibility() == View.VISIBLE);

        assertTrue(splash.billingConnected);
        assertEquals(1f, splash.findViewById(R.id.splash_iv).getAlpha(), 0f);
    }

    @Test
    public void unpaidPlayLaunchesSubscriptionFlowAndStays() {
        SplashActivity splash = started();
        List<BillingFlowParams> flows = recordFlows(splash);

        splash.button.performClick();

        // With no subscription known, the click asks for exactly one flow, for the subscription
        // SKU of type subs, and opens nothing.
        assertEquals(1, flows.size());
        assertEquals("fer.subcartsub", flows.get(0).getSku());
        assertEquals("subs", flows.get(0).getSkuType());
        assertOpensNothing(splash);
    }

    @Test
    public void reportedSubscriptionOpensMain() {
        SplashActivity splash = started();
        // Response code 0 with a purchase of the subscription SKU is enough to open the main
        // screen.
        splash.onPurchasesUpdated(0, Collections.singletonList(new Purchase("fer.subcartsub")));
        assertOpensMain(splash);
    }

    @Test
    public void otherPurchaseReportsOpenNothing() {
        SplashActivity splash = started();
        // A different SKU, a nonzero response code, a null list and an empty list each leave the
        // splash where it is.
        splash.onPurchasesUpdated(0, Collections.singletonList(new Purchase("other.sku")));
        splash.onPurchasesUpdated(1, Collections.singletonList(new Purchase("fer.subcartsub")));
        splash.onPurchasesUpdated(0, null);
        splash.onPurchasesUpdated(0, Collections.emptyList());
        assertOpensNothing(splash);
    }

    @Test
    public void subscribedStateSurvivesRecreation() {
        // The flag under the key subscription goes to both create and restoreInstanceState, as on
        // a recreation. The billing connection is awaited before the rest of the lifecycle runs.
        Bundle state = new Bundle();
        state.putBoolean("subscription", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create(state);
        Testing.waitFor(() -> controller.get().billingConnected);
        controller.start().restoreInstanceState(state).postCreate(state).resume().visible();
        SplashActivity splash = controller.get();
        Testing.waitFor(() -> splash.button.getVisibility() == View.VISIBLE);

        Bundle saved = new Bundle();
        // Saving again must write the flag back, and a click must then open the main screen
        // without asking billing for any flow.
        controller.saveInstanceState(saved);
        assertTrue(saved.getBoolean("subscription"));
        List<BillingFlowParams> flows = recordFlows(splash);
        splash.button.performClick();

        assertTrue(flows.isEmpty());
        assertOpensMain(splash);
    }
}
