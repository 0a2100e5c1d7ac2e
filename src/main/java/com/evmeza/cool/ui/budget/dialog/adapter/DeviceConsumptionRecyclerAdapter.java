/*
 * Shows per-device costs in a RecyclerView. Each row has the device name, its cost to one decimal,
 * a caption with the shared total, and a bar sized to the device's share of the row width. Items
 * arrive through addItems and clearData, and the total through setCurrentCost. None of these
 * methods calls a notify method, so the list on screen changes only when the caller triggers a
 * refresh. printPercentageBar sets the bar's width either at once or, when the container has not
 * been measured yet, after its first layout pass.
 */
package com.evmeza.cool.ui.budget.dialog.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceCost;

import java.util.ArrayList;
import java.util.List;

public class DeviceConsumptionRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for getItem and getItemCount. addItems appends to it and clearData empties it.
     */
    private List<EvmezaDeviceCost> deviceCostList = new ArrayList<>();
    /**
     * Shared total, used both as the caption value and as the denominator of every bar's
     * proportion. Set it before rows are bound.
     */
    private double currentCost;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_consumption_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final EvmezaDeviceCost deviceCost = getItem(position);
        final CustomViewHolder itemHolder = (CustomViewHolder) holder;
        itemHolder.deviceName.setText(deviceCost.getName());
        // String.format without a locale uses the default format locale, so 12.345 shows as
        // "12.3", or "12,3" where the comma is the decimal separator.
        itemHolder.deviceConsumption.setText(String.format("%.1f",deviceCost.getCurrentCost()));
        String totalcost = itemHolder.deviceConsumptionGoal.getContext().getString(R.string.UTIL_OF);
        totalcost = totalcost + " " + String.format("%.1f",currentCost);
        itemHolder.deviceConsumptionGoal.setText(totalcost);
        // A freshly inflated row reports width 0 until it is laid out. The listener waits for that
        // pass, removes itself so it runs only once, and then sizes the bar from the real width.
        if (itemHolder.barContainer.getWidth() == 0) {
            itemHolder.barContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Log.i("cool", "ancho total: " + itemHolder.barContainer.getWidth());
                            // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean). Older
                            // releases only have the deprecated removeGlobalOnLayoutListener.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                itemHolder.barContainer.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                itemHolder.barContainer.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            printPercentageBar(itemHolder.consumptionValue,
                                    itemHolder.barContainer.getWidth(), deviceCost);
                        }
                    });

        } else {
            printPercentageBar(itemHolder.consumptionValue,
                    itemHolder.barContainer.getWidth(), deviceCost);
        }
    }

    private void printPercentageBar(View valueView, int totalWidth, EvmezaDeviceCost deviceCost) {
        // Scales the container width by cost over total: a cost of 25 out of 100 in a 400 px
        // container gives 100 px. A cost above the total gives a bar wider than the container. A
        // total of 0 makes the double division infinite or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        int barWidth = (int) ((deviceCost.getCurrentCost() * totalWidth) / currentCost);
        // The cast requires consumptionValue's parent to be a FrameLayout. Any other parent type
        // makes this line throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) valueView.getLayoutParams();
        params.width = barWidth;
        valueView.setLayoutParams(params);
    }

    public void addItems(final List<EvmezaDeviceCost> deviceCostList) {
        // Appends to the items already held. To reload the list, call clearData first.
        this.deviceCostList.addAll(deviceCostList);
    }

    public void clearData() {
        deviceCostList.clear();
    }

    @Override
    public int getItemCount() {
        return deviceCostList.size();
    }

    public EvmezaDeviceCost getItem(int position) {
        return deviceCostList.get(position);
    }

    public void setCurrentCost(double currentCost) {
        this.currentCost = currentCost;
    }

    /**
     * The fields are package-visible so the generated binding class can assign them.
     * ButterKnife.bind in the constructor fills them from the row view.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_name)
        TextView deviceName;
        @BindView(R.id.device_consumption)
        TextView deviceConsumption;
        @BindView(R.id.device_consumption_goal)
        TextView deviceConsumptionGoal;
        @BindView(R.id.consumption_bars_container)
        View barContainer;
        @BindView(R.id.consumption_value)
        View consumptionValue;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
