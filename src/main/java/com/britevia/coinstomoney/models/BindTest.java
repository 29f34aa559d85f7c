/*
 * Holds a coin count that data-bound views can observe, and each change made through setCoins or
 * addCoins notifies the coins property.
 */
package com.britevia.coinstomoney.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.britevia.coinstomoney.BR;

/**
 * The daily bonus coins won and not saved yet.
 */
public class BindTest extends BaseObservable {

    private Integer coins;

    public BindTest(int coins) {
        this.coins = coins;
    }

    @Bindable
    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
        notifyPropertyChanged(BR.coins);
    }

    public void addCoins(int coins) {
        // Goes through setCoins so that listeners are told of the sum.
        setCoins(this.coins + coins);
    }
}
