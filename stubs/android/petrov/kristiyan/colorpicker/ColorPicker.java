/*
 * Stand-in for the ColorPicker dialog of the petrov.kristiyan colorpicker library, which is not
 * served: a dialog with a grid of a few plain colour swatches and up to two text buttons. Only the
 * members the app calls are here. Tapping a swatch hands its position and colour to the fast
 * chooser; a button with empty text is left out.
 */
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorPicker {

    private static final int[] COLORS = {
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00897B,
            0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFF6D4C41, 0xFF546E7A
    };

    private final Activity mActivity;
    private Dialog mDialog;
    private OnFastChooseColorListener mFastChooser;
    private String mNegativeText;
    private OnButtonListener mNegativeListener;
    private String mPositiveText;
    private OnButtonListener mPositiveListener;
    private String mTitle;
    private int mColumns = 5;
    private boolean mRoundButton;
    private boolean mDismissOnButtonClick;

    public ColorPicker(Activity activity) {
        mActivity = activity;
    }

    public ColorPicker setFastChooser(OnFastChooseColorListener listener) {
        mFastChooser = listener;
        return this;
    }

    public ColorPicker setNegativeButton(String text, OnButtonListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public ColorPicker setPositiveButton(String text, OnButtonListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public ColorPicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        mColumns = Math.max(1, columns);
        return this;
    }

    /** Round swatches instead of square ones. */
    public ColorPicker setRoundButton(boolean roundButton) {
        mRoundButton = roundButton;
        return this;
    }

    public ColorPicker setDismissOnButtonClick(boolean dismiss) {
        mDismissOnButtonClick = dismiss;
        return this;
    }

    public void show() {
        int pad = dp(16);
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(mActivity);
            title.setText(mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(0, 0, 0, pad);
            content.addView(title);
        }

        GridLayout grid = new GridLayout(mActivity);
        grid.setColumnCount(mColumns);
        for (int i = 0; i < COLORS.length; i++) {
            grid.addView(swatch(i, COLORS[i]));
        }
        content.addView(grid);

        LinearLayout buttons = new LinearLayout(mActivity);
        buttons.setGravity(Gravity.END);
        addButton(buttons, mNegativeText, mNegativeListener);
        addButton(buttons, mPositiveText, mPositiveListener);
        content.addView(buttons);

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private View swatch(final int position, final int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(mRoundButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shape.setColor(color);

        View swatch = new View(mActivity);
        swatch.setBackground(shape);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = dp(40);
        params.height = dp(40);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        swatch.setLayoutParams(params);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap only reports the colour and leaves the dialog open, whereas the
                // library's fast chooser also closes the dialog after reporting it.
                if (mFastChooser != null) {
                    mFastChooser.setOnFastChooseColorListener(position, color);
                }
            }
        });
        return swatch;
    }

    private void addButton(LinearLayout parent, String text, final OnButtonListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(mActivity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                if (mDismissOnButtonClick) {
                    dismissDialog();
                }
            }
        });
        parent.addView(button);
    }

    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnFastChooseColorListener {
        void setOnFastChooseColorListener(int position, int color);
    }

    public interface OnButtonListener {
        void onClick(View view);
    }
}
