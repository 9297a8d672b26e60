/*
 * Reveals the splash button when its slide-up animation finishes.
 */
package com.cyvirix.android.quiz.activities;

import android.view.View;
import android.view.animation.Animation;

final class ButtonRevealListener implements Animation.AnimationListener {
    private SplashActivity splashActivity;

    ButtonRevealListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
    @Override
    public final void onAnimationStart(Animation animation) {}
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Without this the button would stay INVISIBLE after animating, since showButton only
        // starts the animation.
        splashActivity.button.setVisibility(View.VISIBLE);
    }
    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
