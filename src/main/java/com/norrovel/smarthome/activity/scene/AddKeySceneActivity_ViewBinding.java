/*
 * Connects AddKeySceneActivity to its layout: it assigns each bound field by view id and sends
 * clicks on seven views to the activity's single onClick. Views that receive click listeners are
 * kept in fields so that unbind can detach them. unbind then nulls every field and can run only
 * once.
 */
package com.norrovel.smarthome.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AddKeySceneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private AddKeySceneActivity target;

  /**
   * The view fields below are kept only so unbind can remove their click listeners.
   */
  private View viewSceneStyleBg;

  private View viewSceneNameValue;

  private View viewAddSceneTaskItem;

  private View viewAddSceneToIndex;

  private View viewTitleBarRightTxt;

  private View viewTitlebarBack;

  private View viewSceneStyleRight;

  @UiThread
  public AddKeySceneActivity_ViewBinding(AddKeySceneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddKeySceneActivity_ViewBinding(final AddKeySceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_scene_task, "field 'recyclerView'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add_scene_task_item_dev_type, "field 'ivAdd'", ImageView.class);
    target.rvAddScene = Utils.findRequiredViewAsType(source, R.id.tv_add_scene_task_name, "field 'rvAddScene'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_scene_style_bg, "field 'ivSceneBg' and method 'onClick'");
    target.ivSceneBg = Utils.castView(view, R.id.iv_scene_style_bg, "field 'ivSceneBg'", ImageView.class);
    viewSceneStyleBg = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_scene_name_value, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_add_scene_name_value, "field 'tvName'", TextView.class);
    viewSceneNameValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    target.ivAddSceneToIndex = Utils.findRequiredViewAsType(source, R.id.iv_add_scene_to_index, "field 'ivAddSceneToIndex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyRightTxt' and method 'onClick'");
    target.lyRightTxt = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyRightTxt'", LinearLayout.class);
    viewTitleBarRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only; no field holds this view.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_scene_task_item, "method 'onClick'");
    viewAddSceneTaskItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene_style_right, "method 'onClick'");
    viewSceneStyleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_scene_to_index, "method 'onClick'");
    viewAddSceneToIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddKeySceneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.ivAdd = null;
    target.rvAddScene = null;
    target.ivSceneBg = null;
    target.tvName = null;
    target.tvRight = null;
    target.ivAddSceneToIndex = null;
    target.lyRightTxt = null;

    // Detaching listeners drops each view's reference back to the activity.
    viewSceneStyleBg.setOnClickListener(null);
    viewSceneStyleBg = null;
    viewSceneNameValue.setOnClickListener(null);
    viewSceneNameValue = null;
    viewTitleBarRightTxt.setOnClickListener(null);
    viewTitleBarRightTxt = null;
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewAddSceneTaskItem.setOnClickListener(null);
    viewAddSceneTaskItem = null;
    viewSceneStyleRight.setOnClickListener(null);
    viewSceneStyleRight = null;
    viewAddSceneToIndex.setOnClickListener(null);
    viewAddSceneToIndex = null;
  }
}
