/*
 * Wraps the list found under the FeatureDtls key; the getter hands back the same list object that
 * the setter or Gson stored, and it stays null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatAddonHdr {

    @SerializedName("FeatureDtls")
    @Expose
    private List<FeatureDtl> featureDtls = null;

    public List<FeatureDtl> getFeatureDtls() {
        return featureDtls;
    }

    public void setFeatureDtls(List<FeatureDtl> featureDtls) {
        this.featureDtls = featureDtls;
    }

}
