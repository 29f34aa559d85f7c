// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers), which is not served.
// A plain stand-in: each logged event is written to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs here. The real Answers sends the event.
     */
    public void logCustom(CustomEvent event) {
        Log.d(TAG, "logCustom " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.d(TAG, "logContentView " + event);
    }

    public void logInvite(InviteEvent event) {
        Log.d(TAG, "logInvite " + event);
    }
}
