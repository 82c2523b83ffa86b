/*
 * Turns push notification URLs into screen codes and tracked events, both when a notification
 * arrives and when one is clicked. onNotificationReceived stores the Android notification id under
 * a tag chosen by the first configured URL that the push URL matches. removeNotifications later
 * rebuilds that tag, cancels the stored ids through OneSignal and clears the tag.
 * scheduleClickReport waits one second, then opens the matching screen through
 * SummaMainActivity.launch and logs the click. Both paths test URLs through matchesUrl in the same
 * order: chat, anchor online, system message, free card.
 */
package com.belmenix.summa.push

import android.text.TextUtils
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.AppConfig
import com.belmenix.summa.base.SummaSharedPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.SimpleObserver
import utils.ToastUtils
import java.util.concurrent.TimeUnit

class PushMessageHandler {


    companion object {

        fun matchesUrl(urlPush: String, urlAim: String): Boolean {
            // googleplay 渠道忽略前 22 个字符进行匹配
            if ("offline" == "googleplay"
                && urlPush.endsWith(urlAim.substring(22, urlAim.length), true)
            ) {
                return true
            }
            return urlPush.contains(urlAim, true)
        }

        /**
         * Does nothing until the application reports ready, or when the URL is null or empty. The
         * empty Observable completes at once, and delay holds that completion for 1,000 ms, so
         * reportPushClick runs about one second later on the main thread. SimpleObserver only
         * subscribes so that the chain starts.
         */
        fun scheduleClickReport(url: String?, title: String?) {
            if (!SummaApplication.getApplicationInstance().isAppReady()) {
                return
            }
            if (url.isNullOrEmpty())
                return
            Observable.empty<Any>().delay(1_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    reportPushClick(url, title)
                }
                .subscribe(SimpleObserver())
        }

        private fun reportPushClick(url: String, title: String?) {
            // click push
            var chatIdString = ""
            var chatSpeechIdString = ""
            if (matchesUrl(url, AppConfig.CHAT_URL())) {
                chatIdString = ToastUtils.getUrlParam(url, "c")
                chatSpeechIdString = ToastUtils.getUrlParam(url, "s")
                // With no chat id the chat case launches code 1; with one it launches code 2 plus
                // the id, e.g. c = "42" gives launch(2, 42). A value that is not a number makes
                // toLong throw; the catch swallows it and no screen opens, yet chatboxId is still
                // reported below.
                if (TextUtils.isEmpty(chatIdString)) {
                    SummaMainActivity.launch(1)
                } else {
                    try {
                        SummaMainActivity.launch(2, chatIdString.toLong())
                    } catch (e: Exception) {

                    }
                }
            } else if (matchesUrl(url, AppConfig.ANCHOR_ONLINE_URL())) {
                SummaMainActivity.launch(3)
            } else if (matchesUrl(url, AppConfig.SYS_MSG_URL())) {
                SummaMainActivity.launch(4)
            } else if (matchesUrl(url, AppConfig.FREE_CARD_URL())) {
                SummaMainActivity.launch(5)
            }

            val params = HashMap<String, String>()
            if (!TextUtils.isEmpty(chatSpeechIdString)) {
                params["speechId"] = chatSpeechIdString
                "speech is click id=$chatSpeechIdString"
            }
            if (!TextUtils.isEmpty(chatIdString)) {
                params["chatboxId"] = chatIdString
            }
            params["url"] = url
            // A null title is reported as an empty string, so the params map holds only non-null
            // values.
            params["title"] = title ?: ""
            SummaApplication.getApplicationInstance().trackEventWithParams("push_msg_clicked", params)
        }


        /**
         * Unlike the click path, this records the notification id and launches nothing. With no
         * additional data or no "url" entry no id is stored, but the received event is still
         * tracked, carrying only the title.
         */
        fun onNotificationReceived(notification: OSNotification) {
            var chatIdString = ""
            var chatSpeechIdString = ""

            val params = HashMap<String, String>()

            val data = notification.additionalData
            if (data != null) {
                val url: String? = data.optString("url", null)
                if (url != null) {

                    if (matchesUrl(url, AppConfig.CHAT_URL())) {
                        chatIdString = ToastUtils.getUrlParam(url, "c")
                        chatSpeechIdString = ToastUtils.getUrlParam(url, "s")

                        // These tags are the keys that removeNotifications rebuilds from its type
                        // and chat id. For example, type 2 with chat 42 later finds the ids stored
                        // under "2_42", and an unmatched URL is stored under "0".
                        if (TextUtils.isEmpty(chatIdString)) {
                            SummaSharedPreferences.addPushNotificationId(notification!!.androidNotificationId, "1")
                        } else {
                            SummaSharedPreferences.addPushNotificationId(notification!!.androidNotificationId, "2_$chatIdString")
                        }

                    } else if (matchesUrl(url, AppConfig.ANCHOR_ONLINE_URL())) {
                        SummaSharedPreferences.addPushNotificationId(notification!!.androidNotificationId, "3")
                    } else if (matchesUrl(url, AppConfig.SYS_MSG_URL())) {
                        SummaSharedPreferences.addPushNotificationId(notification!!.androidNotificationId, "4")
                    } else if (matchesUrl(url, AppConfig.FREE_CARD_URL())) {
                        SummaSharedPreferences.addPushNotificationId(notification!!.androidNotificationId, "5")
                    } else {
                        SummaSharedPreferences.addPushNotificationId(notification!!.androidNotificationId, "0")
                    }


                    if (!TextUtils.isEmpty(chatSpeechIdString)) {
                        params["speechId"] = chatSpeechIdString
                        "speech is received id=$chatSpeechIdString"
                    }
                    if (!TextUtils.isEmpty(chatIdString)) {
                        params["chatboxId"] = chatIdString
                    }
                    params["url"] = url
                }
            }
            if (!TextUtils.isEmpty(notification.title)) {
                params["title"] = notification.title
            } else if (!TextUtils.isEmpty(notification.body)) {
                params["title"] = notification.body
            }
            SummaApplication.getApplicationInstance().trackEventWithParams("push_msg_received", params)
        }

        /**
         * The stored value is split on commas, e.g. "17,23" cancels notifications 17 and 23, and
         * an entry that does not parse as an Int is skipped. The key is cleared after the loop.
         * chatId defaults to 0, so type 2 without a chat id uses the key "2_0".
         */
        fun removeNotifications(type: Int, chatId: Long = 0) {

            val ids = SummaSharedPreferences.getPushNotificationIds(if (type == 2) "2_$chatId" else "$type")
            if (ids.isNullOrEmpty()) {
                return
            }
            val idArray = ids.split(",")
            idArray.forEach {
                try {
                    OneSignal.removeNotification(it.toInt())
                } catch (e: Exception) {
                    // ignore
                }
            }
            if (type == 2) {
                SummaSharedPreferences.clearPushNotificationIds("2_$chatId")
            } else {
                SummaSharedPreferences.clearPushNotificationIds("$type")
            }

        }

    }
}
