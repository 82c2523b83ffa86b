/*
 * Runs a random video-call matching screen: once camera and microphone permissions are granted, it
 * asks the socket server for a match and plays ripple animations with rotating avatars while it
 * waits. When a match push arrives, the screen moves to a connecting phase and then to a chatting
 * phase. A single state field walks from INIT through CHECK_PERMISSION, MATCHING and CONNECTING to
 * CHATTING, and lifecycle callbacks, socket pushes and click handlers all branch on it. The
 * current call is kept in the companion-level chatCall, where id 0 means no call is bound;
 * startMatch resets it and readyToConnect fills it. The embedded PhoneCallView shows the call, and
 * its start and end callbacks drive the move to chatting, finishing or matching again.
 */
package com.belmenix.summa.ui.call.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.auvchat.proto.club9.Club9Call
import com.facebook.drawee.generic.RoundingParams
import com.belmenix.base.BaseApplication
import com.belmenix.pictureservice.view.FCHeadImageView
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.ChatCallMatchPSH
import com.belmenix.summa.data.ChatCallMatchRsp
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventRestartAc
import com.belmenix.summa.databinding.SummaLayoutActivityMatchBinding
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import com.belmenix.summa.ui.call.AnimationSetFactory
import com.belmenix.summa.ui.call.CallLauncher
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.call.view.PhoneCallView
import com.belmenix.summa.ui.home.fragment.MatchingFragment
import com.belmenix.summa.ui.promotion.SummaPromptRechargeActivity
import util.DensityUtil
import utils.JsonParser
import common.PermissionUtils
import utils.ToastUtils
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.NavigationBarHelper
import common.CheckUtils
import util.DrawableUtils

class SummaMatchActivity : SummaActivity() {
    private lateinit var binding: SummaLayoutActivityMatchBinding
    /**
     * Ticks once a second while matching and shows the waiting hint at 15 and hides it at 20.
     */
    private var matchTextTimer: Disposable? = null
    /**
     * Cycles the "connecting" text; disposed in onPause and restarted in onResume while
     * connecting.
     */
    private var updateConnectingStateStrTimer: Disposable? = null
    /**
     * Connect timeout for a non-induced call; expiry cancels the call and starts a new match.
     */
    private var connectTimer: Disposable? = null
    /**
     * One of the STATE_* values below; every lifecycle, click and push handler branches on it.
     */
    private var state: Int = STATE_INIT

    var phoneCallView: PhoneCallView? = null
    /**
     * Random UUID assigned in readyToConnect and copied into
     * SummaPhoneCallActivity.callingActivitySession, so onDestroy can tell whether the shared
     * calling flag still belongs to this instance.
     */
    private var activitySession = ""

    /**
     * Lazy, so it must not be read before onCreate has assigned binding.
     */
    private val animationViews: List<ImageView> by lazy {
        listOf(
            binding.animationView1,
            binding.animationView2,
            binding.animationView3
        )
    }

    /**
     * Pending delayed wave starts keyed by view index, kept so stopMatchAnimation can remove them
     * before they fire.
     */
    private val actions = hashMapOf<Int, Runnable>()


    /**
     * Avatar pool from the last successful match response, used round-robin by findOneUser.
     */
    private val randomUsers = ArrayList<User>()
    /**
     * Head views currently shown in matchUsersLayout, oldest first; findOneUser keeps at most
     * five.
     */
    private val randomHeads = ArrayList<FCHeadImageView>()

