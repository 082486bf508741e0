package com.selreto.driver.model.DriverStatus;

/** Reply of a call that nothing in the app makes yet: no member is read. */
public class ResponseDriveStatus {
}
