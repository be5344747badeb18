/*
 * Copies each start time published by the observed LiveData into the fragment's startTime field.
 */
package com.huawei.hms.audioeditor.ui.common;

import androidx.lifecycle.Observer;

class StartTimeObserver implements Observer<Long> {
    public final BaseFragment fragment;

    public StartTimeObserver(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public void onChanged(Long aLong) {
        // A value of -1 becomes 0, and any other value, such as 300, is copied unchanged.
        if (aLong == -1L) {
            fragment.startTime = 0;
        } else {
            fragment.startTime = aLong;
        }
    }
}
