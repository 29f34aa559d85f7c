// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth), which is not served.
// A plain stand-in: the options carry nothing; the account always comes with id, name and e-mail.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Does nothing here. The real one requests the e-mail.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
