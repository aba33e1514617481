/*
 * Presents two ranking pages in a dialog anchored to the bottom at 70% of the screen height, each
 * page with a header for one highlighted entry and a list below it. LiveRankPresenter fills the
 * pages by calling showFirstRank and showSecondRank, and onTabSelected forwards tab changes back
 * to it. The views are built in onCreate, which runs on the first show, so the show methods depend
 * on the dialog having been shown once. dismiss returns the tab strip to the first page for the
 * next opening.
 */
package app.dialog.liverank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.LiveRankBaseBean;
import com.selrivel.mwbox.dialog.live.rank.LiveRankAdapter;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;

import java.util.ArrayList;
import java.util.List;

import utils.ImageLoader;
import utils.UserUtils;

public class LiveRankDialog extends BaseDialog <LiveRankPresenter> implements LiveRankContract.RankView {
    public SlidingPageBeanLayout tabLayout;
    public CircleImageView avatar1,avatar2;
    public RefreshView rankIndex1, rankNumTip1,nickName1,tip1,crystal1,rankIndex2, rankNumTip2,nickName2,tip2,crystal2;
    public View emptyView1,emptyView2;
    public LiveRankAdapter adapter1,adapter2;
    public LiveRankDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.q);
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this dialog as its view, so its results come back through the
        // RankView methods.
        presenter=new LiveRankPresenter();
        presenter.attachView( this);
    }

    @Override
    public void showFirstRank(boolean isSwitch, LiveRankBaseBean baseBean) {
        // With isSwitch true the dialog shows itself first, which also builds the views on a first
        // show; with false the views must already exist from an earlier show.
        if(isSwitch&&!isShowing()) show();
        if(baseBean==null){
            // A null bean hides the header block and passes null to the adapter, which was given
            // an empty view in onCreate.
            emptyView1.setVisibility(View.GONE);
            adapter1.notifyDataChanged(true,null);
        }else{
            emptyView1.setVisibility(View.VISIBLE);
            // indexStr is compared as a number: 7 becomes "07" and 12 stays "12".
            rankIndex1.setTextValue(baseBean.indexStr < 10 ? String.format("0%s", baseBean.indexStr) : String.valueOf(baseBean.indexStr));
            rankNumTip1.setTextValue(baseBean.mNumTip);
            ImageLoader.loadUrl(avatar1,baseBean.userPic,R.drawable.Oh ,R.drawable.Oh);
            nickName1.setTextValue(baseBean.nickName);
            tip1.setTextValue(baseBean.mTip);
            crystal1.setTextValue(baseBean.crystal);
            adapter1.notifyDataChanged(true,baseBean.rankList);

        }
    }

    @Override
    public void showSecondRank(LiveRankBaseBean baseBean) {
        // This works like the first page but never shows the dialog, so it only works once the
        // dialog has been opened.
        if(baseBean==null){
            emptyView2.setVisibility(View.GONE);
            adapter2.notifyDataChanged(true,null);
        }else{
            emptyView2.setVisibility(View.VISIBLE);
            rankIndex2.setTextValue(baseBean.indexStr < 10 ? String.format("0%s", baseBean.indexStr) : String.valueOf(baseBean.indexStr));
            rankNumTip2.setTextValue(baseBean.mNumTip);
            ImageLoader.loadUrl(avatar2,baseBean.userPic,R.drawable.Oh,R.drawable.Oh);
            nickName2.setTextValue(baseBean.nickName);
            tip2.setTextValue(baseBean.mTip);
            crystal2.setTextValue(baseBean.crystal);
            adapter2.notifyDataChanged(true,baseBean.rankList);
        }
    }
    public void refreshFirstTab(){
        // This passes true, while selecting the first tab in onTabSelected passes false.
        presenter.onRankTabSelected(true);
    }
    public void onTabSelected(int positon) {
        // Tab events while hidden, including any that the reset in dismiss may raise, send no
        // request.
        if(!isShowing()) return;
        // The current tab is read from the layout rather than from the position argument. The
        // first page calls onRankTabSelected and every other page calls onRankTabSwitched.
        if(tabLayout.getCurrentTabX()==0){
            presenter.onRankTabSelected(false);
        }else{
            presenter.onRankTabSwitched();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // tabLayout is still null when dismiss runs before the first show has built the views.
        if(tabLayout!=null){
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The cast drops the fraction: a screen height of 2000 px gives 1400 and one of 1999 px
        // gives 1399.
        lp.height = (int) (UserUtils.getScreenHeight(activity) * 0.7F);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        tabLayout=findViewById(R.id.p3);
        ArrayList<View> views=new ArrayList<>();
        List<TitleBean> beans=new ArrayList<>();
        LayoutInflater inflater=LayoutInflater.from(activity);
        // Both pages inflate the same layout, and each lookup goes through that page's own
        // inflated view, so the two pages keep separate header views and adapters.
        View view = inflater.inflate(R.layout.k4, null);
        emptyView1=view.findViewById(R.id.w2);
        rankIndex1 =view.findViewById(R.id.Sl);
        rankNumTip1 =view.findViewById(R.id.am);
        avatar1 =view.findViewById(R.id.Z1);
        nickName1 =view.findViewById(R.id.Dl);
        tip1 =view.findViewById(R.id.tn);
        crystal1 =view.findViewById(R.id.dk);
        ImageLoader.loadResource(view.findViewById(R.id.J8),R.drawable.J7);
        RecyclerView recyclerView=view.findViewById(R.id.kg);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter1 =new LiveRankAdapter());
        adapter1.setEmptyView(inflater.inflate(R.layout.Z4, null));
        views.add(view);

        view = inflater.inflate(R.layout.k4, null);
        emptyView2=view.findViewById(R.id.w2);
        rankIndex2 =view.findViewById(R.id.Sl);
        rankNumTip2 =view.findViewById(R.id.am);
        avatar2 =view.findViewById(R.id.Z1);
        nickName2 =view.findViewById(R.id.Dl);
        tip2 =view.findViewById(R.id.tn);
        crystal2 =view.findViewById(R.id.dk);
        ImageLoader.loadResource(view.findViewById(R.id.J8),R.drawable.J7);
        recyclerView=view.findViewById(R.id.kg);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter2 =new LiveRankAdapter());
        adapter2.setEmptyView(inflater.inflate(R.layout.Z4, null));
        views.add(view);
        beans.add(new TitleBean("1",getResString(R.string.C7)));
        beans.add(new TitleBean("2",getResString(R.string.o8)));
        // Titles and pages are added in the same order, so the first title pairs with the page
        // that showFirstRank fills.
        tabLayout.setViewPager((ViewPager)findViewById(R.id.Oo),beans,views);
        tabLayout.setOnTabSelectListener(this::onTabSelected);
    }
}
