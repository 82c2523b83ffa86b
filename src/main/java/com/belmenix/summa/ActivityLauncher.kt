package com.belmenix.summa

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belmenix.summa.data.User
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.chat.ChatSender
import com.auvchat.proto.im.AuvChatbox

/**
 * Where the app goes next: the first page after the splash, the main screen, a user's profile,
 * a chat, a call and links. Screens of later parts of the app are named by class name.
 */
object ActivityLauncher {
    private const val LOGIN_ACTIVITY = "com.belmenix.summa.ui.login.SummaLoginActivity"
    private const val FILL_PROFILE_ACTIVITY = "com.belmenix.summa.ui.login.SummaFillProfileActivity"
    private const val PROFILE_ACTIVITY = "com.belmenix.summa.ui.profile.SummaProfileDetailActivity"

    /**
     * After the splash: the login screen without a session; with one, the main screen, or the
     * fill-profile screen while the user has not given a gender yet.
     */
    @JvmStatic
    fun startNextPage(activity: Activity) {
        val app = SummaApplication.getInstance()
        when {
            !app.isLoggedIn -> activity.startActivity(intentOf(activity, LOGIN_ACTIVITY))
            app.user2.isGenderUnknown -> activity.startActivity(intentOf(activity, FILL_PROFILE_ACTIVITY))
            else -> startMainActivity(activity)
        }
    }

    @JvmStatic
    fun startMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SummaMainActivity::class.java))
    }

    @JvmStatic
    fun startActivity(context: Context, clazz: Class<*>) {
        startActivity(context, Intent(context, clazz))
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** A user's profile page. */
    @JvmStatic
    fun openUserProfile(context: Context?, uid: Long) {
        if (context == null || uid <= 0) return
        startActivity(context, intentOf(context, PROFILE_ACTIVITY).putExtra("profile_user_id", uid))
    }

    /** The chat with a user; the server makes the chat box when there is none yet. */
    @JvmStatic
    fun startChat(activity: Activity, uid: Long) {
        ChatSender.openChat(activity, AuvChatbox.CreateChatboxReq.SourceType.FROM_UNKNOWN, uid) { Router.startChat(activity, it) }
    }

    /** A call to the user; source tells the call screen where it was started from. */
    @JvmStatic
    fun startCall(activity: Activity, user: User?, source: Int) {
        SummaPhoneCallActivity.start(activity, SummaPhoneCallActivity.CallParams(user, true, source))
    }

    /** A web page or any other link, opened by the app that handles it. */
    @JvmStatic
    fun openWeb(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        try {
            startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** An intent for a screen named by class name (screens of later parts of the app). */
    @JvmStatic
    fun intentOf(context: Context, className: String): Intent =
        Intent().setComponent(ComponentName(context.packageName, className))
}
