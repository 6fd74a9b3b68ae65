/*
 * Stand-in for the charting library's AxisBase, which no registry here serves: the axis that asks
 * a formatter for its labels. The callers here pass it through without using any member.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
