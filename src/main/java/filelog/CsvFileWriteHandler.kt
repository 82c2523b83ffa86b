/*
 * Writes each log string it receives as a message into rolling CSV files in one folder, on the
 * thread of the given looper. For each message, handleMessage asks getWritableFile for a target
 * file. That is the last file used while it still exists and is under maxFileSize; otherwise the
 * newest file on disk by name; otherwise a new timestamp-named file. createNewFile trims the
 * folder by deleting the oldest files first. currentFile and calendar are touched only from
 * handleMessage, so messages are processed one at a time.
 */
package filelog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import comparison.Comparables
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import utils.JsonParser

internal class CsvFileWriteHandler(
    looper: Looper,
    private val folder: String, // 日志文件存放的文件夹
    private val maxFileSize: Int // 每个日志文件的大小，单位byte
) : Handler(looper) {
    
    /**
     * Last file written, checked for existence on each message, so a file removed from disk is
     * replaced.
     */
    private var currentFile: File? = null
    private val calendar: Calendar = Calendar.getInstance()
    
    companion object {
        // Shared by all instances; its zero-padded fields make name order match time order.
        private val dateFormat: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss-SSS",
            Locale.US
        )
        
        /**
         * 匹配形如 2021-04-12-22-19-57-001.csv 的日志文件名
         *
         * ^ ... $ 表示在整个输入字符串匹配
         */
        private val fileNamePattern: Regex = "^[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])-(20|21|22|23|[0-1]\\d)-[0-5]\\d-[0-5]\\d-\\d{3}.csv$".toRegex()
        
        // Exposed so AndroidFileLogger lists files with the same pattern the writer uses.
        fun getFileNamePattern() = fileNamePattern
    
        private fun matchesLogName(dir : File, fileName: String): Boolean {
            return TextUtils.equals(fileName, fileNamePattern.matchEntire(fileName)?.value)
        }
        
        private fun matchesLogName2(dir : File, fileName: String): Boolean {
            return TextUtils.equals(fileName, fileNamePattern.matchEntire(fileName)?.value)
        }
    }
    
    
    /**
     * This runs once per instance but changes the shared formatter, so every new file name is
     * written in GMT.
     */
    init {
        // 设置时间的时区
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    }
    
    override fun handleMessage(msg: Message) {
        // The message object must be a String; any other type throws ClassCastException here.
        val logs = msg.obj as String
        
        var writer: FileWriter? = null
    
        val logFile: File = getWritableFile(this.folder)
        
        try {
            // 得到可写文件,第二个参数true，表示可以拼接内容
            writer = FileWriter(logFile, true)
            writeLine(writer, logs)
            
            writer.flush()
            writer.close()
        } catch (ignore: IOException) {
            try {
                writer?.run {
                    flush()
                    close()
                }
            } catch (ignore: IOException) {
    
            }
        }
    }
    
    private fun deleteFiles(logFiles : List<File>) {
        logFiles.forEach {
            "PirooWriteHandler.handleMessage deleteLogFiles:${JsonParser.toJson(it)}"
            it.delete()
        }
    }
    
    // 查找可写的文件，传入子文件夹名字，如果本地有符合可写的则返回，没有的话生成新的文件
    private fun getWritableFile(folderName: String): File {
        val folder: File = File(folderName).apply {
            if (!this.exists()) {
                this.mkdirs()
            }
        }
    
        // The calendar is set before any createNewFile call because the new file name comes from
        // calendar.time.
        calendar.timeInMillis = System.currentTimeMillis()
        
        var valueFile: File? = currentFile
        
        // A null or removed currentFile falls back to a folder scan.
        if (valueFile?.exists() != true){
            valueFile = null
        }
        
        if (valueFile == null) {

            val fileNames: Array<File>? = folder.listFiles { file: File, name: String ->
                matchesLogName(file, name)
            }
        
            // 拿到文件列表里排序后的最新的一个文件
            valueFile = if (fileNames != null&&fileNames.isNotEmpty()) {
                // Names are timestamps, so the last file after an ascending sort is the newest
                // one.
                fileNames
                    .asList()
                    .sortedWith(LogFileNameComparator())
                    .last()
            } else {
                createNewFile(folder)
            }
        }
        
        // A name just returned by createNewFile is not on disk yet, so File.length gives 0 for it.
        val fileLength: Long = valueFile.length()
        
        // Example: with maxFileSize 1,048,576, a file of 1,048,576 bytes or more triggers a new
        // file, while one byte less keeps appending even if the next line crosses the limit.
        if (valueFile == null || fileLength >= maxFileSize) {
            // 文件已达到最大大小时创建新文件
            valueFile = createNewFile(folder)
        }
        
        currentFile = valueFile
        
        return valueFile
    }
    
    // 日志文件超过十个时删除最旧的文件，然后按当前时间生成新文件
    private fun createNewFile(folder: File): File {
    
        val fileNames: Array<File>? = folder.listFiles { file: File, name: String ->
            matchesLogName2(file, name)
        }
        
        if (fileNames != null) {
            val logFiles = fileNames
                .asList()
                .sortedWith(LogFileNameComparator2())
            val size = logFiles.size
            // Example: 12 matching files gives subList(0, 3), which deletes the three oldest and
            // leaves nine beside the new name.
            if (size > 10) {
                val needDelete =
                    logFiles.subList(0, size - 10 + 1)
                deleteFiles(needDelete)
            }
        }
        
    
        // Only the path is built here; FileWriter in append mode creates the file on the first
        // write.
        return File(folder, String.format("%s.csv", dateFormat.format(calendar.time)))
    }
    
    /**
     * 写一行数据，传入FileWriter和String类型的一行数据
     */
    @Throws(IOException::class)
    private fun writeLine(writer: FileWriter, line: String) {
        // The string is appended exactly as given, and no newline is added here.
        writer.append(line)
    }
    
    /**
     * Both comparators order files by name with .csv removed, which for these timestamp names is
     * oldest first.
     */
    internal class LogFileNameComparator2 : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return Comparables.compareNullable(
                o1.name.replace(".csv", ""),
                o2.name.replace(".csv", "")
            )
        }
    }
    
    internal class LogFileNameComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return Comparables.compareNullable(
                o1.name.replace(".csv", ""),
                o2.name.replace(".csv", "")
            )
        }
    }
}
