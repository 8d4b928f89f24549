/*
 * Fetches a VideoResponse.List through the APIInterface proxy, run by RoboSpice off the UI thread.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.VideoResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class VideoRequest extends RetrofitSpiceRequest<VideoResponse.List, APIInterface>
{

    public VideoRequest()
    {
        super(VideoResponse.List.class, APIInterface.class);
    }

    @Override
    public VideoResponse.List loadDataFromNetwork() throws Exception
    {
        // The token is read at run time; a thrown error reaches onRequestFailure.
        return getService().getVideoList(PrefUtils.getToken(), "local_mobileapp_get_videos", "json");
    }
}
