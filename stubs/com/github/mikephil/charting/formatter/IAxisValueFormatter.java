/*
 * Stand-in for the charting library's IAxisValueFormatter, which no registry here serves: turns a
 * value along an axis into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
