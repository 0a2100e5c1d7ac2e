/*
 * Lists device profiles in a RecyclerView, marks rows as selected and reports taps to a Callback.
 * A tap on a row's title selects that row and reports its profile. A press on the title's edit
 * drawable reports an edit request instead. The row whose profile id is 0 shows a fixed no-profile
 * label and has no edit drawable.
 */
package com.evmeza.cool.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.ui.widget.SmartDrawableTextView;

import java.util.List;

public class EditableProfilesAdapter extends RecyclerView.Adapter<EditableProfilesAdapter.ViewHolder> {

    private List<EvmezaDeviceProfileData> mProfileList;

    /**
     * -1 means no row has been tapped yet; only taps change this value.
     */
    private int mSelectedProfile = -1;
    private Callback mCallback;
    /**
     * Id of the profile treated as current; rows with this id render as selected whatever was
     * tapped.
     */
    private long mProfileId;

    public interface Callback {
        void onProfileClicked(int index, EvmezaDeviceProfileData profile);
        void onEditProfileClicked(int index, EvmezaDeviceProfileData profile);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements SmartDrawableTextView.OnDrawablePressedListener {

        @BindView(R.id.item_title)
        SmartDrawableTextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            title.setOnDrawablePressedListener(this);
        }

        @OnClick(R.id.item_title)
        void onItemClicked () {
            int pos = getLayoutPosition();
            // Records the row and requests a full rebind before the callback is told.
            setProfileSelected(pos);

            if (mCallback != null) {
                mCallback.onProfileClicked(pos, mProfileList.get(pos));
            }
        }

        @Override
        public void onDrawablePressed(int drawableIndex) {
            // The position is read at press time, so it reflects the row's current layout
            // position.
            int pos = getLayoutPosition();
            if (mCallback != null) {
                mCallback.onEditProfileClicked(pos, mProfileList.get(pos));
            }
        }

        private synchronized void setProfileSelected (int index) {
            mSelectedProfile = index;
            notifyDataSetChanged();
        }
    }

    public EditableProfilesAdapter(List<EvmezaDeviceProfileData> profileList, long profileId, Callback callback){
        mProfileList = profileList;
        mCallback = callback;
        mProfileId = profileId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dialog_editable_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EvmezaDeviceProfileData dp = mProfileList.get(position);
        // Id 0 marks the no-profile entry, which gets a fixed label and no edit icon.
        boolean editable = (dp.getProfileId() != 0);

        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, (editable)?R.drawable.item_edit:0, 0);
        if (editable) {
            holder.title.setText(dp.getName());
        } else {
            holder.title.setText(R.string.profile_no_profile);
        }
        // Two rows can be selected at once: with mProfileId 7 on row 2, tapping row 0 highlights
        // rows 0 and 2.
        holder.title.setSelected(position == mSelectedProfile || dp.getProfileId() == mProfileId);
    }

    @Override
    public int getItemCount() {
        // No null check: the list passed to the constructor must not be null.
        return mProfileList.size();
    }

    public void setProfileId(long profileId) {
        mProfileId = profileId;
        notifyDataSetChanged();
    }
}
