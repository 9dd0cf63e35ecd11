/*
 * Connects SceneSofaActivity's annotated fields and handlers to its layout. The constructor looks
 * up each view by id, writes the display views into the activity's fields, and registers listeners
 * that forward clicks, long clicks and touches to the activity's onClick, onLongClick and
 * onTouchEvent. The views that carry listeners are kept in fields so unbind can detach them and
 * drop every reference to the activity; unbind may run only once.
 */
package com.norrovel.smarthome.activity.scene.device;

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

public class SceneSofaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is how a second unbind is detected.
   */
  private SceneSofaActivity target;

  /**
   * Views that received listeners, kept only so unbind can remove them.
   */
  private View lyTitlebarBackView;
  private View lyModeFirstView;
  private View lyModeSecondView;
  private View lyModeThirdView;
  private View lyModeForthView;
  private View lySofaBackrestView;
  private View lySofaCushionView;
  private View lySofaPedalView;
  private View ivSofaDownView;
  private View ivSofaUpView;
  private View rlTitlebarRightView;

  public SceneSofaActivity_ViewBinding(SceneSofaActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public SceneSofaActivity_ViewBinding(final SceneSofaActivity target, View source) {
    this.target = target;

    // The findRequired lookups fail with the quoted description when the layout lacks the id, and
    // the AsType variants also check the view's class, so each id listed here must exist with a
    // matching type.
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.vPedal = Utils.findRequiredView(source, R.id.v_sofa_pedal, "field 'vPedal'");
    target.vCushion = Utils.findRequiredView(source, R.id.v_sofa_cushion, "field 'vCushion'");
    target.vBackRest = Utils.findRequiredView(source, R.id.v_sofa_backrest, "field 'vBackRest'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivProgressTarget = Utils.findRequiredViewAsType(source, R.id.iv_sofa_progress_target, "field 'ivProgressTarget'", TouchImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_sofa_progress_txt, "field 'tvProgress'", TextView.class);
    target.lyLeftToRight = Utils.findRequiredViewAsType(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    // One local is reused for each listener view in turn, and each is saved to its own field
    // before its listeners are set.
    View view;
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    lyTitlebarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not,
    // for instance, send a mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_first, "method 'onClick'");
    lyModeFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_second, "method 'onClick'");
    lyModeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_third, "method 'onClick'");
    lyModeThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mode_forth, "method 'onClick'");
    lyModeForthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sofa_backrest, "method 'onClick'");
    lySofaBackrestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sofa_cushion, "method 'onClick'");
    lySofaCushionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sofa_pedal, "method 'onClick'");
    lySofaPedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The down button gets all three listeners; its touch listener sees each event first, and
    // because the activity returns false the view still detects the click or long press.
    view = Utils.findRequiredView(source, R.id.iv_sofa_down, "method 'onClick', method 'onLongClick', and method 'onTouchEvent'");
    ivSofaDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean is passed through: true from the activity means the long press was handled
        // and no click follows on release.
        return target.onLongClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Passing the activity's false through keeps the event flowing to the view's own click and
        // long-press detection.
        return target.onTouchEvent(p0, p1);
      }
    });
    // Same three-listener wiring as the down button, so both buttons share one tap, long-press and
    // release path.
    view = Utils.findRequiredView(source, R.id.iv_sofa_up, "method 'onClick', method 'onLongClick', and method 'onTouchEvent'");
    ivSofaUpView = view;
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
    rlTitlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneSofaActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.ivLeftToRightIcon = null;
    target.ivRightIcon = null;
    target.vPedal = null;
    target.vCushion = null;
    target.vBackRest = null;
    target.tvTitle = null;
    target.ivProgressTarget = null;
    target.tvProgress = null;
    target.lyLeftToRight = null;

    // Removing each listener drops the view's reference back to the activity, which every
    // anonymous listener captures through target.
    lyTitlebarBackView.setOnClickListener(null);
    lyTitlebarBackView = null;
    lyModeFirstView.setOnClickListener(null);
    lyModeFirstView = null;
    lyModeSecondView.setOnClickListener(null);
    lyModeSecondView = null;
    lyModeThirdView.setOnClickListener(null);
    lyModeThirdView = null;
    lyModeForthView.setOnClickListener(null);
    lyModeForthView = null;
    lySofaBackrestView.setOnClickListener(null);
    lySofaBackrestView = null;
    lySofaCushionView.setOnClickListener(null);
    lySofaCushionView = null;
    lySofaPedalView.setOnClickListener(null);
    lySofaPedalView = null;
    // The up and down buttons have three listeners each, and all three must be removed.
    ivSofaDownView.setOnClickListener(null);
    ivSofaDownView.setOnLongClickListener(null);
    ivSofaDownView.setOnTouchListener(null);
    ivSofaDownView = null;
    ivSofaUpView.setOnClickListener(null);
    ivSofaUpView.setOnLongClickListener(null);
    ivSofaUpView.setOnTouchListener(null);
    ivSofaUpView = null;
    rlTitlebarRightView.setOnClickListener(null);
    rlTitlebarRightView = null;
  }
}
