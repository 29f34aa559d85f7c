/*
 * Describes one daily-bonus choice: a label, its kind (coins, tries or nothing) and an amount. It
 * also holds the ImageView and TextView that show it, which are attached later through setters
 * because the constructors take only the data.
 */
package com.britevia.coinstomoney.classes;

import android.widget.ImageView;
import android.widget.TextView;

public class DailyBonusItem {

    public enum BonusType {
        COIN, TRIES, NOTHING
    }

    private String label;
    private BonusType type;
    /**
     * The value is boxed: the no-argument constructor leaves it null, and the three-argument one
     * autoboxes the int.
     */
    private Integer value;
    private ImageView img;
    private TextView txt;

    public DailyBonusItem() {
    }

    public DailyBonusItem(String label, BonusType type, int value) {
        this.label = label;
        this.type = type;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public BonusType getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    public ImageView getImg() {
        return img;
    }

    public void setImg(ImageView img) {
        this.img = img;
    }

    public TextView getTxt() {
        return txt;
    }

    public void setTxt(TextView txt) {
        this.txt = txt;
    }
}
