/*
 * Pages through one detail fragment per device, followed by a last page for adding a device. The
 * callback held by the adapter is handed to that last fragment when it is created.
 */
package com.evmeza.cool.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.device.add.NewDeviceFragment;
import com.evmeza.cool.ui.device.detail.DeviceFragment;

import java.util.List;

public class DeviceFragmentAdapter extends FragmentStatePagerAdapter {

    private List<EvmezaDeviceData> mDevices;
    private Callback mCallback;

    public DeviceFragmentAdapter(FragmentManager fm, List<EvmezaDeviceData> devices) {
        super(fm);
        mDevices = devices;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        // Every position before the last maps to a device: with 3 devices, positions 0 to 2 are
        // details and 3 is the add page.
        if(position < (getCount() -1)) {
            fragment = DeviceFragment.newInstance(mDevices.get(position));
        } else {
            NewDeviceFragment f = NewDeviceFragment.newInstance();
            // The callback is passed at creation time, so an add page built before setCallback
            // holds the earlier value.
            f.setCallback(mCallback);
            fragment = f;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list still yields one page, the add page.
        return ((mDevices != null)?(mDevices.size() + 1):1);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-request every page on notifyDataSetChanged instead of
        // keeping existing ones.
        return POSITION_NONE;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public interface Callback {
        public void onNewDeviceClicked();
    }
}
