package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a supplier: its name (Nm) and its "<id>.<name>" text (Societe).
 */
public class Fournisseur {

    @Expose
    @SerializedName("Nm")
    private String Nm;
    @Expose
    @SerializedName("Societe")
    private String Societe;

    public String getNm() {
        return Nm;
    }

    public String getSociete() {
        return Societe;
    }
}
