/*
 * Turns chat content into Snap records and carries each one from local creation to the server's
 * acknowledgement. buildSnap fills a Snap with a fresh local id and status 1. sendSnap saves it,
 * shows it on screen and hands it to uploadAndSend, which uploads any media through
 * SnapUploadObserver before sendSnapToServer posts the request that matches its type. The reply
 * either stores the row again under the server id (onSent) or marks it failed (onSendFailed).
 * Results reach the screen through callback fields that the caller sets and release resets.
 * Network and upload subscriptions go into the companion's static container, while loadSnaps uses
 * one container per instance.
 */
package com.belmenix.summa.ui.chat

import android.graphics.BitmapFactory
import android.text.TextUtils
import observer.HttpObserver
import upload.UploadCallback
import upload.UploadEvent
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.UploadHelper
import com.belmenix.base.ui.BaseActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.ChatImageMessage
import com.belmenix.summa.data.ChatVideoMessage
import com.belmenix.summa.data.event.SummaEventIMFreeUpdate
import com.belmenix.summa.greendao.ChatBoxDao
import com.belmenix.summa.greendao.SnapDao
import com.auvchat.proto.im.AuvChatbox
import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import com.belmenix.summa.data.ChatVoiceMessage
import com.belmenix.summa.data.ImageInfo
import com.belmenix.summa.data.Location
import com.belmenix.summa.data.Snap
import com.belmenix.summa.data.UserSysnotify
import database.DatabaseHolder
import utils.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.ToastUtils

/**
 * 负责 Snap 的创建、上传、发送、删除以及发送过程中的本地状态维护。
 */
class ChatSender {
    private var snapListCallback: (List<Snap>, Long) -> Unit = { _, _ -> }
    private var completeCallback: () -> Unit = {}
    /**
     * Each callback starts as a no-op, so an event with no listener does nothing; release puts
     * this one and the four after it back to no-ops.
     */
    private var createLocalSnapCallback: (Snap) -> Unit = {}
    /**
     * Receives (response code, local_id, server notify_id) when the server accepts, and (-1,
     * local_id, 0) when the request itself fails.
     */
    private var createSnapFinishedCallback: (Int, Long, Long) -> Unit = { _, _, _ -> }
    private var createSnapFailCallback: (Int, Long) -> Unit = { _, _ -> }
    private var deleteLocalSnapCallback: (Snap) -> Unit = {}
    /**
     * Runs after an upload failure, after each partial multi-image upload, and on resend.
     */
    private var snapReadyCallback: (Snap) -> Unit = {}

