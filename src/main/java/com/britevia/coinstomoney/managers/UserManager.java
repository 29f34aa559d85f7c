/*
 * Static helpers for user accounts and app actions. They build User objects from sign-in data,
 * create Firebase references under a base URL taken from a string resource, open store, social
 * page and email intents, and work out the time left until the week ends. init must run before any
 * ref builder is called, because those builders read the stored context to get the base URL. The
 * intent helpers take their own context and do not use the stored one.
 */
package com.britevia.coinstomoney.managers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.models.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserManager {

    /**
     * Set only by init; used by every get*Ref method to read the base Firebase URL.
     */
    private static Context context;

    private static final String TAG = "UserManager";

    public static void init(Context mcontext) {
        context = mcontext;
    }


    public static User buildUserFromFirebase(String uid, GoogleSignInAccount acct) {

        // The invite code is the part of the uid before the first hyphen, in upper case. For
        // example, "ab12-cd34" gives "AB12", and a uid with no hyphen gives the whole uid in upper
        // case.
        String inviteCode = uid.split("-")[0].toUpperCase();

        User newUser = new User();
        newUser.setUid(uid);
        newUser.setInviteCode(inviteCode);
        newUser.setProvider("google");
        newUser.setName(acct.getDisplayName());
        // Every account built here starts with the same fixed picture URL, not a picture from the
        // Google account.
        newUser.setPicture("https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg?sz=250");
        newUser.setEmail(acct.getEmail());
        // The PayPal email starts out equal to the sign-in email, and the user can change it
        // later.
        newUser.setPaypalEmail(acct.getEmail());
        // New Google sign-ins start with 100 coins and 5 tries, with the account enabled.
        newUser.setCoins(100);
        newUser.setTries(5);
        newUser.setAccountEnabled(true);

        return newUser;
    }

    public static User buildUserFromGoogle(AuthData authData) {
        Map<String, Object> googleIdentityData = authData.getProviderData();
        // The profile fields are read from the "cachedUserProfile" map inside the provider data.
        // If that entry is missing, data is null and the first getStringValue call throws.
        Map<String, Object> data = (Map<String, Object>) googleIdentityData.get("cachedUserProfile");
        User newUser = new User();
        newUser.setUid(authData.getUid());
        newUser.setProvider(authData.getProvider());
        newUser.setName(getStringValue(data, "name"));
        newUser.setPicture(getStringValue(data, "picture"));
        newUser.setEmail(getStringValue(data, "email"));
        newUser.setLink(getStringValue(data, "link"));
        newUser.setGender(getUserGender(getStringValue(data, "gender")));
        // Unlike buildUserFromFirebase, this path starts at 0 coins and stores the text "null" as
        // the referrer, not a null value.
        newUser.setCoins(0);
        newUser.setReferrer("null");
        newUser.setPaypalEmail(newUser.getEmail());
        return newUser;
    }

    @Nullable
    private static String getUserGender(String gender) {
        // An empty gender string is stored as null, so "no gender" has only one form.
        if (gender == null || gender.isEmpty()) {
            return null;
        }
        return gender;
    }

    @Nullable
    private static String getStringValue(Map<String, Object> data, String key) {
        // Turns any non-null value into a string with toString; a missing key gives null.
        Object object = data.get(key);
        if (object != null) {
            return object.toString();
        }
        return null;
    }


    public static Firebase getAppRef() {
        // Each ref builder creates a new Firebase reference from the base URL resource plus a path
        // segment, so callers get a new object on every call. Overloads that take an argument add
        // it directly after the slash.
        return new Firebase(context.getString(R.string.FireBaseRef) + "app/");
    }

    public static Firebase getPromoRef() {
        return new Firebase(context.getString(R.string.FireBaseRef) + "promos/");
    }

    public static Firebase getPromoRef(String promo) {
        return new Firebase(context.getString(R.string.FireBaseRef) + "promos/" + promo);
    }

    public static Firebase getScoresRef() {
        return new Firebase(context.getString(R.string.FireBaseRef) + "scores/");
    }

    public static Firebase getScoresRef(String user) {
        return new Firebase(context.getString(R.string.FireBaseRef) + "scores/" + user);
    }

    public static Firebase getUsersRef() {
        return new Firebase(context.getString(R.string.FireBaseRef) + "users/");
    }

    public static Firebase getUsersRef(String user) {
        return new Firebase(context.getString(R.string.FireBaseRef) + "users/" + user);
    }

    public static Firebase getWinnersRef() {
        return new Firebase(context.getString(R.string.FireBaseRef) + "winners/");
    }

    public static Firebase getWinnersRef(String date) {
        return new Firebase(context.getString(R.string.FireBaseRef) + "winners/" + date);
    }

    public static Firebase getExtrasRef() {
        return new Firebase(context.getString(R.string.FireBaseRef) + "extras/");
    }

    public static void rateIntent(Context context) {

        // Opens the store app on this package's page first.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market scheme, the same page is opened as a web URL instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void startFacebookPageURL(Context context) {
        String FACEBOOK_URL = "https://www.facebook.com/ExamplePage";
        String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";

        PackageManager packageManager = context.getPackageManager();
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = "";
        try {
            // Throws NameNotFoundException when the app package is not installed, which leads to
            // the plain web URL below.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                facebookUrl = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                facebookUrl = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            facebookUrl = FACEBOOK_URL; //normal web url
        }
        // If the chosen URI has no handler, startActivity throws here, because this call is not
        // wrapped in a try.
        facebookIntent.setData(Uri.parse(facebookUrl));
        context.startActivity(facebookIntent);
    }

    public static void redeemMoney(Context context) {
        String email = "support@rewards.example";
        String subject = "I want to redeem my coins";
        String body = "Type here how much do you want to redeem from your coins";

        // ACTION_SENDTO with a mailto URI lists only email apps. The address, subject and body are
        // URI-encoded so that spaces and symbols survive in the query string.
        Intent sendTo = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + Uri.encode(email) +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(body);
        Uri uri = Uri.parse(uriText);
        sendTo.setData(uri);
        // Checks for a handler first, because starting an intent that no app can handle would
        // throw.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(sendTo, 0);
        if (!activities.isEmpty()) {
            context.startActivity(sendTo);
        } else {
            // The fallback sends the same fields as extras through a chooser, which can also list
            // apps that are not email clients.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(send, "Contact Us"));

        }
    }

    public static void createEmailIntent(Context context) {
        String email = "support@rewards.example";
        String subject = "Coins To Money Contact Us";
        String body = "Type here your message";

        // Same flow as redeemMoney, with a contact subject and body instead of a redeem request.
        Intent sendTo = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + Uri.encode(email) +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(body);
        Uri uri = Uri.parse(uriText);
        sendTo.setData(uri);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(sendTo, 0);
        if (!activities.isEmpty()) {
            context.startActivity(sendTo);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(send, "Contact Us"));

        }
    }

    /**
     * Returns four values for the time from now until the week end date: whole days, hours,
     * minutes and seconds. Each value is the full difference in its own unit, not the remainder
     * after the larger unit. For example, 1.5 days left gives {1, 36, 2160, 129600}.
     */
    public static int[] getDays() throws ParseException {

        final long MILLIS_PER_SECOND = 1000L;
        final long MILLIS_PER_MINUTE = 60L * MILLIS_PER_SECOND;
        final long MILLIS_PER_HOUR = 60L * MILLIS_PER_MINUTE;
        final long MILLIS_PER_DAY = 24L * MILLIS_PER_HOUR;

        int[] ret = new int[4];
        // The end date is parsed as dd-MM-yyyy at midnight in the default time zone; text that
        // does not parse throws ParseException to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);


        long end = dateFormat.parse(Utils.APP.getWeekEndDate()).getTime();
        long begin = new Date().getTime();


        // Long division truncates toward zero, so 23 hours left gives 0 days. Once the end date
        // has passed, all four values are zero or negative.
        long diffDays = (end - begin) / MILLIS_PER_DAY;
        long diffHours = (end - begin) / MILLIS_PER_HOUR;
        long diffMinutes = (end - begin) / MILLIS_PER_MINUTE;
        long diffSeconds = (end - begin) / MILLIS_PER_SECOND;

        ret[0] = (int) diffDays;
        ret[1] = (int) diffHours;
        ret[2] = (int) diffMinutes;
        ret[3] = (int) diffSeconds;


        return ret;
    }

}
