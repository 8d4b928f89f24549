/*
 * Loads the audio list with one blocking call to local_mobileapp_get_audios using the stored
 * token, and passes Retrofit's parsed AudioResponse.List straight back to RoboSpice.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.AudioResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class AudioRequest extends RetrofitSpiceRequest<AudioResponse.List, APIInterface>
{

    public AudioRequest()
    {
        super(AudioResponse.List.class, APIInterface.class);
    }

    @Override
    public AudioResponse.List loadDataFromNetwork() throws Exception
    {
        return getService().getAudioList(PrefUtils.getToken(), "local_mobileapp_get_audios", "json");
    }
}
