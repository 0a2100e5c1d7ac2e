/*
 * Builds a single-choice alert dialog from a list of values and reports the user's pick to a
 * DialogSelectHandler. Each item is shown as its toString() plus a suffix. One constructor
 * preselects by value and another by index. show() fills in the title, items and buttons and then
 * shows the dialog. Tapping an item only records the choice; OK passes the recorded value and
 * index to the handler, and Cancel passes null and -1.
 */
package com.evmeza.cool.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.evmeza.cool.R;

import java.util.List;

public class OptionsDialog<DATA> extends AlertDialog.Builder{
    private Context context;
    List<DATA> options;
    DATA selectedOption;
    /**
     * -1 means no index preselected. When the dialog is preselected by value and OK is pressed
     * without tapping an item, the handler receives that value with position -1.
     */
    int selectedPosition = -1;
    private DialogSelectHandler<DATA> listener;
    private AlertDialog dialog;
    String suffix;


    public OptionsDialog(Context context, List<DATA> options, DialogSelectHandler<DATA> listener) {
        this(context, options, null, listener);
    }

    public OptionsDialog(Context context, List<DATA> options, DATA selected, DialogSelectHandler<DATA> listener) {
        super(context);
        this.context = context;
        this.options = options;
        this.selectedOption = selected;
        this.listener = listener;
        this.suffix = "";
    }

    public OptionsDialog(Context context, List<DATA> options, int selectedPos, DialogSelectHandler<DATA> listener) {
        super(context);
        this.context = context;
        this.options = options;
        this.selectedPosition = selectedPos;
        this.listener = listener;
        this.suffix = "";
    }

    /**
     * Runs on every show(). A null list sets only the title, so that dialog has no items and no
     * buttons.
     */
    private void init() {

        setTitle(context.getString(R.string.UTIL_SELECT_AN_OPTION));
       if (options != null) {
           CharSequence[] data = new CharSequence[options.size()];
           int selectedIndex = -1;

           for (int i = 0; i < options.size(); i++) {
                data[i] = options.get(i).toString() + suffix;
                // The last matching index wins, so with options [A, B, A] and A preselected, item
                // 2 is checked. With the index constructor selectedOption is null, so only the
                // position test can match.
                if (options.get(i).equals(selectedOption) || i == selectedPosition) {
                    selectedIndex = i;
                }
            }

            setSingleChoiceItems(data, selectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Only records the choice; the dialog stays open until a button is pressed.
                    selectedPosition = item;
                    selectedOption = options.get(item);
                }
            });

            setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // With nothing tapped and nothing preselected, OK closes the dialog without
                    // calling the handler.
                    if (listener != null && selectedOption != null) {
                        listener.onSelect(selectedOption, selectedPosition);
                    }
                }
            });

           setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int i) {
                   if (listener != null) {
                       listener.onSelect(null, -1);
                   }
               }
           });
        }
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }


    @NonNull
    @Override
    public AlertDialog show() {
        init();
        // The AlertDialog is created on the first show() and reused afterwards, so later changes
        // to the suffix or options do not reach the list already built.
        if (dialog == null) {
            dialog = create();
        }
        dialog.show();
        return dialog;
    }

    public interface DialogSelectHandler<DATA>{
        void onSelect(DATA data, int position);
    }
}
