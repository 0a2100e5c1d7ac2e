/*
 * A compound view that inflates one layout into itself and shows a title, a body text, a progress
 * spinner and a tick. The three-argument constructor does all the setup and reads the title and
 * text from XML attributes. Later, markAsDone swaps the spinner for the tick.
 */
package com.evmeza.cool.ui.budget.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;

public class MyBudgetLearningActionView extends FrameLayout {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.text)
    TextView textView;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.tick)
    ImageView tick;

    public MyBudgetLearningActionView(Context context) {
        this(context, null);
    }

    public MyBudgetLearningActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout,
     * and then binds the fields. A missing title or text attribute shows as an empty string rather
     * than null.
     */
    public MyBudgetLearningActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.my_budget_action_layout, this, true);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyBudgetLearningActionView, defStyleAttr, 0);
            // Indices 0 and 1 follow the attribute order of the MyBudgetLearningActionView
            // styleable.
            String title = a.getString(0);
            String text = a.getString(1);
            titleView.setText(title != null ? title : "");
            textView.setText(text != null ? text : "");
            a.recycle();
        }
    }

    /**
     * Passes only defStyleAttr on, so defStyleRes plays no part in attribute lookup.
     */
    @TargetApi(21)
    public MyBudgetLearningActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void markAsDone() {
        progress.setVisibility(GONE);
        tick.setVisibility(VISIBLE);
    }
}
