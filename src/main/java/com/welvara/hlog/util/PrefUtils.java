/*
 * Stores login and profile values (token, username, phone, user id and picture URL) in one private
 * SharedPreferences file through a single editor that every setter shares. init must run first,
 * because every other method uses the static fields it sets. Each setter commits at once, so its
 * write is synchronous.
 */
package com.welvara.hlog.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;

    public static void init(Context context) {
        mSharedPreferences = context.getSharedPreferences("hgooals_prefs", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.commit();
    }

    public static void setToken(String token) {
        mEditor.putString("token", token).commit();
    }

    public static String getToken() {
        // String getters return null when the key was never set or after clear.
        return mSharedPreferences.getString("token", null);
    }

    public static void setUsername(String username) {
        mEditor.putString("username", username).commit();
    }

    public static String getUsername() {
        return mSharedPreferences.getString("username", null);
    }

    public static void setUserphone(String phone) {
        mEditor.putString("phone", phone).commit();
    }

    public static String getUserphone() {
        return mSharedPreferences.getString("phone", null);
    }

    public static void setUserId(long userId) {
        mEditor.putLong("user_id", userId).commit();
    }

    public static long getUserId() {
        // -1 marks that no id is stored, so a stored id of -1 cannot be told apart from no id.
        return mSharedPreferences.getLong("user_id", -1);
    }

    public static void setProfileImageUrl(String url) {
        mEditor.putString("picture", url).commit();
    }

    public static String getProfilePictureUrl() {
        return mSharedPreferences.getString("picture", null);
    }

    /**
     * Removes every key in this preferences file, not only the ones set here.
     */
    public static void clear() {
        mEditor.clear().commit();
    }
}
