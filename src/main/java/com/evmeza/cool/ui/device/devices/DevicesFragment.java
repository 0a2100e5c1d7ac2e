/*
 * Shows a house's thermostat devices as pages of a ViewPager and mirrors the selected page in a
 * shared header (name, battery, profile, schedule, on/off switch, offline badge). DevicesPresenter
 * loads the house's device list into renderDevices, which rebuilds the adapter, subscribes socket
 * listeners for every device and selects page 0. Page changes, socket events, dialog callbacks and
 * local broadcasts all funnel into renderDevice, which draws from mCurrentDeviceData. A
 * device-change broadcast pauses header rendering and outgoing change broadcasts for five seconds
 * and offers a save-profile button for ten, using two Handlers. onAttach must inject the presenter
 * before onViewCreated uses it, and onDestroyView removes the socket listeners and the broadcast
 * receiver.
 */
package com.evmeza.cool.ui.device.devices;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaCalendarInfoData;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.domain.mapper.server.ServerMapper;
import com.evmeza.cool.ui.adapters.DeviceFragmentAdapter;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.common.controller.BackgroundColorController;
import com.evmeza.cool.ui.device.profile.DeviceTempProfileDialog;
import com.evmeza.cool.ui.device.schedule.DeviceScheduleDialog;
import com.evmeza.cool.ui.device.settings.AdvancedDeviceSettingsDialog;
import com.evmeza.cool.ui.device.settings.DeviceSettingsDialog;
import com.evmeza.cool.ui.home.HouseChangeListener;
import com.evmeza.cool.ui.main.MainView;
import com.evmeza.cool.ui.socket.SocketDeviceController;
import com.evmeza.cool.ui.socket.SocketEventListener;
import com.evmeza.cool.ui.widget.BatteryView;
import com.evmeza.cool.utils.DeviceDataChangeReceiver;
import com.evmeza.core.data.SocketProfileData;
import com.evmeza.core.data.event.SocketBatteryEvent;
import com.evmeza.core.data.event.SocketConnectionEvent;
import com.evmeza.core.data.event.SocketEvent;
import com.evmeza.core.data.event.SocketModeEvent;
import com.evmeza.core.data.event.SocketRelayEvent;
import com.evmeza.core.data.event.SocketScheduleEvent;
import com.evmeza.core.data.event.SocketSetPointEvent;
import com.evmeza.core.data.event.SocketTemperatureEvent;
import com.evmeza.core.data.event.SocketUseModeEvent;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The view half of the devices screen: it implements DevicesView for presenter results and
 * HouseChangeListener so a house switch elsewhere reloads this fragment's device list.
 */
public class DevicesFragment extends BaseFragment implements DevicesView, HouseChangeListener {

    /**
     * Argument keys under which newInstance stores the house id and house count for onViewCreated
     * to read back.
     */
    private static final String HOUSE_ID_KEY = "com.evmeza.cool.ui.device.devices.DevicesFragment.HOUSE_ID_KEY";
    private static final String NUM_HOUSES_ID_KEY = "com.evmeza.cool.ui.device.devices.DevicesFragment.NUM_HOUSES";
    /**
     * Id of the house whose devices are shown; -1 until a non-negative id arrives from the
     * arguments or onHouseChanged, and reused by every reload and by the schedule and profile
     * dialogs.
     */
    private long mHouseId = -1;
    /**
     * House count from the arguments; zero makes the empty-house redirect in renderDevices pass
     * true as its second flag.
     */
    private int numHouses;

