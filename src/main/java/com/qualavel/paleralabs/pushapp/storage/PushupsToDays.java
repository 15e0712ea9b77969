/*
 * Gson-mapped row from a JSON list that holds a day string under key "dia" and a frequency string
 * under key "f", both read and written as plain text.
 */
package com.qualavel.paleralabs.pushapp.storage;

import com.google.gson.annotations.SerializedName;

public class PushupsToDays {

    @SerializedName ("dia")
    private String dia;
    @SerializedName ("f")
    private String frequency;

    public String getFrequency () {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDay() {
        return dia;
    }

    public void setDay(String dia) {
        this.dia = dia;
    }
}
