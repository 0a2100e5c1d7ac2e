/*
 * Shows a house's schedules in a dialog fragment and lets the user pick one, edit one or start a
 * new one. On attach it builds a DeviceScheduleComponent to receive its presenter. Once its views
 * exist, it asks the presenter to load schedules for the house id in its arguments, and the
 * presenter calls back into showLoading, hideLoading and renderSchedules. Picking a schedule
 * reports to the host's Callback, while editing or creating opens DeviceScheduleEditionDialog and
 * dismisses this dialog.
 */
package com.evmeza.cool.ui.device.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.ui.adapters.SchedulesAdapter;
import com.evmeza.cool.ui.device.schedule.detail.DeviceScheduleEditionDialog;
import com.evmeza.cool.ui.dialogs.BaseDialog;

import java.util.List;

import javax.inject.Inject;

public class DeviceScheduleDialog extends BaseDialog implements DeviceScheduleView {

    /**
     * Argument keys; both values are read back with -1 as the default when absent.
     */
    private static final String KEY_HOUSE_ID = "com.evmeza.cool.ui.device.schedule.DeviceScheduleDialog.KEY_HOUSE_ID";
    private static final String SCHEDULE_ID_KEY = "com.evmeza.cool.DeviceScheduleDialog.SCHEDULE_ID_KEY";

    @BindView(R.id.dialog_container) View mDialogContainer;

    @BindView(R.id.schedules_recycler) RecyclerView mSchedulesRecycler;

    @BindView(R.id.dialog_loading_view) View mLoadingView;

    @Inject DeviceSchedulePresenter mPresenter;
    
    private Callback mCallback;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so that mPresenter is set before onViewCreated uses it; the
        // module receives this dialog as its view.
        DaggerDeviceScheduleComponent
                .builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .deviceScheduleModule(new DeviceScheduleModule(this))
                .build()
                .inject(this);
    }

    /**
     * The scheduleId here is the current selection: it is passed to the adapter and to the edit
     * dialog, not loaded by itself.
     */
    public static DeviceScheduleDialog newInstance(long houseId, long scheduleId) {
        DeviceScheduleDialog deviceScheduleDialog = new DeviceScheduleDialog();

        Bundle args = new Bundle();
        args.putLong(KEY_HOUSE_ID, houseId);
        args.putLong(SCHEDULE_ID_KEY, scheduleId);
        deviceScheduleDialog.setArguments(args);

        return deviceScheduleDialog;
    }

    /**
     * The callback lives only in this field and is forwarded to the edit dialog; the calls made on
     * it in this class are guarded against null.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_schedule_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSchedulesRecycler.setHasFixedSize(true);
        mSchedulesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mPresenter.loadSchedules(getHouseId());
    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive at any point in the lifecycle, so both the added check
        // and the null-view check guard the update.
        if (isReallyAdded() && mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isReallyAdded() && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private long getHouseId() {
        // Returns -1 when there are no arguments or the key is missing, for example when the
        // dialog was not made through newInstance.
        long houseId = -1;
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_HOUSE_ID)) {
            houseId = args.getLong(KEY_HOUSE_ID);
        }
        return houseId;
    }

    private long getScheduleId() {
        long scheduleId = -1;
        Bundle args = getArguments();
        if (args != null && args.containsKey(SCHEDULE_ID_KEY)) {
            scheduleId = args.getLong(SCHEDULE_ID_KEY);
        }
        return scheduleId;
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    @OnClick(R.id.new_schedule_view)
    void onNewScheduleClick() {
        // -1 means no schedule, which goToScheduleEdition turns into the create form.
        goToScheduleEdition(-1);
    }

    /**
     * Looks up an existing edit dialog by tag first so that repeated taps do not stack two of
     * them. With an id, it passes the house, the schedule to edit and the current selection; with
     * -1, it passes only the house. This dialog is dismissed in both cases, even when an edit
     * dialog was already showing.
     */
    private void goToScheduleEdition(long scheduleId) {
        String TAG = "DeviceScheduleEditionDialog";
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(TAG);

        if (fragment == null) {
            if (scheduleId != -1) {
                DeviceScheduleEditionDialog.newInstance(getHouseId(), scheduleId, getScheduleId(), mCallback).show(getActivity().getSupportFragmentManager(), TAG);
            } else {
                DeviceScheduleEditionDialog.newInstance(getHouseId(), mCallback).show(getActivity().getSupportFragmentManager(), TAG);
            }
        }
        dismiss();
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    /**
     * A row tap reports the schedule to the host if one is set; the edit action reuses
     * goToScheduleEdition with that schedule's id.
     */
    private final SchedulesAdapter.Callback mAdapterCallback = new SchedulesAdapter.Callback() {
        @Override
        public void onScheduleClicked(int pos, EvmezaScheduleData schedule) {
            if (mCallback != null) {
                mCallback.onScheduleSelected(schedule);
            }
        }

        @Override
        public void onEditScheduleClicked(int pos, EvmezaScheduleData schedule) {
            goToScheduleEdition(schedule.getId());
        }
    };

    @Override
    public void renderSchedules(List<EvmezaScheduleData> schedulesList) {
        // Each render sets a new adapter built with the current selection id, replacing any
        // earlier list state.
        if (isReallyAdded()) {
            mSchedulesRecycler.setAdapter(new SchedulesAdapter(schedulesList, getScheduleId(), mAdapterCallback));
        }
    }

    /**
     * Implemented by the host; this dialog calls onScheduleSelected, and the same object is handed
     * to DeviceScheduleEditionDialog.
     */
    public interface Callback {
        void onScheduleSelected(EvmezaScheduleData schedule);

        void onScheduleModified();
    }
}
