/*
 * Holds process-wide static values: an access token, a user id, a shared HTTP client and a cache
 * table, all starting null or empty.
 */
package com.raldeto.smartconnect.facebook;

import android.app.Application;
import android.net.http.AndroidHttpClient;

import java.util.Hashtable;

public class Utility extends Application {
    public static String accessToken = null;
    public static String userId = null;
    public static AndroidHttpClient httpClient = null;
    public static Hashtable cache = new Hashtable();
    private static int maxImageSize = 720;
}
