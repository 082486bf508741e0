package com.selreto.driver.model;

/** Reply of a call that nothing in the app makes yet: no member is read. */
public class OfflineLocationResponse {
}
