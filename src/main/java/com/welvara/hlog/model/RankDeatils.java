/*
 * String-only holder of a person's ranks and points. It has getters but no setters or constructor,
 * so values arrive by reflection, such as JSON parsing, and any number must be parsed by the
 * caller.
 */
package com.welvara.hlog.model;

public class RankDeatils {

    private String full_name;

    private String country_level_rank;

    private String region_level_rank;

    private String dealer_level_rank;

    private String welcome_bonus;

    private String reward_points;

    /**
     * Stored as received and not computed here from welcome_bonus and reward_points.
     */
    private String total_points;

    public String getFull_name() {
        return full_name;
    }

    public String getCountry_level_rank() {
        return country_level_rank;
    }

    public String getRegion_level_rank() {
        return region_level_rank;
    }

    public String getDealer_level_rank() {
        return dealer_level_rank;
    }

    public String getWelcome_bonus() {
        return welcome_bonus;
    }

    public String getReward_points() {
        return reward_points;
    }

    public String getTotal_points() {
        return total_points;
    }
}
