/*
 * Persists small values either as a private file named after the key or in one private
 * SharedPreferences file named after the app_name string. Every method uses the static context set
 * by init, so init must run before any other call; otherwise context is null and calls throw
 * NullPointerException.
 */
package com.lorleren.earnmi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.R;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Set;

public class DataStoreUtils {

    private static Context context;

    public static void init(Context context){
        DataStoreUtils.context =  context;
    }


    /**
     * 文件中存数据String放入上下文的文件
     * @param inputText 要写的数据
     * @param key  key
     */

    public static void saveString(String inputText,String key) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any existing file with that name. The key must be a plain file
            // name without path separators.
            out = context.openFileOutput(key, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(inputText);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the writer also closes the underlying stream. When openFileOutput
                // throws, both stay null and nothing is closed.
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取SharedPreference
     * @return
     */
    public  static SharedPreferences getSharedPreference() {
        // The file name is read through EarnApplication's context, while the preferences
        // themselves are opened through the stored context.
        return  context.getSharedPreferences(EarnApplication.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * 向SharedPreference添加一组数据
     */
    public static void put(String key, String value) {
        // commit() writes synchronously on the calling thread, and its success result is
        // discarded. Each put opens its own editor.
        getSharedPreference().edit().putString(key, value).commit();
    }

    public static void put(String key, int value) {
        getSharedPreference().edit().putInt(key, value).commit();
    }

    public static void put(String key, long value) {
        getSharedPreference().edit().putLong(key, value).commit();
    }

    public static void put(String key, boolean value) {
        getSharedPreference().edit().putBoolean(key, value).commit();
    }

    public static void put(String key, float value) {
        getSharedPreference().edit().putFloat(key, value).commit();
    }

    public static void put(String key, Set<String> value) {
        getSharedPreference().edit().putStringSet(key, value).commit();
    }

    /**
     * 获取指定KEY的数据
     */
    public static int getInt(String key, int defaultValue) {
        return getSharedPreference().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreference().getBoolean(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getSharedPreference().getLong(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key yields "" rather than null.
        return getSharedPreference().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        // A null default becomes "", so a missing key never returns null here.
        if (null == defaultValue) {
            defaultValue = "";
        }
        return getSharedPreference().getString(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getSharedPreference().getFloat(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        // The returned set comes straight from SharedPreferences and must not be modified by
        // callers.
        return getSharedPreference().getStringSet(key, defaultValue);
    }
}
