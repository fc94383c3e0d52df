/*
 * Gson model of one option under a component, linking a ComponentId to an OptionId and its name,
 * with ActiveStatus kept as the received string.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComponentOptionsDetail {
    @SerializedName("ComponentId")
    @Expose
    var componentId: Int? = null

    @SerializedName("OptionId")
    @Expose
    var optionId: Int? = null

    @SerializedName("OptionName")
    @Expose
    var optionName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null
}
