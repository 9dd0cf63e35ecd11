/*
 * Connects CreateHomeAvtivity's annotated fields to the views of its layout. Clicks on the save,
 * name, back and bottom-button views are routed through debouncing listeners to target.onClick, so
 * one handler switches on the view id. The default room names are loaded from resources into
 * defaaRoomStr. unbind clears the view fields and removes the listeners; after the first call,
 * target is null and a second call throws.
 */
package com.norrovel.smarthome.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class CreateHomeAvtivity_ViewBinding implements Unbinder {
  private CreateHomeAvtivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View lyTitleRightView;
  private View tvNameView;
  private View backView;
  private View bottomButtonView;

  @UiThread
  public CreateHomeAvtivity_ViewBinding(CreateHomeAvtivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateHomeAvtivity_ViewBinding(final CreateHomeAvtivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // "Required" lookups fail with an exception naming the field or method when the id is absent
    // from the layout.
    View ly_title_bar_right_txtView = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleRight' and method 'onClick'");
    target.lyTitleRight = Utils.castView(ly_title_bar_right_txtView, R.id.ly_title_bar_right_txt, "field 'lyTitleRight'", LinearLayout.class);
    lyTitleRightView = ly_title_bar_right_txtView;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // save runs onClick once.
    ly_title_bar_right_txtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tv_add_home_nameView = Utils.findRequiredView(source, R.id.tv_add_home_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(tv_add_home_nameView, R.id.tv_add_home_name, "field 'tvName'", TextView.class);
    tvNameView = tv_add_home_nameView;
    tv_add_home_nameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCreateRoom = Utils.findRequiredViewAsType(source, R.id.tv_button_hundred, "field 'tvCreateRoom'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_def_home_rooms, "field 'recyclerView'", RecyclerView.class);
    View ly_titlebar_back = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    backView = ly_titlebar_back;
    ly_titlebar_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ly_bottom_button = Utils.findRequiredView(source, R.id.ly_bottom_button, "method 'onClick'");
    bottomButtonView = ly_bottom_button;
    ly_bottom_button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource arrays are read once here and are not cleared by unbind.
    target.defaRoomStr = res.getStringArray(R.array.family_add_default_name_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateHomeAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.lyTitleRight = null;
    target.tvName = null;
    target.tvCreateRoom = null;
    target.recyclerView = null;

    lyTitleRightView.setOnClickListener(null);
    lyTitleRightView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
