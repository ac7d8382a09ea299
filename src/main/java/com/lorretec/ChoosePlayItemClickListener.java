/*
 * Handles a tap on an episode. It marks only the tapped episode selected, stores its position as
 * the video's playIndex, posts a refresh of the adapter and closes the popup.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

import java.util.List;

/** An episode is chosen: only it stays selected, it becomes vodInfo's playIndex, the popup closes. */
public class ChoosePlayItemClickListener implements QuickListAdapter.OnItemClickListener {
    public final ChoosePlayPopUp popup;
    public final List<VodInfo.VodSeries> data;
    public final VodInfo vodInfo;

    public ChoosePlayItemClickListener(ChoosePlayPopUp popup, List<VodInfo.VodSeries> data, VodInfo vodInfo) {
        this.popup = popup;
        this.data = data;
        this.vodInfo = vodInfo;
    }

    @Override
    public void onItemClick(QuickListAdapter<?> adapter, View view, int position) {
        for (int i = 0; i < data.size(); i++) {
            // Setting every entry keeps exactly one episode selected; tapping position 2 of five
            // leaves only index 2 true.
            data.get(i).selected = i == position;
        }
        // A null vodInfo still updates the selection and closes the popup.
        if (vodInfo != null) {
            vodInfo.playIndex = position;
        }
        // The adapter work is queued on the view rather than done inside the click callback.
        view.post(new FlushTask(adapter));
        popup.dismiss();
    }
}
