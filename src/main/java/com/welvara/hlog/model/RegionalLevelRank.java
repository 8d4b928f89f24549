package com.welvara.hlog.model;

public class RegionalLevelRank
{
    private Integer rank_id;

    private String full_name;

    private String ams_code;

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
}
