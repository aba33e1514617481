/*
 * Shows a centered modal dialog with a rank result: a background, an award image loaded from a
 * URL, a row of up to five star slots or a king-rank counter, and a timer view. The constructor's
 * mode picks the layout once in onCreate: 0 inflates DialogDuelStarBinding, and any other value
 * inflates DialogDuelStarLanBinding. Every later step casts mBinding back through getStarBinding
 * or getStarLanBinding. Callers use showScore, which shows the dialog if needed, fills the views
 * and starts the timer, and the Listener is told when the timer reports a stop. dismiss stops the
 * timer, and onDestroy releases it and drops the binding.
 */
package app.dialog.tip

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import mvp.BaseDialog
import mvp.BasePresenter
import com.selrivel.mwbox.R
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.DialogDuelStarBinding
import com.selrivel.mwbox.databinding.DialogDuelStarLanBinding
import com.selrivel.mwbox.widget.RefreshView
import utils.ImageLoader

/**
 * mode is a var that is read on every call, but the binding is inflated only once, so changing
 * mode after onCreate makes the casts return null and binding, dismiss and onDestroy then skip
 * their view work.
 */
class DuelStarDialog(
    mContext: BaseActivity<*>, var mode: Int, var mListener: Listener?
) : BaseDialog<BasePresenter<*>>(mContext, R.style.u) {

    /**
     * Null until onCreate and again after onDestroy; in between it holds exactly one of the two
     * binding types.
     */
    private var mBinding: ViewBinding? = null

    /**
     * The safe cast returns null when mBinding is null or holds the other layout, so callers that
     * use ?.apply do nothing in either case.
     */
    fun getStarBinding(): DialogDuelStarBinding? {
        return mBinding as? DialogDuelStarBinding
    }

    /**
     * Same rule as getStarBinding, for the DialogDuelStarLanBinding layout.
     */
    fun getStarLanBinding(): DialogDuelStarLanBinding? {
        return mBinding as? DialogDuelStarLanBinding
    }

    /**
     * No presenter is set up for this dialog.
     */
    override fun initPresenter() {
    }

    /// 积分变化动画
    private var mAnimator: ValueAnimator? = null
    /**
     * Cancels any running counter first so an old animation cannot keep writing to the view. It
     * then counts from startValue to endValue over 2000 ms and writes each frame as "x" plus the
     * value, so 3 to 7 shows x3 up to x7. ValueAnimator.ofInt also counts downward when endValue
     * is smaller.
     */
    private fun animateCounter(startValue: Int, endValue: Int, txtAwardScore: RefreshView) {
        mAnimator?.cancel()

        mAnimator = ValueAnimator.ofInt(startValue, endValue).apply {
            duration = 2000 // 动画时长

            addUpdateListener { animation ->
                val currentValue = animation.animatedValue as Int
                txtAwardScore.setTextValue("x$currentValue")
            }
            start()
        }
    }

    fun showScore(bean: ScoreCoinBean) {
        if (!isShowing) {
            // show() comes first because Android runs onCreate on a dialog's first show, and that
            // inflates mBinding; binding before it would find a null binding and skip every view.
            show()
        }
        // Uses the same mode test as onCreate, so the matching binding getter is the non-null one
        // here.
        when (mode) {
            0 -> {
                bindStarScore(bean)
            }

            else -> {
                bindLanScore(bean)
            }
        }
    }

    /**
     * Fills the mode-0 layout: a fixed background, the award image from bean.currentImageUrl, then
     * the star row and the timer.
     */
    private fun bindStarScore(bean: ScoreCoinBean) {
        getStarBinding()?.apply {
            ImageLoader.loadResource(imgBg, R.drawable.sa)
            ImageLoader.loadUrl(imgAward, bean.currentImageUrl)
            // danLevel0 is passed third, so inside updateDanLevels it is the middle slot imgStar3;
            // the 3-slot and 4-slot layouts depend on this order.
            updateDanLevels(
                danLevel1,
                danLevel2,
                danLevel0,
                danLevel3,
                danLevel4,
                danLevelTv,
                danLevelNum,
                bean.currentRankLevel,
                bean.userCurrentRankLevel,
                bean.currentKingRank,
                bean.currentDanLevel,
                bean.currentWinRankLevel,
            )
            // Text and max are set before startTimer so they are in place when it runs; each
            // showScore call restarts the timer.
            viewTime.text = getResString(R.string.ad); viewTime.setMax(5)
            viewTime.startTimer()
        }
    }

    /**
     * Same steps as bindStarScore on the other layout; keep the two in step when changing either
     * one.
     */
    private fun bindLanScore(bean: ScoreCoinBean) {
        getStarLanBinding()?.apply {
            ImageLoader.loadResource(imgBg, R.drawable.sa)
            ImageLoader.loadUrl(imgAward, bean.currentImageUrl)
            updateDanLevels(
                danLevel1,
                danLevel2,
                danLevel0,
                danLevel3,
                danLevel4,
                danLevelTv,
                danLevelNum,
                bean.currentRankLevel,
                bean.userCurrentRankLevel,
                bean.currentKingRank,
                bean.currentDanLevel,
                bean.currentWinRankLevel,
            )
            viewTime.text = getResString(R.string.ad); viewTime.setMax(5)
            viewTime.startTimer()
        }
    }



    /**
     * Draws the rank row. A king rank hides all stars and the level text and shows only the
     * number. Otherwise the level text is shown, currentRankLevel picks how many slots are visible
     * (3, 4, or else 5), and userCurrentRankLevel picks how many of them, in slot order, get f2
     * while the rest get e2.
     */
    private fun updateDanLevels(
        imgStar1: AppCompatImageView,
        imgStar2: AppCompatImageView,
        imgStar3: AppCompatImageView,
        imgStar4: AppCompatImageView,
        imgStar5: AppCompatImageView,
        txtDanLevel: RefreshView,
        txtDanNumber: RefreshView,
    currentRankLevel: Int,
    userCurrentRankLevel: Int,
    currentKingRank: Boolean,
    currentDanLevel: String,
    currentWinRankLevel: Int
    ) {
        // INVISIBLE rather than GONE keeps each view's space, so hiding slots does not shift the
        // others in the layout.
        if (currentKingRank) {//王者段位
            imgStar1.setVisibility(View.INVISIBLE)
            imgStar2.setVisibility(View.INVISIBLE)
            imgStar3.setVisibility(View.INVISIBLE)
            imgStar4.setVisibility(View.INVISIBLE)
            imgStar5.setVisibility(View.INVISIBLE)
            txtDanLevel.setVisibility(View.INVISIBLE)
            txtDanNumber.setVisibility(View.VISIBLE)
            // For example, userCurrentRankLevel 12 shows x12; currentDanLevel is not displayed in
            // this branch.
            txtDanNumber.setTextValue("x${userCurrentRankLevel}")
        } else {
            txtDanLevel.setVisibility(View.VISIBLE)
            txtDanNumber.setVisibility(View.INVISIBLE)
            txtDanLevel.setTextValue(currentDanLevel)
            // Only 3 and 4 get their own layouts; any other value, such as 0, 5 or 6, uses the
            // five-slot branch.
            when (currentRankLevel) {
                //固定3颗星星
                3 -> {
                    // The three visible slots are 2, 3 and 4.
                    imgStar1.setVisibility(View.INVISIBLE)
                    imgStar2.setVisibility(View.VISIBLE)
                    imgStar3.setVisibility(View.VISIBLE)
                    imgStar4.setVisibility(View.VISIBLE)
                    imgStar5.setVisibility(View.INVISIBLE)
                    // Example: userCurrentRankLevel 2 gives slots 2 and 3 f2 and slot 4 e2. A
                    // value above 3 falls to else and shows all e2, not all f2.
                    when (userCurrentRankLevel) {
                        1 -> {
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                        }

                        2 -> {
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                        }

                        3 -> {
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.f2)
                        }

                        else -> {
                            ImageLoader.loadResource(imgStar2, R.drawable.e2)
                            ImageLoader.loadResource(imgStar3, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                        }
                    }
                }

                //固定4颗星星
                4 -> {
                    // Only the middle slot 3 is hidden, leaving 1, 2, 4 and 5, and no image below
                    // is loaded into slot 3.
                    imgStar1.setVisibility(View.VISIBLE)
                    imgStar2.setVisibility(View.VISIBLE)
                    imgStar3.setVisibility(View.INVISIBLE)
                    imgStar4.setVisibility(View.VISIBLE)
                    imgStar5.setVisibility(View.VISIBLE)
                    // Example: userCurrentRankLevel 3 gives slots 1, 2 and 4 f2 and slot 5 e2; a
                    // value outside 1..4 shows all four as e2.
                    when (userCurrentRankLevel) {
                        1 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        2 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        3 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.f2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        4 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.f2)
                            ImageLoader.loadResource(imgStar5, R.drawable.f2)
                        }

                        else -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.e2)
                            ImageLoader.loadResource(imgStar2, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }
                    }
                }

                else -> {
                    imgStar1.setVisibility(View.VISIBLE)
                    imgStar2.setVisibility(View.VISIBLE)
                    imgStar3.setVisibility(View.VISIBLE)
                    imgStar4.setVisibility(View.VISIBLE)
                    imgStar5.setVisibility(View.VISIBLE)
                    // Any value outside 1..5, including 0, shows all five empty.
                    when (userCurrentRankLevel) {
                        // Each case n sets the first n slots to f2 and the rest to e2, so 4 gives
                        // slots 1 to 4 f2 and slot 5 e2.
                        1 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.e2)
                            ImageLoader.loadResource(imgStar3, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        2 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        3 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        4 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.f2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }

                        5 -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.f2)
                            ImageLoader.loadResource(imgStar2, R.drawable.f2)
                            ImageLoader.loadResource(imgStar3, R.drawable.f2)
                            ImageLoader.loadResource(imgStar4, R.drawable.f2)
                            ImageLoader.loadResource(imgStar5, R.drawable.f2)
                        }

                        else -> {
                            ImageLoader.loadResource(imgStar1, R.drawable.e2)
                            ImageLoader.loadResource(imgStar2, R.drawable.e2)
                            ImageLoader.loadResource(imgStar3, R.drawable.e2)
                            ImageLoader.loadResource(imgStar4, R.drawable.e2)
                            ImageLoader.loadResource(imgStar5, R.drawable.e2)
                        }
                    }
                }
            }
        }
    }



    override fun dismiss() {
        // The timer is stopped after super.dismiss through whichever binding mode selects; if
        // mBinding is null, before onCreate or after onDestroy, nothing is stopped.
        super.dismiss()
        if (mode == 0) {
            getStarBinding()?.apply {
                this.viewTime?.stopTimer()
            }
        } else {
            getStarLanBinding()?.apply {
                this.viewTime?.stopTimer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout choice is fixed here, and mode is not read again to re-inflate.
        mBinding = if (mode == 0) DialogDuelStarBinding.inflate(layoutInflater) else DialogDuelStarLanBinding.inflate(layoutInflater)
        // mBinding was assigned on the line above, so !! cannot throw here.
        setContentView(mBinding!!.root)
        // checkNotNull throws IllegalStateException if the dialog has no window. The size wraps
        // the content, the dialog is centered, and attributes is reassigned so the window applies
        // the changed params.
        checkNotNull(window).apply {
            val lp = attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
        // The back key and outside touches do not close the dialog, so it closes only through code
        // such as dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        if (mode == 0) {
            getStarBinding()?.apply {
                // The stop listener is attached once per creation. Each later startTimer from
                // showScore reports to this same listener, which passes this dialog to mListener
                // if one is set and does nothing when mListener is null.
                viewTime.setStopTimerListener {
                    mListener?.onTimerStop(this@DuelStarDialog)
                }
            }
        } else {
            getStarLanBinding()?.apply {
                viewTime.setStopTimerListener {
                    mListener?.onTimerStop(this@DuelStarDialog)
                }
            }
        }
    }

    override fun onDestroy() {
        if (mode == 0) {
            // The timer view is released before super.onDestroy, while the binding is still held.
            getStarBinding()?.viewTime?.release()
        } else {
            getStarLanBinding()?.viewTime?.release()
        }
        super.onDestroy()
        // Cleared last; after this the getters return null, so showScore and dismiss no longer
        // touch any views.
        mBinding = null
    }

    /**
     * Receives the dialog whose timer stopped, so the receiver can act on that instance.
     */
    interface Listener {
        fun onTimerStop(dialog: DuelStarDialog)
    }
}
