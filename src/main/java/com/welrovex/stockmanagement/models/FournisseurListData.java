package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of fetchFournisseurList's answer.
 */
public class FournisseurListData extends ResponseCodeModel {

    @Expose
    @SerializedName("fournisseurList")
    private ArrayList<Fournisseur> fournisseurList;

    public ArrayList<Fournisseur> getFournisseurList() {
        return fournisseurList;
    }
}