    companion object {
        // Lives in the companion, so it is shared by all instances and outlives any one activity;
        // id 0L means no call is bound.
        private var chatCall = ChatCall(0L)
        private const val STATE_INIT = 0
        private const val STATE_CHECK_PERMISSION = 1
        private const val STATE_MATCHING = 2
        private const val STATE_CONNECTING = 3
        private const val STATE_CHATTING = 4
        private const val TAG = "C_T_" + "MatchActivity"

        @JvmStatic
        fun startMatchAc(context: Context) {
            // Passes the Activity's fade transition right after the launch, so the caller must be
            // an Activity.
            val intent = Intent(context, SummaMatchActivity::class.java)
            ActivityLauncher.startActivity(context, intent)
            (context as Activity).overridePendingTransition(
                R.anim.summa_anim_fade_in_center,
                R.anim.summa_anim_fade_out_center
            )
        }

        // Requests the missing permissions one after another and runs the callback once all are granted
        private fun checkPermissions(activity: Activity, onHaveAllPermission: () -> Unit) {
            // Each request callback ignores its result and re-runs the whole check, so the camera
            // is always asked for before the microphone, and the callback fires only when both
            // checks pass.
            val hasCameraPermission = PermissionUtils.hasCameraPermission(activity)
            val hasRecordAudioPermission = PermissionUtils.hasRecordAudioPermission(activity)
            when {
                hasCameraPermission && hasRecordAudioPermission -> {
                    onHaveAllPermission.invoke()
                }

                !hasCameraPermission ->
                    PermissionUtils.requestCameraPermission(activity, 1) { _, _ ->
                        checkPermissions(activity, onHaveAllPermission)
                    }

                !hasRecordAudioPermission ->
                    PermissionUtils.requestRecordAudioPermission(activity, 2) { _, _ ->
                        checkPermissions(activity, onHaveAllPermission)
                    }
            }
        }


        // Places one avatar head at a random point around the centre of the container. seed 0..4
        // picks one of five base directions 72 degrees apart. The distance is random between
        // offset and offset + availableLength, and the returned params are a centred constraint
        // with biases that shift the head to that point.
        fun createRandomHeadLayoutParams(
            seed: Int,
            containerWidth: Int,
            containerHeight: Int,
            headSize: Int
        ): ConstraintLayout.LayoutParams {
            val angle = seed * 72
            val minAxisLength = if (containerWidth > containerHeight) {
                containerHeight
            } else {
                containerWidth
            }
            val centerX = containerWidth / 2
            val centerY = containerHeight / 2
            val margin = NavigationBarHelper.dp2px(BaseApplication.getContext(), 20f)
            val offset = headSize + margin
            // Example: a 1080x1600 container, headSize 180 and margin 60 give minAxis 1080, offset
            // 240 and availableLength 540 - 60 - 240 = 240, so distance falls in 240..479 and the
            // band thresholds are 320 and 400.
            val availableLength = (minAxisLength / 2) - margin - offset
            val distance =
                (offset.toDouble() + Math.random() * availableLength).toInt()
            val randomSize: Int
            val randomAngle: Int
            // The band decides the head's half-size and angle jitter: margin-5..margin-2 px with
            // ±10 degrees, margin+2..margin+8 with ±20 degrees, or margin+12..margin+18 with ±25
            // degrees. With the example above the thresholds are 306 and 373.
            when {
                distance < offset + (availableLength / 3) -> {
                    randomSize = (-2 - (Math.random() * 3)).roundToInt() + margin
                    randomAngle = (Math.random() * 20).toInt() - 10
                }

                distance < offset + (availableLength * 2 / 3) -> {
                    randomSize = (2 + (Math.random() * 6)).roundToInt() + margin
                    randomAngle = (Math.random() * 40).toInt() - 20
                }

                else -> {
                    randomSize = (12 + (Math.random() * 6)).roundToInt() + margin
                    randomAngle = (Math.random() * 50).toInt() - 25
                }
            }

            // Horizontal offset from the centre along the jittered angle; the vertical offset
            // below is negated when applied, because screen y grows downward.
            val randomDistance =
                Math.cos(Math.toRadians((angle + randomAngle).toDouble())) * distance
            val randomHeight =
                Math.sin(Math.toRadians((angle + randomAngle).toDouble())) * distance
            // randomSize is a half-size (radius), so the view is twice as wide and tall.
            val size = randomSize * 2
            return ConstraintLayout.LayoutParams(
                size,
                size
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // Converts the head's left edge (centre + offset - radius) into a fraction of the
                // container width; for example 540 + 100 - 60 = 580 over 1080 gives a bias of
                // about 0.54.
                horizontalBias =
                    (centerX + randomDistance.toInt() - randomSize).toFloat() / containerWidth
                verticalBias =
                    (centerY + -randomHeight.toInt() - randomSize).toFloat() / containerHeight
            }
        }
    }

    override fun finish() {
        super.finish()
        // Uses the same fade pair as startMatchAc so leaving mirrors entering.
        overridePendingTransition(
            R.anim.summa_anim_fade_in_center,
            R.anim.summa_anim_fade_out_center
        )
    }

