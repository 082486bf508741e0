/*
 * The data key is a plain JSON array of strings, mapped straight to a List, which is null when the
 * key is absent.
 */
package com.selreto.driver.model.JobTypeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The job types offered at sign-up, as plain names.
 */
public class JobTypeModel {

    @SerializedName("data")
    @Expose
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
