/*
 * Connects the schedule edition dialog to its inflated layout. The constructor looks up each view
 * by resource id in the given source hierarchy and stores it in the dialog's fields. It also
 * attaches click listeners that forward to the dialog's handler methods. Views that carry a
 * listener are kept in private fields here as well, because unbind needs them to detach the
 * listeners after it has cleared the dialog's own fields. Construction must happen before any
 * bound field is read, and unbind may run only once; a second call throws.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.ui.widget.graph.ScheduleGraphView;

/**
 * The type parameter lets subclasses of the dialog reuse the same binding; target is the object
 * whose fields get filled.
 */
public class DeviceScheduleEditionDialog_ViewBinding<T extends DeviceScheduleEditionDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already released.
   */
  protected T target;

  /**
   * This and the following private View fields hold each view that received a click listener, so
   * unbind can reset their listeners. That includes the close, delete and save buttons, which have
   * no field on the dialog.
   */
  private View mTimeFrameButton;

  private View mTimeFrameCancelButton;

  private View mTimeFrameSaveButton;

  private View mFromHourView;

  private View mFromMinuteView;

  private View mToHourView;

  private View mToMinuteView;

  private View mCloseButton;

  private View mDeleteButton;

  private View mSaveButton;

  @UiThread
  public DeviceScheduleEditionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    target.mTimeFrameContainer = Utils.findRequiredView(source, R.id.device_schedule_edition_time_frame_container, "field 'mTimeFrameContainer'");
    target.mScrollContainerView = Utils.findRequiredViewAsType(source, R.id.device_schedule_edition_scroll_container, "field 'mScrollContainerView'", ScrollView.class);
    // Reused for every view that needs both a field and a listener, so one lookup serves the cast,
    // the private reference and setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.device_schedule_edition_time_frame_button, "field 'mTimeFrameTextView' and method 'onTimeFrameClick'");
    // castView checks the found view against TextView and fails with the same kind of descriptive
    // exception if the layout uses an incompatible type.
    target.mTimeFrameTextView = Utils.castView(view, R.id.device_schedule_edition_time_frame_button, "field 'mTimeFrameTextView'", TextView.class);
    mTimeFrameButton = view;
    // The debouncing listener drops a click that arrives right after another one was handled, so a
    // quick double tap reaches onTimeFrameClick once. The anonymous class captures target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeFrameClick();
      }
    });
    target.mDayWeeksContainer = Utils.findRequiredViewAsType(source, R.id.device_schedule_weekday_container, "field 'mDayWeeksContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.schedule_time_frame_cancel_button, "field 'mTimeFrameDiscardButton' and method 'onCancelTimeFrameClick'");
    target.mTimeFrameDiscardButton = Utils.castView(view, R.id.schedule_time_frame_cancel_button, "field 'mTimeFrameDiscardButton'", TextView.class);
    mTimeFrameCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTimeFrameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_time_frame_save_button, "field 'mTimeFrameSaveButton' and method 'onSaveTimeFrameClick'");
    target.mTimeFrameSaveButton = Utils.castView(view, R.id.schedule_time_frame_save_button, "field 'mTimeFrameSaveButton'", TextView.class);
    mTimeFrameSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveTimeFrameClick();
      }
    });
    target.mScheduleInputNameView = Utils.findRequiredViewAsType(source, R.id.device_schedule_name_input, "field 'mScheduleInputNameView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.device_schedule_from_hour_textview, "field 'mFromHourTextView' and method 'onFromTimeClick'");
    target.mFromHourTextView = Utils.castView(view, R.id.device_schedule_from_hour_textview, "field 'mFromHourTextView'", TextView.class);
    mFromHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromTimeClick();
      }
    });
    // The minute view routes to the same onFromTimeClick as the hour view, so tapping either half
    // of the start time reaches one handler.
    view = Utils.findRequiredView(source, R.id.device_schedule_from_minute_textview, "field 'mFromMinuteTextView' and method 'onFromTimeClick'");
    target.mFromMinuteTextView = Utils.castView(view, R.id.device_schedule_from_minute_textview, "field 'mFromMinuteTextView'", TextView.class);
    mFromMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_schedule_to_hour_textview, "field 'mToHourTextView' and method 'onToTimeClick'");
    target.mToHourTextView = Utils.castView(view, R.id.device_schedule_to_hour_textview, "field 'mToHourTextView'", TextView.class);
    mToHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTimeClick();
      }
    });
    // Like the start time, both halves of the end time call onToTimeClick.
    view = Utils.findRequiredView(source, R.id.device_schedule_to_minute_textview, "field 'mToMinuteTextView' and method 'onToTimeClick'");
    target.mToMinuteTextView = Utils.castView(view, R.id.device_schedule_to_minute_textview, "field 'mToMinuteTextView'", TextView.class);
    mToMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTimeClick();
      }
    });
    target.mProfileSelector = Utils.findRequiredViewAsType(source, R.id.device_schedule_profile_selector, "field 'mProfileSelector'", ComboBox.class);
    target.mScheduleGraphScrollView = Utils.findRequiredViewAsType(source, R.id.device_schedule_scroller, "field 'mScheduleGraphScrollView'", HorizontalScrollView.class);
    target.mScheduleGraphView = Utils.findRequiredViewAsType(source, R.id.device_schedule_graph, "field 'mScheduleGraphView'", ScheduleGraphView.class);
    target.mScheduleDayWeekContainerView = Utils.findRequiredViewAsType(source, R.id.device_schedule_day_weeks_container, "field 'mScheduleDayWeekContainerView'", ViewGroup.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.dialog_loading_view, "field 'mLoadingView'");
    // Only the method is bound for the close, delete and save buttons, so the dialog has no field
    // for them. Each view is held only in mCloseButton, mDeleteButton or mSaveButton.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    mCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_delete, "method 'onDeleteClick'");
    mDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_save_button, "method 'onSaveClick'");
    mSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the field clearing work on one reference.
    T target = this.target;
    // A second unbind stops here instead of failing later on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the dialog's fields first means any later access to them after teardown yields null
    // rather than a stale view.
    target.mDialogContainer = null;
    target.mTimeFrameContainer = null;
    target.mScrollContainerView = null;
    target.mTimeFrameTextView = null;
    target.mDayWeeksContainer = null;
    target.mTimeFrameDiscardButton = null;
    target.mTimeFrameSaveButton = null;
    target.mScheduleInputNameView = null;
    target.mFromHourTextView = null;
    target.mFromMinuteTextView = null;
    target.mToHourTextView = null;
    target.mToMinuteTextView = null;
    target.mProfileSelector = null;
    target.mScheduleGraphScrollView = null;
    target.mScheduleGraphView = null;
    target.mScheduleDayWeekContainerView = null;
    target.mLoadingView = null;

    // Removing each listener breaks the link from view to target held by the anonymous listeners.
    // Each private field is nulled right after, so this binding drops the views too.
    mTimeFrameButton.setOnClickListener(null);
    mTimeFrameButton = null;
    mTimeFrameCancelButton.setOnClickListener(null);
    mTimeFrameCancelButton = null;
    mTimeFrameSaveButton.setOnClickListener(null);
    mTimeFrameSaveButton = null;
    mFromHourView.setOnClickListener(null);
    mFromHourView = null;
    mFromMinuteView.setOnClickListener(null);
    mFromMinuteView = null;
    mToHourView.setOnClickListener(null);
    mToHourView = null;
    mToMinuteView.setOnClickListener(null);
    mToMinuteView = null;
    mCloseButton.setOnClickListener(null);
    mCloseButton = null;
    mDeleteButton.setOnClickListener(null);
    mDeleteButton = null;
    mSaveButton.setOnClickListener(null);
    mSaveButton = null;

    // Marks the binding as released, so the next unbind call throws at the null check.
    this.target = null;
  }
}
