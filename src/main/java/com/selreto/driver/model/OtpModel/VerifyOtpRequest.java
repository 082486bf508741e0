package com.selreto.driver.model.OtpModel;

/**
 * Body of verifyOtp, which nothing calls; it carries no fields.
 */
public class VerifyOtpRequest {
}
