/*
 * Stand-in for the date picker library's TimePickerView (its 3.x API), which no registry here
 * serves. It shows the platform's DatePickerDialog in spinner form at the given date, with only
 * the fields that setType turns on among year, month and day; confirming calls onTimeSelect with
 * the chosen date. Hours, minutes and seconds are not offered.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(java.util.Date date, View v);
    }

    private final DatePickerDialog dialog;

    private TimePickerView(final Builder builder) {
        dialog = new DatePickerDialog(builder.context, AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(year, builder.type[1] ? month : 0, builder.type[2] ? day : 1);
                        builder.listener.onTimeSelect(calendar.getTime(), view);
                    }
                }, 2000, 0, 1);
        DatePicker picker = dialog.getDatePicker();
        picker.setCalendarViewShown(false);
        String[] fields = {"year", "month", "day"};
        for (int i = 0; i < fields.length; i++) {
            View field = picker.findViewById(Resources.getSystem().getIdentifier(fields[i], "id", "android"));
            if (field != null && !builder.type[i]) {
                field.setVisibility(View.GONE);
            }
        }
    }

    public void setDate(Calendar date) {
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The platform picker names its own fields, so the labels are not shown. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /** The platform picker keeps its own text size. */
        public Builder setContentSize(int size) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
