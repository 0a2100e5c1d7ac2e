/*
 * Lists schedules in a RecyclerView and tracks one selected row. The constructor turns a schedule
 * id into a list index. Binding shows each name with an edit icon, or a no-schedule label for the
 * entry whose id is 0, and marks the selected row. A row click moves the selection, redraws all
 * rows and reports to the Callback. Pressing the edit drawable reports an edit request instead.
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
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.ui.widget.SmartDrawableTextView;

import java.util.List;

public class SchedulesAdapter extends RecyclerView.Adapter<SchedulesAdapter.ViewHolder> {

    public interface Callback{
        void onScheduleClicked(int position, EvmezaScheduleData schedule);
        void onEditScheduleClicked(int position, EvmezaScheduleData schedule);
    }

    private Callback mCallback;

    /**
     * An index into mScheduleList, not a schedule id; -1 means no row is selected.
     */
    private int mSelectedSchedule = -1;

    private List<EvmezaScheduleData> mScheduleList;

    public SchedulesAdapter(List<EvmezaScheduleData> scheduleList, long selectedSchedule, Callback callback){
        mScheduleList = scheduleList;
        mCallback =callback;
        // Must come after mScheduleList is assigned, since it searches that list.
        setSelectedShecule(selectedSchedule);
    }

    /**
     * Selects the first entry whose id equals scheduleId, e.g. ids [0, 7, 9] with 9 give index 2.
     * With no match or a null list, the selection stays as it was.
     */
    private void setSelectedShecule(long scheduleId) {
        if(mScheduleList != null){
            int size = mScheduleList.size();
            for(int i = 0; i < size ; i++){
                EvmezaScheduleData d = mScheduleList.get(i);
                if(d.getId() == scheduleId){
                    mSelectedSchedule = i;
                    return;
                }
            }
        }
    }

    @Override
    public SchedulesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_dialog_editable_item, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(SchedulesAdapter.ViewHolder holder, int position) {
        EvmezaScheduleData profile = mScheduleList.get(position);
        // Id 0 marks the placeholder entry: it gets no edit drawable and its text comes from
        // resources.
        boolean hasSchedule = profile.getId() != 0;
        // Passing 0 as the resource id removes the drawable, which a recycled holder may still
        // carry from a real schedule.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                hasSchedule ? R.drawable.item_edit : 0, 0);
        if(hasSchedule) {
            holder.title.setText(profile.getName());
        }
        else {
            holder.title.setText(R.string.schedule_no_schedule);
        }
        // Set on every bind so a recycled holder doesn't keep a stale selected state.
        holder.title.setSelected(position == mSelectedSchedule);
    }

    @Override
    public int getItemCount() {
        return mScheduleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements SmartDrawableTextView.OnDrawablePressedListener{

        @BindView(R.id.item_title) SmartDrawableTextView title;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            title.setOnDrawablePressedListener(this);
        }

        @OnClick(R.id.item_title)
        void onItemClicked() {
            // The layout position is the row as currently drawn; it sets the selection and also
            // picks the schedule passed to the callback.
            int pos = getLayoutPosition();
            // mSelectedSchedule already points at pos when the callback runs.
            setProfileSelected(pos);
            if(mCallback != null){
                mCallback.onScheduleClicked(pos, mScheduleList.get(pos));
            }
        }

        @Override
        public void onDrawablePressed(int index) {
            int pos = getLayoutPosition();
            if(mCallback != null) {
                mCallback.onEditScheduleClicked(pos, mScheduleList.get(pos));
            }
        }

        private synchronized void setProfileSelected(int index){
            mSelectedSchedule = index;
            // Rebinds every row, so the previously selected row is cleared as well as the new one
            // marked.
            notifyDataSetChanged();
        }
    }
}
