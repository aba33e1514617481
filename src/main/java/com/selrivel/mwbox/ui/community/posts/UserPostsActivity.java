/*
 * Shows a paged list of community posts in a refreshable RecyclerView backed by CommunityAdapter,
 * loads pages through CommunityPostsPresenter and reacts to taps on item buttons. Every resume and
 * every pull-to-refresh reloads page one. Load-more asks for the page number that
 * showCommunityList advanced after the last full page. Action results come back through
 * updateCommunityList or onRemoved, which patch the adapter in place and post ItemSelection events
 * on EventBus. Incoming events with code 1 are applied here too. Dialogs are built lazily, reused,
 * and released in onDestroy along with the EventBus registration made in initViews.
 */
package com.selrivel.mwbox.ui.community.posts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.databinding.ActivityUserPostsBinding;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.main.CommunityAdapter;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.config.AppConstants;
import app.message.ItemSelection;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.community.ConfirmDialog;
import app.community.DeleteDialog;

import ob.MessageDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class UserPostsActivity extends BaseActivity<CommunityPostsPresenter> implements PostsContract.View2, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    public ActivityUserPostsBinding binding;
    public CommunityAdapter adapter;
    public ConfirmDialog replyDialog;
    public MessageDialog messageDialog;
    public DeleteDialog deleteDialog;
    /**
     * Page that load-more will request. Each showCommunityList call resets it, and it moves
     * forward only after a full page.
     */
    public int page = 1;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public View inflateView() {
        binding = ActivityUserPostsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new CommunityPostsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.f);
        // Style 1 picks one set of colours and drawables, and any other value falls back to the
        // second set.
        if(App.getConfig().getColorStyle() == 1){
            binding.f.setBackgroundColor(getResColor(R.color.o));
            ImageLoader.loadResource(binding.b, R.drawable.e);
            binding.e.setTextColorRes(R.color.J3);
            binding.c.setBackgroundResource(R.drawable.ee);
        }else{
            binding.f.setBackgroundColor(getResColor(R.color.J2));
            ImageLoader.loadResource(binding.b, R.drawable.d);
            binding.e.setTextColorRes(R.color.e);
            binding.c.setBackgroundResource(R.drawable.je);
        }
        // 点击事件
        binding.b.setOnClickListener(view -> onBackClicked(view));

        binding.c.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityAdapter(this, 2);
        binding.c.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.Z4, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        binding.d.setOnRefreshLoadMoreListener(this);
        // Registered here and unregistered in onDestroy, so onCommunityEvent only receives events
        // between those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the reload runs on every resume, coming back from EditPostActivity shows the
        // list again from page one.
        refreshCommunityList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        // Unregistering stops EventBus from delivering further events to this finished activity.
        EventBus.getDefault().unregister(this);
        if (messageDialog != null) {
            messageDialog.onDestroy();
            messageDialog = null;
        }

        if (replyDialog != null) {
            replyDialog.onDestroy();
            replyDialog = null;
        }

        if (deleteDialog != null) {
            deleteDialog.onDestroy();
            deleteDialog = null;
        }
    }

    @Override
    public void showPraiseList(String communityId,List<CommunityPraiseBean> praiseList) {
        adapter.setPraiseList(communityId,praiseList);
    }

    @Override
    public void showCommunityList(int p, CommunityBaseBean communityList) {
        page = p;
        // Seven or more posts count as a full page, and a null list counts as empty.
        boolean hasMore = communityList.communityList != null &&  communityList.communityList.size() >= 7 ? true : false;
        // Only page 1 passes true to the adapter. Any other page passes false.
        adapter.notifyDataChanged(page == 1 ? true : false, communityList.communityList);
        binding.d.setEnableLoadMore(hasMore);
        // For example, page 1 with 7 posts leaves page at 2 with load-more on, and page 2 with 3
        // posts keeps page at 2 with load-more off.
        if(hasMore){
            page += 1;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshCommunityList(false);
        // The indicator is closed right after the request is issued, without waiting for its
        // result. onRefresh does the same.
        binding.d.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshCommunityList(true);
        binding.d.finishRefresh();
    }

    /**
     * Reached from the reply dialog's confirm callback, and passes the post and user ids unchanged
     * to presenter.submitComment.
     */
    public final void removePostFromReply(String communityId, String userId){
        presenter.submitComment(communityId,userId);
    }

    // true reloads the first page, false loads the current page
    public final void refreshCommunityList(boolean isRefresh){
        if(isRefresh){
            presenter.loadCommunity(1);
        }else{
            presenter.loadCommunity(page);
        }
    }

    /**
     * Builds one ConfirmDialog on first use and reuses it. A tap while it is showing is ignored
     * instead of reopening it.
     */
    public synchronized void showReplyDialog(String communityId,String userId) {
        if (replyDialog == null) {
            replyDialog = new ConfirmDialog(this, (communityId1, userId1) -> removePostFromReply(communityId1, userId1));
        }
        if (!replyDialog.isShowing()) {
            replyDialog.showConfirm(communityId,userId);
        }
    }

    public synchronized void showMessageDialog(String tip) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
        }
        // An empty or null tip still creates the dialog but shows nothing.
        if (!TextUtils.isEmpty(tip)) {
            messageDialog.showMessage(tip);
        }
    }

    public synchronized void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog(this);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.showDialog();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        CommunityBean communityBean = this.adapter.getItem(position);
        // Taps are dropped when they come too soon after another, when the position has no item,
        // or when checkLogin returns false. checkLogin runs last, so it is skipped in the first
        // two cases.
        if (UserUtils.isFastClick() || communityBean == null || !checkLogin()) {
            return;
        }
        if (viewId == R.id.jk) {
            // Only the post's author, compared with the logged-in userId from App config, reaches
            // showReplyDialog. A missing author id is treated as someone else and gets the toast.
            if(TextUtils.isEmpty(communityBean.userId) || !TextUtils.equals(communityBean.userId, App.getConfig().userId)){
                showToast(getString(R.string.X0));
            }else{
                showReplyDialog(communityBean.communityId,communityBean.userId);
            }
        } else if (viewId == R.id.Bc) {
            // no action for this view
        } else if (viewId == R.id.Mm) {
            Intent intent = new Intent(this, EditPostActivity.class);
            intent.putExtra("coin",communityBean.coin);
            // The whole bean travels as an extra along with its coin value.
            intent.putExtra("communityBean",communityBean);
            startActivity(intent);
        } else if (viewId == R.id.xc) {
            // getPraise is sent only when the post is not yet praised and has status 1.
            if(communityBean.praiseStatus == false && communityBean.status == 1) {
                presenter.getPraise(communityBean.communityId, communityBean.userId);
            }
        } else if (viewId == R.id.mm) {
            // Asks for the page after mPraisePage, so mPraisePage 2 requests page 3. A page of 0,
            // a post whose status is not 1, or mPraiseLoadMore false sends nothing.
            if(communityBean.status == 1 && communityBean.mPraiseLoadMore && communityBean.mPraisePage != 0) {
                presenter.loadPraiseList(communityBean.communityId, communityBean.mPraisePage+1);
            }
        } else if (viewId == R.id.im) {
            boolean isMale = SpUtils.getInt(AppConstants.KEY_SEX, 0) == 1;
        }

    }

    /**
     * Delivered on the main thread so the adapter can be touched directly. Events with any code
     * other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityEvent(ItemSelection fri) {
        if (fri.code == 1) {
            adapter.restorePost(fri.title,fri.subtitle,fri.items);
        }
    }

    @Override
    public void onRemoved(String communityId) {
        // Patches the item first, then posts code 9 for the post, then shows the delete dialog.
        adapter.addPraise(communityId);
        ItemSelection item = new ItemSelection(9, communityId);
        EventBus.getDefault().post(item);
        showDeleteDialog();
    }

    @Override
    public void updateCommunityList(int code, String communityId, String coin) {

        // Codes 2 and 7 both remove the post and post code 2, so listeners see one code for
        // either. Code 3 passes coin to showMessageDialog, which stays closed when coin is empty,
        // and posts it. Code 5 updates the adapter without an event. Any other code does nothing.
        switch (code){
            case 2:
                adapter.removeItem(communityId);
                ItemSelection item = new ItemSelection(2, communityId);
                EventBus.getDefault().post(item);
                break;
            case 3:
                adapter.markCoinAwarded(communityId);
                showMessageDialog(coin);
                ItemSelection item1 = new ItemSelection(3, communityId,coin);
                EventBus.getDefault().post(item1);
                break;
            case 5:
                adapter.markPassed(communityId);
                break;
            case 7:
                adapter.removeItem(communityId);
                ItemSelection items = new ItemSelection(2, communityId);
                EventBus.getDefault().post(items);
                break;
        }
    }
}
