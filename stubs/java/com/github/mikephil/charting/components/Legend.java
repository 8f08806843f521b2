// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the key under the chart: a square in each data set's colour and its label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
