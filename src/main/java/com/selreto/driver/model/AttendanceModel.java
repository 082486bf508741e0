/*
 * Plain holder whose three strings are shown as set, with no formatting of its own.
 */
package com.selreto.driver.model;

/**
 * One row of the attendance list, filled from AttendanceResponse.AttendanceByDate.
 */
public class AttendanceModel {
    public String date;
    /** "Present" or "Absent". */
    public String status;
    /** "<h> Hr <m> Min". */
    public String time;
}
