/*
 * Drives paging of the search results as the list scrolls. Both callbacks stop when the search
 * field is empty. When the last item is fully visible and no page load is pending, they advance
 * the fragment's page index, ask the material view model for that page with the stored search
 * request, and set the loading-more flag. onScrolled also needs a downward scroll and the editing
 * flag, and separately sets the pending-playback flag once rows are visible.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class AudioMaterialSearchScrollListener extends RecyclerView.OnScrollListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public AudioMaterialSearchScrollListener(AudioMaterialSearchPanelFragment panel) {
        super();
        this.fragment = panel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Paging on idle runs only when the adapter already holds at least one full page; for
        // example, with a page size of 20 and 12 items, nothing more is requested.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && AudioMaterialSearchPanelFragment.getAdapter(fragment).getItemCount()
            >= AudioMaterialSearchPanelFragment.getAdapter(fragment).getPageSize()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (TextUtils.isEmpty(AudioMaterialSearchPanelFragment.getSearchEditText(fragment).getText().toString())) {
                return;
            }
            // The next page is requested only when the last item is fully visible and no load-more
            // is in progress. Here, as in onScrolled, the flag is then set to
            // true; it is cleared when the page arrives.
            if (!AudioMaterialSearchPanelFragment.isLoadingMore(fragment) && layoutManager != null
                && layoutManager.findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1) {
                // The index is incremented before getPageIndex reads it, so starting from index 1
                // the request asks for page 2.
                AudioMaterialSearchPanelFragment.getAndIncrementPageIndex(fragment);
                AudioMaterialSearchPanelFragment.getMaterialViewModel(fragment).loadMaterials(
                    AudioMaterialSearchPanelFragment.getSearchRequest(fragment),
                    AudioMaterialSearchPanelFragment.getPageIndex(fragment));
                AudioMaterialSearchPanelFragment.setLoadingMore(fragment, true);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (TextUtils.isEmpty(AudioMaterialSearchPanelFragment.getSearchEditText(fragment).getText().toString())) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Unlike the idle path, this one has no page-size check but needs dy > 0, so only a
        // downward scroll that reaches the final item loads a page.
        if (AudioMaterialSearchPanelFragment.isEditing(fragment) && layoutManager != null
            && !AudioMaterialSearchPanelFragment.isLoadingMore(fragment)
            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
            && dy > 0) {
            AudioMaterialSearchPanelFragment.getAndIncrementPageIndex(fragment);
            AudioMaterialSearchPanelFragment.getMaterialViewModel(fragment).loadMaterials(
                AudioMaterialSearchPanelFragment.getSearchRequest(fragment),
                AudioMaterialSearchPanelFragment.getPageIndex(fragment));
            AudioMaterialSearchPanelFragment.setLoadingMore(fragment, true);
        }
        if (layoutManager != null) {
            int childCount = layoutManager.getChildCount();
            // findFirstVisibleItemPosition returns -1 when no item is laid out; the
            // hasPendingPlaybackState guard stops the flag being set again while that check is
            // true.
            if (layoutManager.findFirstVisibleItemPosition() != -1 && childCount > 0
                && !AudioMaterialSearchPanelFragment.hasPendingPlaybackState(fragment)
                && AudioMaterialSearchPanelFragment.getMaterialList(fragment).size() > 0) {
                AudioMaterialSearchPanelFragment.setPendingPlayback(fragment, true);
            }
        }
    }
}
