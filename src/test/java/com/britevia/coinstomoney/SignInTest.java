/*
 * Follows sign-in from SplashActivity to MainActivity and what it does to the database. New
 * accounts get a user record and a score with default values, while existing accounts keep their
 * record whatever the sign-in account says. Other tests cover a cancelled sign-in, logout back to
 * the sign-in screen, the new-version dialog, and a user that arrives while the activity is
 * stopped. Dialogs are found through the titles of the MaterialDialogs shown so far.
 */
package com.britevia.coinstomoney;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.activities.SplashActivity;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.ContentMainBinding;
import com.britevia.coinstomoney.fragments.HomeFragment;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.google.android.gms.auth.api.Auth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /**
     * Titles of every MaterialDialog shown so far, in order; other dialog kinds are skipped.
     */
    private static List<String> dialogTitles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog) {
                titles.add(((MaterialDialog) dialog).getTitleView().getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void newAccountGetsItsRecordAndOpensMain() {
        // signIn returns the intent that opens MainActivity, with the signed-in uid as its extra.
        Intent intent = signIn("0badcafe-new1", "Nora New", "nora@example.com");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0badcafe-new1", intent.getStringExtra(Utils.EXTRA_UID));

        DataSnapshot user = read("users/0badcafe-new1");
        assertEquals(100L, user.child("coins").getValue());
        assertEquals(5L, user.child("tries").getValue());
        // The invite code is the uid's first eight characters in upper case.
        assertEquals("0BADCAFE", user.child("inviteCode").getValue());
        assertEquals("nora@example.com", user.child("paypalEmail").getValue());
        // The priority is the negated coin count, -100 for 100 coins, so Firebase's ascending
        // priority order puts the highest coins first.
        assertEquals(-100.0, ((Number) user.getPriority()).doubleValue(), 0);
        DataSnapshot score = read("scores/0badcafe-new1");
        assertEquals(100L, score.getValue());
        assertEquals(-100.0, ((Number) score.getPriority()).doubleValue(), 0);

        MainActivity main = startMain(intent);
        assertEquals("100 coins", text(main, R.id.fixedNbrCoins));
    }

    @Test
    public void existingAccountKeepsItsRecord() {
        // An existing uid signs in with another name and e-mail; the stored record must win over
        // them.
        MainActivity main = startMain(signIn("a1b2c3d4-0001", "Someone Else", "else@example.com"));

        assertEquals("Alice Martin", read("users/a1b2c3d4-0001/name").getValue());
        assertEquals("Home", main.getTitle().toString());
        assertEquals("4200 coins", text(main, R.id.fixedNbrCoins));
        assertEquals("Welcome to Coins To Money", text(main, R.id.fixedExtras1));
        assertEquals("Alice Martin", text(main, R.id.nav_name));
        assertEquals("alice.martin@example.com", text(main, R.id.nav_email));
        // The server version is not newer, so no New Version dialog is shown.
        assertFalse(dialogTitles().contains("New Version"));

        // the counter binds before the daily coins are set
        ContentMainBinding counter = ContentMainBinding.inflate(main.getLayoutInflater());
        counter.setUser(Utils.USER);
        counter.executePendingBindings();
        // A newly bound layout reads the same 4200 from Utils.USER as the live screen shows.
        assertEquals("4200 coins", counter.fixedNbrCoins.getText().toString());
    }

    @Test
    public void userArrivingWhileInTheBackgroundShowsHomeOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(Utils.EXTRA_UID, "a1b2c3d4-0001"));
        Firebase.goOffline(); // a slow network: the user arrives once the app is in the background
        // The activity pauses, saves its state and stops while offline, so the user data arrives
        // only after the state is saved, when fragment transactions can no longer be committed as
        // usual.
        controller.setup().pause().saveInstanceState(new Bundle()).stop();
        Firebase.goOnline();
        waitUntil(() -> Utils.USER != null);
        settle();
        // On return, HomeFragment must still end up in flContent.
        controller.restart().resume();
        settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeFragment);
    }

    @Test
    public void cancelledSignInStaysOnSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // At setup the splash starts the sign-in intent; it is answered as cancelled with no data.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadow.getNextStartedActivity());
        // No activity is started and the splash stays open for another try.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void newVersionIsAnnounced() {
        // A server version that differs from the installed one makes MainActivity announce it.
        write("app/version", "2.0");
        startMain("a1b2c3d4-0001");
        assertTrue(dialogTitles().contains("New Version"));
    }

    @Test
    public void logoutReturnsToSignIn() {
        MainActivity main = startMain("a1b2c3d4-0001");
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));

        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The extra is keyed by Utils.LOGOUT and also carries it as its value.
        assertEquals(Utils.LOGOUT, splash.getStringExtra(Utils.LOGOUT));
        assertTrue(main.isFinishing());
        SplashActivity signIn = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // A splash started with the logout extra shows the sign-in intent again.
        assertEquals(Auth.SignInApi.ACTION_SIGN_IN, shadowOf(signIn).getNextStartedActivity().getAction());
        settle();
        // signOut throws until its client is connected and logs only after that, so this entry
        // shows that sign-out ran once the connection was made.
        assertEquals("signOut", ShadowLog.getLogsForTag("GoogleSignInApi").get(0).msg);
    }
}
