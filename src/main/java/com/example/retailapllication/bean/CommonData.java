/*
 * Gson fills both fields from the keys statusCode and response; a missing key leaves its field
 * null, so callers comparing the status must guard against unboxing null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Write acknowledgement of the API: statusCode (1 = done, 0 = refused) and a message to show. The message field is public because some Kotlin callers read it as Response.
 */
public class CommonData {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    /**
     * Gson takes the key from the annotation, not the field name, so renaming this field would not
     * change parsing.
     */
    @SerializedName("response")
    @Expose
    public String Response;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String Response) {
        this.Response = Response;
    }
}
