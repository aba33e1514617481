/*
 * Base screen for tasks and daily sign-in. createView inflates the binding, and initData builds a
 * three-column sign grid plus three list pages (task, week, vip) in a tabbed pager, picking one of
 * two colour sets from the configured colour style. Clicks, tab changes and pull-to-refresh are
 * routed to open hooks that do nothing here. A sign-gift countdown runs on a java.util.Timer
 * thread, which updates signGift every second and posts to a main-thread handler. The handler
 * rewrites the hour, minute and second fields and, once the gift reports stopped, ends the timer
 * and fires onSignStateChanged. onDestroyView closes the dialog and stops the timer before the
 * binding is cleared.
 */
package com.selrivel.mwbox.ui.task.main

import app.dialog.gift.SignGiftDialog
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mvp.BasePresenter
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseMainFragment
import com.selrivel.mwbox.bean.base.TitleBean
import com.selrivel.mwbox.bean.task.SignGiftBean
import com.selrivel.mwbox.databinding.FragmentMainTaskBinding
import com.selrivel.mwbox.ui.vip.VipAdapter
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import hd.LoginDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import utils.ActivityUtils
import utils.UserUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

abstract class TaskBaseFragment<P : BasePresenter<*>> : BaseMainFragment<P>() {

    /**
     * Set in createView and cleared in onDestroyView.
     */
    private var _binding: FragmentMainTaskBinding? = null

    /**
     * Throws NullPointerException if read before createView or after onDestroyView.
     */
    val binding get() = _binding!!

    private var signDialog: SignGiftDialog? = null

    var signAdapter: TaskSignAdapter? = null
    var taskAdapter: TaskAdapter? = null
    var weekAdapter: TaskWeekAdapter? = null
    var vipAdapter: VipAdapter? = null

    var signGift: SignGiftBean? = null

    private var mTimer: Timer? = null

