/*
 * Wraps one string value; the int constructor stores its decimal text, so 5 becomes "5".
 */
package com.britevia.coinstomoney.models;

public class Extras {

    private String extras1;

    public Extras() {
    }

    public Extras(int extras1) {
        this.extras1 = String.valueOf(extras1);
    }

    public String getExtras1() {
        return extras1;
    }

    public void setExtras1(String extras1) {
        this.extras1 = extras1;
    }
}
