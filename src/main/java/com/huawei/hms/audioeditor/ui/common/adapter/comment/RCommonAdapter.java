package com.huawei.hms.audioeditor.ui.common.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one row layout: rows are inflated from layoutId and filled by bindItem with
 * the item of dataList at the row's position (the list is kept by reference).
 */
public abstract class RCommonAdapter<T> extends RecyclerView.Adapter<RViewHolder> {
    protected final Context context;

    protected final List<T> dataList;

    private final int layoutId;

    public RCommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {
        bindItem(holder, dataList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * @param realPosition the item's index in dataList
     * @param showPosition the row's position in the list
     */
    public abstract void bindItem(RViewHolder holder, T item, int realPosition, int showPosition);
}