    /**
     * Bound to the main looper, so ticks posted from the timer thread update views on the UI
     * thread. The message content itself is ignored.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message handled after signGift was cleared, for example by stopTimer, does
            // nothing.
            signGift?.let { refreshSignInfo() }
        }
    }

    private fun refreshSignInfo() {
        // Any exception is printed and swallowed. This includes reading binding after
        // onDestroyView.
        try {
            signGift?.let { gift ->
                binding.refreshView10.setTextValue(gift.mHH)
                binding.refreshView11.setTextValue(gift.mMM)
                binding.refreshView12.setTextValue(gift.mSS)
                signDialog?.let {
                    if (it.isShowing) {
                        it.updateGift(gift)
                    }
                }

                // Once the gift reports stopped, the timer is cancelled, which also nulls
                // signGift. The subclass then hears signed=true with an adapter reset, and an open
                // dialog is dismissed.
                if (gift.isStop) {
                    stopTimer()
                    onSignStateChanged(signed = true, resetAdapter = true)
                    signDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        ActivityUtils.fitStatusBar(activity, binding.coordinatorLayout)
        binding.refreshView3.setEnabled(false)
        binding.recyclerView.setLayoutManager(GridLayoutManager(activity, 3))
        signAdapter = TaskSignAdapter()
        binding.recyclerView.setAdapter(signAdapter)
        signAdapter?.initFooterView(activity)

        val fragments = ArrayList<View>()
        val titleList = ArrayList<TitleBean>()

        val layout = LayoutInflater.from(activity)

        // One layout is inflated three separate times, giving three independent RecyclerViews.
        val taskRecyclerView = layout.inflate(R.layout.b5, null) as RecyclerView
        taskRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        taskAdapter = TaskAdapter(false)
        taskRecyclerView.setAdapter(taskAdapter)
        taskAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClickTaskItem(adapter, view, position)
        }

        val weekRecyclerView = layout.inflate(R.layout.b5, null) as RecyclerView
        weekRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        weekAdapter = TaskWeekAdapter(false)
        weekRecyclerView.setAdapter(weekAdapter)
        weekAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClickWeekItem(adapter, view, position)
        }

        val vipRecyclerView = layout.inflate(R.layout.b5, null) as RecyclerView
        vipRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        vipAdapter = VipAdapter(false)
        vipRecyclerView.setAdapter(vipAdapter)
        vipAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClickVipItem(adapter, view, position)
        }

        // Pages are paired with titles by index: task goes with id "0", week with "1" and vip with
        // "2". Keep both lists in the same order.
        fragments.add(taskRecyclerView)
        fragments.add(weekRecyclerView)
        fragments.add(vipRecyclerView)

        titleList.add(TitleBean("0", getString(R.string.Ra)))
        titleList.add(TitleBean("1", getString(R.string.fb)))
        titleList.add(TitleBean("2", getString(R.string.eb)))

        // Colour style 1 gets the first palette, and any other value gets the second.
        if (App.getConfig().getColorStyle() == 1) {
            binding.refreshView15.setTextColorRes(R.color.J3)
            binding.refreshView14.setTextColorRes(R.color.J3)
            binding.progressBar.setBackgroundResource(R.drawable.Wa)
            binding.progressBar.setProgressDrawable(getCompatDrawable(R.drawable.Ua))
            binding.linearLayout2.setBackgroundResource(R.drawable.cc)

            binding.refreshView9.setTextColorRes(R.color.J3)
            binding.refreshView8.setTextColorRes(R.color.J3)
            binding.linearLayout3.setBackgroundResource(R.drawable.t3)

            binding.refreshView13.setTextColorRes(R.color.x)
            binding.constraintLayout.setBackgroundResource(R.drawable.oc)

            binding.refreshView6.setTextColorRes(R.color.J3)
            binding.refreshView4.setTextColorRes(R.color.j2)
            binding.refreshView5.setTextColorRes(R.color.J3)
            binding.refreshView1.setTextColorRes(R.color.J3)
            binding.refreshView2.setTextColorRes(R.color.J3)
            binding.linearLayout1.setBackgroundResource(R.drawable.hf)

            binding.slidingTabLayout.setTabColors(
                getResColor(R.color.E3), getResColor(R.color.J3),
                getResColor(R.color.j2)
            )
            binding.viewPager.setBackgroundResource(R.drawable.Dc)
        } else {
            binding.refreshView15.setTextColorRes(R.color.e)
            binding.refreshView14.setTextColorRes(R.color.e)
            binding.progressBar.setBackgroundResource(R.drawable.o0)
            binding.progressBar.setProgressDrawable(getCompatDrawable(R.drawable.Sa))
            binding.linearLayout2.setBackgroundResource(R.drawable.lc)
            binding.refreshView9.setTextColorRes(R.color.e)
            binding.refreshView8.setTextColorRes(R.color.e)
            binding.linearLayout3.setBackgroundResource(R.drawable.W)
            binding.refreshView13.setTextColorRes(R.color.J3)
            binding.constraintLayout.setBackgroundResource(R.drawable.Cc)
            binding.refreshView6.setTextColorRes(R.color.e)
            binding.refreshView4.setTextColorRes(R.color.d2)
            binding.refreshView5.setTextColorRes(R.color.e)
            binding.refreshView1.setTextColorRes(R.color.e)
            binding.refreshView2.setTextColorRes(R.color.e)
            binding.linearLayout1.setBackgroundResource(R.drawable.jf)

            binding.slidingTabLayout.setTabColors(
                getResColor(R.color.P2),
                getResColor(R.color.e), getResColor(R.color.j1)
            )
            binding.viewPager.setBackgroundResource(R.drawable.Ec)
        }

        binding.slidingTabLayout.setViewPager(
            binding.viewPager, titleList, fragments
        )
        binding.slidingTabLayout.setOnTabSelectListener { position ->
            onTabPositionChanged(position)
        }

        // When game type 0 is closed, the tab strip is hidden but keeps its space, and
        // setCanScroll(false) is applied to the pager.
        if (App.getConfig().isGameTypeOpen(0)) {
            binding.slidingTabLayout.setVisibility(View.VISIBLE)
            binding.viewPager.setCanScroll(true)
        } else {
            binding.slidingTabLayout.setVisibility(View.INVISIBLE)
            binding.viewPager.setCanScroll(false)
        }
        binding.refreshView7.setOnClickListener { onSignViewClick(it) }
        binding.linearLayout3.setOnClickListener { onGiftViewClick(it) }
        binding.refreshLayout2.setOnRefreshListener { onRefreshData(it) }

        // The screen starts in the signed state with the adapter reset, before any data arrives.
        onSignStateChanged(signed = true, resetAdapter = true)

        // Only acts for a user who is not logged in. refreshData is passed to the login dialog as
        // its callback.
        binding.refreshView5.setOnClickListener {
            if (!UserUtils.isLogin()) {
                LoginDialog(activity) { refreshData() }.show()
            }
        }
    }

    /**
     * The lock plus the null check mean a second call while a timer exists does nothing, and no
     * timer starts while signGift is null.
     */
    @Synchronized
    fun startTimer() {
        if (mTimer == null && signGift != null) {
            mTimer = Timer().also { timer ->
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        if (signGift != null) {
                            try {
                                signGift?.setEndTime(System.currentTimeMillis())
                                handler.sendEmptyMessage(0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // If signGift was cleared, the timer cancels itself from inside its
                            // own task.
                            stopTimer()
                        }
                    }
                }, 0, 1000)
            }
            
        }
    }

    fun stopTimer() {
        try {
            // With no timer running nothing changes, and signGift is kept. Otherwise the timer is
            // cancelled, and both mTimer and signGift are cleared.
            mTimer?.let { timer ->
                timer.cancel()
                mTimer = null
                signGift = null
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Default hook does nothing. It is called with signed=true from initData and when the
     * countdown stops.
     */
    open fun onSignStateChanged(signed: Boolean, resetAdapter: Boolean) {
    }

    open fun onTabPositionChanged(position: Int) {}

    open fun onItemChildClickTaskItem(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?, position: Int,
    ) {
    }

    open fun onItemChildClickWeekItem(
        adapter: BaseQuickAdapter<*, *>?, view: View?,
        position: Int,
    ) {
    }

    open fun onItemChildClickVipItem(
        adapter: BaseQuickAdapter<*, *>?, view: View?,
        position: Int,
    ) {
    }

    override fun createView(): View {
        _binding = FragmentMainTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    open fun onSignViewClick(v: View?) {}

    open fun onGiftViewClick(v: View?) {}

    open fun onDataLoaded() {}

    /**
     * Created lazily on first use and reused until onDestroyView releases it.
     */
    fun requireSignDialog(): SignGiftDialog {
        if (signDialog == null) {
            signDialog = SignGiftDialog(activity)
        }
        return signDialog!!
    }

    open fun onRefreshData(refreshLayout: RefreshLayout?) {}

    override fun onDestroyView() {
        // A showing dialog is dismissed before it is destroyed. The timer is stopped before
        // super.onDestroyView(), and the binding is cleared last, so the teardown steps above can
        // still reach the views.
        signDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        signDialog?.onDestroy()
        signDialog = null
        stopTimer()
        super.onDestroyView()
        _binding = null
    }
}
