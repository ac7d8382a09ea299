package com.lorretec;

import com.github.tvbox.keshitv.R;
import com.github.tvbox.osc.bean.VodInfo;

/** The episodes of a play flag; the selected one is marked. */
public class SeriesAdapter extends QuickListAdapter<VodInfo.VodSeries> {
    public SeriesAdapter() {
        super(R.layout.item_series);
    }

    @Override
    protected void convert(AdapterViewHolder holder, VodInfo.VodSeries item) {
        holder.setText(R.id.tvSeries, item.name);
        // Set on every bind, since a recycled view keeps the selection of the item it last showed.
        holder.itemView.setSelected(item.selected);
    }
}
