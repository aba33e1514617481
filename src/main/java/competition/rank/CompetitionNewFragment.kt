/*
 * Shows a competition screen with a collapsing header and two outer pages, rankings and rewards,
 * each with its own inner tab strip of RecyclerView lists. initViews builds both pages through
 * createRankView and createRewardView. Selecting a tab, or the fragment becoming visible, leads to
 * refreshData, which asks CompetitionPresenter for the selected inner tab's data using that tab
 * layout's currentType. The presenter answers through onRankLoaded and onRewardLoaded, whose
 * tabType string picks the adapter to update. Rank results also fill the header, record the
 * highest grade seen and may show a level-up dialog, and they set the reward highlight that
 * decides whether the first reward page's extra footer appears on the next reward load.
 */
package competition.rank

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseBindingFragment

import com.google.android.material.appbar.AppBarLayout
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.base.TitleBean
import com.selrivel.mwbox.bean.competition.CompetitionBaseBean
import com.selrivel.mwbox.bean.competition.CompetitionInfoBean
import com.selrivel.mwbox.bean.competition.CompetitionRankBean
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean
import com.selrivel.mwbox.databinding.FragmentCompetitionNewBinding
import com.selrivel.mwbox.databinding.ItemCompetitionRankLayoutBinding
import com.selrivel.mwbox.databinding.ItemCompetitionRewardFooterBinding
import com.selrivel.mwbox.databinding.ItemCompetitionRewardLayoutBinding
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.dialog.report.ReportDialog
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity
import com.selrivel.mwbox.ui.competition.main.CompetitionRankAdapter
import com.selrivel.mwbox.ui.competition.main.CompetitionRewardAdapter
import com.selrivel.mwbox.widget.CircleImageView
import com.selrivel.mwbox.widget.RefreshView
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter

import app.config.AppConstants
import app.message.LabeledValue

import dialog.LevelUpDialog

import utils.ActivityUtils
import utils.ImageLoader
import utils.SpUtils
import utils.UserUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements CompetitionContract.CompetitionView so CompetitionPresenter can deliver results here,
 * and View.OnClickListener for the header clicks handled in onClick.
 */
