/*
 * Connects HomeSetActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view id in the source view, casts it and assigns it to the matching
 * activity field. Each of the six clickable views gets a debouncing listener that forwards to
 * target.onClick and is kept in a view field. unbind reverses all of this: it nulls every bound
 * field, detaches the six listeners and throws if called a second time.
 */
package com.norrovel.smarthome.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class HomeSetActivity_ViewBinding implements Unbinder {
  private HomeSetActivity target;

  private View view7f0a0524;

  private View view7f0a0985;

  private View view7f0a08cc;

  private View view7f0a08cd;

  private View view7f0a0525;

  private View view7f0a06b8;

  public HomeSetActivity_ViewBinding(HomeSetActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSetActivity_ViewBinding(final HomeSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Clickable views are looked up once, cast to the field type, kept in a view field so unbind
    // can detach the listener, and given a listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleRight' and method 'onClick'");
    target.lyTitleRight = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitleRight'", LinearLayout.class);
    view7f0a0524 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_home_location_value, "field 'tvLocation'", TextView.class);
    target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_home_set_room_count, "field 'tvRoomCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_set_name, "field 'tvHomeName' and method 'onClick'");
    target.tvHomeName = Utils.castView(view, R.id.tv_home_set_name, "field 'tvHomeName'", TextView.class);
    view7f0a0985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_homeset_sub_user, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_button_hundred, "field 'tvInviteUser' and method 'onClick'");
    target.tvInviteUser = Utils.castView(view, R.id.tv_button_hundred, "field 'tvInviteUser'", TextView.class);
    view7f0a08cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyMemberInfo = Utils.findRequiredViewAsType(source, R.id.ly_home_member_account_info, "field 'lyMemberInfo'", LinearLayout.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_home_member_count, "field 'tvMemberCount'", TextView.class);
    target.lyBottomBottons = Utils.findRequiredViewAsType(source, R.id.ly_sub_user_bottom_buttons, "field 'lyBottomBottons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_button_hundred_bg_border, "field 'tvTransferPermission' and method 'onClick'");
    target.tvTransferPermission = Utils.castView(view, R.id.tv_button_hundred_bg_border, "field 'tvTransferPermission'", TextView.class);
    view7f0a08cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyBtnBorder = Utils.findRequiredViewAsType(source, R.id.ly_bottom_button_bg_border, "field 'lyBtnBorder'", LinearLayout.class);
    // The back button and the room-settings row have no field; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_roomset_in_home, "method 'onClick'");
    view7f0a06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSetActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.lyTitleRight = null;
    target.tvLocation = null;
    target.tvRoomCount = null;
    target.tvHomeName = null;
    target.rvMember = null;
    target.tvInviteUser = null;
    target.lyMemberInfo = null;
    target.tvMemberCount = null;
    target.lyBottomBottons = null;
    target.tvTransferPermission = null;
    target.lyBtnBorder = null;

    // Removing the listeners drops their references to the activity held by the views.
    view7f0a0524.setOnClickListener(null);
    view7f0a0524 = null;
    view7f0a0985.setOnClickListener(null);
    view7f0a0985 = null;
    view7f0a08cc.setOnClickListener(null);
    view7f0a08cc = null;
    view7f0a08cd.setOnClickListener(null);
    view7f0a08cd = null;
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
    view7f0a06b8.setOnClickListener(null);
    view7f0a06b8 = null;
  }
}
