/*
 * Gson envelope with only a getter; Gson fills "data" with bookingotherserviseResponce rows by
 * reflection and leaves it null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** GET OtherServicesCardList: the branch's other services by service type and category. */
public class bookingotherserviseMain {

    @SerializedName("data")
    @Expose
    private List<bookingotherserviseResponce> data;

    public List<bookingotherserviseResponce> getData() {
        return data;
    }
}
