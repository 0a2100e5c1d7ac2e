/*
 * First page of the configuration dialog, with one energy input row per device of the house. The
 * device list arrives through setDevices, possibly before the view exists. fillDevices builds the
 * rows right away if the fragment is resumed, and otherwise onViewCreated builds them later.
 * isValid checks every row and shows an alert on the first invalid one. getDeviceEnergyData then
 * collects one pair per row, in device order, for the presenter to save.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.budget.dialog.config.ifc.ConfigurationFragmentView;
import com.evmeza.cool.ui.budget.dialog.config.layout.DeviceEnergyLayout;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.controller.AlertController;

import java.util.ArrayList;
import java.util.List;

public class EnergyBillFragment extends BaseFragment implements ConfigurationFragmentView {

    @BindView(R.id.devices_container)
    LinearLayout devicesContainer;
    /**
     * Private copy of the last non-null list passed to setDevices. A null argument keeps the
     * previous list.
     */
    List<EvmezaDeviceData> devices;
    /**
     * Holds one row per device, in list order. It is null until fillDevices runs with a device
     * list, and while it is null isValid returns false.
     */
    List<DeviceEnergyLayout> deviceEnergyLayouts;

    public static EnergyBillFragment newInstance() {
        EnergyBillFragment fragment = new EnergyBillFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_energy_bill, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillDevices();
    }

    private void fillDevices() {
        // Both a device list and an activity are needed, because each row is constructed with the
        // activity as its context.
        if (devices != null && getActivity() != null) {
            deviceEnergyLayouts = new ArrayList<>();
            // Every call removes the old rows and builds new ones from the stored list, so earlier
            // row objects are dropped.
            devicesContainer.removeAllViews();
            devicesContainer.removeAllViewsInLayout();
            for (EvmezaDeviceData device : devices) {
                DeviceEnergyLayout deviceEnergyLayout = new DeviceEnergyLayout(getActivity());
                deviceEnergyLayout.setDevice(device);
                deviceEnergyLayouts.add(deviceEnergyLayout);
                // The container is emptied first, so each row is appended in device order.
                devicesContainer.addView(deviceEnergyLayout,
                        devicesContainer.getChildCount(),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void setDevices(List<EvmezaDeviceData> devices) {
        if (devices != null) {
            this.devices = new ArrayList<>();
            for (EvmezaDeviceData device : devices) {
                this.devices.add(device);
            }
        }
        // When the fragment is not resumed, only the stored copy is updated. onViewCreated builds
        // the rows from it later.
        if (getActivity() != null && isResumed()) {
            fillDevices();
        }
    }

    @Override
    public boolean isValid() {
        // With no rows built, the check fails without showing any alert.
        if (deviceEnergyLayouts != null) {
            for (DeviceEnergyLayout del : deviceEnergyLayouts) {
                if (!del.isValid()) {
                    ((AlertController) getComponent(AlertController.class))
                            .showAlert(R.string.UTIL_ERROR,
                                    R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public List<Pair<Long, Double>> getDeviceEnergyData() {
        List<Pair<Long, Double>> data = new ArrayList<>();
        // Call this only after isValid has returned true, which guarantees that the row list
        // exists.
        for (DeviceEnergyLayout del : deviceEnergyLayouts) {
            data.add(del.getDeviceEnergy());
        }
        return data;
    }

}
