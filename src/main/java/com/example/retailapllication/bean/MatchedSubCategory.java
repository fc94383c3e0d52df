/*
 * Pairs a subcategory id with its name. The constructor fixes both values; with no setters and no
 * Gson annotations, they are only read afterwards.
 */
package com.example.retailapllication.bean;

public class MatchedSubCategory {


    private String subCategoryId;
    private String subCategoryName;


    public MatchedSubCategory(String subCategoryId, String subCategoryName) {
        this.subCategoryId = subCategoryId;
        this.subCategoryName = subCategoryName;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }


}
