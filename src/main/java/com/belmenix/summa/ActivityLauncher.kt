package com.belmenix.summa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.User
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.chat.ChatSender
import com.auvchat.proto.im.AuvChatbox
import com.belmenix.summa.ui.login.SummaFillProfileActivity
import com.belmenix.summa.ui.login.SummaLoginActivity
import com.belmenix.summa.ui.profile.SummaProfileDetailActivity
import database.DatabaseHolder

/**
 * Where the app goes next: the first page after the splash, the main screen, a user's profile,
 * a chat, a call and links.
 */
object ActivityLauncher {

    /** After the splash: the login screen without a session, else as startMainActivity. */
    @JvmStatic
    fun startNextPage(activity: Activity) {
        if (!SummaApplication.getInstance().isLoggedIn) activity.startActivity(Intent(activity, SummaLoginActivity::class.java))
        else startMainActivity(activity)
    }

    /** The login screen in a new task, in place of the app's screens (after signing out). */
    @JvmStatic
    fun startLogin(context: Context) {
        context.startActivity(Intent(context, SummaLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** The main screen, or the fill-profile screen while the stored user has not given a gender. */
    @JvmStatic
    fun startMainActivity(activity: Activity) {
        val screen = if (SummaSharedPreferences.getMyUserInfo().isGenderUnknown) SummaFillProfileActivity::class.java
        else SummaMainActivity::class.java
        activity.startActivity(Intent(activity, screen))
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
        startActivity(context, Intent(context, SummaProfileDetailActivity::class.java).putExtra("profile_user_id", uid))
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

}
