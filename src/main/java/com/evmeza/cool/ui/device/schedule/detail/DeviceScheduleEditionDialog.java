/*
 * Runs a dialog that creates or edits a device schedule: its name, and a list of timed periods,
 * each with a profile and a set of weekdays. Lifecycle setup injects a presenter, builds the
 * weekday checkboxes and asks the presenter for profiles and, when an id was passed, the stored
 * schedule; the presenter answers through the render and validation callbacks. mSchedulePeriods
 * holds what the graph shows and what save sends, mCurrentPeriod is the period bound to the
 * collapsible editor panel, and mDeletePeriods collects removed periods so an update can report
 * them. Dismissing reopens the schedule list dialog with the same house and selected schedule.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaPeriodData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.ui.adapters.ProfilesAdapter;
import com.evmeza.cool.ui.common.ComponentFragment;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.device.schedule.DeviceScheduleDialog;
import com.evmeza.cool.ui.dialogs.BaseDialog;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.ui.widget.graph.ScheduleGraphView;
import com.evmeza.cool.utils.CustomViewCompat;
import com.evmeza.cool.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class DeviceScheduleEditionDialog extends BaseDialog implements DeviceScheduleEditionView {

    /**
     * Argument keys; a key left out reads back as -1, which the getters below treat as "none", so
     * a missing schedule id means a new schedule is being created.
     */
    public static final String KEY_SCHEDULE_ID = "com.evmeza.cool.ui.dialogs.DeviceEditionDialog.KEY_SCHEDULE_ID";
    public static final String KEY_HOUSE_ID = "com.evmeza.cool.ui.dialogs.DeviceEditionDialog.KEY_HOUSE_ID";
    public static final String KEY_SELECTED_SCHEDULE_ID = "com.evmeza.cool.ui.dialogs.DeviceEditionDialog.KEY_SELECTED_SCHEDULE_ID";

    /**
     * Builds a dialog for a new schedule, so no schedule id is stored. The callback lives in a
     * field, not in the arguments, so a copy recreated by the system has a null mCallback, which
     * onScheduleSaved allows for.
     */
    public static DeviceScheduleEditionDialog newInstance(long houseId, DeviceScheduleDialog.Callback callback) {
        DeviceScheduleEditionDialog fragment = new DeviceScheduleEditionDialog();
        final Bundle args = new Bundle();
        args.putLong(KEY_HOUSE_ID, houseId);
        fragment.setArguments(args);
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * Builds a dialog that edits scheduleId; selectedScheduleId is only passed on to the list
     * dialog reopened in onDismiss.
     */
    public static DeviceScheduleEditionDialog newInstance(
            long houseId,
            long scheduleId,
            long selectedScheduleId,
            DeviceScheduleDialog.Callback callback
    ) {
        DeviceScheduleEditionDialog fragment = new DeviceScheduleEditionDialog();
        final Bundle args = new Bundle();
        args.putLong(KEY_SCHEDULE_ID, scheduleId);
        args.putLong(KEY_HOUSE_ID, houseId);
        args.putLong(KEY_SELECTED_SCHEDULE_ID, selectedScheduleId);
        fragment.setArguments(args);
        fragment.mCallback = callback;
        return fragment;
    }

    @Inject
    DeviceScheduleEditionPresenter mPresenter;

    @BindView(R.id.device_schedule_graph)
    ScheduleGraphView mScheduleGraphView;
    @BindView(R.id.device_schedule_edition_time_frame_button)
    TextView mTimeFrameTextView;
    @BindView(R.id.device_schedule_from_hour_textview)
    TextView mFromHourTextView;
    @BindView(R.id.device_schedule_from_minute_textview)
    TextView mFromMinuteTextView;
    @BindView(R.id.device_schedule_to_hour_textview)
    TextView mToHourTextView;
    @BindView(R.id.device_schedule_to_minute_textview)
    TextView mToMinuteTextView;
    @BindView(R.id.device_schedule_profile_selector)
    ComboBox mProfileSelector;
    @BindView(R.id.device_schedule_edition_time_frame_container)
    View mTimeFrameContainer;
    @BindView(R.id.schedule_time_frame_cancel_button)
    TextView mTimeFrameDiscardButton;
    @BindView(R.id.schedule_time_frame_save_button)
    TextView mTimeFrameSaveButton;
    @BindView(R.id.device_schedule_scroller)
    HorizontalScrollView mScheduleGraphScrollView;
    @BindView(R.id.device_schedule_edition_scroll_container)
    ScrollView mScrollContainerView;
    @BindView(R.id.device_schedule_name_input)
    EditText mScheduleInputNameView;
    @BindView(R.id.device_schedule_day_weeks_container)
    ViewGroup mScheduleDayWeekContainerView;
    @BindView(R.id.device_schedule_weekday_container)
    ViewGroup mDayWeeksContainer;

    @BindView(R.id.dialog_container)
    View mDialogContainer;
    @BindView(R.id.dialog_loading_view)
    View mLoadingView;

    /**
     * Editor checkboxes keyed by Calendar day constant (Calendar.SUNDAY to Calendar.SATURDAY);
     * bindTimeFrame and mapViewToPeriod translate between these keys and a period's day array.
     */
    Map<Integer, CheckBox> mCheckBoxes = new HashMap<>();

    private DeviceScheduleDialog.Callback mCallback;
    /**
     * Period currently loaded in the editor panel, or null while a new period is being drafted; it
     * decides whether the panel buttons delete or discard and whether a validated period replaces
     * or appends.
     */
    private EvmezaPeriodData mCurrentPeriod;
    private List<EvmezaPeriodData> mSchedulePeriods = new ArrayList<>();
    /**
     * Removed periods, already marked by markForDeletion, kept apart from mSchedulePeriods so the
     * graph no longer shows them while onSaveClick can still send them with an update.
     */
    private List<EvmezaPeriodData> mDeletePeriods = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to finish here, before onViewCreated runs init, because init calls
        // mPresenter; the module receives this dialog as the view the presenter reports back to.
        DaggerDeviceScheduleEditionComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .deviceScheduleEditionModule(new DeviceScheduleEditionModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_schedule_edition_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Starts with the editor collapsed and the day labels built, so bindTimeFrame and
     * mapViewToPeriod find their checkboxes in mCheckBoxes.
     */
    private void init(){
        hideTimeFrame();
        renderDayWeeksLabels();
        // The graph reports a current-time position only after layout, so the listener keeps
        // firing on each layout pass and removes itself once the position is non-zero. It then
        // centres that position: with position 900 and a scroller 600 wide, it scrolls to 900 -
        // 300 = 600.
        mScheduleGraphView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int currentTimePosition = mScheduleGraphView.getCurrentTimePosition();
                if(currentTimePosition != 0) {
                    CustomViewCompat.removeOnGlobalLayoutListener(mScheduleGraphView, this);
                    mScheduleGraphScrollView.scrollTo((int) (currentTimePosition - mScheduleGraphScrollView.getWidth() * 0.5f), 0);
                }
            }
        });
        mScheduleGraphView.setOnTimeFrameClickListener(new ScheduleGraphView.OnTimeFrameClickListener() {
            @Override
            public void onFrameClicked(ScheduleGraphView.TimeFrame timeFrame) {
                // Frames handed to the graph come from EvmezaPeriodData lists, which is what makes
                // this cast hold.
                bindTimeFrame((EvmezaPeriodData) timeFrame);
                showTimeFrame();
            }
        });

        // Profiles load in every mode because the editor's selector needs them; the stored
        // schedule loads only when an id came in the arguments.
        mPresenter.loadProfiles(getHouseId());
        final long scheduleId = getScheduleId();
        if(scheduleId != -1) {
            mPresenter.loadSchedule(scheduleId);
        }
    }

    private long getScheduleId(){
        return getArguments().getLong(KEY_SCHEDULE_ID, -1);
    }

    private long getHouseId(){
        return getArguments().getLong(KEY_HOUSE_ID, -1);
    }

    private long getSelectedScheduleId(){
        return getArguments().getLong(KEY_SELECTED_SCHEDULE_ID, -1);
    }

    /**
     * For each day in graph order, builds one checkbox for the editor and one label for the graph
     * header, both with the same text. Utils.getKeyByValue gets the name-to-constant map from
     * getDisplayNames and the day constant, and its result becomes the label.
     */
    private void renderDayWeeksLabels() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final Locale locale = Locale.getDefault();
        final Calendar calendar = Calendar.getInstance(locale);
        mScheduleDayWeekContainerView.removeAllViews();
        String dayWeek = null;
        final Map<String, Integer> map = calendar.getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        final int[] sortedDays = getSortedDays();
        // Cleared so the map holds only the checkboxes built in this pass.
        mCheckBoxes.clear();
        for(int i = 0; i < sortedDays.length; i++) {
            int day = sortedDays[i];
            dayWeek = Utils.getKeyByValue(map, day);
            // Names longer than two characters are shortened to two with the first one
            // upper-cased, so the English short name "Mon" becomes "M" + "o" = "Mo"; shorter names
            // stay as they are.
            if (!TextUtils.isEmpty(dayWeek) && dayWeek.length() > 2) {
                dayWeek = dayWeek.substring(0, 1).toUpperCase() + dayWeek.substring(1, 2);
            }

            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.view_schedule_dayweek_checkbox, mDayWeeksContainer, false);
            // Only the last checkbox loses its right margin, so the row ends with no trailing gap.
            if(i == sortedDays.length - 1) {
                ((ViewGroup.MarginLayoutParams)checkBox.getLayoutParams()).rightMargin = 0;
            }
            checkBox.setText(dayWeek);
            mDayWeeksContainer.addView(checkBox);
            mCheckBoxes.put(day, checkBox);

            final TextView textView = (TextView) inflater.inflate(R.layout.view_schedule_dayweek, mScheduleDayWeekContainerView, false);
            textView.setText(dayWeek);
            mScheduleDayWeekContainerView.addView(textView);
        }
    }

    /**
     * Places each Calendar constant at the index ScheduleGraphView.getDayIndex gives it, so the
     * labels and checkboxes follow the same day order the graph uses.
     */
    private int[] getSortedDays() {
        final int[] sortedDays = new int[7];
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.SUNDAY)] = Calendar.SUNDAY;
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.MONDAY)] = Calendar.MONDAY;
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.TUESDAY)] = Calendar.TUESDAY;
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.WEDNESDAY)] = Calendar.WEDNESDAY;
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.THURSDAY)] = Calendar.THURSDAY;
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.FRIDAY)] = Calendar.FRIDAY;
        sortedDays[ScheduleGraphView.getDayIndex(Calendar.SATURDAY)] = Calendar.SATURDAY;
        return sortedDays;
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @Override
    protected void onBackPressed() {
        dismiss();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    /**
     * Only notifies the callback; closing is left to whichever path calls closeDialog.
     */
    @Override
    public void onScheduleSaved() {
        if(mCallback != null) {
            mCallback.onScheduleModified();
        }
    }

    /**
     * Hands the flow back to the schedule list dialog, passing on the same callback so it still
     * receives modification notices.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(isReallyAdded()) {
            DeviceScheduleDialog deviceScheduleDialog = DeviceScheduleDialog.newInstance(
                    getHouseId(),
                    getSelectedScheduleId());
            deviceScheduleDialog.setCallback(mCallback);
            deviceScheduleDialog.show(getActivity().getSupportFragmentManager(), "DeviceScheduleDialog");
        }
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    /**
     * A stored schedule is deleted after confirmation, or at once if no AlertController is found;
     * a schedule that was never saved has nothing to delete, so the dialog just closes.
     */
    @OnClick(R.id.schedule_delete)
    void onDeleteClick() {
        final long scheduleId = getScheduleId();
        if(scheduleId != -1) {
            AlertController alertController = ComponentFragment.getComponent(getActivity(), null, AlertController.class, true);
            if(alertController != null) {
                alertController.showConfirmationAlert(R.string.alert_title, R.string.delete_confirm, new AlertController.OnConfirmListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mPresenter.deleteSchedule(scheduleId);
                    }
                });
            } else {
                mPresenter.deleteSchedule(scheduleId);
            }
        } else {
            closeDialog();
        }
    }

    /**
     * A new schedule sends only the current periods. An update appends mDeletePeriods, so the
     * presenter gets the kept periods together with those marked for deletion.
     */
    @OnClick(R.id.dialog_save_button)
    void onSaveClick() {
        long scheduleId = getScheduleId();
        final long houseId = getHouseId();
        final String name = mScheduleInputNameView.getText().toString();
        if(scheduleId == -1) {
            mPresenter.createSchedule(houseId, name, mSchedulePeriods);
        } else {
            final List<EvmezaPeriodData> periods = new ArrayList<>(mSchedulePeriods);
            periods.addAll(mDeletePeriods);
            mPresenter.updateSchedule(scheduleId, name, periods);
        }
    }

    /**
     * With a bound period the button acts as delete (bindTimeFrame labels it that way) and asks
     * for confirmation first; with no bound period it simply discards the draft. The confirmation
     * runs later, so it checks isReallyAdded before touching views.
     */
    @OnClick(R.id.schedule_time_frame_cancel_button)
    synchronized void onCancelTimeFrameClick() {
        if(mCurrentPeriod != null) {
            AlertController alertController = ComponentFragment.getComponent(getActivity(), null, AlertController.class, true);
            if(alertController != null) {
                alertController.showConfirmationAlert(R.string.alert_title, R.string.delete_confirm, new AlertController.OnConfirmListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if(isReallyAdded()) {
                            removePeriod(mCurrentPeriod);
                            hideTimeFrame();
                            bindTimeFrame(null);
                        }
                    }
                });
            } else {
                removePeriod(mCurrentPeriod);
                hideTimeFrame();
                bindTimeFrame(null);
            }
        } else {
            hideTimeFrame();
            bindTimeFrame(null);
        }
    }

    /**
     * Takes the period out of the graph at once. Periods reporting isGenerated() are dropped
     * outright; any other is marked and queued a single time, so a repeated removal adds no
     * duplicate to the update.
     */
    private void removePeriod(EvmezaPeriodData period) {
        if(period != null) {
            mSchedulePeriods.remove(period);
            refreshPeriods();

            if(!period.isGenerated()) {
                period.markForDeletion();
                if(!mDeletePeriods.contains(period)) {
                    mDeletePeriods.add(period);
                }
            }
        }
    }

    /**
     * Validates a fresh copy of the form against every other period. The bound period is left out
     * of that list so an edited period is not compared with its own old values; a passing result
     * comes back through onPeriodValidationSuccess.
     */
    @OnClick(R.id.schedule_time_frame_save_button)
    void onSaveTimeFrameClick() {
        final EvmezaPeriodData currentPeriod = mapPeriodFromView();
        if(currentPeriod != null) {
            final List<EvmezaPeriodData> otherPeriods = new ArrayList<>(mSchedulePeriods);
            otherPeriods.remove(mCurrentPeriod);
            mPresenter.validatePeriod(currentPeriod, otherPeriods);
        }
    }

    /**
     * Clears the form before toggling, so opening the panel from its header always starts a new
     * period, never an edit of the one bound last.
     */
    @OnClick(R.id.device_schedule_edition_time_frame_button)
    void onTimeFrameClick() {
        bindTimeFrame(null);
        commuteTimeFrame();
    }

    /**
     * The picker opens at the current time in 24-hour mode, and the chosen values are padded to
     * two digits, so 7:05 shows as "07" and "05"; safeParseInt reads padded or unpadded text
     * alike.
     */
    @OnClick({R.id.device_schedule_from_hour_textview, R.id.device_schedule_from_minute_textview})
    void onFromTimeClick() {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(
                getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        mFromHourTextView.setText(String.format("%02d", hourOfDay));
                        mFromMinuteTextView.setText(String.format("%02d", minute));
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        ).show();
    }

    /**
     * Same as onFromTimeClick but fills the stop time fields.
     */
    @OnClick({R.id.device_schedule_to_hour_textview, R.id.device_schedule_to_minute_textview})
    void onToTimeClick() {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(
                getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        mToHourTextView.setText(String.format("%02d", hourOfDay));
                        mToMinuteTextView.setText(String.format("%02d", minute));
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        ).show();
    }

    /**
     * The loading view is checked for null before being shown, since the presenter may call this
     * when it is not bound.
     */
    @Override
    public void showLoading() {
        if(isReallyAdded() && mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if(isReallyAdded() && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the editor panel; the visibility of the container is the only record of whether it
     * is open.
     */
    private void commuteTimeFrame() {
        if(mTimeFrameContainer.getVisibility() == View.VISIBLE) {
            hideTimeFrame();
        } else {
            showTimeFrame();
        }
    }

    /**
     * Always returns a new object, so the bound period in mSchedulePeriods is left untouched until
     * validation succeeds. Empty or unparsable time fields become 0. The order of days follows
     * HashMap iteration, not display order.
     */
    private EvmezaPeriodData mapPeriodFromView() {
        final EvmezaPeriodData period = new EvmezaPeriodData();
        mapViewToPeriod(period);
        return period;
    }

    /**
     * Writes the form into the given period, used both for a fresh copy and to update a validated
     * edit in place. The selected item has to be a profile object, as the adapter from
     * renderProfiles holds those; a day is included only if its checkbox is checked.
     */
    private void mapViewToPeriod(EvmezaPeriodData period) {
        period.setProfile((EvmezaDeviceProfileData) mProfileSelector.getSelectedItem());
        period.setStartHour(safeParseInt(mFromHourTextView.getText().toString()));
        period.setStartMin(safeParseInt(mFromMinuteTextView.getText().toString()));
        period.setStopHour(safeParseInt(mToHourTextView.getText().toString()));
        period.setStopMin(safeParseInt(mToMinuteTextView.getText().toString()));
        List<Integer> days = new ArrayList<>();
        for(Integer day : mCheckBoxes.keySet()) {
            if (mCheckBoxes.get(day).isChecked()) {
                days.add(day);
            }
        }
        int[] daysArray = new int[days.size()];
        for(int i = 0; i < daysArray.length; i++) {
            daysArray[i] = days.get(i);
        }
        period.setDays(daysArray);
    }

    /**
     * Returns 0 when parsing fails, so cleared fields (setText(null) leaves them empty) map to
     * 00:00 instead of throwing.
     */
    private static int safeParseInt(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch(NumberFormatException e) {
            // empty or invalid input counts as 0
        }
        return result;
    }

    /**
     * Loads a period into the form, or resets the form when given null. All checkboxes are
     * unchecked first so days from the previous period do not carry over. Times are written
     * without padding, so 7 shows as "7".
     */
    private void bindTimeFrame(EvmezaPeriodData period) {
        mCurrentPeriod = period;

        for(CheckBox dayCheck : mCheckBoxes.values()) {
            dayCheck.setChecked(false);
        }

        if(period != null) {
            mFromHourTextView.setText(String.valueOf(period.getStartHour()));
            mFromMinuteTextView.setText(String.valueOf(period.getStartMin()));
            mToHourTextView.setText(String.valueOf(period.getStopHour()));
            mToMinuteTextView.setText(String.valueOf(period.getStopMin()));
            for(int day : period.days()) {
                mCheckBoxes.get(day).setChecked(true);
            }
            mProfileSelector.setSelectedItem(period.getProfile());
            mTimeFrameDiscardButton.setText(R.string.schedule_range_delete);
            mTimeFrameSaveButton.setText(R.string.schedule_range_modify);
        } else {
            mFromHourTextView.setText(null);
            mFromMinuteTextView.setText(null);
            mToHourTextView.setText(null);
            mToMinuteTextView.setText(null);
            final ListAdapter adapter = mProfileSelector.getAdapter();
            if(adapter != null && adapter.getCount() > 0) {
                mProfileSelector.setSelectedItem(adapter.getItem(0));
            }
            mTimeFrameDiscardButton.setText(R.string.schedule_range_discard);
            mTimeFrameSaveButton.setText(R.string.schedule_range_add);
        }
    }

    /**
     * Scrolls the outer container to the top so the opened panel is in view, and swaps the header
     * arrow to an up arrow tinted with the primary colour.
     */
    private void showTimeFrame() {
        mScrollContainerView.scrollTo(0, 0);
        mTimeFrameContainer.setVisibility(View.VISIBLE);

        final Resources res = getActivity().getResources();
        final Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.ic_drop_up_arrow, null);
        DrawableCompat.setTint(drawable, ResourcesCompat.getColor(res, R.color.colorPrimary, null));
        mTimeFrameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Collapses the panel and shows a down arrow, matching the state commuteTimeFrame reads from
     * the container visibility.
     */
    private void hideTimeFrame() {
        mTimeFrameContainer.setVisibility(View.GONE);

        final Resources res = getActivity().getResources();
        final Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.ic_drop_down_arrow, null);
        DrawableCompat.setTint(drawable, ResourcesCompat.getColor(res, R.color.colorPrimary, null));
        mTimeFrameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Replaces the local list with the loaded periods, or empties it when the schedule has none,
     * so later edits, removals and saves start from the stored state. The graph is given the
     * schedule's own list here, while refreshPeriods later passes mSchedulePeriods.
     */
    @Override
    public synchronized void renderSchedule(EvmezaScheduleData schedule) {
        if(isReallyAdded()) {
            final List<EvmezaPeriodData> periods = schedule.getPeriods();
            mSchedulePeriods.clear();
            if(periods != null) {
                mSchedulePeriods.addAll(periods);
            }
            mScheduleInputNameView.setText(schedule.getName());
            mScheduleGraphView.setTimeFrames(periods);
        }
    }

    @Override
    public synchronized void onPeriodValidationSuccess(EvmezaPeriodData period) {
        if(isReallyAdded()) {
            // An edited period gets the validated values written into the object already in the
            // list, so it is not added a second time. Only a newly created period is appended.
            final EvmezaPeriodData edited = mCurrentPeriod;
            if (edited != null && mSchedulePeriods.contains(edited)) {
                mapViewToPeriod(edited);
            } else if (!mSchedulePeriods.contains(period)) {
                mSchedulePeriods.add(period);
            }
            // Whichever branch ran, the form is reset and collapsed and the graph redrawn from
            // mSchedulePeriods.
            bindTimeFrame(null);
            hideTimeFrame();
            refreshPeriods();
        }
    }

    /**
     * The one place the graph is resynced after a local edit; both removal and a successful
     * validation call it.
     */
    private void refreshPeriods() {
        mScheduleGraphView.setTimeFrames(mSchedulePeriods);
    }

    /**
     * Swaps in a new adapter; a selection that is already set is kept, and only an empty selection
     * falls back to the first profile.
     */
    @Override
    public void renderProfiles(List<EvmezaDeviceProfileData> profiles) {
        if(isReallyAdded()) {
            if(mProfileSelector != null) {
                mProfileSelector.setAdapter(new ProfilesAdapter(profiles));
                if (mProfileSelector.getSelectedItem() == null && profiles.size() > 0) {
                    mProfileSelector.setSelectedItem(profiles.get(0));
                }
            }
        }
    }
}
