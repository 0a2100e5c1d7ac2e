/*
 * Presents the yes/no question of the switched-off test step and passes the answer to the hosting
 * TestDeviceController through confirmTestSwitchedOff. It inflates
 * test_device_confirm_switchedoff_layout, which must carry the test_device_confirm_yes and
 * test_device_confirm_no ids that TestDeviceConfirmSwitchedOffFragment_ViewBinding looks up. Each
 * tap disables the opposite button, highlights and enlarges the tapped one, and posts the
 * controller call 200 ms later.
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

public class TestDeviceConfirmSwitchedOffFragment extends BaseFragment {

	/**
	 * Delay in milliseconds between the tap and the controller call, which gives the enlarge
	 * animation a head start.
	 */
	private static final long DELAY_ON_CONFIRMATION = 200;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public static TestDeviceConfirmSwitchedOffFragment newInstance() {
		// The arguments are set to an empty Bundle so that code reading getArguments() never gets
		// null.
		Bundle bundle = new Bundle();
		TestDeviceConfirmSwitchedOffFragment frag = new TestDeviceConfirmSwitchedOffFragment();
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
		return inflater.inflate(R.layout.test_device_confirm_switchedoff_layout, container, false);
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
		// The no button stops taking clicks here, so the answer cannot also be reported as false
		// during the 200 ms wait.
		mCancelbutton.setClickable(false);
		view.setActivated(true);
		ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setInterpolator(new AnticipateOvershootInterpolator()).start();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The fragment can be detached while this task waits on the view's message queue.
				// When isReallyAdded() is false, nothing reaches the controller.
				if (!isReallyAdded()) return;
				TestDeviceController controller = getComponent(TestDeviceController.class);
				controller.confirmTestSwitchedOff(true);
			}
		}, DELAY_ON_CONFIRMATION);
	}

	@OnClick(R.id.test_device_confirm_no)
	void onNoClicked(final View view) {
		// Mirror of onYesClicked: the yes button is locked, and the delayed call passes false to
		// confirmTestSwitchedOff.
		mAcceptButton.setClickable(false);
		view.setActivated(true);
		ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setInterpolator(new AnticipateOvershootInterpolator()).start();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isReallyAdded()) return;
				TestDeviceController controller = getComponent(TestDeviceController.class);
				controller.confirmTestSwitchedOff(false);
			}
		}, DELAY_ON_CONFIRMATION);
	}

}
