/*
 * Pairs a dark and a light color, or holds a single color, as boxed Integers; each constructor
 * fills only its own fields, so the others stay null.
 */
package com.example.retailapllication.bean;

public class ColorGetSet {
    Integer lightColor;
    Integer darkColor;

    /**
     * The arguments run dark then light, the reverse of the field order.
     */
    public ColorGetSet(Integer darkColor, Integer lightColor) {
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }




    public Integer getLightColor() {
        return lightColor;
    }

    public void setLightColor(Integer lightColor) {
        this.lightColor = lightColor;
    }

    public Integer getDarkColor() {
        return darkColor;
    }

    public void setDarkColor(Integer darkColor) {
        this.darkColor = darkColor;
    }

    Integer color;

    public ColorGetSet(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }
}
