package com.britevia.coinstomoney;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.activities.SplashActivity;
import com.britevia.coinstomoney.classes.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start example: launches the app from SplashActivity, plays the host's part of the Google sign-in with the
 * account given by -Daccount.id / -Daccount.name / -Daccount.email, and prints what the main screen shows.
 * Needs the DB stand-in server running. Not matched by surefire's default patterns: run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Binding for this action fails in this run, so the ad identifier lookup cannot reach a
        // service.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");

        // The host's part: the sign-in screen answers with the chosen account.
        Intent mainIntent = AppTest.signIn(System.getProperty("account.id", "c0ffee12-start"),
                System.getProperty("account.name", "Demo User"), System.getProperty("account.email", "demo@example.com"));
        System.out.println("Started " + mainIntent.getComponent().getShortClassName()
                + " uid=" + mainIntent.getStringExtra(Utils.EXTRA_UID));
        MainActivity main = AppTest.startMain(mainIntent);

        // Name and e-mail live in the drawer header, so they are looked up from header 0.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        System.out.println("Title: " + main.getTitle());
        System.out.println("nav_name: " + ((TextView) header.findViewById(R.id.nav_name)).getText());
        System.out.println("nav_email: " + ((TextView) header.findViewById(R.id.nav_email)).getText());
        System.out.println("fixedNbrCoins: " + ((TextView) main.findViewById(R.id.fixedNbrCoins)).getText());
    }
}