    /**
     * 统一负责发送请求
     */
    private fun sendSnapToServer(snap: Snap) {
        // Chooses the chatService call by snap.type: type 9 reuses the single-image call and type
        // 8 sends the multi_images list serialized to JSON. Any other type gives null and the
        // elvis returns, so the Snap is never posted and keeps the status it had.
        val req = when (snap.type) {
            1 -> {
                SummaApplication.getApplicationInstance().chatService.sendTextSnap(snap.chatbox_id, snap.type, snap.text_content, snap.local_id)
            }
            2 -> {
                SummaApplication.getApplicationInstance().chatService.sendImageSnap(snap.chatbox_id, snap.type, snap.img_id, snap.local_id)
            }
            0 -> {
                SummaApplication.getApplicationInstance().chatService.sendVideoSnap(snap.chatbox_id, snap.type, snap.video_id, snap.local_id)
            }
            5 -> {
                SummaApplication.getApplicationInstance().chatService.sendVoiceSnap(snap.chatbox_id, snap.type, snap.voice_id, snap.voice_duration, snap.local_id)
            }
            10 -> {
                SummaApplication.getApplicationInstance().chatService.sendLocationSnap(
                    snap.chatbox_id,
                    snap.type,
                    snap.location.name,
                    snap.location.address,
                    snap.location.latitude,
                    snap.location.longitude,
                    snap.local_id
                )
            }
            9 -> {
                SummaApplication.getApplicationInstance().chatService.sendImageSnap(snap.chatbox_id, snap.type, snap.img_id, snap.local_id)
            }
            8 -> SummaApplication.getApplicationInstance().chatService.sendImagesSnap(
                snap.chatbox_id, snap.type, JsonParser.toJson(snap.multi_images), snap.local_id)
            6 -> SummaApplication.getApplicationInstance().chatService.sendJsonSnap(
                snap.chatbox_id, snap.type, snap.json_content, snap.local_id)
            else -> null
        } ?: return
        // The subscription goes into the companion's shared container, so every ChatSender
        // instance adds to the same one.
        val disposable = req.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<UserSysnotify>>() {
                    override fun onSuccess(rsp: CommonRsp<UserSysnotify>) {
                        // This runs on the main thread, and isError decides whether the body
                        // counts as accepted.
                        if (!isError(rsp)) {
                            val sysNotify = rsp.data.sys_notify
                            // The finished callback fires before onSent moves the row to its new
                            // key, so listeners receive both the local_id and the new notify_id
                            // and can match their item.
                            createSnapFinishedCallback.invoke(rsp.code, sysNotify.local_id, sysNotify.notify_id)
                            onSent(snap, sysNotify.notify_id)
                            StringBuilder().apply {
                                append(">>>>>>>>>>>>>>>> ")
                                append(rsp.code)
                                append(" -- ")
                                append(sysNotify.notify_id)
                                append("--")
                                append(sysNotify.local_id)
                                append("---")
                                append(sysNotify.publish_time)
                                append(' ')
                            }
                        } else {
                            // A response rejected by isError goes to the fail callback with its
                            // code and the local_id.
                            createSnapFailCallback.invoke(rsp.code, snap.local_id)
                            onSendFailed(snap)
                        }
                    }

                    override fun onFailure(s: String?) {
                        super.onFailure(s)
                        // A transport failure goes through the finished callback with code -1 and
                        // server id 0, not through the fail callback, so a listener of the
                        // finished callback must handle failure too.
                        createSnapFinishedCallback.invoke(-1, snap.local_id, 0L)
                        onSendFailed(snap)
                    }
                })
        
