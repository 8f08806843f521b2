// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a data set of a LineChart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
