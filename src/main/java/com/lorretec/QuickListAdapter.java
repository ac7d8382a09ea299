/*
 * A RecyclerView adapter that inflates one layout for every item and leaves binding to the
 * subclass's convert. Item clicks go to a single listener, together with the holder's position.
 * Replacing the data goes through Delegate, which redraws the whole list.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over one item layout; subclasses bind an item to its holder in convert. */
public abstract class QuickListAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {
    public final int layoutResId;
    public List<T> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public final Delegate delegate = new Delegate();

    public QuickListAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(AdapterViewHolder holder, T item);

    /** Replaces the items; null gives an empty list. */
    public void setNewData(List<T> data) {
        // The caller's list is kept, not copied. Later changes to it therefore show up after the
        // next flush.
        this.data = data == null ? new ArrayList<>() : data;
        delegate.flush();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        AdapterViewHolder holder = new AdapterViewHolder(view);
        holder.adapter = this;
        // The listener is read when the click happens, so a listener set after the holders were
        // created still receives clicks.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, AdapterViewHolder.getItemPosition(holder));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {
        // Position must lie within data. getItemCount reports data's size, which ties the two
        // together.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Tells the list that the items changed. */
    public final class Delegate {
        public void flush() {
            // notifyDataSetChanged rebinds every visible item, because no finer description of the
            // change is kept.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuickListAdapter<?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(QuickListAdapter<?> adapter, View view, int position);
    }
}
