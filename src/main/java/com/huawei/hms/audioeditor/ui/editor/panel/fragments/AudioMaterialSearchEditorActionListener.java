/*
 * Handles the keyboard's search action in the material search field: when the activity, its
 * focused view and that view's window token are all present, it hides the soft keyboard and runs
 * the fragment's search with the field's current text.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AudioMaterialSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public AudioMaterialSearchEditorActionListener(AudioMaterialSearchPanelFragment panel) {
        this.fragment = panel;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH || fragment.getActivity() == null
            || fragment.getActivity().getCurrentFocus() == null
            || fragment.getActivity().getCurrentFocus().getWindowToken() == null) {
            // Returning false leaves the action unconsumed, both for other IME actions and when
            // there is no activity or focused window to hide the keyboard from.
            return false;
        }
        ((InputMethodManager) AudioMaterialSearchPanelFragment.getSearchEditText(fragment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // The keyboard is hidden before the search starts; returning true marks the action as
        // handled.
        fragment.search(AudioMaterialSearchPanelFragment.getSearchEditText(fragment).getText().toString());
        return true;
    }
}
