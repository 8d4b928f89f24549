/*
 * Three private fields with no accessors, readable from outside only through reflection.
 */
package com.welvara.hlog.model;

public class RegionalLevelRank
{
    private Integer rank_id;

    private String full_name;

    private String ams_code;
}
