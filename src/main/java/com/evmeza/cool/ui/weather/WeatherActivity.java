/*
 * Hosts the weather screen: reads two gradient colors and an optional house id from the launching
 * intent, paints the window with a vertical gradient between those colors, and shows a
 * WeatherFragment for that house as the root section. It is also the WeatherContainerView the
 * fragment uses to close the screen, which simply finishes the activity.
 */
package com.evmeza.cool.ui.weather;

import android.os.Bundle;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.widget.GradientDrawable;

public class WeatherActivity extends BaseActivity implements WeatherContainerView {

    public static final String KEY_GRADIENT_START_ID = "com.evmeza.cool.ui.weather.WeatherActivity.KEY_GRADIENT_START_ID";
    public static final String KEY_GRADIENT_END_ID = "com.evmeza.cool.ui.weather.WeatherActivity.KEY_GRADIENT_END_ID";
    public static final String KEY_HOUSE_ID = "com.evmeza.cool.ui.weather.WeatherActivity.KEY_HOUSE_ID";

    private int mGradientStart;
    private int mGradientEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment);
        super.onCreate(savedInstanceState);
        // Stays 0 when the intent has no extras or no house id, and the fragment still receives
        // and loads 0.
        long houseId = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing color keys read as 0, which is a fully transparent color.
            mGradientStart = extras.getInt(KEY_GRADIENT_START_ID);
            mGradientEnd = extras.getInt(KEY_GRADIENT_END_ID);
            if (extras.containsKey(KEY_HOUSE_ID)) {
                houseId = extras.getLong(KEY_HOUSE_ID);
            }
        }
        // Must run after the extras are read, because it builds the gradient from mGradientStart
        // and mGradientEnd.
        initBackground();
        navigateToRootSection(WeatherFragment.newInstance(houseId), null);
    }

    @Override
    protected void initBackground() {
        mBackgroundDrawable = new GradientDrawable();
        mBackgroundDrawable.setStyle(GradientDrawable.GRADIENT_STYLE.LINEAR_VERTICAL);
        mBackgroundDrawable.setStartColor(mGradientStart);
        mBackgroundDrawable.setEndColor(mGradientEnd);
        getWindow().setBackgroundDrawable(mBackgroundDrawable);
    }

    @Override
    public void closeWeather() {
        finish();
    }
}
