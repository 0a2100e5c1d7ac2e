/*
 * An EditText that sends a touch-down on its left or right compound drawable to an
 * OnDrawablePressedListener as index 0 or 2, instead of the normal text handling. It also hides
 * the soft keyboard and drops focus when Back is released or the IME Done action runs. Back is
 * then offered to an OnBackPressedListener, whose return value decides whether the key is
 * consumed.
 */
package com.evmeza.cool.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SmartEditText extends EditText {

    private OnDrawablePressedListener mOnDrawablePressedListener;
    private OnBackPressedListener mOnBackPressedListener;


    public SmartEditText(Context context) {
        super(context);
    }

    public SmartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmartEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface OnDrawablePressedListener {
        void onDrawablePressed(int startPosition);
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    public void setOnDrawablePressedListener(OnDrawablePressedListener onDrawablePressedListener) {
        this.mOnDrawablePressedListener = onDrawablePressedListener;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.mOnBackPressedListener = onBackPressedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result = true;
        // The test runs only when a listener is set and only on ACTION_DOWN. A press therefore
        // fires on the down alone, whether or not the finger lifts on the drawable. The moves and
        // up that follow still go to EditText.
        Drawable[] drawables = getCompoundDrawables();
        if (mOnDrawablePressedListener != null && event.getAction() ==  MotionEvent.ACTION_DOWN) {
            // Left matches x up to the left drawable's bound width, and right matches the last
            // width pixels of the view. With a view 400 wide and a right drawable 40 wide, x >=
            // 360 counts as right. Left is checked first, so it wins where they overlap.
            if (drawables[0] != null && event.getX() <= drawables[0].getBounds().width()) {
                // Left
                mOnDrawablePressedListener.onDrawablePressed(0);
            } else if (drawables[2] != null && event.getX() >= (getWidth() - drawables[2].getBounds().width())) {
                // Right
                mOnDrawablePressedListener.onDrawablePressed(2);
            } else {
                result = super.onTouchEvent(event);
            }
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean result = false;
        // Acting only on the release runs hideKeyboard once per Back press rather than on both the
        // down and the up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            hideKeyboard();
            // Back always hides the keyboard when released; without a listener it is consumed here,
            // and other keys and events return false so they pass on.
            result = mOnBackPressedListener != null ? mOnBackPressedListener.onBackPressed() : true;
        }
        return result;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // super runs first, so the normal editor action handling, including any
        // OnEditorActionListener, happens before focus is cleared.
        super.onEditorAction(actionCode);
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        // Clearing focus first means the field loses focus along with the keyboard.
        // hideSoftInputFromWindow needs this view's window token, so the call only has effect
        // while the view is attached.
        clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
