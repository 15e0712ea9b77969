package com.qualavel.paleralabs.pushapp.storage;

import com.google.gson.annotations.SerializedName;

/**
 * One row of tabla.json: a plan day's sets and the rest between them, in seconds.
 */
public class TableWorkout {
    /**
     * Gson reads the JSON key "f" into this field, so the field name can change but the annotation
     * can't.
     */
    @SerializedName("f")
    private String[] frequency;
    @SerializedName("rest")
    private String rest;

    public String[] getFrequency() {
        return frequency;
    }

    public String getRest() {
        return rest;
    }
}