    override fun onBackPressed() {
        // Non-induced calls that are still connecting ask PhoneCallView for confirmation first,
        // and the activity closes only if that confirms.
        if (!chatCall.is_induce && state == STATE_CONNECTING) {
            phoneCallView?.showExitConfirm {
                super.onBackPressed()
            }
            return
        }
        // While chatting, Back does nothing; the call has to end through PhoneCallView.
        if (state != STATE_CHATTING) {
            super.onBackPressed()
        }
    }

    fun onClickClose(view: View) {
        // Only reacts to the close view, so the same handler can be bound to other views safely.
        if (view.id != R.id.close) return
        // Hangs up before the Back logic runs.
        phoneCallView?.hangUp()
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The whole match flow starts only after permissions are granted; if they are already
        // granted this runs inside onCreate and state reaches MATCHING before onResume.
        checkPermissions(this) {
            state = STATE_CHECK_PERMISSION
            initView()
            startMatch()
        }
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        DrawableUtils.applyStyle(binding.matchState)
        DrawableUtils.applyStyle(binding.matchUserNickname)
        // Takes the online count once here; findOneUser refreshes it later while matching.
        binding.girlsOnlineNumber.text = MatchingFragment.getGirlsOnlineNumber().toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        phoneCallView?.destroy()
        // Clears the hook that the incoming-call branch may have set, so it cannot call back into
        // a destroyed activity.
        CallLauncher.setOnCallFinished(null)
        "onDestroy callingActivitySession:${SummaPhoneCallActivity.callingActivitySession} activitySession:$activitySession"
        // Only resets the shared isMatchCalling flag when this instance still owns the calling
        // session, so a newer instance's flag is left alone.
        if (TextUtils.equals(SummaPhoneCallActivity.callingActivitySession, activitySession)) {
            SummaPhoneCallActivity.isMatchCalling = false
        }
    }

