/*
 * Opens a system date dialog, time dialog, or a date dialog followed by a time dialog, depending
 * on the mode, and passes the chosen moment to a listener as a Date. The constructor fixes the
 * mode, the listener, the initial date and the bounds. show builds the dialog, and its callbacks
 * go through the dispatch methods. In date-and-time mode the date callback first opens a second
 * dialog through showTimePicker. The theme is read when show runs, so setTheme has to be called
 * before show.
 */
package android.obledor.com.uicomponents.pickerView;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.obledor.com.uicomponents.StyleIds;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerHelper {

    /**
     * selectedDate sets the dialog's initial values, and null means the current moment. minDate
     * and maxDate limit only the date picker, never the time picker.
     */
    private Date selectedDate, minDate, maxDate;
    private OnDateSelectedListener listener;
    private int theme = StyleIds.DatePickerDialog;
    private EbkPickerView.PickerDateType mode;

    /**
     * @param mode PickerDateType
     */
    public DateTimePickerHelper(EbkPickerView.PickerDateType mode, OnDateSelectedListener listener, Date selectedDate, Date minDate, Date maxDate) {
        this.mode = mode;
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * Calendar.getInstance starts at the current moment, and set changes only year, month and day.
     * The hour, minute, second and millisecond therefore come from the moment of the tap. The
     * month is zero-based as DatePicker delivers it, so 0 is January.
     */
    private void dispatchDate(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, dayOfMonth);
        listener.onDateSelected(newDate.getTime());
    }

    /**
     * Used in time-only mode. The date parts are those read from the initial date in show. Seconds
     * and milliseconds are those of the current moment.
     */
    private void dispatchTimeOnDate(int year, int month, int dayOfMonth, TimePicker view, int hour, int minute) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, dayOfMonth, hour, minute);
        listener.onDateSelected(newDate.getTime());
    }

    private void dispatchDateTime(int year, int month, int dayOfMonth, TimePicker view, int hour, int minute) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, dayOfMonth, hour, minute);
        listener.onDateSelected(newDate.getTime());
    }

    /**
     * The second step of date-and-time mode. The lambda keeps the date chosen in the first dialog,
     * and the final true selects the 24-hour clock. hour and minute are the initial values from
     * show, not values chosen by the user.
     */
    private void showTimePicker(Context context, int hour, int minute, DatePicker view, int year, int month, int dayOfMonth) {
        new TimePickerDialog(context, theme, (timePicker, hourOfDay, selectedMinute) -> dispatchDateTime(year, month, dayOfMonth, timePicker, hourOfDay, selectedMinute), hour, minute,
                true).show();
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void show(Context context) {
        // With no selectedDate, the dialogs open at today and the current time.
        Calendar c = Calendar.getInstance();
        if (this.selectedDate != null)
            c.setTime(selectedDate);

        // min date
        Calendar minC = null;
        if (minDate != null) {
            minC = Calendar.getInstance();
            minC.setTime(minDate);
        }
        // max date
        Calendar maxC = null;
        if (maxDate != null) {
            maxC = Calendar.getInstance();
            maxC.setTime(maxDate);
        }

        // These values are read once and captured by the lambdas below. They must be effectively
        // final, which is why they are separate locals.
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int minute = c.get(Calendar.MINUTE);
        int hour = c.get(Calendar.HOUR_OF_DAY);

        AlertDialog alertDialog = null;
        DatePickerDialog dialog;
        switch (mode) {
            case date:
                dialog = new DatePickerDialog(
                        context,
                        theme,
                        (datePicker, selectedYear, monthOfYear, dayOfMonth) -> dispatchDate(datePicker, selectedYear, monthOfYear, dayOfMonth),
                        year, month, day);
                alertDialog = dialog;
                if (minC != null) {
                    // DatePicker bounds are in epoch milliseconds, so the Calendar only converts
                    // the Date.
                    dialog.getDatePicker().setMinDate(minC.getTimeInMillis());
                }
                if (maxC != null) {
                    dialog.getDatePicker().setMaxDate(maxC.getTimeInMillis());
                }
                break;
            case time:
                // Time-only mode applies no bounds. The day reported is the initial date's day.
                alertDialog = new TimePickerDialog(
                        context,
                        theme,
                        (view, hourOfDay, selectedMinute) -> dispatchTimeOnDate(year, month, day, view, hourOfDay, selectedMinute),
                        hour, minute,
                        true);
                break;
            case dateAndTime:
                // The listener fires only after the time dialog's set button, so cancelling the
                // second dialog reports nothing.
                dialog = new DatePickerDialog(
                        context,
                        theme,
                        (view, selectedYear, monthOfYear, dayOfMonth) -> showTimePicker(context, hour, minute, view, selectedYear, monthOfYear, dayOfMonth),
                        year, month, day);
                alertDialog = dialog;
                if (minC != null) {
                    dialog.getDatePicker().setMinDate(minC.getTimeInMillis());
                }
                if (maxC != null) {
                    dialog.getDatePicker().setMaxDate(maxC.getTimeInMillis());
                }
        }
        alertDialog.show();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
