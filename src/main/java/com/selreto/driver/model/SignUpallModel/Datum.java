/*
 * Read-only snapshot of a driver's sign-up record as each step returns it. It covers identity and
 * contact fields, organisation and job type, vehicle details, the four uploaded documents and a
 * nested home address. Gson fills the private fields by reflection, and every getter returns its
 * value unchanged. A key absent from the reply leaves its field null. Nothing here checks one
 * field against another.
 */
package com.selreto.driver.model.SignUpallModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver as stored so far. driverId stays empty until the first step is saved; each document
 * field stays empty until that document is uploaded.
 */
public class Datum {

    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Stored apart from phoneNumber; neither getter combines the two.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    /**
     * Kept as text, like every other value in this class.
     */
    @SerializedName("organizationNo")
    @Expose
    private String organizationNo;
    /**
     * A single String, while JobTypeModel returns the choices as a list of plain names.
     */
    @SerializedName("jobType")
    @Expose
    private String jobType;
    @SerializedName("vehicleColor")
    @Expose
    private String vehicleColor;
    @SerializedName("vehicleRegNumber")
    @Expose
    private String vehicleRegNumber;
    @SerializedName("licenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Each of the four document fields is one String per document, and none is parsed here. A
     * check for missing documents has to treat both null and empty as not uploaded.
     */
    @SerializedName("vehicleInsurance")
    @Expose
    private String vehicleInsurance;
    @SerializedName("vehiclePermit")
    @Expose
    private String vehiclePermit;
    @SerializedName("vehicleRC")
    @Expose
    private String vehicleRC;
    @SerializedName("driverLicence")
    @Expose
    private String driverLicence;
    /**
     * This is the nested Address declared below, not the GetTodayOrder Address. Its keys are
     * houseNumber and pinCode, and it has no pin key and no coordinates.
     */
    @SerializedName("address")
    @Expose
    private Address address;

    public String getDriverId() {
        return driverId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public String getJobType() {
        return jobType;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getVehicleRegNumber() {
        return vehicleRegNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getVehicleInsurance() {
        return vehicleInsurance;
    }

    public String getVehiclePermit() {
        return vehiclePermit;
    }

    public String getVehicleRC() {
        return vehicleRC;
    }

    public String getDriverLicence() {
        return driverLicence;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Static, so it can be created without a Datum instance.
     */
    public static class Address {

        @SerializedName("houseNumber")
        @Expose
        private String houseNumber;
        @SerializedName("street")
        @Expose
        private String street;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("pinCode")
        @Expose
        private String pinCode;

        /**
         * Returns the text as sent, or null when the key is missing.
         */
        public String getHouseNumber() {
            return houseNumber;
        }

        public String getStreet() {
            return street;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        /**
         * Kept as text, so leading zeros survive.
         */
        public String getPinCode() {
            return pinCode;
        }
    }
}
