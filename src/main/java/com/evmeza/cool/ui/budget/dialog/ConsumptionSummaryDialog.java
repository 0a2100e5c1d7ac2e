/*
 * Shows a dialog that lists per-device consumption costs in a RecyclerView. Data can arrive before
 * or after the view exists. setEvmezaDeviceCostList stores the current cost and the device list.
 * The list goes to the adapter right away if the dialog is visible, or otherwise in onViewCreated
 * once init has created the adapter. A null result shows a no-devices alert, and closing that
 * alert closes the dialog.
 */
package com.evmeza.cool.ui.budget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceCost;
import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.ui.budget.dialog.adapter.DeviceConsumptionRecyclerAdapter;
import com.evmeza.cool.ui.budget.dialog.config.ConfigPresenter;
import com.evmeza.cool.ui.dialogs.BaseDialog;

import java.util.List;

import javax.inject.Inject;

public class ConsumptionSummaryDialog extends BaseDialog {

    @Inject
    ConfigPresenter mPresenter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.dialog_container)
    LinearLayout dialogContainer;

    /**
     * These hold the cost and list between setEvmezaDeviceCostList and printDeviceList, so data
     * delivered before the view exists is still shown later.
     */
    double currentCost;
    DeviceConsumptionRecyclerAdapter adapter;
    List<EvmezaDeviceCost> deviceCostList;

    public static ConsumptionSummaryDialog newInstance() {
        ConsumptionSummaryDialog fragment = new ConsumptionSummaryDialog();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumption_summary, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init has to run first because printDeviceList writes into the adapter that init creates.
        init();

        if (deviceCostList != null) {
            printDeviceList();
        }
    }

    private void init() {
        // The adapter and layout manager are only set up while an activity is attached, because
        // the layout manager takes it as its context.
        if (getActivity() != null) {
            adapter = new DeviceConsumptionRecyclerAdapter();
            recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerview.setAdapter(adapter);
        }
    }

    public void setEvmezaDeviceCostList(EvmezaDeviceCosts deviceCosts) {
        // Null means there is nothing to show; the dialog closes only when the alert is dismissed,
        // so the user sees the message first.
        if (deviceCosts == null) {
            showAlert(R.string.MY_BUDGET_NO_DEVICES_TO_SHOW, new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                    closeDialog();
                }
            });
        } else {
            this.currentCost = deviceCosts.getCurrentCost();
            this.deviceCostList = deviceCosts.getDevices();

            // The list is drawn now only if the dialog is attached and showing; otherwise
            // onViewCreated draws the stored list.
            if (getActivity() != null && isVisible()) {
                printDeviceList();
            }
        }
    }

    private void printDeviceList() {
        if (deviceCostList == null || deviceCostList.size() == 0) {
            showAlert(R.string.MY_BUDGET_NO_DEVICES_TO_SHOW, new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                    closeDialog();
                }
            });
        }

        // The adapter is cleared, given the current cost, refilled and then notified, so it shows
        // only the latest list instead of adding to the previous one.
        adapter.clearData();
        adapter.setCurrentCost(currentCost);
        adapter.addItems(deviceCostList);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    @Override
    public View getDialogContainer() {
        return dialogContainer;
    }
}
