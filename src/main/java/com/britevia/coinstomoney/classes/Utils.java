/*
 * Holds process-wide state and helpers: the current user, referrer, extras and app settings, their
 * Firebase references, and the Activity that init stores. Ad callbacks pay for a watched video in
 * one of two ways: coins through addCoins, or extra tries on USER. addCoins animates the on-screen
 * coin count, then saves the user and, when present, the referrer, each with the negated coin
 * total as priority. inviteCode shows a dialog for sharing or copying the invite code and logs
 * analytics events tagged with getVersion. The static fields are read without null checks, so they
 * must be filled before the listeners, addCoins or inviteCode run.
 */
package com.britevia.coinstomoney.classes;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.dd.CircularProgressButton;
import com.firebase.client.Firebase;
import com.heyzap.sdk.ads.HeyzapAds;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.App;
import com.britevia.coinstomoney.models.BindTest;
import com.britevia.coinstomoney.models.Extras;
import com.britevia.coinstomoney.models.User;

public class Utils {


    public static String EXTRA_UID = "uid";
    public static String LOGOUT = "logout";

    public static Boolean DEBUG = false;



    /**
     * Current user model, read and changed by addCoins, the daily listeners and inviteCode.
     */
    public static User USER = null;
    public static Extras EXTRAS = null;
    /**
     * Referrer of the current user, or null when there is none; addCoins credits it a percentage
     * share only when it is non-null.
     */
    public static User REFERRER = null;
    public static App APP = null;


    public static BindTest DailyCoins = null;

    /**
     * Stores the activity that the ad listeners use for UI work and for finding the coin counter;
     * it must be set before any of those listeners fires.
     */
    public static void init(Activity activity) {
        Utils.activity = activity;
    }
    // Firebase References
    public static Firebase USER_REF = null;
    public static Firebase EXTRAS_REF = null;
    /**
     * USER_REF and REFERRER_REF are the locations that addCoins writes the USER and REFERRER
     * objects to.
     */
    public static Firebase REFERRER_REF = null;
    public static Firebase APP_REF = null;
    // Others
    public static Activity activity = null;

    public static String TOKEN = null;

    /**
     * Cleared by the daily ad listeners when a video completes or is closed.
     */
    public static Boolean pausedByVideo = false;


    /**
     * Rewarded-video callback that pays coins: on completion it credits APP's video coin amount
     * and shows a snackbar anchored to the coin counter. An incomplete view pays nothing.
     */
    public static HeyzapAds.OnIncentiveResultListener Rewarded_listener
            = new HeyzapAds.OnIncentiveResultListener() {
        @Override
        public void onComplete(String tag) {
            // runOnUiThread runs the coin update and Snackbar on the main thread, which the view
            // lookup and the animation start need.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    addCoins(activity, Utils.APP.getVideoCoins());

                    Snackbar.make(activity.findViewById(R.id.fixedNbrCoins), "You just Earned : " + Utils.APP.getVideoCoins() + " Coins", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
            });
        }

