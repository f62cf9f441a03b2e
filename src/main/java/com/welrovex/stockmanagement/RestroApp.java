/*
 * At start, creates the preference manager, then fetches the API manager only if database details
 * are saved and none exists yet; both live in static fields that other classes read.
 */
package com.welrovex.stockmanagement;

import android.app.Application;

import com.welrovex.stockmanagement.utils.SharedPreferenceManager;
import com.welrovex.stockmanagement.webapi.ApiManager;

public class RestroApp extends Application {

    public static SharedPreferenceManager sharedPreferenceManager;
    public static ApiManager apiManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        if (SharedPreferenceManager.getDatabaseDetail() != null && apiManager == null) {
            apiManager = ApiManager.getInstance();
        }
    }
}
