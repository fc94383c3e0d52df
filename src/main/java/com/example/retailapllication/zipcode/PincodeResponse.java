/*
 * Gson model of a PIN-code lookup reply: a message, a status and the list of matching post
 * offices. Each field is read from the capitalised JSON key named in its annotation. A key missing
 * from the JSON leaves its field null, so a reply without PostOffice gives a null list, not an
 * empty one, and callers must check for null before they iterate.
 */
package com.example.retailapllication.zipcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PincodeResponse {

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("PostOffice")
    @Expose
    private List<PincodeResponseData> postOffice;

    @SerializedName("Status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PincodeResponseData> getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(List<PincodeResponseData> postOffice) {
        this.postOffice = postOffice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
