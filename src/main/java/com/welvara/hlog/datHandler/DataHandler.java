/*
 * Writes each value synchronously and reads it back by key. Every instance opens the same private
 * file, so separate instances see the same data.
 */
package com.welvara.hlog.datHandler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent string store in the SharedPreferences file "hlog_data" (keys "Token", "regId",
 * "userid").
 */
public class DataHandler {

    private SharedPreferences mSharedPreferences;

    public DataHandler(Context context) {
        mSharedPreferences = context.getSharedPreferences("hlog_data", Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        // commit blocks until the write is stored and returns whether it succeeded; that result is
        // not used here.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public String getData(String key) {
        // A key never written reads as null.
        return mSharedPreferences.getString(key, null);
    }
}
