/*
 * A bindable user record holding profile fields, a PayPal address, lists of referrals and promo
 * codes, and the coin and try counters. Only the paypalEmail, coins and tries setters send change
 * notifications, through their BR ids, so only views bound to those fields refresh on change.
 * addCoins, addTries and subTries all go through those setters, so every counter change notifies.
 * refs and promoCode are comma-separated strings grown by the add methods.
 */
package com.britevia.coinstomoney.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.britevia.coinstomoney.BR;

public class User extends BaseObservable {

    private String uid;
    private String name;
    private String email;
    private String paypalEmail;
    private String picture;
    private String link;
    private String gender;
    private String provider;
    private String inviteCode;
    private String referrer;
    /**
     * A comma-separated list of uids; LeaderboardAdapter splits it on commas to show the referral
     * count.
     */
    private String refs;
    private String promoCode;
    private String country;
    /**
     * coins and tries are boxed and null until set; the add and sub methods unbox them and throw
     * NullPointerException while they are null.
     */
    private Integer coins;
    private Integer tries;
    private Boolean accountEnabled;

    public User() {
    }

    /**
     * Only coins is set here, so tries stays null until setTries is called.
     */
    public User(int coins) {
        this.coins = coins;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Bindable
    public String getPaypalEmail() {
        return paypalEmail;
    }

    public void setPaypalEmail(String paypalEmail) {
        this.paypalEmail = paypalEmail;
        // Sends BR.paypalEmail so that views bound to the address refresh.
        notifyPropertyChanged(BR.paypalEmail);
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getRefs() {
        return refs;
    }

    public void setRefs(String refs) {
        this.refs = refs;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Bindable
    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
        notifyPropertyChanged(BR.coins);
    }

    @Bindable
    public Integer getTries() {
        return tries;
    }

    public void setTries(Integer tries) {
        this.tries = tries;
        notifyPropertyChanged(BR.tries);
    }

    public Boolean getAccountEnabled() {
        return accountEnabled;
    }

    public void setAccountEnabled(Boolean accountEnabled) {
        this.accountEnabled = accountEnabled;
    }

    /**
     * Goes through setCoins so the change is announced: coins 40 followed by addCoins(10) gives 50
     * and notifies BR.coins. An int sum past Integer.MAX_VALUE wraps around to a negative value.
     */
    public void addCoins(int coins) {
        setCoins(this.coins + coins);
    }

    /**
     * Like addCoins, this notifies BR.tries; tries 2 followed by addTries(3) gives 5.
     */
    public void addTries(int tries) {
        setTries(this.tries + tries);
    }

    /**
     * Lowers tries by one through setTries, so 3 becomes 2 and bound views refresh.
     */
    public void subTries() {
        setTries(tries - 1);
    }

    /**
     * A null refs becomes the uid alone; otherwise the uid is appended after a comma, so "a"
     * becomes "a,b". Duplicates are not checked, and no notification is sent.
     */
    public void addRefs(String uid) {
        refs = refs == null ? uid : refs + "," + uid;
    }

    /**
     * Builds the list the same way as addRefs: a null field becomes the code, and otherwise the
     * code is appended after a comma.
     */
    public void addPromoCode(String code) {
        promoCode = promoCode == null ? code : promoCode + "," + code;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", name=" + name + ", email=" + email + ", coins=" + coins + ", tries=" + tries
                + ", referrer=" + referrer + ", refs=" + refs + "}";
    }
}
