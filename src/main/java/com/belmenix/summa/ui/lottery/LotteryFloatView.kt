/*
 * Shows a draggable floating entry button with either a lottery badge or a first-charge badge,
 * depending on the bound OperationalActivityVo. bindActivity must run before any click or badge
 * update, because it sets the lateinit currOperationalActivity and installs the click listener. It
 * then switches the visible badge, starts that badge's one-second countdown, dismisses the other
 * kind's panel, refreshes an open lottery panel and may open a panel. Touches drag
 * operationalAcFloat within margins and snap it to a side on release, and release() dismisses both
 * panels and disposes both countdown subscriptions.
 */
package com.belmenix.summa.ui.lottery

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.github.florent37.viewanimator.ViewAnimator
import com.belmenix.base.BaseApplication
import com.belmenix.base.ui.BaseActivity
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.FirstChargeActivityVO
import com.belmenix.summa.data.OperationalActivityVo
import com.belmenix.summa.data.event.SummaEventLotteryActivityChange
import com.belmenix.summa.databinding.SummaLayoutPanelFirstChargeAcViewBinding
import com.belmenix.summa.databinding.SummaLayoutPanelLotteryViewBinding
import com.belmenix.summa.databinding.SummaLayoutViewLotteryFloatBinding
import util.DensityUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import display.DimenUtils
import common.CheckUtils

class LotteryFloatView : FrameLayout {

    /**
     * Drawable ids for the frame animation, resolved by name in the three-argument constructor;
     * getIdentifier yields 0 for a missing name and that 0 is stored unchanged.
     */
    private val frameResIds = ArrayList<Int>()
    private lateinit var binding: SummaLayoutViewLotteryFloatBinding
    /**
     * Raw screen position of the previous touch event, so each move applies only the delta since
     * the last event.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Raw position at ACTION_DOWN, compared at release to measure total travel.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Clamp margins in pixels, computed once from dp values in the constructor.
     */
    private var minX = 0f
    private var minY = 0f
    /**
     * Both stay zero until the first layout, and once set they stop onLayout from resetting the
     * position.
     */
    private var cachedWidth = 0
    private var cachedHeight = 0

    /**
     * Kept so bindActivity can dismiss or refresh an open panel and release() can dismiss it.
     */
    var lotteryPanel: PanelDialog? = null
    var firstChargePanel: PanelDialog? = null
    var startCountDownObserver: Disposable? = null
    var firstChargeCountDownObserver: Disposable? = null

    /**
     * Reading this before bindActivity throws, which is why the click listener is only set in
     * bindActivity.
     */
    lateinit var currOperationalActivity: OperationalActivityVo

    /**
     * Only this constructor calls initView, so a view created through the three-argument
     * constructor directly never gets its binding inflated.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Frames are named with suffixes 1 through 12 and are added in that order.
        for (i in 1..12) {
            frameResIds.add(
                BaseApplication.getInstance().resources.getIdentifier(
                    "summa_drawable_lottery_floating_bg_animation_${i}",
                    "drawable",
                    BaseApplication.getInstance().packageName
                )
            )
        }
        // With a 0dp side margin minX is 0, and at a density of 3 the 100dp vertical margin gives
        // minY = 300px.
        val sideMarginDp = 0f
        val verticalMarginDp = 100f
        minX = DensityUtil.dp2px(BaseApplication.getAppContext(), sideMarginDp).toFloat()
        minY = DensityUtil.dp2px(BaseApplication.getAppContext(), verticalMarginDp).toFloat()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Inflated without attaching, then added once with WRAP_CONTENT so the button keeps its
        // own size inside this container.
        binding = SummaLayoutViewLotteryFloatBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(binding.root, lp)
        // Returning false from the listener keeps taps flowing to the click listener that
        // bindActivity sets.
        binding.operationalAcFloat.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }
    }

    /**
     * Exactly one badge is visible; any activity that is not a lottery takes the first-charge
     * branch, even when isFirstCharge is false.
     */
    private fun updateFloatVisibility() {
        val isLotteryActivity = currOperationalActivity.isLottery
        if (isLotteryActivity) {
            binding.firstChargeFloat.visibility = GONE
            binding.lotteryFloat.visibility = VISIBLE
            updateLotteryFloat()
        } else {
            binding.firstChargeFloat.visibility = VISIBLE
            binding.lotteryFloat.visibility = GONE
            updateFirstChargeFloat()
        }
    }

