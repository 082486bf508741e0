package com.selreto.driver.model.OtpModel;

/** Reply of a call that nothing in the app makes yet: no member is read. */
public class OtpResponseModel {
}
