/*
 * Builds and switches the tabs of the game screen. rebuildTabs asks isTabVisible which tab types
 * the app config allows. For each one, addTab creates a list page for the pager adapter, plus a
 * header block that holds a horizontal sub-game strip and a horizontal rank strip; the header
 * block is stacked into firstFrameLayout. Adapters and header blocks are kept in maps keyed by tab
 * type, so later lookups go by type rather than by page position. selectTab hides the header of
 * the tab type remembered in pageIndex and shows the new one. rebuildTabs must run before any
 * lookup, because until then the maps are empty and pagerAdapter is null.
 */
package app.gamemain

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.base.BannerBean
import com.selrivel.mwbox.bean.base.TitleNewBean
import com.selrivel.mwbox.databinding.FragmentGameMainBinding
import com.selrivel.mwbox.ui.game.main.adapter.GameNewV2Adapter
import com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter
import com.selrivel.mwbox.ui.game.main.adapter.GameTbjTabAdapter
import com.selrivel.mwbox.ui.game.main.adapter.TabViewPageAdapter
import com.selrivel.mwbox.widget.bannerview.BannerViewPager
import com.selrivel.mwbox.widget.tab.MyBeanPager2Adapter

class GameTabController(
    var activity: BaseActivity<*>,
    var binding: FragmentGameMainBinding
) {
    /**
     * Holds a tab type, not a page position: the type whose header block is currently shown.
     * selectTab hides that block before showing the next one, and rebuildTabs resets the value to
     * 0.
     */
    private var pageIndex = 0
    /**
     * Adapters are keyed by tab type. rebuildTabs and releaseViews clear all three maps, so
     * adapter references fetched earlier no longer match the maps afterwards.
     */
    var newAdapters = ArrayMap<Int, GameNewV2Adapter>()
        private set
    var rankAdapters = ArrayMap<Int, GameRankAdapter>()
        private set
    var tbjAdapters = ArrayMap<Int, GameTbjTabAdapter>()
        private set
    /**
     * Header blocks keyed by tab type. All of them sit in firstFrameLayout at once, and only their
     * visibility decides which one shows.
     */
    private var tabViews = ArrayMap<Int, View>()
    /**
     * Null until the first rebuildTabs; until then getTabIdForPage returns -1 and getPageCount
     * returns 0.
     */
    private var pagerAdapter: MyBeanPager2Adapter? = null

    /**
     * The list page is appended to views and its title to titles, so both lists grow in step and
     * page n matches title n. The header block goes straight into firstFrameLayout. Callers must
     * pass the same views list across calls, since its size decides which header starts visible.
     */
    fun addTab(
        views: ArrayList<View>,
        titles: ArrayList<TitleNewBean>,
        type: Int,
        titleRes: Int
    ) {
        val contentView = LinearLayout(activity)
        val contentParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        contentView.orientation = LinearLayout.VERTICAL
        contentView.layoutParams = contentParams

        val rankRecycleView = RecyclerView(activity)
        val rankParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rankParams.topMargin = activity.resources.getDimensionPixelSize(R.dimen.game_tab_list_top_margin)
        rankRecycleView.layoutParams = rankParams
        rankRecycleView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // The rank adapter gets mode 1 only for tab 1002, and 0 for every other tab.
        val rankAdapter = GameRankAdapter(activity, if (type == 1002) 1 else 0)
        rankRecycleView.adapter = rankAdapter

        val tbjRecycleView = RecyclerView(activity)
        val tbjParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tbjParams.topMargin = activity.resources.getDimensionPixelSize(R.dimen.game_tab_list_top_margin)
        tbjRecycleView.layoutParams = tbjParams
        tbjRecycleView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val tbjAdapter = GameTbjTabAdapter()
        tbjRecycleView.adapter = tbjAdapter
        // The sub-game strip is filled at once from buildBanners, which returns an empty list for
        // every tab type except 999, 1000, 1002 and 1003.
        tbjAdapter.notifyDataChanged(true, buildBanners(type))

        // The layout is inflated with no parent and cast directly, so its root must be a
        // RecyclerView or the cast throws ClassCastException.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_game_tab_list, null)
        val recycleView = view as RecyclerView
        val adapter = GameNewV2Adapter(activity, type)
        recycleView.layoutManager = LinearLayoutManager(activity)
        recycleView.adapter = adapter

        // Adding the views in this order puts the sub-game strip above the rank strip inside the
        // vertical block.
        contentView.addView(tbjRecycleView)
        contentView.addView(rankRecycleView)
        binding.firstFrameLayout.addView(contentView)

        // The header of tab 5 shows only the rank strip.
        if (type == 5) {
            tbjRecycleView.visibility = View.GONE
        }

        // Only the first tab added in a rebuild starts with a visible header and is recorded in
        // pageIndex; later tabs stay hidden until selectTab shows them. Example: if 1000 is hidden
        // and 999 passes, pageIndex becomes 999.
        if (views.size == 0) {
            pageIndex = type
            contentView.visibility = View.VISIBLE
        } else {
            contentView.visibility = View.GONE
        }

        // Adding the same type twice overwrites the map entries, but the earlier header block
        // stays in firstFrameLayout.
        newAdapters[type] = adapter
        rankAdapters[type] = rankAdapter
        tbjAdapters[type] = tbjAdapter
        tabViews[type] = contentView

        titles.add(TitleNewBean(type, activity.getString(titleRes)))
        views.add(recycleView)
    }

    /**
     * Everything is cleared first, so repeated calls do not stack header blocks or leave stale
     * adapters in the maps.
     */
    fun rebuildTabs() {
        tabViews.clear()
        newAdapters.clear()
        rankAdapters.clear()
        tbjAdapters.clear()
        binding.firstFrameLayout.removeAllViews()

        pageIndex = 0
        val views = ArrayList<View>()
        val titles = ArrayList<TitleNewBean>()
        // Each tab added here also adds one BannerBean with selected and normal drawables, so
        // banner n matches page n.
        val banners = ArrayList<BannerBean>()

        // Page order follows the order of these checks: 1000, 999, 5, 1001, 1002, 1003, 2.
        if (isTabVisible(1000)) {
            addTab(views, titles, 1000, R.string.game_tab_title_1000)
            banners.add(
                BannerBean(
                    1000,
                    R.drawable.game_tab_1000_selected,
                    R.drawable.game_tab_1000_normal,
                    activity.getString(R.string.game_tab_title_1000)
                )
            )
        }
        if (isTabVisible(999)) {
            addTab(views, titles, 999, R.string.game_tab_title_999)
            banners.add(
                BannerBean(
                    999,
                    R.drawable.game_tab_999_selected,
                    R.drawable.game_tab_999_normal,
                    activity.getString(R.string.game_tab_title_999)
                )
            )
        }
        if (isTabVisible(5)) {
            addTab(views, titles, 5, R.string.game_tab_title_5)
            banners.add(
                BannerBean(
                    5,
                    R.drawable.game_tab_5_selected,
                    R.drawable.game_tab_5_normal,
                    activity.getString(R.string.game_tab_title_5)
                )
            )
        }
        if (isTabVisible(1001)) {
            addTab(views, titles, 1001, R.string.game_tab_title_1001)
            banners.add(
                BannerBean(
                    1001,
                    R.drawable.game_tab_1001_selected,
                    R.drawable.game_tab_1001_normal,
                    activity.getString(R.string.game_tab_title_1001)
                )
            )
        }
        if (isTabVisible(1002)) {
            addTab(views, titles, 1002, R.string.game_tab_title_1002)
            banners.add(
                BannerBean(
                    1002,
                    R.drawable.game_tab_1002_selected,
                    R.drawable.game_tab_1002_normal,
                    activity.getString(R.string.game_tab_title_1002)
                )
            )
        }
        if (isTabVisible(1003)) {
            addTab(views, titles, 1003, R.string.game_tab_title_1003)
            banners.add(
                BannerBean(
                    1003,
                    R.drawable.game_tab_1003_selected,
                    R.drawable.game_tab_1003_normal,
                    activity.getString(R.string.game_tab_title_1003)
                )
            )
        }
        // Tab 2 is the fallback: it is added when no earlier tab passed. So titles and banners
        // always hold at least one entry, and banners[0] below is never read from an empty list.
        if (titles.size == 0 || isTabVisible(2)) {
            addTab(views, titles, 2, R.string.game_tab_title_2)
            banners.add(
                BannerBean(
                    2,
                    R.drawable.game_tab_2_selected,
                    R.drawable.game_tab_2_normal,
                    activity.getString(R.string.game_tab_title_2)
                )
            )
        }

        pagerAdapter = MyBeanPager2Adapter(views, titles)
        binding.M.setAdapter(pagerAdapter)
        @Suppress("UNCHECKED_CAST")
        val bannerPager = binding.g as BannerViewPager<BannerBean>
        // Auto-play and the loop are turned off while the selection and data are replaced, then
        // restarted after refreshData.
        bannerPager.setAutoPlay(false)
        bannerPager.stopLoop()
        val adapter = bannerPager.getAdapter()
        // The first banner's type is marked selected before refreshData, which matches the header
        // that addTab left visible for the first tab.
        if (adapter is TabViewPageAdapter) {
            adapter.setSelectedType(true, banners[0].type)
        }
        bannerPager.refreshData(banners)
        bannerPager.startLoop()
        bannerPager.setAutoPlay(true)
    }

    /**
     * Reads the current item of M at call time, so the result follows whatever position M holds
     * when it is called.
     */
    fun getCurrentTabId(): Int {
        return getSelectedTypeForPage(binding.M.currentItem)
    }

    /**
     * Example: tab 999 with sub-game 8 selected gives "8", and tab 1001 gives "6,7". With no pager
     * adapter the id is -1, which gives "".
     */
    fun getCurrentTabKey(): String? {
        val currentTabId = getCurrentTabId()
        // Tab 1001 covers game types 6 and 7
        val key =
            if (currentTabId == 1001)
                "6,7"
            else if (currentTabId == -1)
                ""
            else
                currentTabId.toString()
        return key
    }

    /**
     * Maps a game type back to the tab that holds its list. For example, 24 goes to 1003, 25 to
     * 1002, and 8 to 999. Other values, such as 2 or a tab type like 1000, are looked up directly.
     * Returns null when that tab was not added.
     */
    fun getNewAdapter(tabId: Int): GameNewV2Adapter? {
        return when (tabId) {
            1 -> newAdapters[1000]
            3 -> newAdapters[999]
            24 -> newAdapters[1003]
            25 -> newAdapters[1002]
            6, 7 -> newAdapters[1001]
            8, 11, 12, 18 -> newAdapters[999]
            9, 10, 15, 16, 17 -> newAdapters[1000]
            13, 14, 19, 20, 22 -> newAdapters[1002]
            21 -> newAdapters[1003]
            else -> newAdapters[tabId]
        }
    }

    /**
     * Looked up by tab type directly, unlike getNewAdapter, so a game type such as 8 finds nothing
     * unless a tab with that key exists.
     */
    fun getRankAdapter(tabId: Int): GameRankAdapter? {
        return rankAdapters[tabId]
    }

    /**
     * Headers are shown only for tabs 5, 999, 1000, 1002 and 1003, while those of 1001 and 2 stay
     * hidden. Example: moving from 999 to 1001 hides 999's block and leaves no header visible.
     */
    fun selectTab(position: Int) {
        val view = tabViews[pageIndex]
        if (view != null) {
            view.visibility = View.GONE
        }
        val tabId = getTabIdForPage(position)
        // An unknown position or a missing pager adapter gives -1; the old header has already been
        // hidden, and pageIndex is left unchanged.
        if (tabId != -1) {
            pageIndex = tabId
            val view = tabViews[tabId]
            if (view != null) {
                if (tabId == 5 || tabId == 999 || tabId == 1000 || tabId == 1002 || tabId == 1003) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns -1 when rebuildTabs has not yet run.
     */
    fun getTabIdForPage(position: Int): Int {
        return pagerAdapter?.getTypeAt(position) ?: -1
    }

    /**
     * For tabs 999, 1000, 1002 and 1003, returns the sub-game type selected in that tab's strip,
     * or -1 when there is no strip adapter. For any other id, including -1, returns the id itself.
     */
    fun getSelectedTypeForPage(position: Int): Int {
        val id = getTabIdForPage(position)
        when (id) {
            999 -> {
                return tbjAdapters[999]?.getSelectedItemType() ?: -1
            }

            1000 -> {
                return tbjAdapters[1000]?.getSelectedItemType() ?: -1
            }

            1002 -> {
                return tbjAdapters[1002]?.getSelectedItemType() ?: -1
            }

            1003 -> {
                return tbjAdapters[1003]?.getSelectedItemType() ?: -1
            }
            else -> {
                return id
            }
        }
    }

    /**
     * Returns 0 before the first rebuild.
     */
    fun getPageCount(): Int {
        return pagerAdapter?.getCount() ?: 0
    }

    /**
     * A grouped tab counts as visible when any of its games is shown; the first check passes true
     * and the rest pass false. Example: 1001 is visible if game 6 passes with true or game 7
     * passes with false. Other types, such as 2 and 5, get a single false check on the type
     * itself.
     */
    fun isTabVisible(tabType: Int): Boolean {
        when (tabType) {
            999 -> {
                return App.getConfig().isGameShown(true, 3) ||
                        App.getConfig().isGameShown(false, 8) ||
                        App.getConfig().isGameShown(false, 11)
            }

            1000 -> {
                return App.getConfig().isGameShown(true, 1) ||
                        App.getConfig().isGameShown(false, 9) ||
                        App.getConfig().isGameShown(false, 10) ||
                        App.getConfig().isGameShown(false, 15) ||
                        App.getConfig().isGameShown(false, 16) ||
                        App.getConfig().isGameShown(false, 17)
            }

            1001 -> {
                return App.getConfig().isGameShown(true, 6) ||
                        App.getConfig().isGameShown(false, 7)
            }

            1002 -> {
                return App.getConfig().isGameShown(true, 13) ||
                        App.getConfig().isGameShown(false, 20) ||
                        App.getConfig().isGameShown(false, 19) ||
                        App.getConfig().isGameShown(false, 25) ||
                        App.getConfig().isGameShown(false, 22) ||
                        App.getConfig().isGameShown(false, 14)
            }

            1003 -> {
                return App.getConfig().isGameShown(true, 21) ||
                        App.getConfig().isGameShown(false, 24)
            }

            else -> {
                return App.getConfig().isGameShown(false, tabType)
            }
        }
    }

    /**
     * Every game here is checked with false, including the games that isTabVisible checks with
     * true.
     */
    fun isGameEnabled(type: Int): Boolean {
        return App.getConfig().isGameShown(false, type)
    }

    /**
     * Strip entries follow the order of these checks, which differs from isTabVisible; for
     * example, tab 999 lists 8, then 11, then 3. Types without a case get an empty list.
     */
    fun buildBanners(tabType: Int): List<BannerBean> {
        val banners = ArrayList<BannerBean>()
        when (tabType) {
            999 -> {
                if (isGameEnabled(8)) {
                    banners.add(BannerBean(8, 0, "超级魔方"))
                }
                if (isGameEnabled(11)) {
                    banners.add(BannerBean(11, 0, "魔方联机"))
                }
                if (isGameEnabled(3)) {
                    banners.add(BannerBean(3, 0, "超级马戏团"))
                }
            }

            1000 -> {
                if (isGameEnabled(1)) {
                    banners.add(BannerBean(1, 0, "疯狂魔鬼城"))
                }
                if (isGameEnabled(9)) {
                    banners.add(BannerBean(9, 0, "空中猎鸟"))
                }
                if (isGameEnabled(10)) {
                    banners.add(BannerBean(10, 0, "虫虫历险记"))
                }
                if (isGameEnabled(15)) {
                    // In tab 1000, games 1, 9 and 10 are given icon 0, while games 15, 16 and 17
                    // are given game_sub_tab_icon.
                    banners.add(BannerBean(15, R.drawable.game_sub_tab_icon, "山海今"))
                }
                if (isGameEnabled(16)) {
                    banners.add(BannerBean(16, R.drawable.game_sub_tab_icon, "猴王至尊"))
                }
                if (isGameEnabled(17)) {
                    banners.add(BannerBean(17, R.drawable.game_sub_tab_icon, "关二爷"))
                }
            }

            1002 -> {
                if (isGameEnabled(20)) {
                    banners.add(BannerBean(20, R.drawable.game_sub_tab_icon, "三佛大暴走2"))
                }
                if (isGameEnabled(13)) {
                    banners.add(BannerBean(13, R.drawable.game_sub_tab_icon, "三佛大暴走"))
                }
                if (isGameEnabled(19)) {
                    banners.add(BannerBean(19, R.drawable.game_sub_tab_icon, "三藏消石记"))
                }
                if (isGameEnabled(25)) {
                    banners.add(BannerBean(25, R.drawable.game_sub_tab_icon, "西游大召唤"))
                }
                if (isGameEnabled(22)) {
                    banners.add(BannerBean(22, R.drawable.game_sub_tab_icon, "白龙箭侠"))
                }
                if (isGameEnabled(14)) {
                    banners.add(BannerBean(14, R.drawable.game_sub_tab_icon, "八戒娶亲"))
                }
            }

            1003 -> {
                if (isGameEnabled(21)) {
                    banners.add(BannerBean(21, R.drawable.game_sub_tab_icon, "天王消消乐"))
                }
                if (isGameEnabled(24)) {
                    banners.add(BannerBean(24, R.drawable.game_sub_tab_icon, "天王消消乐2"))
                }
            }
        }
        return banners
    }

    /**
     * Clears the same state as the start of rebuildTabs, but keeps pagerAdapter and pageIndex, so
     * getTabIdForPage and getPageCount still answer from the old adapter. Exceptions are only
     * printed.
     */
    fun releaseViews() {
        try {
            tabViews.clear()
            newAdapters.clear()
            rankAdapters.clear()
            tbjAdapters.clear()
            binding.firstFrameLayout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
