/*
 * Stores and reads the database connection details in the app's private SharedPreferences, which
 * are named after the app_name string. The constructor must run before either static method is
 * called, because it sets the static pref and editor they use. Each new instance replaces both
 * static fields.
 */
package com.welrovex.stockmanagement.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrovex.stockmanagement.R;
import com.welrovex.stockmanagement.models.DatabaseModel;

public final class SharedPreferenceManager {
    private static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    public static final String HOST = "host";
    public static final String DATABASE_NAME = "databaseName";
    public static final String DATABASE_PASSWORD = "databasePassword";

    public SharedPreferenceManager(final Context context){
        pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static void setDatabaseDetails(String host, String databaseName, String databasePassword) {
        editor.putString(HOST, host);
        editor.putString(DATABASE_NAME, databaseName);
        editor.putString(DATABASE_PASSWORD, databasePassword);
        // commit writes to storage synchronously before this method returns.
        editor.commit();
    }

    /**
     * Returns null when the stored host or database name is missing or empty; a missing password
     * is read back as an empty string.
     */
    public static DatabaseModel getDatabaseDetail() {
        DatabaseModel databaseModel = new DatabaseModel();
        if (TextUtils.isEmpty(pref.getString(HOST, "")) || TextUtils.isEmpty(pref.getString(DATABASE_NAME, ""))) {
            return null;
        } else {
            databaseModel.setHost(pref.getString(HOST, ""));
            databaseModel.setDatabaseName(pref.getString(DATABASE_NAME, ""));
            databaseModel.setDatabasePassword(pref.getString(DATABASE_PASSWORD, ""));
            return databaseModel;
        }
    }
}
