/*
 * Runs an endless, auto-scrolling strip of device users. When there are items, getItemCount
 * reports Int.MAX_VALUE, and onBindViewHolder and getItem map each position back onto the real
 * list with a modulo. A main-looper Handler reposts scrollRunnable every 16 ms, which shifts the
 * RecyclerView 2 px. The runnable skips the shift while the touch flag is set, and a touch
 * listener installed in init keeps that flag up to date. startScroll and stopScroll control the
 * loop, and stopAll also halts GIF drawables in the holders currently attached.
 */
package com.selrivel.mwbox.ui.game.main.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.bean.game.DeviceUserBean
import listener.DayGiftClickListener as GameUserListener
import utils.ImageLoader

@SuppressLint("ClickableViewAccessibility")
class GameUserAdapter(private var recyclerView: RecyclerView, private var listener: GameUserListener?) :
    RecyclerView.Adapter<GameUserViewHolder>() {
    /**
     * Null or empty items gives an item count of 0, so nothing binds and startScroll posts
     * nothing.
     */
    private var items: List<DeviceUserBean>? = null
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL by handleTouch. While it is
     * set, the runnable keeps rescheduling but skips scrollBy, so auto-scroll resumes once the
     * finger lifts.
     */
    private var touching = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself on every run, so it keeps going until removeCallbacks is called. At 2 px per
     * 16 ms it moves about 125 px per second (62.5 runs times 2 px).
     */
    private var scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!touching) {
                if (recyclerView != null) {
                    recyclerView.scrollBy(2, 0)
                }
            }
            handler.postDelayed(this, 16) // 每16毫秒滚动一次
        }
    }

    /**
     * The listener always returns false, so the RecyclerView still handles drags and flings
     * itself; the adapter only watches the events.
     */
    init {
        // 设置触摸事件监听器
        recyclerView.setOnTouchListener { view, event ->
            handleTouch(this@GameUserAdapter, view, event)
        }
    }

    override fun getItemCount(): Int {
        // The count is only ever 0 or Int.MAX_VALUE. For example, with 3 items, position 7 binds
        // items[7 % 3] = items[1].
        return if (items != null && items!!.isNotEmpty()) Int.MAX_VALUE else 0
    }

    public fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun getItem(position: Int): DeviceUserBean? {
        // Wraps the virtual position onto the real list, as onBindViewHolder does.
        if (items != null && items!!.isNotEmpty() && position >= 0) {
            return items!![position % items!!.size]
        }
        return null
    }

    public fun getMListener(): GameUserListener? {
        return listener
    }

    /**
     * The count jumps between 0 and Int.MAX_VALUE, so the whole data set is invalidated rather
     * than single ranges.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<DeviceUserBean>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameUserViewHolder, position: Int) {
        var bean: DeviceUserBean? = null
        if (items != null && items!!.isNotEmpty()) {
            bean = items!![position % items!!.size]
        }
        // With no items the method returns early and the holder keeps whatever it showed before.
        if (bean == null) {
            return
        }
        holder.nameView.setTextValue(bean.userNick)
        // Color style 1 selects one background and text-color pair; every other value selects the
        // second pair.
        if (App.getConfig().getColorStyle() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.nc)
            holder.nameView.setTextColorRes(R.color.J3)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.Cc)
            holder.nameView.setTextColorRes(R.color.e)
        }
        // Visibility is set in both branches because recycled holders keep the previous item's
        // state. INVISIBLE keeps the layout space, so the avatar does not shift.
        if (bean.mHeadWear == 0) {
            holder.wearAvatar.visibility = View.INVISIBLE
        } else {
            holder.wearAvatar.visibility = View.VISIBLE
            ImageLoader.loadResource(holder.wearAvatar, bean.mHeadWear)
        }
        // The same drawable serves as both the placeholder and the error image.
        ImageLoader.loadUrl(holder.avatar, bean.userImage, R.drawable.Oh, R.drawable.Oh)
        // stopGifs later stops this view's drawable if it is a GifDrawable.
        ImageLoader.loadResource(holder.stateView, R.drawable.C5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameUserViewHolder {
        return GameUserViewHolder(
            listener, LayoutInflater.from(parent.context).inflate(
                R.layout.R3, parent, false
            )
        )
    }

    public fun startScroll() {
        // Removing first means repeated calls never queue two runnables, which would double the
        // scroll speed.
        handler.removeCallbacks(scrollRunnable)
        if (itemCount > 0) {
            handler.post(scrollRunnable)
        }
    }

    public fun stopScroll() {
        handler.removeCallbacks(scrollRunnable)
    }

    companion object {
        /**
         * Kept in the companion and given the adapter explicitly, so it writes the adapter's
         * touching field. Returning false leaves the event unconsumed.
         */
        private fun handleTouch(adapter: GameUserAdapter, view: View, event: MotionEvent): Boolean {
            // 处理触摸事件
            if (event.action == MotionEvent.ACTION_DOWN) {
                adapter.touching = true
            }

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                adapter.touching = false
            }

            // 如果返回 false, 表示该触摸事件没有被消费
            return false
        }
    }

    /**
     * Halts auto-scroll and then stops GIFs in the attached holders.
     */
    public fun stopAll() {
        stopScroll()
        stopGifs()
    }

    /**
     * 停止所有的gif播放
     */
    public fun stopGifs() {
        try {
            val count = if (items != null && items!!.isNotEmpty()) {
                items!!.size
            } else 0
            // The item count only gates the loop. The loop walks attached child views, because
            // only those have live holders whose drawables can be stopped.
            if (count > 0) {
                // Checks the holders of the RecyclerView's attached child views. Any exception is swallowed, so
                // this never throws.
                for (i in 0..<recyclerView.childCount) {
                    val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                    if (holder != null && holder is GameUserViewHolder) {
                        // Only a GifDrawable is stopped; other drawables are left alone.
                        if (holder.stateView != null && holder.stateView.drawable != null && holder.stateView.drawable is GifDrawable) {
                            val drawable = holder.stateView.drawable
                            val gifDrawable = drawable as GifDrawable
                            gifDrawable.stop()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    public fun setMListener(mListener: GameUserListener?) {
        this.listener = mListener
    }

    /**
     * This swaps the view used by scrolling and stopGifs, but the touch listener from init stays
     * on the first RecyclerView.
     */
    public fun setRecyclerView(mRecyclerView: RecyclerView) {
        this.recyclerView = mRecyclerView
    }
}
