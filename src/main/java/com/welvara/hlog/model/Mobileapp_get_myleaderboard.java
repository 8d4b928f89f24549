/*
 * Plain holder for one leaderboard row: rank, full name, AMS code, region, dealer code and name,
 * credit coins, a badge and an avatar string. Rank and credit coins are boxed Integers that may be
 * null, so unboxing either into an int without a check throws NullPointerException. Every other
 * value is a string.
 */
package com.welvara.hlog.model;

public class Mobileapp_get_myleaderboard
{

    private Integer rank_id;

    private String full_name;

    /**
     * Unlike the rank types, this field is the upper-case AMS_code, with accessors getAMS_code and
     * setAMS_code. Code written against getAms_code on the other classes will not compile against
     * this one.
     */
    private String AMS_code;

    private String region_name;

    private String dealer_code;

    private String dealer_name;

    /**
     * Credit coins are numeric here, while the credit entry type in this package keeps its points
     * as strings.
     */
    private Integer credit_coins;

    private String badge;

    /**
     * The avatar value is stored as given; nothing here checks its form or whether it is empty.
     */
    private String useravtar;

    public Integer getRank_id ()
    {
        return rank_id;
    }

    public void setRank_id (Integer rank_id)
    {
        this.rank_id = rank_id;
    }

    public String getFull_name ()
    {
        return full_name;
    }

    public void setFull_name (String full_name)
    {
        this.full_name = full_name;
    }

    public String getAMS_code ()
    {
        return AMS_code;
    }

    public void setAMS_code (String AMS_code)
    {
        this.AMS_code = AMS_code;
    }

    public String getRegion_name ()
    {
        return region_name;
    }

    public void setRegion_name (String region_name)
    {
        this.region_name = region_name;
    }

    public String getDealer_code ()
    {
        return dealer_code;
    }

    public void setDealer_code (String dealer_code)
    {
        this.dealer_code = dealer_code;
    }

    public String getDealer_name ()
    {
        return dealer_name;
    }

    public void setDealer_name (String dealer_name)
    {
        this.dealer_name = dealer_name;
    }

    public Integer getCredit_coins ()
    {
        return credit_coins;
    }

    public void setCredit_coins (Integer credit_coins)
    {
        this.credit_coins = credit_coins;
    }

    public String getBadge ()
    {
        return badge;
    }

    public void setBadge (String badge)
    {
        this.badge = badge;
    }

    public String getUseravtar ()
    {
        return useravtar;
    }

    public void setUseravtar (String useravtar)
    {
        this.useravtar = useravtar;
    }
}
