/*
 * Pairs a week key with a mutable list of winners that starts empty; getLabel prefixes the key, so
 * key "7" gives "Week #7".
 */
package com.britevia.coinstomoney.classes;

import java.util.ArrayList;
import java.util.List;

public class WinnerWeek {

    private String key;
    private List<Winner> winners = new ArrayList<>();

    public WinnerWeek(String key) {
        this.key = key;
    }

    public String getLabel() {
        return "Week #" + key;
    }

    public List<Winner> getWinners() {
        return winners;
    }
}
