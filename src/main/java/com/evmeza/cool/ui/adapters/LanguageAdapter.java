/*
 * Shows each EvmezaItem language as a row of simple_list_item inflated from the activity given at
 * construction, with its name as the only text; positions serve as ids.
 */
package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;

import java.util.List;

/**
 * The languages of a combo box, one row each, showing the language's name.
 */
public class LanguageAdapter extends BaseAdapter {

    private final FragmentActivity mActivity;
    private final List<EvmezaItem> mLanguages;

    public LanguageAdapter(FragmentActivity activity, List<EvmezaItem> languages) {
        mActivity = activity;
        mLanguages = languages;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return mLanguages != null ? mLanguages.size() : 0;
    }

    @Override
    public EvmezaItem getItem(int i) {
        return mLanguages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null) {
            // Only a missing view is inflated; a recycled one is refilled, and either way the
            // layout's root must be a TextView for the cast below.
            view = LayoutInflater.from(mActivity).inflate(R.layout.simple_list_item, viewGroup, false);
        }
        ((TextView)view).setText(getItem(i).getName());
        return view;
    }
}
