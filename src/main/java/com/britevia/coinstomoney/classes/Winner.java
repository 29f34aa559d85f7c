/*
 * A mutable bean for one past winner, holding its week key, display name, picture address for
 * Picasso and coin total, all of them null until set.
 */
package com.britevia.coinstomoney.classes;

/**
 * One winner of a week, read from winners/&lt;week&gt;/&lt;n&gt;.
 */
public class Winner {

    /**
     * WinnersAdapter groups rows by this string's hashCode and shows it after "Week #" in the
     * header.
     */
    private String week;
    private String name;
    private String picture;
    private Integer coins;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }
}
