/*
 * Plain holder for one award row: a course id and name, points gained on the course, an access
 * date-time, an ams_code and full name, an assessment name, credit points, a dealer name and a
 * times value. Only course_id is numeric, as a nullable boxed Integer; every other value, points
 * included, is a string. Field names are kept as they stand, including their spelling, and each
 * getter and setter name follows its field exactly.
 */
package com.welvara.hlog.model;

public class Mobileapp_get_myawards_scenario
{
    private Integer course_id;

    private String course_name;

    /**
     * Points are held as text, so adding them up requires parsing, and a non-numeric value would
     * then fail.
     */
    private String course_gain_points;

    private String course_access_datetime;

    private String ams_code;

    private String full_name;

    private String assessement_name;

    /**
     * Credit points are also text, separate from the course points above; nothing here links or
     * checks the two.
     */
    private String credit_points;

    private String dealer_name;

    /**
     * This is an untyped string, and nothing here constrains its format.
     */
    private String times;

    public Integer getCourse_id ()
    {
        return course_id;
    }

    public void setCourse_id (Integer course_id)
    {
        this.course_id = course_id;
    }

    public String getCourse_name ()
    {
        return course_name;
    }

    public void setCourse_name (String course_name)
    {
        this.course_name = course_name;
    }

    public String getCourse_access_datetime ()
    {
        return course_access_datetime;
    }

    public void setCourse_access_datetime (String course_access_datetime)
    {
        this.course_access_datetime = course_access_datetime;
    }

    public String getAms_code ()
    {
        return ams_code;
    }

    public void setAms_code (String ams_code)
    {
        this.ams_code = ams_code;
    }

    public String getFull_name ()
    {
        return full_name;
    }

    public void setFull_name (String full_name)
    {
        this.full_name = full_name;
    }

    public String getAssessement_name ()
    {
        return assessement_name;
    }

    public void setAssessement_name (String assessement_name)
    {
        this.assessement_name = assessement_name;
    }

    public String getCredit_points ()
    {
        return credit_points;
    }

    public void setCredit_points (String credit_points)
    {
        this.credit_points = credit_points;
    }

    public String getDealer_name ()
    {
        return dealer_name;
    }

    public void setDealer_name (String dealer_name)
    {
        this.dealer_name = dealer_name;
    }

    public String getTimes ()
    {
        return times;
    }

    public void setTimes (String times)
    {
        this.times = times;
    }

    public String getCourse_gain_points() {
        return course_gain_points;
    }

    public void setCourse_gain_points(String course_gain_points) {
        this.course_gain_points = course_gain_points;
    }
}
