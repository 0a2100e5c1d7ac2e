/*
 * Binds a DevicesFragment's view fields to views in its layout and routes clicks on five of those
 * views to the fragment's handler methods. The constructor looks up each id in the source view,
 * assigns the fragment field, and keeps a private reference to every clickable view. unbind()
 * later clears the fragment fields, detaches the listeners through those kept references, and
 * drops the target, so it can be called only once per binding.
 */
package com.evmeza.cool.ui.device.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.BatteryView;
import com.viewpagerindicator.CirclePageIndicator;

public class DevicesFragment_ViewBinding<T extends DevicesFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind(); unbind() treats null as a sign that it was
   * already called.
   */
  protected T target;

  /**
   * Held only so that unbind() can remove the click listeners after the fragment's own fields have
   * been nulled.
   */
  private View switchViewRef;
  private View menuViewRef;
  private View profileViewRef;
  private View scheduleViewRef;
  private View saveProfileViewRef;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong class throws, and the quoted
   * description names the field in that error.
   */
  @UiThread
  public DevicesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDevicesViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_room_view_pager, "field 'mDevicesViewPager'", ViewPager.class);
    target.mRoomPageIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_room_view_pager_indicator, "field 'mRoomPageIndicator'", CirclePageIndicator.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.fragment_room_temp_switch_button, "field 'mSwitchView' and method 'onSwitchClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.mSwitchView = Utils.castView(view, R.id.fragment_room_temp_switch_button, "field 'mSwitchView'", ImageView.class);
    switchViewRef = view;
    // The debouncing listener filters out repeated clicks before calling onSwitchClick; the other
    // four clickable views follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    target.mRoomNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_room_temp_name_textview, "field 'mRoomNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_room_temp_menu_button, "field 'mMenuView' and method 'onSettingsClick'");
    // Stored as a plain View, so no cast is needed.
    target.mMenuView = view;
    menuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_room_temp_profile_button, "field 'mProfileView' and method 'onTempProfileClick'");
    target.mProfileView = view;
    profileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_room_temp_schedule_button, "field 'mScheduleView' and method 'onScheduleClick'");
    target.mScheduleView = view;
    scheduleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleClick();
      }
    });
    target.mScheduleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_room_temp_schedule_textview, "field 'mScheduleTextView'", TextView.class);
    target.mProfileTextView = Utils.findRequiredViewAsType(source, R.id.fragment_room_temp_profile_textview, "field 'mProfileTextView'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.fragment_room_temp_batteryview, "field 'mBatteryView'", BatteryView.class);
    // The loading and offline views are bound as plain Views without click handlers, so unbind()
    // only nulls their fields.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mOfflineView = Utils.findRequiredView(source, R.id.fragment_room_temp_offline_view, "field 'mOfflineView'");
    view = Utils.findRequiredView(source, R.id.fragment_room_temp_save_profile_view, "field 'mSaveProfileView' and method 'onProfileSaveClick'");
    target.mSaveProfileView = view;
    saveProfileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mDevicesViewPager = null;
    target.mRoomPageIndicator = null;
    target.mSwitchView = null;
    target.mRoomNameTextView = null;
    target.mMenuView = null;
    target.mProfileView = null;
    target.mScheduleView = null;
    target.mScheduleTextView = null;
    target.mProfileTextView = null;
    target.mBatteryView = null;
    target.mLoadingView = null;
    target.mOfflineView = null;
    target.mSaveProfileView = null;

    // The listeners are removed through the kept references because the fragment's fields were
    // just set to null.
    switchViewRef.setOnClickListener(null);
    switchViewRef = null;
    menuViewRef.setOnClickListener(null);
    menuViewRef = null;
    profileViewRef.setOnClickListener(null);
    profileViewRef = null;
    scheduleViewRef.setOnClickListener(null);
    scheduleViewRef = null;
    saveProfileViewRef.setOnClickListener(null);
    saveProfileViewRef = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
