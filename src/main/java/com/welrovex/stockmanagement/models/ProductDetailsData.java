package com.welrovex.stockmanagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of fetchProductDetails' answer.
 */
public class ProductDetailsData extends ResponseCodeModel {

    @Expose
    @SerializedName("productDetails")
    private ProductDetails productDetails;

    public ProductDetails getProductDetails() {
        return productDetails;
    }
}
