// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): what a chart needs from the marker it shows at a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** Called before each draw with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at posX, posY (chart pixels). */
    void draw(Canvas canvas, float posX, float posY);
}
