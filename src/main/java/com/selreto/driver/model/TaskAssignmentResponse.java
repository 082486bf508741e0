/*
 * Mirrors data.assignments. Each assignment carries its text fields, a priority, a due date, a
 * destination with a radius, and who assigned it.
 */
package com.selreto.driver.model;

import java.util.List;

/**
 * Read through public fields; each field name is its JSON key.
 */
public class TaskAssignmentResponse {

    /**
     * Primitive, so a reply without the key reads as false.
     */
    public boolean success;
    public Data data;

    public static class Data {
        public List<Assignment> assignments;
    }

    public static class Assignment {
        public String taskTitle;
        public String subject;
        public String description;
        /** HIGH, URGENT, MEDIUM or anything else, in any case. */
        public String priority;
        /** ISO-8601; only the date part is shown. */
        public String dueDate;
        public Destination destination;
        public AssignedBy assignedBy;
    }

    public static class Destination {
        public String address;
        /**
         * Primitive doubles, so a missing coordinate reads as 0.0 rather than null; that is a real
         * point, which cannot be told apart from a sent zero.
         */
        public double lat;
        public double lng;
        /** 0 or less means the default of 100 metres. */
        public int radiusMeters;
    }

    public static class AssignedBy {
        public String name;
    }
}
