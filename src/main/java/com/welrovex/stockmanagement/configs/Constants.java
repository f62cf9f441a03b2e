/*
 * Supplies the server endpoint paths, each joined from the private APP_URL prefix and one script
 * name, plus two non-final static fields that other code can reassign at runtime.
 */
package com.welrovex.stockmanagement.configs;

public class Constants {
    /**
     * Not final, unlike the endpoint paths, so its value can be changed while the app runs.
     */
    public static String SITE_URL = "";
    private static final String APP_URL = "/stockmanagement_api/api/";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static String DATABASE_CONFIG_CODE = "150762";
    /**
     * Concatenated once at class initialization, e.g. CHECK_CONNECTION becomes
     * "/stockmanagement_api/api/checkConnection.php"; editing APP_URL moves every endpoint below.
     */
    public static final String CHECK_CONNECTION = APP_URL + "checkConnection.php";
    public static final String FETCH_CATEGORY_LIST = APP_URL + "fetchCategoryList.php";
    public static final String FETCH_FOURNISSEUR_LIST = APP_URL + "fetchFournisseurList.php";
    public static final String FETCH_ARTICLE_LIST = APP_URL + "fetchArticle.php";
    public static final String FETCH_LOCKED_ARTICLE_LIST = APP_URL + "fetchLockedArticle.php";
    public static final String FETCH_PRODUCT_DETAILS = APP_URL + "fetchProductDetails.php";
    public static final String SAVE_STOCK_DETAILS = APP_URL + "saveStockDetails.php";
    public static final String UNLOCK_ARTICLE = APP_URL + "unlockArticle.php";

}
