package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads a sound effect page's next page of materials when the list is scrolled down to its last
 * row and no page is loading.
 */
class SoundEffectScrollListener extends RecyclerView.OnScrollListener {
    private final SoundEffectItemFragment fragment;

    SoundEffectScrollListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy > 0 && !SoundEffectItemFragment.isLoading(fragment) && layoutManager != null
            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            SoundEffectItemFragment.nextPageIndex(fragment);
            SoundEffectItemFragment.getMaterialViewModel(fragment).loadMaterials(
                SoundEffectItemFragment.getCurrentContent(fragment), SoundEffectItemFragment.getPageIndex(fragment));
        }
    }
}
