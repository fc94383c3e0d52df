/*
 * One post-office entry of a PIN-code lookup, read by Gson: country, district, state and taluk,
 * each taken from the capitalised JSON key named in its annotation. Keys missing from the JSON
 * leave their fields null, and any other keys in the entry are not mapped, so these four address
 * parts are all that reach the app.
 */
package com.example.retailapllication.zipcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PincodeResponseData {

    @SerializedName("Country")
    @Expose
    private String country;

    @SerializedName("District")
    @Expose
    private String district;

    @SerializedName("State")
    @Expose
    private String state;

    @SerializedName("Taluk")
    @Expose
    private String taluk;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTaluk() {
        return taluk;
    }

    public void setTaluk(String taluk) {
        this.taluk = taluk;
    }
}
