/*
 * Turntable lottery dialog. showLotteryDetail seeds the counters from a bean and shows the dialog.
 * A draw button asks the presenter for results, and showLotteryNums spins the turntable and posts
 * resultTask. resultTask opens a single-result or list dialog and then closes this one. The dialog
 * can also claim extra draws after a rewarded ad, limited by a cap and a two-minute cooldown. The
 * drawing, lotteryNums and notifyOnDismiss fields are shared across these steps.
 */
package app.dialog.seat;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.databinding.DialogLotteryBinding;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.utils.ad.BaseAd;

import java.util.List;
import java.util.Timer;

import listener.OnTimerStopListener;

import tipdialog.TipDialog;

import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

/**
 * 转盘抽奖
 */
public class LotteryDialog extends BaseDialog<LotteryPresenterImpl> implements LotteryContract.LotteryView, View.OnClickListener {

    /**
     * Created in onCreate, which Dialog runs on the first show(), so it is null until then.
     */
    public DialogLotteryBinding binding;
    /**
     * Runs once per close: either from dismiss() or, after a draw, from the result dialog's own
     * dismiss.
     */
    public DismissListener dismissListener;
    /**
     * Set by startDrawAnimation and cleared by resultTask and showLotteryDetail; canDraw reads it
     * to block clicks during a spin.
     */
    public boolean drawing;// 是否正在抽奖
    public RotateAnimation rotateAnim;
    public Handler handler;
    public int receiveTime;// 每次看广告领取的次数
    public int userNum;// 用户拥有次数
    /**
     * Epoch milliseconds, where 0 means no claim has happened yet. showLotteryDetail does not
     * reset it, so a reused instance keeps an unfinished cooldown.
     */
    public long cooldownEnd = 0L;// 领取冷却结束时间
    public int turnTableTime;// 已领取次数
    /**
     * Because the test is max <= claimed, a max of 0 disables the ad button from the start.
     */
    public int maxTurnTableTime;// 领取次数上限
    public Timer timer;
    /**
     * Results of the last draw request; null means no usable result.
     */
    public List<LotteryNumBean> lotteryNums;
    public TipDialog tipDialog;
    public boolean skipAd = false;
    /**
     * resultTask clears it so this dialog's dismiss stays silent and the result dialog reports the
     * close instead, keeping the listener to one call.
     */
    public boolean notifyOnDismiss = true;

    /**
     * Runs on the main handler 3000 ms after the spin starts. If no results arrived it only clears
     * drawing and the dialog stays open.
     */
    public Runnable resultTask = new Runnable() {
        @Override
        public void run() {
            drawing = false;
            if (lotteryNums != null && lotteryNums.size() > 0) {
                notifyOnDismiss = false;
                // Exactly one result goes to SingleResultDialog; two or more go to the grid list.
                if (lotteryNums.size() == 1) {
                    // 显示抽奖结果
                    SingleResultDialog dialog = new SingleResultDialog(activity);
                    dialog.setOnDismissListener(dialogInterface -> {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    });
                    dialog.showReward(LotteryDialog.this.lotteryNums.get(0));
                } else {
                    // 展示中奖结果列表
                    LotteryResultDialog dialog = new LotteryResultDialog(activity);
                    dialog.setOnDismissListener(dialogInterface -> {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    });
                    dialog.showResults(LotteryDialog.this.lotteryNums);
                }
                // Dismiss comes after the result dialog is shown; notifyOnDismiss was already
                // cleared, so the listener is not fired here.
                LotteryDialog.this.dismiss();
            }
        }
    };

    public LotteryDialog(@NonNull BaseActivity activity) {
        this(activity, null);
    }

