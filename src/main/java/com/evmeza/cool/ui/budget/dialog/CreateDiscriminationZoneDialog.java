/*
 * Edits one rate period, meaning a start time, a stop time and a price. The period comes from the
 * arguments bundle, or is a blank one when none is given. The time pickers write straight into the
 * period object and refresh the matching label. Saving checks the fields, copies the price into
 * the period and passes it to the Callback. Deleting asks for confirmation first. Closing, saving
 * and a confirmed delete each tell the Callback, if one is set, before the dialog closes.
 */
package com.evmeza.cool.ui.budget.dialog;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaRatePeriodData;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.dialogs.BaseDialog;
import com.evmeza.cool.utils.Utils;

public class CreateDiscriminationZoneDialog extends BaseDialog {

    @BindView(R.id.delete_time_zone)
    TextView deleteTimeZone;
    @BindView(R.id.rate_from_value)
    TextView rateFromValue;
    @BindView(R.id.rate_to_value)
    TextView rateToValue;
    @BindView(R.id.power_price_edit)
    EditText powerPriceEdit;
    @BindView(R.id.content_create_discrimination_zone)
    View container;

    private static final String PERIOD_KEY = "key.period";
    private EvmezaRatePeriodData period;
    private CreateDiscriminationZoneDialog.Callback callback;

    /**
     * The period goes into the arguments as a Parcelable, so it is still there when the framework
     * recreates the fragment.
     */
    public static CreateDiscriminationZoneDialog newInstance(EvmezaRatePeriodData period) {
        CreateDiscriminationZoneDialog fragment = new CreateDiscriminationZoneDialog();
        Bundle arg = new Bundle();
        arg.putParcelable(PERIOD_KEY, period);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_discrimination_zone_dialog, container, false);
        ButterKnife.bind(this, view);

        // fillPeriod runs right after the views are bound, so the price field and both time labels
        // show the stored values; a missing parcelable leaves them empty.
        if (getArguments() != null) {
            period = getArguments().getParcelable(PERIOD_KEY);
            fillPeriod();
        }
        // Without an incoming period, a blank one is created so the pickers have an object to
        // write into; delete is hidden because there is nothing to remove yet.
        if (period == null) {
            period = new EvmezaRatePeriodData();
            deleteTimeZone.setVisibility(View.GONE);
        }

        return view;
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        if (callback != null) {
            callback.onCancel();
        }
        closeDialog();
    }

    /**
     * The empty body replaces the base handling, so a back press does nothing while this dialog is
     * open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public View getDialogContainer() {
        return container;
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }

    /**
     * One handler serves all four views, told apart by id. The two time rows hide the soft
     * keyboard before opening a picker.
     */
    @OnClick({R.id.rate_from_container, R.id.rate_to_container, R.id.delete_time_zone,R.id.save_time_zone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rate_from_container:
                Utils.hideKeyboard(getActivity(), getDialogContainer());
                selectInitTime();
                break;
            case R.id.rate_to_container:
                Utils.hideKeyboard(getActivity(), getDialogContainer());
                selectEndTime();
                break;
            case R.id.save_time_zone:
                saveDiscriminationZone();
                break;
            case R.id.delete_time_zone:
                deleteDiscriminationZone();
                break;
        }
    }

    private void fillPeriod() {
        if (period != null) {
            powerPriceEdit.setText(String.valueOf(period.getCost()));

            // Minutes are zero-padded and hours are not: start 7 with minute 5 shows "7:05".
            String fromValue = period.getStartHour() + ":" + String.format("%02d", period.getStartMinute());
            String toValue = period.getStopHour() + ":" + String.format("%02d", period.getStopMinute());

            rateFromValue.setText(fromValue);
            rateToValue.setText(toValue);
        }
    }

    private void selectInitTime() {
        // The picker opens at the period's current start time in 24-hour mode. The chosen time is
        // written into the period before the label is refreshed.
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                period.setStartHour(hourOfDay);
                period.setStartMinute(minute);

                String fromValue = period.getStartHour() + ":" + String.format("%02d", period.getStartMinute());
                rateFromValue.setText(fromValue);
            }
        }, period.getStartHour(), period.getStartMinute(), true);

        dialog.show();
    }

    private void selectEndTime() {
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // A stop time of midnight becomes 23:59, because stop must be later than start on
                // the same day. For example, 22:00 to 0:00 would give 1320 >= 0 and fail the check
                // in isValid.
                if (hourOfDay == 0 && minute == 0) {
                    hourOfDay = 23;
                    minute = 59;
                }

                period.setStopHour(hourOfDay);
                period.setStopMinute(minute);

                String toValue = period.getStopHour() + ":" + String.format("%02d", period.getStopMinute());
                rateToValue.setText(toValue);
            }
        }, period.getStopHour(), period.getStopMinute(), true);

        dialog.show();
    }

    private void deleteDiscriminationZone() {
        showConfirmationAlert(R.string.MY_BUDGET_ENERGY_BILL_SURE_DELETE_PERIOD, new AlertController.OnConfirmListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the positive button deletes; any other button leaves this dialog open.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (callback != null) {
                        callback.onDelete();
                    }

                    closeDialog();
                }
            }
        });
    }

    private void saveDiscriminationZone() {
        if (isValid()) {
            // Runs only after isValid, so the price field is known to hold a number here.
            period.setCost(Double.valueOf(powerPriceEdit.getText().toString()));

            // The same period object is passed on, including any time changes made through the
            // pickers.
            if (callback != null) {
                callback.onSave(period);
            }

            closeDialog();
        }
    }

    /**
     * All fields must be filled, start must be strictly before stop within the same day, and the
     * price must be a number. A period can't cross midnight.
     */
    private boolean isValid() {
        boolean valid = false;

        // The checks run in order and stop at the first failure, each with an alert: empty price,
        // then an empty time label, then start not before stop, then a price that is not a number.
        if (!Utils.hasValue(powerPriceEdit.getText().toString())) {
            showAlert(R.string.UTIL_ERROR, R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);

        } else if (!Utils.hasValue(rateFromValue.getText().toString()) || !Utils.hasValue(rateToValue.getText().toString())) {
            showAlert(R.string.UTIL_ERROR, R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);

        } else {
            // Times become minutes since midnight. For example, 8:30 gives 510 and 14:00 gives
            // 840, so the period passes; equal times fail because of the >= test.
            int initInMinutes = (period.getStartHour() * 60) + period.getStartMinute();
            int stopInMinutes = (period.getStopHour() * 60) + period.getStopMinute();

            if (initInMinutes >= stopInMinutes) {
                showAlert(R.string.UTIL_ERROR, R.string.MY_BUDGET_DISCRIMINATION_DATES_ERROR);

            } else if (!Utils.isNumber(powerPriceEdit.getText().toString())) {
                showAlert(R.string.UTIL_ERROR, R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);

            } else {
                valid = true;
            }
        }

        return valid;
    }

    public void setCallback(Callback mCallback) {
        this.callback = mCallback;
    }

    public interface Callback {
        void onDelete();

        void onSave(EvmezaRatePeriodData period);

        void onCancel();
    }

}
