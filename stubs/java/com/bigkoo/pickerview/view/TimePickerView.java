// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a date picker with a wheel
// for each field the type shows (year, month, day, hours, minutes, seconds). The year, month and
// day wheels are kept inside the range date; submit hands the chosen date to the
// OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : dayOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dayOf(2100, 11, 31);
        Calendar date = Calendar.getInstance();
        if (options.date != null) {
            date.setTime(options.date.getTime());
        }
        if (date.before(start)) {
            date.setTime(start.getTime());
        } else if (date.after(end)) {
            date.setTime(end.getTime());
        }
        year = newWheel(start.get(Calendar.YEAR), end.get(Calendar.YEAR), 0);
        month = newWheel(1, 12, 1);
        day = newWheel(1, 31, 2);
        hours = newWheel(0, 23, 3);
        minutes = newWheel(0, 59, 4);
        seconds = newWheel(0, 59, 5);
        year.setValue(date.get(Calendar.YEAR));
        limitMonthAndDay();
        month.setValue(date.get(Calendar.MONTH) + 1);
        limitMonthAndDay();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        hours.setValue(date.get(Calendar.HOUR_OF_DAY));
        minutes.setValue(date.get(Calendar.MINUTE));
        seconds.setValue(date.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener relimit = (picker, oldVal, newVal) -> limitMonthAndDay();
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);
    }

    private static Calendar dayOf(int y, int m, int d) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m, d);
        return calendar;
    }

    private NumberPicker newWheel(int min, int max, int field) {
        NumberPicker wheel = newWheel(min, max);
        String[] labels = mPickerOptions.labels;
        String label = labels != null && field < labels.length && labels[field] != null ? labels[field] : "";
        if (!label.isEmpty()) {
            wheel.setFormatter(value -> value + label);
        }
        boolean[] type = mPickerOptions.type;
        wheel.setVisibility(type != null && field < type.length && type[field]
                ? NumberPicker.VISIBLE : NumberPicker.GONE);
        return wheel;
    }

    /** Narrows the month and day wheels to the range date for the chosen year and month. */
    private void limitMonthAndDay() {
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        month.setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar first = dayOf(y, m - 1, 1);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(firstYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(lastYear && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : days);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year.getValue(), month.getValue() - 1, day.getValue(),
                hours.getValue(), minutes.getValue(), seconds.getValue());
        // The view is always null here; the library passes the view that was given to show(View),
        // which this stub does not offer.
        mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), null);
    }
}