    /**
     * Does nothing when lottery is null; participants see the slogan and everyone else sees a
     * countdown from remainDisplayTime.
     */
    private fun updateLotteryFloat() {
        currOperationalActivity.lottery?.let {
            if (it.participated) {
                binding.lotteryFloatCountDown.visibility = GONE
                binding.lotteryFloatSlogonText.visibility = VISIBLE
            } else {
                binding.lotteryFloatCountDown.visibility = VISIBLE
                binding.lotteryFloatSlogonText.visibility = GONE
                startLotteryCountDown(it.remainDisplayTime)
            }
            // Resets and restarts the frame animation on every bind, so a rebind does not start a
            // second animation on top of the first.
            binding.lotteryFloatBg.resetAnimationRes()
            binding.lotteryFloatBg.setAnimationFramePaths(
                frameResIds,
                200
            )
            binding.lotteryFloatBg.startFrameAnimation(true)
        }
    }

    private fun updateFirstChargeFloat() {
        currOperationalActivity.first_charge?.let {
            startFirstChargeCountDown()
            binding.firstChargeFloat.scaleX = 0.6f
            binding.firstChargeFloat.scaleY = 0.6f
        }
    }

    /**
     * Returns true only for an ACTION_UP that ended a drag, so the release is consumed and no
     * click fires; every other event returns false.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        var isDragEvent = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are taken from the previous event, so each move shifts the view by that
                // step only.
                val dx = event.rawX - lastTouchX
                val dy = event.rawY - lastTouchY
                var newX = view.x + dx
                if (newX < minX) {
                    newX = minX
                }
                // The horizontal bound uses this container's width; with width 1080 and minX 0,
                // newX is limited to 0..1080.
                if (newX > width - DensityUtil.dp2px(context, 0f) - minX) {
                    newX = width - DensityUtil.dp2px(context, 0f) - minX
                }
                view.x = newX
                var newY = view.y + dy
                if (newY < minY) {
                    newY = minY
                }
                // With height 2000 and minY 300, newY is kept within 300..1700.
                if (newY > height - DensityUtil.dp2px(context, 0f) - minY) {
                    newY = height - DensityUtil.dp2px(context, 0f) - minY
                }
                view.y = newY
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                // A flag set here does not affect the result, because move events always return
                // false.
                if (abs(dx) > 10 || abs(dy) > 10) {
                    isDragEvent = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // Snaps to the nearer side using half the container width; with width 1080 at
                // density 3, a release at x 600 moves the view to 1080 - 300 - 0 = 780.
                if (view.x < width / 2) {
                    view.x = minX
                } else {
                    view.x = width - DensityUtil.dp2px(context, 100f) - minX
                }
                // Total travel above 10px on either axis since ACTION_DOWN counts as a drag, even
                // if the view snapped back near where it started.
                if (abs(event.rawX - downRawX) > 10f || abs(event.rawY - downRawY) > 10f) {
                    isDragEvent = true
                }
            }
        }
        // Consume the release only after a drag, so a plain tap still reaches the click listener
        return if (event.action == MotionEvent.ACTION_UP) {
            isDragEvent
        } else {
            false
        }
    }

    /**
     * Lottery takes precedence over first charge; when neither flag is set, a click does nothing.
     */
    private fun handleOperationClick(view: View) {
        if (currOperationalActivity.isLottery) {
            showLotteryPanel()
            SummaApplication.getInstance().trackEvent("click_on_lottery_entry",1)
        } else if (currOperationalActivity.isFirstCharge) {
            showFirstChargePanel()
            SummaApplication.getInstance().trackEvent("click_on_first_recharge_video",1)
        }
    }

