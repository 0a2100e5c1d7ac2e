/*
 * Supplies a fixed blur radius of 4 to the blurring dialog base.
 */
package com.evmeza.cool.ui.dialogs;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class BlurDialogFragment extends SupportBlurDialogFragment {

    @Override
    protected int getBlurRadius() {
        return 4;
    }
}
