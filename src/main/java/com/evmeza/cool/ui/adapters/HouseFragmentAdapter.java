/*
 * Pages through houses as plain views, followed by one last page for adding a house. Each house
 * page shows a name, a city and a top icon chosen by mode: an edit icon in MODE_EDITION, otherwise
 * a location icon when geolocation status is on. Clicks go through two shared listeners to the
 * Listener. House pages carry their position as a tag, so the shared listener can look the house
 * up. setMode together with POSITION_NONE makes every page rebuild with the new icon.
 */
package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseData;

import java.util.List;

public class HouseFragmentAdapter extends PagerAdapter {

    public static final int MODE_EDITION = 1;
    public static final int MODE_DEFAULT = 2;

    private List<EvmezaHouseData> mData;
    private Listener mListener;
    /**
     * Any value other than MODE_EDITION renders the same way as MODE_DEFAULT.
     */
    private int mMode = MODE_DEFAULT;

    public interface Listener {
        void onAddClick();
        void onHouseClick(EvmezaHouseData house);
    }

    private final Typeface mThinTypeFace;
    private final Context mContext;

    private final View.OnClickListener mOnHouseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                // This is the tag set in instantiateItem; the house is looked up in mData at click
                // time, so the list must still hold that index.
                int position = (int) v.getTag();
                mListener.onHouseClick(mData.get(position));
            }
        }
    };

    private final View.OnClickListener mOnNewHouseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onAddClick();
            }
        }
    };

    public HouseFragmentAdapter(@NonNull Context context, List<EvmezaHouseData> houses) {
        mData = houses;
        mContext = context.getApplicationContext();
        // Loaded once from the asset path stored in a string resource, and reused for every add
        // page.
        mThinTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_thin_path));
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final ViewGroup layout;
        // The last position is the add page: with 2 houses, positions 0 and 1 are houses and
        // position 2 adds one.
        if(position < (getCount() - 1)) {
            layout = (ViewGroup) inflater.inflate(R.layout.fragment_house_item, collection, false);
            EvmezaHouseData data = mData.get(position);
            TextView nameTextView = ButterKnife.findById(layout, R.id.house_name_textview);
            TextView cityTextView = ButterKnife.findById(layout, R.id.house_city_textview);

            if (mMode == MODE_EDITION) {
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_edit_fixed,0, 0);
            } else {
                float radio = data.getRadioGeolocation();
                data.getLocations();
                boolean drawLocationIcon = data.isGeolocationStatus();
                // Resource 0 means no top icon when geolocation is off.
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, (drawLocationIcon)?R.drawable.ic_location:0,0, 0);
            }

            nameTextView.setText(data.getName());
            cityTextView.setText(data.getLocation().getCity());

            layout.setOnClickListener(mOnHouseClickListener);
            layout.setTag(position);
        } else {
            layout = (ViewGroup) inflater.inflate(R.layout.fragment_new_house_item, collection, false);
            TextView textView = ButterKnife.findById(layout, R.id.house_new_house_textview);
            textView.setTypeface(mThinTypeFace);

            layout.setOnClickListener(mOnNewHouseClickListener);
        }

        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // The add page always exists, so a null or empty list still gives one page.
        return ((mData != null)?mData.size():0) + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Listener getListener() {
        return mListener;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
