package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of fetchCategoryList's answer.
 */
public class CategoryListData extends ResponseCodeModel {

    @Expose
    @SerializedName("categoryList")
    private ArrayList<Category> categoryList;

    public ArrayList<Category> getCategoryList() {
        return categoryList;
    }
}
