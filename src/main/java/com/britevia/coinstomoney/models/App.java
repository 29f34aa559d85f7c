/*
 * A bindable holder for app-wide settings: the version, the current week's end date and number,
 * the coin and try rewards for various actions, a referral percentage and three ad flags. Each
 * getter is marked @Bindable and so has an id in BR. The setters only store the value and send no
 * change notification, unlike User's setters for coins, tries and paypalEmail, so bound views show
 * a new value only when their binding is evaluated again. toString leaves out the three flags.
 */
package com.britevia.coinstomoney.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class App extends BaseObservable {

    private String version;
    private String weekEndDate;
    /**
     * The Integer fields are null until set, so code that unboxes one into an int before it is
     * loaded throws NullPointerException.
     */
    private Integer weekNumber;
    private Integer checkInCoins;
    private Integer inviteCoins;
    private Integer surveyCoins;
    private Integer videoCoins;
    private Integer watchVideoCoins;
    private Integer watchVideoTries;
    private Integer refsPercent;
    /**
     * The Boolean flags are also null until set; testing one directly in an if unboxes it and
     * throws on null.
     */
    private Boolean adsMode;
    private Boolean showNavAds;
    private Boolean trickAd;

    @Bindable
    public String getVersion() {
        return version;
    }

    /**
     * No notifyPropertyChanged is sent here, so views already bound to version keep their old text
     * until rebound.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    @Bindable
    public String getWeekEndDate() {
        return weekEndDate;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    @Bindable
    public Integer getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(Integer weekNumber) {
        this.weekNumber = weekNumber;
    }

    @Bindable
    public Integer getCheckInCoins() {
        return checkInCoins;
    }

    public void setCheckInCoins(Integer checkInCoins) {
        this.checkInCoins = checkInCoins;
    }

    @Bindable
    public Integer getInviteCoins() {
        return inviteCoins;
    }

    public void setInviteCoins(Integer inviteCoins) {
        this.inviteCoins = inviteCoins;
    }

    @Bindable
    public Integer getSurveyCoins() {
        return surveyCoins;
    }

    public void setSurveyCoins(Integer surveyCoins) {
        this.surveyCoins = surveyCoins;
    }

    @Bindable
    public Integer getVideoCoins() {
        return videoCoins;
    }

    public void setVideoCoins(Integer videoCoins) {
        this.videoCoins = videoCoins;
    }

    @Bindable
    public Integer getWatchVideoCoins() {
        return watchVideoCoins;
    }

    public void setWatchVideoCoins(Integer watchVideoCoins) {
        this.watchVideoCoins = watchVideoCoins;
    }

    @Bindable
    public Integer getWatchVideoTries() {
        return watchVideoTries;
    }

    public void setWatchVideoTries(Integer watchVideoTries) {
        this.watchVideoTries = watchVideoTries;
    }

    @Bindable
    public Integer getRefsPercent() {
        return refsPercent;
    }

    public void setRefsPercent(Integer refsPercent) {
        this.refsPercent = refsPercent;
    }

    @Bindable
    public Boolean getAdsMode() {
        return adsMode;
    }

    public void setAdsMode(Boolean adsMode) {
        this.adsMode = adsMode;
    }

    @Bindable
    public Boolean getShowNavAds() {
        return showNavAds;
    }

    public void setShowNavAds(Boolean showNavAds) {
        this.showNavAds = showNavAds;
    }

    @Bindable
    public Boolean getTrickAd() {
        return trickAd;
    }

    public void setTrickAd(Boolean trickAd) {
        this.trickAd = trickAd;
    }

    @Override
    public String toString() {
        return "App{version=" + version + ", weekEndDate=" + weekEndDate + ", weekNumber=" + weekNumber
                + ", checkInCoins=" + checkInCoins + ", inviteCoins=" + inviteCoins + ", surveyCoins=" + surveyCoins
                + ", videoCoins=" + videoCoins + ", watchVideoCoins=" + watchVideoCoins
                + ", watchVideoTries=" + watchVideoTries + ", refsPercent=" + refsPercent + "}";
    }
}
