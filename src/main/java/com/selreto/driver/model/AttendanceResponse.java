/*
 * Mirrors the nested JSON: data holds the driver's name and one entry per date, each with an
 * attendance flag and the duty time split into hours and minutes.
 */
package com.selreto.driver.model;

import java.util.List;

/**
 * Attendance for a date range, read through public fields.
 */
public class AttendanceResponse {

    public Data data;

    public static class Data {
        public Driver driver;
        public List<AttendanceByDate> attendanceByDate;
    }

    public static class Driver {
        public String driverName;
    }

    public static class AttendanceByDate {
        /** yyyy-MM-dd, the calendar's key format. */
        public String date;
        /**
         * Primitive, so an entry without the key reads as false.
         */
        public boolean attendance;
        public int totalDutyHours;
        public int totalDutyMinutes;
    }
}
