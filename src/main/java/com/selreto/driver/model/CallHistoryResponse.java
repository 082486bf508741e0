/*
 * Mirrors a JSON object whose data array lists calls, each with the other party's number, its
 * direction, its outcome and its length.
 */
package com.selreto.driver.model;

import java.util.List;

/**
 * One page of the call log, read through public fields.
 */
public class CallHistoryResponse {

    public List<CallItem> data;

    public static class CallItem {
        public String callingNumber;
        /** "incoming", "outgoing" or "missed". */
        public String callingType;
        /** "connected" or "missed". */
        public String callingStatus;
        /** Seconds. */
        public int callingDuration;
    }
}
