/*
 * Reads and writes settings in one private SharedPreferences file named Setting, with overloads
 * for int, boolean, String and string lists. Each write commits synchronously before returning.
 * Lists are stored as one string joined by a marker and split back apart on read, and
 * isArrayListContainItem builds on that list read.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SharedPrefsUtil {
    private static final String Splitter = "%Splitter%";
    public static final String SETTING = "Setting";
    
    public static void putValue(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    public static void putValue(Context context, String key, ArrayList<String> value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Each item is prefixed with the marker, and the leading marker is then dropped: [a, b]
        // becomes a%Splitter%b, and an empty list becomes the empty string. replaceFirst and split
        // take regular expressions, and this marker matches literally.
        String v = "";
        for (int i = 0; i < value.size(); i++) {
            v += (Splitter + value.get(i));
        }
        v = v.replaceFirst(Splitter, "");
        editor.putString(key, v);
        editor.commit();
    }
    
    public static int getValue(Context context, String key, int defaultValue) {
        // If the key holds a value of another type, getInt throws ClassCastException rather than
        // returning the default.
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);  
        return sp.getInt(key, defaultValue);  
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);  
        return sp.getBoolean(key, defaultValue);  
    }
    
    public static String getValue(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);  
        return sp.getString(key, defaultValue);  
    }
    
    public static ArrayList<String> getValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);  
        String v = sp.getString(key, "");
        // An absent key or a stored empty string yields an empty list, so a list holding only one
        // empty string reads back empty.
        if (v.isEmpty()) {
            return new ArrayList<String>();
        }
        
        // split drops trailing empty strings, so [a, ""] reads back as [a], and an item containing
        // the marker comes back as several items.
        String[] strArray = v.split(Splitter);
        ArrayList<String> value = new ArrayList<String>();
        for (int i = 0; i < strArray.length; i++) {
            value.add(strArray[i]);
        }

        return value;
    }
    
    public static void removeValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
    
    public static boolean isArrayListContainItem(Context context, String key, String value) {
        boolean found = false;
        
        ArrayList<String> ss = getValue(context, key);
        if (ss != null) {
            found = CmnObjectFuncs.isArrayListContainsString(ss, value);
        }

        return found;
    }
}
