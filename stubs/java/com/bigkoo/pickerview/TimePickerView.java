// Stand-in for the Android-PickerView library (com.bigkoo:pickerview, not on Maven Central): a year and month picker
// (column0: years FIRST_YEAR .. this year, column1: months 1-12, this year and month chosen at first);
// "确定" reports the first day of the chosen month.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    /** YEAR_MONTH, the one type the app asks for: a year column and a month column. */
    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static final int FIRST_YEAR = 1950;

    private final OnTimeSelectListener listener;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        Calendar now = Calendar.getInstance();
        List<String> years = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= now.get(Calendar.YEAR); year++) {
            years.add(year + builder.yearLabel);
        }
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + builder.monthLabel);
        }
        addColumn();
        addColumn();
        setItems(0, years);
        setItems(1, months);
        select(0, now.get(Calendar.YEAR) - FIRST_YEAR);
        select(1, now.get(Calendar.MONTH));
    }

    @Override
    protected void onConfirm(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(FIRST_YEAR + selected(0), selected(1), 1);
        listener.onTimeSelect(calendar.getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String yearLabel = "年";
        private String monthLabel = "月";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Labels after the year, month, day, hour, minute and second; the year and month ones are shown. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            yearLabel = year;
            monthLabel = month;
            return this;
        }

        /** YEAR_MONTH is the only type: the picker always shows year and month. */
        public Builder setType(Type type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