    private fun initView() {
        val context = BaseApplication.getContext()
        phoneCallView = PhoneCallView(context)
        // -1 is MATCH_PARENT for both sizes, so the call view covers phoneRoot.
        binding.phoneRoot.addView(phoneCallView, ViewGroup.LayoutParams(-1, -1))
        phoneCallView?.attachActivity(this)
        phoneCallView?.setOnStartVideoChat {
            startVideoChat()
        }

        // Ignores end events for any call other than the one currently bound.
        phoneCallView?.setOnCallEnd { id ->
            if (id == chatCall.id) {
                if (chatCall.is_induce) {
                    phoneCallView?.hangUp()
                    finish()
                } else if (state == STATE_CHATTING) {
                    phoneCallView?.hangUp()
                    finish()
                } else if (state == STATE_CONNECTING) {
                    ToastUtils.show(R.string.summa_string_oncall_timeout30)
                    startMatch()
                }
            }
        }

        // Pushes the call view above a visible navigation bar.
        if (NavigationBarHelper.hasNavigationBar(this@SummaMatchActivity)) {
            (phoneCallView?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                NavigationBarHelper.getNavigationBarHeight(this@SummaMatchActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes per state: media for chatting, preview plus a fresh match after onPause
        // cancelled one, or the connecting text and timer that onPause disposed.
        if (state == STATE_CHATTING) {
            phoneCallView?.resume()
        } else if (state == STATE_CHECK_PERMISSION) {
            phoneCallView?.startPreview()
            startMatch()
        } else if (state == STATE_CONNECTING) {
            updateConnectingStateStr()
            if (!chatCall.is_induce) startCountConnectTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Both timers are stopped on every pause, which is why onResume restarts them when
        // connecting.
        CheckUtils.dispose(connectTimer)
        CheckUtils.dispose(updateConnectingStateStrTimer)
        if (state == STATE_CHATTING) {
            phoneCallView?.pause()
        } else if (state == STATE_MATCHING) {
            sendCancelChatCallMatchReq {
                phoneCallView?.stopPreview()
                state = STATE_CHECK_PERMISSION
            }
        }
    }

    /**
     * Empty override, so this event does nothing while this activity is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(ac: SummaEventRestartAc) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCall) {
        // Ignores call events unless this activity is in the foreground; induced calls are ignored
        // too.
        if (!isAcFront) return
        "onEventMainThread event:${JsonParser.toJson(event)}"
        if (event.is_induce) return

        val isCallFromOther = event.from != SummaApplication.getInstance().uid
        if (state == STATE_MATCHING) {
            // An incoming ringing call (status 0) while matching pauses matching, cancels it on
            // the server and then hands the event to the base handler. The call-finished hook
            // restarts preview and matching once, then removes itself.
            if (isCallFromOther && event.status == 0) {
                stopMatchAnimation()
                binding.matchState.setText(R.string.summa_string_pause)
                phoneCallView?.stopPreview()
                sendCancelChatCallMatchReq {
                    state = STATE_CHECK_PERMISSION
                    CallLauncher.setOnCallFinished {
                        phoneCallView?.startPreview()
                        CallLauncher.setOnCallFinished(null)
                        startMatch()
                    }
                    super.onEventMainThread(event)
                }
            }
        } else if (state == STATE_CONNECTING || state == STATE_CHATTING) {
            // While busy with the bound call, any other incoming ringing call gets an OPT_BUSY
            // reply.
            if (isCallFromOther && event.status == 0 && chatCall.id != event.id) {
                sendChatCallReq(
                    event.id,
                    event.chat_id,
                    event.media,
                    SocketManager.OPT_BUSY,
                    event.subscriber_id
                )
            }
        } else if (state == STATE_CHECK_PERMISSION) {
            if (isCallFromOther && event.status == 7) {
                super.onEventMainThread(event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCallMatchPSH) {
        // Only the first push of a matching round is used; readyToConnect sets chatCall, so later
        // pushes are dropped.
        if (state == STATE_MATCHING && chatCall.id == 0L) {
            readyToConnect(event.call, event.match_user)
        }
    }

    private fun readyToConnect(call: ChatCall, matchUser: User) {
        "readyToConnect call:${JsonParser.toJson(call)} matchUser:${JsonParser.toJson(matchUser)}"
        // A new session per connection lets onDestroy verify ownership of the shared calling
        // flags.
        activitySession = UUID.randomUUID().toString()
        SummaPhoneCallActivity.callingActivitySession = activitySession
        SummaPhoneCallActivity.isMatchCalling = true
        chatCall = call
        state = STATE_CONNECTING
        stopMatchAnimation()
        binding.connectingInfo.visibility = View.VISIBLE

        ImageLoader.load(
            matchUser.avatar_url,
            binding.headEnd,
            DensityUtil.dp2px(this, 120f),
            DensityUtil.dp2px(this, 120f)
        )
        binding.matchUserNickname.visibility = View.VISIBLE
        binding.matchUserNickname.text = matchUser.nick_name
        binding.matchState.visibility = View.VISIBLE
        updateConnectingStateStr()

        // Induced call: with video it is bound with status 3 straight away, and without video the
        // top-up views are shown and recharge opens at once. No connect timer is started for
        // induced calls.
        if (chatCall.is_induce) {
            if (call.hasVideo()) {
                chatCall.status = 3
                bindConnectChatCall(chatCall, matchUser)
            } else {
                binding.topUp.visibility = View.VISIBLE
                binding.topUpAccelerate.visibility = View.VISIBLE
                onTopUp(binding.topUp)
            }
        } else {
            phoneCallView?.setCloseForCallTimeOut(false)
            bindConnectChatCall(chatCall, matchUser)
            startCountConnectTimer()
        }
        // Runs for every matched call, but acts only when the call is incoming and still ringing.
        checkIfNeedPickUp(chatCall)
    }

    fun onTopUp(v: View) {
        if (v.id != R.id.top_up) return
        // Passes the call's from uid to the recharge screen.
        SummaPromptRechargeActivity.start(this, chatCall.from)
    }

    private fun checkIfNeedPickUp(call: ChatCall) {
        // Incoming ringing call: sends opt 1 first and sends OPT_ACCEPT only from that request's
        // success callback, so the two requests always go in that order.
        if (call.status == 0 && call.from != SummaApplication.getInstance().uid) {
            sendChatCallReq(
                call.id, call.chat_id, call.media, 1, call.subscriber_id
            ) {
                sendChatCallReq(
                    call.id, call.chat_id, call.media, SocketManager.OPT_ACCEPT, call.subscriber_id
                ) {}
            }
            CheckUtils.onCallPickedUp(BaseApplication.getApp())
        }
    }

    private fun bindConnectChatCall(call: ChatCall, matchUser: User) {
        // Hides the top-up views, since a bound call replaces the induced no-video prompt.
        binding.topUp.visibility = View.GONE
        binding.topUpAccelerate.visibility = View.GONE
        phoneCallView?.bindCallInfo(
            matchUser, call.from == SummaApplication.getInstance().uid, call
        )
        phoneCallView?.showCalling()
    }

    private fun sendChatCallReq(
        id: Long,
        chatId: Long,
        media: Int,
        opt: Int,
        subscriberId: Long,
        onResult: (ChatCall) -> Unit = {}
    ) {
        "sendChatCallReq id:${id} opt:${opt}"
        // Requests are registered through addDisposableObserve and observed on the main thread, so
        // onResult may touch views directly.
        addDisposableObserve(
            SocketManager.sendChatCall(
                id,
                chatId,
                media,
                opt,
                subscriberId
            )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(t: SocketRsp) {
                        val rsp = t.getRsp(Club9Call.ChatCallRsp::class.java)
                        // A response without a ChatCallRsp shows a generic failure; if conversion
                        // to ChatCall gives null, onResult is skipped without any message.
                        if (rsp == null) {
                            ToastUtils.show(R.string.summa_string_opt_fail)
                            return
                        }
                        ChatCall.fromProtoObj(rsp.call)?.let {
                            onResult(it)
                        }
                    }
                })
        )
    }

    private fun startCountConnectTimer() {
        // Disposes any earlier countdown first, so only one timeout is ever pending.
        CheckUtils.dispose(connectTimer)
        connectTimer = DrawableUtils.countdown(16) {
            // Tells the call view that the close comes from a timeout before the call is
            // cancelled.
            phoneCallView?.setCloseForCallTimeOut(true)

            CheckUtils.dispose(connectTimer)
            ToastUtils.show(R.string.summa_string_connecting_timeout)
            // Matching restarts only if the cancel succeeds; sendCancelChatCallReq returns without
            // calling onDone when no call id is bound.
            sendCancelChatCallReq { startMatch() }
        }
    }

    /**
     * Default no-op handler; findOneUser uses it to re-send the match request without handling the
     * reply.
     */
    private fun sendChatCallMatchReq(onResult: (SocketRsp) -> Unit = { _: SocketRsp -> }) {
        addDisposableObserve(
            SocketManager
                .sendChatCallMatch(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(t: SocketRsp) {
                        onResult(t)
                    }
                })
        )
    }

    private fun startCountMatchingTimer(num: Int) {
        "startCountMatchingTimer num:$num"
        binding.matchState.visibility = View.VISIBLE
        // num is only logged; the label always shows the plain match text.
        binding.matchState.setText(R.string.summa_string_match)
    }

    private fun startVideoChat() {
        "startVideoChat chatCallId:${chatCall.id} state:${state}"
        // Stops the connect timeout and hides the whole matching overlay, leaving the call view
        // visible.
        state = STATE_CHATTING
        CheckUtils.dispose(connectTimer)
        binding.matchLayout.visibility = View.GONE
    }

    fun startMatch() {
        // Already matching with no call bound, so a second match request would be redundant.
        if (chatCall.id == 0L && state == STATE_MATCHING) {
            "matching warning :${chatCall.id} state:$state"
            return
        }
        "startMatch chatCallId:${chatCall.id} state:${state}"
        CheckUtils.dispose(connectTimer)
        CheckUtils.dispose(updateConnectingStateStrTimer)
        // Drops the previous call before a new round, so match pushes are accepted again.
        chatCall = ChatCall(0L)
        phoneCallView?.reset()
        state = STATE_MATCHING
        binding.matchLayout.visibility = View.VISIBLE
        startMatchAnimation()
        sendChatCallMatchReq { rsp: SocketRsp ->
            val matchProto = rsp.getRsp(Club9Call.ChatCallMatchRsp::class.java)
            // No match payload: shows the server's common message if there is one, otherwise a
            // generic failure; state stays MATCHING.
            if (matchProto == null) {
                val commonRsp = rsp.commonRsp
                if (commonRsp == null) {
                    ToastUtils.show(R.string.summa_string_opt_fail)
                    return@sendChatCallMatchReq
                }
                ToastUtils.showText(commonRsp.msg)
                return@sendChatCallMatchReq
            }
            if (matchProto.code == 0) {
                val matchRsp = ChatCallMatchRsp.fromProtoObj(matchProto)
                matchRsp?.let {
                    val userAvatars = it.randomAvatars ?: ArrayList()
                    // An empty avatar list keeps the previous pool instead of clearing it.
                    if (userAvatars.isNotEmpty()) {
                        randomUsers.clear()
                        randomUsers.addAll(userAvatars.map {
                            User().apply {
                                avatar_url = it
                            }
                        })

                    }
                    startCountMatchingTimer(it.waitCount)
                }
            } else {
                ToastUtils.showText(if (TextUtils.isEmpty(matchProto.msg)) getString(R.string.summa_string_opt_failure) else matchProto.msg)
                state = STATE_INIT
                finish()
            }
        }
    }

    private fun sendCancelChatCallReq(onDone: () -> Unit) {
        // With no bound call there is nothing to cancel, and onDone never runs.
        if (chatCall.id <= 0L) return
        addDisposableObserve(
            SocketManager
                .sendChatCall(
                    chatCall.id,
                    chatCall.chat_id,
                    chatCall.media,
                    SocketManager.OPT_CANCEL,
                    chatCall.subscriber_id
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(t: SocketRsp) {
                        "sendCancelChatCallReq onSuccess() $t"
                        // onDone runs only when the reply carries a ChatCallRsp; otherwise a
                        // failure toast is shown.
                        t.getRsp(Club9Call.ChatCallRsp::class.java)?.let {
                            onDone()
                        } ?: ToastUtils.show(R.string.summa_string_opt_fail)
                    }
                })
        )
    }

    private fun sendCancelChatCallMatchReq(onDone: () -> Unit) {
        addDisposableObserve(
            SocketManager
                .sendCancelChatCallMatch()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(t: SocketRsp) {
                        // onDone runs only when showCommonRspFailMsg returns false.
                        if (!t.showCommonRspFailMsg()) {
                            onDone()
                        }
                    }
                })
        )
    }

