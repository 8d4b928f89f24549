/*
 * Loads the user's achieved certifications. When RoboSpice runs loadDataFromNetwork off the main
 * thread, it makes one blocking getAchievedCertification call with the stored token and returns
 * Retrofit's parsed list unchanged.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.CertificationResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class AchievedCertificationRequest extends RetrofitSpiceRequest<CertificationResponse.List, APIInterface>
{

    public AchievedCertificationRequest()
    {
        super(CertificationResponse.List.class, APIInterface.class);
    }

    @Override
    public CertificationResponse.List loadDataFromNetwork() throws Exception
    {
        return getService().getAchievedCertification(PrefUtils.getToken(), "local_mobileapp_get_mycertifications", "json");
    }
}
