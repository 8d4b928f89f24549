/*
 * Declares the blocking Retrofit endpoints that the RoboSpice request classes call on a Moodle
 * web-service server. Login is a form POST to the token path. Every other call goes to the single
 * REST server path, where the wsfunction query picks the server function and moodlewsrestformat
 * picks the reply format. Methods that return retrofit Response hand back the raw reply for the
 * caller to read as text, while methods with typed List returns have Retrofit's converter build
 * the object. Every server call carries a wstoken, which the request classes shown read from
 * PrefUtils.getToken().
 */
package com.welvara.hlog.api;

import com.welvara.hlog.model.FFFResponse;
import com.welvara.hlog.model.response.AssessmentsResponse;
import com.welvara.hlog.model.response.AudioResponse;
import com.welvara.hlog.model.response.CertificationResponse;
import com.welvara.hlog.model.response.CourseResponse;
import com.welvara.hlog.model.response.ILTTrainingsResponse;
import com.welvara.hlog.model.response.MySurveysResponse;
import com.welvara.hlog.model.response.NotificationResponse;
import com.welvara.hlog.model.response.PerformanceAssessmentsResponse;
import com.welvara.hlog.model.response.PerformanceCoursesResponse;
import com.welvara.hlog.model.response.PollOptionResponse;
import com.welvara.hlog.model.response.PollQuestionResponse;
import com.welvara.hlog.model.response.VideoResponse;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface APIInterface
{

    @FormUrlEncoded
    @POST("/login/token.php")
    Response getLoginResponse(@Field("username") String username, @Field("password") String password, @Field("gcm") String gcm,
            @Field("service") String service);

    /**
     * Raw-reply variant with no extra query; KnowledgeCentreTabRequest calls it with
     * local_mobileapp_get_tabs and parses the JSON array itself.
     */
    @GET("/webservice/rest/server.php")
    Response getServerResponse(@Query("wstoken") String wstoken,
                               @Query("wsfunction") String wsfunction,
                               @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Overload that adds a tab query, used by KnowledgeCentreRequest with
     * local_mobileapp_get_knowledgetabs; since both overloads take only Strings, the argument
     * count alone decides which one a call binds to.
     */
    @GET("/webservice/rest/server.php")
    Response getServerResponse(@Query("wstoken") String wstoken,
                               @Query("wsfunction") String wsfunction,
                               @Query("tab") String tab,
                               @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Sends the phone number as a query parameter and leaves the raw Response for the caller to
     * interpret.
     */
    @GET("/webservice/rest/server.php")
    Response verifyPhone(@Query("wstoken") String wstoken,
                         @Query("wsfunction") String wsfunction,
                         @Query("moodlewsrestformat") String moodlewsrestformat,
                         @Query("phone") String phone);

    /**
     * GenerateOtpRequest reads this raw reply as text and treats any occurrence of TRUE in it as
     * success.
     */
    @GET("/webservice/rest/server.php")
    Response generateOTP(@Query("wstoken") String wstoken,
                         @Query("wsfunction") String wsfunction,
                         @Query("moodlewsrestformat") String moodlewsrestformat,
                         @Query("phone") String phone);

    /**
     * Sends the phone and the otp together in one query string, so the server can check the code
     * against the number in the same request.
     */
    @GET("/webservice/rest/server.php")
    Response updatePhone(@Query("wstoken") String wstoken,
                         @Query("wsfunction") String wsfunction,
                         @Query("moodlewsrestformat") String moodlewsrestformat,
						 @Query("phone") String phone,
						 @Query("otp") String otp);

    /**
     * The password goes in the POST body, so that it stays out of the URL and of the logs that keep URLs.
     */
    @FormUrlEncoded
    @POST("/webservice/rest/server.php")
    Response updatePassword(@Query("wstoken") String wstoken,
                         @Query("wsfunction") String wsfunction,
                         @Query("moodlewsrestformat") String moodlewsrestformat,
                         @Field("password") String password);

    /**
     * Sends the fcmid value as a query parameter alongside the token and returns the raw reply.
     */
    @GET("/webservice/rest/server.php")
    Response updateFCM(@Query("wstoken") String wstoken,
                            @Query("wsfunction") String wsfunction,
                            @Query("moodlewsrestformat") String moodlewsrestformat,
                            @Query("fcmid") String fcmid);

    /**
     * From here on, typed return values make Retrofit's converter build the declared List type
     * from the reply body; a body that does not fit the type makes the call throw instead of
     * returning.
     */
    @GET("/webservice/rest/server.php")
    ILTTrainingsResponse.List getTrainingsList(@Query("wstoken") String wstoken,
                                               @Query("wsfunction") String wsfunction,
                                               @Query("moodlewsrestformat") String moodlewsrestformat);


    /**
     * CoursesRequest calls this with the local_mobileapp_get_mycourses function.
     */
    @GET("/webservice/rest/server.php")
    CourseResponse.List getCoursesList(@Query("wstoken") String wstoken,
                                       @Query("wsfunction") String wsfunction,
                                       @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Shares the path with every other server call; only the wsfunction passed by the caller and
     * the PerformanceCoursesResponse.List type set what comes back.
     */
    @GET("/webservice/rest/server.php")
    PerformanceCoursesResponse.List getPerformanceInCourses(@Query("wstoken") String wstoken,
                                                            @Query("wsfunction") String wsfunction,
                                                            @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Same pattern as getPerformanceInCourses, but the reply is parsed into
     * PerformanceAssessmentsResponse.List.
     */
    @GET("/webservice/rest/server.php")
    PerformanceAssessmentsResponse.List getPerformanceInAssessments(@Query("wstoken") String wstoken,
                                                                    @Query("wsfunction") String wsfunction,
                                                                    @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * AudioRequest calls this with the local_mobileapp_get_audios function.
     */
    @GET("/webservice/rest/server.php")
    AudioResponse.List getAudioList(@Query("wstoken") String wstoken,
                                    @Query("wsfunction") String wsfunction,
                                    @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * AssessmentRequest calls this with the local_mobileapp_get_myassessments function.
     */
    @GET("/webservice/rest/server.php")
    AssessmentsResponse.List getAssessmentList(@Query("wstoken") String wstoken,
                                               @Query("wsfunction") String wsfunction,
                                               @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * MySurveysRequest calls this with the local_mobileapp_get_mysurveys function.
     */
    @GET("/webservice/rest/server.php")
    MySurveysResponse.List getMySurveyList(@Query("wstoken") String wstoken,
                                               @Query("wsfunction") String wsfunction,
                                               @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * NotificationRequest calls this with the local_mobileapp_get_mynotifications function.
     */
    @GET("/webservice/rest/server.php")
    NotificationResponse.List getNotificationList(@Query("wstoken") String wstoken,
                                                  @Query("wsfunction") String wsfunction,
                                                  @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Returns a single PollQuestionResponse rather than a List, so the reply body must be one JSON
     * object, not an array.
     */
    @GET("/webservice/rest/server.php")
    PollQuestionResponse getPollQuestion(@Query("wstoken") String wstoken,
                                         @Query("wsfunction") String wsfunction,
                                         @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * choiceid and displayresult are primitive ints, so both are always sent; a caller cannot
     * leave either out.
     */
    @GET("/webservice/rest/server.php")
    PollOptionResponse.List getPollOptions(@Query("wstoken") String wstoken,
                                           @Query("wsfunction") String wsfunction,
                                           @Query("moodlewsrestformat") String moodlewsrestformat,
                                           @Query("choiceid") int choiceid,
                                           @Query("displayresult") int displayresult);

    /**
     * Submits the poll choice with a GET: choiceid and option go in the query string, and the raw
     * reply comes back for the caller to check.
     */
    @GET("/webservice/rest/server.php")
    Response submitThePoll(@Query("wstoken") String wstoken,
                           @Query("wsfunction") String wsfunction,
                           @Query("moodlewsrestformat") String moodlewsrestformat,
                           @Query("choiceid") int choiceid,
                           @Query("option") int option);

    /**
     * AchievedCertificationRequest calls this with the local_mobileapp_get_mycertifications
     * function.
     */
    @GET("/webservice/rest/server.php")
    CertificationResponse.List getAchievedCertification(@Query("wstoken") String wstoken,
                                                        @Query("wsfunction") String wsfunction,
                                                        @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Same path and reply type as getAchievedCertification; only the wsfunction string the caller
     * passes tells the two apart.
     */
    @GET("/webservice/rest/server.php")
    CertificationResponse.List getUpcomingCertification(@Query("wstoken") String wstoken,
                                                        @Query("wsfunction") String wsfunction,
                                                        @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Parsed into FFFResponse.List, a type from the model package rather than model.response.
     */
    @GET("/webservice/rest/server.php")
    FFFResponse.List getFFFList(@Query("wstoken") String wstoken,
                                @Query("wsfunction") String wsfunction,
                                @Query("moodlewsrestformat") String moodlewsrestformat);

    /**
     * Sends the version and platform strings and returns the raw reply, leaving the caller to read
     * the result.
     */
    @GET("/webservice/rest/server.php")
    Response verifyVersion(@Query("wstoken") String wstoken,
                                @Query("wsfunction") String wsfunction,
                                @Query("moodlewsrestformat") String moodlewsrestformat,
                                @Query("version") String version,
                                @Query("platform") String platform);



    /**
     * Parses the reply into VideoResponse.List with the caller's wsfunction.
     */
    @GET("/webservice/rest/server.php")
    VideoResponse.List getVideoList(@Query("wstoken") String wstoken,
                                                  @Query("wsfunction") String wsfunction,
                                                  @Query("moodlewsrestformat") String moodlewsrestformat);

}
