/*
 * Builds the home screen of a coin-rewards app and wires each of its actions: daily check-in,
 * inviting friends, redeeming an invite code, redeeming a promo code, opening the daily prizes
 * screen, a Pollfish survey and rewarded video ads. Five of these buttons share one pattern: each
 * has its own click-state int, and when a coin flip lands true while that int is 0 and the app
 * config enables it, the click is spent on a delayed interstitial ad and the int is set to 1, so
 * the next click performs the action and resets it. Invite and promo redemption query Firebase by
 * code, then write the updated user, referrer, promo and score nodes back, each with its negated
 * coin count as priority. State is shared through the static Utils.USER, Utils.APP, Utils.REFERRER
 * and their refs, and through activity preferences that hold the last check-in date and a
 * first-run flag.
 */
package com.britevia.coinstomoney.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.dd.CircularProgressButton;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.LikeView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.activities.SplashActivity;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.FragmentHomeBinding;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.PromoCode;
import com.britevia.coinstomoney.models.User;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Fragment whose whole setup happens in onCreateView; the listeners it installs capture locals
 * from that call (the root view, the preferences editor and today's date string), so they stay
 * valid only for the view it returns.
 */
public class HomeFragment extends Fragment {

    /**
     * Set from getContext at the start of onCreateView and used by every listener for dialogs,
     * activity starts and version lookups.
     */
    Context context;
    Button btnHomeCheckIn, btnHomeInviteFriends, btnHomeInviteCode, btnHomePromoCode,btnShowPollfishSurvey,btnShowRewardedVideo,btnShowDailyPrizesFragment;
    Button btnRateUs;
    /**
     * Click-state flags for the guarded buttons. 0 means the next click may be diverted to an ad;
     * 1 means the next click runs the real action and puts the flag back to 0. For example, a
     * check-in click with the coin flip true sets homeCheckInbtnClick to 1, and the following
     * click checks in and resets it to 0.
     */
    private int homeCheckInbtnClick = 0;
    private int homeInviteFriendsbtnClick = 0;
    private int homeInviteCodebtnClick = 0;
    private int homePromoCodebtnClick = 0;
    private int homeDailyPrizesbtnClick = 0;
    private int homeRateUsbtnClick = 0;
    /**
     * Panels hidden either at creation, when stored state says the action is done, or by a
     * fade-out animation after the action succeeds.
     */
    RelativeLayout layout_checkIn, layout_FillInvite, layout_FillPromo;
    LinearLayout layout_ratedUs;

    /**
     * onResume grants the check-in coin amount only while this is true, then resets it to false
     * and hides the rate panel.
     */
    private Boolean ratedUsClicked = false;
    /**
     * Facebook callback manager created in onCreateView; onActivityResult forwards every result to
     * it.
     */
    private CallbackManager callbackManager;
    private AppEventsLogger logger;
    /**
     * Assigned only when the promo dialog is built, so it stays null until that dialog has been
     * opened at least once; onPause and onResume check for null before reading it.
     */
    private LikeView likeView;

    HeyzapAds.OnStatusListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached before anything else, because the splash redirect below and all later listeners
        // need it.
        context = getContext();

        // Without a loaded user the host activity is replaced by SplashActivity; the method still
        // goes on to build and return the view.
        if (Utils.USER == null) {
            Utils.startActivity(context, SplashActivity.class);
            getActivity().finish();
        }

        FragmentHomeBinding binding;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        View view = binding.getRoot();
        // The layout's binding expressions read from the app config object passed here.
        binding.setApp(Utils.APP);

        /** Shared preferencs declaration**/
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        // This editor is captured by the check-in listener and the first-run block below; both use
        // commit, which writes to disk synchronously.
        SharedPreferences.Editor editor = sharedPref.edit();
        // Holds the date of the last check-in, in the same yyyy-MM-dd form as dateCheckIn, or null
        // if the user has never checked in.
        String checkIn = sharedPref.getString(getString(R.string.shared_pref_checkIn), null);
        Boolean firstRun = sharedPref.getBoolean("firstrun", true);
        Boolean ratedUs = sharedPref.getBoolean("ratedUs", false);

        // Today's local date as a yyyy-MM-dd string. It is compared as text with the stored
        // check-in date, written as the new check-in date, and parsed back as "today" when
        // checking promo validity.
        String dateCheckIn = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));

        /** check if we are debugging **/
        if (Utils.DEBUG)
            checkIn = null;


        /** FB CONFIG STUFF **/
        callbackManager = CallbackManager.Factory.create();

        /** POLLFISH CONFIG STUFF ***/
        final PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY").build();
        // Release mode and a top-right indicator are set on the builder before initWith, which
        // reads them.
        paramsBuilder.releaseMode(true);
        paramsBuilder.indicatorPosition(Position.TOP_RIGHT);
        // Initializes surveys for the host activity and then hides them at once, so the survey
        // indicator only shows after btnShowPollfishSurvey calls PollFish.show.
        PollFish.initWith(getActivity(), paramsBuilder);
        PollFish.hide();

        // Every view below is looked up in the inflated root, so these fields are only valid after
        // this point of onCreateView.
        btnHomeCheckIn = ButterKnife.findById(view, R.id.homeCheckIn);
        btnHomeInviteFriends = ButterKnife.findById(view, R.id.homeInviteFriends);
        btnHomeInviteCode = ButterKnife.findById(view, R.id.homeInviteCode);
        btnHomePromoCode = ButterKnife.findById(view, R.id.homePromoCode);

        layout_checkIn = ButterKnife.findById(view, R.id.layout_checkIn);
        layout_FillInvite = ButterKnife.findById(view, R.id.layout_FillInvite);
        layout_FillPromo = ButterKnife.findById(view, R.id.layout_FillPromo);
        layout_ratedUs = ButterKnife.findById(view, R.id.layout_ratedUs);

        btnShowRewardedVideo = ButterKnife.findById(view, R.id.btnShowRewardedVideo);
        btnShowPollfishSurvey = ButterKnife.findById(view, R.id.btnShowPollfishSurvey);
        btnShowDailyPrizesFragment = ButterKnife.findById(view, R.id.btnShowDailyPrizesFragment);


        // The check-in panel disappears only when the stored date equals today's; on the next
        // calendar day the strings differ and the panel shows again. In debug builds checkIn was
        // forced to null above, so the panel always shows.
        if (checkIn != null && checkIn.equals(dateCheckIn))
            layout_checkIn.setVisibility(View.GONE);

        // A user who already has a referrer cannot enter an invite code, so the panel is hidden,
        // except in debug builds where it stays visible for testing. A null user goes back to the
        // splash screen instead.
        if (Utils.USER != null && Utils.USER.getReferrer() != null) {
            if (!Utils.DEBUG)
                layout_FillInvite.setVisibility(View.GONE);
        } else
            if (Utils.USER == null) {
                Utils.startActivity(context, SplashActivity.class);
                getActivity().finish();
            }

        // The stored ratedUs flag hides the rate panel for good once it has been set.
        if (ratedUs){
            layout_ratedUs.setVisibility(View.GONE);
        }

        // Daily prizes button: either spends the click on an ad or swaps the content area to
        // DailyBonusFragment.
        btnShowDailyPrizesFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Random gives roughly even odds per click; the ad branch also needs the
                // flag at 0 and the remote trick-ad setting on.
                if (new Random().nextBoolean() && homeDailyPrizesbtnClick == 0 && Utils.APP.getTrickAd()) {
                    // When no interstitial is loaded, nothing is shown, yet the flag below still
                    // goes to 1, so the next click always opens the prizes screen.
                    if (InterstitialAd.isAvailable()) {

                        // The Handler is created on the main thread during a click, so the display
                        // runs there one second later; fetch after display starts loading the next
                        // interstitial.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);
                        // Logged when the ad is scheduled, a second before it actually displays.
                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                .putCustomAttribute("Placement", "InterstitialAd")
                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));


                    }
                    // Guarantees the next click takes the else branch instead of rolling for
                    // another ad.
                    homeDailyPrizesbtnClick = 1;
                } else {

                    // Resets the flag so a later click can be diverted to an ad again.
                    homeDailyPrizesbtnClick = 0;
                    Fragment fragment = new DailyBonusFragment();

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // Replaces whatever fragment is in flContent, this one included, with the
                    // daily bonus screen.
                    fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();

                    NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
                    // Index 4 of the navigation menu is taken to be the daily bonus entry; both
                    // the checked item and the activity title come from that position, so
                    // reordering the menu changes which entry is highlighted.
                    navigationView.getMenu().getItem(4).setChecked(true);
                    getActivity().setTitle(navigationView.getMenu().getItem(4).getTitle());

                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("DailyBonusFragment")
                            .putContentType("LaunchFromHome")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                }

            }
        });

        // Check-in button: after the ad gate, credits the check-in amount, stores today's date and
        // shows a confirmation dialog.
        btnHomeCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new Random().nextBoolean() && homeCheckInbtnClick == 0 && Utils.APP.getTrickAd()) {
                    if (InterstitialAd.isAvailable()) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);
                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                .putCustomAttribute("Placement", "InterstitialAd")
                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));


                    }
                    homeCheckInbtnClick = 1;
                } else {

                    homeCheckInbtnClick = 0;

                    Answers.getInstance().logCustom(new CustomEvent("CheckedIn")
                            .putCustomAttribute("Checked In", "CheckedIn")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Coins", Utils.APP.getCheckInCoins())
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));

                    // The amount comes from the remote app config, so the dialog text and the
                    // analytics event below always show the same value that is passed to
                    // Utils.addCoins.
                    Utils.addCoins(getActivity(), Utils.APP.getCheckInCoins());

                    // Storing today's date is what keeps the check-in panel hidden when this
                    // fragment is rebuilt later on the same day.
                    editor.putString(getString(R.string.shared_pref_checkIn), dateCheckIn);
                    editor.commit();

                    // The shown amount is read from the config again, not from any value returned
                    // by the credit call.
                    final MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .title(R.string.congrats)
                            .titleColor(getResources().getColor(R.color.colorPrimary))
                            .titleGravity(GravityEnum.CENTER)
                            .contentGravity(GravityEnum.CENTER)
                            .content("you just received " + Utils.APP.getCheckInCoins() + " coins" + "\n" + "check in again tomorrow ")
                            .positiveText("OK")
                            .btnStackedGravity(GravityEnum.CENTER)
                            .show();


                    // The panel is only removed once the dialog is dismissed: it slides up 100
                    // pixels and fades to transparent over 500 ms, and only when the animation
                    // ends is it set to GONE so the layout closes the gap.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            layout_checkIn.animate()
                                    .translationY(-100)
                                    .alpha(0.0f)
                                    .setDuration(500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            layout_checkIn.setVisibility(View.GONE);
                                        }
                                    });


                        }
                    });
                }
            }
        });

        // Invite friends button: after the ad gate, hands off to Utils.inviteCode with the cached
        // context.
        btnHomeInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new Random().nextBoolean() && homeInviteFriendsbtnClick == 0 && Utils.APP.getTrickAd()) {

                    if (InterstitialAd.isAvailable()) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);
                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                .putCustomAttribute("Placement", "InterstitialAd")
                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));


                    }
                    homeInviteFriendsbtnClick = 1;
                } else {

                    homeInviteFriendsbtnClick = 0;
                    // No local state changes after sharing; the panel stays visible for further
                    // invites.
                    Utils.inviteCode(context);
                }

            }
        });


        // Invite code button: after the ad gate, opens a dialog where the user enters someone
        // else's invite code and both users are credited.
        btnHomeInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new Random().nextBoolean() && homeInviteCodebtnClick == 0 && Utils.APP.getTrickAd()) {
                    if (InterstitialAd.isAvailable()) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);
                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                .putCustomAttribute("Placement", "InterstitialAd")
                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));


                    }
                    homeInviteCodebtnClick = 1;
                } else {

                    homeInviteCodebtnClick = 0;

                    Answers.getInstance().logCustom(new CustomEvent("FillInvite")
                            .putCustomAttribute("Fill an Invite", "FillInvite")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Coins", Utils.APP.getInviteCoins())
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));

                    // Dumps the whole app config to the log each time the dialog opens.
                    Log.i("TURNCOINS", Utils.APP.toString());
                    // The custom view is inflated by the dialog, so its widgets can only be looked
                    // up after show returns.
                    final MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .title("Fill in an Invite Code !")
                            .titleColor(getResources().getColor(R.color.colorPrimary))
                            .titleGravity(GravityEnum.CENTER)
                            .customView(R.layout.dialog_fill_invite, true)
                            .neutralText("Later")
                            .buttonsGravity(GravityEnum.CENTER)
                            .show();


                    View customV = dialog.getCustomView();
                    final EditText etFillInviteCode = ButterKnife.findById(customV, R.id.etFillInviteCode);
                    final CircularProgressButton btn_fillInviteCode = ButterKnife.findById(customV, R.id.btn_fillInviteCode);
                    final TextInputLayout input_layout = ButterKnife.findById(customV, R.id.input_layout_etFillInviteCode);

                    final TextView dialog_fill_invite_text = ButterKnife.findById(customV, R.id.dialog_fill_invite_text);
                    // The dialog text contains the token xxx, which is replaced with the current
                    // invite reward; with a reward of 50, "earn xxx coins" reads "earn 50 coins".
                    String thatText = dialog_fill_invite_text.getText().toString().replace("xxx", Utils.APP.getInviteCoins().toString());
                    dialog_fill_invite_text.setText(thatText);

                    // Logged on every dismissal, including the programmatic hide after a
                    // successful redemption.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {

                            Answers.getInstance().logCustom(new CustomEvent("FillInvite_Dismiss")
                                    .putCustomAttribute("User Dismiss", "Click")
                                    .putCustomAttribute("Country", Utils.USER.getCountry())
                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(context)));

                        }
                    });

                    // Pressing Done on the keyboard submits the code through the same click
                    // handler as the button; the pressed state and invalidate only give visual
                    // feedback.
                    etFillInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            boolean handled = false;
                            if (actionId == EditorInfo.IME_ACTION_DONE) {

                                btn_fillInviteCode.performClick();
                                btn_fillInviteCode.setPressed(true);
                                btn_fillInviteCode.invalidate();
                                Answers.getInstance().logCustom(new CustomEvent("FillInvite_Done")
                                        .putCustomAttribute("Editor Fill an Invite", "Click")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("Coins", Utils.APP.getInviteCoins())
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));
                                handled = true;
                            }
                            // Returning false for other actions leaves them to the default editor
                            // handling.
                            return handled;
                        }
                    });
                    // In this mode a progress of 0 shows the idle button and 50 shows the spinning
                    // indicator; the handler moves between just those two values.
                    btn_fillInviteCode.setIndeterminateProgressMode(true); // turn on indeterminate progress
                    btn_fillInviteCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                            Answers.getInstance().logCustom(new CustomEvent("FillInvite_Submit")
                                    .putCustomAttribute("Submit Fill an Invite", "Click")
                                    .putCustomAttribute("Country", Utils.USER.getCountry())
                                    .putCustomAttribute("Coins", Utils.APP.getInviteCoins())
                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(context)));

                            // Clears any spinner left over from an earlier submit before
                            // validating again.
                            btn_fillInviteCode.setProgress(0);

                            // Uppercased because the Firebase equalTo query below is an exact
                            // match, so typed lowercase codes still match codes stored in
                            // uppercase.
                            final String inviteCode = etFillInviteCode.getText().toString().toUpperCase();

                            // Checks run cheapest first: empty text, fewer than 8 characters (for
                            // example "AB12" with 4 fails), the user's own code, and only then a
                            // network query. Each local failure sets an error on the input layout
                            // and logs an event without touching the database.
                            if (inviteCode.equalsIgnoreCase("")) {
                                input_layout.setError("Code Invite must not be empty");

                                Answers.getInstance().logCustom(new CustomEvent("FillInvite_Error")
                                        .putCustomAttribute("Invite code empty", "Result")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));
                            } else if (inviteCode.length() < 8) {
                                input_layout.setError("Code Invite not valid");

                                Answers.getInstance().logCustom(new CustomEvent("FillInvite_Error")
                                        .putCustomAttribute("Invite code not valid", "Result")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("inviteCode", inviteCode)
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));
                            } else if (Utils.USER.getInviteCode().equalsIgnoreCase(inviteCode)) {
                                // Compared ignoring case against the signed-in user's own code, so
                                // a user cannot refer themselves.
                                input_layout.setError("You can't use your own ");

                                Answers.getInstance().logCustom(new CustomEvent("FillInvite_Error")
                                        .putCustomAttribute("can' use his own code", "Result")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("inviteCode", inviteCode)
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));

                            } else {

                                // Shows the spinner and clears the old error before the
                                // asynchronous lookup starts.
                                btn_fillInviteCode.setProgress(50);
                                input_layout.setError("");

                                //Query Invite code
                                UserManager.getUsersRef().orderByChild("inviteCode").equalTo(inviteCode).addListenerForSingleValueEvent(new ValueEventListener() {
                                    // One-time read of all users whose inviteCode equals the
                                    // entered code; the callback runs later on the main thread,
                                    // after the submit handler has already returned.
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // When several users share a code, only the first child of
                                        // the snapshot is used as the inviter.
                                        if (dataSnapshot.exists()) {
                                        /* User who invite Code*/
                                            DataSnapshot inviter = dataSnapshot.getChildren().iterator().next();
                                            User user = inviter.getValue(User.class);

                                            // Started before any balance changes so it counts from
                                            // the old balance; for example, 100 coins with a
                                            // reward of 50 counts up from 100 to 150.
                                            Utils.startCountAnimation(getActivity(), Utils.USER.getCoins(), Utils.USER.getCoins() + Utils.APP.getInviteCoins());

                                            // Both sides receive the same invite reward, the
                                            // inviter records this user's uid among its refs, and
                                            // this user stores the inviter as referrer, which
                                            // hides the invite panel the next time the fragment is
                                            // built.
                                            user.addCoins(Utils.APP.getInviteCoins());
                                            Utils.USER.addCoins(Utils.APP.getInviteCoins());
                                            user.addRefs(Utils.USER.getUid());
                                            Utils.USER.setReferrer(user.getUid());

                                            // Priority is the negated coin count, so a user with
                                            // 150 coins gets priority -150 and ascending priority
                                            // order puts the highest balances first; the scores
                                            // node gets the same value and priority.
                                            Utils.USER_REF.setValue(Utils.USER, Utils.USER.getCoins() * -1);
                                            UserManager.getScoresRef(Utils.USER.getUid()).setValue(Utils.USER.getCoins(), Utils.USER.getCoins() * -1);

                                            //Referrer Ref
                                            Utils.REFERRER = user;
                                            // Keeping the inviter and its ref in Utils lets later
                                            // promo redemptions in this session pay the inviter
                                            // its percentage share.
                                            Utils.REFERRER_REF = UserManager.getUsersRef(Utils.REFERRER.getUid());
                                            Utils.REFERRER_REF.setValue(user, user.getCoins() * -1);
                                            UserManager.getScoresRef(Utils.REFERRER.getUid()).setValue(Utils.REFERRER.getCoins(), Utils.REFERRER.getCoins() * -1);

                                            // The dialog is hidden rather than dismissed; the
                                            // invite panel then slides up 100 pixels, fades and is
                                            // set to GONE once the animation ends.
                                            dialog.hide();
                                            layout_FillInvite.animate()
                                                    .translationY(-100)
                                                    .alpha(0.0f)
                                                    .setDuration(500)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                            layout_FillInvite.setVisibility(View.GONE);
                                                        }
                                                    });
                                            // Anchored on the fragment's root view captured from
                                            // onCreateView, because the dialog that held the
                                            // button has just been hidden.
                                            Snackbar.make(view, "You just made " + Utils.APP.getInviteCoins() + " Coins!", Snackbar.LENGTH_LONG)
                                                    .setAction("Action", null).show();

                                            Answers.getInstance().logCustom(new CustomEvent("FillInvite_Success")
                                                    .putCustomAttribute("Invite code Success", "Result")
                                                    .putCustomAttribute("Country", Utils.USER.getCountry())
                                                    .putCustomAttribute("inviteCode", inviteCode)
                                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                                    .putCustomAttribute("Version", Utils.getVersion(context)));

                                        } else {
                                            // No user owns the code; the dialog stays open so the
                                            // user can correct it.
                                            input_layout.setError("Invite Code was not found !");

                                            Answers.getInstance().logCustom(new CustomEvent("FillInvite_Error")
                                                    .putCustomAttribute("Invite code not found", "Result")
                                                    .putCustomAttribute("Country", Utils.USER.getCountry())
                                                    .putCustomAttribute("inviteCode", inviteCode)
                                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                                    .putCustomAttribute("Version", Utils.getVersion(context)));
                                        }

                                        // Runs after either branch, so the spinner always goes
                                        // back to the idle state once a result comes in.
                                        Log.d("onChildAdded", dataSnapshot.toString());
                                        btn_fillInviteCode.setProgress(0);
                                    }

                                    @Override
                                    public void onCancelled(FirebaseError firebaseError) {
                                        // A failed or denied read shows the database error text
                                        // under the input and stops the spinner; nothing is
                                        // written.
                                        Log.d("onCancelled", firebaseError.getMessage());
                                        input_layout.setError(firebaseError.getMessage());
                                        btn_fillInviteCode.setProgress(0);
                                    }

                                });


                            }


                        }
                    });
                }

            }
        });


        // Promo code button: after the ad gate, opens a dialog where the user redeems a promo code
        // for a fixed amount or for doubling the balance.
        btnHomePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new Random().nextBoolean() && homePromoCodebtnClick == 0 && Utils.APP.getTrickAd()) {
                    if (InterstitialAd.isAvailable()) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);
                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                .putCustomAttribute("Placement", "InterstitialAd")
                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(context)));


                    }
                    homePromoCodebtnClick = 1;
                } else {

                    homePromoCodebtnClick = 0;

                    Answers.getInstance().logCustom(new CustomEvent("PromoCode")
                            .putCustomAttribute("Fill a promo code", "PromoCode")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));

                    // Built the same way as the invite dialog, but on the promo layout, which also
                    // holds a Facebook Like button.
                    final MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .title("Fill in a Promo Code !")
                            .titleColor(getResources().getColor(R.color.colorPrimary))
                            .titleGravity(GravityEnum.CENTER)
                            .customView(R.layout.dialog_fill_promo, true)
                            .neutralText("Later")
                            .buttonsGravity(GravityEnum.CENTER)
                            .show();


                    View customV = dialog.getCustomView();
                    final EditText etFillPromoCode = ButterKnife.findById(customV, R.id.etFillPromoCode);
                    final CircularProgressButton btn_fillPromoCode = ButterKnife.findById(customV, R.id.btn_fillPromoCode);
                    final TextInputLayout input_layout = ButterKnife.findById(customV, R.id.input_layout_etFillPromoCode);

                    // Logged on every dismissal, including the hide after a successful redemption.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Answers.getInstance().logCustom(new CustomEvent("FillPromo_Dismiss")
                                    .putCustomAttribute("User Dismiss", "Click")
                                    .putCustomAttribute("Country", Utils.USER.getCountry())
                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(context)));
                        }
                    });


                    // Stored in the field so onPause and onResume can check whether it has been
                    // redrawn; calling setLikeViewStyle twice leaves BOX_COUNT, the last value
                    // set, in effect.
                    likeView = ButterKnife.findById(customV, R.id.likeView);
                    likeView.setLikeViewStyle(LikeView.Style.STANDARD);
                    likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
                    likeView.setObjectIdAndType(
                            "YOUR_FACEBOOK_PAGE_ID",
                            LikeView.ObjectType.PAGE
                    );
                    likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);


                    // Done on the keyboard submits through the promo button's own handler, the
                    // same way as in the invite dialog.
                    etFillPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            boolean handled = false;
                            if (actionId == EditorInfo.IME_ACTION_DONE) {

                                btn_fillPromoCode.performClick();
                                btn_fillPromoCode.setPressed(true);
                                btn_fillPromoCode.invalidate();

                                Answers.getInstance().logCustom(new CustomEvent("FillPromo_Done")
                                        .putCustomAttribute("Editor Fill a Promo", "Click")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));

                                handled = true;
                            }
                            return handled;
                        }
                    });
                    // Same progress convention as the invite dialog: 0 is idle, 50 shows the
                    // spinner.
                    btn_fillPromoCode.setIndeterminateProgressMode(true); // turn on indeterminate progress
                    btn_fillPromoCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Clears any spinner left from an earlier submit before validating.
                            btn_fillPromoCode.setProgress(0);

                            // Uppercased so the exact-match query below finds codes stored in
                            // uppercase even if the user typed lowercase.
                            final String promoCode = etFillPromoCode.getText().toString().toUpperCase();

                            // Local checks run in order: empty text (which sets an error but logs
                            // nothing), fewer than 6 characters, and then codes the user already
                            // redeemed as recorded on the user object. Only when all three pass
                            // does a query go out.
                            if (promoCode.equalsIgnoreCase("")) {
                                input_layout.setError("Code Promo must not be empty");
                            } else if (promoCode.length() < 6) {
                                input_layout.setError("Code Promo not valid");

                                Answers.getInstance().logCustom(new CustomEvent("FillPromo_Error")
                                        .putCustomAttribute("Code Promo not valid", "Result")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("PromoCode", promoCode)
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));

                            } else if (Utils.USER.getPromoCode() != null && Utils.USER.getPromoCode().contains(promoCode)) {

                                input_layout.setError("You already used this Promo Code ");
                                Answers.getInstance().logCustom(new CustomEvent("FillPromo_Error")
                                        .putCustomAttribute("Code Promo already Used", "Result")
                                        .putCustomAttribute("Country", Utils.USER.getCountry())
                                        .putCustomAttribute("PromoCode", promoCode)
                                        .putCustomAttribute("UserId", Utils.USER.getEmail())
                                        .putCustomAttribute("Email", Utils.USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(context)));
                            } else {

                                // Shows the spinner and clears the previous error before the
                                // asynchronous lookup.
                                btn_fillPromoCode.setProgress(50);
                                input_layout.setError("");

                                //Query Promo code
                                UserManager.getPromoRef().orderByChild("promoCode").equalTo(promoCode).addListenerForSingleValueEvent(new ValueEventListener() {
                                    // One-time read of promos whose promoCode equals the entered
                                    // text; validity, quota and crediting are all decided here on
                                    // the client.
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // With several matching promos, only the first child is
                                        // used.
                                        if (dataSnapshot.exists()) {
                                        /* promo with Code*/
                                            DataSnapshot promoSnapshot = dataSnapshot.getChildren().iterator().next();
                                            PromoCode promo = promoSnapshot.getValue(PromoCode.class);

                                            // Uses the same pattern that built dateCheckIn, so
                                            // today and both promo dates become midnight values
                                            // that can be compared directly.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                            // Declared before the try block; the try covers all
                                            // three parses, so bad promo dates land in the catch
                                            // below.
                                            Date today = null;
                                            try {
                                                today = sdf.parse(dateCheckIn);

                                                Date startDate = sdf.parse(promo.getStartDate());
                                                Date endDate = sdf.parse(promo.getEndDate());

                                                // Both ends are inclusive: the day is valid when it
                                                // equals the start, equals the end, or lies strictly
                                                // between them. A promo whose start and end are the
                                                // same day is valid on that day only.
                                                if (today.equals(startDate) || today.equals(endDate) || (today.after(startDate) && today.before(endDate))) {

                                                    // The used-users field is a comma-separated uid
                                                    // list; "u1,u2,u3" counts as 3, and a null or empty
                                                    // field counts as 0 because TextUtils.isEmpty
                                                    // handles both.
                                                    int nbrUsedUsers = TextUtils.isEmpty(promo.getUsedUsers()) ? 0 : promo.getUsedUsers().split(",").length;
                                                    // A max of -1 means no limit; otherwise a slot must
                                                    // be left, so with a max of 3 and 3 uids already
                                                    // listed the redemption is refused.
                                                    if ((promo.getMaxUsers()!=-1 && promo.getMaxUsers() > nbrUsedUsers) || promo.getMaxUsers()==-1) {

                                                        // A double-coins promo adds the current balance to
                                                        // itself. The animation starts first, while the
                                                        // balance is still the old one, so 100 coins counts
                                                        // up to 200.
                                                        if (promo.getDoubleCoins()) {
                                                            Utils.startCountAnimation(getActivity(), Utils.USER.getCoins(), Utils.USER.getCoins() * 2);
                                                            Utils.USER.addCoins(Utils.USER.getCoins());
                                                            // The inviter's share is paid only when
                                                            // Utils.REFERRER has been set, as the invite flow
                                                            // above does; its user node and score are written
                                                            // with the negated balance as priority.
                                                            if (Utils.REFERRER != null) {
                                                                // After doubling, half the new balance is the amount
                                                                // just added; with 200 coins and a referral
                                                                // percentage of 10, the inviter gets round(100 * 10
                                                                // / 100.0) = 10.
                                                                Utils.REFERRER.addCoins(Utils.round(Utils.USER.getCoins() / 2 * Utils.APP.getRefsPercent() / 100.0));
                                                                Utils.REFERRER_REF.setValue(Utils.REFERRER, Utils.REFERRER.getCoins() * -1);
                                                                //Add Referrer score
                                                                UserManager.getScoresRef(Utils.REFERRER.getUid()).setValue(Utils.REFERRER.getCoins(), Utils.REFERRER.getCoins() * -1);
                                                            }

                                                        } else {
                                                            // A fixed-value promo adds promo.getValue(); with
                                                            // 100 coins and a value of 50 the animation counts
                                                            // from 100 to 150.
                                                            Utils.startCountAnimation(getActivity(), Utils.USER.getCoins(), Utils.USER.getCoins() + promo.getValue());
                                                            Utils.USER.addCoins(promo.getValue());
                                                            if (Utils.REFERRER != null) {
                                                                // The inviter receives the configured percentage of
                                                                // the promo value; a value of 50 at 10 percent gives
                                                                // round(50 * 10 / 100.0) = 5.
                                                                Utils.REFERRER.addCoins(Utils.round(promo.getValue() * Utils.APP.getRefsPercent() / 100.0));
                                                                Utils.REFERRER_REF.setValue(Utils.REFERRER, Utils.REFERRER.getCoins() * -1);
                                                                //Add Referrer score
                                                                UserManager.getScoresRef(Utils.REFERRER.getUid()).setValue(Utils.REFERRER.getCoins(), Utils.REFERRER.getCoins() * -1);
                                                            }
                                                        }
                                                        // Both records are updated before writing: the promo
                                                        // gains this uid in its used list, which raises the
                                                        // count for the max-users check, and the user gains
                                                        // the code, which blocks a second redemption.
                                                        promo.addUser(Utils.USER.getUid());
                                                        Utils.USER.addPromoCode(promo.getPromoCode());

                                                        // The user, the user's score and the whole promo
                                                        // object are written back in three separate calls.
                                                        Utils.USER_REF.setValue(Utils.USER, Utils.USER.getCoins() * -1);
                                                        //Add user score
                                                        UserManager.getScoresRef(Utils.USER.getUid()).setValue(Utils.USER.getCoins(), Utils.USER.getCoins() * -1);
                                                        //Update promo with new Used User
                                                        UserManager.getPromoRef(promo.getUid()).setValue(promo);

                                                        // The dialog is hidden and a snackbar on the
                                                        // fragment root confirms the reward, worded for
                                                        // doubling or for a fixed amount.
                                                        dialog.hide();
                                                        if (promo.getDoubleCoins())
                                                            Snackbar.make(view, "You just doubled your Coins!", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                                                        else
                                                            Snackbar.make(view, "You just made " + promo.getValue() + " Coins!", Snackbar.LENGTH_LONG).setAction("Action", null).show();

                                                        // The success event also records whether the promo
                                                        // doubled coins and its fixed value, both turned
                                                        // into strings.
                                                        Answers.getInstance().logCustom(new CustomEvent("FillPromo_Success")
                                                                .putCustomAttribute("Promo code Success", "Result")
                                                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                                                .putCustomAttribute("promoCode", promoCode)
                                                                .putCustomAttribute("PromoDoubleCoins", promo.getDoubleCoins() + "")
                                                                .putCustomAttribute("PromoValue", promo.getValue() + "")
                                                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                                                .putCustomAttribute("Version", Utils.getVersion(context)));
                                                    } else {
                                                        // The quota is used up; the event's maxUsers
                                                        // attribute records the used count, not the
                                                        // configured maximum.
                                                        input_layout.setError("max Users for this promo try to be faster next time !");
                                                        Answers.getInstance().logCustom(new CustomEvent("FillPromo_Error")
                                                                .putCustomAttribute("Promo code max Users", "Result")
                                                                .putCustomAttribute("Country", Utils.USER.getCountry())
                                                                .putCustomAttribute("promoCode", promoCode)
                                                                .putCustomAttribute("maxUsers", nbrUsedUsers + "")
                                                                .putCustomAttribute("Email", Utils.USER.getEmail())
                                                                .putCustomAttribute("Version", Utils.getVersion(context)));
                                                    }
                                                } else {
                                                    // Reached when today is before the start date or
                                                    // after the end date.
                                                    input_layout.setError("This promo code was expired !");

                                                    Answers.getInstance().logCustom(new CustomEvent("FillPromo_Error")
                                                            .putCustomAttribute("Promo code expired", "Result")
                                                            .putCustomAttribute("Country", Utils.USER.getCountry())
                                                            .putCustomAttribute("promoCode", promoCode)
                                                            .putCustomAttribute("CurrentDate", dateCheckIn)
                                                            .putCustomAttribute("ExpirationDate", promo.getEndDate()+"")
                                                            .putCustomAttribute("Email", Utils.USER.getEmail())
                                                            .putCustomAttribute("Version", Utils.getVersion(context)));

                                                }
                                            } catch (ParseException e) {
                                                // A promo start or end date that is not in
                                                // yyyy-MM-dd form ends up here and is shown to the
                                                // user as an invalid code.
                                                e.printStackTrace();
                                                Log.e("ParseException", e.getMessage());
                                                input_layout.setError("Code Promo not valid");
                                            }


                                        } else {
                                            // No promo has this code; the dialog stays open for
                                            // another try.
                                            input_layout.setError("Promo Code was not found !");
                                            Answers.getInstance().logCustom(new CustomEvent("FillPromo_Error")
                                                    .putCustomAttribute("Promo code was not found", "Result")
                                                    .putCustomAttribute("Country", Utils.USER.getCountry())
                                                    .putCustomAttribute("promoCode", promoCode)
                                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                                    .putCustomAttribute("Version", Utils.getVersion(context)));
                                        }

                                        // Runs after every branch, including the parse failure, so
                                        // the spinner always returns to idle.
                                        Log.d("onChildAdded", dataSnapshot.toString());
                                        btn_fillPromoCode.setProgress(0);
                                    }

                                    @Override
                                    public void onCancelled(FirebaseError firebaseError) {
                                        // A failed read shows the database error text under the
                                        // input and stops the spinner; nothing is written.
                                        Log.d("onCancelled", firebaseError.getMessage());
                                        input_layout.setError(firebaseError.getMessage());
                                        btn_fillPromoCode.setProgress(0);
                                    }

                                });


                            }


                        }
                    });
                }
            }
        });


        /** Showpollfishsurvey **/
        btnShowPollfishSurvey.setOnClickListener(new View.OnClickListener() {
            // Logs the request and then reveals the survey that was hidden right after
            // initialization; the Coins attribute reports the check-in amount.
            @Override
            public void onClick(View view) {

                Answers.getInstance().logCustom(new CustomEvent("ShowPollfishSurvey")
                        .putCustomAttribute("Show Pollfish Survey", "ShowPollfishSurvey")
                        .putCustomAttribute("Country", Utils.USER.getCountry())
                        .putCustomAttribute("Coins", Utils.APP.getCheckInCoins())
                        .putCustomAttribute("Email", Utils.USER.getEmail())
                        .putCustomAttribute("Version", Utils.getVersion(context)));

                PollFish.show();
            }
        });


        /** ShowRewardedVideo **/
        btnShowRewardedVideo.setOnClickListener(new View.OnClickListener() {
            // Tries ad types in a fixed order: incentivized, then plain video, then interstitial,
            // and shows a snackbar when none is loaded. Each shown ad is logged with the placement
            // that was used.
            @Override
            public void onClick(View view) {

                if (IncentivizedAd.isAvailable()) {
                    IncentivizedAd.display(getActivity());
                    IncentivizedAd.fetch();

                    Answers.getInstance().logCustom(new CustomEvent("ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "IncentivizedAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                } else if (VideoAd.isAvailable()) {
                    VideoAd.display(getActivity());
                    VideoAd.fetch();

                    Answers.getInstance().logCustom(new CustomEvent("ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "VideoAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));

                } else if (InterstitialAd.isAvailable()) {
                    InterstitialAd.display(getActivity());

                    Answers.getInstance().logCustom(new CustomEvent("ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "InterstitialAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));

                } else {
                    Snackbar.make(btnShowRewardedVideo, "No Video available try again", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                    Answers.getInstance().logCustom(new CustomEvent("ShowRewardedVideo_NotAvailable")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                }

            }
        });

        // Ad status and reward listeners come from static fields on Utils, so they are shared with
        // any other screen that installs the same objects.
        InterstitialAd.setOnStatusListener(Utils.Inter_listener);
        VideoAd.setOnStatusListener(Utils.Inter_listener);
        IncentivizedAd.setOnIncentiveResultListener(Utils.Rewarded_listener);

        // On the first run, a user without a referrer gets the invite dialog opened automatically.
        // The click flag is forced to 1 first so performClick skips the ad roll and runs the
        // dialog branch, which then resets the flag to 0.
        if (firstRun && Utils.USER != null && Utils.USER.getReferrer() == null) {
            homeInviteCodebtnClick = 1; // opens the dialog, not a trick ad
            btnHomeInviteCode.performClick();
            btnHomeInviteCode.setPressed(true);
            btnHomeInviteCode.invalidate();

            // Committed straight away so the automatic dialog opens once; the flag lives in this
            // activity's preferences.
            editor.putBoolean("firstrun", false).commit();

            Answers.getInstance().logInvite(new InviteEvent()
                    .putMethod("InviteCodeFirstRun")
                    .putCustomAttribute("Country", Utils.USER.getCountry())
                    .putCustomAttribute("Email", Utils.USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));
        }

        // The returned root is the same view the listeners above captured for their snackbars.
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (likeView != null && likeView.isDirty()) {
            Answers.getInstance().logCustom(new CustomEvent("LikeOurPage_Fromo_Promo")
                    .putCustomAttribute("Like Our Page", "Click")
                    .putCustomAttribute("Country", Utils.USER.getCountry())
                    .putCustomAttribute("Event", "OnPause")
                    .putCustomAttribute("Page ID", "YOUR_FACEBOOK_PAGE_ID")
                    .putCustomAttribute("Email", Utils.USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));
        }
    }

    @Override
    public void onResume() {
        // Pollfish is set up again on every resume with the same settings; unlike onCreateView,
        // hide is not called here.
        super.onResume();
        /** POLLFISH CONFIG STUFF ***/
        final PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY").build();
        paramsBuilder.releaseMode(true);
        paramsBuilder.indicatorPosition(Position.TOP_RIGHT);
        PollFish.initWith(getActivity(), paramsBuilder);

        // Same Like-view check as in onPause, logged with OnResume as the event so the two cases
        // can be told apart.
        if (likeView != null && likeView.isDirty()) {

            Answers.getInstance().logCustom(new CustomEvent("LikeOurPage_Fromo_Promo")
                    .putCustomAttribute("Like Our Page", "Click")
                    .putCustomAttribute("Country", Utils.USER.getCountry())
                    .putCustomAttribute("Event", "OnResume")
                    .putCustomAttribute("Page ID", "YOUR_FACEBOOK_PAGE_ID")
                    .putCustomAttribute("Email", Utils.USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));
        }
        // While the rate flag is set, the user gets the check-in amount once; the flag is cleared
        // and the rate panel hidden right after, so later resumes do not pay again.
        if (ratedUsClicked) {
            Utils.addCoins(getActivity(), Utils.APP.getCheckInCoins());

            ratedUsClicked = false;
            layout_ratedUs.setVisibility(View.GONE);
            Snackbar.make(btnShowRewardedVideo, "Thank you for your Review", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }
}
