/*
 * Connects SofaActivity's annotated fields and handlers to the views of its layout and undoes that
 * connection in unbind. The constructor looks up each view by id, assigns the nine view fields and
 * attaches listeners that forward to onClick, onLongClick and onTouchEvent. Every view that
 * receives a listener is kept in a field so that unbind can detach it again. unbind works once: it
 * clears the target's fields and removes every listener, and any later call throws.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.widget.TouchImageView;

public class SofaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private SofaActivity target;

  /**
   * Views that hold listeners, kept only so that unbind can remove those listeners again.
   */
  private View view7f0a0525;

  private View view7f0a0503;

  private View view7f0a0505;

  private View view7f0a0506;

  private View view7f0a0504;

  private View view7f0a051c;

  private View view7f0a051d;

  private View view7f0a051e;

  private View view7f0a03fb;

  private View view7f0a03fd;

  private View view7f0a06ca;

  public SofaActivity_ViewBinding(SofaActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SofaActivity_ViewBinding(final SofaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the field or method
    // when a view is absent. The typed variant also throws when the view has a different class.
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.vPedal = Utils.findRequiredView(source, R.id.v_sofa_pedal, "field 'vPedal'");
    target.vCushion = Utils.findRequiredView(source, R.id.v_sofa_cushion, "field 'vCushion'");
    target.vBackRest = Utils.findRequiredView(source, R.id.v_sofa_backrest, "field 'vBackRest'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivProgressTarget = Utils.findRequiredViewAsType(source, R.id.iv_sofa_progress_target, "field 'ivProgressTarget'", TouchImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_sofa_progress_txt, "field 'tvProgress'", TextView.class);
    target.lyLeftToRight = Utils.findRequiredViewAsType(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    // One view local is reused for each lookup, and the copy stored in the field is what unbind
    // later uses.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f0a0525 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_first, "method 'onClick'");
    view7f0a0503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_second, "method 'onClick'");
    view7f0a0505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_third, "method 'onClick'");
    view7f0a0506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_forth, "method 'onClick'");
    view7f0a0504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sofa_backrest, "method 'onClick'");
    view7f0a051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sofa_cushion, "method 'onClick'");
    view7f0a051d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sofa_pedal, "method 'onClick'");
    view7f0a051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The down button gets all three listeners: a tap steps the value by 5, a long press starts
    // the ticker, and touch events let the activity send the final value on release.
    view = Utils.findRequiredView(source, R.id.iv_sofa_down, "method 'onClick', method 'onLongClick', and method 'onTouchEvent'");
    view7f0a03fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // Returns the result of onTouchEvent unchanged. Because that result is false, the view's own
    // handling still runs, and with it click and long-click detection.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0, p1);
      }
    });
    // The up button gets the same three listeners as the down button.
    view = Utils.findRequiredView(source, R.id.iv_sofa_up, "method 'onClick', method 'onLongClick', and method 'onTouchEvent'");
    view7f0a03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_titlebar_right, "method 'onClick'");
    view7f0a06ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SofaActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views of a torn-down layout through
    // them.
    target.ivLeftToRightIcon = null;
    target.ivRightIcon = null;
    target.vPedal = null;
    target.vCushion = null;
    target.vBackRest = null;
    target.tvTitle = null;
    target.ivProgressTarget = null;
    target.tvProgress = null;
    target.lyLeftToRight = null;

    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
    view7f0a0503.setOnClickListener(null);
    view7f0a0503 = null;
    view7f0a0505.setOnClickListener(null);
    view7f0a0505 = null;
    view7f0a0506.setOnClickListener(null);
    view7f0a0506 = null;
    view7f0a0504.setOnClickListener(null);
    view7f0a0504 = null;
    view7f0a051c.setOnClickListener(null);
    view7f0a051c = null;
    view7f0a051d.setOnClickListener(null);
    view7f0a051d = null;
    view7f0a051e.setOnClickListener(null);
    view7f0a051e = null;
    // The two step buttons also lose their long-click and touch listeners, not only their click
    // listeners.
    view7f0a03fb.setOnClickListener(null);
    view7f0a03fb.setOnLongClickListener(null);
    view7f0a03fb.setOnTouchListener(null);
    view7f0a03fb = null;
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd.setOnLongClickListener(null);
    view7f0a03fd.setOnTouchListener(null);
    view7f0a03fd = null;
    view7f0a06ca.setOnClickListener(null);
    view7f0a06ca = null;
  }
}
