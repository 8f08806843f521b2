// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a y axis, on the left or the right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
