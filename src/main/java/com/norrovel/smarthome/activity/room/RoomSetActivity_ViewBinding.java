/*
 * Connects RoomSetActivity to its layout. Each view is found by id, checked against the field's
 * type and stored on the activity. The room name label and the back button get click listeners
 * that forward to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.norrovel.smarthome.activity.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class RoomSetActivity_ViewBinding implements Unbinder {
  private RoomSetActivity target;

  private View view7f0a0a27;

  private View view7f0a0525;

  public RoomSetActivity_ViewBinding(RoomSetActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RoomSetActivity_ViewBinding(final RoomSetActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_set_name_value, "field 'tvRoomName' and method 'onClick'");
    target.tvRoomName = Utils.castView(view, R.id.tv_room_set_name_value, "field 'tvRoomName'", TextView.class);
    // Kept so unbind can remove its listener.
    view7f0a0a27 = view;
    // The debouncing listener ignores further clicks until the main thread has run once after a
    // click, so a quick double tap opens one rename dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.devListView = Utils.findRequiredViewAsType(source, R.id.rv_room_dev_list, "field 'devListView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_room_set_room_count, "field 'tvCount'", TextView.class);
    target.rvOtherRoomDevList = Utils.findRequiredViewAsType(source, R.id.rv_other_room_dev_list, "field 'rvOtherRoomDevList'", RecyclerView.class);
    // The back button needs only a listener, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RoomSetActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRoomName = null;
    target.devListView = null;
    target.tvCount = null;
    target.rvOtherRoomDevList = null;

    // Removing the listeners stops these views from holding on to the activity.
    view7f0a0a27.setOnClickListener(null);
    view7f0a0a27 = null;
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
  }
}
