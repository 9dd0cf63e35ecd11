/*
 * Shows a bottom-sheet popup with a title, a list of scene device property rows, and cancel and OK
 * buttons. The constructor only stores the title, items and listeners. Views are looked up and the
 * SceneDevPropertiesAdapter is built later, in initPopupContent, from the layout named by
 * getImplLayoutId. Row taps go straight to the caller's item listener, cancel dismisses, OK calls
 * the confirm listener without dismissing, and onDismiss forwards to the caller's dismiss
 * listener.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.SceneDevPropertiesAdapter;
import com.norrovel.smarthome.bean.SceneDevPropertyBean;

import java.util.List;

public class BottomListDialog extends BottomPopupView {

    private boolean hideOk;

    private Context context;

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitle;
    private String title;
    private ListView listView;
    private SceneDevPropertiesAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private boolean choice;
    private List<SceneDevPropertyBean> items;
    private DialogHelper.OnConfirmListener okClickListener;
    private OnDismissListener onDismissListener;

    /**
     * One listener serves both buttons, chosen by view id. OK leaves closing the popup to
     * okClickListener, and when that is null an OK tap does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dlg_cancel:
                    dismiss();
                    break;
                case R.id.tv_dlg_ok:
                    if (okClickListener != null) {
                        okClickListener.onConfirm();
                    }
                    break;
            }
        }
    };

    public BottomListDialog(Context context,String title, List<SceneDevPropertyBean> items, boolean choice, AdapterView.OnItemClickListener itemClickListener,OnDismissListener onDismissListener) {
        super(context);
        this.items = items;
        this.context = context;
        this.choice = choice;
        this.title = title;
        this.itemClickListener = itemClickListener;
        this.onDismissListener=onDismissListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvCancel = (TextView) findViewById(R.id.tv_dlg_cancel);
        tvOk = (TextView) findViewById(R.id.tv_dlg_ok);
        tvTitle = (TextView) findViewById(R.id.tv_btm_dlg_title);
        listView = (ListView) findViewById(R.id.dialog_listView);

        // The adapter starts with the list given to the constructor; updateChoiceList replaces
        // that list later.
        adapter = new SceneDevPropertiesAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // With hideOk set, the OK button is removed from the layout and is given no click
        // listener.
        if (hideOk) {
            tvOk.setVisibility(GONE);
        } else {
            tvOk.setOnClickListener(onClickListener);
        }
        tvTitle.setText(title);
        tvCancel.setOnClickListener(onClickListener);
    }


    /**
     * This has an effect only after initPopupContent has created the adapter. If it is called
     * earlier, the new list is ignored and the popup still shows the constructor's items.
     */
    public void updateChoiceList(List<SceneDevPropertyBean> list) {
        if (adapter != null) {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDismiss() {
        // The base popup teardown runs first, and the caller's listener, if one was given, is
        // notified after it.
        super.onDismiss();
        if (onDismissListener!=null){
            onDismissListener.OnDismiss();
        }
    }

    public interface OnDismissListener {
        void OnDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_list_dialog;
    }
}
