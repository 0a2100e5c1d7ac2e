package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeza.cool.R;

import java.util.Locale;

/**
 * Lists evenly spaced values from mMinValue upward, each shown through mFormat.
 */
public class StepAdapter extends BaseAdapter {

    private final float mMinValue;
    private final float mMaxValue;
    private final float mStep;
    private final String mFormat;
    public StepAdapter(float minValue, float maxValue, float step, String format){
        mMinValue = minValue;
        mMaxValue = maxValue;
        mStep = step;
        mFormat = format;
    }
    @Override
    public int getCount() {
        // A partial last step is dropped. 16 to 30 by 0.5 gives 29 items ending at 30, while 0 to
        // 1 by 0.3 gives 4 items ending at 0.9. The small margin keeps a float quotient such as
        // 15.999999 (0.3 to 1.9 by 0.1) from losing the last value.
        return (int) ((mMaxValue - mMinValue) / mStep + 0.001f) + 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns a boxed Float, so mFormat needs a floating-point specifier such as "%.1f".
        return mMinValue + (i * mStep);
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
        ((TextView)view).setText(String.format(Locale.getDefault(), mFormat, getItem(i)));
        return view;
    }
}
