/*
 * Realm record of one user's profile, keyed by a Long id, so saving another User with the same id
 * refers to the same stored row. All sixteen fields are set together through the long constructor.
 * Only ten have getters here; zone, dealerSalesTrainer, createdOn, empDob, email and category are
 * written by the constructor but have no reader in this class.
 */
package com.welvara.hlog.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    /**
     * The primary key makes id unique among stored User rows.
     */
    @PrimaryKey
    private Long id;
    private String name;
    private String empCode;
    private String contactNo;
    private String designation;
    private String zone;
    private String region;
    private String dealerCode;
    private String dealerName;
    private String dealerSalesTrainer;
    /**
     * Boxed Long, so unlike a long it may be null.
     */
    private Long createdOn;
    private String empDob;
    private String email;
    private String category;
    private String workshop;
    private String rtc;

    /**
     * Realm needs the no-argument constructor to create instances.
     */
    public User() {
    }

    /**
     * Each argument is stored unchanged in the field of the same name. With fourteen String
     * parameters, their order is the only guard: swapping zone and region still compiles and
     * silently stores the wrong values.
     */
    public User(Long id, String name, String empCode, String contactNo, String designation, String zone,
                String region, String dealerCode, String dealerName, String dealerSalesTrainer, Long createdOn,
                String empDob, String email, String category, String workshop, String rtc) {
        this.id = id;
        this.name = name;
        this.empCode = empCode;
        this.contactNo = contactNo;
        this.designation = designation;
        this.zone = zone;
        this.region = region;
        this.dealerCode = dealerCode;
        this.dealerName = dealerName;
        this.dealerSalesTrainer = dealerSalesTrainer;
        this.createdOn = createdOn;
        this.empDob = empDob;
        this.email = email;
        this.category = category;
        this.workshop = workshop;
        this.rtc = rtc;
    }

    /**
     * Every getter returns the stored value unchanged, null included.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getDesignation() {
        return designation;
    }

    public String getRegion() {
        return region;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getWorkshop() {
        return workshop;
    }

    public String getRtc() {
        return rtc;
    }
}
