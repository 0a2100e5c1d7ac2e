/*
 * Shows a yes/no confirmation step and reports the answer to the hosting TestDeviceController. A
 * tap on either button disables the other button, marks the tapped button activated and scales it
 * up. After DELAY_ON_CONFIRMATION milliseconds it calls confirmTest, with true for yes and false
 * for no. TestDeviceConfirmFragment_ViewBinding wires the view fields and click handlers, so
 * test_device_confirm_layout must contain both button ids.
 */
package com.evmeza.cool.ui.test.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.test.TestDeviceController;

public class TestDeviceConfirmFragment extends BaseFragment {

	/**
	 * Milliseconds passed to postDelayed, so the controller hears the answer 200 ms after the tap
	 * and the scale animation has already started.
	 */
	private static final long DELAY_ON_CONFIRMATION = 200;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public static TestDeviceConfirmFragment newInstance() {
		// An empty arguments Bundle is attached so that getArguments() returns non-null even
		// though this step takes no parameters.
		Bundle bundle = new Bundle();
		TestDeviceConfirmFragment frag = new TestDeviceConfirmFragment();
		frag.setArguments(bundle);
		return frag;
	}

	// -------------------------------------------------------------------------
	// View bindings
	// -------------------------------------------------------------------------

	@BindView(R.id.test_device_confirm_yes)
	View mAcceptButton;
	@BindView(R.id.test_device_confirm_no)
	View mCancelbutton;

	// -------------------------------------------------------------------------
	// Component lifecycle
	// -------------------------------------------------------------------------

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.test_device_confirm_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	// -------------------------------------------------------------------------
	// Initialization
	// -------------------------------------------------------------------------

	private void init() {
	}

	// -------------------------------------------------------------------------
	// Click listeners
	// -------------------------------------------------------------------------

	@OnClick(R.id.test_device_confirm_yes)
	void onYesClicked(final View view) {
		// The no button is disabled before anything else, so a later tap on it cannot also report
		// false while the answer waits to be sent.
		mCancelbutton.setClickable(false);
		view.setActivated(true);
		ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setInterpolator(new AnticipateOvershootInterpolator()).start();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The check runs when the delayed task runs, not at tap time, because the fragment
				// may be detached during the 200 ms wait. When isReallyAdded() is false the answer
				// is dropped and the controller is never called.
				if (!isReallyAdded()) return;
				TestDeviceController controller = getComponent(TestDeviceController.class);
				controller.confirmTest(true);
			}
		}, DELAY_ON_CONFIRMATION);
	}

	@OnClick(R.id.test_device_confirm_no)
	void onNoClicked(final View view) {
		// Same sequence as onYesClicked with the roles swapped: the yes button is disabled and
		// confirmTest receives false.
		mAcceptButton.setClickable(false);
		view.setActivated(true);
		ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setInterpolator(new AnticipateOvershootInterpolator()).start();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isReallyAdded()) return;
				TestDeviceController controller = getComponent(TestDeviceController.class);
				controller.confirmTest(false);
			}
		}, DELAY_ON_CONFIRMATION);
	}

}
