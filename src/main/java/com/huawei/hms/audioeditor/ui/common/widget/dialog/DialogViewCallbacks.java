package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up over the editor made from a layout; the callback sets up the layout's views once it is
 * inflated.
 */
public class DialogViewCallbacks extends PopupWindow {
    public DialogViewCallbacks(Activity activity, int layoutId, ViewCallback callback) {
        super(LayoutInflater.from(activity).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        callback.onViewCreated(getContentView());
    }

    public interface ViewCallback {
        void onViewCreated(View view);
    }
}
