/*
 * An immutable pair of a drawable resource id and a name, which the kiosk theme adapter sets as
 * the picture's content description.
 */
package com.example.retailapllication.KioskSetUp;

/**
 * One preview picture of a kiosk theme and its label.
 */
public class ThemeItem {
    private final int imageResId;
    private final String name;

    public ThemeItem(int imageResId, String name) {
        this.imageResId = imageResId;
        this.name = name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }
}
