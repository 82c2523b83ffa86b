/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it logs the exception to a
 * file and shows a toast on a helper thread, waits two seconds, and posts an event asking the app
 * to return to its main page. It then passes the exception to the handler that was installed
 * before it and kills the process. init must be called on the shared instance first; until then
 * the saved previous handler is null and forwarding does nothing.
 */
package com.belmenix.summa.base

import android.content.Context
import android.os.Looper
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.event.SummaEventAppBackToMainPage
import utils.ToastUtils
import filelog.AndroidFileLogger
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    private var context: Context? = null

    companion object {
        /**
         * Created lazily under a lock, so every caller shares one handler and one saved previous
         * handler.
         */
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }

        private fun reportError(exception: Throwable) {
            // A fresh thread has no Looper, and the toast needs one, so one is prepared here;
            // Looper.loop then blocks this helper thread for as long as the process lives.
            Looper.prepare()
            AndroidFileLogger.error("CrashCollectHandler", "handleException", exception)
            ToastUtils.show("System Error")
            Looper.loop()
        }

        private fun forwardToDefault(crashHandler: CrashHandler, thread: Thread, exception: Throwable) {
            val defaultHandler = crashHandler.getDefaultHandler()
            defaultHandler?.uncaughtException(thread, exception)
        }
    }

    fun init(pContext: Context) {
        this.context = pContext
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        handleCrash(thread, exception)
    }

    private fun handleCrash(thread: Thread, exception: Throwable) {
        //Toast 以子线程的形式进行
        Thread { reportError(exception) }.apply {
            start()
        }
        //延迟并退出应用
        try {
            // Gives the helper thread about two seconds to write the log and show the toast before
            // the process is ended.
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        SummaApplication.getEventBus().post(SummaEventAppBackToMainPage())
        // run(), unlike start(), executes the block on the crashing thread itself, so the previous
        // handler finishes before killProcess is reached.
        Thread {
            forwardToDefault(this, thread, exception)
        }.run()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    fun getDefaultHandler(): Thread.UncaughtExceptionHandler? { return defaultHandler }

}
