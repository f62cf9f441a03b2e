/*
 * Gson-mapped detail record for a product, with each field filled from the JSON key named in its
 * @SerializedName annotation. Every field, including those for the "Stock", "PUVE" and "TVA" keys,
 * is held as a String, so a caller that needs numbers must parse the text.
 */
package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetails {

    @Expose
    @SerializedName("Famille")
    private String famille;
    @Expose
    @SerializedName("Designation")
    private String designation;
    @Expose
    @SerializedName("Stock")
    private String stock;
    @Expose
    @SerializedName("PUVE")
    private String puve;
    @Expose
    @SerializedName("TVA")
    private String tva;
    @Expose
    @SerializedName("noscanner")
    private String noscanner;
    @Expose
    @SerializedName("Societe")
    private String societe;

    public String getFamille() {
        return famille;
    }

    public void setFamille(String famille) {
        this.famille = famille;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPuve() {
        return puve;
    }

    public void setPuve(String puve) {
        this.puve = puve;
    }

    public String getTva() {
        return tva;
    }

    public void setTva(String tva) {
        this.tva = tva;
    }

    public String getNoscanner() {
        return noscanner;
    }

    public void setNoscanner(String noscanner) {
        this.noscanner = noscanner;
    }

    public String getSociete() {
        return societe;
    }

    public void setSociete(String societe) {
        this.societe = societe;
    }
}
