/*
 * Connects DeviceSettingActivity's annotated view fields and click handler to the views of its
 * layout. The constructor looks up five views into the activity's fields. It then attaches a
 * debouncing listener to five clickable views, each forwarding to the activity's onClick. The
 * clickable views are kept in fields so unbind can detach their listeners, and unbind clears the
 * activity's view fields.
 */
package com.norrovel.smarthome.activity.device.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DeviceSettingActivity target;

  private View view7f0a0525;

  private View view7f0a090a;

  private View view7f0a0676;

  private View view7f0a0677;

  private View view7f0a0673;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   * onCreate calls it before ButterKnife.bind.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and puts the quoted description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_set_name, "field 'tvDevName'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_dev_set_type, "field 'ivType'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_dev_set_room_name, "field 'tvRoomName'", TextView.class);
    target.rlLedStatus = Utils.findRequiredViewAsType(source, R.id.rl_led_status, "field 'rlLedStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f0a0525 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // hands the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_dev, "method 'onClick'");
    view7f0a090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dev_room_in_setting, "method 'onClick'");
    view7f0a0676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dev_set_name, "method 'onClick'");
    view7f0a0677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dev_info, "method 'onClick'");
    view7f0a0673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDevName = null;
    target.ivType = null;
    target.tvRoomName = null;
    target.rlLedStatus = null;

    // Listeners are removed before the fields are cleared, so these views stop calling back into
    // the activity.
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
    view7f0a090a.setOnClickListener(null);
    view7f0a090a = null;
    view7f0a0676.setOnClickListener(null);
    view7f0a0676 = null;
    view7f0a0677.setOnClickListener(null);
    view7f0a0677 = null;
    view7f0a0673.setOnClickListener(null);
    view7f0a0673 = null;
  }
}
