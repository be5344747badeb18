/*
 * Fills in a track block's content with the asset's name in white text.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * An asset on its lane row: the block with the asset's name.
 */
public class NormalTrackView extends BaseTrackView {
    public NormalTrackView(Context context, AudioEditViewModel viewModel) {
        super(context, viewModel);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The baseline sits a third of the text size below the vertical middle, which roughly
        // centres the letters; the text starts 6 dp in from the view's left edge.
        canvas.drawText(asset.getName(), FileUtils2.dp2Px(6), getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
