/*
 * Shows a popup grid of the current video's episodes for the active play source, with the playing
 * episode marked as selected. The constructor reads the shared App vodInfo, sets the grid's column
 * count from the widest episode name, fills the adapter and moves the grid to the playing index. A
 * main-thread handler runs the timed work: a hide runnable is posted when the popup is shown and
 * pushed back after each real scroll, and dismiss drops every pending callback.
 */
package com.github.tvbox.osc.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorretec.ChoosePlayDelayedRunnable
import com.lorretec.ChoosePlayHideRunnable
import com.lorretec.ChoosePlayItemClickListener
import com.lorretec.ChoosePlayTouchListener
import com.lorretec.ScreenUtils
import com.lorretec.SeriesAdapter
import com.github.tvbox.keshitv.R
import com.github.tvbox.osc.base.App
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7GridLayoutManager
import razerdp.basepopup.BasePopupWindow

class ChoosePlayPopUp(context: Context) : BasePopupWindow(context) {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread where it can touch
     * views.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var gridView: TvRecyclerView? = null
    private var adapter: SeriesAdapter? = null

    init {
        setContentView(R.layout.choose_play_layout)
        gridView = findViewById(R.id.mGridView)
        adapter = SeriesAdapter()
        gridView?.run {
            setHasFixedSize(true)
            layoutManager = V7GridLayoutManager(this.context, 6)
            setAdapter(this@ChoosePlayPopUp.adapter)
            isFocusable = true
            isFocusableInTouchMode = true
        }
        val app = App.instance
        val vodInfo = app?.vodInfo

        // With no vodInfo, or no list for the current play flag, this falls back to an empty list,
        // so the loops below do nothing.
        val data = (if (vodInfo != null) vodInfo.seriesMap?.get(vodInfo.playFlag) else null)
            ?: ArrayList()

        var index = 0
        for (item in data) {
            // Only the entry whose position equals playIndex is flagged; every other entry is
            // cleared.
            item.selected = vodInfo != null && index == vodInfo.playIndex
            index++
        }
        adapter?.setOnItemClickListener(ChoosePlayItemClickListener(this, data, vodInfo))
        setBackgroundColor(Color.TRANSPARENT)

        // Column count follows the widest episode name, between 2 and 6
        val paint = Paint()
        val text = Rect()
        var maxWidth = 1
        for (i in 0 until data.size) {
            val name = data[i].name
            paint.getTextBounds(name, 0, name.length, text)
            if (maxWidth < text.width()) {
                maxWidth = text.width()
            }
        }
        // Adds 32 pixels of padding per cell. For example, a widest name of 100 px on a 1920 px
        // screen gives 1920 / 3 / 132 = 4 columns.
        val nw = maxWidth + 32
        var spanCount: Int = ScreenUtils.getScreenWidth() / 3 / nw
        if (spanCount <= 1) {
            spanCount = 2
        }
        if (spanCount > 6) {
            spanCount = 6
        }
        val layoutManager: V7GridLayoutManager =
            gridView?.layoutManager as V7GridLayoutManager
        layoutManager.setSpanCount(spanCount)
        adapter?.setNewData(if (vodInfo != null) vodInfo.seriesMap?.get(vodInfo.playFlag) else null)
        handler.postDelayed(ChoosePlayDelayedRunnable(this), 500)
        gridView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A layout that changes the visible items reports 0, 0; only a real scroll counts.
                if (dx == 0 && dy == 0) return
                handler.removeCallbacks(hideRunnable)
                // Each scroll cancels the pending hide and starts a fresh 4 second wait, so the
                // popup stays open while the user keeps moving.
                handler.postDelayed(hideRunnable, 4000)
            }
        })
        gridView?.setOnTouchListener(ChoosePlayTouchListener(this))
        gridView?.OooOO0(if (vodInfo != null) vodInfo.playIndex else defaultIndex, true, false, 0)
    }

    private val hideRunnable: Runnable = ChoosePlayHideRunnable(this)

    override fun dismiss() {
        super.dismiss()
        // Clearing the handler keeps the delayed and hide runnables from firing after the popup
        // has closed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun showPopupWindow(view: View) {
        super.showPopupWindow(view)
        popupWindow.isFocusable = true
        // The first hide waits 14 seconds after showing, unless a scroll replaces it with the
        // shorter delay.
        handler.postDelayed(hideRunnable, 14000)
    }

}