    private fun findOneUser() {
        if (randomUsers.isEmpty()) return
        // Rotates the pool: the first user is shown and moved to the end, so with three users A,
        // B, C the heads go A, B, C, A and so on.
        val first = randomUsers.removeAt(0)
        randomUsers.add(first)
        val view = FCHeadImageView(this)
        view.hierarchy.setRoundingParams(
            RoundingParams.asCircle().setBorder(
                Color.parseColor("#42FFA0"), dp2pxFloat(
                    3f
                )
            )
        )
        ImageLoader.load(
            first.avatar_url, view, dp2px(40f), dp2px(40f)
        )
        // With five heads already shown, the oldest fades out for 300 ms and is removed from the
        // layout after the same delay, so the count stays at five after the new head is added.
        if (randomHeads.size > 4) {
            val animOut = randomHeads.removeAt(0)
            val disappear = AnimationUtils.loadAnimation(
                this,
                android.R.anim.fade_out
            )
            disappear.duration = 300
            animOut.postDelayed(
                { binding.matchUsersLayout.removeView(animOut) },
                disappear.duration
            )
            animOut.startAnimation(disappear)
        }
        randomHeads.add(view)
        // Seconds of the wall clock mod 5, giving 0..4; it picks the head's direction and, on 0,
        // also re-sends the match request and refreshes the online count.
        val seed = (System.currentTimeMillis() / 1000 % 5).toInt()

        if (state == STATE_MATCHING && seed == 0) {
            sendChatCallMatchReq()
            binding.girlsOnlineNumber.text = MatchingFragment.getGirlsOnlineNumber().toString()
        }

        binding.matchUsersLayout.addView(
            view, createRandomHeadLayoutParams(
                seed,
                binding.matchUsersLayout.width, binding.matchUsersLayout.height, dp2px(60f)
            )
        )
        // The first scale grows the head to 1.25x, and the second starts at 360 ms and scales by
        // 0.8. fillAfter is false, so the head returns to normal size when the set ends.
        val appear = AnimationSet(true)
        // Both pivots are Animation.RELATIVE_TO_SELF, so both scales pivot on the view's center.
        val aScale1 =
            ScaleAnimation(1f, 1.25f, 1f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        aScale1.duration = 360
        appear.addAnimation(aScale1)
        val aScale2 =
            ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        aScale2.startOffset = 360
        appear.addAnimation(aScale2)
        appear.duration = 600L
        appear.interpolator = LinearInterpolator()
        appear.fillAfter = false
        // Starts 100 ms after addView.
        view.postDelayed({
            view.startAnimation(appear)
        }, 100)
    }

    private fun createWaveAnimation(offsetTime: Long): AnimationSet {
        // offsetTime is 3000 ms when called from startMatchAnimation, one second for each of the
        // three wave views.
        val wave = AnimationSetFactory.createWaveSet(
            3f,
            offsetTime
        )
        // Empty repeating animation used only as a ticker to add a head on every wave cycle
        val translate = TranslateAnimation(0f, 0f, 0f, 0f)
        // Repeats forever, so heads keep being added until stopMatchAnimation clears the
        // animation.
        translate.repeatCount = Animation.INFINITE
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                findOneUser()
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
                findOneUser()
            }
        })
        wave.addAnimation(translate)
        return wave
    }

    private fun startMatchAnimation() {
        // Clears any earlier animations and pending starts before restarting, so waves are never
        // doubled.
        stopMatchAnimation()
        randomHeads.clear()
        binding.matchUsersLayout.removeAllViews()
        animationViews.forEachIndexed { index, acImg ->
            acImg.visibility = View.VISIBLE
            val boomAnim = Runnable { acImg.startAnimation(createWaveAnimation(1000L * animationViews.size)) }
            actions[index] = boomAnim
            // Staggers the three waves at 0, 1000 and 2000 ms; each runnable is stored in actions
            // so it can be cancelled before it runs.
            acImg.postDelayed(boomAnim, index * 1000L)
        }
        binding.animationViewBg.visibility = View.VISIBLE
        binding.matchIcon.visibility = View.VISIBLE
        binding.girlsOnlineNumber.visibility = View.VISIBLE
        binding.girlsOnline.visibility = View.VISIBLE
        binding.matchUsersLayout.visibility = View.VISIBLE
        binding.matchState.visibility = View.GONE
        binding.connectingInfo.visibility = View.GONE
        binding.matchUserNickname.visibility = View.GONE
        CheckUtils.dispose(matchTextTimer)
        val timer = DrawableUtils.tickSeconds {
            // Ticks after matching ends are ignored, but the timer keeps running until tick 20
            // disposes it.
            if (state != STATE_MATCHING) return@tickSeconds
            when (it) {
                15L -> {
                    val text = listOf(
                        R.string.summa_string_match_waiting_15s_text1,
                        R.string.summa_string_match_waiting_15s_text2,
                        R.string.summa_string_match_waiting_15s_text3
                    ).random()
                    binding.matchWaitingText.visibility = View.VISIBLE
                    binding.matchWaitingText.setText(text)
                }

                20L -> {
                    binding.matchWaitingText.visibility = View.GONE
                    CheckUtils.dispose(matchTextTimer)
                }

                else -> {}
            }
        }
        matchTextTimer = timer
        // Also registered with addDisposableObserve alongside the activity's other subscriptions.
        addDisposableObserve(timer)
    }

    private fun stopMatchAnimation() {
        // Removing the stored runnables stops any wave whose delayed start has not fired yet.
        animationViews.forEachIndexed { index, acImg ->
            acImg.animation?.cancel()
            acImg.animation?.reset()
            acImg.clearAnimation()
            actions[index]?.let {
                acImg.removeCallbacks(it)
            }
            acImg.visibility = View.GONE
        }

        binding.animationViewBg.visibility = View.GONE
        binding.matchIcon.visibility = View.GONE
        binding.girlsOnlineNumber.visibility = View.GONE
        binding.girlsOnline.visibility = View.GONE
        binding.matchUsersLayout.visibility = View.GONE
    }

    private fun updateConnectingStateStr() {
        CheckUtils.dispose(updateConnectingStateStrTimer)
        // Every 500 ms the tick count mod 4 picks one of four texts, so ticks 0, 4, 8 show the
        // first text and tick 5 shows the second; the earlier timer is disposed first so two never
        // overlap.
        updateConnectingStateStrTimer = DrawableUtils.interval(500L, TimeUnit.MILLISECONDS) {
            when (it % 4) {
                0L -> binding.matchState.setText(R.string.summa_string_connecting)
                1L -> binding.matchState.setText(R.string.summa_string_connecting1)
                2L -> binding.matchState.setText(R.string.summa_string_connecting2)
                3L -> binding.matchState.setText(R.string.summa_string_connecting3)
                else -> {}
            }
        }
    }

}
