/*
 * Persists ints, booleans, strings and string lists as key-value pairs in the private preferences
 * file named by SETTING, with a matching reader for each type. String lists are joined into one
 * string with Splitter on write and split back on read, so a list must be read with the
 * two-argument getValue. Every write opens its own editor and commits before returning.
 */
package com.example.hehe.mymapdemo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.utils.CmnObjectFuncs;

import java.util.ArrayList;

//共享存储，设置信息
public class SharedPrefsUtil {
    /**
     * Shared by every reader and writer here, so all keys live in one preferences file; changing
     * this name leaves values saved under the old name unreachable.
     */
    public static final String SETTING = "Setting";

    // 分割用的分隔符
    private static final String Splitter = "%Splitter%";

    //存int型值
    public static void putValue(Context context, String key, int value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        sp.commit();
    }

    //存Boolean型值
    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        sp.commit();
    }

    //存String型值
    public static void putValue(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        sp.commit();
    }

    //存String型的ArrayList的值
    public static void putValue(Context context, String key, ArrayList<String> values) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        String split = "";

        String value = "";
        // Each pass prepends the separator, so ["a","b"] builds "%Splitter%a%Splitter%b"; the
        // replaceFirst below strips the leading one and stores "a%Splitter%b". An empty list
        // stores the empty string.
        for (int i = 0; i < values.size(); i++) {
            split = Splitter;
            split += values.get(i);
            value += split;
        }
        value = value.replaceFirst(Splitter, "");
        sp.putString(key, value);
        sp.commit();
    }

    //返回值
    public static int getValue(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        int i = sp.getInt(key, value);
        return i;
    }

    //返回boolean型的值
    public static boolean getValue(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        boolean b = sp.getBoolean(key, value);
        return b;
    }

    //返回String型的值
    public static String getValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        String s = sp.getString(key, value);
        return s;
    }

    //返回ArrayList<String>类型的值
    public static ArrayList<String> getValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        // A missing key defaults to the empty string, which returns an empty list rather than a
        // list holding one blank item.
        String value = sp.getString(key, "");
        if (value.isEmpty()) {
            return new ArrayList<String>();
        }
        // Reverses the join in putValue: "a%Splitter%b" yields ["a","b"].
        String[] values = value.split(Splitter);
        ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < values.length; i++) {
            al.add(values[i]);
        }
        return al;
    }

    //移除值
    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.remove(key);
        sp.commit();
    }

    // 某个字符串从列表中判断是否存在
    public static boolean isArrayListContainItem(Context context,
                                                 String Key, String value) {
        // Answers from a fresh read of the stored list, and leaves the membership test itself to
        // CmnObjectFuncs.
        ArrayList<String> items = SharedPrefsUtil.getValue(context, Key);
        if (items != null) {
            return CmnObjectFuncs.isArrayListContainsString(items, value);
        }
        return false;
    }
}
