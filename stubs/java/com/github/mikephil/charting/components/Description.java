// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the chart's description; it is only switched off here and has no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
