/*
 * Implements the navigation controller by starting activities with intents, or by replacing
 * fragments in a container whose id subclasses supply through getFrameContainerID. Fragment
 * replacement either adds a back-stack entry named after the fragment class or pops the whole back
 * stack first. A back press pops the current fragment's child back stack before falling back to
 * onBackFromNavigation, which pops the activity back stack or finishes. Back-stack changes reach
 * the overridable onBackStackChanged through a listener registered in onCreate.
 */
package com.evmeza.cool.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evmeza.cool.ui.common.controller.NavigationController;

/**
 * Activity that responds to navigation requests.
 */
public class NavigableActivity extends DaggerActivity implements NavigationController {

    private FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            NavigableActivity.this.onBackStackChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);
    }

    @Override
    public void navigate(Class<? extends Activity> activity, int flags, Bundle extras, TransitionAnimation animation) {
        // A null request code selects startActivity; navigateForResult passes its code, which
        // selects startActivityForResult.
        navigateToActivity(activity, extras, flags, null, animation);
    }

    @Override
    public void navigateForResult(Class<? extends Activity> activity, int flags, Bundle extras, int code, TransitionAnimation animation) {
        navigateToActivity(activity, extras, flags, code, animation);
    }

    @Override
    public void navigateToRootSection(Fragment fragment, TransitionAnimation animation, boolean force) {
        int containerId = getFrameContainerID();
        Fragment currentFragment = getCurrentFragment(containerId);
        // Replacement is skipped when the new fragment is of the current fragment's class or a
        // subclass of it, unless force is set; an empty container always gets the fragment.
        // Example: current A, new A: skipped; current A, new unrelated B: replaced and the back
        // stack cleared.
        if (currentFragment==null || !currentFragment.getClass().isAssignableFrom(fragment.getClass()) || force) {
            //Clear back stack
            navigateToFragment(getSupportFragmentManager(), fragment, containerId, false, animation);
        }
    }

    @Override
    public void navigateToRootSection(@NonNull Fragment fragment, TransitionAnimation animation) {
        navigateToRootSection(fragment, animation, false);
    }

    @Override
    public void navigateDown(Fragment fragment, boolean addToBackStack, TransitionAnimation animation) {
        navigateToFragment(getSupportFragmentManager(), fragment, getFrameContainerID(), addToBackStack, animation);
    }

    @Override
    public void navigateNestedDown(FragmentManager fm, Fragment fragment, int containerId, boolean addToBackStack, @Nullable TransitionAnimation animation) {
        navigateToFragment(fm, fragment, containerId, addToBackStack, animation);
    }

    protected int getFrameContainerID() {
        // -1 means no container. Fragment navigation then throws IllegalAccessError, and
        // onBackPressed skips the child back stack, so subclasses that host fragments must
        // override this.
        return -1;
    }

    private void navigateToActivity(Class<? extends Activity> activity, Bundle options, int flags, Integer requestCode, TransitionAnimation transitionAnimation) {
        Intent intent = new Intent(this, activity);
        intent.setFlags(flags);
        if (options != null) intent.putExtras(options);
        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        // The transition is applied right after starting, which is when overridePendingTransition
        // takes effect.
        if (transitionAnimation != null) overridePendingTransition(transitionAnimation.getEnter(), transitionAnimation.getExit());
    }

    private void navigateToFragment(FragmentManager fm, Fragment fragment, int containerId, boolean addToBackStack, @Nullable TransitionAnimation transitionAnimation) {
        if (containerId == -1) throw new IllegalAccessError("Must provide a valid view container ID");
        replaceFragment(fm, fragment, containerId, addToBackStack, transitionAnimation);
    }

    private void replaceFragment(FragmentManager fm, Fragment fragment, int containerId, boolean addToBackStack, @Nullable TransitionAnimation transitionAnimation) {
        // A null manager or fragment makes this a silent no-op.
        if (fm != null && fragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction = animateTransaction(transaction, transitionAnimation);
            // The class name string serves as both the fragment tag and the back-stack entry name.
            transaction.replace(containerId, fragment, fragment.getClass().toString());
            if (addToBackStack) {
                transaction.addToBackStack(fragment.getClass().toString());
            } else {
                // Without a new entry, earlier entries are popped so the new fragment becomes the
                // root.
                clearBackStack(fm);
            }
            // Allowing state loss lets navigation run after state is saved, at the cost that the
            // change may not be restored.
            transaction.commitAllowingStateLoss();
        }
    }

    private FragmentTransaction animateTransaction(FragmentTransaction transaction, TransitionAnimation transitionAnimation) {
        if (transitionAnimation != null && transaction != null) {
            // Pop animations come from the same TransitionAnimation and play when this entry is
            // popped.
            transaction.setCustomAnimations(
                    transitionAnimation.getEnter(), transitionAnimation.getExit(), transitionAnimation.getPopenter(), transitionAnimation.getPopexit());
        }
        return transaction;
    }

    private void clearBackStack(FragmentManager fm) {
        // popBackStack is asynchronous, so the count stays fixed during the loop and one pop is
        // queued per entry.
        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    protected void onBackStackChanged() {

    }

    @Override
    public void onBackPressed() {
        if (getFrameContainerID()!=-1) {
            Fragment currentFragment = getCurrentFragment(getFrameContainerID());
            try {
                // Navigation goes up only when there is no current fragment or its child back
                // stack had nothing to pop. An IllegalStateException from the immediate pop, as
                // after state is saved, is printed and the press is dropped.
                if (currentFragment==null || !currentFragment.getChildFragmentManager().popBackStackImmediate()) {
                    onBackFromNavigation();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            onBackFromNavigation();
        }
    }

    @Override
    public void navigateUp() {
        // With entries, one is popped immediately; otherwise the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                getSupportFragmentManager().popBackStackImmediate();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    public void navigateNestedUp(FragmentManager fragmentManager) {
        // Asynchronous pop on the given manager, with no empty check and no finish.
        fragmentManager.popBackStack();
    }

    /**
     * Decides what a back press does once no child entry was popped; the default goes up.
     */
    protected void onBackFromNavigation() {
        navigateUp();
    }

    protected Fragment getCurrentFragment(int containerId) {
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    @Override
    public int getFrameContainerHeight() {
        View frameView = findViewById(getFrameContainerID());
        // Returns 0 when the container view is missing, and also before the first measure pass.
        return frameView!=null? frameView.getMeasuredHeight() : 0;
    }
}
