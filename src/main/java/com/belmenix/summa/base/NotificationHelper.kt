/*
 * Posts the incoming-call notification, opens the system notification settings, and tells whether
 * an activity class is one of the two call screens. showCallNotification first cancels any earlier
 * call notification. It creates the high-importance call channel the first time it runs in the
 * process, then posts a notification with the bundled call sound that opens the main activity when
 * tapped. The class-name set is filled when the companion object initializes and is read only by
 * isCallActivity.
 */
package com.belmenix.summa.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belmenix.base.BaseApplication
import com.belmenix.summa.R
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity
import com.belmenix.summa.ui.promotion.SummaPromotionalCallActivity

class NotificationHelper {
    companion object {
        private val callActivityClassNames: HashSet<String> = HashSet()

        // 通知渠道是否已创建
        private var isNotifying: Boolean = false

        /**
         * 是否开启通知权限
         */
        fun areNotificationsEnabled2(): Boolean {
            // Uses the application instance rather than a passed context.
            val notificationManagerCompat = NotificationManagerCompat.from(BaseApplication.baseApplication)
            return notificationManagerCompat.areNotificationsEnabled()
        }

        /**
         * 显示来电通知
         * @param context 上下文
         */
        @JvmStatic
        fun showCallNotification(context: Context) {
            // 先取消旧通知
            cancelNotification(context, 10001)


            // 确保通知渠道已初始化
            ensureChannel(context)

            // 创建点击通知后的Intent
            val callIntent = Intent(context, SummaMainActivity::class.java)
            // NEW_TASK with CLEAR_TASK starts the main activity in a fresh task and removes the
            // activities already in it.
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same
            // PendingIntent and overwrites its intent data.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, callIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // 创建通知构建器
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, "NotificationChannelCallIn")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.summa_string_someone_is_calling))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(
                        Uri.parse(
                            ("android.resource://"
                                    + context.packageName + "/" + R.raw.summa_call)
                        )
                    )
                    .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

            // 发送通知
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // Id 10001 matches the cancel at the start, so at most one call notification is shown.
            // The builder's sound and vibration apply on systems before Android 8.0; from 8.0 on,
            // the channel's settings are used instead.
            notificationManagerCompat.notify(10001, builder.build())
        }

        /**
         * 跳转到通知设置页
         * @param context 上下文
         */
        fun openNotificationSettings(context: Context) {
            // The app-notification settings screen is tried first; if starting it throws, the
            // fallback opens the app details page.
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                // Android 8.0以上的特殊处理
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)

                // 兼容性处理
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)

                context.startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }

        /**
         * 初始化通知渠道
         *
         * @param context 上下文
         */
        private fun ensureChannel(context: Context) {
            // createChannel sets the flag, so the channel setup runs at most once per process.
            if (!isNotifying) {
                createChannel(
                    context,
                    context.getString(R.string.app_name),
                    context.getString(R.string.app_name)
                )
            }
        }

        /**
         * 创建通知渠道
         *
         * @param context        上下文
         * @param channelName    通知渠道名称
         * @param channelDesc    通知渠道描述
         */
        private fun createChannel(context: Context, channelName: CharSequence, channelDesc: String) {
            // Set before the version check, so on systems before Android 8.0 later calls also skip
            // the setup.
            isNotifying = true
            // 8.0及以上系统需要配置渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This id must equal the one the builder uses in showCallNotification, or the
                // notification would not use this channel.
                val channel: NotificationChannel = NotificationChannel(
                    "NotificationChannelCallIn",
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                val audioAttributes: AudioAttributes = AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING) // 语音通话信令
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 音乐类型
                    .build()

                channel.setSound(
                    Uri.parse(
                        ("android.resource://"
                                + context.packageName + "/" + R.raw.summa_call)
                    ),
                    audioAttributes
                )
                channel.setDescription(channelDesc)
                channel.enableLights(true) // 启用指示灯，如果设备有的话
                channel.setLightColor(Color.GREEN) // 设置指示灯颜色
                channel.enableVibration(true) // 启用震动

                // 注册通道，注册后除非卸载再安装否则不改变
                val notificationManager = context.getSystemService(
                    NotificationManager::class.java
                )
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * 取消通知
         * @param context
         * @param id
         */
        @JvmStatic
        fun cancelNotification(context: Context, id: Int) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.cancel(id)
        }

        /**
         * 判断是否为通知Activity
         * @param className
         * @return
         */
        @JvmStatic
        fun isCallActivity(className: String): Boolean {
            // Matches exactly against fully qualified names as getName returns them.
            return callActivityClassNames.contains(className)
        }

        init {
            // Runs when the companion object is first initialized, before isCallActivity can be
            // called.
            callActivityClassNames.add(SummaPhoneCallNotifyActivity::class.java.getName())
            callActivityClassNames.add(SummaPromotionalCallActivity::class.java.getName())
        }
    }
}
