/*
 * Base for the list adapters. Subclasses give the row layout and holder for each view type and
 * bind each row. This class inflates the rows, counts the list and attaches the tap listener at
 * bind time.
 */
package com.talrinex.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list that it keeps (not a copy): subclasses and callers change it in place.
 * A tap on a row calls the item click listener with the row's position and item.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The caller's list itself, so changes made through getData show after a notify call.
     */
    private final List<T> mData;
    private OnItemViewClickListener<T> mOnItemViewClickListener;

    public BaseAdapter(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    protected abstract VH getViewHolder(int viewType, View itemView);

    @LayoutRes
    protected abstract int getItemViewLayoutResId(int viewType);

    public abstract void onBindBaseViewHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutResId(viewType), parent, false);
        return getViewHolder(viewType, view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The position is looked up at click time, not taken from the bind, so a row moved by
        // later inserts or removals reports its current index; NO_POSITION, while a row is being
        // removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemViewClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemViewClickListener.onClick(pos, mData.get(pos));
            }
        });
        onBindBaseViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Passing to super drops the payloads, so the adapter does a full bind of the row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mData == null ? 0 : mData.size();
    }

    public OnItemViewClickListener<T> getOnItemViewClickListener() {
        return mOnItemViewClickListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<T> listener) {
        mOnItemViewClickListener = listener;
    }

    public interface OnItemViewClickListener<T> {
        void onClick(int position, T model);
    }
}
