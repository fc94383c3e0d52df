/*
 * Built in code rather than parsed from JSON: both fields are final and set only by the
 * constructor, so an item never changes after it is created.
 */
package com.example.retailapllication.bean;

/**
 * One tile of the kiosk payment choice: a label and its drawable resource id.
 */
public class PaymentDisplayItem {

    private final String name;
    private final int iconRes;

    public PaymentDisplayItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
