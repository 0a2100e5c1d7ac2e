/*
 * Shows an array of navigation items as drawer rows in a RecyclerView and reports taps through a
 * Callback. One shared click listener goes on every row when the row is created. Binding stores
 * the row's item in the view tag, and the listener reads that tag back to tell the callback which
 * item was tapped. setData swaps the array and redraws every row.
 */
package com.evmeza.cool.ui.main.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.NavigationItem;

/**
 * One drawer row per navigation item, with its title and icon. A tap on a row goes to the
 * callback.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    /**
     * Receives the item of the tapped row; a null callback passed to the constructor makes taps do
     * nothing.
     */
    public interface Callback {
        void onItemClick(NavigationItem item);
    }

    /**
     * Not final because setData replaces it; it may be null, which getItemCount treats as an empty
     * list.
     */
    private NavigationItem[] mItems;
    private final Callback mCallback;

    /**
     * A single instance serves every row, so it holds no per-row state and depends entirely on the
     * tag set during binding.
     */
    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCallback != null) {
                // The tag is the row's item, set when the row is bound.
                mCallback.onItemClick((NavigationItem) v.getTag());
            }
        }
    };

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated row layout must itself be a TextView, or this cast throws
            // when the holder is created.
            titleTextView = (TextView) itemView;
        }
    }

    public NavigationAdapter(NavigationItem[] items, Callback callback) {
        mItems = items;
        mCallback = callback;
    }

    public void setData(NavigationItem[] items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_navigation_item, parent, false);
        // Set once per created view; recycled views keep the listener, so binding never has to set
        // it again.
        itemView.setOnClickListener(mOnItemClickListener);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationItem item = mItems[position];
        int title;
        int icon;
        // PROFILE and INVITE get their own title and icon, and any other item falls to the help
        // title and icon.
        switch (item) {
            case PROFILE:
                title = R.string.navigation_item_profile_title;
                icon = R.drawable.ic_navigation_profile;
                break;
            case INVITE:
                title = R.string.navigation_item_invite_title;
                icon = R.drawable.ic_navigation_invite;
                break;
            default:
                title = R.string.navigation_item_help_title;
                icon = R.drawable.ic_navigation_help;
                break;
        }
        holder.titleTextView.setText(title);
        // The icon goes on the left side only; the zeros leave the top, right and bottom without a
        // drawable.
        holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // Rebinding a recycled row overwrites its tag, so a tap reports the item the row currently
        // shows, not an earlier one.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.length;
    }
}
