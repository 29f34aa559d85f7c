/*
 * Runs a daily bonus scratch game. The player taps one of four tiles to reveal a random prize of
 * coins, extra tries or nothing, and a try-again button hides the result so another tile can be
 * picked. Coins won are held in the shared DailyCoins counter instead of going straight to the
 * user. onPause moves them into USER, writes the user and any referrer to the database, and zeroes
 * the counter. The shared pausedByVideo flag is set before any ad is shown, so a pause caused by
 * the ad skips that save. Some taps may instead show a delayed interstitial ad, gated by a coin
 * flip, APP.getTrickAd() and a per-button alternation counter.
 */
package com.britevia.coinstomoney.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.DailyBonusItem;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.FragmentDailyBonusBinding;
import com.britevia.coinstomoney.managers.UserManager;

import java.util.Random;

import static com.britevia.coinstomoney.classes.Utils.APP;
import static com.britevia.coinstomoney.classes.Utils.DailyCoins;
import static com.britevia.coinstomoney.classes.Utils.REFERRER;
import static com.britevia.coinstomoney.classes.Utils.REFERRER_REF;
import static com.britevia.coinstomoney.classes.Utils.USER;
import static com.britevia.coinstomoney.classes.Utils.USER_REF;
import static com.britevia.coinstomoney.classes.Utils.pausedByVideo;
import static com.britevia.coinstomoney.classes.Utils.round;

public class DailyBonusFragment extends Fragment  {


    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The last drawn prize. Once a draw happens it also holds the tile's image and text views, so
     * the try-again button can flip that tile back.
     */
    private DailyBonusItem selectedDailyItem = new DailyBonusItem();

