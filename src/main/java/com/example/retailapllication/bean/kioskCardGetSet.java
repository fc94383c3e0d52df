/*
 * Holds one card's picture value, caption and price together for display.
 */
package com.example.retailapllication.bean;

/**
 * Has no no-argument constructor, so code must supply all three values at construction.
 */
public class kioskCardGetSet {

    /**
     * Package-private, so other classes in this package can read or change it directly without the
     * setter.
     */
    Integer Cardimg;
    String text;
    /**
     * Boxed Integer, so a price may be null, and unboxing it then throws NullPointerException.
     */
    Integer Price;

    public kioskCardGetSet(Integer cardimg, String text, Integer price) {
        Cardimg = cardimg;
        this.text = text;
        Price = price;
    }

    public Integer getCardimg() {
        return Cardimg;
    }

    public void setCardimg(Integer cardimg) {
        Cardimg = cardimg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getPrice() {
        return Price;
    }

    public void setPrice(Integer price) {
        Price = price;
    }
}
