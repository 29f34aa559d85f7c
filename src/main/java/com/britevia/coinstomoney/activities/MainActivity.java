/*
 * Hosts the signed-in user's main screen: it requires a user id in the launching intent, loads the
 * app configuration from Firebase, then the user record, and binds both to the layout, the drawer
 * header and the first content fragment. Data read here is shared through static fields on Utils
 * (APP, USER, EXTRAS, REFERRER and their references), which fragments and helpers read later.
 * Listeners on the user and referrer records stay attached until onDestroy and keep Utils.USER's
 * tries, coins and Paypal email current. Drawer and menu choices swap fragments in flContent and
 * may show a randomly chosen ad. Pollfish callbacks pay survey coins once a completed survey's
 * panel is closed.
 */
package com.britevia.coinstomoney.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.appevents.AppEventsLogger;
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.ActivityMainBinding;
import com.britevia.coinstomoney.fragments.DailyBonusFragment;
import com.britevia.coinstomoney.fragments.HomeFragment;
import com.britevia.coinstomoney.fragments.HowToFragment;
import com.britevia.coinstomoney.fragments.LeaderboardFragment;
import com.britevia.coinstomoney.fragments.PrizesFragment;
import com.britevia.coinstomoney.fragments.ProfileFragment;
import com.britevia.coinstomoney.fragments.ReferralsFragment;
import com.britevia.coinstomoney.managers.UserManager;
import com.britevia.coinstomoney.models.App;
import com.britevia.coinstomoney.models.BindTest;
import com.britevia.coinstomoney.models.Extras;
import com.britevia.coinstomoney.models.User;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;
import com.squareup.picasso.Picasso;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.Random;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        LeaderboardFragment.OnListFragmentInteractionListener,
        ReferralsFragment.OnListFragmentInteractionListener,
        DailyBonusFragment.OnFragmentInteractionListener,
        PollfishSurveyCompletedListener,
        PollfishOpenedListener,
        PollfishClosedListener,
        PollfishSurveyReceivedListener,
        PollfishSurveyNotAvailableListener,
        PollfishUserNotEligibleListener,
        HeyzapAds.OnStatusListener {

    public String TAG = "MAKEMoney_MAIN";
    /**
     * Set after the first successful user read so the home fragment is committed only once, even
     * if the user read callback runs again.
     */
    private Boolean enteredonDataChanged = false;
    /**
     * Set by onPollfishSurveyCompleted and cleared in onPollfishClosed; coins are paid only when
     * the panel closes while this is true.
     */
    Boolean pollfishSurveyCompleted = false;
    Boolean firstTimeActivityStart = true;
    /*binding*/
    ActivityMainBinding binding;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    private Context context;
    private Activity activity;
    private String uid;
    private BannerAdView bannerAdViewTop;
    private BannerAdView bannerAdViewBottom;
    /**
     * The three listener handles are kept so onDestroy can detach exactly the listeners registered
     * by this activity.
     */
    private ChildEventListener userListener;
    private ChildEventListener referrerChildListener;
    private ValueEventListener referrerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*Data Binding*/
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Zero-valued models give the layout's binding expressions objects to read before Firebase
        // returns real data; Utils.DailyCoins is shared so other code can update the same bound
        // instance.
        binding.setUser(new User(0));
        Utils.DailyCoins = new BindTest(0);
        binding.setDailyitem(Utils.DailyCoins);
        binding.setExtras(new Extras(0));
        // ButterKnife.bind must run after setContentView, because it looks up the toolbar, fab and
        // drawer views in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        activity = this;
        setSupportActionBar(toolbar);
        fab.setVisibility(View.GONE);

        // The toggle links the toolbar's hamburger button to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        /*set the default fragment*/
        Fragment fragment = new HomeFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The title is taken from the first navigation item so the toolbar matches the default
        // home fragment.
        setTitle(navigationView.getMenu().getItem(0).getTitle());

        /*Firebase*/
        Utils.init(this);
        UserManager.init(context);
        Firebase.setAndroidContext(context);

        Intent intent = getIntent();
        // Without a user id the activity cannot build the user reference, so the flow is sent back
        // to SplashActivity and this activity is finished.
        if (intent != null) {
            uid = intent.getStringExtra(Utils.EXTRA_UID);
            if (uid == null) {
                Utils.startActivity(context, SplashActivity.class);
                finish();
            }
        } else {
            Utils.startActivity(context, SplashActivity.class);
            finish();
        }

        // Ad listeners are registered right after the SDK starts and ads are prefetched, so later
        // display calls in onNavigationItemSelected have content ready.
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
        IncentivizedAd.fetch();
        VideoAd.fetch();
        InterstitialAd.setOnStatusListener(Utils.Inter_listener);
        VideoAd.setOnStatusListener(Utils.Inter_listener);
        IncentivizedAd.setOnIncentiveResultListener(Utils.Rewarded_listener);

        // The top banner is created in code and placed in its wrapper; onDestroy destroys it.
        bannerAdViewTop = new BannerAdView(this);
        FrameLayout bannerWrapperTop = (FrameLayout) findViewById(R.id.banner_wrapper_top);
        bannerWrapperTop.addView(bannerAdViewTop);
        bannerAdViewTop.load();

        Utils.APP_REF = UserManager.getAppRef();
        // The app configuration is read once; the user read is nested inside it, so Utils.APP is
        // set before any code that reads its version, ad flags or survey coins runs.
        Utils.APP_REF.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Utils.APP = dataSnapshot.getValue(App.class);
                Log.d("Utils.APP", dataSnapshot.toString());

                // Any difference between the installed version string and the stored one opens the
                // update prompt, not only a newer stored version; for example installed "1.3"
                // against stored "1.2" still shows it.
                if (!Utils.getVersion(context).equals(Utils.APP.getVersion())) {
                    new MaterialDialog.Builder(context)
                            .title("New Version")
                            .titleColor(getResources().getColor(R.color.colorPrimary))
                            .titleGravity(GravityEnum.CENTER)
                            .contentGravity(GravityEnum.CENTER)
                            .content("New Version With new Features is Available")
                            .positiveText("Update")
                            .negativeText("Later")
                            .btnStackedGravity(GravityEnum.CENTER)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    UserManager.rateIntent(context);
                                }
                            }).show();

                }
                // Utils.USER_REF is assigned later in onCreate; this inner read only runs when the
                // outer Firebase callback fires, after onCreate has returned and the reference is
                // set.
                Utils.USER_REF.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // When the user record exists it becomes Utils.USER, is bound to the
                        // layout, and fills the drawer header with picture, name and email.
                        if (snapshot.exists()) {

                            Utils.USER = snapshot.getValue(User.class);
                            /*Data Binding*/
                            binding.setUser(Utils.USER);

                            Answers.getInstance().logContentView(new ContentViewEvent()
                                    .putContentName("MainActivity")
                                    .putContentType("Launch")
                                    .putCustomAttribute("Email", Utils.USER.getEmail())
                                    .putCustomAttribute("Version", Utils.getVersion(context)));
                            View headerLayout = navigationView.getHeaderView(0);
                            ImageView nav_picture = ButterKnife.findById(headerLayout, R.id.nav_picture);
                            // The profile picture is resized to 250 by 250, center-cropped and
                            // rounded with radius 15 and margin 15, with a blank portrait shown
                            // until it loads.
                            Picasso.with(context)
                                    .load(Utils.USER.getPicture())
                                    .resize(250, 250)
                                    .centerCrop()
                                    .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                                    .transform(new RoundedCornersTransformation(15, 15))
                                    .into(nav_picture);
                            TextView nav_name = ButterKnife.findById(headerLayout, R.id.nav_name);
                            nav_name.setText(Utils.USER.getName());
                            TextView nav_email = ButterKnife.findById(headerLayout, R.id.nav_email);
                            nav_email.setText(Utils.USER.getEmail());

                            if (!enteredonDataChanged) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // commitAllowingStateLoss is used because this callback can arrive
                                // after the activity has saved its state, where a plain commit
                                // would throw.
                                transaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
                                enteredonDataChanged = true;
                            }
                            Log.d(TAG, Utils.USER.toString());
                            // Only users with a referrer id get a live listener on the referrer's
                            // record; its handle is kept for removal in onDestroy.
                            if (Utils.USER.getReferrer() != null) {
                                referrerListener = UserManager.getUsersRef(Utils.USER.getReferrer())
                                        .addValueEventListener(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                Log.i("Referrals snapshot", dataSnapshot.toString());

                                                // On each referrer update the previous child
                                                // listener is removed before a new one is attached,
                                                // so at most one child listener is active on
                                                // Utils.REFERRER_REF at a time.
                                                Utils.REFERRER = dataSnapshot.getValue(User.class);
                                                if (referrerChildListener != null)
                                                    Utils.REFERRER_REF.removeEventListener(referrerChildListener);
                                                // The child reference is rebuilt from the uid inside
                                                // the loaded referrer record rather than from the
                                                // stored referrer id.
                                                Utils.REFERRER_REF = UserManager.getUsersRef(Utils.REFERRER.getUid());
                                                referrerChildListener = Utils.REFERRER_REF.addChildEventListener(new ChildEventListener() {
                                                    @Override
                                                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                                                        Log.i("Referrer onChildAdded", dataSnapshot.toString());

                                                    }

                                                    @Override
                                                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                                                        Log.i("Referrer onChildChanged", dataSnapshot.toString());

                                                    }

                                                    @Override
                                                    public void onChildRemoved(DataSnapshot dataSnapshot) {
                                                        Log.i("Referrer onChildRemoved", dataSnapshot.toString());

                                                    }

                                                    @Override
                                                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                                                        Log.i("Referrer onChildMoved", dataSnapshot.toString());

                                                    }

                                                    @Override
                                                    public void onCancelled(FirebaseError firebaseError) {
                                                        Log.i("Referrer onCancelled", firebaseError.toString());

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onCancelled(FirebaseError firebaseError) {

                                            }
                                        });
                            }
                            // Extras are loaded once after the user, and the bound Extras object
                            // is replaced so the layout shows the stored values instead of the
                            // zero placeholder.
                            Utils.EXTRAS_REF.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    Utils.EXTRAS = dataSnapshot.getValue(Extras.class);
                                    binding.setExtras(Utils.EXTRAS);
                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError) {

                                }
                            });


                            Utils.USER_REF.removeEventListener(this);
                        } else {

                            // A missing user record leads to MainActivity being started again.
                            Utils.startActivity(context, MainActivity.class);

                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                        // Read failures are printed and shown in a long Snackbar; no retry is
                        // made.
                        System.out.println("The read failed: " + firebaseError.getMessage());
                        Snackbar.make(binding.getRoot(), "The read failed: " + firebaseError.getMessage(), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                });


            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Snackbar.make(binding.getRoot(), "The read failed: " + firebaseError.getMessage(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Both references are stored on Utils before the listeners below and the nested callbacks
        // use them.
        Utils.EXTRAS_REF = UserManager.getExtrasRef();
        Utils.USER_REF = UserManager.getUsersRef(uid);

        // This listener mirrors server changes of three user fields into Utils.USER; other keys,
        // and removals or moves, are ignored.
        userListener = Utils.USER_REF.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Log.d("child Added", dataSnapshot.getKey() + " : " + dataSnapshot.getValue());

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // Keys match without regard to case. Values are turned into text first so both
                // Long and String values parse; a stored 150L becomes "150" and then 150. A
                // non-numeric value makes Integer.valueOf throw.
                if (dataSnapshot.getKey().equalsIgnoreCase("tries")) {
                    Utils.USER.setTries(Integer.valueOf("" + dataSnapshot.getValue()));
                }
                if (dataSnapshot.getKey().equalsIgnoreCase("coins")) {
                    Utils.USER.setCoins(Integer.valueOf("" + dataSnapshot.getValue()));
                }
                if (dataSnapshot.getKey().equalsIgnoreCase("paypalEmail")) {
                    Utils.USER.setPaypalEmail(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        // The rating prompt shows from install day zero once the app has been launched three
        // times, and is offered again two days after "Later"; the button index clicked is only
        // logged.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Deactivating in onPause and activating in onResume lets the Facebook event logger
        // measure time spent in the app.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown releases the banner and detaches the user, referrer and referrer child
        // listeners so Firebase stops calling into a destroyed activity.
        bannerAdViewTop.destroy();
        UserManager.getUsersRef(uid).removeEventListener(userListener);
        if (referrerListener != null)
            UserManager.getUsersRef(Utils.USER.getReferrer()).removeEventListener(referrerListener);
        if (referrerChildListener != null)
            Utils.REFERRER_REF.removeEventListener(referrerChildListener);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does it ask
        // before finishing the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }


    new MaterialDialog.Builder(context)
            .title("Quitting Application !")
            .titleColor(getResources().getColor(R.color.colorPrimary))
            .titleGravity(GravityEnum.CENTER)
            .contentGravity(GravityEnum.CENTER)
            .content("Are you sure you wanna quitte the app")
            .positiveText("Yes")
            .negativeText("No")
            .btnStackedGravity(GravityEnum.CENTER)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    MainActivity.this.finish();
                }
            }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The profile action swaps in ProfileFragment directly, without the user JSON bundle or
        // the animations used by the drawer path, and marks the second drawer item; this relies on
        // the profile entry being at index 1 of the navigation menu.
        if (id == R.id.action_profile) {
            Fragment fragment = new ProfileFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().getItem(1).setChecked(true);
            setTitle(navigationView.getMenu().getItem(1).getTitle());
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("ProfileFragment")
                    .putContentType("LaunchFromMenu")
                    .putCustomAttribute("Email", Utils.USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));
            return true;
        } else if (id == R.id.action_fb_page) {
            UserManager.startFacebookPageURL(context);
        } else if (id == R.id.action_rate_us) {
            UserManager.rateIntent(context);
        } else if (id == R.id.action_contact_us) {
            UserManager.createEmailIntent(context);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Fragment fragment = null;
        String fragmentName = "";
        Boolean fbPage = false;
        // Each drawer id selects a fragment class and an analytics name; logout returns early,
        // while the page, rate and contact items set fbPage so no fragment is swapped.
        Class fragmentClass = null;

        if (id == R.id.nav_home) {
            fragmentClass = HomeFragment.class;
            fragmentName = "HomeFragment";
        } else if (id == R.id.nav_profile) {
            fragmentClass = ProfileFragment.class;
            fragmentName = "ProfileFragment";
        } else if (id == R.id.nav_referrals) {
            fragmentClass = ReferralsFragment.class;
            fragmentName = "ReferralsFragment";
        } else if (id == R.id.nav_dailybonus) {
            fragmentClass = DailyBonusFragment.class;
            fragmentName = "DailyBonusFragment";
        } else if (id == R.id.nav_prizes) {
            fragmentClass = PrizesFragment.class;
            fragmentName = "PrizesFragment";
        } else if (id == R.id.nav_help) {
            fragmentClass = HowToFragment.class;
            fragmentName = "HowToFragment";
        } else if (id == R.id.nav_logout) {
            fragmentName = "Logout";
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(fragmentName)
                    .putContentType("Launch")
                    .putCustomAttribute("Email", Utils.USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));
            // Logout passes the LOGOUT extra to SplashActivity and finishes this activity, and
            // skips the ad step below.
            Utils.startActivity(context, SplashActivity.class, Utils.LOGOUT, Utils.LOGOUT);
            finish();
            return true;
        } else if (id == R.id.nav_fb_page) {
            UserManager.startFacebookPageURL(context);
            fbPage = true;
        } else if (id == R.id.nav_rate_us) {
            UserManager.rateIntent(context);
            fbPage = true;
        } else if (id == R.id.nav_contact_us) {
            UserManager.createEmailIntent(context);
            fbPage = true;
        }
        if (fragmentClass != null) {

            try {
                // Fragments are built by reflection from their no-argument constructors; if
                // construction fails the trace is printed and fragment stays null.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!fbPage) {
            // The current user is serialised to JSON under the "USER" argument, so each new
            // fragment receives its own snapshot of Utils.USER at the moment of navigation.
            Gson gS = new Gson();
            String jsUser = gS.toJson(Utils.USER);
            Bundle bundle = new Bundle();
            bundle.putString("USER", jsUser);

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment != null) {
                fragment.setArguments(bundle);
            }
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(fragmentName)
                    .putContentType("Launch")
                    .putCustomAttribute("Email", Utils.USER.getEmail())
                    .putCustomAttribute("Version", Utils.getVersion(context)));
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Enter and exit animations slide the old fragment out and the new one in; the last
            // two apply when the back stack is popped.
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
            transaction.replace(R.id.flContent, fragment);
            transaction.commit();

            // Set action bar title
            setTitle(item.getTitle());

            // Close the navigation drawer
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }

        // An ad is considered after every handled selection except logout, including the
        // external-link items. ShowNavAds must be on, and then either a coin flip succeeds or
        // AdsMode forces it.
        Boolean showAd = new Random().nextBoolean();
        if (Utils.APP.getShowNavAds() && (showAd || Utils.APP.getAdsMode())) {
            // nextInt(4) returns 0 to 3; 1 and the default case 0 both show an interstitial, so
            // interstitials get half of the picks and video and incentivized ads a quarter each.
            // Each display is followed by a fetch so the next ad of that type is ready.
            Integer whichAd = new Random().nextInt(4);
            switch (whichAd) {
                case 1:
                    InterstitialAd.display(this);
                    InterstitialAd.fetch();
                    Answers.getInstance().logCustom(new CustomEvent("NavAds_ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "InterstitialAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                    break;
                case 2:
                    VideoAd.display(this);
                    VideoAd.fetch();
                    Answers.getInstance().logCustom(new CustomEvent("NavAds_ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "VideoAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                    break;
                case 3:
                    IncentivizedAd.display(this);
                    IncentivizedAd.fetch();
                    Answers.getInstance().logCustom(new CustomEvent("NavAds_ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "IncentivizedAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                    break;
                default:
                    InterstitialAd.display(this);
                    InterstitialAd.fetch();
                    Answers.getInstance().logCustom(new CustomEvent("NavAds_ShowRewardedVideo_Success")
                            .putCustomAttribute("Country", Utils.USER.getCountry())
                            .putCustomAttribute("Placement", "InterstitialAd")
                            .putCustomAttribute("Email", Utils.USER.getEmail())
                            .putCustomAttribute("Version", Utils.getVersion(context)));
                    break;
            }
        }
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public void rlvClick(View view) {

    }

    public void tryAgainClick(View view) {

    }

    /**
     * Reads the Paypal field from the current fragment layout, saves the whole user object, and
     * reports the change in a Snackbar and to analytics.
     */
    public void updatePaypal(View view) {
        Utils.USER.setPaypalEmail(((EditText) findViewById(R.id.etPrPaypalValue)).getText().toString());
        // The record's priority is set to minus the coin count, so ordering by ascending priority
        // lists users with more coins first; for example 500 coins gives priority -500, which
        // sorts before -200.
        Utils.USER_REF.setValue(Utils.USER, Utils.USER.getCoins() * -1);
        Snackbar.make(view, "Paypal Email was changed", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        Answers.getInstance().logCustom(new CustomEvent("UpdatePaypal")
                .putCustomAttribute("Update Paypal Account", "UpdatePaypal").putCustomAttribute("Country", Utils.USER.getCountry())
                .putCustomAttribute("Email", Utils.USER.getEmail())
                .putCustomAttribute("Version", Utils.getVersion(context)));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onListFragmentInteraction(User item) {

    }

    @Override
    public void onPollfishClosed() {
        Log.d("Pollfish", "onPollfishClosed()");
        // Coins are paid only when the panel closes after a completed survey, and the flag is
        // reset right after so one survey pays once.
        if (pollfishSurveyCompleted) {
            Utils.addCoins(this, Utils.APP.getSurveyCoins());
            Snackbar.make(binding.getRoot(), "Survey Completed you earned : " + Utils.APP.getSurveyCoins(), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            pollfishSurveyCompleted = false;
            // Pollfish is set up again in release mode with the indicator at the top right and
            // then hidden, so the next survey is not shown until the user chooses it.
            PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                    .build();
            paramsBuilder.releaseMode(true);
            paramsBuilder.indicatorPosition(Position.TOP_RIGHT);
            PollFish.initWith(activity, paramsBuilder);
            PollFish.hide();
        }
    }

    @Override
    public void onPollfishOpened() {
        Log.d("Pollfish", "onPollfishOpened()");
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d("Pollfish", "onPollfishSurveyNotAvailable()");
        // Both "not available" and "not eligible" show the same message to the user.
        Snackbar.make(binding.getRoot(), "No Survey is Available for you Right now", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    @Override
    public void onUserNotEligible() {
        Log.d("Pollfish", "onUserNotEligible()");
        Snackbar.make(binding.getRoot(), "No Survey is Available for you Right now", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();

    }

    @Override
    public void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice) {
        Log.d("Pollfish", "onPollfishSurveyReceived(" + playfulSurvey + " , " + surveyPrice + ")");
        // The Snackbar's Launch action opens the Pollfish panel on demand, since the panel is kept
        // hidden after setup in onPollfishClosed.
        Snackbar.make(binding.getRoot(), "a new Survey is Available for you", Snackbar.LENGTH_LONG)
                .setAction("Action", null).setAction("Launch", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PollFish.show();
            }
        }).show();
    }

    @Override
    public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
        Log.d("Pollfish", "onPollfishSurveyCompleted(" + playfulSurvey + " , " + surveyPrice + ")");
        // Only records completion; the reward waits for onPollfishClosed so it is not given while
        // the survey panel is still open.
        pollfishSurveyCompleted = true;
    }

    @Override
    public void onShow(String s) {

    }

    @Override
    public void onClick(String s) {

    }

    @Override
    public void onHide(String s) {
        // Of the Heyzap status callbacks, only a hidden ad is logged, with the tag string passed
        // in by the SDK.
        Log.d("HEYZAP_LOG", s);
    }

    @Override
    public void onFailedToShow(String s) {

    }

    @Override
    public void onAvailable(String s) {

    }

    @Override
    public void onFailedToFetch(String s) {

    }

    @Override
    public void onAudioStarted() {

    }

    @Override
    public void onAudioFinished() {

    }
}
