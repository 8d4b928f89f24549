/*
 * Background RoboSpice request that fetches the list through the Retrofit service. It passes the
 * stored token, a fixed web service function name and json as the format, and returns the entries
 * as an FFFResponse.List.
 */
package com.welvara.hlog.model;

import android.util.Log;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class FFRequest extends RetrofitSpiceRequest<FFFResponse.List, APIInterface> {


    public FFRequest() {
        // The result class and service interface let RoboSpice deliver the typed list and build
        // the Retrofit service that getService returns.
        super(FFFResponse.List.class, APIInterface.class);
    }

    @Override
    public FFFResponse.List loadDataFromNetwork() throws Exception {
        Log.e("FFRequest","https://training.example//webservice/rest/server.php"+"?wstoken=***"+"&wsfunction=local_mobileapp_get_myFastFingureFirstlist"+"&moodlewsrestformat=json");
        // This runs off the main thread under RoboSpice. Any exception from the call reaches the
        // request listener as a failure.
        return getService().getFFFList(PrefUtils.getToken(),"local_mobileapp_get_myFastFingureFirstlist","json");
    }
}
