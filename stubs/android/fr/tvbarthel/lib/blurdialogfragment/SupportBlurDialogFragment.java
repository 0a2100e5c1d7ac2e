/*
 * Stand-in for the BlurDialogFragment library's SupportBlurDialogFragment, which is not served: a
 * support DialogFragment that dims what is behind it. The darker the dim, the larger the blur
 * radius that the subclass asks for; nothing is blurred.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

public class SupportBlurDialogFragment extends DialogFragment {

    private static final int DEFAULT_BLUR_RADIUS = 8;
    private static final int MAX_BLUR_RADIUS = 25;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.3f + 0.5f * Math.min(getBlurRadius(), MAX_BLUR_RADIUS) / MAX_BLUR_RADIUS);
        }
    }

    protected int getBlurRadius() {
        return DEFAULT_BLUR_RADIUS;
    }
}
