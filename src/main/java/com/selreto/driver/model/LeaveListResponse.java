/*
 * Mirrors data.applications. Each application carries a subject, a status, the date it was made
 * and a description, all as text.
 */
package com.selreto.driver.model;

import java.util.List;

/**
 * The driver's leave applications, read through public fields.
 */
public class LeaveListResponse {

    public Data data;

    public static class Data {
        public List<Application> applications;
    }

    public static class Application {
        public String subject;
        /** "approved", "rejected" or anything else for pending. */
        public String status;
        /**
         * The date stays in the server's text form; nothing here parses it.
         */
        public String applicationDate;
        public String description;
    }
}
