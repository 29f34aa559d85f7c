package com.britevia.coinstomoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.activities.SplashActivity;
import com.britevia.coinstomoney.classes.Utils;
import com.google.android.gms.auth.api.Auth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Start example: launches the app from SplashActivity, plays the host's part of the Google sign-in with the
 * account given by -Daccount.id / -Daccount.name / -Daccount.email, and prints what the main screen shows.
 * Needs the DB stand-in server running. Not matched by surefire's default patterns: run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);

        // The host's part: the sign-in screen answers with the chosen account.
        Intent signIn = shadowSplash.getNextStartedActivity();
        Intent account = new Intent()
                .putExtra(Auth.SignInApi.EXTRA_ID, System.getProperty("account.id", "c0ffee12-start"))
                .putExtra(Auth.SignInApi.EXTRA_DISPLAY_NAME, System.getProperty("account.name", "Demo User"))
                .putExtra(Auth.SignInApi.EXTRA_EMAIL, System.getProperty("account.email", "demo@example.com"));
        shadowSplash.receiveResult(signIn, Activity.RESULT_OK, account);

        Intent mainIntent = null;
        for (int i = 0; i < 150 && mainIntent == null; i++) {
            idle();
            mainIntent = shadowSplash.getNextStartedActivity();
        }
        if (mainIntent == null) {
            throw new AssertionError("SplashActivity started no activity");
        }
        System.out.println("Started " + mainIntent.getComponent().getShortClassName()
                + " uid=" + mainIntent.getStringExtra(Utils.EXTRA_UID));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        for (int i = 0; i < 150 && Utils.USER == null; i++) {
            idle();
        }
        if (Utils.USER == null) {
            throw new AssertionError("Utils.USER was not loaded");
        }
        for (int i = 0; i < 10; i++) {
            idle();
        }

        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        System.out.println("Title: " + main.getTitle());
        System.out.println("nav_name: " + ((TextView) header.findViewById(R.id.nav_name)).getText());
        System.out.println("nav_email: " + ((TextView) header.findViewById(R.id.nav_email)).getText());
        System.out.println("fixedNbrCoins: " + ((TextView) main.findViewById(R.id.fixedNbrCoins)).getText());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }
}
