/*
 * Holds an OTP reply as Gson maps it: the OTP string under the capitalized "Otp" key, a response
 * message and a numeric status code. Any key absent from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPResposnes {

    @SerializedName("Otp")
    @Expose
    private String otp;

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * Unlike its siblings this field is public, so it can be read or set directly as well as
     * through the accessors below.
     */
    @SerializedName("statusCode")
    @Expose
    public Integer StatusCode;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(Integer StatusCode) {
        this.StatusCode = StatusCode;
    }
}
