/*
 * Runs one call screen in two modes, chosen by the intent. With a serialized ChatCall it shows a
 * call already answered; otherwise it places a new call to the uid in the extras. Either way,
 * PhoneCallView is first bound with what is known and bound again when the returned call or the
 * caller's profile arrives. The view's end callback, SummaEventFinishCall and a failed start each
 * finish the activity. The lifecycle methods pass preview, pause and resume on to the view and
 * keep the companion's showing and foreground flags.
 */
package com.belmenix.summa.ui.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.auvchat.proto.club9.Club9Call
import com.belmenix.http.model.CommonLoginData
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CallEventHandler
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventFinishCall
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import com.belmenix.summa.ui.call.view.PhoneCallView
import database.DatabaseHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.JsonParser
import utils.ToastUtils

/**
 * The call screen: places a call to a user (CallParams) or shows an answered one in a
 * PhoneCallView, which follows the call's state; the screen closes when the call ends.
 */
class SummaPhoneCallActivity : SummaActivity() {
    /** The user to call, whether this side calls, and where the call was started from. */
    class CallParams(val user: User?, val isCaller: Boolean, val source: Int)

    private lateinit var phoneCallView: PhoneCallView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneCallView = PhoneCallView(this)
        setContentView(phoneCallView)
        // Set before anything else in setup, and cleared in onDestroy.
        showing = true
        phoneCallView.attachActivity(this)
        phoneCallView.setOnCallEnd { finish() }
        // Only startWithCall puts EXTRA_CALL, so a launch through start() takes the else branch.
        val answered = JsonParser.fromJson(intent.getStringExtra(EXTRA_CALL), ChatCall::class.java)
        if (answered != null) {
            // The caller comes from the local chat box of the call, when there is one.
            val caller = DatabaseHolder.getInstance().findChatBox(answered.chat_id)
                ?.getSingleUser(SummaApplication.getInstance().uid)
            // Without a stored user, the view gets a bare User holding only the sender's uid,
            // which loadCaller may replace later.
            phoneCallView.bindCallInfo(caller ?: User().apply { uid = answered.from }, false, answered)
            phoneCallView.showCalling()
            if (caller == null) loadCaller(answered.from)
        } else {
            // The fallbacks are uid 0 and video media; start() always sets both extras.
            startCall(intent.getLongExtra(EXTRA_UID, 0L), intent.getIntExtra(EXTRA_MEDIA, ChatCall.MEDIA_VIDEO))
        }
    }

    private fun startCall(uid: Long, media: Int) {
        val user = User().apply {
            this.uid = uid
            nick_name = intent.getStringExtra(EXTRA_NAME)
            avatar_url = intent.getStringExtra(EXTRA_AVATAR)
        }
        // Bound with a null call first, so the callee shows while the request is under way.
        phoneCallView.bindCallInfo(user, true, null)
        phoneCallView.showCalling()
        addDisposableObserve(
            SocketManager.sendChatCall(0L, 0L, media, SocketManager.OPT_START, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        // A response with no ChatCallRsp, with a nonzero code, or whose call
                        // fromProtoObj turns into null counts as a failure.
                        val placed = rsp.getRsp(Club9Call.ChatCallRsp::class.java)
                            ?.takeIf { it.code == 0 }?.let { ChatCall.fromProtoObj(it.call) }
                        if (placed == null) {
                            ToastUtils.showToast(R.string.summa_string_opt_fail)
                            finish()
                            return
                        }
                        // The returned call is stored as the current one, and the view is then
                        // bound again with it in place of null.
                        CallEventHandler.updateCurrentCall(placed)
                        phoneCallView.bindCallInfo(user, true, placed)
                        phoneCallView.showCalling()
                    }

                    override fun onFailure(msg: String?) {
                        ToastUtils.showToast(R.string.summa_string_opt_fail)
                        finish()
                    }
                })
        )
    }

    /** The caller of an answered call that no chat box here holds, from the user info request. */
    private fun loadCaller(uid: Long) {
        addDisposableObserve(
            SummaApplication.getInstance().commonApi.getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                        // Only a zero code that carries a user replaces the placeholder; otherwise
                        // the bare uid stays.
                        if (rsp.code == 0) rsp.data?.user?.let { phoneCallView.bindUser(User(it)) }
                    }
                })
        )
    }

    /**
     * Any SummaEventFinishCall closes this screen, because the event's content is not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventFinishCall) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        foreground = true
        // The preview starts before the view resumes and stops after it pauses, the reverse order
        // of onPause.
        phoneCallView.startPreview()
        phoneCallView.resume()
    }

    override fun onPause() {
        super.onPause()
        foreground = false
        phoneCallView.pause()
        phoneCallView.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        phoneCallView.destroy()
        // showing is cleared on every destroy, even if another instance of this screen is still
        // open.
        showing = false
        foreground = false
        // Runs whatever was last given to CallLauncher.setOnCallFinished, on every destroy of this
        // screen.
        CallLauncher.callFinished()
    }

    companion object {
        private const val EXTRA_CALL = "chat_call"
        private const val EXTRA_UID = "uid"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_MEDIA = "media"
        private const val EXTRA_AVATAR = "avatar"

        /**
         * Volatile, so reads through the static accessors see the latest lifecycle write.
         */
        @Volatile
        private var showing = false
        @Volatile
        private var foreground = false

        /** The match screen that owns the current match call, and whether one is on. */
        @JvmStatic
        var callingActivitySession: String? = null
        @JvmStatic
        var isMatchCalling = false

        @JvmStatic
        fun isForeground(): Boolean = foreground

        @JvmStatic
        fun setShowing(value: Boolean) {
            showing = value
        }

        /** Places a video call to the user of the params. */
        @JvmStatic
        fun start(activity: Activity, params: CallParams) {
            // A null user opens nothing.
            val user = params.user ?: return
            val intent = Intent(activity, SummaPhoneCallActivity::class.java)
            intent.putExtra(EXTRA_UID, user.uid)
            intent.putExtra(EXTRA_NAME, user.displayNameOrNickName)
            intent.putExtra(EXTRA_AVATAR, user.avatar_url)
            // start() always places a video call; startCall reads the media back from this extra.
            intent.putExtra(EXTRA_MEDIA, ChatCall.MEDIA_VIDEO)
            activity.startActivity(intent)
        }

        /** Shows a call this side has answered. */
        @JvmStatic
        fun startWithCall(context: Context, call: ChatCall) {
            val intent = Intent(context, SummaPhoneCallActivity::class.java)
            // The call travels as JSON, and onCreate parses it back to choose the answered branch.
            intent.putExtra(EXTRA_CALL, JsonParser.toJson(call))
            context.startActivity(intent)
        }
    }
}
