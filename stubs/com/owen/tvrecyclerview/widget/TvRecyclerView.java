/*
 * Stand-in for owen's TvRecyclerView library, which is not served under the member names that
 * this app calls: a RecyclerView that scrolls to and selects a position.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls to the position, offset from the start, and once laid out selects its item. */
    public void OooOO0(int position, boolean select, boolean smooth, int offset) {
        if (smooth) {
            smoothScrollToPosition(position);
        } else if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null && select) {
                holder.itemView.requestFocus();
            }
        });
    }
}
