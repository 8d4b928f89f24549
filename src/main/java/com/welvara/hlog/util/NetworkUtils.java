/*
 * Reads the body of a Retrofit response into one string, line by line, and returns null if reading
 * fails.
 */
package com.welvara.hlog.util;

import android.util.Log;

import com.welvara.hlog.ui.activity.LoginActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Response;

public class NetworkUtils {

    public static String getStringFromResponse(Response response) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(response.getBody().in()));

            String line = null;
            // readLine strips line terminators and they are not added back, so a two-line body "a"
            // and "b" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            // The body may carry credentials, so only its size is logged
            Log.d(LoginActivity.class.getName(), "response length " + builder.length());
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null instead of a partial body tells the caller that reading failed.
            return null;
        }
        return builder.toString();
    }
}
