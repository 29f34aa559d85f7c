/*
 * Signs the user in with a Google account, then opens MainActivity for that account's id. onCreate
 * sets up Firebase, UserManager and a GoogleApiClient, then launches the sign-in screen straight
 * away. The result arrives in onActivityResult, which passes a successful account to openMain.
 * openMain reads the account's user node once, writes a new user and score entry if there is none,
 * then starts MainActivity and finishes this screen.
 */
package com.britevia.coinstomoney.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.User;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class SplashActivity extends AppCompatActivity {

    public String TAG = "MAKEMoney_SPLASH";
    /**
     * Request code that signIn passes to startActivityForResult; onActivityResult ignores results
     * that carry any other code.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Firebase.setAndroidContext(this);
        UserManager.init(this);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is connected only when the activity was started for a log-out (the LOGOUT
        // extra check below). Once it connects, the callback signs the previous Google account
        // out.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Auth.GoogleSignInApi.signOut(googleApiClient);
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .build();

        if (getIntent().getStringExtra(Utils.LOGOUT) != null) {
            googleApiClient.connect();
        }

        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
        // Sign-in starts at once on every create, without waiting for a tap; the button only
        // repeats it, for example after the user cancels.
        signIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleApiClient.disconnect();
    }

    private void signIn() {
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled sign-in is only logged, so the user stays here and can tap the
            // button again.
            if (result.isSuccess()) {
                openMain(result.getSignInAccount());
            } else {
                Log.d(TAG, "Google sign-in failed or cancelled");
            }
        }
    }

    private void openMain(final GoogleSignInAccount acct) {
        final String uid = acct.getId();
        final Firebase userRef = UserManager.getUsersRef(uid);
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A new account gets its user and score written with priority equal to minus its
                // coins. With Firebase's ascending priority order, 150 coins (priority -150) sorts
                // ahead of 100 coins (priority -100).
                if (!snapshot.exists()) {
                    User u = UserManager.buildUserFromFirebase(uid, acct);
                    userRef.setValue(u, u.getCoins() * -1);
                    UserManager.getScoresRef(uid).setValue(u.getCoins(), u.getCoins() * -1);
                }
                // Reached for new and existing users alike, after any writes are issued. finish()
                // keeps Back from returning to this screen.
                Utils.startActivity(SplashActivity.this, MainActivity.class, uid, Utils.EXTRA_UID);
                finish();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Log.e(TAG, "The read failed: " + firebaseError.getMessage());
                Snackbar.make(findViewById(R.id.btnSignIn), "The read failed: " + firebaseError.getMessage(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }
}
