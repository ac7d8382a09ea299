/*
 * A Runnable that, when run, flushes the adapter's delegate.
 */
package com.lorretec;

public class FlushTask implements Runnable {

    public final QuickListAdapter adapter;

    public FlushTask(QuickListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.delegate.flush();
    }
}
