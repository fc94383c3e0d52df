/*
 * Holds the single ImageLink string from the response, exactly as sent; no check is made that it
 * is a usable link, and it may be null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppAccessImageLink {

    @SerializedName("ImageLink")
    @Expose
    private String imageLink;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
