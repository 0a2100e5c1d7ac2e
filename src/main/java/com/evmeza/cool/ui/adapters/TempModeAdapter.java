/*
 * Supplies a two-row list of mode labels: cool at position 0 and heat at position 1. Each item is
 * a string resource id, which getView resolves to text. getItemByValue maps a mode string to the
 * matching resource id.
 */
package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeza.cool.R;

public class TempModeAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Integer getItem(int i) {
        switch (i) {
            case 1:
                return R.string.device_mode_heat;
            // Any position other than 1 falls through to cool.
            default:
            case 0:
                return R.string.device_mode_cool;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context ctx = viewGroup.getContext();
        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(ctx);
            view = inflater.inflate(R.layout.simple_list_item, viewGroup, false);
        }
        ((TextView)view).setText(ctx.getString(getItem(i)));
        return view;
    }

    /**
     * Returns a string resource id, not a position: "heat" gives the heat label, while null,
     * "cold" and any other value give the cool label.
     */
    public int getItemByValue(String value){
        if(value == null) {
            return getItem(0);
        }

        switch (value){
            case "heat": return getItem(1);
            case "cold":
            default: return getItem(0);
        }
    }
}
