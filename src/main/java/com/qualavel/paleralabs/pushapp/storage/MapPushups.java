/*
 * Gson-mapped row pairing a day string (JSON key "dia") with a frequency string (key "f"); setDay
 * stores an int as its decimal text.
 */
package com.qualavel.paleralabs.pushapp.storage;

import com.google.gson.annotations.SerializedName;

public class MapPushups {
    @SerializedName("dia")
    private String dia;
    @SerializedName("f")
    private String frequency;

    public String getFrequency () {
        return frequency;
    }

    public String getDay () {
        return dia;
    }

    public void setDay (int day) {
        this.dia = String.valueOf(day);
    }

}
