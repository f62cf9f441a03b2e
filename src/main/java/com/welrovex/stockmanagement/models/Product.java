/*
 * Article record mapped by Gson: the JSON keys "Designation" and "Codebarre" fill the two string
 * fields. Because of @Expose, they are also kept by a Gson instance that excludes fields without
 * that annotation.
 */
package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @Expose
    @SerializedName("Designation")
    private String Designation;
    @Expose
    @SerializedName("Codebarre")
    private String Codebarre;

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getCodebarre() {
        return Codebarre;
    }

    public void setCodebarre(String codebarre) {
        Codebarre = codebarre;
    }
}