    /**
     * Alternation counter for the try-again button's ad interception. 1 means the last tap was
     * taken by the ad branch, so the next tap always runs the real action.
     */
    private int btnTryAgainClick = 0;
    /**
     * Same alternation counter as btnTryAgainClick, kept for the four tiles.
     */
    private int rlvListenerClick = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Data binding exposes the shared USER and DailyCoins objects to the layout, so bound
        // fields follow their values.
        FragmentDailyBonusBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_bonus, container, false);
        View view = binding.getRoot();
        binding.setUser(USER);
        binding.setDailyitem(DailyCoins);


        // One listener serves all four tiles. The tapped tile is passed in as view, and this
        // parameter shadows the outer root view.
        View.OnClickListener rlvListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The ad branch can only run when the last tile tap was not intercepted.
                // rlvListenerClick is set to 1 even if no interstitial is available, so the next
                // tap always reaches the else branch.
                if (new Random().nextBoolean() && rlvListenerClick == 0 && APP.getTrickAd() ) {
                    if (InterstitialAd.isAvailable()) {
                        // Set before the ad opens so the resulting onPause does not flush pending
                        // coins.
                        pausedByVideo = true;
                        Handler handler = new Handler();
                        // The interstitial is shown after a 1000 ms delay and a new one is fetched
                        // right after it is displayed.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);

                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", USER.getCountry())
                                .putCustomAttribute("Email", USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                .putCustomAttribute("Placement", "InterstitialAd")
                        );
                    }
                    rlvListenerClick = 1;
                } else {

                    // Resetting here makes the next tap eligible for interception again.
                    rlvListenerClick = 0;

                    // Looks up the tile's own result text and cover image by tag; both must be
                    // found for a draw to run.
                    TextView txt = (TextView) view.findViewWithTag("textView");
                    ImageView img = (ImageView) view.findViewWithTag("imageView");


                    // A visible try-again button means a result is still showing, so no new draw
                    // is made until the player resets the tile.
                    if (binding.btnTryAgain.getVisibility() == View.VISIBLE) {
                        Snackbar.make(binding.btnTryAgain, "click on try again to test your luck", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();

                        // This and the no-tries branch can also show an ad. Unlike the tile check
                        // above, it ignores rlvListenerClick and is gated only by a coin flip and
                        // the trick-ad flag.
                        if (new Random().nextBoolean() && APP.getTrickAd()) {
                            if (InterstitialAd.isAvailable()) {
                                pausedByVideo = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        InterstitialAd.display(getActivity());
                                        InterstitialAd.fetch();
                                    }
                                }, 1000);

                                Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                        .putCustomAttribute("Country", USER.getCountry())
                                        .putCustomAttribute("Email", USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                        .putCustomAttribute("Placement", "InterstitialAd")
                                );
                            }
                        }

                    } else if (USER.getTries() == 0) {
                        Snackbar.make(binding.btnTryAgain, "watch video to get more tries", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();

                        if (new Random().nextBoolean() && APP.getTrickAd()) {
                            if (InterstitialAd.isAvailable()) {
                                pausedByVideo = true;

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        InterstitialAd.display(getActivity());
                                        InterstitialAd.fetch();
                                    }
                                }, 1000);

                                Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                        .putCustomAttribute("Country", USER.getCountry())
                                        .putCustomAttribute("Email", USER.getEmail())
                                        .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                        .putCustomAttribute("Placement", "InterstitialAd")
                                );
                            }
                        }

                    } else if (txt != null && img != null) {

                        // Only the length of this resource array is used, as the bound for the
                        // random index into DAILY_BONUS.
                        String[] daily_bonus = getResources().getStringArray(R.array.daily_bonus);
                        // Prize table: two losing slots, one coin slot worth
                        // APP.getWatchVideoCoins() and one tries slot worth
                        // APP.getWatchVideoTries().
                        DailyBonusItem[] DAILY_BONUS = {
                                new DailyBonusItem(APP.getWatchVideoCoins() + " " + getString(R.string.currency), DailyBonusItem.BonusType.COIN, APP.getWatchVideoCoins()),
                                new DailyBonusItem("Sorry :(", DailyBonusItem.BonusType.NOTHING, 0),
                                new DailyBonusItem(APP.getWatchVideoTries() + " Tries", DailyBonusItem.BonusType.TRIES, APP.getWatchVideoTries()),
                                new DailyBonusItem("Sorry :(", DailyBonusItem.BonusType.NOTHING, 0),
                        };

                        // A winning draw is rolled a second time
                        DailyBonusItem winningValue = DAILY_BONUS[new Random().nextInt(daily_bonus.length)];
                        if (winningValue.getType() != DailyBonusItem.BonusType.NOTHING) {
                            winningValue = DAILY_BONUS[new Random().nextInt(daily_bonus.length)];
                        }

                        // Shows the prize text in place of the cover image and reveals the
                        // try-again button, which blocks further draws until pressed.
                        txt.setText(winningValue.getLabel());
                        txt.setVisibility(View.VISIBLE);
                        img.setVisibility(View.INVISIBLE);
                        binding.btnTryAgain.setVisibility(View.VISIBLE);

                        // Keeps a reference to the chosen table entry along with its tile views,
                        // so try-again can restore this exact tile.
                        selectedDailyItem = winningValue;
                        selectedDailyItem.setImg(img);
                        selectedDailyItem.setTxt(txt);


                        // Winning tries adds them without spending one. Coins and losses each cost
                        // one try through subTries.
                        if (selectedDailyItem.getType() == DailyBonusItem.BonusType.TRIES) {
                            USER.addTries(selectedDailyItem.getValue());


                            Answers.getInstance().logCustom(new CustomEvent("DailyBonus_WinTries")
                                    .putCustomAttribute("User won tries", "WinTries")
                                    .putCustomAttribute("Country", USER.getCountry())
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                    .putCustomAttribute("Tries", selectedDailyItem.getValue())
                            );

                        } else if (selectedDailyItem.getType() == DailyBonusItem.BonusType.COIN) {

                            Answers.getInstance().logCustom(new CustomEvent("DailyBonus_WinCoins")
                                    .putCustomAttribute("User won coins", "WinCoins")
                                    .putCustomAttribute("Country", USER.getCountry())
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                    .putCustomAttribute("Coins", selectedDailyItem.getValue())
                            );

                            // Animates the counter from the user's total plus pending coins to
                            // that sum plus the prize. For example, with 100 saved, 20 pending and
                            // a 5-coin win, it runs from 120 to 125, and DailyCoins becomes 25.
                            Utils.startCountAnimation(getActivity(), USER.getCoins() + DailyCoins.getCoins(), USER.getCoins() + DailyCoins.getCoins() + selectedDailyItem.getValue());
                            DailyCoins.addCoins(selectedDailyItem.getValue());
                            USER.subTries();
                        } else {
                            Answers.getInstance().logCustom(new CustomEvent("DailyBonus_Lose")
                                    .putCustomAttribute("User lost", "Lose")
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Country", USER.getCountry())
                            );
                            USER.subTries();
                        }
                    }

                    // Logs the tapped tile's tag; this runs for every non-intercepted tap,
                    // including blocked ones.
                    Log.i("RLV_CLICK >", view.getTag().toString());
                }

            }
        };

        // All four tiles share the same listener, and therefore the same alternation counter and
        // draw logic.
        binding.rlv1.setOnClickListener(rlvListener);
        binding.rlv2.setOnClickListener(rlvListener);
        binding.rlv3.setOnClickListener(rlvListener);
        binding.rlv4.setOnClickListener(rlvListener);

        binding.btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnView) {

                // Same alternation gate as the tiles, using btnTryAgainClick so the two counters
                // are independent.
                if (new Random().nextBoolean() && btnTryAgainClick == 0 && APP.getTrickAd() ) {
                    if (InterstitialAd.isAvailable()) {
                        pausedByVideo = true;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                InterstitialAd.display(getActivity());
                                InterstitialAd.fetch();
                            }
                        }, 1000);

                        Answers.getInstance().logCustom(new CustomEvent("TrickAd_ShowRewardedVideo_Success")
                                .putCustomAttribute("Country", USER.getCountry())
                                .putCustomAttribute("Email", USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                .putCustomAttribute("Placement", "InterstitialAd")
                        );
                    }
                    btnTryAgainClick = 1;
                } else {

                    btnTryAgainClick = 0;

                    // Flips the tile stored by the last draw back to its cover image and hides the
                    // button, which lets the next tile tap draw again.
                    if (selectedDailyItem != null) {
                        Answers.getInstance().logCustom(new CustomEvent("DailyBonus_TryAgain")
                                .putCustomAttribute("User clicked on TryAgain", "TryAgain")
                                .putCustomAttribute("Email", USER.getEmail())
                                .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                .putCustomAttribute("Country", USER.getCountry())
                        );
                        selectedDailyItem.getImg().setVisibility(View.VISIBLE);
                        selectedDailyItem.getTxt().setVisibility(View.INVISIBLE);
                        btnView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        binding.btnWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ad fallback order is incentivized, then plain video, then interstitial. The
                // interstitial branch displays the ad without fetching another.
                if (IncentivizedAd.isAvailable()) {
                    // Each ad path sets pausedByVideo first, so leaving for the ad does not commit
                    // DailyCoins in onPause.
                    pausedByVideo = true;

                    IncentivizedAd.display(getActivity());
                    IncentivizedAd.fetch();
                    Answers.getInstance().logCustom(new CustomEvent("DailBonus_ShowRewardedVideo_Success")
                                    .putCustomAttribute("Country", USER.getCountry())
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                    .putCustomAttribute("Placement", "IncentivizedAd")
                    );
                } else if (VideoAd.isAvailable()) {
                    pausedByVideo = true;

                    VideoAd.display(getActivity());
                    VideoAd.fetch();
                    Answers.getInstance().logCustom(new CustomEvent("DailBonus_ShowRewardedVideo_Success")
                                    .putCustomAttribute("Country", USER.getCountry())
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                    .putCustomAttribute("Placement", "VideoAd")
                    );
                } else if (InterstitialAd.isAvailable()) {
                    pausedByVideo = true;

                    InterstitialAd.display(getActivity());
                    Answers.getInstance().logCustom(new CustomEvent("DailBonus_ShowRewardedVideo_Success")
                                    .putCustomAttribute("Country", USER.getCountry())
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                                    .putCustomAttribute("Placement", "InterstitialAd")
                    );
                } else {
                    // When no ad type is ready, the player is told and an analytics event is
                    // logged; no state changes.
                    Snackbar.make(v, "No Video available try again", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    Answers.getInstance().logCustom(new CustomEvent("DailBonus_ShowRewardedVideo_NotAvailable")
                                    .putCustomAttribute("Country", USER.getCountry())
                                    .putCustomAttribute("Email", USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(getContext()))
                    );
                }
            }
        });


        // Binds the ad SDK callbacks to the shared listeners kept in Utils each time the view is
        // created.
        InterstitialAd.setOnStatusListener(Utils.DailyInter_listener);
        VideoAd.setOnStatusListener(Utils.DailyInter_listener);
        IncentivizedAd.setOnIncentiveResultListener(Utils.DailyRewarded_listener);


	    return view;
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interaction interface, otherwise attaching fails
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {

        super.onPause();

        // A pause caused by an ad leaves the pending coins in DailyCoins, and the flag keeps its
        // value.
        if (!pausedByVideo) {

            // Moves pending coins into the user, then saves with priority equal to minus the coin
            // total. An ascending priority order, as used by the leaderboard query, therefore
            // lists the richest users first.
            USER.addCoins(DailyCoins.getCoins());
            USER_REF.setValue(USER, -1 * USER.getCoins());
            // The per-user scores entry is written with the same negated priority.
            UserManager.getScoresRef(USER.getUid()).setValue(USER.getCoins(), -1 * USER.getCoins());

            // Check if user has referrer
            if (REFERRER != null) {

                // The referrer earns a percentage of the pending coins, rounded by Utils.round.
                // For example, 40 pending coins at 10 percent gives 4.0, so 4 coins.
                REFERRER.addCoins(round((DailyCoins.getCoins() * APP.getRefsPercent()) / 100.0));
                REFERRER_REF.setValue(REFERRER, -1 * REFERRER.getCoins());
                UserManager.getScoresRef(REFERRER.getUid()).setValue(REFERRER.getCoins(), -1 * REFERRER.getCoins());
            }

            // Clearing the counter after both writes stops the same coins from being credited
            // again on the next pause.
            DailyCoins.setCoins(0);

            Log.i("onPause", " pasued By Video ");
            pausedByVideo = false;
        }

        Log.i("onPause", "new " + USER.toString() + " : " + DailyCoins.getCoins());

    }

    @Override
    public void onResume() {

        super.onResume();


    }



    /**
     * Callback contract the host activity must implement; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
