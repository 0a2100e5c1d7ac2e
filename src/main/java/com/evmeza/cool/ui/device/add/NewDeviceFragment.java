package com.evmeza.cool.ui.device.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.adapters.DeviceFragmentAdapter;
import com.evmeza.cool.ui.common.BaseFragment;

/**
 * The trailing "add device" page of the devices pager. A tap on the tile is handed to the
 * adapter's callback, which starts the device registration.
 */
public class NewDeviceFragment extends BaseFragment {

    private DeviceFragmentAdapter.Callback mCallback;

    public NewDeviceFragment() {
    }

    public static NewDeviceFragment newInstance() {
        return new NewDeviceFragment();
    }

    public void setCallback(DeviceFragmentAdapter.Callback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_device, container, false);
    }

    @OnClick(R.id.fragment_room_temp_view)
    void onNewDeviceClick() {
        // A page recreated by the system has no callback, so the tap does nothing then.
        if (mCallback != null) {
            mCallback.onNewDeviceClicked();
        }
    }
}
