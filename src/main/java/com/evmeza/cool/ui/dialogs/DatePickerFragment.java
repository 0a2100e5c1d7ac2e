/*
 * Shows the platform date picker over a blurred background. It opens on a date passed in
 * milliseconds and reports the choice to a listener set through newInstance or setListener.
 */
package com.evmeza.cool.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends SupportBlurDialogFragment {

    private static final String DATE_KEY = "DATE_KEY";
    /**
     * Kept only in the field, not in the arguments bundle, so a recreated picker gets it again
     * from its caller.
     */
    DatePickerDialog.OnDateSetListener mListener;

    public static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener listener, long date) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        // The date survives recreation through the arguments; a value of 0 or below makes the
        // picker open on today.
        bundle.putLong(DATE_KEY, date);
        fragment.setListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    public DatePickerDialog.OnDateSetListener getListener() {
        return mListener;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        Calendar c = Calendar.getInstance();
        Bundle bundle = getArguments();
        if (bundle != null) {
            long dateInMillis = bundle.getLong(DATE_KEY, 0);
            // Zero or a negative value falls back to the current date, so newInstance(listener, 0)
            // opens on today.
            if (dateInMillis > 0) {
                c.setTime(new Date(dateInMillis));
            }
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is 0-based, which matches what DatePickerDialog expects, so no adjustment
        // is needed.
        return new DatePickerDialog(getActivity(), mListener, year, month, day);
    }
}