    /**
     * Device list last delivered by the presenter, shared by page selection, findDevice and the
     * socket (un)subscription loops; socket listeners change these objects in place.
     */
    private List<EvmezaDeviceData> mDevices;
    /**
     * Rebuilt on every renderDevices call; its position count decides which page is the trailing
     * one without a device.
     */
    private DeviceFragmentAdapter mDevicesAdapter;
    @Inject
    DevicesPresenter mPresenter;
    @BindView(R.id.fragment_room_view_pager_indicator)
    CirclePageIndicator mRoomPageIndicator;
    @BindView(R.id.fragment_room_view_pager)
    ViewPager mDevicesViewPager;
    @BindView(R.id.fragment_room_temp_name_textview)
    TextView mRoomNameTextView;
    @BindView(R.id.fragment_room_temp_profile_button)
    View mProfileView;
    @BindView(R.id.fragment_room_temp_profile_textview)
    TextView mProfileTextView;
    @BindView(R.id.fragment_room_temp_save_profile_view)
    View mSaveProfileView;
    @BindView(R.id.fragment_room_temp_schedule_button)
    View mScheduleView;
    @BindView(R.id.fragment_room_temp_schedule_textview)
    TextView mScheduleTextView;
    @BindView(R.id.fragment_room_temp_offline_view)
    View mOfflineView;
    @BindView(R.id.fragment_room_temp_menu_button)
    View mMenuView;
    @BindView(R.id.fragment_room_temp_switch_button)
    ImageView mSwitchView;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.fragment_room_temp_batteryview)
    BatteryView mBatteryView;
    /**
     * Device the header currently reflects; set by every renderDevice call even when drawing is
     * skipped, and null while the trailing page is selected.
     */
    private EvmezaDeviceData mCurrentDeviceData;

    /**
     * Gate read by renderDevice and notifyDataSetChanged; false while a local edit is pending so
     * socket updates neither redraw the header nor rebroadcast until
     * mSubscribeToRenderDeviceRunnable turns it back on.
     */
    private boolean mShouldRenderDeviceData = true;

    /**
     * Reacts to the local device-change broadcast: freezes rendering, swaps the profile button for
     * the save button, and restarts the ten second timer that swaps them back, so repeated changes
     * keep the save button up ten seconds after the last one.
     */
    private final DeviceDataChangeReceiver mDeviceDataChangeReceiver = new DeviceDataChangeReceiver() {
        @Override
        public void onDeviceChange(EvmezaDeviceData deviceData) {
            // Ignored when no device is selected, for instance on the trailing page, because
            // saving needs a current profile.
            if(mCurrentDeviceData != null) {
                pauseDeviceRender();
                showView(mSaveProfileView);
                hideView(mProfileView);
                hideView(mProfileTextView);
                mHandler.removeCallbacks(mHideProfileSavingRunnable);
                mHandler.postDelayed(mHideProfileSavingRunnable, 10000);
            }
        }
    };

    /**
     * Main-thread handler that only schedules mHideProfileSavingRunnable; onPause and
     * onDeviceSelected remove pending posts.
     */
    private Handler mHandler = new Handler();
    /**
     * Undoes the save-button swap after the timeout; it only changes visibility and does not
     * re-enable rendering, which has its own five second timer.
     */
    private final Runnable mHideProfileSavingRunnable = new Runnable() {
        @Override
        public void run() {
            hideView(mSaveProfileView);
            showView(mProfileView);
            showView(mProfileTextView);
        }
    };

    /**
     * Only page selection matters; each newly selected page is routed to onDeviceSelected.
     */
    private final ViewPager.OnPageChangeListener mOnRoomPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onDeviceSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Actions from the settings dialog opened by onSettingsClick; each acts on mCurrentDeviceData
     * as it is when the action fires.
     */
    private final DeviceSettingsDialog.Callback mDeviceSettingsDialogCallback = new DeviceSettingsDialog.Callback() {
        @Override
        public void onReconfigureCommandsClicked(DeviceSettingsDialog dialog) {
            // isReallyAdded guards against the fragment having left its activity while the dialog
            // was open, since getComponent and getActivity need it attached.
            if (isReallyAdded()) {
                MainView mainView = getComponent(MainView.class);
                mainView.goToTestDevice(mCurrentDeviceData.getId());
            }
        }

        @Override
        public void onAdvancedSettingsClicked(DeviceSettingsDialog dialog) {
            if (isReallyAdded()) {
                // The class name doubles as the fragment tag so a second tap finds the open dialog
                // and does not stack a duplicate.
                final String tag = AdvancedDeviceSettingsDialog.class.toString();
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && fragmentManager.findFragmentByTag(tag) == null && mCurrentDeviceData != null) {
                    AdvancedDeviceSettingsDialog.newInstance(mCurrentDeviceData.getId(), true).show(fragmentManager, tag);
                }
            }
        }

        @Override
        public void onEditNameClicked(DeviceSettingsDialog dialog) {
            // Prompts for a new name pre-filled with the current one and fully selected, so typing
            // replaces it.
            if (isReallyAdded() && mCurrentDeviceData != null) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle(R.string.ask_name_title);

                View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.edittext_dialog, null, false);
                final EditText editText = ButterKnife.findById(alertView, R.id.dialog_edittext);
                String deviceName = mCurrentDeviceData.getName();
                if (!TextUtils.isEmpty(deviceName)) {
                    editText.setText(deviceName);
                    editText.setSelection(0, deviceName.length());
                }

                alert.setView(alertView);
                // Not cancelable: the dialog only closes through its buttons, so the outcome is
                // always an explicit choice.
                alert.setCancelable(false);

                alert.setPositiveButton(R.string.text_accept, new AlertController.OnConfirmListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Editable text = editText.getText();
                        // An empty entry is treated as no change and sends nothing to the
                        // presenter.
                        if (!TextUtils.isEmpty(text)) {
                            mPresenter.setDeviceName(mCurrentDeviceData.getId(), text.toString());
                        }
                    }
                });

                alert.setNegativeButton(R.string.text_cancel, null);

                alert.show();
            }
        }

        @Override
        public void onDeleteDeviceClicked(final DeviceSettingsDialog dialog) {
            if (isReallyAdded()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle(R.string.settings_remove_device_confirm);
                alert.setCancelable(false);

                alert.setPositiveButton(R.string.text_accept, new AlertController.OnConfirmListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                        dialogInterface.dismiss();
                        mPresenter.deleteDevice(mCurrentDeviceData.getId());
                    }
                });

                alert.setNegativeButton(R.string.text_cancel, null);

                alert.show();
            }
        }
    };

    /**
     * Applies a profile picked in the profile dialog to the local device only; no presenter call
     * is made here.
     */
    private final DeviceTempProfileDialog.Callback mProfileCallback = new DeviceTempProfileDialog.Callback() {
        @Override
        public void onProfileSelected(EvmezaDeviceProfileData profile) {
            if (mCurrentDeviceData == null || profile == null) {
                return;
            }
            mCurrentDeviceData.setProfile(profile);
            // Choosing the NO_PROFILE entry keeps the current set point; any other profile
            // replaces the set point with that profile's temperature, e.g. a 22 degree profile
            // sets the set point to 22.
            if (profile.getProfileId() != EvmezaDeviceProfileData.NO_PROFILE.getProfileId()) {
                mCurrentDeviceData.setSetPoint(profile.getTemperature());
            }
            renderDevice(mCurrentDeviceData);
            // Adapter refresh so the device page shows the new set point and profile alongside the
            // header.
            mDevicesAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Selecting a schedule links it to the current device through the presenter; editing schedules
     * reloads the whole house list so calendar info is fetched again.
     */
    private final DeviceScheduleDialog.Callback mScheduleCallback = new DeviceScheduleDialog.Callback() {
        @Override
        public void onScheduleSelected(EvmezaScheduleData schedule) {
            mPresenter.setDeviceCalendar(schedule.getId(), mCurrentDeviceData.getId());
        }

        @Override
        public void onScheduleModified() {
            mPresenter.loadHouseDevices(mHouseId);
        }
    };

    /**
     * The adapter's new-device action opens the add-device flow for this house with both flags
     * false.
     */
    private final DeviceFragmentAdapter.Callback mDevicesAdapterCallback = new DeviceFragmentAdapter.Callback() {
        @Override
        public void onNewDeviceClicked() {
            if (isReallyAdded()) {
                MainView mainView = getComponent(MainView.class);
                mainView.addNewHouseDevice(mHouseId, false, false);
            }
        }
    };

    /**
     * Ends the render pause started by pauseDeviceRender: re-enables drawing, redraws the current
     * device with whatever socket updates arrived meanwhile, and broadcasts it.
     */
    private final Runnable mSubscribeToRenderDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            if(mCurrentDeviceData != null && isReallyAdded()){
                setShouldRenderDeviceData(true);
                renderDevice(mCurrentDeviceData);
                notifyDataSetChanged(mCurrentDeviceData);
            }
        }
    };

    /**
     * Factory that stores the house id and house count as arguments so they survive fragment
     * recreation.
     */
    public static DevicesFragment newInstance(long houseId, int numHouses) {
        DevicesFragment devicesFragment = new DevicesFragment();
        Bundle windowsListFragmentArgs = new Bundle();
        windowsListFragmentArgs.putLong(HOUSE_ID_KEY, houseId);
        windowsListFragmentArgs.putInt(NUM_HOUSES_ID_KEY, numHouses);
        devicesFragment.setArguments(windowsListFragmentArgs);
        return devicesFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_devices, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(HOUSE_ID_KEY)) {
                final long houseId = args.getLong(HOUSE_ID_KEY);
                if (houseId >= 0) {
                    mHouseId = houseId;
                    mPresenter.loadHouseDevices(houseId);
                }
                numHouses = args.getInt(NUM_HOUSES_ID_KEY);
            }
        }
        // Receiver and page listener are added here and the receiver is removed in onDestroyView,
        // so they follow the view's lifetime.
        registerDeviceChangesReceiver();
        mDevicesViewPager.addOnPageChangeListener(mOnRoomPageChangeListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        DevicesComponent component = DaggerDevicesComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .devicesModule(new DevicesModule(DevicesFragment.this))
                .build();
        component.inject(this);
        setBasePresenter(mPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mHideProfileSavingRunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mPauseRenderHandler != null){
            mPauseRenderHandler.removeCallbacks(mSubscribeToRenderDeviceRunnable);
            mPauseRenderHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (mDevices != null) {
            unsubscribeToWebSocket(mDevices);
        }
        unregisterDeviceChangesReceiver();
        super.onDestroyView();
    }

    /**
     * Uses the application-level LocalBroadcastManager, matching registerDeviceChangesReceiver.
     */
    private void unregisterDeviceChangesReceiver() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity().getApplication());
        mLocalBroadcastManager.unregisterReceiver(mDeviceDataChangeReceiver);
    }

    private void registerDeviceChangesReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        // Listens for the action that device pages send when the user edits a device;
        // onDeviceChange then starts the pause/save cycle.
        localBroadcastManager.registerReceiver(mDeviceDataChangeReceiver, new IntentFilter("com.evmeza.cool.utils.DeviceDataChangeReceiver.BR"));
    }

    /**
     * Selecting any page cancels a pending pause and save-button timeout, so edits started on one
     * device never leak into the next one.
     */
    private void onDeviceSelected(int devicePosition) {
        mHandler.removeCallbacks(mHideProfileSavingRunnable);
        mPauseRenderHandler.removeCallbacks(mSubscribeToRenderDeviceRunnable);
        setShouldRenderDeviceData(true);
        hideView(mSaveProfileView);
        // The last adapter position has no device behind it: the current device is cleared and
        // every per-device header control is hidden.
        if (devicePosition == mDevicesAdapter.getCount() - 1) {
            mCurrentDeviceData = null;
            hideView(mSwitchView);
            hideView(mRoomNameTextView);
            hideView(mMenuView);
            hideView(mScheduleView);
            hideView(mScheduleTextView);
            hideView(mProfileView);
            hideView(mProfileTextView);
            hideView(mBatteryView);
            hideView(mOfflineView);
        } else {
            // Other positions index straight into mDevices, so the adapter's pages must be in the
            // same order as the list.
            EvmezaDeviceData deviceData = mDevices.get(devicePosition);
            if (deviceData != null) {
                renderDevice(deviceData);
                // A device whose split type and command count don't match (see isDeviceConfigured)
                // sends the user to the test-device screen as soon as its page is selected.
                if (!isDeviceConfigured(deviceData)) {
                    MainView mainView = getComponent(MainView.class);
                    mainView.goToTestDevice(deviceData.getId());
                }
            }
        }
    }

    /**
     * Subscribes listeners for every loaded device, not only the selected one; an empty or missing
     * list subscribes nothing.
     */
    private void refreshCurrentDeviceSubscription() {
        if (mDevices != null && !mDevices.isEmpty()) {
            subscribeToWebSocket(mDevices);
        }
    }

    @OnClick(R.id.fragment_room_temp_save_profile_view)
    void onProfileSaveClick() {
        hideView(mSaveProfileView);
        showView(mProfileView);
        showView(mProfileTextView);
        // The button is hidden first, so even without a device or profile the header returns to
        // showing the profile button.
        if (mCurrentDeviceData == null || mCurrentDeviceData.getProfile() == null) {
            return;
        }
        EvmezaDeviceProfileData profile = mCurrentDeviceData.getProfile();
        int color = 0;
        try {
            // The stored colour is hex without a leading hash; e.g. "FF0000" becomes "#FF0000",
            // parsed to the opaque ARGB int 0xFFFF0000.
            color = Color.parseColor("#" + profile.getColor());
        } catch (Exception e) {
            // Just ignore this, default color is the transparent
        }
        mPresenter.updateProfile(profile.getProfileId(), profile.getName(), mCurrentDeviceData.getSetPoint(), mCurrentDeviceData.getMode(), color);
    }

    @OnClick(R.id.fragment_room_temp_profile_button)
    void onTempProfileClick() {
        if (mCurrentDeviceData == null) {
            return;
        }
        long profileId = -1;
        EvmezaDeviceProfileData profileData = mCurrentDeviceData.getProfile();
        if (profileData != null) {
            profileId = profileData.getProfileId();
        }
        DeviceTempProfileDialog dialog = DeviceTempProfileDialog.newInstance(mCurrentDeviceData.getId(), mCurrentDeviceData.getSplitType(), profileId, mHouseId);
        dialog.setCallback(mProfileCallback);
        dialog.show(getFragmentManager(), dialog.getClass().toString());
    }

    @OnClick(R.id.fragment_room_temp_schedule_button)
    void onScheduleClick() {
        long scheduleId = -1;
        if (mCurrentDeviceData != null && mCurrentDeviceData.getCalendar() != null) {
            scheduleId = mCurrentDeviceData.getCalendar().getId();
        }
        DeviceScheduleDialog dialog = DeviceScheduleDialog.newInstance(mHouseId, scheduleId);
        dialog.setCallback(mScheduleCallback);
        dialog.show(getFragmentManager(), dialog.getClass().toString());
    }

    @OnClick(R.id.fragment_room_temp_menu_button)
    void onSettingsClick() {
        final String tag = DeviceSettingsDialog.class.toString();
        if (getFragmentManager().findFragmentByTag(tag) == null && mCurrentDeviceData != null) {
            DeviceSettingsDialog dialog = DeviceSettingsDialog.newInstance(mCurrentDeviceData.getId(), isDeviceConnected(mCurrentDeviceData));
            dialog.setCallback(mDeviceSettingsDialogCallback);
            dialog.show(getFragmentManager(), tag);
        }
    }

    @OnClick(R.id.fragment_room_temp_switch_button)
    void onSwitchClick() {
        if (mCurrentDeviceData != null) {
            if (isDeviceOn(mCurrentDeviceData)) {
                mPresenter.setDeviceOff(mCurrentDeviceData.getId());
                mCurrentDeviceData.setState("off");
            } else {
                mPresenter.setDeviceOn(mCurrentDeviceData.getId());
                mCurrentDeviceData.setState("no calendar");
            }
            renderDevice(mCurrentDeviceData);
            mDevicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null-safe visibility helpers, so callers need not check whether a bound view exists.
     */
    public void hideView(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    public void showView(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends an animator stored in the view's tag under the pager's id key; listeners are removed
     * first so ending it runs no end callbacks, and the tag is cleared even when no animator was
     * set.
     */
    private void cancelAnimator(View v) {
        final ObjectAnimator currentAnimator = (ObjectAnimator) v.getTag(R.id.fragment_room_view_pager);
        if (currentAnimator != null) {
            currentAnimator.removeAllListeners();
            currentAnimator.end();
            currentAnimator.cancel();
        }
        v.setTag(R.id.fragment_room_view_pager, null);
    }

    @Override
    public void onHouseChanged(long houseId) {
        if (houseId != mHouseId) {
            mHouseId = houseId;
            mPresenter.loadHouseDevices(houseId);
        }
    }

    @Override
    public void renderDevices(List<EvmezaDeviceData> devices) {
        if (!isReallyAdded()) {
            return;
        }
        unsubscribeToWebSocket(mDevices);
        mDevices = devices;
        mDevicesAdapter = new DeviceFragmentAdapter(getFragmentManager(), devices);
        mDevicesAdapter.setCallback(mDevicesAdapterCallback);
        mDevicesViewPager.setAdapter(mDevicesAdapter);
        mRoomPageIndicator.setViewPager(mDevicesViewPager);
        // An empty or null list draws no device and instead opens the add-device flow, flagging
        // the first-house case when numHouses is 0.
        if (devices != null && !devices.isEmpty()) {
            renderDevice(devices.get(0));
        } else {
            // Dont have devices add a new one
            MainView mainView = getComponent(MainView.class);
            mainView.addNewHouseDevice(mHouseId, numHouses == 0, true);
        }
        refreshCurrentDeviceSubscription();
        // Selection handling for page 0 is run directly here, so the first page gets the same
        // hiding or configuration check as a swipe would give.
        onDeviceSelected(0);
    }

    /**
     * Separate handler for the render pause so it can be cancelled on its own from onDetach and
     * onDeviceSelected.
     */
    private Handler mPauseRenderHandler = new Handler();

    /**
     * Turns off rendering and (re)starts a five second timer; each new change pushes the timer
     * back so rendering resumes five seconds after the last one.
     */
    private void pauseDeviceRender() {
        setShouldRenderDeviceData(false);

        mPauseRenderHandler.removeCallbacks(mSubscribeToRenderDeviceRunnable);
        mPauseRenderHandler.postDelayed(mSubscribeToRenderDeviceRunnable, 5000);
    }

    private void setShouldRenderDeviceData(boolean listening) {
        this.mShouldRenderDeviceData = listening;
    }

    private boolean shouldRenderDeviceData(){
        return this.mShouldRenderDeviceData;
    }

    @Override
    public void renderDevice(EvmezaDeviceData deviceData) {
        mCurrentDeviceData = deviceData;
        if (!isReallyAdded() || deviceData == null || !shouldRenderDeviceData()) {
            return;
        }
        // Battery arrives as a percentage and the view takes a fraction, e.g. 75 becomes 0.75.
        mBatteryView.setProgress(deviceData.getBattery() / 100f);
        mRoomNameTextView.setText(deviceData.getName());
        EvmezaDeviceProfileData profile = deviceData.getProfile();
        if (profile != null) {
            mProfileTextView.setText(profile.getName());
        } else {
            mProfileTextView.setText(R.string.profile_no_profile);
        }
        EvmezaCalendarInfoData calendar = deviceData.getCalendar();
        // Schedule text is picked in order: stop period, then next period, then the no-calendar
        // limit; without any of these, or without a calendar, the text is cleared.
        if(calendar != null) {
            if (calendar.getStopCalendarPeriod() != null) {
                // Shows the current set point with "until" and the stop period text as received.
                mScheduleTextView.setText(String.format(Locale.getDefault(), "%sº %s %s", EvmezaApp.getTemperature(deviceData.getSetPoint()), getString(R.string.schedule_until), calendar.getStopCalendarPeriod()));
            } else if (calendar.getNextCalendarPeriod() != null) {
                // The next period is a millisecond timestamp; today's times show as "h:mm a" and
                // other days add the weekday, as "EEE h:mm a", both in the default locale.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(calendar.getNextCalendarPeriod());

                SimpleDateFormat dateFormat;
                if (DateUtils.isToday(c.getTimeInMillis())) {
                    dateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                } else {
                    dateFormat = new SimpleDateFormat("EEE h:mm a", Locale.getDefault());
                }
                mScheduleTextView.setText(String.format(Locale.getDefault(), "%s %sº %s %s", getString(R.string.registration_next), EvmezaApp.getTemperature(calendar.getTemperature()), getString(R.string.schedule_at), dateFormat.format(c.getTime())));
            } else if (calendar.getNoCalendarLimit() != null) {
                mScheduleTextView.setText(String.format(Locale.getDefault(), "%sº %s %s", EvmezaApp.getTemperature(deviceData.getSetPoint()), getString(R.string.schedule_until), calendar.getNoCalendarLimit()));
            } else{
                mScheduleTextView.setText(null);
            }
        }else{
            mScheduleTextView.setText(null);
        }

        // Both flags are read from mCurrentDeviceData, which was just set to deviceData above.
        boolean isDeviceOn = isDeviceOn(mCurrentDeviceData);
        boolean isConnected = isDeviceConnected(mCurrentDeviceData);

        showView(mRoomNameTextView);
        showView(mMenuView);

        // Connected and on: gradient follows the measured temperature and all controls show. If
        // the save button is up, the profile controls stay hidden so the two never show together.
        if (isDeviceOn && isConnected) {

            if(mCurrentDeviceData.getId() == deviceData.getId()){
                updateBackgroundColor(deviceData.getTemperature());
            }
            mSwitchView.setImageResource(R.drawable.ic_device_io_button);

            if (mSaveProfileView.getVisibility() == View.GONE) {
                showView(mProfileView);
                showView(mProfileTextView);
            }
            showView(mScheduleView);
            showView(mScheduleTextView);
            showView(mBatteryView);
            showView(mSwitchView);
        } else {
            mSwitchView.setImageResource(R.drawable.ic_device_io_off);
            hideView(mProfileView);
            hideView(mSaveProfileView);
            hideView(mScheduleView);
            hideView(mScheduleTextView);
            hideView(mProfileTextView);
            hideView(mBatteryView);
            if (!isConnected) {
                hideView(mSwitchView);
            } else {
                showView(mSwitchView);
            }
        }

        // The offline badge depends on connection alone, whether the device is on or off.
        if (isConnected) {
            hideView(mOfflineView);
        } else {
            showView(mOfflineView);
        }
    }

    /**
     * Maps a temperature to a pair of colour resources and hands the resolved colours to the
     * activity's BackgroundColorController as a gradient.
     */
    private void updateBackgroundColor(float temp) {
        BackgroundColorController backgroundColorController = getComponent(BackgroundColorController.class);
        int startColor = R.color.evmeza_temp_color_15;
        int endColor = R.color.evmeza_temp_color_16;
        // Bands are below 18, 18 to 20, above 20 to 22, and so on in steps of two up to above 28;
        // e.g. 21.5 falls in the third band and picks colours 7 and 8. NaN matches no band and
        // keeps the initial 15/16 pair.
        if (temp < 18) {
            startColor = R.color.evmeza_temp_color_15;
            endColor = R.color.evmeza_temp_color_16;
        } else if (temp >= 18 && temp <= 20) {
            startColor = R.color.evmeza_temp_color_9;
            endColor = R.color.evmeza_temp_color_10;
        } else if (temp > 20 && temp <= 22) {
            startColor = R.color.evmeza_temp_color_7;
            endColor = R.color.evmeza_temp_color_8;
        } else if (temp > 22 && temp <= 24) {
            startColor = R.color.evmeza_temp_color_5;
            endColor = R.color.evmeza_temp_color_6;
        } else if (temp > 24 && temp <= 26) {
            startColor = R.color.evmeza_temp_color_13;
            endColor = R.color.evmeza_temp_color_14;
        } else if (temp > 26 && temp <= 28) {
            startColor = R.color.evmeza_temp_color_1;
            endColor = R.color.evmeza_temp_color_2;
        } else if (temp > 28) {
            startColor = R.color.evmeza_temp_color_11;
            endColor = R.color.evmeza_temp_color_12;
        }

        //Resolve color resources into color values
        startColor = ContextCompat.getColor(getActivity(), startColor);
        endColor = ContextCompat.getColor(getActivity(), endColor);

        backgroundColorController.setBackgroundGradient(startColor, endColor);
    }

    /**
     * Any state other than "off", compared ignoring case, counts as on.
     */
    private static boolean isDeviceOn(EvmezaDeviceData device) {
        return !device.getState().equalsIgnoreCase("off");
    }

    /**
     * Wrapped so the connection check reads like isDeviceOn at the call sites.
     */
    private static boolean isDeviceConnected(EvmezaDeviceData device) {
        return device.isConnected();
    }

    /**
     * Configured only when the cool command count matches the split type: 1 with 5, 2 with 6 or 3
     * with 7; e.g. split type 2 with 5 commands is not configured, and any other split type never
     * is.
     */
    private static boolean isDeviceConfigured(EvmezaDeviceData device) {
        int splitType = device.getSplitType();
        int coolCommands = device.getCoolCommands();
        return (splitType == 1 && coolCommands == 5) || (splitType == 2 && coolCommands == 6) || (splitType == 3 && coolCommands == 7);
    }

    @Override
    public void updateDeviceName(String deviceName) {
        if (isReallyAdded() && mCurrentDeviceData != null) {
            mCurrentDeviceData.setName(deviceName);
            renderDevice(mCurrentDeviceData);
        }
    }

    @Override
    public void onDeviceDeleted() {
        if (isReallyAdded()) {
            mPresenter.loadHouseDevices(mHouseId);
        }
    }

    @Override
    public void onDeviceChanged(long deviceId) {
        if (isReallyAdded()) {
            mPresenter.loadHouseDevices(mHouseId);
        }
    }

    @Override
    public void showLoading() {
        if (!isReallyAdded()) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (!isReallyAdded()) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    //WebSocket Logic
    private final SocketEventListener mSocketBatteryEventListener = new SocketEventListener(SocketBatteryEvent.class) {
        // Battery update: stores the new level on the matching device, redraws the header if it is
        // the current device, then broadcasts the device (possibly null when not found).
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            if (socketEvent != null && isReallyAdded()) {
                SocketBatteryEvent batteryEvent = (SocketBatteryEvent) socketEvent;
                EvmezaDeviceData camera = findDevice(batteryEvent.getDeviceId());
                if (camera != null) {
                    camera.setBattery((float) batteryEvent.getBatteryLevel());
                }
                if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                    renderDevice(mCurrentDeviceData);
                }
                notifyDataSetChanged(camera);
            }
        }
    };
    /**
     * Mode update: state is reduced to "off" or "on"; only MANUAL or CALENDAR modes refresh the
     * calendar fields, and only when the device already has a calendar object.
     */
    private final SocketEventListener mSocketModeEventListener = new SocketEventListener(SocketModeEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            if (socketEvent != null && isReallyAdded()) {
                SocketModeEvent modeEvent = (SocketModeEvent) socketEvent;
                EvmezaDeviceData device = findDevice(modeEvent.getDeviceId());
                if (device != null) {
                    EvmezaCalendarInfoData calendar = device.getCalendar();
                    String mode = modeEvent.getMode();
                    if (!TextUtils.isEmpty(mode)) {
                        device.setState(mode.equalsIgnoreCase("off") ? "off" : "on");
                        if((mode.equalsIgnoreCase("MANUAL") || mode.equalsIgnoreCase("CALENDAR")) && calendar != null){
                            calendar.setNoCalendarLimit(modeEvent.getNoCalendarLimit());
                            String calendarPeriod = modeEvent.getNextCalendarPeriod();
                            // An empty next-period string clears the field; otherwise the server
                            // string is converted by ServerMapper into the form renderDevice reads
                            // as milliseconds.
                            if(TextUtils.isEmpty(calendarPeriod)){
                                calendar.setNextCalendarPeriod(null);
                            }else{
                                calendar.setNextCalendarPeriod(ServerMapper.mapToEvmezaDate(modeEvent.getNextCalendarPeriod()));
                            }
                            calendar.setStopCalendarPeriod(modeEvent.getStopCalendarPeriod());
                        }
                        // Every non-empty mode also broadcasts whether the device is in GEO mode,
                        // with 0 as the id argument.
                        notifyGeoSetChanged(0, mode.equalsIgnoreCase("GEO"));
                    }
                }
                if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                    renderDevice(mCurrentDeviceData);
                }
                notifyDataSetChanged(device);
            }
        }
    };
    /**
     * Connection update: stores the connected flag, which decides the offline badge and which
     * controls renderDevice shows.
     */
    private final SocketEventListener mSocketConnectionEventListener = new SocketEventListener(SocketConnectionEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            if (!isReallyAdded() || socketEvent == null) {
                return;
            }
            SocketConnectionEvent connectionEvent = (SocketConnectionEvent) socketEvent;
            EvmezaDeviceData device = findDevice(connectionEvent.getDeviceId());
            if (device != null) {
                device.setConnected(connectionEvent.isConnected());
            }
            if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                renderDevice(mCurrentDeviceData);
            }
            notifyDataSetChanged(device);
        }
    };

    /**
     * Use-mode update: writes the set point, fills in a profile object when missing so profile
     * fields have a target, and maps the use mode to "cool" or, for any other non-empty value,
     * "heat".
     */
    private final SocketEventListener mSocketUseModeEventListener = new SocketEventListener(SocketUseModeEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            if (socketEvent != null && isReallyAdded()) {
                SocketUseModeEvent connectionEvent = (SocketUseModeEvent) socketEvent;
                EvmezaDeviceData device = findDevice(connectionEvent.getDeviceId());
                if (device != null) {
                    if (device.getProfile() == null) {
                        device.setProfile(new EvmezaDeviceProfileData());
                    }
                    device.setSetPoint((float) connectionEvent.getSetPoint());
                    SocketProfileData socketProfile = connectionEvent.getCurrentProfile();
                    // This event carries its use mode only inside the current profile.
                    String useMode = socketProfile != null ? socketProfile.getUseMode() : null;
                    EvmezaDeviceProfileData defaultProfile =  device.getProfile();
                    if (!TextUtils.isEmpty(useMode)) {
                        device.setMode(useMode.equalsIgnoreCase("cool") ? "cool" : "heat");
                    }
                    updateSocketProfileData(socketProfile, defaultProfile);
                }
                if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                    renderDevice(mCurrentDeviceData);
                }
                notifyDataSetChanged(device);
            }
        }
    };
    /**
     * Temperature update: stores the measured temperature and turns the integer relay status into
     * a flag, where any non-zero value means true.
     */
    private final SocketEventListener mSocketTemperatureEventListener = new SocketEventListener(SocketTemperatureEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            SocketTemperatureEvent connectionEvent = (SocketTemperatureEvent) socketEvent;
            if (socketEvent != null && isReallyAdded()) {
                EvmezaDeviceData device = findDevice(connectionEvent.getDeviceId());
                int status = connectionEvent.getRelayStatus();
                if (device != null) {
                    device.setTemperature((float) connectionEvent.getTemperature());
                    device.setRelayStatus(status != 0);
                }
                if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                    renderDevice(mCurrentDeviceData);
                }
                notifyDataSetChanged(device);
            }
        }
    };
    /**
     * Set-point update: like the use-mode handler but takes the use mode straight from the event;
     * an empty one leaves the device mode unchanged.
     */
    private final SocketEventListener mSocketSetPointEventListener = new SocketEventListener(SocketSetPointEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            SocketSetPointEvent connectionEvent = (SocketSetPointEvent) socketEvent;
            if (socketEvent != null && isReallyAdded()) {
                EvmezaDeviceData device = findDevice(connectionEvent.getDeviceId());
                int status = connectionEvent.getRelayStatus();
                if (device != null) {
                    device.setSetPoint((float) connectionEvent.getSetPoint());
                    device.setRelayStatus(status != 0);
                    if (device.getProfile() == null) {
                        device.setProfile(new EvmezaDeviceProfileData());
                    }
                    SocketProfileData socketProfile = connectionEvent.getProfile();
                    EvmezaDeviceProfileData defaultProfile = device.getProfile();
                    String useMode = connectionEvent.getUseMode();
                    if (!TextUtils.isEmpty(useMode)) {
                        device.setMode(connectionEvent.getUseMode().equalsIgnoreCase("cool") ? "cool" : "heat");
                    }
                    updateSocketProfileData(socketProfile, defaultProfile);
                }

                if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                    renderDevice(mCurrentDeviceData);
                }
                notifyDataSetChanged(device);
            }
        }
    };
    /**
     * Relay-only update: just the relay flag changes before the usual redraw and broadcast.
     */
    private final SocketEventListener mSocketRelayEventListener = new SocketEventListener(SocketRelayEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            SocketRelayEvent connectionEvent = (SocketRelayEvent) socketEvent;
            if (socketEvent != null && isReallyAdded()) {
                EvmezaDeviceData device = findDevice(connectionEvent.getDeviceId());
                int status = connectionEvent.getRelayStatus();
                if (device != null) {
                    device.setRelayStatus(status != 0);
                }
                if (mCurrentDeviceData != null && socketEvent.getDeviceId() == mCurrentDeviceData.getId()) {
                    renderDevice(mCurrentDeviceData);
                }
                notifyDataSetChanged(device);
            }
        }
    };

    /**
     * Schedule update: refreshes calendar fields of a device that already has a calendar; this
     * handler neither redraws the header nor broadcasts, so the change shows at the next render.
     */
    private final SocketEventListener mSocketScheduleListener = new SocketEventListener(SocketScheduleEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent socketEvent) {
            SocketScheduleEvent connectionEvent = (SocketScheduleEvent) socketEvent;
            if (socketEvent != null && isReallyAdded()) {
                EvmezaDeviceData device = findDevice(connectionEvent.getDeviceId());
                if (device != null && device.getCalendar() != null) {
                    EvmezaCalendarInfoData calendar = device.getCalendar();
                    calendar.setNoCalendarLimit(connectionEvent.getNoCalendarLimit());
                    String calendarPeriod = connectionEvent.getNextCalendarPeriod();
                    if(TextUtils.isEmpty(calendarPeriod)){
                        calendar.setNextCalendarPeriod(null);
                    }else{
                        calendar.setNextCalendarPeriod(ServerMapper.mapToEvmezaDate(connectionEvent.getNextCalendarPeriod()));
                    }
                    calendar.setStopCalendarPeriod(connectionEvent.getStopCalendarPeriod());
                }
            }
        }
    };

    /**
     * Copies id, name and temperature from a socket profile into the device's profile; the
     * NO_PROFILE id gets the localized "no profile" label instead of the sent name. Nothing
     * happens when either side is null.
     */
    private void updateSocketProfileData(SocketProfileData getProfile, EvmezaDeviceProfileData setProfile) {
        if (getProfile != null && setProfile != null) {
            setProfile.setProfileId(getProfile.getProfileId());
            if (getProfile.getProfileId() == EvmezaDeviceProfileData.NO_PROFILE.getProfileId()) {
                setProfile.setName(getString(R.string.profile_no_profile));
            } else {
                setProfile.setName(getProfile.getName());
            }
            setProfile.setTemperature(getProfile.getTemperature());
        }
    }

    /**
     * Tells other screens about a socket-driven change, only while rendering is not paused; the
     * device object travels as an intent extra.
     */
    private void notifyDataSetChanged(EvmezaDeviceData data) {
        if(shouldRenderDeviceData()) {
            final Intent newIntent = new Intent("com.evmeza.cool.utils.DeviceDataChangeReceiver.SOCKET_DEVICE_CHANGE_BR");
            newIntent.putExtra("com.evmeza.cool.utils.DeviceDataChangeReceiver.KEY_DATA", data);
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(newIntent);
        }
    }


    /**
     * Broadcast carries only the GEO flag; the id parameter is not put into the intent.
     */
    private void notifyGeoSetChanged(long deviceId, boolean geo) {
        final Intent newIntent = new Intent("com.evmeza.cool.utils.GeoDataChangeReceiver.GEO_CHANGE_BR");
        newIntent.putExtra("com.evmeza.cool.utils.GeoDataChangeReceiver.KEY_GEO", geo);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(newIntent);
    }

    /**
     * Linear search by id returning the first match, or null when the list is missing or holds no
     * such device.
     */
    private EvmezaDeviceData findDevice(long deviceId) {
        if (mDevices != null) {
            Iterator<EvmezaDeviceData> iterator = mDevices.iterator();
            while (iterator.hasNext()) {
                EvmezaDeviceData device = iterator.next();
                if (device.getId() == deviceId) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Removes all eight listeners for every device in the given list; a null list does nothing.
     */
    private void unsubscribeToWebSocket(List<EvmezaDeviceData> deviceList) {
        if (deviceList != null) {
            for (EvmezaDeviceData room : deviceList) {
                long roomId = room.getId();
                //Remove subscription
                SocketDeviceController socketDeviceController = getComponent(SocketDeviceController.class);
                socketDeviceController.stopListenForEvent(roomId, mSocketBatteryEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketModeEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketConnectionEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketUseModeEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketTemperatureEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketRelayEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketSetPointEventListener);
                socketDeviceController.stopListenForEvent(roomId, mSocketScheduleListener);
            }
        }
    }

    /**
     * Always unsubscribes first, so calling this twice for the same list does not register each
     * listener twice per device.
     */
    private void subscribeToWebSocket(List<EvmezaDeviceData> deviceList) {
        //Remove old subscription
        unsubscribeToWebSocket(deviceList);

        if (deviceList != null) {
            for (EvmezaDeviceData room : deviceList) {
                long roomId = room.getId();
                //Add new subscription
                SocketDeviceController socketDeviceController = getComponent(SocketDeviceController.class);
                // Each device gets a socket subscription, then one listener per event type, so the
                // handlers above receive updates for every device in the list.
                socketDeviceController.subscribeForDevice(roomId);
                socketDeviceController.listenForEvent(roomId, mSocketBatteryEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketModeEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketConnectionEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketUseModeEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketTemperatureEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketRelayEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketSetPointEventListener);
                socketDeviceController.listenForEvent(roomId, mSocketScheduleListener);
            }
        }
    }
}
