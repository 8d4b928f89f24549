package com.welvara.hlog.api.service;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.util.Constants;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

/**
 * RoboSpice service running the APIInterface requests, with the Gson cache of its parent.
 */
public class APIService extends RetrofitGsonSpiceService {

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(APIInterface.class);
    }

    @Override
    protected String getServerUrl() {
        return Constants.BASE_URL;
    }
}
