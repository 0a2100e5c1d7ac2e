/*
 * Lists device profiles by name in simple_list_item rows; each item is the profile itself and its
 * id is the profile id, so a widget selection maps straight back to a profile.
 */
package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;

import java.util.List;

/**
 * The profiles a schedule period can use, listed by name. Items are the profiles themselves, so a
 * ComboBox selection is the chosen EvmezaDeviceProfileData.
 */
public class ProfilesAdapter extends BaseAdapter {

    private final List<EvmezaDeviceProfileData> mProfiles;

    public ProfilesAdapter(List<EvmezaDeviceProfileData> profiles) {
        mProfiles = profiles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving no rows.
        return mProfiles != null ? mProfiles.size() : 0;
    }

    @Override
    public EvmezaDeviceProfileData getItem(int i) {
        return mProfiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Unlike a position, this id stays with its profile when the list order changes.
        return getItem(i).getProfileId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The adapter holds no context, so rows are inflated from the parent's.
        Context ctx = viewGroup.getContext();
        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(ctx);
            view = inflater.inflate(R.layout.simple_list_item, viewGroup, false);
        }
        ((TextView)view).setText(getItem(i).getName());
        return view;
    }
}
