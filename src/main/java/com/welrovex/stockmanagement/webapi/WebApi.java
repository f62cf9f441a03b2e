/*
 * Declares the web service's endpoints for Retrofit, which turns each method into a multipart POST
 * to a path taken from Constants. Every argument is a RequestBody sent as one form-data part named
 * by its @Part annotation. The three connection parts host, databaseName and databasePassword lead
 * every request. ApiManager builds these parts from strings, calls the proxy Retrofit generates
 * from this interface and enqueues the returned Call. The lenient Gson converter registered in
 * ApiManager turns each response body into the declared model type.
 */
package com.welrovex.stockmanagement.webapi;

import com.welrovex.stockmanagement.configs.Constants;
import com.welrovex.stockmanagement.models.CategoryListData;
import com.welrovex.stockmanagement.models.FournisseurListData;
import com.welrovex.stockmanagement.models.ProductDetailsData;
import com.welrovex.stockmanagement.models.ProductsData;
import com.welrovex.stockmanagement.models.ResponseCodeModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface WebApi {


    /************************* Check Connection ******************/
    @Multipart
    @POST(Constants.CHECK_CONNECTION)
    Call<ResponseCodeModel> checkConnection(@Part("host") RequestBody host,
                                            @Part("databaseName") RequestBody databaseName,
                                            @Part("databasePassword") RequestBody databasePassword,
                                            @Part("mac") RequestBody mac
    );

    /************************* fetchProductDetails ******************/
    @Multipart
    @POST(Constants.FETCH_PRODUCT_DETAILS)
    Call<ProductDetailsData> fetchProductDetails(@Part("host") RequestBody host,
                                                @Part("databaseName") RequestBody databaseName,
                                                 @Part("databasePassword") RequestBody databasePassword,
                                                 @Part("Codebarre") RequestBody Codebarre
    );

    /************************* fetchFournisseurList ******************/
    @Multipart
    @POST(Constants.FETCH_FOURNISSEUR_LIST)
    Call<FournisseurListData> fetchFournisseurList(@Part("host") RequestBody host,
                                           @Part("databaseName") RequestBody databaseName,
                                           @Part("databasePassword") RequestBody databasePassword
    );

    /************************* fetchArticle ******************/
    @Multipart
    @POST(Constants.FETCH_ARTICLE_LIST)
    Call<ProductsData> fetchArticleList(@Part("host") RequestBody host,
                                           @Part("databaseName") RequestBody databaseName,
                                           @Part("databasePassword") RequestBody databasePassword,
                                           @Part("provider") RequestBody provider,
                                           @Part("category") RequestBody category
    );

    /************************* fetchLockedArticle ******************/
    @Multipart
    @POST(Constants.FETCH_LOCKED_ARTICLE_LIST)
    Call<ProductsData> fetchLockedArticleList(@Part("host") RequestBody host,
                                        @Part("databaseName") RequestBody databaseName,
                                        @Part("databasePassword") RequestBody databasePassword
    );

    /************************* unlockArticle ******************/
    @Multipart
    @POST(Constants.UNLOCK_ARTICLE)
    Call<ResponseCodeModel> unlockArticle(@Part("host") RequestBody host,
                                              @Part("databaseName") RequestBody databaseName,
                                              @Part("databasePassword") RequestBody databasePassword,
                                              @Part("Codebarre") RequestBody Codebarre
    );

    /************************* fetchCategoryList ******************/
    @Multipart
    @POST(Constants.FETCH_CATEGORY_LIST)
    Call<CategoryListData> fetchCategoryList(@Part("host") RequestBody host,
                                       @Part("databaseName") RequestBody databaseName,
                                       @Part("databasePassword") RequestBody databasePassword
    );

    /************************* Save Stock Details******************/
    @Multipart
    @POST(Constants.SAVE_STOCK_DETAILS)
    Call<ResponseCodeModel> saveStockDetails(@Part("host") RequestBody host,
                                             @Part("databaseName") RequestBody databaseName,
                                             @Part("databasePassword") RequestBody databasePassword,
                                             @Part("Codebarre") RequestBody Codebarre,
                                             @Part("Fournisseur") RequestBody Fournisseur,
                                             @Part("Famille") RequestBody Famille,
                                             @Part("Designation") RequestBody Designation,
                                             @Part("Stock") RequestBody Stock,
                                             @Part("PUV") RequestBody PUV,
                                             @Part("PUVE") RequestBody PUVE,
                                             @Part("codeTVAe") RequestBody codeTVAe,
                                             @Part("codeTVAs") RequestBody codeTVAs,
                                             @Part("idshop") RequestBody idshop,
                                             @Part("SupFamille") RequestBody SupFamille,
                                             @Part("noscanner") RequestBody noscanner,
                                             @Part("lock") RequestBody lock
    );
}