        SnapHelper.addDisposable(disposable)
    }


    /**
     * 先上传多媒体文件，然后再发送到聊天服务器
     */
    fun uploadAndSend(snap: Snap) {
        // Media types upload only while their server id is still missing (<= 0), so a resent Snap
        // whose upload already succeeded goes straight to the send. Text and location have nothing
        // to upload.
        when (snap.type) {
            1, 10 -> {
                // 通知聊天服务器
                sendSnapToServer(snap)
            }
            0 -> {
                // 先上传媒体文件，成功后再通知聊天服务器
                if (snap.video_id <= 0) {
                    // The upload result is observed on the io scheduler, so SnapUploadObserver
                    // runs off the main thread and posts its screen callbacks through
                    // CommonUtils.subscribeOnMain.
                    val uploadDisposable = UploadHelper.uploadVideo(snap.play_url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    SnapHelper.addDisposable(uploadDisposable)
                } else {
                    // 通知聊天服务器
                    sendSnapToServer(snap)
                }
            }
            5 -> if (snap.voice_id <= 0) {
                SnapHelper.addDisposable(UploadHelper.uploadVoice(snap.voice_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(SnapUploadObserver(snap)))
            } else {
                sendSnapToServer(snap)
            }
            2 -> {
                if (snap.img_id <= 0) {
                    val disposable = UploadHelper.uploadImage(snap.img_original_url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    SnapHelper.addDisposable(disposable)
                } else {
                    // 通知聊天服务器
                    sendSnapToServer(snap)
                }
            }
            8 -> {
                /**
                 * id<=0 或者 img_url 不是网络地址的图片都需要上传
                 */
                val uploadImages = snap.multi_images.firstOrNull(predicate = {
                    !(it.id > 0 && it.img_url.startsWith("http"))
                }) ?: kotlin.run {
                    sendSnapToServer(snap)
                    return
                }
                // Only the pending local paths are uploaded. For example, with three images where
                // the first already has id 12 and an http url, only the other two paths go to
                // uploadImages.
                val sendDisposable = UploadHelper.uploadImages(snap.multi_images.filter(predicate = {
                    it.id <= 0 || !it.img_url.startsWith("http")
                }).map { it.img_url })
                        .subscribeOn(Schedulers.io()) // 这里指定被观察者 生产事件的线程
                        .observeOn(Schedulers.io())
                        .subscribeWith(SnapUploadObserver(snap))
                SnapHelper.addDisposable(sendDisposable)
            }
            else -> sendSnapToServer(snap)
        }
    }

    companion object SnapHelper {
        /**
         * Every ChatSender shares this container, and this class never clears or disposes it, so
         * sends and uploads under way continue after release.
         */
        private var disposables = io.reactivex.disposables.CompositeDisposable()

        /**
         * Gives the id of the single chat with the user: the stored chat box, else one the server
         * makes (kept in the database).
         */
        fun openChat(context: Context, sourceType: AuvChatbox.CreateChatboxReq.SourceType, uid: Long, callback: (Long) -> Unit) {
            val myUid = SummaApplication.getInstance().uid
            // Looks only among stored chat boxes of type 0 for the one whose single other user has
            // this uid. When a stored box matches, the callback runs at once on the caller's
            // thread; otherwise it runs later on the main thread after the server replies.
            DatabaseHolder.getInstance().getDaoSession().chatBoxDao.queryBuilder()
                .where(ChatBoxDao.Properties.Type.eq(0)).list()
                .firstOrNull { it.getSingleUser(myUid)?.uid == uid }?.let { return callback.invoke(it.id) }
            val request = SummaApplication.getInstance().chatService.createChatBox(uid, sourceType.number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<ChatBox>>() {
                    override fun onSuccess(rsp: CommonRsp<ChatBox>) {
                        // An error response shows the server's message, and the callback is never
                        // called.
                        if (isError(rsp)) return ToastUtils.showToast(rsp.msg)
                        DatabaseHolder.getInstance().getDaoSession().chatBoxDao.insertOrReplace(rsp.data)
                        callback.invoke(rsp.data.id)
                    }
                })
            // The request is tied to the activity's lifecycle when the context is a BaseActivity,
            // otherwise to the shared container.
            if (context is BaseActivity) context.addDisposableObserve(request) else addDisposable(request)
        }

        /**
         * 构建一条本地待发送的 Snap
         */
        fun buildSnap(chatBoxId: Long, type: Int, vararg args: Any): Snap {
            // args are read by position for each type: text uses args[0]; type 2 takes (Long
            // img_id, String path); video and voice take their message object; location takes a
            // Location; type 8 treats every arg as an image path; type 9 takes (img_id, url,
            // width, height); type 6 takes a JSON string. An argument of the wrong type throws
            // ClassCastException.
            val instance = SummaApplication.getInstance()
            val user = instance.getUser2()
            val snap: Snap = Snap().apply {
                snap_send_status = 1
                // The same new value becomes both id and local_id, so the row can be stored before
                // any server id exists.
                val newId: Long = ToastUtils.nextId()
                id = newId
                local_id = newId
                chatbox_id = chatBoxId
            }
            // Name and avatar are read before the type branch and written after it, so the final
            // owner_name is this captured value.
            val displayNameOrNickName: String? = user.displayNameOrNickName
            val avatarUrl: String? = user.avatar_url
            snap.apply {
                ownerId = user.uid
                owner_name = user.displayNameOrNickName
                is_draft = 0
            }
            when (type) {
                1 -> {
                    snap.type = 1
                    val text = args[0].toString()
                    snap.text_content = text
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = args[0] as Long
                    // 原图的URL
                    val originalImgUrl = args[1] as String
                    snap.img_original_url = originalImgUrl
                    snap.text_content = originalImgUrl
                    // 将图片的宽高也冗余下
                    val size: IntArray = decodeImageSize(originalImgUrl)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                0 -> {
                    snap.type = 0
                    val videoMessage = args[0] as ChatVideoMessage
                    snap.cover_url = videoMessage.videoPath
                    snap.play_url = videoMessage.videoPath
                }
                5 -> {
                    snap.type = 5
                    val voiceMessage = args[0] as ChatVoiceMessage
                    snap.voice_url = voiceMessage.voicePath
                    snap.voice_id = voiceMessage.voiceId
                    snap.voice_duration = voiceMessage.duration
                }
                10 -> {
                    snap.type = 10
                    val loc = args[0] as Location
                    snap.location = loc
                }
                8 -> {
                    snap.type = 8
                    val images = ArrayList<ImageInfo>()
                    // Each arg is turned into a path string, giving one ImageInfo per path with
                    // its decoded size.
                    for (imgpath in args) {
                        val imgInfo = ImageInfo(imgpath.toString())
                        val size: IntArray = decodeImageSize(imgInfo.img_url)
                        imgInfo.width = size[0]
                        imgInfo.height = size[1]
                        images.add(imgInfo)
                    }
                    snap.multi_images = images
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = args[0] as Long
                    snap.img_original_url = args[1] as String
                    snap.img_width = args[2] as Int
                    snap.img_height = args[3] as Int
                }
                6 -> {
                    snap.type = 6
                    snap.json_content = args[0] as String
                }
                else -> {}
            }
            // 在本地保存头像URL和昵称
            snap.owner_head = avatarUrl
            snap.owner_name = displayNameOrNickName
            snap.create_time = System.currentTimeMillis()
            return snap
        }

        private fun decodeImageSize(path: String): IntArray {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // 只解码边界，获取图片的宽高
            BitmapFactory.decodeFile(path, options)
            return intArrayOf(options.outWidth, options.outHeight)
        }


        private fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
            disposables.add(disposable)
        }

        /**
         * 保存信息到数据库
         *
         * @param snap
         */
        internal fun saveSnapToDb(snap: Snap) {
            val snapDao = DatabaseHolder.getInstance().getDaoSession().getSnapDao()
            // Snaps built by buildSnap already have id equal to local_id; this fallback covers a
            // Snap whose id is still 0. insertOrReplace means saving the same Snap again
            // overwrites its row instead of adding a second one.
            if (snap.id == 0L) {
                snap.id = snap.local_id
            }
            snapDao.insertOrReplace(snap)
        }
    }

    /**
     * Inner class, so it can call the enclosing sender's sendSnapToServer and snapReadyCallback.
     */
    inner class SnapUploadObserver(private val snap: Snap) : UploadCallback() {
        fun getSnap(): Snap = snap

        override fun onSuccess(event: UploadEvent?) {
            when (snap.type) {
                // Stores the uploaded id and url, then sends. A missing result goes through
                // onFailure just like an upload error.
                2 -> event?.uploadResult()?.let {
                    snap.img_id = it.id
                    snap.img_original_url = it.url
                    // 通知聊天服务器
                    sendSnapToServer(snap)
                } ?: kotlin.run { onFailure("no img info") }
                8 -> {
                    event?.uploadResult()?.let {
                        // Each success event updates the one image whose img_url equals the local
                        // path reported by the event.
                        val uploadedImageInfo = snap.multi_images.firstOrNull(predicate = { imgInfo ->
                            TextUtils.equals(imgInfo.img_url, event?.localPath())
                        })
                        uploadedImageInfo?.let { imgInfo ->
                            imgInfo.id = it.id
                            imgInfo.img_url = it.url
                        }
                        // While any image still has id <= 0, the screen is refreshed with the
                        // partial progress and nothing is sent. The event that fills the last id
                        // triggers the send: for three pending images, the first two events
                        // refresh and the third sends.
                        snap.multi_images.firstOrNull(predicate = { imgInfo ->
                            imgInfo.id <= 0
                        })?.let {
                            CommonUtils.subscribeOnMain {
                                snapReadyCallback.invoke(getSnap())
                            }
                            return
                        }
                        // 如果所有的图片都上传成功了
                        sendSnapToServer(snap)
                    } ?: kotlin.run { onFailure("no img info") }
                }
                0 -> event?.uploadResult()?.let {
                    snap.video_id = it.id
                    // 通知聊天服务器
                    sendSnapToServer(snap)
                } ?: kotlin.run { onFailure("no img info") }
                5 -> event?.uploadResult()?.let {
                    snap.voice_id = it.id
                    sendSnapToServer(snap)
                } ?: kotlin.run { onFailure("no voice info") }
                else -> {}
            }
        }

        override fun onFailure(s: String?) {
            super.onFailure(s)
            ToastUtils.showToast(s)
            // Marks the Snap failed (2) and saves it so resendSnap can retry it later. The toast
            // and refresh happen whatever the cause of the failure.
            snap.snap_send_status = 2
            SnapHelper.saveSnapToDb(snap)
            CommonUtils.subscribeOnMain {
                snapReadyCallback.invoke(getSnap())
            }
        }
    }

    /**
     * 创建新的 Snap，先通知本地创建，再发送到服务器
     */
    fun createAndSend(chatBoxId: Long, type: Int, vararg args: Any) {
        // Unlike sendSnap, this neither saves the Snap first nor goes through uploadAndSend; it
        // posts straight to sendSnapToServer.
        val snap = SnapHelper.buildSnap(chatBoxId, type, *args)
        CommonUtils.subscribeOnMain { getCreateLocalSnap().invoke(snap) }
        sendSnapToServer(snap)
    }

    /**
     * 删除新鲜事
     *
     * @param snap
     */
    fun deleteSnap(snap: Snap) {
        // Deletes by snap.id, which is the server id only after onSent; an unsent Snap still
        // carries its local_id.
        val networkApi = SummaApplication.getInstance().chatService.deleteSnap(snap.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Once the server has deleted it, the message leaves the database and the delete callback
        // fires; a refused delete changes nothing.
        val disposable = networkApi.subscribeWith(object : HttpObserver<CommonRsp<*>>() {

            override fun onSuccess(userCommonRsp: CommonRsp<*>) {
                if (isError(userCommonRsp)) return
                DatabaseHolder.getInstance().getDaoSession().getSnapDao().deleteByKey(snap.id)
                deleteLocalSnapCallback.invoke(snap)
            }
        })

        SnapHelper.addDisposable(disposable)
    }

    fun getCreateLocalSnap(): (Snap) -> Unit {
        return createLocalSnapCallback
    }

    fun setOnSnapSendFailed(createSnapFail: (Int, Long) -> Unit) {
        createSnapFailCallback = createSnapFail
    }

    fun setOnSnapSending(createLocalSnap: (Snap) -> Unit) {
        createLocalSnapCallback = createLocalSnap
    }

    fun setOnSnapIdUpdated(createSnapFinished: (Int, Long, Long) -> Unit) {
        createSnapFinishedCallback = createSnapFinished
    }

    fun setOnSnapDeleted(deleteLocalSnap: (Snap) -> Unit) {
        deleteLocalSnapCallback = deleteLocalSnap
    }

    /**
     * Registers snapReadyCallback, which fires after upload failures, partial multi-image uploads
     * and resends.
     */
    fun setOnSnapUpdated(onSnapUpdated: (Snap) -> Unit) {
        snapReadyCallback = onSnapUpdated
    }

    /** Builds a message of the type from the content (text, JSON or a Location) and sends it. */
    fun sendMessage(chatBoxId: Long, type: Int, replied: Snap?, content: Any) {
        // content becomes args[0], so this suits types that read a single argument.
        // replied_snap_id is 0 when there is no reply.
        val snap = SnapHelper.buildSnap(chatBoxId, type, content)
        snap.replied_snap_id = replied?.id ?: 0
        sendSnap(snap)
    }

    /** Keeps the new message as sending, shows it, then uploads its media and sends it. */
    fun sendSnap(snap: Snap) {
        // The Snap is saved first so its row exists before onSent deletes it by local_id or
        // onSendFailed overwrites it.
        SnapHelper.saveSnapToDb(snap)
        CommonUtils.subscribeOnMain { getCreateLocalSnap().invoke(snap) }
        uploadAndSend(snap)
    }

    /** One picture goes as a picture message, several as one multi-picture message. */
    fun sendImageMessage(message: ChatImageMessage) {
        val paths = message.paths
        if (paths.isEmpty()) return
        // A single path becomes type 2 with img_id 0, so uploadAndSend uploads it; two or more
        // paths become one type 8 Snap.
        sendSnap(if (paths.size == 1) SnapHelper.buildSnap(message.chatBoxId, 2, 0L, paths[0])
        else SnapHelper.buildSnap(message.chatBoxId, 8, *paths.toTypedArray()))
    }

    fun sendVideoMessage(message: ChatVideoMessage) {
        sendSnap(SnapHelper.buildSnap(message.chatBoxId, 0, message))
    }

    /**
     * The Snap is built but neither saved nor shown; sendVoiceSnap sends it and
     * removeVoiceTempSnap discards it.
     */
    fun createVoiceTempSnap(message: ChatVoiceMessage): Snap = SnapHelper.buildSnap(message.chatBoxId, 5, message)

    fun sendVoiceSnap(snap: Snap) {
        sendSnap(snap)
    }

    fun removeVoiceTempSnap(snap: Snap) {
        DatabaseHolder.getInstance().getDaoSession().getSnapDao().deleteByKey(snap.id)
        deleteLocalSnapCallback.invoke(snap)
    }

    /** Sends a failed message again, uploading what is not uploaded yet. */
    fun resendSnap(snap: Snap) {
        // Puts the Snap back to sending (1) and saves it. uploadAndSend then skips any media whose
        // id an earlier upload already filled. The callback here runs on the caller's thread.
        snap.snap_send_status = 1
        SnapHelper.saveSnapToDb(snap)
        snapReadyCallback.invoke(snap)
        uploadAndSend(snap)
    }

    /** Keeps the unsent text of a chat box as its draft. */
    fun sendDraftMessage(chatBoxId: Long, type: Int, text: String) {
        // Drafts are stored with is_draft 1 and status 0 and are never sent. Each call adds a new
        // row with a new local id, and loadSnaps leaves drafts out.
        val snap = SnapHelper.buildSnap(chatBoxId, type, text)
        snap.is_draft = 1
        snap.snap_send_status = 0
        SnapHelper.saveSnapToDb(snap)
    }

    /** The newest draft of the chat box, if any. */
    fun queryDraftSnap(chatBoxId: Long): Observable<Snap> = Observable.create { emitter ->
        DatabaseHolder.getInstance().getDaoSession().getSnapDao().queryBuilder()
            .where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Is_draft.eq(1))
            .orderDesc(SnapDao.Properties.Create_time).limit(1).unique()?.let { emitter.onNext(it) }
        emitter.onComplete()
    }

    /** Up to limit messages older than beforeTime, oldest first, given on the main thread. */
    fun loadSnaps(chatBoxId: Long, beforeTime: Long, limit: Int, callback: (List<Snap>?) -> Unit) {
        // Takes the newest limit rows created before beforeTime and then reverses them; with limit
        // 20 these are the 20 messages just before beforeTime in ascending time. A query error
        // reaches the callback as null.
        loads.add(Observable.fromCallable {
            DatabaseHolder.getInstance().getDaoSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Is_draft.eq(0),
                    SnapDao.Properties.Create_time.lt(beforeTime))
                .orderDesc(SnapDao.Properties.Create_time).limit(limit).list().reversed()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.invoke(it) }, { callback.invoke(null) }))
    }

    /** The screen is gone: no more callbacks; sends under way still finish. */
    fun release() {
        // clear disposes the pending loads so their callbacks never run; the shared SnapHelper
        // container is left untouched.
        loads.clear()
        createLocalSnapCallback = {}
        createSnapFinishedCallback = { _, _, _ -> }
        createSnapFailCallback = { _, _ -> }
        deleteLocalSnapCallback = {}
        snapReadyCallback = {}
    }

    /**
     * One per instance, unlike SnapHelper's container, so release cancels only this sender's
     * loads.
     */
    private val loads = CompositeDisposable()

    /** The server took the message: it is kept under its server id, sent. */
    private fun onSent(snap: Snap, id: Long) {
        val dao = DatabaseHolder.getInstance().getDaoSession().getSnapDao()
        // The key changes from local_id to the server id, so the old row is deleted first; without
        // that delete, the local row would stay beside the new one.
        dao.deleteByKey(snap.local_id)
        snap.id = id
        snap.snap_send_status = 0
        dao.insertOrReplace(snap)
        // For a non-VIP user, each accepted message is added to the free-message count and an
        // update event is posted.
        if (!SummaApplication.getInstance().user2.isVip) {
            SummaSharedPreferences.addFreeSendMessageCount(1)
            SummaApplication.getEventBus().post(SummaEventIMFreeUpdate())
        }
    }

    private fun onSendFailed(snap: Snap) {
        // Status 2 marks the Snap as failed, and saving it keeps that state for a later resend.
        snap.snap_send_status = 2
        SnapHelper.saveSnapToDb(snap)
    }
}
