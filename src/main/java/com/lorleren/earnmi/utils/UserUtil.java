/*
 * Stores and reads the signed-in user's token, id, phone, name, picture and city code as strings
 * under fixed DataStoreUtils keys. Each getter and saver passes straight through to one key, so a
 * value read back is whatever was last put there. isLogined tests only the token, so the other
 * fields can be empty or out of date without changing it.
 */
package com.lorleren.earnmi.utils;

import android.text.TextUtils;

import java.util.HashSet;

/**
 * The signed-in user, kept through DataStoreUtils. A user counts as signed in while a token is
 * kept.
 */
public class UserUtil {
    /**
     * The key names identify the stored data; renaming one leaves values saved under the old name
     * unreachable.
     */
    private static final String USER_TOKEN = "user_token";
    private static final String USER_ID = "user_id";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_NAME = "user_name";
    private static final String USER_PIC = "user_pic";
    private static final String USER_CITY_SN = "user_city_sn";

    public static boolean isLogined() {
        // TextUtils.isEmpty treats null and "" alike, so a token that was never saved and one that
        // was cleared both mean signed out.
        return !TextUtils.isEmpty(getUserToken());
    }

    public static String getUserToken() {
        return DataStoreUtils.getString(USER_TOKEN);
    }

    public static String getUserId() {
        return DataStoreUtils.getString(USER_ID);
    }

    public static String getUserPhone() {
        return DataStoreUtils.getString(USER_PHONE);
    }

    public static String getUserName() {
        return DataStoreUtils.getString(USER_NAME);
    }

    public static String getUserPIC() {
        return DataStoreUtils.getString(USER_PIC);
    }

    public static String getUserCitySN() {
        return DataStoreUtils.getString(USER_CITY_SN);
    }

    public static void saveUserToken(String token) {
        DataStoreUtils.put(USER_TOKEN, token);
    }

    public static void saveUserId(String id) {
        DataStoreUtils.put(USER_ID, id);
    }

    public static void saveUserPhone(String phone) {
        DataStoreUtils.put(USER_PHONE, phone);
    }

    public static void saveUserName(String name) {
        DataStoreUtils.put(USER_NAME, name);
    }

    public static void saveUserPIC(String pic) {
        DataStoreUtils.put(USER_PIC, pic);
    }

    public static void saveUserCitySN(String citySn) {
        DataStoreUtils.put(USER_CITY_SN, citySn);
    }

    /**
     * Forgets the user and the session (cookies and Authorization), so later requests go out as a
     * guest. The chosen city stays.
     */
    public static void clearUserData() {
        // Overwritten with empty strings rather than removed, which isLogined reads as signed out.
        DataStoreUtils.put(USER_TOKEN, "");
        DataStoreUtils.put(USER_ID, "");
        DataStoreUtils.put(USER_PHONE, "");
        DataStoreUtils.put(USER_NAME, "");
        DataStoreUtils.put(USER_PIC, "");
        // These are the keys HttpHeaderInterceptor reads; with empty sets it adds no Cookie or
        // Authorization header.
        DataStoreUtils.put("cookie", new HashSet<String>());
        DataStoreUtils.put("Authorization", new HashSet<String>());
    }
}