    /**
     * Runs one second after bindActivity and opens the panel only if the host is a BaseActivity
     * that is not finishing and is in front.
     */
    private fun promptFirstCharge() {
        val context = this.context
        if (context is BaseActivity) {
            if (!context.isFinishing && context.isAcFront) {
                showFirstChargePanel()
            }
        }
    }

    /**
     * Builds a new PanelDialog on each call and stores it in firstChargePanel; does nothing when
     * first_charge is null.
     */
    private fun showFirstChargePanel() {
        currOperationalActivity.first_charge?.let {
            val panelViewBinding = SummaLayoutPanelFirstChargeAcViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            )
            val uvPanel: PanelDialog = PanelDialog(context)
            // The attachContent callback wires the close button to dismiss, passes the data in and
            // dims the backdrop to 60%.
            firstChargePanel = uvPanel.attachContent(panelViewBinding.rootLayout) { _, auvCommonPanel ->
                panelViewBinding.firstChargeView.setCloseEvent {
                    auvCommonPanel.dismiss()
                }
                panelViewBinding.firstChargeView.setData(it)
                auvCommonPanel.getContentView().findViewById<View>(R.id.outmost_container)
                    .setBackgroundColor(
                        BaseApplication.getColorValue(R.color.black_60p)
                    )
            }.apply {
                setOnShow {
                    // Stretches the panel root to the full screen height each time it shows.
                    panelViewBinding.rootLayout.layoutParams.height = DimenUtils.getScreenHeight()
                }
                setOnDismiss {
                    panelViewBinding.firstChargeView.onPanelDismiss()
                }
                setEnterAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.summa_anim_slide_in_bottom_right)
                )
                setExitAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.summa_anim_slide_out_bottom_right)
                )
            }.show()
        }
    }

    /**
     * Mirrors showFirstChargePanel but dims to 80% and records the lottery id as shown in
     * preferences when the panel appears.
     */
    fun showLotteryPanel() {
        currOperationalActivity.lottery?.let {
            val panelViewBinding = SummaLayoutPanelLotteryViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            )
            val uvPanel: PanelDialog = PanelDialog(context)
            lotteryPanel = uvPanel.attachContent(panelViewBinding.rootLayout) { _, auvCommonPanel ->
                panelViewBinding.lotteryView.setCloseEvent {
                    auvCommonPanel.dismiss()
                }
                panelViewBinding.lotteryView.setData(it)
                auvCommonPanel.getContentView().findViewById<View>(R.id.outmost_container)
                    .setBackgroundColor(
                        BaseApplication.getColorValue(R.color.black_80p)
                    )
            }.apply {
                setOnShow { _ ->
                    SummaSharedPreferences.saveLotteryAcShowed(it.id, true)
                }
                setOnDismiss {
                    panelViewBinding.lotteryView.onPanelDismiss()
                }
                setEnterAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.summa_anim_slide_in_bottom_right)
                )
                setExitAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.summa_anim_slide_out_bottom_right)
                )
            }.show()
        }
    }

    /**
     * Disposes any previous subscription first, so repeated binds never run two timers;
     * interval(0, 1s) emits tick 0 at once.
     */
    fun startFirstChargeCountDown() {
        CheckUtils.dispose(firstChargeCountDownObserver)
        this@LotteryFloatView.firstChargeCountDownObserver = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    // The text comes from the shared FirstChargeActivityVO.countDownDuration,
                    // converted from milliseconds to seconds, not from the tick count.
                    binding.firstChargeFloatCountDown.text =
                        CheckUtils.formatSeconds(FirstChargeActivityVO.countDownDuration / 1000)
                    // Pulses the image on ticks 0, 6, 12 and so on, so a 1.5s scale animation
                    // plays every six seconds.
                    if (aLong % 6 == 0L) {
                        ViewAnimator.animate(binding.firstChargeImg)
                            .scale(1.0f, 1.3f, 1.0f)
                            .duration(1500L)
                            .start()
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onComplete() {}
            })
        // Registers the subscription against the context so it can be disposed with its owner as
        // well as by release().
        CommonUtils.addDisposable(context, firstChargeCountDownObserver)
    }

    /**
     * Can be called again to rebind; the show flag only controls whether a panel opens
     * automatically.
     */
    fun bindActivity(lotteryActivityVO: OperationalActivityVo, show: Boolean) {
        this.currOperationalActivity = lotteryActivityVO
        binding.operationalAcFloat.setOnClickListener { view ->
            handleOperationClick(view)
        }
        updateFloatVisibility()
        // Switching kinds dismisses the other kind's panel and clears its reference, so later
        // checks treat it as closed.
        if (currOperationalActivity.isFirstCharge) {
            lotteryPanel?.let {
                it.dismiss()
                lotteryPanel = null
            }
        }
        if (currOperationalActivity.isLottery) {
            firstChargePanel?.let {
                it.dismiss()
                firstChargePanel = null
            }
        }
        // If the lottery panel is still open, its LotteryView gets the new data in place instead
        // of a second panel opening.
        val openPanel = lotteryPanel
        if (openPanel?.isShowing == true) {
            currOperationalActivity.lottery?.let {
                openPanel
                    .getContentView()
                    .findViewById<LotteryView>(R.id.lottery_view)
                    .setData(it)
            }
        }
        // Opens the lottery panel only when asked to and when none is already showing.
        if (currOperationalActivity.isLottery && lotteryPanel?.isShowing != true && show) {
            showLotteryPanel()
        }
        if (currOperationalActivity.isFirstCharge && firstChargePanel?.isShowing != true && show) {
            // Delayed by one second; promptFirstCharge checks the host's state again before
            // showing.
            postDelayed({ promptFirstCharge() }, 1000)
        }
    }

    /**
     * Dismisses both panels and disposes both timers; the panel fields keep their references after
     * dismissal.
     */
    fun release() {
        lotteryPanel?.let {
            it.dismiss()
        }
        CheckUtils.dispose(startCountDownObserver)
        startCountDownObserver = null
        firstChargePanel?.let {
            it.dismiss()
        }
        CheckUtils.dispose(firstChargeCountDownObserver)
        firstChargeCountDownObserver = null
    }

    /**
     * Places the button at the bottom-right on the first layout; with right = 1080 and a
     * 200px-wide button, x becomes 880.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After the sizes are cached, later layouts leave the position the user dragged to.
        if (cachedHeight == 0 || cachedWidth == 0) {
            cachedHeight = height
            cachedWidth = width
            val bottomMargin = bottom - binding.operationalAcFloat.height
            val rightMargin = right - binding.operationalAcFloat.width
            binding.operationalAcFloat.x = rightMargin.toFloat()
            binding.operationalAcFloat.y = bottomMargin.toFloat()
        }
    }

    /**
     * Disposes any earlier lottery timer before starting a new one with a first tick at once.
     */
    fun startLotteryCountDown(remainDisplayTime: Long) {
        CheckUtils.dispose(startCountDownObserver)
        startCountDownObserver = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    // Remaining time is the start value minus elapsed seconds; from 5000ms, tick 4
                    // shows 1s and tick 5 reaches 0.
                    val newRemainDisplayTime = remainDisplayTime - aLong * 1000
                    // At zero or below, the timer stops itself and posts
                    // SummaEventLotteryActivityChange instead of updating the text.
                    if (newRemainDisplayTime <= 0) {
                        CheckUtils.dispose(startCountDownObserver)
                        startCountDownObserver = null
                        SummaApplication.getEventBus().post(SummaEventLotteryActivityChange())
                    } else {
                        binding.lotteryFloatCountDown.text =
                            CheckUtils.formatSeconds(newRemainDisplayTime / 1000)
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onComplete() {}
            })
        CommonUtils.addDisposable(context, startCountDownObserver);
    }


}
