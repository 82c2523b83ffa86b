/*
 * Sets up app logging through LogHub with two adapters. One is a console adapter that prints only
 * while debugEnabled is true. The other is a file adapter that formats lines as CSV and hands them
 * to a CsvFileWriteHandler running on its own HandlerThread. The public helpers only forward a
 * level, tag, message and throwable to LogHub.log, so where their output goes depends on the
 * adapters registered by init. listLogFiles reads back the files the writer produced in the same
 * folder.
 */
package filelog

import android.content.Context
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import comparison.Comparables
import java.io.File
import logging.ConsoleLogAdapter
import logging.ConsoleLogFormat
import logging.CsvLogFormat
import logging.FileLogAdapter
import logging.LogFormat
import logging.LogHub

/**
 * Android File Logger
 */
object AndroidFileLogger {
    /**
     * The console adapter reads this on every call, so changing it after init turns console output
     * on or off at once.
     */
    @JvmField
    var debugEnabled = true
    
    @JvmStatic
    fun init(context: Context,debug: Boolean) {
        debugEnabled = debug
    
        val debugTreeConfig =
            ConsoleLogFormat.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("summa_log")
                .build()
    
        LogHub.addLogAdapter(object : ConsoleLogAdapter(debugTreeConfig) {
            override fun isLoggable(level: Int, tag: String?): Boolean {
                return AndroidFileLogger.debugEnabled
            }
        })
    
        val fileLogger: LogFormat = createFileLogger(context)
    
        LogHub.addLogAdapter(FileLogAdapter(fileLogger))
    
        // Logged after both adapters are registered, so it passes through both.
        this.info("init debug:$debug")
    }
    
    @JvmStatic
    fun info(msg: String?) {
        this.log(Log.INFO, "summa_log", msg, null)
    }
    
    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        this.log(Log.DEBUG, tag, msg, null)
    }
    
    @JvmStatic
    fun warn(tag: String?, msg: String?) {
        this.log(Log.WARN, tag, msg, null)
    }
    
    @JvmStatic
    fun error(tag: String?, msg: String?) {
        this.error(tag, msg, null)
    }
    
    @JvmStatic
    fun error(tag: String?, msg: String?, e: Throwable?) {
        this.log(Log.ERROR, tag, msg, e)
    }
    
    private fun log(level: Int, tag: String?, msg: String?, e: Throwable?) {
        LogHub.log(level, tag, msg, e)
    }
    
    private fun createFileLogger(context: Context): LogFormat {
        val logFolder = this.logFolder(context)
    
        val handlerThreadName = "AndroidFileLogger.$logFolder"
        
        // The thread is started before the handler is built because its looper exists only once
        // the thread runs, and every file write then happens on this thread.
        val logThread = HandlerThread(handlerThreadName).apply { this.start() }
        
        // 1024 * 1024 * 1 is 1,048,576 bytes, and a file at or above this size makes the writer
        // start a new one.
        val logWriteHandler = CsvFileWriteHandler(
            looper = logThread.looper,
            folder = logFolder, // 日志文件存放的文件夹
            maxFileSize = 1024 * 1024 * 1 // 每个日志文件的大小，单位byte
        )
        
        val dispatch = HandlerDispatch(logWriteHandler)
        
        return CsvLogFormat.newBuilder()
            .logWriter(dispatch)
            .tag("summa_log")
            .build()
    }
    
    @JvmStatic
    fun listLogFiles(context: Context, reverse:Boolean = false): ArrayList<File> {
        val logFolder: File = File(this.logFolder(context))
    
        val fileNames = logFolder.listFiles { dir, filename ->
            this@AndroidFileLogger.matchesLogName(dir, filename)
        }
    
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // gives an empty list.
        return if (fileNames != null&&fileNames.isNotEmpty()){
            // When reverse is set and there are two or more files, the copy is sorted by name
            // without the .csv suffix; otherwise the order returned by listFiles is kept, which is
            // unspecified.
            if (reverse && fileNames.size > 1){
                val logFiles = ArrayList(fileNames.asList())
                
                logFiles.sortWith { o1, o2 ->
                    Comparables.compareNullable(
                        o1.name.replace(".csv",""),
                        o2.name.replace(".csv","")
                    )
                }
            
                logFiles
                
            }else{
                ArrayList(fileNames.asList())
            }
        }else{
            ArrayList<File>()
        }
    }
    
    private fun logFolder(context: Context): String {
        // The !! throws NullPointerException when getExternalFilesDir returns null, for example
        // when shared storage is unavailable.
        return context.getExternalFilesDir(null)!!.absolutePath + File.separatorChar + "logger"
    }
    
    
    
    private fun matchesLogName(dir: File, filename: String): Boolean {
        // matchEntire yields null unless the whole name fits the pattern, so only full matches
        // compare equal.
        return TextUtils.equals(filename, CsvFileWriteHandler.getFileNamePattern().matchEntire(filename)?.value)
    }
}
