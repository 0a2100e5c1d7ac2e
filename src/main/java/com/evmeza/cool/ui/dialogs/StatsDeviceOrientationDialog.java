/*
 * Dialog that waits for the user to turn the device to landscape and then opens the temperature,
 * humidity or consumption stats for an id given at creation. An OrientationEventListener is built
 * in onViewCreated, enabled in onResume and disabled in onPause. It runs a two-state machine on
 * mCurrentOrientation and mOrientationTime, and once landscape has been held long enough it
 * navigates through the host activity and dismisses the dialog. The close button instead goes
 * through the base class's animated close.
 */
package com.evmeza.cool.ui.dialogs;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.main.MainView;

public class StatsDeviceOrientationDialog extends BaseDialog {

    private static final String STAT_TYPE_KEY = "com.evmeza.cool.ui.dialogs.StatsDeviceOrientationDialog.STAT_TYPE_KEY";
    private static final String STAT_ID_KEY = "com.evmeza.cool.ui.dialogs.StatsDeviceOrientationDialog.STAT_ID";
    private static final int ORIENTATION_PORTRAIT = 1;
    private static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * These are the values newInstance accepts as statType; any other value dismisses the dialog
     * without navigating.
     */
    public static final int STATS_TEMP_TYPE = 1;
    public static final int STATS_HUMIDITY_TYPE = 2;
    public static final int STATS_CONSUPTION_TYPE = 3;

    @BindView(R.id.dialog_container) View mDialogContainer;


    /**
     * Together with mOrientationTime, this tracks whether the device is currently in landscape and
     * since when.
     */
    private int mCurrentOrientation = ORIENTATION_PORTRAIT;
    private long mOrientationTime;
    private OrientationEventListener mOrientationEventListener;

    public static StatsDeviceOrientationDialog newInstance(int statType, long id) {
        Bundle args = new Bundle();
        args.putInt(STAT_TYPE_KEY, statType);
        args.putLong(STAT_ID_KEY, id);
        StatsDeviceOrientationDialog fragment = new StatsDeviceOrientationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats_device_orientation_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initOrientationListener();
    }

    private void initOrientationListener() {
        mOrientationEventListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

                // The landscape bands are 60 to 119 and 241 to 319 degrees. Anything else,
                // including ORIENTATION_UNKNOWN (-1) when the device lies flat, resets the state
                // to portrait.
                if (((orientation >= 60) && (orientation < 120)) || ((orientation > 240) && (orientation < 320))) {
                    // device is positioned in landscape format
                    long time = System.currentTimeMillis();
                    // Example: the first landscape reading at t=0 records the time, a reading at
                    // t=60 does nothing, and one at t=130 triggers navigation. A portrait reading
                    // in between restarts the wait.
                    if (mCurrentOrientation == ORIENTATION_LANDSCAPE && time - mOrientationTime >= 100) {
                        // landscape has been held for at least 100 ms, open the stats screen
                        int statType = getStatType();
                        long houseId = getHouseId();
                        // The host activity must implement MainView, or this cast throws
                        // ClassCastException.
                        MainView mainView = (MainView)getActivity();
                        if (statType == STATS_TEMP_TYPE) {
                            mainView.goToTempStats(houseId, false);
                        } else if (statType == STATS_HUMIDITY_TYPE) {
                            mainView.goToHumidityStats(houseId, false);
                        } else if (statType == STATS_CONSUPTION_TYPE) {
                            mainView.goToConsumptionStats(houseId, false);
                        }

                        // The listener is disabled before dismissing so that no further sensor
                        // callbacks navigate a second time.
                        mOrientationEventListener.disable();
                        dismiss();
                    } else if (mCurrentOrientation == ORIENTATION_PORTRAIT) {
                        mCurrentOrientation = ORIENTATION_LANDSCAPE;
                        mOrientationTime = time;
                    }

                } else {
                    mCurrentOrientation = ORIENTATION_PORTRAIT;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener exists only once onViewCreated has run.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    private long getHouseId(){
        // Both getters rely on the arguments set in newInstance; a dialog created another way has
        // none.
        return getArguments().getLong(STAT_ID_KEY);
    }

    private int getStatType(){
        return getArguments().getInt(STAT_TYPE_KEY);
    }
}
