/*
 * Contract for moving between screens: starting activities, with or without a result, and pushing
 * or popping fragments in the main or a nested FragmentManager, each with a TransitionAnimation.
 * It also reports the height of the frame container.
 */
package com.evmeza.cool.ui.common.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmeza.cool.ui.common.TransitionAnimation;

public interface NavigationController {
	void navigateUp();
	void navigate(Class<? extends Activity> activityClass,
				  int finishRequestCode,
				  @Nullable Bundle args,
				  TransitionAnimation animation);
	void navigateForResult(Class<? extends Activity> activityClass,
						   int requestCode,
						   @Nullable Bundle args,
						   int flag,
						   TransitionAnimation animation);

	void navigateDown(Fragment fragment, boolean animate, TransitionAnimation animation);
	/**
	 * Nested navigation takes the caller's own FragmentManager, and its animation may be null.
	 */
	void navigateNestedDown(FragmentManager fm, Fragment fragment, int code,
							boolean animate, @Nullable TransitionAnimation animation);
    void navigateNestedUp(FragmentManager fm);
	void navigateToRootSection(Fragment fragment, TransitionAnimation animation);
	/**
	 * Adds a clearBackStack flag to the two-argument overload.
	 */
	void navigateToRootSection(Fragment fragment, TransitionAnimation animation, boolean clearBackStack);

	int getFrameContainerHeight();
}
