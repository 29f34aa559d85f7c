// Stand-in for Google Sign-In's Auth entry point (play-services-auth), which is not served.
// A plain stand-in: the sign-in "screen" is the host's part. getSignInIntent returns an Intent for ACTION_SIGN_IN;
// the host answers it with a result Intent carrying the chosen account in the EXTRA_* string extras.
// signOut needs a connected client, as the real one does.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {

    public static final Object GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {

        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
        public static final String EXTRA_ID = "googleSignInAccount.id";
        public static final String EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName";
        public static final String EXTRA_EMAIL = "googleSignInAccount.email";

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra(EXTRA_ID) == null) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                    data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_EMAIL)));
        }

        /**
         * This returns nothing and only logs. The real signOut returns a PendingResult.
         */
        public void signOut(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            Log.d("GoogleSignInApi", "signOut");
        }
    }
}
