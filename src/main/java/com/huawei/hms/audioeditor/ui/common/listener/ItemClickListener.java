package com.huawei.hms.audioeditor.ui.common.listener;

/**
 * A panel's list item was picked. The panels implement it under either name; the adapters call onItemClick.
 */
public interface ItemClickListener<T> {
    default void onItemClick(int position, T item) {
        onItemSelected(position, item);
    }

    default void onItemSelected(int position, T item) {
    }
}
