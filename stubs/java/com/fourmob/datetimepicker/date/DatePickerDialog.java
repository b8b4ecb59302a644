// Stand-in for com.fourmob.datetimepicker.date.DatePickerDialog (DateTimePicker library): a small
// working replacement with only the members this app calls: an androidx DialogFragment holding
// android.widget.DatePicker, reporting the picked date to its OnDateSetListener on OK.
package com.fourmob.datetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        /** monthOfYear is 0-based, as in Calendar. */
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private boolean vibrate = true;
    private int minYear = 1900, maxYear = 2100;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = listener;
        d.year = year;
        d.month = month;
        d.day = day;
        d.vibrate = vibrate;
        return d;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /** Whether turning the wheels gives a short haptic tick. */
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Years shown: minYear to maxYear, both included. */
    public void setYearRange(int minYear, int maxYear) {
        // This stub stores any pair unchecked, whereas the DateTimePicker library throws
        // IllegalArgumentException when maxYear is not larger than minYear.
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    /** The date currently selected (the starting date until the user picks one). */
    public Calendar getSelectedDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year");
            month = savedInstanceState.getInt("month");
            day = savedInstanceState.getInt("day");
            vibrate = savedInstanceState.getBoolean("vibrate");
            minYear = savedInstanceState.getInt("minYear");
            maxYear = savedInstanceState.getInt("maxYear");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle out) {
        super.onSaveInstanceState(out);
        out.putInt("year", year);
        out.putInt("month", month);
        out.putInt("day", day);
        out.putBoolean("vibrate", vibrate);
        out.putInt("minYear", minYear);
        out.putInt("maxYear", maxYear);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(requireContext());
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(maxYear, Calendar.DECEMBER, 31);
        picker.setMaxDate(c.getTimeInMillis());
        c.clear();
        c.set(minYear, Calendar.JANUARY, 1);
        picker.setMinDate(c.getTimeInMillis());
        picker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int y, int m, int d) {
                year = y;
                month = m;
                day = d;
                if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        year = picker.getYear();
                        month = picker.getMonth();
                        day = picker.getDayOfMonth();
                        if (listener != null) listener.onDateSet(DatePickerDialog.this, year, month, day);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
