/*
 * Asks the user to accept or cancel a change to a house cost simulation, with a title taken from
 * the arguments bundle. The accept button calls Callback.onAccept. The cancel button and the close
 * icon both go through cancelDialog, which calls onCancel. Every path then closes the dialog. The
 * callback is cleared in onDestroyView, so no callback fires after that until setCallback is
 * called again.
 */
package com.evmeza.cool.ui.budget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.dialogs.BaseDialog;

public class HouseCostSimulationChangeDialog extends BaseDialog {

    /**
     * The keys include the class name so they can't clash with other entries in the arguments
     * bundle.
     */
    private static final String TITLE_KEY = "com.evmeza.cool.HouseCostSimulationChangeDialog.TITLE_KEY";
    private static final String DEVICES_KEY = "com.evmeza.cool.HouseCostSimulationChangeDialog.DEVICES_KEY";

    @BindView(R.id.simulation_change_title)
    TextView simulationChangeTitle;
    @BindView(R.id.simulation_change_devices)
    TextView simulationChangeDevices;
    @BindView(R.id.dialog_close_button)
    ImageView dialogCloseButton;
    @BindView(R.id.dialog_container)
    View mDialogContainer;

    public interface Callback {
        void onAccept();

        void onCancel();
    }

    private Callback mCallback;

    /**
     * Both strings are stored in the arguments, which survive recreation of the fragment, rather
     * than in fields.
     */
    public static HouseCostSimulationChangeDialog newInstance(String title, String devices) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(DEVICES_KEY, devices);
        HouseCostSimulationChangeDialog fragment = new HouseCostSimulationChangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_cost_simulation_change_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title can only be set here, after onCreateView has bound simulationChangeTitle.
        init();
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    private void init() {
        simulationChangeTitle.setText(getTitle());
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        cancelDialog();
    }

    /**
     * Both loading hooks have empty bodies, so this dialog shows no loading state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private String getTitle() {
        // Reads the value that newInstance stored.
        return getArguments().getString(TITLE_KEY);
    }

    private String getDevices() {
        return getArguments().getString(DEVICES_KEY);
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @OnClick({R.id.simulation_change_cancel, R.id.simulation_change_accept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.simulation_change_cancel:
                cancelDialog();
                break;

            case R.id.simulation_change_accept:
                // The callback is optional; without one, accept still closes the dialog.
                if (mCallback != null) {
                    mCallback.onAccept();
                }
                closeDialog();
                break;

            default:
                break;
        }
    }

    private void cancelDialog() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
        closeDialog();
    }

    @Override
    public void onDestroyView() {
        // The reference is dropped before the view is torn down, so the dialog no longer holds on
        // to its host once its view is gone.
        mCallback = null;
        super.onDestroyView();
    }
}
