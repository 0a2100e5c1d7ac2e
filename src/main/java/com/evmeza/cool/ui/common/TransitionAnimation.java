/*
 * Immutable set of four animation resource ids (enter, exit, pop enter and pop exit) with shared
 * presets. Each static factory builds its preset on first call, keeps it in a static field and
 * returns that same instance afterwards.
 */
package com.evmeza.cool.ui.common;

import com.evmeza.cool.R;

public class TransitionAnimation {
	/**
	 * These stay null until their factory method is first called.
	 */
	static TransitionAnimation TO_TOP;
	static TransitionAnimation TO_LEFT;
	static TransitionAnimation TO_RIGHT;
    static TransitionAnimation TO_RIGHT_OUT;
	static TransitionAnimation FADE;

	protected final int mEnter;
	protected final int mExit;
	protected final int mPopenter;
	protected final int mPopexit;
	
	public TransitionAnimation(int enter, int exit, int popenter, int popexit) {
		mEnter = enter;
		mExit = exit;
		mPopenter = popenter;
		mPopexit = popexit;
	}

	public int getEnter() {
		return mEnter;
	}

	public int getPopexit() {
		return mPopexit;
	}

	public int getExit() {
		return mExit;
	}

	public int getPopenter() {
		return mPopenter;
	}

	public static TransitionAnimation toTop() {
		if (TO_TOP == null)
			TO_TOP = new TransitionAnimation(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top, R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
		return TO_TOP;
	}

	public static TransitionAnimation toLeft() {
		if (TO_LEFT == null)
			TO_LEFT = new TransitionAnimation(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
		return TO_LEFT;
	}

    public static TransitionAnimation toRightOut() {
        if (TO_RIGHT_OUT == null)
            TO_RIGHT_OUT = new TransitionAnimation(0, 0, R.anim.slide_in_left, R.anim.slide_out_right);
        return TO_RIGHT_OUT;
    }

    public static TransitionAnimation toRight() {
		if (TO_RIGHT == null)
			TO_RIGHT = new TransitionAnimation(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
		return TO_RIGHT;
	}

	public static TransitionAnimation fade() {
		if (FADE == null)
			FADE = new TransitionAnimation(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
		return FADE;
	}
}