class CompetitionNewFragment(mActivity: BaseActivity<*>) :
    BaseBindingFragment<CompetitionPresenter, FragmentCompetitionNewBinding>(mActivity), CompetitionContract.CompetitionView, View.OnClickListener {
    /**
     * The number in each name is the type given to CompetitionRankAdapter and the tabType string
     * onRankLoaded matches on. The pages are created, and so shown, in the order 3, 2, 1, 4.
     */
    private var rankAdapter1: CompetitionRankAdapter? = null
    private var rankAdapter2: CompetitionRankAdapter? = null
    private var rankAdapter3: CompetitionRankAdapter? = null
    private var rankAdapter4: CompetitionRankAdapter? = null

    private var rankBinding: ItemCompetitionRankLayoutBinding? = null

    /**
     * Header widgets of the four rank pages, numbered by creation order rather than adapter
     * number. Index 1 belongs to rankAdapter3's header, 2 to rankAdapter2, 3 to rankAdapter1 and 4
     * to rankAdapter4.
     */
    private var avatarView1: CircleImageView? = null
    private var avatarView2: CircleImageView? = null
    private var avatarView3: CircleImageView? = null
    private var avatarView4: CircleImageView? = null

    private var rankRefreshView1: RefreshView? = null
    private var rankRefreshView2: RefreshView? = null
    private var rankRefreshView3: RefreshView? = null
    private var rankRefreshView4: RefreshView? = null

    private var rewardBinding: ItemCompetitionRewardLayoutBinding? = null
    /**
     * Extra footer for the first reward page only, assigned in createRewardAdapter for type 1. It
     * starts hidden, and onRewardLoaded shows it only when rewardAdapter1 has a non-empty
     * highlightText.
     */
    private var rewardFooterBinding: ItemCompetitionRewardFooterBinding? = null

    private var rewardAdapter1: CompetitionRewardAdapter? = null
    private var rewardAdapter2: CompetitionRewardAdapter? = null
    private var rewardAdapter3: CompetitionRewardAdapter? = null

    override fun initViews() {
        ActivityUtils.fitStatusBar(activity, bind().thirdImageView)

        // Both image heights scale with the screen height. For example, on a 2000 px screen the
        // first image is 1.486 × 2000 = 2972 px and the fourth is 2000 × 0.3779762 ≈ 755.95,
        // truncated by toInt to 755 px.
        val screenHeight = UserUtils.getScreenHeight(activity)

        var params = bind().firstImageView.layoutParams
        params.height = (1.486 * screenHeight).toInt()
        bind().firstImageView.layoutParams = params

        params = bind().fourthImageView.layoutParams
        params.height = (screenHeight * 0.3779762).toInt()
        bind().fourthImageView.layoutParams = params

        ImageLoader.loadResource(bind().firstImageView, R.drawable.K2)
        ImageLoader.loadResource(bind().thirdImageView, R.drawable.L2)

        // colorStyle 1 selects one set of background and tab colors, and any other value selects
        // the second set. createRankView, createRewardView and createRewardAdapter make the same
        // choice.
        if (App.getConfig().colorStyle == 1) {
            bind().firstLinearLayout.setBackgroundResource(R.drawable.J2)
            bind().tabLayout.setTabColors(
                getResColor(R.color.E3),
                getResColor(R.color.J3),
                getResColor(R.color.j2)
            )
        } else {
            bind().firstLinearLayout.setBackgroundResource(R.drawable.k1)
            bind().tabLayout.setTabColors(
                getResColor(R.color.P2),
                getResColor(R.color.e),
                getResColor(R.color.d2)
            )
        }

        val inflater = LayoutInflater.from(activity)

        // views and titles must stay in matching order. Index 0 is the rank page and index 1 the
        // reward page, and refreshCurrentTab relies on this by treating 0 as rank and every other
        // index as reward.
        val views = ArrayList<View>()
        val titles = ArrayList<TitleBean>()
        views.add(createRankView(inflater))
        views.add(createRewardView(inflater))
        titles.add(TitleBean("1", getString(R.string.p1)))
        titles.add(TitleBean("2", getString(R.string.t1)))

        bind().tabLayout.setViewPager(bind().viewPager, titles, views)
        // Switching outer pages reloads the inner tab currently selected on the new page.
        bind().tabLayout.setOnTabSelectListener { position -> refreshCurrentTab(position) }

        ImageLoader.loadResource(bind().firstImageView, R.drawable.K2)
        ImageLoader.loadResource(bind().fourthImageView, R.drawable.B2)

        bind().thirdLinearLayout.setOnClickListener(this)
        bind().thirdRefreshView.setOnClickListener(this)

        bind().appBarLayout.addOnOffsetChangedListener(
            object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Keeps the absolute collapse distance. An offset of -120 gives 120, and 0
                    // stays 0.
                    scrollOffset = if (verticalOffset < 0) {
                        -verticalOffset
                    } else {
                        verticalOffset
                    }

                    // The offset is forwarded only in the main app package, and only while
                    // CCNestFragment's currentTab is 0.
                    if (App.getInstance().isMainAppPackage() && CCNestFragment.getInstance().currentTab == 0) {
                        CCNestFragment.getInstance().setScrollOffset(scrollOffset)
                    }
                }
            })

        // greenrobot EventBus throws if an already registered subscriber registers again, so a
        // repeated initViews first unregisters to keep a single registration for onHeadNameEvent.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Non-null accessor that throws if called before createRankView assigns rankBinding or after
     * onDestroyView clears it.
     */
    private fun bindRank(): ItemCompetitionRankLayoutBinding {
        return rankBinding!!
    }

    /**
     * Same contract as bindRank, for the reward page binding set in createRewardView.
     */
    private fun bindReward(): ItemCompetitionRewardLayoutBinding {
        return rewardBinding!!
    }

    /**
     * Each rank page is a RecyclerView whose header row holds the user's avatar, a label, a result
     * text and a score caption. The page views are appended to views in creation order and paired
     * with titles by position.
     */
    private fun createRankView(inflater: LayoutInflater): View {
        rankBinding = ItemCompetitionRankLayoutBinding.inflate(inflater)

        val views = ArrayList<View>()
        val titles = ArrayList<TitleBean>()

        // The title order 3, 2, 1, 4 matches the order of the createRankAdapter calls below, so
        // each tab's title sits over the adapter of the same type.
        titles.add(TitleBean("3", getString(R.string.u1)))
        titles.add(TitleBean("2", getString(R.string.r1)))
        titles.add(TitleBean("1", getString(R.string.n1)))
        titles.add(TitleBean("4", getString(R.string.h1)))

        // Each block inflates a header from the same layout, keeps its avatar and result text in
        // fields for later updates, and sets the page-specific caption before attaching the
        // header.
        rankAdapter3 = createRankAdapter(LayoutInflater.from(activity), views, 3)
        val weekView = inflater.inflate(R.layout.N2, null)
        val weekRefreshView = weekView.findViewById<RefreshView>(R.id.m7)
        avatarView1 = weekView.findViewById<CircleImageView?>(R.id.g7)
        rankRefreshView1 = weekView.findViewById<RefreshView?>(R.id.l7)
        val weekScoreView = weekView.findViewById<RefreshView>(R.id.j7)
        weekScoreView.setText(getString(R.string.v1))
        rankAdapter3?.addHeaderView(weekView)

        rankAdapter2 = createRankAdapter(LayoutInflater.from(activity), views, 2)
        val monthView = inflater.inflate(R.layout.N2, null)
        val monthRefreshView = monthView.findViewById<RefreshView>(R.id.m7)
        avatarView2 = monthView.findViewById<CircleImageView?>(R.id.g7)
        rankRefreshView2 = monthView.findViewById<RefreshView?>(R.id.l7)
        val monthScoreView = monthView.findViewById<RefreshView>(R.id.j7)
        monthScoreView.setText(getString(R.string.s1))
        rankAdapter2?.addHeaderView(monthView)

        rankAdapter1 = createRankAdapter(LayoutInflater.from(activity), views, 1)
        val rankView = inflater.inflate(R.layout.N2, null)
        val rankTitleView = rankView.findViewById<RefreshView>(R.id.m7)
        avatarView3 = rankView.findViewById<CircleImageView?>(R.id.g7)
        rankRefreshView3 = rankView.findViewById<RefreshView?>(R.id.l7)
        val rankScoreView = rankView.findViewById<RefreshView>(R.id.j7)
        rankScoreView.setText(getString(R.string.o1))
        rankAdapter1?.addHeaderView(rankView)

        rankAdapter4 = createRankAdapter(LayoutInflater.from(activity), views, 4)
        val lastView = inflater.inflate(R.layout.N2, null)
        val lastRefreshView = lastView.findViewById<RefreshView>(R.id.m7)
        avatarView4 = lastView.findViewById<CircleImageView?>(R.id.g7)
        rankRefreshView4 = lastView.findViewById<RefreshView?>(R.id.l7)
        val lastScoreView = lastView.findViewById<RefreshView>(R.id.j7)
        lastScoreView.setText(getString(R.string.i1))
        rankAdapter4?.addHeaderView(lastView)

        if (App.getConfig().colorStyle == 1) {
            bindRank().getRoot().setBackgroundResource(R.drawable.Fb)

            bindRank().slidingTabLayout.setTabColors(
                getCompatDrawable(R.drawable.Wb),
                getResColor(R.color.J3),
                getResColor(R.color.J3)
            )

            // The horizontal margins are applied only in colorStyle 1. The cast in
            // setViewMarginHorizontal requires the header to already carry LinearLayout params,
            // and these calls come after each header was passed to addHeaderView.
            setViewMarginHorizontal(weekView, getResDimen(R.dimen.C2))
            setViewMarginHorizontal(monthView, getResDimen(R.dimen.C2))
            setViewMarginHorizontal(rankView, getResDimen(R.dimen.C2))
            setViewMarginHorizontal(lastView, getResDimen(R.dimen.C2))

            weekView.setBackgroundColor(getResColor(R.color.t))
            weekRefreshView.setTextColorRes(R.color.J3)
            weekScoreView.setTextColorRes(R.color.J3)
            rankRefreshView1?.setTextColorRes(R.color.C3)

            monthView.setBackgroundColor(getResColor(R.color.t))
            monthRefreshView.setTextColorRes(R.color.J3)
            monthScoreView.setTextColorRes(R.color.J3)
            rankRefreshView2?.setTextColorRes(R.color.C3)

            rankView.setBackgroundColor(getResColor(R.color.t))
            rankTitleView.setTextColorRes(R.color.J3)
            rankScoreView.setTextColorRes(R.color.J3)
            rankRefreshView3?.setTextColorRes(R.color.C3)

            lastView.setBackgroundColor(getResColor(R.color.t))
            lastRefreshView.setTextColorRes(R.color.J3)
            lastScoreView.setTextColorRes(R.color.J3)
            rankRefreshView4?.setTextColorRes(R.color.C3)
        } else {
            bindRank().getRoot().setBackgroundResource(R.drawable.Ob)

            bindRank().slidingTabLayout.setTabColors(
                getCompatDrawable(R.drawable.Zb),
                getResColor(R.color.e),
                getResColor(R.color.d2)
            )

            weekView.setBackgroundColor(getResColor(R.color.J2))
            weekRefreshView.setTextColorRes(R.color.e)
            weekScoreView.setTextColorRes(R.color.e)
            rankRefreshView1?.setTextColorRes(R.color.P2)

            monthView.setBackgroundColor(getResColor(R.color.J2))
            monthRefreshView.setTextColorRes(R.color.e)
            monthScoreView.setTextColorRes(R.color.e)
            rankRefreshView2?.setTextColorRes(R.color.P2)

            rankView.setBackgroundColor(getResColor(R.color.J2))
            rankTitleView.setTextColorRes(R.color.e)
            rankScoreView.setTextColorRes(R.color.e)
            rankRefreshView3?.setTextColorRes(R.color.P2)

            lastView.setBackgroundColor(getResColor(R.color.J2))
            lastRefreshView.setTextColorRes(R.color.e)
            lastScoreView.setTextColorRes(R.color.e)
            rankRefreshView4?.setTextColorRes(R.color.P2)
        }

        // All four lists share onRankItemClick, which reads the row from whichever adapter was
        // tapped.
        rankAdapter3?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            this.onRankItemClick(adapter, view, position)
        }
        rankAdapter2?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            this.onRankItemClick(adapter, view, position)
        }
        rankAdapter1?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            this.onRankItemClick(adapter, view, position)
        }
        rankAdapter4?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            this.onRankItemClick(adapter, view, position)
        }

        // This must run after all four avatar fields are assigned, because refreshAvatars returns
        // early when avatarView1 is null.
        refreshAvatars()

        // views has been filled by the four createRankAdapter calls by this point, so the pager
        // receives four pages in title order.
        bindRank().slidingTabLayout.setViewPager(bindRank().contentViewPager, titles, views)
        bindRank().slidingTabLayout.setOnTabSelectListener { position ->
            this.scheduleRankRefresh(position)
        }

        return bindRank().getRoot()
    }

    /**
     * Inflates a list page whose root must be a RecyclerView, since the cast throws otherwise. It
     * appends the page to views, so call order decides page order, and it returns the adapter so
     * the caller can add a header.
     */
    private fun createRankAdapter(
        inflater: LayoutInflater,
        views: ArrayList<View>,
        type: Int
    ): CompetitionRankAdapter {
        val linearLayout = inflater.inflate(R.layout.T2, null)
        val recyclerView = linearLayout as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = CompetitionRankAdapter(type)
        recyclerView.adapter = adapter

        val emptyView = inflater.inflate(R.layout.Z4, null)
        adapter.setEmptyView(emptyView)

        views.add(recyclerView)
        return adapter
    }

    /**
     * Builds the reward page with three inner lists of types 1 to 3, shown in that order under the
     * three titles.
     */
    private fun createRewardView(inflater: LayoutInflater): View {
        rewardBinding = ItemCompetitionRewardLayoutBinding.inflate(inflater)

        val views = ArrayList<View>()
        val titles = ArrayList<TitleBean>()

        titles.add(TitleBean("1", getString(R.string.z1)))
        titles.add(TitleBean("2", getString(R.string.A1)))
        titles.add(TitleBean("3", getString(R.string.C1)))

        // rewardAdapter1 must be created first, because its call assigns rewardFooterBinding and
        // the footer coloring below is skipped while that binding is null.
        rewardAdapter1 = createRewardAdapter(LayoutInflater.from(activity), views, 1)
        rewardAdapter2 = createRewardAdapter(LayoutInflater.from(activity), views, 2)
        rewardAdapter3 = createRewardAdapter(LayoutInflater.from(activity), views, 3)

        if (App.getConfig().colorStyle == 1) {
            bindReward().getRoot().setBackgroundResource(R.drawable.Fb)
            bindReward().slidingTabLayout.setTabColors(
                getCompatDrawable(R.drawable.Wb),
                getResColor(R.color.J3),
                getResColor(R.color.J3)
            )
            bindReward().headerLayout.setBackgroundColor(getResColor(R.color.Y))
            bindReward().firstRefreshView.setTextColorRes(R.color.x3)
            bindReward().secondRefreshView.setTextColorRes(R.color.x3)

            if (rewardFooterBinding != null) {
                rewardFooterBinding!!.firstRefreshView.setTextColorRes(R.color.J3)
                rewardFooterBinding!!.secondRefreshView.setTextColorRes(R.color.Z2)
                rewardFooterBinding!!.thirdRefreshView.setTextColorRes(R.color.J3)
            }
        } else {
            bindReward().getRoot().setBackgroundResource(R.drawable.Ob)
            bindReward().slidingTabLayout.setTabColors(
                getCompatDrawable(R.drawable.Zb),
                getResColor(R.color.e),
                getResColor(R.color.d2)
            )
            bindReward().headerLayout.setBackgroundColor(getResColor(R.color.J2))
            bindReward().firstRefreshView.setTextColorRes(R.color.V)
            bindReward().secondRefreshView.setTextColorRes(R.color.V)

            if (rewardFooterBinding != null) {
                rewardFooterBinding!!.firstRefreshView.setTextColorRes(R.color.e)
                rewardFooterBinding!!.secondRefreshView.setTextColorRes(R.color.P2)
                rewardFooterBinding!!.thirdRefreshView.setTextColorRes(R.color.d2)
            }
        }

        bindReward().slidingTabLayout.setViewPager(bindReward().contentViewPager, titles, views)
        bindReward().slidingTabLayout.setOnTabSelectListener { position ->
            this.requestRewardData(position)
        }

        return bindReward().getRoot()
    }

    /**
     * Builds a reward list page. Every type gets the R2 footer with a type-specific first text,
     * and only type 1 also gets the extra footer held in rewardFooterBinding.
     */
    private fun createRewardAdapter(
        inflater: LayoutInflater,
        views: ArrayList<View>,
        type: Int
    ): CompetitionRewardAdapter {
        val linearLayout = inflater.inflate(R.layout.T2, null)
        val recyclerView = linearLayout as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = CompetitionRewardAdapter(type)
        recyclerView.adapter = adapter

        val footerView = inflater.inflate(R.layout.R2, null)
        val firstRefreshView: RefreshView = footerView.findViewById<RefreshView>(R.id.r7)
        val secondRefreshView: RefreshView = footerView.findViewById<RefreshView>(R.id.s7)

        when (type) {
            1 -> {
                // The extra footer is added before the R2 footer, so it sits above it, and it
                // starts GONE until onRewardLoaded decides to show it.
                rewardFooterBinding = ItemCompetitionRewardFooterBinding.inflate(inflater)
                if (rewardFooterBinding != null) {
                    adapter.addFooterView(rewardFooterBinding!!.getRoot())
                    rewardFooterBinding!!.getRoot().visibility = View.GONE
                }
                firstRefreshView.setText(getString(R.string.D1))
            }

            2 -> firstRefreshView.setText(getString(R.string.H1))
            3 -> firstRefreshView.setText(getString(R.string.I1))
        }

        adapter.addFooterView(footerView)

        val emptyView = inflater.inflate(R.layout.Z4, null)
        adapter.setEmptyView(emptyView)

        // Colors the R2 footer texts of this page with the same colorStyle split used elsewhere.
        if (App.getConfig().colorStyle == 1) {
            firstRefreshView.setTextColorRes(R.color.J3)
            secondRefreshView.setTextColorRes(R.color.J3)
        } else {
            firstRefreshView.setTextColorRes(R.color.e)
            secondRefreshView.setTextColorRes(R.color.d2)
        }

        views.add(recyclerView)
        return adapter
    }

    /**
     * Creates the presenter and attaches this fragment as its view, so results arrive through
     * onRankLoaded and onRewardLoaded.
     */
    override fun initPresenter() {
        presenter = CompetitionPresenter()
        presenter!!.attachView(this)
    }

    /**
     * Does nothing until a presenter exists and the page bindings are built. Both bindings are set
     * together in initViews, so checking rankBinding also covers bindReward.
     */
    override fun refreshData() {
        if (presenter != null) {
            if (rankBinding != null) {
                refreshCurrentTab(bind().tabLayout.currentTabX)
            }
        }
    }

    /**
     * 0 means the rank page and any other value the reward page. The inner tab index is passed
     * along, while the request itself reads currentType.
     */
    private fun refreshCurrentTab(tabType: Int) {
        if (tabType == 0) {
            scheduleRankRefresh(bindRank().slidingTabLayout.currentTabX)
        } else {
            requestRewardData(bindReward().slidingTabLayout.currentTabX)
        }
    }

    /**
     * A null competitionBaseBean still clears the reward highlight through bindRewardInfo. In that
     * case the rank list for the matched tab is handed null.
     */
    override fun onRankLoaded(tabType: String?, competitionBaseBean: CompetitionBaseBean?) {
        val ladderInfo = competitionBaseBean?.ladderInfo

        bindRewardInfo(ladderInfo)

        if (ladderInfo != null) {
            // The season and end time fill the format string R.string.f1.
            bind().secondRefreshView.setText(String.format(getString(R.string.f1), ladderInfo.season, ladderInfo.mEndTime))

            bind().sixthRefreshView.setText(ladderInfo.quarterScore)
            bind().firstRefreshView.setText(ladderInfo.quarterTime)
            bind().seventhRefreshView.setText(ladderInfo.weekScore)
            bind().fifthRefreshView.setText(ladderInfo.monthScore)

            ImageLoader.loadResource(bind().secondImageView, ladderInfo.mLvIcon)

            bind().fourthRefreshView.setText(ladderInfo.mLv)

            // Shows the level-up dialog only when mLv is non-empty and grade exceeds the stored
            // value, which defaults to 0. For example, with 3 stored and grade 4, the code saves 4
            // and shows the dialog. A later load with grade 4 is not greater than 4, so no dialog
            // appears. The value is saved before showing.
            if (!TextUtils.isEmpty(ladderInfo.mLv)
                && ladderInfo.grade > SpUtils.getInt("user_lv_competition", 0)
            ) {
                SpUtils.putInt("user_lv_competition", ladderInfo.grade)

                // Skips the dialog if it is already showing, so back-to-back loads cannot stack
                // it.
                if (!obtainLoadingDialog().isShowing) {
                    obtainLoadingDialog().showLevelUp(ladderInfo.mLv)
                }
            }
        }

        // Routes by tabType: "1" goes to rankAdapter1 with rankRefreshView3, "2" to rankAdapter2
        // with rankRefreshView2, "3" to rankAdapter3 with rankRefreshView1, and "4" to
        // rankAdapter4 with rankRefreshView4. Each result view is the one in that adapter's own
        // header. Any other tabType updates no list.
        if (TextUtils.equals("1", tabType)) {
            rankAdapter1?.notifyDataChanged(true, competitionBaseBean?.rankList)
            rankRefreshView3?.setText(competitionBaseBean?.aclIndex)
        } else if (TextUtils.equals("2", tabType)) {
            rankAdapter2?.notifyDataChanged(true, competitionBaseBean?.rankList)
            rankRefreshView2?.setText(competitionBaseBean?.aclIndex)
        } else if (TextUtils.equals("3", tabType)) {
            rankAdapter3?.notifyDataChanged(true, competitionBaseBean?.rankList)
            rankRefreshView1?.setText(competitionBaseBean?.aclIndex)
        } else if (TextUtils.equals("4", tabType)) {
            rankAdapter4?.notifyDataChanged(true, competitionBaseBean?.rankList)
            rankRefreshView4?.setText(competitionBaseBean?.aclIndex)
        }
    }

    /**
     * The block reads currentType when it runs, not when it is posted. rankBinding?.let skips the
     * request if onDestroyView cleared the binding during the delay.
     */
    private fun scheduleRankRefresh(tabType: Int) {
        // 延迟 150 ms再刷新
        bindRank().slidingTabLayout.postDelayed({ rankBinding?.let { presenter!!.getCompetition(it.slidingTabLayout.currentType) } }, 150)
    }

    /**
     * Requests rewards for the reward tab strip's currentType. The answer comes back through
     * onRewardLoaded.
     */
    private fun requestRewardData(tabType: Int) {
        presenter!!.getCompetitionReward(bindReward().slidingTabLayout.currentType)
    }

    /**
     * With no info or an empty rewordInfo, this clears the highlight and returns, leaving the
     * footer texts as they were. Otherwise mXzTip becomes the highlight, and the three tips fill
     * the extra footer if it exists.
     */
    private fun bindRewardInfo(info: CompetitionInfoBean?) {
        if (info == null || TextUtils.isEmpty(info.rewordInfo)) {
            rewardAdapter1?.highlightText = ""
            return
        }

        rewardAdapter1?.highlightText = info.mXzTip

        if (rewardFooterBinding != null) {
            rewardFooterBinding!!.firstRefreshView.setText(info.mMcTip)
            rewardFooterBinding!!.secondRefreshView.setText(info.mFzTip)
            rewardFooterBinding!!.thirdRefreshView.setText(info.mCoinTip)
        }
    }

    /**
     * Creates the dialog lazily, once per view lifetime. onDestroyView dismisses it and sets it to
     * null, so the next call builds a new one.
     */
    @Synchronized
    fun obtainLoadingDialog(): LevelUpDialog {
        if (loadingDialog == null) {
            loadingDialog = LevelUpDialog(activity)
        }
        return loadingDialog!!
    }

    /**
     * Unregisters from EventBus and drops the dialog and the view references. After this, bindRank
     * and bindReward throw until initViews runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)

        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null

        avatarView1 = null
        avatarView2 = null
        avatarView3 = null
        avatarView4 = null

        rankRefreshView1 = null
        rankRefreshView2 = null
        rankRefreshView3 = null
        rankRefreshView4 = null

        rankBinding = null
        rewardBinding = null
    }

    /**
     * Sets equal start and end margins. The cast requires the view to already carry
     * LinearLayout.LayoutParams.
     */
    private fun setViewMarginHorizontal(view: View, margin: Int) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.marginStart = margin
        params.marginEnd = margin
        view.layoutParams = params
    }

    /**
     * Handles tabTypes "1" to "3". For "1", the extra footer's visibility is decided from the
     * highlight set by the last onRankLoaded before the list is updated. An empty highlight keeps
     * the footer GONE.
     */
    override fun onRewardLoaded(tabType: String?, rewardBeanList: List<CompetitionRewardBean>?) {
        if (TextUtils.equals("1", tabType)) {
            if (rewardFooterBinding != null) {
                rewardFooterBinding!!.getRoot()
                    .setVisibility(if (rewardAdapter1 != null && !TextUtils.isEmpty(rewardAdapter1!!.highlightText)) View.VISIBLE else View.GONE)
            }
            rewardAdapter1?.notifyDataChanged(true, rewardBeanList)
        } else if (TextUtils.equals("2", tabType)) {
            rewardAdapter2?.notifyDataChanged(true, rewardBeanList)
        } else if (TextUtils.equals("3", tabType)) {
            rewardAdapter3?.notifyDataChanged(true, rewardBeanList)
        }
    }

    override fun createBinding(): FragmentCompetitionNewBinding {
        return FragmentCompetitionNewBinding.inflate(activity.layoutInflater)
    }

    /**
     * Loads the stored user picture into all four rank headers, with R.drawable.Oh as placeholder
     * and fallback. It returns early before the headers exist or after onDestroyView.
     */
    private fun refreshAvatars() {
        if (avatarView1 == null) return

        val avatar = SpUtils.getString("user_key_userpic")
        ImageLoader.loadUrl(avatarView1, avatar, R.drawable.Oh, R.drawable.Oh)
        ImageLoader.loadUrl(avatarView2, avatar, R.drawable.Oh, R.drawable.Oh)
        ImageLoader.loadUrl(avatarView3, avatar, R.drawable.Oh, R.drawable.Oh)
        ImageLoader.loadUrl(avatarView4, avatar, R.drawable.Oh, R.drawable.Oh)
    }

    /**
     * loadingDialog is managed through obtainLoadingDialog and cleared in onDestroyView.
     * scrollOffset holds the last absolute app bar offset.
     */
    var loadingDialog: LevelUpDialog? = null
    var scrollOffset = 0

    /**
     * Each time the fragment becomes visible, it reloads the selected tab through refreshData.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            refreshData()
        }
    }

    /**
     * R.id.Vi opens the competition rule page in a WebDialog, and R.id.Li opens
     * CompetitionHistoryActivity.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        // Both header actions do nothing when UserUtils.isFastClick() is true.
        if (id == R.id.Vi) {
            if (UserUtils.isFastClick()) {
                return
            }

            // the competition's own rule page (the lottery's RuleDialog shows the wheel's rules)
            WebDialog(activity).loadUrl(AppConstants.RULE_URL + "competition")
            return
        }

        if (id == R.id.Li) {
            if (UserUtils.isFastClick()) {
                return
            }

            startActivity(Intent(activity, CompetitionHistoryActivity::class.java))
        }
    }

    /**
     * Runs on the main thread. Only events with code 2 reload the avatars.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadNameEvent(event: LabeledValue) {
        if (event.code == 2) {
            refreshAvatars()
        }
    }

    /**
     * Opens the report dialog for the tapped row's user with that row's id, nickname and picture.
     */
    private fun onRankItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position) as CompetitionRankBean?

        if (item == null) return

        // Nothing happens on a too fast tap, without a userId, or when the row is the current user,
        // so users cannot report themselves.
        if (UserUtils.isFastClick() || TextUtils.isEmpty(item.userId) || TextUtils.equals(
                item.userId,
                App.getConfig().userId
            )
        ) {
            return
        }

        ReportDialog(activity).showReport(item.userId, item.nickName, item.userPic)
    }
}
