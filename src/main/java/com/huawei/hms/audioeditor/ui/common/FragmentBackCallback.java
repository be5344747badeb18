/*
 * Back-press handler that pops the fragment's navController back stack. The flag passed in sets
 * whether it starts enabled, and navController must be non-null whenever it fires.
 */
package com.huawei.hms.audioeditor.ui.common;

import androidx.activity.OnBackPressedCallback;

class FragmentBackCallback extends OnBackPressedCallback {
    public final BaseFragment fragment;

    public FragmentBackCallback(BaseFragment baseFragment, boolean b) {
        super(b);
        fragment = baseFragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.navController.popBackStack();
    }
}
