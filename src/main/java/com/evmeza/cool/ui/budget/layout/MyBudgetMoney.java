/*
 * A compound view that shows an amount next to a currency symbol read from PreferencesManager. The
 * constructor inflates the layout, sets the symbol text, and applies optional text sizes and
 * gravity from XML attributes. setMoney then writes the grouped amount. Depending on the default
 * locale's currency format, it also moves the symbol view in front of the amount. setMoney depends
 * on the symbol view sharing a LinearLayout parent with the amount view.
 */
package com.evmeza.cool.ui.budget.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.utils.PreferencesManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MyBudgetMoney extends FrameLayout {

    @BindView(R.id.desired_money)
    TextView desiredMoney;

    @BindView(R.id.desired_money_euro)
    TextView desiredMoneyEuro;

    public MyBudgetMoney(Context context) {
        this(context, null);
    }

    public MyBudgetMoney(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBudgetMoney(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.my_budget_money_layout, this, true);
        ButterKnife.bind(this, view);
        // -1 marks a size as not given, and only values above it are applied, so a zero dimension
        // still sets the size.
        int euroSize = -1;
        int priceSize = -1;
        boolean gravityStart = false;

        String symbol = PreferencesManager.getInstance().getCurrencySymbol();
        desiredMoneyEuro.setText(symbol);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyBudgetMoney, defStyleAttr, 0);
            // getDimension returns pixels, truncated to int here, which is why setTextSize uses
            // COMPLEX_UNIT_PX. Indices 1, 0 and 2 follow the MyBudgetMoney styleable order.
            euroSize = (int) a.getDimension(1, -1);
            priceSize = (int) a.getDimension(0, -1);
            gravityStart = a.getBoolean(2, false);
            a.recycle();
        }

        if (euroSize > -1) {
            desiredMoneyEuro.setTextSize(TypedValue.COMPLEX_UNIT_PX, euroSize);
        }

        if (priceSize > -1) {
            desiredMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize);
        }

        // Without the attribute, the gravity is set to NO_GRAVITY rather than left as the layout
        // defines it.
        desiredMoney.setGravity(gravityStart ? Gravity.START : Gravity.NO_GRAVITY);
    }

    @TargetApi(21)
    public MyBudgetMoney(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Groups thousands with dots and shows no decimals: 1234567 becomes 1.234.567, and -4500
     * becomes -4.500.
     */
    public void setMoney(int money) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator('.');
        otherSymbols.setDecimalSeparator(',');
        DecimalFormat formatter = new DecimalFormat("#,###", otherSymbols);
        desiredMoney.setText(formatter.format(money));

        String userCurrencySymbol = PreferencesManager.getInstance().getCurrencySymbol();
        if (userCurrencySymbol != null) {
            // The amount is formatted with the locale's currency pattern but the user's symbol
            // only to learn which side the locale puts the sign on. The formatted text itself is
            // discarded.
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
            DecimalFormatSymbols dfs = ((DecimalFormat) nf).getDecimalFormatSymbols();
            dfs.setCurrencySymbol(userCurrencySymbol);
            ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);
            String out = nf.format(money);
            if (out.startsWith(userCurrencySymbol)) { // The currency sign should go before the value
                // Removing the view before adding it again at index 0 avoids adding a view that
                // still has a parent. Repeated calls leave the symbol first.
                LinearLayout parent = (LinearLayout) desiredMoney.getParent();
                parent.removeView(desiredMoneyEuro);
                parent.addView(desiredMoneyEuro, 0);
            }
        }
    }
}
