/*
 * Only the message key is mapped; other keys are ignored.
 */
package com.selreto.driver.model;

/**
 * Reply to a leave application; message is shown to the driver.
 */
public class LeaveResponse {

    public String message;
}
