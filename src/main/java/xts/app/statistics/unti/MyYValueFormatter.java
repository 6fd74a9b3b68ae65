/*
 * Turns chart axis positions into labels taken from the times in a Bottombean list. A negative
 * value gives the first item's time as it is, which needs a non-empty list. A value inside the
 * list gives that item's time followed by "月", and anything past the end gives an empty label.
 */
package xts.app.statistics.unti;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

import xts.app.statistics.bean.Bottombean;

public class MyYValueFormatter implements IAxisValueFormatter {
    private List<Bottombean> list;

    public MyYValueFormatter(List<Bottombean> list) {
        this.list = list;
    }

    public List<Bottombean> getList() {
        return list;
    }

    public void setList(List<Bottombean> list) {
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Log.d("Constraints", "getFormattedValue: " + value);
        if (value < 0) {
            return list.get(0).getTime();
        } else {
            // The cast truncates toward zero, so 2.7 labels the item at index 2.
            int data = (int) value;
            if (data < list.size())
                return list.get(data).getTime() + "月";
            else
                return "";
        }
    }
}