        @Override
        public void onIncomplete(String tag) {
            //Do nothing
        }

    };
    /**
     * Interstitial status callback where only onHide does more than log: closing the ad credits
     * the same video coin amount as a completed rewarded video.
     */
    public static HeyzapAds.OnStatusListener Inter_listener
            = new HeyzapAds.OnStatusListener() {
        public void onShow(String str) {
            Log.d("HEYZAP_LOGS", "onShow : " + str);
        }

        public void onClick(String str) {
            Log.d("HEYZAP_LOGS",
                    "onClick : " + str);
        }

        public void onHide(String str) {

            Log.d("HEYZAP_LOGS", "onHide : " + str);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    addCoins(activity, Utils.APP.getVideoCoins());

                    Snackbar.make(activity.findViewById(R.id.fixedNbrCoins), "You just Earned : " + Utils.APP.getVideoCoins() + " Coins", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            });
        }

        public void onFailedToShow(String str) {
            Log.d("HEYZAP_LOGS",
                    "onFailedToShow : " + str);
        }

        public void onAvailable(String str) {
            Log.d("HEYZAP_LOGS", "onAvailable : " + str);
        }

        public void onFailedToFetch(String str) {
            Log.d("HEYZAP_LOGS",
                    "onFailedToFetch : " + str);
        }

        public void onAudioStarted() {
            Log.d("HEYZAP_LOGS", "onAudioStarted : ");
        }

        public void onAudioFinished() {
            Log.d("HEYZAP_LOGS", "onAudioFinished : ");

        }
    };


    /**
     * Rewarded-video callback that pays tries instead of coins: a completed video clears
     * pausedByVideo and adds APP's configured number of tries to USER.
     */
    public static HeyzapAds.OnIncentiveResultListener DailyRewarded_listener
            = new HeyzapAds.OnIncentiveResultListener() {
        @Override
        public void onComplete(String tag) {
            pausedByVideo = false;
            USER.addTries(Utils.APP.getWatchVideoTries());
        }

        @Override
        public void onIncomplete(String tag) {
            //Do nothing
        }

    };
    /**
     * Interstitial counterpart of DailyRewarded_listener: closing the ad grants tries just as a
     * completed rewarded video does, and the other callbacks only log.
     */
    public static HeyzapAds.OnStatusListener DailyInter_listener
            = new HeyzapAds.OnStatusListener() {
        public void onShow(String str) {
            Log.d("HEYZAP_LOGS", "onShow : " + str);
        }

        public void onClick(String str) {
            Log.d("HEYZAP_LOGS",
                    "onClick : " + str);
        }

        public void onHide(String str) {

            Log.d("HEYZAP_LOGS", "onHide : " + str);
            pausedByVideo = false;
            USER.addTries(Utils.APP.getWatchVideoTries());
        }

        public void onFailedToShow(String str) {
            Log.d("HEYZAP_LOGS",
                    "onFailedToShow : " + str);
        }

        public void onAvailable(String str) {
            Log.d("HEYZAP_LOGS", "onAvailable : " + str);
        }

        public void onFailedToFetch(String str) {
            Log.d("HEYZAP_LOGS",
                    "onFailedToFetch : " + str);
        }

        public void onAudioStarted() {
            Log.d("HEYZAP_LOGS", "onAudioStarted : ");
        }

        public void onAudioFinished() {
            Log.d("HEYZAP_LOGS", "onAudioFinished : ");

        }
    };


    /**
     * Launches cls with message stored as a string extra under the key given by type, for example
     * EXTRA_UID.
     */
    public static void startActivity(Context context, Class cls, String message, String type) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(type, message);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Rounds half away from zero by working on the magnitude. For 2.5: f=2.5, i=2, f-i=0.5, so it
     * returns 3; -2.5 returns -3 and -2.4 returns -2.
     */
    public static int round(double d) {
        double f = Math.abs(d);
        int i = (int) f;
        if (f - i < 0.5)
            return d < 0 ? -i : i;
        else
            return d < 0 ? -(i + 1) : i + 1;
    }


    /**
     * Animates the fixedNbrCoins text from valueFrom to valueTo over one second; each frame writes
     * the current animated value followed by the currency string.
     */
    public static void startCountAnimation(final Activity activity, final Integer valueFrom, Integer valueTo) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(valueFrom, valueTo);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final TextView txtV = (TextView) activity.findViewById(R.id.fixedNbrCoins);
                        txtV.setText(animation.getAnimatedValue() + " " + activity.getString(R.string.currency));
                    }
                });
            }
        });
        animator.start();
    }

    /**
     * Credits coins to the current user and, if there is one, to the referrer.
     */
    public static void addCoins(final Activity activity, Integer coinsToAdd) {


        // The animation has to start before USER.addCoins, because its starting value is read from
        // the not yet updated total.
        startCountAnimation(activity, Utils.USER.getCoins(), Utils.USER.getCoins() + coinsToAdd);

        Utils.USER.addCoins(coinsToAdd);
        // Saves the whole user with negated coins as priority, so in ascending priority order
        // users with more coins come first.
        USER_REF.setValue(USER, Utils.USER.getCoins() * (-1));
        // Mirrors the new coin total into the user's score entry, using the same negated priority.
        UserManager.getScoresRef(Utils.USER.getUid()).setValue(USER.getCoins(), Utils.USER.getCoins() * (-1));


        //add coins to the referrer
        if (Utils.REFERRER != null) {


            // The referrer's share is a percentage of the coins just added. Example: coinsToAdd 25
            // and refsPercent 10 give 250 / 100.0 = 2.5, which round turns into 3 coins.
            Utils.REFERRER.addCoins(round(coinsToAdd * Utils.APP.getRefsPercent() / 100.0));
            REFERRER_REF.setValue(REFERRER, Utils.REFERRER.getCoins() * (-1));
            Log.d("TEST coins", "30");
            UserManager.getScoresRef(Utils.REFERRER.getUid()).setValue(REFERRER.getCoins(), REFERRER.getCoins() * (-1));
        }
    }

    /**
     * Logs an invite event, then shows a dialog built from dialog_invite_friends with the invite
     * code and copy and share buttons. Dismissing the dialog logs a further event. USER and APP
     * must be set.
     */
    public static void inviteCode(final Context context) {

                Answers.getInstance()
                    .logInvite(new InviteEvent()
                            .putMethod("InviteCode")
                            .putCustomAttribute("Country", USER.getCountry())
                            .putCustomAttribute("Email", USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));


        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("invite your Friends !")
                .titleColor(context.getResources().getColor(R.color.colorPrimary))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.dialog_invite_friends, true)
                .neutralText("Later")
                .buttonsGravity(GravityEnum.CENTER)
                .show();

        final View customV = dialog.getCustomView();
        final ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        CircularProgressButton btnShare = ButterKnife.findById(customV, R.id.btnDialogInviteFriendsShare);
        CircularProgressButton btnCopy = ButterKnife.findById(customV, R.id.btnDialogInviteFriendsCopy);
        TextView txtVInviteCode = ButterKnife.findById(customV, R.id.txtVInviteCode);
        TextView dialog_invite_friends_text = ButterKnife.findById(customV, R.id.dialog_invite_friends_text);

        // The layout text holds placeholders: xxx becomes the invite coin amount and yyy the
        // referral percent, so "get xxx coins, yyy%" with 50 and 10 reads "get 50 coins, 10%".
        String thatText = dialog_invite_friends_text.getText().toString().replace("xxx", APP.getInviteCoins().toString());
        thatText = thatText.replace("yyy", String.format("%d", APP.getRefsPercent()));
        dialog_invite_friends_text.setText(thatText);
        txtVInviteCode.setText(USER.getInviteCode());
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Answers.getInstance()
                        .logCustom(new CustomEvent("CopyCode")
                                .putCustomAttribute("Copy Code", "Copy")
                                .putCustomAttribute("Country", USER.getCountry())
                                .putCustomAttribute("Email", USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));
                // Copies only the raw invite code to the clipboard, not the longer share message.
                ClipData clip = ClipData.newPlainText("text", Utils.USER.getInviteCode());
                myClipboard.setPrimaryClip(clip);
                Snackbar.make(customV, R.string.text_copied, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Answers.getInstance()
                        .logCustom(new CustomEvent("ShareCode")
                                .putCustomAttribute("Share Code", "Share")
                                .putCustomAttribute("Country", USER.getCountry())
                                .putCustomAttribute("Email", USER.getEmail())
                                .putCustomAttribute("Version", getVersion(context)));
                Snackbar.make(customV, "Wait for it !", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // ACTION_SEND with text/plain offers any app that accepts text, and createChooser
                // shows the picker even when a default app is set.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "download this app and get real money every week use this code to get free "+APP.getInviteCoins()+" coins : "+ USER.getInviteCode());
                context.startActivity(Intent.createChooser(share, "Win Money"));
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Answers.getInstance()
                        .logCustom(new CustomEvent("inviteCodeDismiss")
                                .putCustomAttribute("Country", USER.getCountry())
                                .putCustomAttribute("Email", USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));

            }
        });
    }
    /**
     * Returns the app's versionName from the package manager, or null if the package lookup
     * throws; analytics events attach it as Version.
     */
    public static String getVersion(Context ctx){
        String version = null;

        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

}
