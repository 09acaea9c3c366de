/*
 * Converts pairs of coordinates given in millionths of a degree into a planar distance, and reads
 * or writes single values in the private preferences file. Both distance methods convert to
 * radians, fold the longitude difference, scale it by the cosine of the first latitude and apply
 * Pythagoras on a sphere of EARTH_RADIUS metres. distanceText formats the result, while
 * distanceMeters rounds it to two decimals. Each preference helper reopens the file and stores it
 * in the static prefs field before use.
 */
package com.raldeto.smartconnect.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.raldeto.smartconnect.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Static helpers for distance text and for values in the shared preferences file
 * "com.raldeto.smartconnect".
 */
public class AppUtils {
    private static SharedPreferences prefs=null;
    
    private static double PI = 3.14159265359;
    private static double TWO_PI = 6.28318530712;
    private static double DEG_TO_RAD = 0.01745329252;
    /**
     * Float literal widened to double; distances come out in metres.
     */
    private static double EARTH_RADIUS = 6370693.5f;
    
    private static double microToDegrees(double microCoordinate) {
        return microCoordinate / 1E6;
    }
    
    /**
     * distance between two coordinates (in microdegrees) as string
     * @return distance (string) in m below 1000 m, else in km, eg) 1m , 2km , 1.25km
     */
    public static String distanceText(long lat1 ,long lon1 ,long lat2 ,long lon2)
    
    
    {
   
        String str="";
        
        // The multiplication comes before the division, e.g. 45,000,000 becomes 785398.16 and then
        // 0.785 radians.
        double lat_1 = microToDegrees(lat1 * DEG_TO_RAD);
        double lon_1 = microToDegrees(lon1 * DEG_TO_RAD);
        double lat_2 = microToDegrees(lat2 * DEG_TO_RAD);
        double lon_2 = microToDegrees(lon2 * DEG_TO_RAD);
        
        double dx = lon_1 - lon_2;
        // Longitude differences beyond ±PI are folded back across the 180° meridian, e.g. 4.0
        // becomes 6.283 − 4.0 = 2.283; the sign does not matter because dx is squared.
        if (dx > PI) {
            dx = TWO_PI - dx;
        } else if (dx < -PI) {
            dx = TWO_PI + dx;
        }
        
        // Scaling by the cosine of the first latitude shrinks east-west distance toward the poles;
        // at 60° latitude a longitude step counts half.
        dx = dx * (double) ( EARTH_RADIUS * Math.cos(lat_1));
        double dy = (lat_1 - lat_2) * (double) EARTH_RADIUS;
        
        double result = Math.sqrt(dx*dx + dy*dy);
        
        if(result < 1000){
            // ".##" prints up to two decimals, no leading zero and the default locale's separator:
            // 850.456 gives "850.46m" and 0.5 gives ".5m".
            str = str+(new DecimalFormat(".##").format(result))+"m";
        }
        else {
            str = str+(new DecimalFormat(".##").format(result/1000))+"km";
        }

        return str;
    }
    
    public static double distanceMeters(long lat1 ,long lon1 ,long lat2 ,long lon2)
    
    
    {   
        
        double lat_1 = microToDegrees(lat1 * DEG_TO_RAD);
        double lon_1 = microToDegrees(lon1 * DEG_TO_RAD);
        double lat_2 = microToDegrees(lat2 * DEG_TO_RAD);
        double lon_2 = microToDegrees(lon2 * DEG_TO_RAD);
        
        double dx = lon_1 - lon_2;
        if (dx > PI) {
            dx = TWO_PI - dx;
        } else if (dx < -PI) {
            dx = TWO_PI + dx;
        }
        
        dx = dx * (double) ( EARTH_RADIUS * Math.cos(lat_1));
        double dy = (lat_1 - lat_2) * (double) EARTH_RADIUS;
        
        double result = Math.sqrt(dx*dx + dy*dy);
        
        // fixed symbols so that parseDouble can read the rounded value in any locale
        return Double.parseDouble((new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US)).format(result)));
    }
    
    
    
    /**
     * Returns "" for a missing key and null when key is empty.
     */
    public static String getStringPref(Context context, String key) {
        String pref = null;

        if (!StringUtils.isEmpty(key)) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            if (prefs != null) {
                pref = prefs.getString(key, "");
            }
        }

        return (pref);
    }
    
    public static void setIntPref(Context context, String key, int intvalue) {
        
        if (!StringUtils.isEmpty(key)) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();

            editor.putInt(key, intvalue);
            // commit writes synchronously; its boolean result is ignored.
            editor.commit();
        }
      }
    public static void setStringPref(Context context, String key, String value) {
        // A value that StringUtils.isEmpty reports empty is not written, so the stored entry stays
        // as it was.
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value) && context != null) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();

            editor.putString(key, value);
            editor.commit();
        }
    }
    public static void setBooleanPref(Context context, String key, boolean value) {

        if (!StringUtils.isEmpty(key)) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
      }
    
    /**
     * Returns -1 both for a missing key and for an empty key.
     */
    public static int getIntPref(Context context, String key) {
        int intpref = -1;

        if (!StringUtils.isEmpty(key)) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            if (prefs != null) {
                intpref = prefs.getInt(key, -1);
            }
        }

        return (intpref);
    }
    /**
     * A missing key gives 0, but an empty key still gives the initial -1.
     */
    public static int getIntPrefOrZero(Context context, String key) {
        int intpref = -1;

        if (!StringUtils.isEmpty(key)) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            if (prefs != null) {
                intpref = prefs.getInt(key, 0);
            }
        }

        return (intpref);
    }
    /**
     * Returns false for a missing or an empty key.
     */
    public static boolean getBooleanPref(Context context, String key) {
        Boolean retVal = false;

        if (!StringUtils.isEmpty(key)) {
            prefs = context.getSharedPreferences("com.raldeto.smartconnect", Context.MODE_PRIVATE);

            if (prefs != null) {
                retVal = prefs.getBoolean(key, false);
            }
        }

        return (retVal);
    }
    /**
     * Must run on a thread with a Looper, as Toast.makeText requires.
     */
    public static void showToast(Context context,String text) {
    	Toast.makeText(context, text,
    			   Toast.LENGTH_SHORT).show();
    }
}
