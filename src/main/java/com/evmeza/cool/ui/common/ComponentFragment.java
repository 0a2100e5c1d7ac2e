package com.evmeza.cool.ui.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Fragment that provides unified method for retrieving Components defined in the parent Fragment or Activity.
 */
public class ComponentFragment extends Fragment {

    /**
     * Find a Component in this Fragment hierarchy.
     * @param type the class the Component must be an instance of
     * @return the Component instance or throws an {@link IllegalStateException} if the Component is not found and isn't optional.
     */
    protected<T> T getComponent(Class type) {
        // The search starts at the parent fragment, not at this fragment.
        return (T) getComponent(getActivity(), getParentFragment(), type, false);
    }

    /**
     * Find a Component in this Fragment hierarchy.
     * @param type the class the Component must be an instance of
     * @param optional whether the Component is needed or not.
     * @return the Component instance or {@code null} if the Component is not found and optional is true. If the Component is not found and
     * optional is false it will throw an {@link IllegalStateException}.
     */
    protected<T> T getComponent(Class type, boolean optional) {
        return (T) getComponent(getActivity(), getParentFragment(), type, optional);
    }

    /**
     * Find a Component in this Fragment hierarchy.
     * @param activity the Activity containing the Fragment
     * @param parentFratment the parent fragment, if any
     * @param type the class the Component must be an instance of
     * @return the Component instance or throws an {@link IllegalStateException} if the Component is not found and isn't optional.
     */
    public static<T> T getComponent(Activity activity, Fragment parentFratment, Class<T> type) {
        return getComponent(activity, parentFratment, type, false);
    }

    /**
     * Find a Component in this Fragment hierarchy.
     * @param activity the Activity containing the Fragment
     * @param fragment the Fragment from which the search will be initiated
     * @param type the class the Component must be an instance of
     * @param optional whether the Component is needed or not.
     *@return the Component instance or {@code null} if the Component is not found and optional is true. If the Component is not found and
     * optional is false it will throw an {@link IllegalStateException}.
     */
    public static<T> T getComponent(Activity activity, Fragment fragment, Class<T> type, boolean optional) {
        // Checked before any search, so a detached fragment throws even when optional is true.
        if (activity==null) {
            throw new IllegalStateException("Fragment not attached");
        }
        T c = null;
        // Walks up the parent chain; the nearest fragment that is an instance of type wins over
        // the activity.
        while (fragment!=null) {
            if (type.isInstance(fragment)) {
                // Unchecked cast; if the caller's T does not match type, a ClassCastException is
                // raised where the result is assigned.
                c = (T) fragment;
                break;
            } else {
                fragment = fragment.getParentFragment();
            }
        }
        if (c==null) {
            // The activity is only checked when no fragment in the chain matched.
            if (type.isInstance(activity)) {
                c = (T) activity;
            } else if (!optional) {
                throw new IllegalStateException(String.format("Activity must implement %s", type.getCanonicalName()));
            }
        }
        return c;
    }
}
