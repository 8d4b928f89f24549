/*
 * Plain holder for one credit entry that pairs a credit name with its points, both as strings,
 * each read and written through a getter and setter. The points must be parsed before any
 * arithmetic.
 */
package com.welvara.hlog.model;

public class Mobileapp_get_mycreditcoins {

    private String credit_name;

    private String credit_points;

    public String getCredit_name ()
    {
        return credit_name;
    }

    public void setCredit_name (String credit_name)
    {
        this.credit_name = credit_name;
    }

    public String getCredit_points ()
    {
        return credit_points;
    }

    public void setCredit_points (String credit_points)
    {
        this.credit_points = credit_points;
    }
}
