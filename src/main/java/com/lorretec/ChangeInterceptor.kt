package com.lorretec

import com.github.tvbox.osc.base.App

/** What a link of the auto-change chain answers: code 0 with a ChangeResData, or code 1 at the end. */
class ChangeResult(val code: Int, val data: Any?, val message: String?)

/**
 * A link of the auto-change chain: it switches its own level, or passes on to the next link when
 * it has nothing left; the last link with nothing left answers code 1 with "emptyData".
 */
abstract class ChangeInterceptor {
    var next: ChangeInterceptor? = null

    abstract fun proceed(callback: (ChangeResult) -> Unit)

    protected fun passOn(callback: (ChangeResult) -> Unit) {
        // With no next link the chain ends here; "emptyData" goes in data, and message is null.
        next?.proceed(callback) ?: callback(ChangeResult(1, "emptyData", null))
    }
}

/** Re-parses the episode that was playing, once. */
class PlayState : ChangeInterceptor() {
    var isPlaying = false
    var playIndex = 0

    override fun proceed(callback: (ChangeResult) -> Unit) {
        // One answer per time isPlaying is set; clearing it makes the next call pass on.
        if (!isPlaying) return passOn(callback)
        isPlaying = false
        callback(ChangeResult(0, ChangeResData(ChangeResData.PARSE_TYPE, playIndex), "正在重新解析"))
    }
}

/** Switches to the next flag of App's vodInfo not yet tried on this site; status counts them. */
class Interceptor : ChangeInterceptor() {
    var status = 0

    override fun proceed(callback: (ChangeResult) -> Unit) {
        val vodInfo = App.instance?.vodInfo
        // Recomputed on every call without the playing flag, and status indexes this list.
        // Example: flags A, B, C with A playing give B, then C, then pass on; changing playFlag
        // between calls shifts which flags are reached.
        val flags = vodInfo?.seriesMap?.keys?.filter { it != vodInfo.playFlag } ?: emptyList()
        if (status >= flags.size) return passOn(callback)
        val flag = flags[status++]
        callback(ChangeResult(0, ChangeResData(ChangeResData.FLAG_TYPE, flag), "切换线路: $flag"))
    }
}

/** Switches to the next video of the manager's video map, each tried once. */
class SecondPlayState : ChangeInterceptor() {
    private val tried = HashSet<String>()

    override fun proceed(callback: (ChangeResult) -> Unit) {
        // tried.add is true only for an unseen key, so this picks the first key not yet tried; the
        // set is never cleared, so each key is offered once per instance.
        val entry = AutoChangeManager.getInstance().getVideoMap().entries.firstOrNull { tried.add(it.key) }
            ?: return passOn(callback)
        callback(ChangeResult(0, ChangeResData(ChangeResData.SITE_TYPE, entry.value), "切换站源: ${entry.key}"))
    }
}

class ChangeResData(val type: Int, val data: Any?) {
    companion object {
        const val PARSE_TYPE = 0
        const val FLAG_TYPE = 1
        const val SITE_TYPE = 2
    }
}

/** Posted on EventBus when the source switches: 21 parse, 22 flag, 23 site. */
class ChangeEvent(val code: Int, val data: Any?)

object TaskUtils {
    /** A running piece of work, such as a search. */
    class Task<T>(private val future: java.util.concurrent.Future<T>) {
        fun cancel() {
            future.cancel(true)
        }
    }

    fun cancel(task: Task<*>?) {
        task?.cancel()
    }
}
