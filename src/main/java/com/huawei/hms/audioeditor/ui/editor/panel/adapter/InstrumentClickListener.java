/*
 * Handles taps inside rows of the adapter's separation list, taking the row position from the
 * tapped view's tag. A tap on the instrument_name_select view flips its checked state on both the
 * view and the SeparationBean, then tells the adapter's listener whether any row with status 0 or
 * 3 is checked and which instrument changed. A tap on the use view hands the bean to onUseClick.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;

/**
 * 音轨分离列表点击事件处理
 */
 class InstrumentClickListener implements android.view.View.OnClickListener {
    public final InstrumentAdapter adapter;

    public InstrumentClickListener(InstrumentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // The tag must hold the Integer row position; unboxing a null tag throws here.
        int position = (int) v.getTag();
        // Drops clicks when the list is missing or the position is stale, e.g. position 4 in a
        // 4-item list.
        if (InstrumentAdapter.getSeparationList(adapter) == null || InstrumentAdapter.getSeparationList(adapter).size() <= position) {
            return;
        }

        SeparationBean bean = (SeparationBean) InstrumentAdapter.getSeparationList(adapter).get(position);
        if (v.getId() == R.id.instrument_name_select) {
            CheckedTextView textView = (CheckedTextView) v;
            // 是否选中
            boolean checked = !textView.isChecked();
            textView.setChecked(checked);
            bean.setChecked(checked);

            // 是否有可用且选中的项
            boolean isAllCheck = false;
            // Stops at the first checked row with status 0 or 3. Rows with other statuses never
            // count, so [status 1 checked, status 3 unchecked] yields false.
            for (Object item : InstrumentAdapter.getSeparationList(adapter)) {
                SeparationBean instrument = (SeparationBean) item;
                if ((instrument.getStatus() == 0 ||
                        instrument.getStatus() == 3) &&
                        instrument.isChecked()) {
                    isAllCheck = true;
                    break;
                }
            }
            if (InstrumentAdapter.getListener(adapter) != null) {
                InstrumentAdapter.getListener(adapter).onHasCheckedChanged(isAllCheck);
                InstrumentAdapter.getListener(adapter).onInstrumentChecked(bean.getInstrument(),checked);
            }

        } else if (v.getId() == R.id.use) {
            if (InstrumentAdapter.getListener(adapter) != null) {
                InstrumentAdapter.getListener(adapter).onUseClick(bean);
            }
        }
    }
}
