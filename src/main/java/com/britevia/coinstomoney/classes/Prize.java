/*
 * A read-only prize label and value; the class itself never sets them.
 */
package com.britevia.coinstomoney.classes;

public class Prize {

    private String label;
    private Integer value;

    public String getLabel() {
        return label;
    }

    public Integer getValue() {
        return value;
    }
}
