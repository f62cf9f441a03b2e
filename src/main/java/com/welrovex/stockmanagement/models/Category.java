package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a category.
 */
public class Category {

    @Expose
    @SerializedName("Famille")
    private String Famille;

    public String getFamille() {
        return Famille;
    }
}
