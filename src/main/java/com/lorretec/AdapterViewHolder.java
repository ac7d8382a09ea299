/*
 * Holds the views of one RecyclerView row for a QuickListAdapter and caches lookups by id, so
 * repeated binds skip searching the item view. Chained setters act on the cached views. Click
 * registration sends taps on child views to the adapter's child-click listener, along with the
 * row's position.
 */
package com.lorretec;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public class AdapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read when a child is tapped, not when the listener is attached, so the holder can be given
     * its adapter after click registration.
     */
    public QuickListAdapter adapter;

    public final SparseArray<View> views;

    public final LinkedHashSet<Integer> clickableIds;

    public final LinkedHashSet<Integer> childClickIds;

    public AdapterViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
        this.clickableIds = new LinkedHashSet<>();
        this.childClickIds = new LinkedHashSet<>();
    }

    public static int getItemPosition(AdapterViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        // getLayoutPosition returns RecyclerView.NO_POSITION (-1) when the holder is not laid out,
        // which maps to 0 rather than a negative index.
        if (position < 0) {
            return 0;
        } else {
            return position;
        }
    }


    public AdapterViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            // The id is recorded even when the row has no view with it.
            clickableIds.add(id);
            View view = findView(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // Each call replaces any earlier click listener on that view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuickListAdapter currentAdapter = adapter;
                        QuickListAdapter.OnItemChildClickListener listener = currentAdapter.onItemChildClickListener;
                        if (listener != null) {
                            listener.onItemChildClick(currentAdapter, v, getItemPosition(AdapterViewHolder.this));
                        }
                    }
                });
            }
        }
        return this;
    }


    public <T extends View> T findView(@IdRes int id) {
        View view = this.views.get(id);
        // SparseArray.get returns null both for an uncached id and for a cached miss, so an id
        // absent from the row is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            this.views.put(id, view);
        }
        return (T) view;
    }


    public AdapterViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = findView(viewId);
        // GONE also frees the view's layout space, while setInvisible keeps it.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    public AdapterViewHolder setInvisible(@IdRes int viewId, boolean visible) {
        View view = findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Sets the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return This holder for chaining.
     */
    public AdapterViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

}
