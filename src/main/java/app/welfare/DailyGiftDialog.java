/*
 * Shows the daily gift package list as a dialog driven by WelfarePresenterImpl. loadWelfareGif
 * asks the presenter for the packages, showGameDeposits fills the adapter and scrolls to the
 * suggested item, and tapping a purchasable item requests pay channels, which showPayChannels
 * passes to a GamePlayDialog. The close button and title differ by screen orientation. The dialog
 * registers with EventBus in onCreate and unregisters on dismiss, and a SizePair event with width
 * 0 closes it.
 */
package app.welfare;

import org.greenrobot.eventbus.EventBus;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.DayGiftClickListener;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.databinding.DialogWelfareGiftBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.dialog.gift.all.DayGiftVAdapter;

import app.message.SizePair;

import mvp.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

/**
 * 每日礼包弹窗
 */
public class DailyGiftDialog extends BaseDialog<WelfarePresenterImpl> implements WelfareContracts.WelfareView, View.OnClickListener {

    //视图
    public DialogWelfareGiftBinding binding;
    //游戏礼包适配器
    public DayGiftVAdapter adapter;

    public DailyGiftDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    @Override
    public void initPresenter() {
        // Creates the presenter and attaches this dialog as the view its HTTP callbacks report to,
        // which loadWelfareGif depends on.
        presenter = new WelfarePresenterImpl();
        presenter.attachView(this);
    }

    /**
     * 游戏礼包列表
     * @param depositBeans
     * @param scrollPosition
     */
    @Override
    public void showGameDeposits(List<GameDepositBean> depositBeans, int scrollPosition) {
        // A null or empty list, which the presenter sends after a request error, tears the dialog
        // down through onDestroy instead of showing it.
        if (depositBeans != null && !depositBeans.isEmpty()) {
            // show() comes first so that onCreate has run and binding and adapter exist before
            // they are used below.
            show();

            // The header image comes only from the first package's imageShowUrl; an empty URL
            // hides the image view.
            String gifImage = depositBeans.get(0).imageShowUrl;
            if (TextUtils.isEmpty(gifImage)) {
                binding.ivGift.setVisibility(View.GONE);
            } else {
                binding.ivGift.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(binding.ivGift, gifImage, R.drawable.G3, R.drawable.G3);
            }

            //中间内容
            adapter.replaceItems(depositBeans);
            // A negative position skips scrolling; the presenter sends the index of the first
            // package with todayFlag set, or 0 when there is none.
            if (scrollPosition >= 0) {
                binding.rvGifts.smoothScrollToPosition(scrollPosition);
            }
        } else {
            onDestroy();
        }
    }

    /**
     * 加载游戏礼包
     */
    public void loadWelfareGif() {
        presenter.getGameWelfareGif();
    }

    /**
     * 打开支付弹窗
     * @param gameDeposit 当前游戏礼包
     * @param payChannels 支付渠道
     */
    @Override
    public void showPayChannels(GameDepositBean gameDeposit, List<PayChannelBean> payChannels) {
        // Empty amounts count as "0" before NumberUtils.add combines them into the text shown by
        // the pay dialog; payChannels is null when the channel request failed, and it is passed on
        // as is.
        String playAmount = TextUtils.isEmpty(gameDeposit.amountShow) ? "0" : gameDeposit.amountShow;
        String giveScore = TextUtils.isEmpty(gameDeposit.amountScore) ? "0" : gameDeposit.amountScore;
        String toast = NumberUtils.add(playAmount, giveScore, 0);
        Configuration configuration = activity.getResources().getConfiguration();
        // The two branches differ only in the boolean given to GamePlayDialog, which is true in
        // portrait.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            new GamePlayDialog(activity, true, -1, 2, "每日礼包").showChannels(payChannels, gameDeposit.amount, toast, gameDeposit.id, "一次性获得");
        } else {
            new GamePlayDialog(activity, false, -1, 2, "每日礼包").showChannels(payChannels, gameDeposit.amount, toast, gameDeposit.id, "一次性获得");
        }
    }

    @Override
    public void dismiss() {
        // The close buttons and the SizePair event both end here, so every close unregisters from
        // EventBus and releases binding and adapter.
        super.dismiss();
        EventBus.getDefault().unregister(this);
        onDestroy();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.C8 || id == R.id.B8) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //视图
        binding = DialogWelfareGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();


        attributes.width = getResDimen(R.dimen.E0);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);

        //订阅者
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        Configuration cf = activity.getResources().getConfiguration(); //获取设置的配置信息

        // Portrait shows the portrait close button and the title image; landscape hides the title
        // and shows the landscape close button; both load background Bi.
        if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.ivCloseLandscape.setVisibility(View.GONE);
            binding.ivClosePortrait.setVisibility(View.VISIBLE);
            binding.ivTitle.setVisibility(View.VISIBLE);

            ImageLoader.loadResource(binding.ivTitle, R.drawable.Ai);
            ImageLoader.loadResource(binding.ivBackground, R.drawable.Bi);
        } else {
            binding.ivCloseLandscape.setVisibility(View.VISIBLE);
            binding.ivClosePortrait.setVisibility(View.GONE);
            binding.ivTitle.setVisibility(View.GONE);

            ImageLoader.loadResource(binding.ivBackground, R.drawable.Bi);
        }

        binding.rvGifts.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DayGiftVAdapter(new DayGiftClickListener() {
            @Override
            public void onItemClick(int position) {
                GameDepositBean gameDeposit = adapter.getItem(position);
                // Null items are skipped, and taps are ignored while UserUtils.isFastClick() is
                // true.
                if (gameDeposit != null && !UserUtils.isFastClick()) {
                    // todayFlag false means the package can't be bought on the current day, and
                    // chargeFlag false means it is already bought. Only an item with both flags
                    // true requests pay channels, and the result arrives in showPayChannels.
                    if (!gameDeposit.todayFlag) {
                        showToast("当前天数不可购买，请点击可购买项。");
                    } else if (!gameDeposit.chargeFlag) {
                        showToast("已购买");
                    } else {
                        presenter.loadPayChannels(gameDeposit);
                    }
                }
            }
        });

        binding.rvGifts.setAdapter(adapter);
        binding.ivCloseLandscape.setOnClickListener(this);
        binding.ivClosePortrait.setOnClickListener(this);
    }

    /**
     * 销毁时释放引用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        adapter = null;
    }

    /**
     * 支付事件
     * @param event
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPayWxEvent(SizePair event) {
        // Only a width of 0 closes the dialog, and only while it is showing.
        if (event.width == 0 && isShowing()) {
            dismiss();
        }
    }

}
