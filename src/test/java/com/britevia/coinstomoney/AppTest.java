package com.britevia.coinstomoney;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.britevia.coinstomoney.activities.MainActivity;
import com.britevia.coinstomoney.activities.SplashActivity;
import com.britevia.coinstomoney.classes.Utils;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.auth.api.Auth;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the database stand-in reset to stubs/firebase/seed.json, and waiting on the main looper,
 * where the Firebase client delivers its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void resetDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // bindService for that action returns false, so the ads library gets an answer at once
        // under Robolectric.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // a new Firebase repo for each test: the listeners of the last test go offline with the old one
        Firebase.goOffline();
        clear(Firebase.class, "defaultConfig");
        // AppRate counts launches in the preferences of the first context it was given
        clear(AppRate.class, "singleton");
        Firebase.setAndroidContext(app);
        // Static user state from the previous test would otherwise carry over into this one.
        Utils.USER = null;
        Utils.REFERRER = null;
        Utils.pausedByVideo = false;

        // Whole numbers in the seed are kept as Long rather than Gson's default Double, so the
        // database holds longs, as in assertions like 350L.
        Map<?, ?> seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(new FileReader("stubs/firebase/seed.json"), Map.class);
        final boolean[] done = {false};
        // setValue at the root replaces the whole database with the seed.
        new Firebase(app.getString(R.string.FireBaseRef)).setValue(seed, new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError error, Firebase ref) {
                // An error is ignored; the set-up goes on either way.
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    /**
     * The field must exist on the class, or getDeclaredField throws NoSuchFieldException.
     */
    private static void clear(Class<?> cls, String staticField) throws Exception {
        Field field = cls.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (about 10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) {
        try {
            // There are 500 rounds. Each moves the looper clock 10 ms and sleeps 10 ms of real
            // time, so work on other threads can post to the looper.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                // The condition is checked after each idle, so a callback run in that round
                // counts.
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions from the condition are rethrown unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
        fail("timed out waiting on the main looper");
    }

    /** Lets callbacks already on their way arrive. */
    public static void settle() {
        final int[] rounds = {0};
        // The condition holds only after 30 rounds: about 300 ms of looper time. It never times
        // out.
        waitUntil(() -> ++rounds[0] > 30);
    }

    /** Signs in on SplashActivity with the account (the host's part) and returns the intent it starts MainActivity with. */
    public static Intent signIn(String id, String name, String email) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        // SplashActivity starts the sign-in screen during setup; its result is delivered as if the
        // account had been chosen.
        Intent signIn = shadow.getNextStartedActivity();
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(Auth.SignInApi.EXTRA_ID, id)
                .putExtra(Auth.SignInApi.EXTRA_DISPLAY_NAME, name)
                .putExtra(Auth.SignInApi.EXTRA_EMAIL, email));
        final Intent[] main = {null};
        // The started intent is stored inside the lambda so it can be returned after the wait.
        waitUntil(() -> (main[0] = shadow.getNextStartedActivity()) != null);
        // Splash finishes itself once it starts MainActivity.
        assertTrue(splash.isFinishing());
        return main[0];
    }

    /** MainActivity started with the intent, once the user is loaded and Home is shown. */
    public static MainActivity startMain(Intent intent) {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // flContent gets a fragment only once the user has loaded.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flContent) != null);
        return activity;
    }

    /** MainActivity started as SplashActivity starts it. */
    protected MainActivity startMain(String uid) {
        return startMain(new Intent(app, MainActivity.class).putExtra(Utils.EXTRA_UID, uid));
    }

    /** Opens a drawer item the way the drawer does; returns what is then in flContent. */
    protected static Fragment open(MainActivity main, int item) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // The listener is called directly, so no drawer needs to be opened.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        // The fragment transaction and its loads run on the looper.
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Sets a value of the database and waits until the server has it. */
    protected void write(String path, Object value) {
        final boolean[] done = {false};
        new Firebase(app.getString(R.string.FireBaseRef) + path).setValue(value, new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError error, Firebase ref) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String snackbar(Activity activity) {
        // With no snackbar shown, findViewById returns null and this throws.
        return text(activity.findViewById(android.R.id.content), android.support.design.R.id.snackbar_text);
    }

    /** The value at a path of the database, as this client holds it. */
    protected DataSnapshot read(String path) {
        final DataSnapshot[] snapshot = {null};
        // The value is read once. onCancelled does nothing, so a cancelled read waits until
        // waitUntil fails.
        new Firebase(app.getString(R.string.FireBaseRef) + path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        waitUntil(() -> snapshot[0] != null);
        return snapshot[0];
    }
}
