/*
 * Runs a full-screen gift center dialog with seven tabbed panels: sign-in, daily gift, card draw,
 * new-user gift, birthday, live and a god-wealth box. show(flag, mode) does not open the window
 * itself; it asks the presenter to load data, and the presenter's call to onDepositListLoaded
 * decides whether the dialog appears, which tabs are visible, what each panel shows and which tab
 * opens first. Item clicks either go back to the presenter, whose results return through
 * onGiftReceived and onPayChannelsLoaded, or open a GamePlayDialog or another activity. The
 * new-user countdown runs on a background Timer that posts each tick to a main-thread Handler.
 * dismiss tears everything down through onDestroy, which clears binding, so bind() must not be
 * called after that.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.DayGiftClickListener;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GiftBirthdayBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.me.GuanTipBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.task.GiftSignBaseBean;
import com.selrivel.mwbox.bean.task.GiftSignBean;
import com.selrivel.mwbox.databinding.DialogGiftCenterBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.web.WebActivity;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

/**
 * Registers itself as a LifecycleObserver of the host activity so that onResume reloads the data
 * while the dialog is showing.
 */
public class GiftAllDialog extends BaseDialog<GiftAllPresenter>
        implements GiftAllContract.View2, LifecycleObserver {

    /**
     * Set in onCreate and cleared in onDestroy; reach it through bind(), which throws while it is
     * null.
     */
    @Nullable
    public DialogGiftCenterBinding binding;
    /**
     * Holds the new-user gift data set by bindNewUserGift. The three buy buttons and the timer
     * task read it each time they run, and getGifNew(0..2) supplies the three packages.
     */
    @Nullable
    public GiftNewUserBean newUserBean;
    /**
     * Daily gift list adapter; its click listener reads items from this field when a row is
     * tapped.
     */
    @Nullable
    public DayGiftVAdapter dayGiftAdapter;
    /**
     * Card-draw adapter; the item listener re-reads this field on every click and does nothing
     * once it has been cleared.
     */
    @Nullable
    public GiftAllCardAdapter cardAdapter;
    /**
     * Regular sign-in list; receiveGift results of type 0 are marked here by onGiftReceived.
     */
    @Nullable
    public GiftAllSignAdapter signAdapter;
    /**
     * Bonus sign-in list; receiveGift results of any type other than 0 are marked here.
     */
    @Nullable
    public GiftAllSignAdapter bonusSignAdapter;
    /**
     * 签到充值配置
     */
    @Nullable
    public GiftNewUserBean signChargeBean;
    /**
     * 是否已切换到每日礼包或新人礼包
     */
    public boolean defClick;
    /**
     * 转盘
     */
    @Nullable
    public RotateAnimation rotate;
    /**
     * Non-null only while the countdown is running; startTimer creates one only when this is null,
     * and stopTimer cancels it and sets it back to null.
     */
    @Nullable
    public Timer timer;
    /**
     * Filled from birthday.url when the birthday tab is shown; while it is empty, tapping the
     * birthday image does nothing.
     */
    @Nullable
    public String birthdayUrl = "";
    /**
     * Filled from liveUrl when the live tab is shown; tapping the live image copies it to the
     * clipboard, and does nothing while it is empty.
     */
    @Nullable
    public String liveUrl = "";
    /**
     * Bound to the main looper, so timer ticks that come from the background thread update views
     * on the UI thread. onDestroy sets it to null, and the timer task checks for that to stop
     * itself.
     */
    @Nullable
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its what value, simply redraws the countdown from
            // newUserBean.
            refreshView();
        }
    };

    /**
     * Passes the custom style to the base dialog; the window layout is set later in onCreate.
     */
    public GiftAllDialog(@NotNull BaseActivity<?> activity) {
        super(activity, R.style.GiftAllDialogStyle);
    }

    @Override
    public void initPresenter() {
        // Creates the presenter and attaches this view, so that the presenter's load results come
        // back through the View2 callbacks in this class.
        presenter = new GiftAllPresenter();
        presenter.attachView(this);
    }

    /**
     * Only starts the load. The dialog becomes visible later, in onDepositListLoaded, and only if
     * some section has data. mode picks the starting tab from 1 to 7; -1 or any other value leaves
     * the choice to the default order.
     */
    public final void show(boolean mDepositFlag, int mode) {
        presenter.loadNewUserInfo(mDepositFlag, mode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before any init helper below runs, because each of them
        // calls bind().
        binding = DialogGiftCenterBinding.inflate(getLayoutInflater());
        setContentView(bind().getRoot());
        Window window = getWindow();
        if (window == null) {
            // Without a window the size and gravity settings below cannot be applied, so the
            // dialog fails fast here.
            throw new IllegalStateException("Required value was null.");
        }
        //设置 dialog 属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Matching the parent in both directions makes the dialog fill the screen; the panels
        // supply their own backgrounds.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Back and outside touches are ignored, so the dialog closes only through the close
        // buttons and the other paths that call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        /**
         * 新人礼包
         */
        initNewUserGift();
        /**
         * 每日礼包
         */
        initDayGiftList();
        /**
         * 抽卡
         */
        initCardList();
        /**
         * 签到礼包
         */
        initSignLists();
        /**
         * 直播
         */
        setListener();
        /**
         * 生日
         */
        initBirthday();
        /**
         * 转盘
         */
        initSpinAnimation();

        // Tab numbers used by showTab: 1 sign, 2 daily, 3 card, 4 new user, 5 birthday, 6 live, 7
        // god wealth.
        bind().tabSign.setOnClickListener(v -> showTab(1));
        bind().tabDay.setOnClickListener(v -> showTab(2));
        bind().tabCard.setOnClickListener(v -> showTab(3));
        bind().tabNewUser.setOnClickListener(v -> showTab(4));
        bind().tabBirthday.setOnClickListener(v -> showTab(5));
        bind().tabLive.setOnClickListener(v -> showTab(6));
        bind().tabGodWealth.setOnClickListener(v -> showTab(7));
        // Each tab starts with its unselected icon; showTab swaps in the selected drawable for
        // whichever tab is active.
        ImageLoader.loadResource(bind().tabSign, R.drawable.gift_tab_sign);
        ImageLoader.loadResource(bind().tabDay, R.drawable.gift_tab_day);
        ImageLoader.loadResource(bind().tabCard, R.drawable.gift_tab_card);
        ImageLoader.loadResource(bind().tabNewUser, R.drawable.gift_tab_new_user);
        ImageLoader.loadResource(bind().tabBirthday, R.drawable.gift_tab_birthday);
        ImageLoader.loadResource(bind().tabLive, R.drawable.gift_tab_live);
        ImageLoader.loadResource(bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
        //注册生命周期观察者
        activity.getLifecycle().addObserver(this);
    }

    //移除生命周期观察者
    @Override
    public void dismiss() {
        // The window closes first; the rest of this method releases everything the dialog holds.
        super.dismiss();
        // Removing the observer stops later activity resumes from reloading a dialog that has been
        // closed.
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
        // The countdown timer must be stopped before onDestroy clears newUserBean and handler, so
        // that no further ticks are scheduled.
        stopTimer();
        // The spin animation is cleared while the binding still exists; after onDestroy, bind()
        // would throw.
        bind().godWealthLight.clearAnimation();
        onDestroy();
    }

    @NotNull
    public final DialogGiftCenterBinding bind() {
        // Throws NullPointerException before onCreate and after onDestroy, so any late callback
        // that touches views will fail at this point.
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onDestroy() {
        // Clearing handler and newUserBean makes the running timer task stop on its next tick.
        super.onDestroy();
        binding = null;
        newUserBean = null;
        handler = null;
        cardAdapter = null;
        signAdapter = null;
        bonusSignAdapter = null;
        signChargeBean = null;
    }


    /**
     * Called when the host activity resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Reloads only while the dialog is visible. Because mode is -1, the default tab order is
        // applied again; for example, a user who was on the card tab while sign-in data exists is
        // moved back to the sign tab.
        if (presenter != null && isShowing()) {
            show(false, -1);
        }
    }


    /**
     * Handles bonus sign-in rows. Flag 0 means the row is locked and opens the sign-in charge
     * purchase; flag 1 claims the row; any other flag shows a toast saying it was already claimed.
     */
    private GiftAllSignAdapter.OnItemClickListener bonusSignAdapterListener = new GiftAllSignAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(@NotNull GiftAllSignAdapter adapter, @NotNull View view, int position) {
            GiftSignBean bean = adapter.getItem(position);
            // A null row or a rapid repeat tap is ignored, which keeps duplicate requests from
            // reaching the presenter.
            if (bean == null || UserUtils.isFastClick()) {
                return;
            }
            switch (bean.receiveFlag) {
                case 0://未解锁，去充值
                    onClickSignCharge();
                    break;
                case 1:
                    // Type 1 sends the result in onGiftReceived to the bonus list rather than
                    // the regular one.
                    presenter.receiveGift(position, bean.key, 1);
                    break;
                default:
                    showToast("当前已是领取状态");
                    break;
            }
        }
    };

    /**
     * Handles daily gift rows. Only today's row can be bought, and only while chargeFlag is true;
     * the pay channels are loaded first and the purchase continues in onPayChannelsLoaded.
     */
    private DayGiftClickListener onItemClickListener = new DayGiftClickListener() {
        @Override
        public void onItemClick(int position) {
            DayGiftVAdapter adapter = dayGiftAdapter;
            GameDepositBean bean = adapter != null ? adapter.getItem(position) : null;
            if (bean == null || UserUtils.isFastClick()) {
                return;
            }
            // A row that is not today's shows a hint, whatever its chargeFlag is.
            if (bean.todayFlag) {
                if (bean.chargeFlag) {
                    /**
                     * 每日充值礼包支付选择
                     */
                    presenter.loadPayChannels(bean);
                } else {
                    showToast("已购买");
                }
            } else {
                showToast("当前天数不可购买，请点击可购买项。");
            }
        }
    };

    /**
     * Handles regular sign-in rows. Flag 1 claims the row with type 0; flags 2 and 3 and any other
     * value only show a toast.
     */
    private GiftAllSignAdapter.OnItemClickListener signAdapterListener = new GiftAllSignAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(@NotNull GiftAllSignAdapter adapter, @NotNull View view, int position) {
            GiftSignBean bean = adapter.getItem(position);
            if (bean == null || UserUtils.isFastClick()) {
                return;
            }
            switch (bean.receiveFlag) {
                case 1://正常签到领取
                    // Type 0 sends the result in onGiftReceived to the regular list.
                    presenter.receiveGift(position, bean.key, 0);
                    break;
                case 2://已领取
                    showToast("当前已是领取状态");
                    break;
                case 3://漏签
                    showToast("漏签不可重新补签");
                    break;
                default:
                    showToast("当前不可签到");
                    break;
            }
        }
    };

    //跳充值中心
    public final void openRechargeDialog(GameDepositBean bean, int mode) {
        // Opens the recharge center for a card-draw item, passing the item's amounts, id and
        // amount type straight through; a null bean would throw here.
        new GamePlayDialog(activity, true, mode, "充值中心")
                .showPay(null, bean.amount, bean.amountShow, bean.crystal, bean.amountScore, bean.id, bean.amountType);
    }

    /**
     * Wires the fixed parts of the new-user panel; bindNewUserGift fills in the data later.
     */
    public final void initNewUserGift() {
        ImageLoader.loadResource(bind().newUserBg1, R.drawable.gift_new_user_item_bg);
        ImageLoader.loadResource(bind().newUserBg2, R.drawable.gift_new_user_item_bg);
        ImageLoader.loadResource(bind().newUserBg3, R.drawable.gift_new_user_item_bg);
        // The handler reads newUserBean when it is clicked, so data bound after this wiring takes
        // effect without registering the listener again; it does nothing before any data has been
        // bound.
        bind().newUserBuy1.setOnClickListener(v -> {
            GiftNewUserBean gift = newUserBean != null ? newUserBean.getGifNew(0) : null;
            if (gift != null && !UserUtils.isFastClick()) {
                new GamePlayDialog(activity, true, -1, gift.chargeDesc)
                        .showDeposit(gift.amount, gift.chargeId, gift.chargeDesc, gift.tabTypeDesc);
            }
        });
        bind().newUserBuy2.setOnClickListener(v -> {
            GiftNewUserBean gift = newUserBean != null ? newUserBean.getGifNew(1) : null;
            if (gift != null && !UserUtils.isFastClick()) {
                new GamePlayDialog(activity, true, -1, gift.chargeDesc)
                        .showDeposit(gift.amount, gift.chargeId, gift.chargeDesc, gift.tabTypeDesc);
            }
        });
        bind().newUserBuy3.setOnClickListener(v -> {
            GiftNewUserBean gift = newUserBean != null ? newUserBean.getGifNew(2) : null;
            if (gift != null && !UserUtils.isFastClick()) {
                new GamePlayDialog(activity, true, -1, gift.chargeDesc)
                        .showDeposit(gift.amount, gift.chargeId, gift.chargeDesc, gift.tabTypeDesc);
            }
        });
        // Closing any panel closes the whole dialog.
        bind().newUserClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Sets up the card-draw grid with two columns; its items arrive later through
     * notifyDataChanged in onDepositListLoaded.
     */
    public final void initCardList() {
        ImageLoader.loadResource(bind().cardBg, R.drawable.gift_card_bg);
        //创建布局管理器
        bind().cardList.setLayoutManager(new GridLayoutManager(activity, 2));
        //实例化adapter，设置布局管理器，设置适配器
        cardAdapter = new GiftAllCardAdapter(4);
        bind().cardList.setAdapter(cardAdapter);

        bind().cardClose.setOnClickListener(v -> dismiss());
        //礼包点击事件
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (UserUtils.isFastClick()) {
                return;
            }
            GiftAllCardAdapter current = cardAdapter;
            if (current != null) {
                GameDepositBean bean = current.getItem(position);
                if (bean == null) {
                    return;
                }
                // An item with no hidden image URL can always be bought. An item that has one can
                // be bought only while limitFlag is true; otherwise the unavailable message is
                // shown.
                if (TextUtils.isEmpty(bean.imageHideUrl)) {
                    openRechargeDialog(bean, current.getMode());
                } else {
                    if (bean.limitFlag) {
                        openRechargeDialog(bean, current.getMode());
                    } else {
                        showToast(getResString(R.string.gift_card_unavailable));
                    }
                }
            }
        });
    }

    /**
     * Sets up the vertical daily gift list; its rows come from bindDayGiftList.
     */
    public final void initDayGiftList() {
        ImageLoader.loadResource(bind().dayGiftBg, R.drawable.gift_day_bg);
        ImageLoader.loadResource(bind().dayGiftHeader, R.drawable.gift_day_header);
        //创建布局管理器
        bind().dayGiftList.setLayoutManager(new LinearLayoutManager(activity));
        //实例化adapter，设置布局管理器，设置适配器
        dayGiftAdapter = new DayGiftVAdapter(onItemClickListener);
        bind().dayGiftList.setAdapter(dayGiftAdapter);
        bind().dayGiftClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Requires a non-empty list, because get(0) throws on an empty one; onDepositListLoaded calls
     * it only when dayGift has items.
     */
    public final void bindDayGiftList(List<? extends GameDepositBean> dayGiftList, int dayScroll) {
        // The banner is taken from the first item alone. An empty URL hides the banner, and any
        // other value loads it with a placeholder.
        String imageUrl = dayGiftList.get(0).imageShowUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            bind().dayGiftBanner.setVisibility(View.GONE);
        } else {
            bind().dayGiftBanner.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(bind().dayGiftBanner, imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder);
        }
        if (dayGiftAdapter != null) {
            dayGiftAdapter.replaceItems(dayGiftList);
            // A negative dayScroll leaves the list where it is; 0 or more scrolls smoothly to that
            // row.
            if (dayScroll >= 0) {
                bind().dayGiftList.smoothScrollToPosition(dayScroll);
            }
        }
    }

    /**
     * Fills the god-wealth panel: image1 is the closed box, image2 the revealed reward, and rate
     * is inserted into the back-rate string resource.
     */
    public final void bindBackBox(String image1, String image2, String rate) {
        ImageLoader.loadUrl(bind().godWealthBox, image1, R.drawable.image_placeholder, R.drawable.image_placeholder);
        ImageLoader.loadUrl(bind().godWealthReward, image2, R.drawable.image_placeholder, R.drawable.image_placeholder);
        //返现率
        bind().godWealthRate.setFormatText(R.string.god_wealth_back_rate, rate);
    }

    /**
     * Puts the god-wealth panel into its closed state, with the box and the light shown and the
     * reward hidden, and prepares the spin.
     */
    public final void initSpinAnimation() {
        bind().godWealthBox.setVisibility(View.VISIBLE);
        bind().godWealthLight.setVisibility(View.VISIBLE);
        bind().godWealthReward.setVisibility(View.GONE);
        bind().godWealthRewardLayout.setVisibility(View.GONE);
        ImageLoader.loadResource(bind().godWealthLight, R.drawable.god_wealth_light);
        // Spins around the view's center from 0 to 3590 degrees (10 × 359) over 100000 ms, about
        // 35.9 degrees per second at a steady linear rate, then restarts from 0 without end. It
        // only starts when showTab(7) runs.
        rotate = new RotateAnimation(0, 10 * 359, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setDuration(100000);
        rotate.setInterpolator(new LinearInterpolator());

        // Opening the box hides the light. Because showTab(7) starts the spin only while the light
        // is visible, the spin does not resume once the box has been opened.
        bind().godWealthBox.setOnClickListener(v -> {//打开
            bind().godWealthBox.setVisibility(View.GONE);
            bind().godWealthLight.setVisibility(View.GONE);
            bind().godWealthReward.setVisibility(View.VISIBLE);
            bind().godWealthRewardLayout.setVisibility(View.VISIBLE);
            bind().godWealthLight.clearAnimation();
        });

        //存款
        bind().godWealthReward.setOnClickListener(v -> {
            // A rapid repeat tap is dropped before the login check.
            if (UserUtils.isFastClick()) {
                return;
            }
            // Only a logged-in user is sent to the deposit screen, and the dialog closes after
            // that screen starts; otherwise the dialog stays open.
            if (checkLogin()) {
                startActivity(new Intent(activity, DepositActivity.class));
                dismiss();
            }
        });
        //返回
        bind().godWealthClose.setOnClickListener(v -> dismiss());
    }

    /**
     * position is the row index passed to receiveGift by the click listener, so the same row is
     * marked as claimed in the list it came from.
     */
    @Override
    public void onGiftReceived(int position, int type) {
        if (type == 0) {
            if (signAdapter != null) {
                signAdapter.markReceived(position);
            }
        } else {
            if (bonusSignAdapter != null) {
                bonusSignAdapter.markReceived(position);
            }
        }
    }

    @Override
    public void onPayChannelsLoaded(@NotNull GameDepositBean bean, @Nullable List<PayChannelBean> list) {
        // An empty amount is treated as "0" before adding; with amountShow "100" and amountScore
        // "", for example, the sum is taken of "100" and "0".
        String amountShow = TextUtils.isEmpty(bean.amountShow) ? "0" : bean.amountShow;
        String amountScore = TextUtils.isEmpty(bean.amountScore) ? "0" : bean.amountScore;
        String total = NumberUtils.add(amountShow, amountScore, 0);
        // Shows the channel picker for the daily gift with the computed total; list may be null
        // when no channels were loaded.
        new GamePlayDialog(activity, true, -1, 2, "每日礼包")
                .showChannels(list, bean.amount, total, bean.id, "一次性获得");
    }

    @Override
    public void onDepositListLoaded(boolean mDepositFragment, int mode, @Nullable NewUserBirthdayBase giftNewUserBase, @Nullable List<GameDepositBean> dayGift, int dayScroll, @Nullable List<GameDepositBean> card) {
        // && binds tighter than ||. The dialog therefore opens when any one of these holds: the
        // new-user data asks for a tab, dayGift has items, or card has items.
        // Otherwise it goes to the else branch at the bottom.
        if (giftNewUserBase != null && giftNewUserBase.isShowTab()
                || dayGift != null && !dayGift.isEmpty()
                || card != null && !card.isEmpty()) {
            // Sign-in scroll targets; -1 when there is no new-user data, which bindSignInfo treats
            // as no scroll.
            int signIn = giftNewUserBase != null ? giftNewUserBase.getRegularIndex() : -1;
            int bonusSignIn = giftNewUserBase != null ? giftNewUserBase.getAdvancedIndex() : -1;
            // The first show() runs onCreate, so the binding exists before the bind() calls below;
            // on a reload while already showing, the existing views are updated in place.
            if (!isShowing()) {
                show();
            }
            // GiftDaySignInfo and GiftCardInfo are true when their list is missing or empty, the
            // opposite sense of the other five flags.
            boolean GiftSignInfo = giftNewUserBase != null && giftNewUserBase.newUserSignInfo != null;
            boolean GiftDaySignInfo = dayGift == null || dayGift.isEmpty();
            boolean GiftGodWealth = giftNewUserBase != null && giftNewUserBase.isGodWealth();
            boolean GiftCardInfo = card == null || card.isEmpty();
            boolean GiftMTimeNew = giftNewUserBase != null && giftNewUserBase.mTimeNew != null;
            boolean GiftBirthday = giftNewUserBase != null && giftNewUserBase.birthday != null;
            boolean GiftLive = giftNewUserBase != null &&
                    !TextUtils.isEmpty(giftNewUserBase.liveOperate) && !TextUtils.isEmpty(giftNewUserBase.liveUrl);
            //签到
            if (GiftSignInfo) {
                bind().tabSign.setVisibility(View.VISIBLE);
                if (giftNewUserBase != null) {
                    bindSignInfo(giftNewUserBase, signIn, bonusSignIn);
                }
            } else {
                // A requested tab that will be hidden is turned into -1, so the default order
                // below picks a visible tab instead; the same rule is applied to each section that
                // follows.
                if (mode == 1) {
                    mode = -1;
                }
                bind().tabSign.setVisibility(View.GONE);
            }
            //财神
            if (GiftGodWealth) {
                bind().tabGodWealth.setVisibility(View.VISIBLE);
                if (giftNewUserBase != null) {
                    GuanTipBean backBoxInfo = giftNewUserBase.backBoxInfo;
                    if (backBoxInfo != null) {
                        bindBackBox(
                                backBoxInfo.image1,
                                backBoxInfo.image2,
                                backBoxInfo.backRate);
                    }
                }
            } else {
                if (mode == 7) {
                    mode = -1;
                }
                bind().tabGodWealth.setVisibility(View.GONE);
            }
            //每日礼包
            if (GiftDaySignInfo) {
                if (mode == 2) {
                    mode = -1;
                }
                bind().tabDay.setVisibility(View.GONE);
            } else {
                bind().tabDay.setVisibility(View.VISIBLE);
                if (dayGift != null) {
                    bindDayGiftList(dayGift, dayScroll);
                }
            }
            //抽卡
            if (GiftCardInfo) {
                if (mode == 3) {
                    mode = -1;
                }
                bind().tabCard.setVisibility(View.GONE);
            } else {
                bind().tabCard.setVisibility(View.VISIBLE);
                if (cardAdapter != null) {
                    cardAdapter.notifyDataChanged(true, card);
                }
            }
            //新人礼包
            if (GiftMTimeNew) {
                bind().tabNewUser.setVisibility(View.VISIBLE);
                if (giftNewUserBase != null && giftNewUserBase.mTimeNew != null) {
                    bindNewUserGift(giftNewUserBase.mTimeNew);
                }
            } else {
                if (mode == 4) {
                    mode = -1;
                }
                bind().tabNewUser.setVisibility(View.GONE);
                // newUserBean is not cleared here, so the buy buttons still read the last bound
                // value.
                stopTimer();
            }
            //生日
            if (GiftBirthday) {
                bind().tabBirthday.setVisibility(View.VISIBLE);
                // The birthday URL is stored for initBirthday's click handler, and the image and
                // date text are filled from the same bean.
                birthdayUrl = giftNewUserBase != null && giftNewUserBase.birthday != null ? giftNewUserBase.birthday.url : null;
                if (giftNewUserBase != null) {
                    GiftBirthdayBean birthday = giftNewUserBase.birthday;
                    if (birthday != null) {
                        ImageLoader.loadUrl(bind().birthdayImage, birthday.imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder);
                        bind().birthdayText.setTextValue(birthday.birthday);
                    }
                }
            } else {
                if (mode == 5) {
                    mode = -1;
                }
                bind().tabBirthday.setVisibility(View.GONE);
            }
            //直播
            if (GiftLive) {
                bind().tabLive.setVisibility(View.VISIBLE);
                liveUrl = giftNewUserBase != null ? giftNewUserBase.liveUrl : null;
                if (giftNewUserBase != null) {
                    ImageLoader.loadUrl(bind().liveImage, giftNewUserBase.liveOperate, R.drawable.image_placeholder, R.drawable.image_placeholder);
                }
            } else {
                if (mode == 6) {
                    mode = -1;
                }
                bind().tabLive.setVisibility(View.GONE);
            }
            /**
             * 默认显示
             */
            if (mode > 0 && mode <= 7) {
                showTab(mode);
            } else if (GiftSignInfo) {
                showTab(1);
            } else if (GiftGodWealth) {
                showTab(7);
            } else if (GiftMTimeNew) {
                showTab(4);
            } else if (!GiftDaySignInfo) {
                showTab(2);
            } else if (!GiftCardInfo) {
                showTab(3);
            } else if (GiftBirthday) {
                showTab(5);
            } else if (GiftLive) {
                showTab(6);
            }
        } else {
            // No section has data. An open dialog is closed; one that never opened only releases
            // its references, with an error toast when the caller asked for it.
            if (isShowing()) {
                dismiss();
            } else {
                if (mDepositFragment) {
                    showToast("获取数据错误");
                }
                onDestroy();
            }
        }
    }

    /**
     * Creates both sign-in lists and their click wiring; the rows are filled by bindSignInfo.
     */
    public final void initSignLists() {
        ImageLoader.loadResource(bind().signBg, R.drawable.gift_sign_bg);
        //创建布局管理器
        bind().signList.setLayoutManager(new LinearLayoutManager(activity));
        //实例化adapter，设置布局管理器，设置适配器
        signAdapter = new GiftAllSignAdapter(1);
        bind().signList.setAdapter(signAdapter);

        bind().bonusSignList.setLayoutManager(new LinearLayoutManager(activity));
        //实例化adapter，设置布局管理器，设置适配器
        bonusSignAdapter = new GiftAllSignAdapter(2);
        bind().bonusSignList.setAdapter(bonusSignAdapter);
        //关闭，或退回到新人礼包、每日礼包
        bind().signClose.setOnClickListener(v -> {
            if (defClick) {
                dismiss();
            } else if (bind().tabNewUser.getVisibility() == View.VISIBLE) {
                showTab(4);
            } else if (bind().tabDay.getVisibility() == View.VISIBLE) {
                showTab(2);
            } else {
                dismiss();
            }
        });

        //签到领取事件
        signAdapter.setOnItemClickListener(signAdapterListener);
        bonusSignAdapter.setOnItemClickListener(bonusSignAdapterListener);
        // The charge button uses the same debounced purchase as a locked bonus row.
        bind().signCharge.setOnClickListener(v -> {
            if (!UserUtils.isFastClick()) {
                onClickSignCharge();
            }
        });
    }

    /**
     * Replaces both sign-in lists, stores the charge configuration, and decides whether the charge
     * button is visible.
     */
    public final void bindSignInfo(NewUserBirthdayBase giftNewUserBase, int signIn, int bonusSignIn) {
        GiftSignBaseBean signBaseBean = giftNewUserBase.newUserSignInfo;
        // A null chargeConfig makes signChargeBean null, which hides the charge button below and
        // makes onClickSignCharge do nothing.
        signChargeBean = signBaseBean != null ? signBaseBean.chargeConfig : null;
        if (signAdapter != null) {
            signAdapter.replaceItems(signBaseBean != null ? signBaseBean.userReceiveMaps : null);
        }
        if (bonusSignAdapter != null) {
            bonusSignAdapter.replaceItems(giftNewUserBase.newUserSignInfo != null ?
                    giftNewUserBase.newUserSignInfo.userReceiveMaps2 : null);
        }
        //滚动到普通签到位置
        if (signIn >= 4) {
            bind().signList.smoothScrollToPosition(signIn);
        }
        //滚动到高级签到位置
        if (bonusSignIn >= 4) {
            bind().bonusSignList.smoothScrollToPosition(bonusSignIn);
        }
        //绑定签到满足充值的数据
        if (signChargeBean == null) {
            bind().signCharge.setVisibility(View.GONE);
        } else {
            bind().signCharge.setVisibility(View.VISIBLE);
            GiftNewUserBean chargeChannel = signChargeBean;
            if (chargeChannel != null) {
                RefreshView view = bind().signCharge;
                String format = getResString(R.string.gift_sign_price);
                // The resource string is formatted with the charge amount first and the bonus
                // score second.
                String str = String.format(format, chargeChannel.amount, chargeChannel.amountScore);
                view.setTextValue(str);
            }
        }
    }

    //签到充值
    public final void onClickSignCharge() {
        // Reads the value bound most recently by bindSignInfo; does nothing when no charge
        // configuration came with the data.
        GiftNewUserBean chargeChannel = this.signChargeBean;
        if (chargeChannel != null) {
            new GamePlayDialog(activity, true, -1, chargeChannel.chargeDesc)
                    .showDeposit(chargeChannel.amount, chargeChannel.chargeId,
                            chargeChannel.chargeDesc, chargeChannel.tabTypeDesc);
        }
    }

    /**
     * Each case shows one panel with its selected icon and hides the other six with their plain
     * icons, and does nothing if its panel is already visible. Any value outside 1 to 7 changes
     * nothing.
     */
    public final void showTab(int type) {
        switch (type) {
            case 1:
                if (bind().signRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            true, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign_selected);
                    setChanged(
                            false, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day);
                    setChanged(
                            false, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card);
                    setChanged(
                            false, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user);
                    setChanged(
                            false, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday);
                    setChanged(
                            false, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live);
                    setChanged(
                            false, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
                    // The spin is stopped whenever any panel other than god wealth is shown.
                    bind().godWealthLight.clearAnimation();
                }
                break;
            case 2:
                // defClick is set before the visibility check, so it becomes true even when the
                // daily tab is already open.
                defClick = true;
                if (bind().dayGiftRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            false, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign);
                    setChanged(
                            true, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day_selected);
                    setChanged(
                            false, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card);
                    setChanged(
                            false, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user);
                    setChanged(
                            false, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday);
                    setChanged(
                            false, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live);
                    setChanged(
                            false, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
                    bind().godWealthLight.clearAnimation();
                }
                break;
            case 3:
                if (bind().cardRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            false, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign);
                    setChanged(
                            false, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day);
                    setChanged(
                            true, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card_selected);
                    setChanged(
                            false, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user);
                    setChanged(
                            false, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday);
                    setChanged(
                            false, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live);
                    setChanged(
                            false, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
                    bind().godWealthLight.clearAnimation();
                }
                break;
            case 4:
                // As with tab 2, opening the new-user tab sets defClick even if the tab is already
                // open.
                defClick = true;
                if (bind().newUserRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            false, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign);
                    setChanged(
                            false, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day);
                    setChanged(
                            false, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card);
                    setChanged(
                            true, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user_selected);
                    setChanged(
                            false, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday);
                    setChanged(
                            false, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live);
                    setChanged(
                            false, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
                    bind().godWealthLight.clearAnimation();
                }
                break;
            case 5:
                if (bind().birthdayRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            false, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign);
                    setChanged(
                            false, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day);
                    setChanged(
                            false, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card);
                    setChanged(
                            false, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user);
                    setChanged(
                            true, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday_selected);
                    setChanged(
                            false, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live);
                    setChanged(
                            false, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
                    bind().godWealthLight.clearAnimation();
                }
                break;
            case 6:
                if (bind().liveRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            false, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign);
                    setChanged(
                            false, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day);
                    setChanged(
                            false, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card);
                    setChanged(
                            false, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user);
                    setChanged(
                            false, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday);
                    setChanged(
                            true, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live_selected);
                    setChanged(
                            false, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth);
                    bind().godWealthLight.clearAnimation();
                }
                break;
            case 7:
                if (bind().godWealthRoot.getVisibility() != View.VISIBLE) {
                    setChanged(
                            false, bind().signRoot,
                            bind().tabSign, R.drawable.gift_tab_sign);
                    setChanged(
                            false, bind().dayGiftRoot,
                            bind().tabDay, R.drawable.gift_tab_day);
                    setChanged(
                            false, bind().cardRoot,
                            bind().tabCard, R.drawable.gift_tab_card);
                    setChanged(
                            false, bind().newUserRoot,
                            bind().tabNewUser, R.drawable.gift_tab_new_user);
                    setChanged(
                            false, bind().birthdayRoot,
                            bind().tabBirthday, R.drawable.gift_tab_birthday);
                    setChanged(
                            false, bind().liveRoot,
                            bind().tabLive, R.drawable.gift_tab_live);
                    setChanged(
                            true, bind().godWealthRoot,
                            bind().tabGodWealth, R.drawable.gift_tab_god_wealth_selected);
                    bind().godWealthLight.clearAnimation();
                    // The spin restarts only while the box is still closed, that is, while the
                    // light is visible.
                    if (bind().godWealthLight.getVisibility() == View.VISIBLE) {
                        bind().godWealthLight.startAnimation(rotate);
                    }
                }
                break;
        }
    }

    /**
     * Changes a view only when its visibility actually flips, and reloads the icon only at that
     * moment; the caller passes the selected drawable for the active panel and the plain one for
     * inactive panels.
     */
    public final void setChanged(boolean isActive, View tabRoot,
                                 AppCompatImageView tabIcon, int resId) {
        if (isActive) {
            if (tabRoot.getVisibility() != View.VISIBLE) {
                tabRoot.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(tabIcon, resId);
            }
        } else {
            if (tabRoot.getVisibility() == View.VISIBLE) {
                tabRoot.setVisibility(View.GONE);
                ImageLoader.loadResource(tabIcon, resId);
            }
        }
    }

    /**
     * Can be called from the UI thread or from inside the timer's own task; after a successful
     * cancel, timer is set to null so startTimer may create a new one.
     */
    public final void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            try {
                timer.cancel();
                this.timer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the countdown fields of newUserBean into the four countdown views.
     */
    public final void refreshView() {
        GiftNewUserBean newUserBean = this.newUserBean;
        if (newUserBean != null) {
            // A tick already queued when onDestroy clears the binding can still arrive; bind()
            // then throws, and this catch absorbs it.
            try {
                bind().countdownDay.setTextValue(newUserBean.mDay);
                bind().countdownHour.setTextValue(newUserBean.mHH);
                bind().countdownMinute.setTextValue(newUserBean.mMM);
                bind().countdownSecond.setTextValue(newUserBean.mSS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 每秒刷新新人礼包倒计时
    public final synchronized void startTimer() {
        // synchronized, together with the null check, keeps a single timer running. Binding new
        // data while it runs reuses that timer, which reads the new bean on its next tick. The
        // first tick runs at once, then one every 1000 ms.
        if (timer == null && newUserBean != null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Once onDestroy has cleared either field, the task cancels its own timer.
                    if (newUserBean == null || handler == null) {
                        stopTimer();
                    } else {
                        try {
                            GiftNewUserBean newUserBean = GiftAllDialog.this.newUserBean;
                            if (newUserBean != null) {
                                // Passes the current time to the bean on the timer thread;
                                // refreshView later reads mDay, mHH, mMM and mSS from it on the
                                // main thread.
                                newUserBean.setEndTime(System.currentTimeMillis());
                            }
                            Handler handler = GiftAllDialog.this.handler;
                            if (handler != null) {
                                // Forwards the tick to the main-thread handler, which calls
                                // refreshView.
                                handler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 0L, 1000L);
        }
    }

    /**
     * Stores the bean first, because the buy buttons, refreshView and the timer all read
     * newUserBean.
     */
    public final void bindNewUserGift(GiftNewUserBean giftNewUserBean) {
        newUserBean = giftNewUserBean;

        String imageUrl = newUserBean != null ? newUserBean.imageUrl : null;
        ImageLoader.loadUrl(bind().newUserImage, imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder);
        GiftNewUserBean firstGift = newUserBean != null ? newUserBean.getGifNew(0) : null;
        GiftNewUserBean secondGift = newUserBean != null ? newUserBean.getGifNew(1) : null;
        GiftNewUserBean thirdGift = newUserBean != null ? newUserBean.getGifNew(2) : null;


        // A package that getGifNew does not return leaves its card showing the values from the
        // previous bind.
        if (firstGift != null) {
            bind().newUser1Score.setTextValue(firstGift.amountScore);
            bind().newUser1TeamCard.setTextValue(firstGift.teamCard);
            bind().newUser1DareNum.setTextValue(firstGift.dareNum);
            bind().newUserBuy1.setTextValue("¥" + firstGift.amount);
            // limitFlag controls whether each buy button is enabled; the click handler itself does
            // not check it.
            bind().newUserBuy1.setEnabled(firstGift.limitFlag);
        }
        if (secondGift != null) {
            bind().newUser2Score.setTextValue(secondGift.amountScore);
            bind().newUser2Discounts.setTextValue(secondGift.discounts);
            bind().newUserBuy2.setTextValue("¥" + secondGift.amount);
            bind().newUserBuy2.setEnabled(secondGift.limitFlag);
        }
        if (thirdGift != null) {
            bind().newUser3Score.setTextValue(thirdGift.amountScore);
            bind().newUser3Discounts.setTextValue(thirdGift.discounts);
            bind().newUserBuy3.setTextValue("¥" + thirdGift.amount);
            bind().newUserBuy3.setEnabled(thirdGift.limitFlag);
        }

        // Drawing the countdown once before the timer starts keeps the first frame from showing
        // stale values, even if a timer is already running.
        refreshView();
        startTimer();
    }

    /**
     * Wires the live panel: the image copies liveUrl and then closes the dialog, and the close
     * button only closes it.
     */
    public final void setListener() {
        bind().liveImage.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(liveUrl) && !UserUtils.isFastClick()) {
                ClipboardHelper.copy(activity, liveUrl);
                dismiss();
            }
        });
        bind().liveClose.setOnClickListener(v -> dismiss());
    }

    public final void initBirthday() {
        // Opens the web page at birthdayUrl with its title bar hidden, then closes the dialog; an
        // empty URL or a rapid repeat tap does nothing.
        bind().birthdayImage.setOnClickListener(v -> {
            //生日礼金跳转
            if (!TextUtils.isEmpty(birthdayUrl) && !UserUtils.isFastClick()) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", birthdayUrl);
                intent.putExtra("showTitle", false);
                startActivity(intent);
                dismiss();
            }
        });
        bind().birthdayClose.setOnClickListener(v -> dismiss());
    }
}
