package com.selreto.driver.model;

/**
 * Body of uploadOfflineLocation, which nothing calls; it carries no fields.
 */
public class OfflineLocationRequest {
}
