/*
 * Shows a house's temperature profiles for one device as a dialog and applies the one the user
 * picks. newInstance packs the device, profile, split type and house ids into the arguments, and
 * the private getters read them back. onAttach builds the component with this dialog as the view,
 * onViewCreated sets up the list and asks the presenter to load profiles, and the presenter calls
 * back into renderProfiles and the loading methods. Picking a profile updates the stored id and
 * the device, then tells the callback, while editing or creating a profile hands off to a separate
 * edition dialog and closes this one.
 */
package com.evmeza.cool.ui.device.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.ui.adapters.EditableProfilesAdapter;
import com.evmeza.cool.ui.device.profile.detail.DeviceProfileEditionDialog;
import com.evmeza.cool.ui.dialogs.BaseDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * Dialog that lists the temperature profiles of a house and applies the selected one to a device.
 */
public class DeviceTempProfileDialog extends BaseDialog implements DeviceTempProfileView {

    /**
     * Filled in onAttach with a presenter that uses this dialog as its view.
     */
    @Inject
    DeviceTempProfilePresenter mPresenter;

    private static final String DEVICE_ID_KEY = "com.evmeza.cool.DeviceTempProfileDialog.DEVICE_ID_KEY";
    private static final String PROFILE_ID_KEY = "com.evmeza.cool.DeviceTempProfileDialog.PROFILE_ID_KEY";
    private static final String PROFILE_SPLIT_TYPE_KEY = "com.evmeza.cool.DeviceTempProfileDialog.PROFILE_SPLIT_TYPE_KEY";
    private static final String HOUSE_ID_KEY = "com.evmeza.cool.DeviceTempProfileDialog.HOUSE_ID_KEY";

    @BindView(R.id.dialog_container)
    View mDialogContainer;

    @BindView(R.id.profiles_recycler)
    RecyclerView mProfilesList;

    @BindView(R.id.dialog_loading_view)
    View mLoadingView;

    private Callback mCallback;

    private EditableProfilesAdapter mProfilesAdapter;

    /**
     * The starting profile id goes under the same key that a later click overwrites. For example,
     * newInstance(5, 2, 7, 3) starts with profile 7, and getProfileId returns 9 after profile 9 is
     * tapped.
     */
    public static DeviceTempProfileDialog newInstance(long deviceId, int splitControlType, long profileId, long houseId) {
        Bundle args = new Bundle();
        args.putLong(DEVICE_ID_KEY, deviceId);
        args.putLong(PROFILE_ID_KEY, profileId);
        args.putInt(PROFILE_SPLIT_TYPE_KEY, splitControlType);
        args.putLong(HOUSE_ID_KEY, houseId);

        DeviceTempProfileDialog fragment = new DeviceTempProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public DeviceTempProfileDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onViewCreated calls init, because init uses
        // mPresenter.
        DaggerDeviceTempProfileComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .deviceTempProfileModule(new DeviceTempProfileModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_temp_profile_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mProfilesList.setHasFixedSize(true);
        mProfilesList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Loading starts each time the view is created, so a recreated view reloads the list.
        mPresenter.loadProfiles(getHouseId(), getSplitType());
    }

    // on close click
    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    // on new profile click
    @OnClick(R.id.new_profile_view)
    void onNewProfileClick() {
        // -1 is the value goToProfileEdition treats as a new profile.
        goToProfileEdition(-1);
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @Override
    public void renderProfiles(List<EvmezaDeviceProfileData> deviceProfiles) {
        // Results can arrive after the view is gone, and the binding's unbind sets these fields to
        // null, so both the added state and the field are checked.
        if (isReallyAdded() && mProfilesList != null) {
            // A new adapter is built for each result, and mProfilesAdapter keeps the latest one so
            // a click can update its profile id.
            mProfilesAdapter = new EditableProfilesAdapter(deviceProfiles, getProfileId(), mProfilesCallback);
            mProfilesList.setAdapter(mProfilesAdapter);
        }
    }

    @Override
    public void showLoading() {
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

    private EditableProfilesAdapter.Callback mProfilesCallback = new EditableProfilesAdapter.Callback() {
        @Override
        public void onProfileClicked(int position, EvmezaDeviceProfileData deviceProfile) {
            long profileId = deviceProfile.getProfileId();
            // Writing the id into the arguments keeps the choice for getProfileId, so an edition
            // dialog opened later receives the newly chosen id, and the choice survives the
            // fragment being recreated.
            getArguments().putLong(PROFILE_ID_KEY, profileId);

            if(mProfilesAdapter != null) {
                mProfilesAdapter.setProfileId(profileId);
            }
            // The device change is only requested here; the callback below runs right away without
            // waiting for the presenter's result.
            mPresenter.applyProfileToDevice(getDeviceId(), profileId);

            if(mCallback != null) {
                mCallback.onProfileSelected(deviceProfile);
            }
        }

        @Override
        public void onEditProfileClicked(int position, EvmezaDeviceProfileData deviceProfile) {
            // Profile id 0 is never opened for editing; 0 is also what getLong returns when no id
            // was stored.
            if(deviceProfile.getProfileId() != 0) {
                goToProfileEdition(deviceProfile.getProfileId());
            }
        }
    };

    /**
     * Opens the edition dialog under a fixed tag only when no fragment with that tag is already
     * shown, then dismisses this dialog whether or not a new one was opened.
     */
    private void goToProfileEdition(long profileId) {
        final String fragmentTag = "DeviceTempProfileDialog";

        // verify if fragment for the same tag has being shown.
        if (getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            // Show profile edition as dialog fragment; -1 means a new profile.
            DeviceProfileEditionDialog edition;
            if(profileId != -1) {
                edition = DeviceProfileEditionDialog.newInstance(getHouseId(), getDeviceId(), profileId, getSplitType(), getProfileId());
            } else {
                edition = DeviceProfileEditionDialog.newInstance(getHouseId(), getDeviceId(), getSplitType(), getProfileId());
            }
            // Handed on to the list that the edition opens again when it closes.
            edition.setCallback(mCallback);
            edition.show(getActivity().getSupportFragmentManager(), fragmentTag);
        }

        dismiss();
    }

    private long getDeviceId() {
        return getArguments().getLong(DEVICE_ID_KEY);
    }
    private long getProfileId() {
        return getArguments().getLong(PROFILE_ID_KEY);
    }
    private int getSplitType() {
        return getArguments().getInt(PROFILE_SPLIT_TYPE_KEY);
    }
    private long getHouseId() {
        return getArguments().getLong(HOUSE_ID_KEY);
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onDestroyView() {
        // Cleared together with the view so the owner is no longer notified; an edition dialog
        // keeps its own reference from setCallback.
        mCallback = null;
        super.onDestroyView();
    }

    public interface Callback {
        void onProfileSelected(EvmezaDeviceProfileData profile);
    }
}
