package com.evmeza.cool.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;

import java.util.List;

/**
 * The currencies of a combo box, one row each, showing the currency's symbol and name.
 */
public class CurrencyAdapter extends BaseAdapter {

    private final List<EvmezaItem> mCurrencies;

    public CurrencyAdapter(List<EvmezaItem> currencies) {
        mCurrencies = currencies;
    }

    @Override
    public int getCount() {
        return mCurrencies != null ? mCurrencies.size() : 0;
    }

    @Override
    public EvmezaItem getItem(int i) {
        return mCurrencies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null) {
            // No context is given, so the row is inflated from the list's own.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_list_item, viewGroup, false);
        }
        EvmezaItem currency = getItem(i);
        ((TextView)view).setText(currency.getSymbol() + "  " + currency.getName());
        return view;
    }
}
