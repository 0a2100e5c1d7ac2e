/*
 * Draws a 24-hour bar in which each tariff period is a clickable coloured block, placed and sized
 * in proportion to its start time and length. A one-time pre-draw listener measures the container,
 * derives pixels per minute and centres the secondHour and fourthHour views on 6:00 and 18:00.
 * setRate then uses that scale to size and place one child view per period. Taps go to the
 * RatePeriodSelectionHandler, and clear empties the container before a redraw.
 */
package com.evmeza.cool.ui.budget.dialog.config.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.data.logic.EvmezaRatePeriodData;
import com.evmeza.cool.utils.DateUtil;

public class TimeZonesLayout extends FrameLayout {

    @BindView(R.id.times_container)
    FrameLayout timesContainer;
    @BindView(R.id.secondHour)
    LinearLayout secondHour;
    @BindView(R.id.fourthHour)
    LinearLayout fourthHour;

    /**
     * Set only by the pre-draw listener. minuteWidth stays 0 until then, and every size setRate
     * computes is scaled by it.
     */
    int timesContainerWith;
    int totalMinutes;
    double minuteWidth;

    /**
     * Null until set, and taps on blocks are ignored while it is null.
     */
    RatePeriodSelectionHandler handler;
    public TimeZonesLayout(Context context) {
        this(context, null);
    }

    public TimeZonesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeZonesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.time_zones_layout, this, true);

        ButterKnife.bind(this, content);


        // The container's width is known only after layout, so the scale is computed just before
        // the first draw.
        timesContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                timesContainerWith = timesContainer.getWidth();

                // Minutes in a day: a 720-pixel container gives minuteWidth 720/1440 = 0.5.
                totalMinutes = 1440;
                minuteWidth = (double)timesContainerWith/(double)totalMinutes;

                int sixAmMinutes = 360;
               int layoutHalfWidth = secondHour.getMeasuredWidth()/2;
                FrameLayout.LayoutParams paramsAm = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // 6:00 is 360 minutes, so at 0.5 px per minute the left edge goes to 180 minus
                // half the view's measured width, which centres the view on that point.
                paramsAm.setMargins((int)(sixAmMinutes*minuteWidth)-layoutHalfWidth, 0,0,0);
                secondHour.setLayoutParams(paramsAm);


                int sixPmMinutes = 1080;
                int layout2HalfWidth = fourthHour.getMeasuredWidth()/2;
                FrameLayout.LayoutParams paramsPm = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                paramsPm.setMargins((int)(sixPmMinutes*minuteWidth)-layout2HalfWidth, 0,0,0);
                fourthHour.setLayoutParams(paramsPm);

                // Removing the listener makes the measuring run once. Returning false cancels this
                // draw pass, so the next pass uses the new margins.
                timesContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeZonesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void setRate(EvmezaRateData rate) {
        if (rate != null && rate.getPeriods() != null) {
            for (final EvmezaRatePeriodData period : rate.getPeriods()) {
                // Length comes from DateUtil.getMinuteDiff; the start below is minutes since
                // midnight.
                long minutes = DateUtil.getMinuteDiff(period.getStartHour(), period.getStartMinute(), period.getStopHour(), period.getStopMinute());

                int initMinute = period.getStartHour()*60+period.getStartMinute();


                View view = new View(getContext());
                // Colours alternate by how many children the container already holds, so
                // neighbouring blocks differ when drawing starts from an empty container.
                view.setBackgroundResource(timesContainer.getChildCount()%2 == 0 ?  R.drawable.blue_rate_period :  R.drawable.blue_dark_rate_period);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (handler!=null) {
                            // Passes the same object held in the rate's list, so the handler can
                            // remove it from that list.
                            handler.onRatePeriodSelected(period);
                        }
                    }
                });
                // At 0.5 px per minute, 08:00 to 14:00 lasts 360 minutes and starts at minute 480,
                // which gives a 180 px block with a 240 px left margin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int)(minutes * minuteWidth), FrameLayout.LayoutParams.MATCH_PARENT);
                params.setMargins((int)(initMinute*minuteWidth),0,0,0);


                view.setLayoutParams(params);
                timesContainer.addView(view);
            }
        }
    }

    public void clear() {
     removeAllChildViews(timesContainer);
    }

    /**
     * Recurses into nested groups before emptying each level. An AdapterView child is removed
     * whole rather than recursed into, because AdapterView rejects child removal, and the method
     * then returns at once for that level. The final removeAllViews and removeAllViewsInLayout
     * calls take out whatever the loop left.
     */
    private void removeAllChildViews(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View c = viewGroup.getChildAt(i);



            if(c instanceof ViewGroup ) {

                if (c instanceof AdapterView) {
                    viewGroup.removeView(c);
                    return;
                }

                removeAllChildViews((ViewGroup) c);

            } else   viewGroup.removeView(c);

        }
        viewGroup.removeAllViews();
        viewGroup.removeAllViewsInLayout();

    }

    public void setRatePeriodSelectionHandler(RatePeriodSelectionHandler handler) {
        this.handler = handler;
    }

    public interface RatePeriodSelectionHandler {
        void onRatePeriodSelected(EvmezaRatePeriodData ratePeriod);
    }
}
