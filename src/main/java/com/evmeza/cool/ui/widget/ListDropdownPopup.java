/*
 * A modal ListPopupWindow anchored to a given view, with a white rectangle background and the
 * prompt above the list. Clicking a row passes that row's adapter item to the Callback, if one is
 * set, and always dismisses the popup. show turns off the input method before showing.
 */
package com.evmeza.cool.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.evmeza.cool.R;

public class ListDropdownPopup extends ListPopupWindow {

    public interface Callback {

        void onItemClick(Object item);

    }

    private Context mContext;

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public ListDropdownPopup(Context context, View anchorView, AttributeSet attrs, int style) {
        super(context, attrs, 0, style);
        mContext = context;
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.white_rect));
        setAnchorView(anchorView);
        setModal(true);
        setPromptPosition(POSITION_PROMPT_ABOVE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mCallback != null) {
                    // The item comes from the list's own adapter by position, so the callback gets
                    // whatever object the adapter holds for that row.
                    mCallback.onItemClick(getListView().getAdapter().getItem(position));
                }
                dismiss();
            }
        });
    }

    void computeContentWidth() {
        getAnchorView();
    }

    @Override
    public void show() {
        computeContentWidth();
        // Set on each show, before super.show(), so the popup does not bring up the soft keyboard.
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        super.show();
    }

}
