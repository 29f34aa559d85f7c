// Stand-in for Google Sign-In's GoogleSignInResult (play-services-auth), which is not served.
// A plain stand-in: successful when it holds an account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        // The real result reads its Status; this one checks the account.
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
