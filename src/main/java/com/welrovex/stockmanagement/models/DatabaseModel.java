/*
 * Holds the host, database name and password for a database connection; getHost strips a URL
 * scheme prefix and a trailing slash.
 */
package com.welrovex.stockmanagement.models;

import android.text.TextUtils;

public class DatabaseModel {
    private String host;
    private String databaseName;
    private String databasePassword;

    public String getHost() {
        if (!TextUtils.isEmpty(host) && (host.contains("http") || host.contains("https"))) {
            host = host.substring(host.lastIndexOf("//")+2);
            host = host.substring(0, host.endsWith("/") ? host.length()-1 : host.length());
        }
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabasePassword() {
        return databasePassword;
    }

    public void setDatabasePassword(String databasePassword) {
        this.databasePassword = databasePassword;
    }
}
