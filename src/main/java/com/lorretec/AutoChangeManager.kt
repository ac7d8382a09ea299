/*
 * Collects search results from several sources and drives automatic source switching during
 * playback. Parsed responses are filtered by exact title match and stored as one video per source
 * key in an insertion-ordered map. Once five sources are held, searchJob is cancelled through
 * TaskUtils. startAutoChange is gated by the stored isAutoChangeSource flag: it links three
 * interceptors, queues a runnable that runs the chain, and posts that runnable to the main thread.
 * reset cancels work, drops the singleton, and empties the queue and any pending main-thread
 * callbacks.
 */
package com.lorretec

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.AbsJson
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus as EventDispatcher

class AutoChangeManager {

    private var searchJob: TaskUtils.Task<Any>? = null

    /**
     * Each lazy is created on first access under a lock, so concurrent first calls share one
     * instance of the state, interceptors, handler, queue and map.
     */
    private val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayState() }
    private val interceptorLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Interceptor() }
    private val secondInterceptorLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SecondPlayState() }
    private val mainHandlerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Handler(Looper.getMainLooper()) }
    private val runnableQueueLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LinkedList<Runnable>() }
    /**
     * Keyed by source key, so a source contributes at most one video; a later match from the same
     * source replaces the earlier one and keeps its position.
     */
    private val videoMapLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LinkedHashMap<String, Movie.Video>() }

    companion object {
        /**
         * The getter builds a manager whenever the field is null, so getInstance never sees null;
         * after reset clears it, the next call returns a fresh manager.
         */
        @get:JvmName("getOrCreateInstance")
        private var instance: AutoChangeManager? = null
            get() {
                if (field == null)
                    field = AutoChangeManager()
                return field
            }

        fun getInstance() = instance!!
    }

    /**
     * Returns the parsed result, or null if Gson or the conversion throws; any videos stored
     * before the exception stay in the map.
     */
    fun parseJson(json: String?, sourceBean: SourceBean, searchWord: String?): AbsXml? {
        var xml: AbsXml?
        try {
            val data = Gson().fromJson<AbsJson>(
                json,
                object : TypeToken<AbsJson?>() {}.type
            )
            xml = data.toAbsXml()
            addMatchingVideos(xml, sourceBean.key, searchWord)
            val videosToProcess = filterVideos(xml, searchWord)
            for (video in videosToProcess) {
                if (getVideoMap().size >= 5) {
                    TaskUtils.cancel(searchJob)
                } else {
                    getVideoMap()[sourceBean.key] = video.apply { sourceKey = sourceBean.key }
                }
            }
        } catch (e: Exception) {
            xml = null
        }
        return xml
    }

    /**
     * Stores each exact title match under sourceKey while fewer than five sources are held; each
     * match past the cap cancels searchJob again instead of being stored.
     */
    fun addMatchingVideos(xml: AbsXml, sourceKey: String, searchWord: String?) {
        xml.movie?.videoList?.filter {
            nameMatches(it.name.trim(), searchWord?.trim())
        }?.forEach {
            if (getVideoMap().size < 5) {
                getVideoMap()[sourceKey] = it.apply { this.sourceKey = sourceKey }
            } else {
                TaskUtils.cancel(searchJob)
            }
        }
    }


    fun startAutoChange() {
        // With the option off or unset, auto-change is torn down rather than started.
        if (!Hawk.get("isAutoChangeSource", false)) {
            reset()
            return
        }
        val firstPlayState = getState()
        getRunnableQueue().add {
            // The current play state runs first, then the two interceptors. Tracing the linking:
            // element 0 gets next = element 1, element 1 gets next = element 2, and element 2
            // reaches size - 1, so its next is null.
            val interceptors = arrayOf(firstPlayState, interceptorLazy.value, secondInterceptorLazy.value)
            var index = 0
            // Link each interceptor to the one after it; the last ends the chain
            interceptors.forEach {
                if (index == interceptors.size - 1) {
                    it.next = null
                } else {
                    it.next = interceptors[++index]
                }
            }
            interceptors[0].proceed {
                // Code 1 carries the emptyData marker: the fast search screen opens for the
                // current video's name, a DetailActivity on top is finished, and all queued
                // runnables are dropped.
                when (it.code) {
                    1 -> {
                        assert(it.data == "emptyData")
                        ToastUtils.showShort("视频播放失败,重新为你发起聚搜")
                        var searchTitle: String? = null
                        App.instance?.vodInfo?.name?.let {
                            searchTitle = it
                        }
                        val newIntent = Intent(App.instance, FastSearchActivity::class.java)
                        newIntent.putExtra("title", searchTitle)
                        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        ActivityHelper.startActivity(newIntent)
                        if (ActivityHelper.getTopActivity() is DetailActivity) {
                            ActivityHelper.getTopActivity().finish()
                        }
                        getRunnableQueue().clear()
                    }
                    else -> {
                        // Any other code must carry ChangeResData; the queue's head is removed,
                        // and the result type picks the event code sent: parse 21, flag 22, site
                        // 23.
                        assert(it.data is ChangeResData)
                        val resData = it.data as ChangeResData
                        getRunnableQueue().poll()
                        ToastUtils.showShort(it.message)
                        when (resData.type) {
                            ChangeResData.PARSE_TYPE -> EventDispatcher.getDefault().post(
                                ChangeEvent(
                                    21,
                                    resData.data
                                )
                            )
                            // Flag and site changes set playback back to not playing at index 0; a
                            // site change also resets interceptorLazy's status to 0.
                            ChangeResData.FLAG_TYPE -> {
                                getState().run {
                                    isPlaying = false
                                    playIndex = 0
                                }
                                EventDispatcher.getDefault().post(ChangeEvent(22, resData.data))
                            }
                            ChangeResData.SITE_TYPE -> {
                                EventDispatcher.getDefault().post(ChangeEvent(23, resData.data))
                                getState().run {
                                    isPlaying = false
                                    playIndex = 0
                                }
                                interceptorLazy.value.status = 0
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
        // Takes the oldest queued runnable, which is the one just added only when the queue was
        // empty, and runs it on the main thread after 10 ms.
        getRunnableQueue().poll()?.apply {
            mainHandlerLazy.value.postDelayed(this, 10L)
        }
    }

    fun filterVideos(xml: AbsXml, searchWord: String?) =
        xml.movie?.videoList?.filter { nameMatches(it.name.trim(), searchWord?.trim()) } ?: arrayListOf()

    /**
     * Passing null to removeCallbacksAndMessages removes every pending callback on this handler,
     * including a chain run that has not started yet.
     */
    fun reset() {
        TaskUtils.cancel(searchJob)
        searchJob?.cancel()
        instance = null
        getRunnableQueue().clear()
        mainHandlerLazy.value.removeCallbacksAndMessages(null)
    }

    fun getRunnableQueue() = runnableQueueLazy.value

    fun getState() = stateLazy.value

    fun getVideoMap() = videoMapLazy.value

    /**
     * Callers trim both strings first; null or empty on either side never matches, so with no
     * search word nothing is collected.
     */
    fun nameMatches(videoName: String?, searchWord: String?): Boolean {
        //兼容换源的视频名称全匹配校验
        if (TextUtils.isEmpty(videoName) || TextUtils.isEmpty(searchWord)) return false
        return videoName == searchWord
    }
}
