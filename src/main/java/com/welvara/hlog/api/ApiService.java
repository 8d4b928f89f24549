/*
 * Declares the asynchronous Retrofit endpoints. Each method returns void and hands its parsed
 * result, or a RetrofitError, to the Callback given as its last argument, so the caller never
 * blocks on it. Every method except update_user_mobileinfo targets the REST server path with
 * wstoken, wsfunction and moodlewsrestformat queries, some adding an id, videourl or videoid.
 * update_user_mobileinfo goes to a separate login-side path and sends no wstoken. The Callback's
 * type argument sets how each reply body is parsed.
 */
package com.welvara.hlog.api;

import com.welvara.hlog.model.CustomRanklevel;
import com.welvara.hlog.model.MainVideoList;
import com.welvara.hlog.model.Mobileapp_get_myawards_scenario;
import com.welvara.hlog.model.Mobileapp_get_mycreditcoins;
import com.welvara.hlog.model.Mobileapp_get_myleaderboard;
import com.welvara.hlog.model.NewPerformance;
import com.welvara.hlog.model.RankDeatils;
import com.welvara.hlog.model.SliderItem;
import com.welvara.hlog.model.VideoDeatilsMainList;
import com.welvara.hlog.model.response.GameVerify;
import com.welvara.hlog.model.response.UserDeviceResponse;
import com.welvara.hlog.model.response.VideoCountResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApiService {
    /**
     * The Callback type means the reply must be a JSON array of SliderItem objects; any other
     * shape arrives as a failure.
     */
    @GET("/webservice/rest/server.php")
    void local_mobileapp_get_img_notification(@Query("wstoken") String wstoken,
                                              @Query("wsfunction") String wsfunction,
                                              @Query("moodlewsrestformat") String moodlewsrestformat, Callback<List<SliderItem>>
                                                      cb);
    /**
     * Expects a JSON array parsed into CustomRanklevel items.
     */
    @GET("/webservice/rest/server.php")
    void Mobileapp_get_myrankleve(@Query("wstoken") String wstoken,
                                        @Query("wsfunction") String wsfunction,
                                        @Query("moodlewsrestformat") String moodlewsrestformat, Callback<List<CustomRanklevel>> cb);

    /**
     * Parses into one MainVideoList object rather than a list; local_mobileapp_audio_video_file
     * below takes an id to fetch the details of a single entry.
     */
    @GET("/webservice/rest/server.php")
    void local_mobileapp_audio_video_folders(@Query("wstoken") String wstoken,
                                             @Query("wsfunction") String wsfunction,
                                             @Query("moodlewsrestformat") String moodlewsrestformat, Callback<MainVideoList> cb);

    /**
     * In the signature id comes before moodlewsrestformat, so positional arguments must keep that
     * order; the reply maps to VideoDeatilsMainList.
     */
    @GET("/webservice/rest/server.php")
    void local_mobileapp_audio_video_file(@Query("wstoken") String wstoken,
                                          @Query("wsfunction") String wsfunction,
                                          @Query("id") String id,
                                          @Query("moodlewsrestformat") String moodlewsrestformat,
                                          Callback<VideoDeatilsMainList> cb);
    /**
     * The method and its result type share the name GameVerify; the Callback parses into the
     * imported model type.
     */
    @GET("/webservice/rest/server.php")
    void GameVerify(@Query("wstoken") String wstoken,
                              @Query("wsfunction") String wsfunction,
                              @Query("moodlewsrestformat") String moodlewsrestformat, Callback<GameVerify> cb);

    /**
     * Expects a JSON array of Mobileapp_get_myleaderboard entries.
     */
    @GET("/webservice/rest/server.php")
    void Mobileapp_get_myleaderboard(@Query("wstoken") String wstoken,
                              @Query("wsfunction") String wsfunction,
                              @Query("moodlewsrestformat") String moodlewsrestformat, Callback<List<Mobileapp_get_myleaderboard>> cb);

    /**
     * Expects a JSON array of Mobileapp_get_myawards_scenario entries.
     */
    @GET("/webservice/rest/server.php")
    void Mobileapp_get_myawards_scenario(@Query("wstoken") String wstoken,
                                     @Query("wsfunction") String wsfunction,
                                     @Query("moodlewsrestformat") String moodlewsrestformat, Callback<List<Mobileapp_get_myawards_scenario>> cb);

    /**
     * Expects a JSON array of Mobileapp_get_mycreditcoins entries.
     */
    @GET("/webservice/rest/server.php")
    void Mobileapp_get_mycreditcoins(@Query("wstoken") String wstoken,
                                         @Query("wsfunction") String wsfunction,
                                         @Query("moodlewsrestformat") String moodlewsrestformat, Callback<List<Mobileapp_get_mycreditcoins>> cb);

    /**
     * Uses a different path from the other calls and carries no wstoken; the user is named by the
     * userid query, and all ten device values go as query strings, with the reply parsed into
     * UserDeviceResponse.
     */
    @GET("/login/usermobileinfo.php")
    void update_user_mobileinfo(@Query("devicetoken") String devicetoken,
                                @Query("ostype") String ostype,
                                @Query("userid") String userid,
                                @Query("fcmid") String fcmid,
                                @Query("mobilemodelname") String mobilemodelname,
                                @Query("mobileosname") String mobileosname,
                                @Query("currentappversion") String currentappversion,
                                @Query("macid") String macid,
                                @Query("extraparam1") String extraparam1,
                                @Query("extraparam2") String extraparam2, Callback<UserDeviceResponse> cb
                                   );

    @GET("/webservice/rest/server.php")
    void Video_Count(@Query("wstoken") String wstoken,
                               @Query("wsfunction") String wsfunction,
                               @Query("videourl") String videourl,
                               @Query("moodlewsrestformat") String moodlewsrestformat, Callback<VideoCountResponse> cb);

    /**
     * Shares VideoCountResponse with Video_Count but names the video by an int videoid instead of
     * a URL, so the id is always sent.
     */
    @GET("/webservice/rest/server.php")
    void local_mobileapp_update_video(@Query("wstoken") String wstoken,
                               @Query("wsfunction") String wsfunction,
                               @Query("videoid") int videoid,
                               @Query("moodlewsrestformat") String moodlewsrestformat, Callback<VideoCountResponse> cb);


    /**
     * Expects a JSON array parsed into NewPerformance items.
     */
    @GET("/webservice/rest/server.php")
    void local_mobileapp_get_perf_courses(@Query("wstoken") String wstoken,
                                          @Query("wsfunction") String wsfunction,
                                          @Query("moodlewsrestformat") String moodlewsrestformat,
                                          Callback<List<NewPerformance>> cb);

    /**
     * Expects a JSON array parsed into RankDeatils items.
     */
    @GET("/webservice/rest/server.php")
    void local_mobileapp_get_myuserranklevel(@Query("wstoken") String wstoken,
                                             @Query("wsfunction") String wsfunction,
                                             @Query("moodlewsrestformat") String moodlewsrestformat, Callback<List<RankDeatils>> cb);


}
