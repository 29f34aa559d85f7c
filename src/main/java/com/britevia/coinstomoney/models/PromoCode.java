/*
 * A mutable record of a promo code: the code, its start and end dates as strings, a user limit, a
 * coin value, a double-coins flag and the users who have redeemed it. The redeemers are kept as
 * one comma-separated uid string that addUser appends to.
 */
package com.britevia.coinstomoney.models;

public class PromoCode {

    private String uid;
    private String promoCode;
    private String startDate;
    private String endDate;
    private String usedUsers;
    /**
     * maxUsers and value are boxed and null until set, so comparing them as ints before they are
     * loaded throws NullPointerException.
     */
    private Integer maxUsers;
    private Integer value;
    private Boolean doubleCoins;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUsedUsers() {
        return usedUsers;
    }

    public void setUsedUsers(String usedUsers) {
        this.usedUsers = usedUsers;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(Integer maxUsers) {
        this.maxUsers = maxUsers;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Boolean getDoubleCoins() {
        return doubleCoins;
    }

    public void setDoubleCoins(Boolean doubleCoins) {
        this.doubleCoins = doubleCoins;
    }

    /**
     * A null or empty list becomes the uid alone; otherwise the uid is appended after a comma, so
     * "a" followed by addUser("b") gives "a,b". Duplicates are not checked, so adding a uid twice
     * lists it twice.
     */
    public void addUser(String uid) {
        usedUsers = usedUsers == null || usedUsers.isEmpty() ? uid : usedUsers + "," + uid;
    }
}