    public LotteryDialog(@NonNull BaseActivity activity, DismissListener listener) {
        super(activity, R.style.v);
        this.dismissListener = listener;
        // A main-looper handler means resultTask touches views on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initPresenter() {
        presenter = new LotteryPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void showLotteryNums(List<LotteryNumBean> nums) {
        // A null from the presenter (error or empty list) just clears old results: no spin, and
        // drawing stays false. A response that arrives after the dialog closed is stored but does
        // not animate.
        lotteryNums = nums;
        if (nums != null && isShowing()) {
            startDrawAnimation();
        }
    }

    @Override
    public void onNumObtained() {
        // Cooldown is 1000*60*2 = 120000 ms from now. Example: receiveTime 3, turnTableTime 2, max
        // 5 gives turnTableTime 5, and since 5 <= 5 the ad button is disabled.
        cooldownEnd = System.currentTimeMillis() + 1000 * 60 * 2;
        turnTableTime += receiveTime;
        if (maxTurnTableTime <= turnTableTime) {
            binding.btnAdReceive.setBackgroundResource(R.drawable.U8);
            binding.btnAdReceive.setEnabled(false);
        }
        userNum += receiveTime;
        // Both the portrait and landscape pairs are refreshed here, whereas showLotteryDetail only
        // sets the pair for the current orientation. A count of 1 to 9 gives T8 for one-draw
        // buttons and U8 for ten-draw buttons. Clicks do not read userNum; only the backgrounds
        // reflect it.
        binding.btnOne.setBackgroundResource(userNum >= 1 ? R.drawable.T8 : R.drawable.U8);
        binding.btnTen.setBackgroundResource(userNum >= 10 ? R.drawable.T8 : R.drawable.U8);
        binding.btnOneLand.setBackgroundResource(userNum >= 1 ? R.drawable.T8 : R.drawable.U8);
        binding.btnTenLand.setBackgroundResource(userNum >= 10 ? R.drawable.T8 : R.drawable.U8);
        binding.tvNum.setTextValue(String.format(getResString(R.string.P8), Integer.valueOf(userNum)));
        showToast(String.format(getResString(R.string.S8), Integer.valueOf(receiveTime)));
        if (isShowing()) {
            // The countdown only starts while the dialog is visible. If it is closed, the next
            // showLotteryDetail resumes it from cooldownEnd.
            startCooldown();
        }
    }

    public void showLottery(LotteryNumBean bean) {
        // Always passes skipAd = true, so dialogs opened this way never show the ad button.
        showLotteryDetail(true, bean);
    }

    public void showLotteryDetail(boolean skipAd, LotteryNumBean bean) {
        notifyOnDismiss = true;
        this.skipAd = skipAd;
        lotteryNums = null;
        drawing = false;
        // The bean holds the counts as strings and they are parsed to ints here.
        userNum = NumberUtils.parseInt(bean.userNum, 0);
        receiveTime = NumberUtils.parseInt(bean.receiveTime, 0);
        turnTableTime = NumberUtils.parseInt(bean.turnTableTime, 0);
        maxTurnTableTime = NumberUtils.parseInt(bean.maxTurnTableTime, 0);
        // show() must come before any binding access, because the first show() is what runs
        // onCreate and creates binding.
        show();
        // Shows the bean's raw string, whereas onNumObtained formats the parsed int.
        binding.tvNum.setTextValue(String.format(getResString(R.string.P8), bean.userNum));
        ImageLoader.loadUrl(binding.ivTurntable, bean.turntableImg);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.btnOne.setBackgroundResource(userNum >= 1 ? R.drawable.T8 : R.drawable.U8);
            binding.btnTen.setBackgroundResource(userNum >= 10 ? R.drawable.T8 : R.drawable.U8);
        } else {
            binding.btnOneLand.setBackgroundResource(userNum >= 1 ? R.drawable.T8 : R.drawable.U8);
            binding.btnTenLand.setBackgroundResource(userNum >= 10 ? R.drawable.T8 : R.drawable.U8);
        }
        // Hidden entirely when ads are skipped or no reward ad is available.
        if (skipAd || !AdManager.getInstance().isRewardAvailable()) {
            binding.btnAdReceive.setVisibility(View.GONE);
            binding.btnAdReceive.setEnabled(false);
            binding.btnAdReceive.stopTimer();
            binding.btnAdReceive.setText(String.format(getResString(R.string.S8), Integer.valueOf(receiveTime)));
        } else {
            // Cap reached: the button stays visible but is disabled.
            if (maxTurnTableTime <= turnTableTime) {
                binding.btnAdReceive.setVisibility(View.VISIBLE);
                binding.btnAdReceive.setBackgroundResource(R.drawable.U8);
                binding.btnAdReceive.setEnabled(false);
                binding.btnAdReceive.stopTimer();
                binding.btnAdReceive.setText(String.format(getResString(R.string.S8), Integer.valueOf(receiveTime)));
            } else {
                binding.btnAdReceive.setVisibility(View.VISIBLE);
                // Example: a claim at time T reopened at T+60 s is still cooling down, so
                // startCooldown counts the remaining 60 s; at T+120 s or later the button is
                // enabled.
                if (cooldownEnd == 0L || System.currentTimeMillis() >= cooldownEnd) {
                    binding.btnAdReceive.setBackgroundResource(R.drawable.T8);
                    binding.btnAdReceive.setEnabled(true);
                    binding.btnAdReceive.stopTimer();
                    binding.btnAdReceive.setText(String.format(getResString(R.string.S8), Integer.valueOf(receiveTime)));
                } else {
                    startCooldown();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The close branch dismisses only when no spin is running, so the dialog cannot be closed
        // mid-draw.
        if (view.getId() == R.id.B8) {
            if (canDraw()) {
                dismiss();
            }
        } else if (view.getId() == R.id.c1 || view.getId() == R.id.R0) {
            if (canDraw() && !UserUtils.isFastClick()) {
                // Requests one draw; the fast-click guard drops rapid repeats.
                presenter.getLotteryReceive(1);
            }
        } else if (view.getId() == R.id.d1 || view.getId() == R.id.S0) {
            if (canDraw() && !UserUtils.isFastClick()) {
                // Requests ten draws. Whether the user has enough draws is left to the server's
                // response.
                presenter.getLotteryReceive(10);
            }
        } else if (view.getId() == R.id.Om) {
            if (!UserUtils.isFastClick()) {
                RuleDialog dialog = new RuleDialog(activity);
                dialog.show();
            }
        } else if (view.getId() == R.id.O0) {
            // Uses the 200 variant of the fast-click check before opening the ad tip.
            if (UserUtils.isFastClick(200)) {
                return;
            }
            showTipDialog();
        }
    }

    private void showTipDialog() {
        // Created lazily once and reused, and not re-shown while already visible.
        if (tipDialog == null) {
            tipDialog = new TipDialog(activity, this::onTipConfirmClick);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.showTip(String.format(getResString(R.string.c), Integer.valueOf(receiveTime)));
        }
    }

    private void onTipConfirmClick(View view) {
        if (UserUtils.isFastClick(200)) {
            return;
        }
        // Confirming the tip is the only path into the rewarded ad.
        playRewardAd();
    }

    private void playRewardAd() {
        // The tip is closed first so it does not sit over the ad.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        showLoading();
        AdManager.getInstance().loadRewardAd(true, activity, new BaseAd.AdListener() {
            @Override
            public void onStateChanged(BaseAd ad, BaseAd.AD_STATE status) {
                hideLoading();
                // Only load failure is reported here; the reward is claimed in onStateUpdated.
                if (BaseAd.AD_STATE.ERROR == status) {
                    showToastRes(R.string.m9);
                }
            }

            @Override
            public void onStateUpdated(BaseAd ad, BaseAd.AD_STATE status) {
                hideLoading();
                // Draws are claimed only when the ad reports SUCCESS and this dialog is still
                // showing. Any other state just shows the failure toast.
                if (BaseAd.AD_STATE.SUCCESS == status) {
                    if (isShowing()) {
                        presenter.obtainNum(String.valueOf(receiveTime));
                    }
                } else {
                    showToastRes(R.string.m9);
                }
            }
        });
    }

    /**
     * Guard for every draw and close action.
     */
    public final boolean canDraw() {
        if (drawing) {
            showToast("正在抽奖中....");
            return false;
        }
        return true;
    }

    public final void startCooldown() {
        binding.btnAdReceive.setBackgroundResource(R.drawable.T8);
        binding.btnAdReceive.setEnabled(false);
        // The button's own timer runs from now to cooldownEnd. When it stops, the listener set in
        // onCreate calls updateReceiveButton.
        binding.btnAdReceive.startTimer(cooldownEnd, System.currentTimeMillis());
    }

    /**
     * 转盘开始转动
     */
    public final synchronized void startDrawAnimation() {
        // Synchronized and unconditional: it does not check drawing itself, and relies on canDraw
        // at the click site.
        drawing = true;
        binding.ivPointer.clearAnimation();
        binding.ivTurntable.startAnimation(rotateAnim);
        if (handler != null && resultTask != null) {
            // The result is posted at 3000 ms while the spin lasts 3200 ms, so the result dialog
            // appears about 200 ms before the turntable stops.
            handler.postDelayed(resultTask, 3000);
        }
    }

    /**
     * Called when the cooldown timer stops. It rechecks the cap, and the enabled branch leaves
     * visibility untouched.
     */
    public final void updateReceiveButton() {
        if (maxTurnTableTime <= turnTableTime) {
            binding.btnAdReceive.setVisibility(View.VISIBLE);
            binding.btnAdReceive.setBackgroundResource(R.drawable.U8);
            binding.btnAdReceive.setEnabled(false);
            binding.btnAdReceive.stopTimer();
            binding.btnAdReceive.setText(String.format(getResString(R.string.S8), Integer.valueOf(receiveTime)));
        } else {
            binding.btnAdReceive.setBackgroundResource(R.drawable.T8);
            binding.btnAdReceive.setEnabled(true);
            binding.btnAdReceive.stopTimer();
            binding.btnAdReceive.setText(String.format(getResString(R.string.S8), Integer.valueOf(receiveTime)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLotteryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Portrait and landscape each use their own pair of draw buttons. Landscape also drops the
        // bottom image and the title's top margin.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            binding.btnOne.setVisibility(View.VISIBLE);
            binding.btnTen.setVisibility(View.VISIBLE);
            binding.btnOneLand.setVisibility(View.GONE);
            binding.btnTenLand.setVisibility(View.GONE);
            binding.ivBottom.setVisibility(View.VISIBLE);
            binding.ivBottom.setImageResource(R.drawable.Z8);
        } else {
            // 横屏
            binding.btnOne.setVisibility(View.GONE);
            binding.btnTen.setVisibility(View.GONE);
            binding.btnOneLand.setVisibility(View.VISIBLE);
            binding.btnTenLand.setVisibility(View.VISIBLE);
            binding.ivBottom.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivTitle.getLayoutParams();
            layoutParams.topMargin = 0;
            binding.ivTitle.setLayoutParams(layoutParams);
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Neither back nor an outside tap closes it, so closing goes through the close click or
        // the result flow.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvRule.getPaint().setAntiAlias(true);
        binding.ivClose.setOnClickListener(this);
        binding.btnOne.setOnClickListener(this);
        binding.btnTen.setOnClickListener(this);
        binding.btnOneLand.setOnClickListener(this);
        binding.btnTenLand.setOnClickListener(this);
        binding.btnAdReceive.setOnClickListener(this);
        binding.tvRule.setOnClickListener(this);

        // Three full turns (1080 degrees) about the image centre, over 1600*2 = 3200 ms, with
        // acceleration. setFillAfter keeps the final angle rather than snapping back.
        rotateAnim = new RotateAnimation(0, 360 * 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setRepeatCount(0);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setDuration(1600 * 2);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new AccelerateInterpolator());

        binding.ivPointer.setImageResource(R.drawable.b9);
        binding.ivTitle.setImageResource(R.drawable.S8);

        // This listener is what re-enables the ad button once a cooldown ends.
        binding.btnAdReceive.setStopTimerListener(new OnTimerStopListener() {
            @Override
            public void onTimerStop() {
                if (isShowing()) {
                    updateReceiveButton();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending resultTask means a dismissal during a spin shows no result dialog.
        binding.btnAdReceive.stopTimer();
        binding.ivPointer.clearAnimation();
        if (handler != null && resultTask != null) {
            handler.removeCallbacks(resultTask);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Skipped after a draw, because resultTask cleared notifyOnDismiss and the result dialog
        // notifies instead.
        if (dismissListener != null && notifyOnDismiss) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        binding.btnAdReceive.release();
        super.onDestroy();
        // Clearing handler and resultTask makes the null checks in startDrawAnimation and dismiss
        // skip posting and removal after destruction.
        handler = null;
        resultTask = null;
        dismissListener = null;
        if (tipDialog != null) {
            tipDialog.onDestroy();
            tipDialog = null;
        }
    }
}
