/*
 * Integer ids for the bindable properties, which a model passes to notifyPropertyChanged so that
 * bound views refresh only that property; User passes paypalEmail, coins and tries.
 */
package com.britevia.coinstomoney;

public class BR {
    /**
     * Id 0 means every bindable property of the object at once, so a listener that receives it
     * should refresh all of that object's bindings.
     */
    public static final int _all = 0;
    public static final int adsMode = 1;
    public static final int app = 2;
    public static final int checkInCoins = 3;
    public static final int coins = 4;
    public static final int dailyitem = 5;
    public static final int extras = 6;
    public static final int inviteCoins = 7;
    public static final int paypalEmail = 8;
    public static final int prize = 9;
    public static final int refsPercent = 10;
    public static final int showNavAds = 11;
    public static final int surveyCoins = 12;
    public static final int trickAd = 13;
    public static final int tries = 14;
    public static final int user = 15;
    public static final int version = 16;
    public static final int videoCoins = 17;
    public static final int watchVideoCoins = 18;
    public static final int watchVideoTries = 19;
    public static final int weekEndDate = 20;
    public static final int weekNumber = 21;
}
