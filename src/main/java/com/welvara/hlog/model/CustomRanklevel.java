/*
 * Plain holder for a ranking row that carries rank number, full name and ams_code, as the other
 * rank types do, and also a zone and a rank name. Each field has a getter and setter.
 */
package com.welvara.hlog.model;

public class CustomRanklevel
{
    private Integer rank_id;

    private String full_name;

    private String ams_code;

    /**
     * Unlike the other fields, this one is capitalised as Zone; its accessors are still named
     * getZone and setZone.
     */
    private String Zone;

    private String rank_name;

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

    public String getAms_code ()
    {
        return ams_code;
    }

    public void setAms_code (String ams_code)
    {
        this.ams_code = ams_code;
    }

    public String getZone ()
    {
        return Zone;
    }

    public void setZone (String Zone)
    {
        this.Zone = Zone;
    }

    public String getRank_name ()
    {
        return rank_name;
    }

    public void setRank_name (String rank_name)
    {
        this.rank_name = rank_name;
    }

}
