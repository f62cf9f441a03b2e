/*
 * Turns app requests into asynchronous multipart POST calls against a web service whose address
 * comes from Constants.SITE_URL. Each getInstance call builds a new OkHttp client and Retrofit
 * instance, and stores the resulting WebApi proxy in a static field that every ApiManager shares.
 * Every request method copies the host, database name and database password out of a DatabaseModel
 * and adds its own string fields. It wraps each value as a text part and hands the call to
 * Retrofit, whose callback later receives the Gson-parsed response.
 */
package com.welrovex.stockmanagement.webapi;

import android.text.TextUtils;

import com.welrovex.stockmanagement.configs.Constants;
import com.welrovex.stockmanagement.models.CategoryListData;
import com.welrovex.stockmanagement.models.DatabaseModel;
import com.welrovex.stockmanagement.models.FournisseurListData;
import com.welrovex.stockmanagement.models.ProductDetailsData;
import com.welrovex.stockmanagement.models.ProductsData;
import com.welrovex.stockmanagement.models.ResponseCodeModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Shared by all instances and replaced by each construction that sees a non-empty
     * Constants.SITE_URL. It stays null until the first such construction, so every request method
     * needs one to have happened first.
     */
    private static WebApi webApi;

    private ApiManager() {

        // TextUtils.isEmpty is true for both null and an empty string. In either case setup is
        // skipped, and webApi keeps the proxy built by an earlier instance, if there is one.
        if (!TextUtils.isEmpty(Constants.SITE_URL)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Request bodies carry the database password, so only the request line and status are logged.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


            // Only the logging interceptor is added, so timeouts are OkHttp's defaults. Each
            // instance builds a new client with its own connection pool.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor);


            OkHttpClient client = httpClient.build();

            // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted
            // names or single-quoted strings, when converting response bodies into the model
            // classes.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://" + Constants.SITE_URL + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson)) // Use the GsonConverterFactory class.
                    .build();

            // Retrofit turns the annotated interface into a proxy, and parses each method's
            // annotations the first time that method is called.
            webApi = retrofit.create(WebApi.class);
        }

    }

    /**
     * Returns a new object on every call, so each call rebuilds the client and Retrofit and
     * replaces the shared webApi. A changed SITE_URL therefore takes effect on the next call.
     */
    public static ApiManager getInstance() {
        return new ApiManager();
    }

    /**
     * Sends the three connection values plus the mac string. The outcome arrives only through the
     * callback.
     */
    public void checkConnection(DatabaseModel databaseModel, String mac, Callback<ResponseCodeModel> callback) {

        // Each value becomes a plain text body typed with the media type named by
        // Constants.MULTIPART_FORM_DATA. Retrofit later wraps it in a form-data part named by the
        // matching @Part annotation in WebApi.
        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody macRequestBody = RequestBody.create(
                mac,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        // Arguments bind to WebApi parameters by position, so the order here decides which part
        // name each value is sent under.
        Call<ResponseCodeModel> call = webApi.checkConnection(host, databaseName, databasePassword, macRequestBody);
        // enqueue returns at once and runs the request on OkHttp's dispatcher threads. On Android,
        // Retrofit posts onResponse or onFailure to the main thread, and a non-2xx status still
        // arrives in onResponse.
        call.enqueue(callback);
    }

    /**
     * Looks up one product by the barcode string sent as the Codebarre part. Apart from that field
     * it builds the same three connection parts as checkConnection.
     */
    public void fetchProductDetails(DatabaseModel databaseModel, String Codebarre, Callback<ProductDetailsData> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody CodebarreRequestBody = RequestBody.create(
                Codebarre,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));


        Call<ProductDetailsData> call = webApi.fetchProductDetails(host, databaseName, databasePassword, CodebarreRequestBody);
        call.enqueue(callback);
    }


    /**
     * Needs only the three connection parts, and the reply is parsed into FournisseurListData.
     */
    public void fetchFournisseurList(DatabaseModel databaseModel, Callback<FournisseurListData> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));


        Call<FournisseurListData> call = webApi.fetchFournisseurList(host, databaseName, databasePassword);
        call.enqueue(callback);
    }

    /**
     * provider and category travel as separate parts, in that order, after the connection values.
     * An empty string is still sent as an empty part rather than left out.
     */
    public void fetchArticleList(DatabaseModel databaseModel, String provider, String category, Callback<ProductsData> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody providerRequestBody = RequestBody.create(
                provider,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody categoryRequestBody = RequestBody.create(
                category,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        Call<ProductsData> call = webApi.fetchArticleList(host, databaseName, databasePassword, providerRequestBody, categoryRequestBody);
        call.enqueue(callback);
    }

    /**
     * Sends the same three connection parts as fetchFournisseurList, but the response is parsed
     * into ProductsData, the same type fetchArticleList uses.
     */
    public void fetchLockedArticleList(DatabaseModel databaseModel, Callback<ProductsData> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        Call<ProductsData> call = webApi.fetchLockedArticleList(host, databaseName, databasePassword);
        call.enqueue(callback);
    }

    /**
     * Sends the barcode as Codebarre, like fetchProductDetails, but expects only a
     * ResponseCodeModel back.
     */
    public void unlockArticle(DatabaseModel databaseModel, String Codebarre, Callback<ResponseCodeModel> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody CodebarreRequestBody = RequestBody.create(
                Codebarre,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        Call<ResponseCodeModel> call = webApi.unlockArticle(host, databaseName, databasePassword, CodebarreRequestBody);
        call.enqueue(callback);
    }

    /**
     * Sends only the connection parts, and the response is parsed into CategoryListData.
     */
    public void fetchCategoryList(DatabaseModel databaseModel, Callback<CategoryListData> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));


        Call<CategoryListData> call = webApi.fetchCategoryList(host, databaseName, databasePassword);
        call.enqueue(callback);
    }

    /**
     * All thirteen item fields are passed as strings exactly as given, including Stock, PUV and
     * PUVE, so any number formatting or checking has to happen before this call.
     */
    public void saveStockDetails(DatabaseModel databaseModel,  String Codebarre,  String Fournisseur,  String Famille,  String Designation,  String Stock,  String PUV,  String PUVE,  String codeTVAe,  String codeTVAs,  String idshop,  String SupFamille,  String noscanner,  String lock, Callback<ResponseCodeModel> callback) {

        RequestBody host = RequestBody.create(
                databaseModel.getHost(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databaseName = RequestBody.create(
                databaseModel.getDatabaseName(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody databasePassword = RequestBody.create(
                databaseModel.getDatabasePassword(),
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody CodebarreRequestBody = RequestBody.create(
                Codebarre,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody FournisseurRequestBody = RequestBody.create(
                Fournisseur,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody FamilleRequestBody = RequestBody.create(
                Famille,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody DesignationRequestBody = RequestBody.create(
                Designation,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody StockRequestBody = RequestBody.create(
                Stock,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody PUVRequestBody = RequestBody.create(
                PUV,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody PUVERequestBody = RequestBody.create(
                PUVE,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody codeTVAeRequestBody = RequestBody.create(
                codeTVAe,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody codeTVAsRequestBody = RequestBody.create(
                codeTVAs,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody idshopRequestBody = RequestBody.create(
                idshop,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody SupFamilleRequestBody = RequestBody.create(
                SupFamille,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody noscannerRequestBody = RequestBody.create(
                noscanner,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        RequestBody lockRequestBody = RequestBody.create(
                lock,
                MediaType.parse(Constants.MULTIPART_FORM_DATA));

        // Sixteen parts in total. Because every value is a RequestBody, swapping two arguments
        // still compiles but sends each value under the other's part name, so this list must
        // follow the parameter order of WebApi.saveStockDetails.
        Call<ResponseCodeModel> call = webApi.saveStockDetails(
                host,
                databaseName,
                databasePassword,
                CodebarreRequestBody,
                FournisseurRequestBody,
                FamilleRequestBody,
                DesignationRequestBody,
                StockRequestBody,
                PUVRequestBody,
                PUVERequestBody,
                codeTVAeRequestBody,
                codeTVAsRequestBody,
                idshopRequestBody,
                SupFamilleRequestBody,
                noscannerRequestBody,
                lockRequestBody
        );
        // The ResponseCodeModel handed to the callback is the only place the result of the save
        // becomes visible to the caller.
        call.enqueue(callback);
    }



}
