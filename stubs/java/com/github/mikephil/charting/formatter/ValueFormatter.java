// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): turns axis values into label text; override to change it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
