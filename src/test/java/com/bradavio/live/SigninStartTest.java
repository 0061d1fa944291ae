package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradavio.live.fragments.PhoneVerificationFragment;
import com.bradavio.live.fragments.WebViewFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start path: splash routing and the first sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SigninStartTest {

    private static Fragment shown(SigninActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    @Test
    public void splashWithoutStoredAccountGoesToSignin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backDuringSplashOpensNothingAfterwards() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void getStartedOfflineShowsToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        activity.findViewById(R.id.btnGetStarted).performClick();
        assertEquals("   No Internet Connection. Try Again   ", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof SigninFragment);
    }

    @Test
    public void getStartedOnlineShowsPhoneStep() {
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        activity.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(shown(activity) instanceof PhoneVerificationFragment);
        assertTrue(activity.findViewById(R.id.etPhoneVerification).isShown());
    }

    @Test
    public void eachLinkOpensItsPageAndBackReturns() {
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        int[] links = {R.id.btnHowToWin, R.id.tvPrivacySigninFragment, R.id.tvTermsSigninFragment};
        String[] urls = {"rules.html", "privacy-policy.html", "terms.html"};
        String[] headers = {"How to Win", "Privacy", "Terms"};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            Fragment page = shown(activity);
            assertTrue(page instanceof WebViewFragment);
            assertEquals(headers[i], ((TextView) page.getView().findViewById(R.id.tvHeader)).getText().toString());
            WebView webView = page.getView().findViewById(R.id.webview);
            assertEquals("http://www.quizsite.example/content/" + urls[i], shadowOf(webView).getLastLoadedUrl());

            activity.onBackPressed();
            assertTrue(shown(activity) instanceof SigninFragment);
            assertTrue(activity.findViewById(R.id.btnGetStarted).isShown());
        }
    }
}
