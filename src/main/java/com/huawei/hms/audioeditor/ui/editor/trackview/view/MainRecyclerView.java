/*
 * Holds the editor's view model for code that has this recycler view and needs the model. It stays
 * null until bindViewModel is called, and nothing here observes it.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * The list of lane rows, bound to the editor's view model.
 */
public class MainRecyclerView extends RecyclerView {
    private AudioEditViewModel viewModel;

    public MainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViewModel(AudioEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AudioEditViewModel getViewModel() {
        return viewModel;
    }
}
