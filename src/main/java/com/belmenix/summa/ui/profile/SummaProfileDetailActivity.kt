/*
 * Shows a user profile, either someone else's or the signed-in user's. The page has a header
 * image, a horizontal photo strip, text details, gifts, a follow count, a chat price and a paged
 * section, with actions to follow, block, report, chat and start a video call. The screen opens
 * from a user id or from a User serialized to JSON in the intent; initData decides whether to draw
 * cached media at once or fetch the full detail. Each later response replaces mUser and reruns the
 * update methods that read from it. Requests run on the io scheduler, deliver on the main thread
 * and are handed to addDisposableObserve, while EventBus events trigger refetches or partial
 * redraws.
 */
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import observer.HttpObserver
import com.belmenix.base.dlg.FcRCDlg
import com.belmenix.http.model.CommonLoginData
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.FollowResp
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.User
import com.belmenix.summa.data.UserDiscover
import com.belmenix.summa.data.UserDiscoverResp
import com.belmenix.summa.data.UserGift
import com.belmenix.summa.data.UserProfileMedia
import com.belmenix.summa.data.event.SummaEventBlockSync
import com.belmenix.summa.data.event.SummaEventGetVipRecharge
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.data.event.SummaEventProfileFollowedChanged
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged
import com.belmenix.summa.databinding.SummaLayoutActivityProfileDetailBinding
import com.belmenix.summa.databinding.SummaLayoutViewProfileGiftGroupBinding
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.ui.SummaPreviewActivity
import com.belmenix.summa.ui.profile.adapter.ProfilePhotoAdapter
import com.belmenix.summa.ui.profile.adapter.ProfileTypeFragmentAdapter
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import display.DimenUtils
import me.nereo.multi_image_selector.bean.MISImageBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarHelper
import dialog.AuthErrorDialog
import dialog.ActionSheet
import utils.JsonParser

class SummaProfileDetailActivity : SummaActivity() {

    companion object {
        /**
         * Passes only the id, so initData has no cached user and fetches the full detail for it.
         * The zero transition is applied only when the caller is an Activity, because
         * overridePendingTransition exists only there.
         */
        fun startWithUserId(context: Context, userId: Long) {
            val intent = Intent(context, SummaProfileDetailActivity::class.java)
            intent.putExtra("profile_user_id", userId)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }

        /**
         * Serializes the whole User under "profile_user_json". If the parsed user already carries
         * media, initData draws the page without waiting for any request.
         */
        fun startWithUser(context: Context, data: User) {
            val intent = Intent(context, SummaProfileDetailActivity::class.java)
            intent.putExtra("profile_user_json", JsonParser.toJson(data))
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private var srcollVipFlag = false

    private lateinit var photoManager: LinearLayoutManager
    private lateinit var mPhotosAdapter: ProfilePhotoAdapter

    /**
     * Stays 0 until initData fills it from the parsed user or the id extra. All requests and
     * own-profile checks read it, and requests are skipped while it is 0 or negative.
     */
    private var userId: Long = 0L
    /**
     * Built once, from the first user that reaches updateUserInfo. Later replacements of mUser do
     * not rebuild the pager.
     */
    private var typeAdapter: ProfileTypeFragmentAdapter? = null
    /**
     * Replaced wholesale by each detail or user-info response. The follow, block and unblock
     * callbacks change it in place instead.
     */
    private var mUser: User? = null
    /**
     * Created lazily by showBlockOpDlg and reused on later block prompts. onDestroy cancels and
     * clears it so the dialog does not outlive the screen.
     */
    private var blackDialog: AuthErrorDialog? = null

    private lateinit var binding: SummaLayoutActivityProfileDetailBinding

    /**
     * Views are wired before initData reads the intent, so userId is still 0L inside initViews.
     * initData repeats the own-profile check on bottomLayout and the right menu once the real id
     * is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        blackDialog?.cancel()
        blackDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(recharge: SummaEventGetVipRecharge) {
        // Rebinds every photo cell after a VIP recharge, without any new request.
        mPhotosAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Queries this profile's online status on every return to the screen. By this point
        // onCreate has already set userId.
        OnlineStatusManager.getInstance().queryOnlineStatus(listOf(userId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: SummaEventProfileUserInfoChanged) {
        // Both profile changes and follow changes refetch the whole detail, which replaces mUser
        // and redraws the info and photos.
        requestUserDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: SummaEventProfileFollowedChanged) {
        requestUserDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: SummaEventOnlineStatusSync) {
        // The sync event carries no data, so the status is read from the application's per-user
        // cache. Nothing changes while the screen is finishing or when no entry exists for userId.
        if (!isFinishing) {
            val status =
                SummaApplication.getApplicationInstance().getOnlineStatus(userId)
            if (null != status) {
                updateUserStatus(status)
            }
        }
    }

    fun isMe(): Boolean {
        return userId == SummaApplication.getApplicationInstance().uid
    }

    fun isMyVip(): Boolean {
        // Reads the signed-in user's VIP flag, not the flag of the profile being shown.
        return SummaApplication.getApplicationInstance().getUser2().isVip
    }

    private fun blockOp(user: User) {
        // The current block flag decides the action: unblocking runs at once, while blocking asks
        // for confirmation first.
        if (user.isBuddyBlocked) {
            // un block op
            unblockUser(user.uid)
        } else {
            // block op
            showBlockOpDlg(user.uid)
        }
    }

    private fun blockUser(uid: Long) {
        addDisposableObserve(
            SummaApplication.getInstance().userApi.addToBlackList(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
                        // Only code 0 marks the user blocked and clears the follow state on mUser.
                        if (resp.code == 0) {
                            // success
                            mUser?.blockManualy(true)
                            mUser?.setFollow(0)
                        }
                    }

                    override fun onFailure(msg: String) {
                    }

                    // Runs after both success and failure. It broadcasts SummaEventBlockSync and
                    // closes the screen either way, so a failed block still leaves the profile.
                    override fun onEnd() {
                        super.onEnd()
                        SummaApplication.getEventBus().post(SummaEventBlockSync())
                        finish()
                    }

                })
        )
    }

    private fun handleFollow(user: User) {
        if (user.isFollowed) {
            showUnfollowConfirmDlg(user)
        } else {
            // Following needs no confirmation, but unfollowing goes through showUnfollowConfirmDlg
            // first.
            showLoadingDlg()
            addDisposableObserve(
                SummaApplication.getInstance().userApi.followUser(user.uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<FollowResp>>() {
                        override fun onSuccess(resp: CommonRsp<FollowResp>) {
                            // The follow value from the server is written back instead of being
                            // assumed. The follow row is then redrawn and the signed-in user's
                            // info resynced in the background.
                            if (resp.code == 0 && resp.data != null) {
                                // update uiuser
                                mUser?.setFollowed(resp.data!!.follow)
                                updateUserFollow()
                                // sync userinfo
                                SummaApplication.getApplicationInstance().syncUserInfoSilently()
                            }
                        }

                        override fun onFailure(msg: String) {
                        }

                        // The loading dialog opened before the request closes here, after success
                        // or failure alike.
                        override fun onEnd() {
                            super.onEnd()
                            dismissLoadingDlg()
                        }

                    })
            )
        }
    }

    /**
     * A JSON user with at least one media item is drawn immediately, then refreshed through the
     * lighter getUserInfo call. A missing JSON user or an empty media list falls back to
     * getDiscoverDetail instead. For example, a JSON user with uid 42 and no media sets userId to
     * 42 and requests the detail, exactly as an id extra of 42 alone would.
     */
    private fun initData() {
        val userStr = intent.getStringExtra("profile_user_json")
        if (!TextUtils.isEmpty(userStr)) {
            mUser = JsonParser.fromJson(userStr, User::class.java)
        }
        val medialist = mUser?.userMedias
        if (null == mUser || null == medialist || medialist.isEmpty()) {
            // load data with api
            userId = mUser?.uid ?: intent.getLongExtra("profile_user_id", 0)
            // request detail
            requestUserDetail()
        } else {
            // show with ui
            userId = mUser?.uid ?: 0L
            refreshUserUI(UserDiscover.getUserProfileMediaList(mUser?.userMedias))
            requestUserInfo()
        }
        if (userId == SummaApplication.getApplicationInstance().uid) {
            binding.bottomLayout.visibility = View.GONE
        }
        updateRightMenu(true)
        // chat to
        binding.chatTo.setOnClickListener {
            // Blocks the default 0 id that remains when neither extra identified a user.
            if (userId > 0) {
                ActivityLauncher.startChat(this, userId)
            }
        }
        // video_layout
        binding.videoLayout.setOnClickListener {
            // Starting a call needs a full User. When the screen was opened by id, this does
            // nothing until the detail response fills mUser.
            mUser?.let {
                ActivityLauncher.startCall(this, it, 2)
            }
        }
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        binding.toolbarEdit.setOnClickListener {
            // Uses the same own-profile test as updateRightMenu. The share icon therefore opens
            // profile editing, and the more icon opens the block and report options.
            if (userId == SummaApplication.getApplicationInstance().uid) {
                SummaEditProfileActivity.start(this)
            } else {
                showMoreOption()
            }
        }
    }

    private fun initGiftLayout(list: List<UserGift>) {
        // Old cells are removed first because updateUserInfo calls this again after every
        // response. At most four gifts are shown, in list order.
        binding.giftGroup.removeAllViews()
        val showGiftSize = if (list.size > 4) {
            4
        } else {
            list.size
        }
        // Four cells share the screen width minus 56dp of padding and gaps. For example, with a
        // 1080 px screen and dp2px(56f) returning 168, each cell is (1080 - 168) / 4 = 228 px
        // wide.
        val cellWidth = (DimenUtils.getScreenWidth() - dp2px(56f)) / 4
        val cellHeight = dp2px(105f)
        // A single LayoutParams instance is given to every cell, so all cells get the same size
        // and the same 8dp end margin.
        val params = LinearLayout.LayoutParams(cellWidth, cellHeight)
        params.marginEnd = dp2px(8f)
        for (i in 0 until showGiftSize) {
            val giftViewBinding =
                SummaLayoutViewProfileGiftGroupBinding.inflate(layoutInflater, binding.giftGroup, false)
            val gift = list[i]
            ImageLoader.load(gift.icon, giftViewBinding.giftIcon, dp2px(56f), dp2px(56f))
            giftViewBinding.giftCount.text =
                getString(R.string.summa_string_x_count, gift.total_count)
            giftViewBinding.root.layoutParams = params
            binding.giftGroup.addView(giftViewBinding.root)
        }
    }

    private fun initViews() {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        setStatsBarLightMode()
        updateRightMenu(true)
        binding.followLayout.setOnClickListener {
            mUser?.let {
                handleFollow(it)
            }
        }
        photoManager = LinearLayoutManager(this)
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.photosGroup.setLayoutManager(photoManager)
        // No off-screen cells are kept, so scrolling back to an item rebinds it through the
        // adapter.
        binding.photosGroup.setItemViewCacheSize(0)
        mPhotosAdapter = ProfilePhotoAdapter(this, userId)
        binding.photosGroup.setAdapter(mPhotosAdapter)
        binding.photosGroup.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Only the last adapter position gets 16dp of right inset, so the strip ends with
                // a margin while the other items keep the default offsets.
                if (position == mPhotosAdapter.itemCount - 1) {
                    outRect.right = dp2px(16f)
                }
            }

        })
        mPhotosAdapter.onItemClickListener = { position, clickedItem ->
            onMediaHead(position, clickedItem)
        }
        // layout bottom view
        if (userId == SummaApplication.getApplicationInstance().uid) {
            binding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * The view argument is ignored. The previewer opens at the tapped position over the adapter's
     * own media list, and an empty list opens nothing.
     */
    private fun onMediaHead(position: Int, v: Any?) {
        val photoList: ArrayList<MISImageBean> = mPhotosAdapter.getMediaData()
        if (photoList.isNotEmpty()) {
            SummaPreviewActivity.start(this, position, photoList)
        }
    }

    private fun realReport(uid: Long, reportType: Int, content: String) {
        // Whatever the report's outcome, onEnd blocks the user, and that block request then closes
        // the screen. reportType is passed through CommonUtils.nextStep before sending.
        addDisposableObserve(
            SummaApplication.getInstance().userApi.reportSpam(uid, CommonUtils.nextStep(reportType), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<*>>() {

                    override fun onSuccess(commonRsp: CommonRsp<*>) {
                        // checkError receives the response whatever its code.
                        checkError(commonRsp)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Takes the uid from mUser, not from the uid argument; the two are the
                        // same when the report starts from showMoreOption.
                        mUser?.let {
                            blockUser(it.uid)
                        }
                    }

                })
        )
    }

    /**
     * The text info is always redrawn. The first media item becomes the header and the whole list
     * fills the photo strip, while a null or empty list leaves both as they were.
     */
    private fun refreshUserUI(userMedias: List<UserProfileMedia>?) {
        updateUserInfo()
        userMedias?.apply {
            if (this.isNotEmpty()) {
                updateHead(this[0])
                mPhotosAdapter.setRefreshData(this)
            }
        }
    }

    private fun requestUserDetail() {
        // On code 0, mUser is swapped for the discover detail's user and the info and photos are
        // redrawn. A null detail or any other code changes nothing, and no loading dialog is
        // shown.
        if (userId > 0) {
            addDisposableObserve(
                SummaApplication.getInstance().userApi.getDiscoverDetail(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<UserDiscoverResp>>() {
                        override fun onSuccess(resp: CommonRsp<UserDiscoverResp>) {
                            if (resp.code == 0) {
                                val detail = resp.data!!.discover_detail
                                detail?.apply {
                                    // change ui detail
                                    mUser = this.user
                                    refreshUserUI(this.pic_video_list)
                                }
                            }
                        }

                    })
            )
        }
    }

    private fun requestUserInfo() {
        // Used when cached media is already on screen. It replaces mUser with a User built from
        // the login data and redraws only the text, follow and gift info, leaving the header and
        // photo strip untouched.
        if (userId > 0) {
            addDisposableObserve(
                SummaApplication.getInstance().commonApi.getUserInfo(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<CommonLoginData>>() {
                        override fun onSuccess(resp: CommonRsp<CommonLoginData>) {
                            if (resp.code == 0) {
                                val user = resp.data?.user
                                user?.let {
                                    mUser = User(user)
                                    updateUserInfo()
                                }
                            }
                        }
                    })
            )
        }
    }

    private fun showBlockOpDlg(uid: Long) {
        // Reuses the cached dialog but resets its message, button text and click handler each
        // time. The handler dismisses the dialog before blocking, so it is closed by the time the
        // block request finishes the screen.
        if (null == blackDialog) {
            blackDialog = AuthErrorDialog(this)
        }
        blackDialog?.apply {
            this.setMessage(getString(R.string.summa_string_block_confirm))
            this.setPositiveText(getString(R.string.summa_string_ok))
            this.setOnPositiveClick {
                blackDialog!!.dismiss()
                // block op
                blockUser(uid)
            }
            this.show()
        }
    }

    private fun showMoreOption() {
        // Each option's listener is stored under that option's index in the list, so the index
        // reported by the sheet maps back to its action. Index 0 blocks or removes from the
        // blacklist, and index 1 reports. While mUser is null both collections stay empty and the
        // sheet offers only cancel.
        val others = arrayListOf<String>()
        val actionMap = hashMapOf<Int, View.OnClickListener>()
        mUser?.let { user ->
            // block option
            others.add(
                getString(
                    if (user.isBuddyBlocked) {
                        R.string.summa_string_move_out_black_list
                    } else {
                        R.string.summa_string_block
                    }
                )
            )
            actionMap[others.size - 1] = View.OnClickListener {
                // 屏蔽 取消屏蔽
                blockOp(user)
            }
            // report op
            others.add(getString(R.string.summa_string_report))
            actionMap[others.size - 1] = View.OnClickListener {
                // 举报
                showReportDlg(user.uid)
            }
        }
        val cancelText = getString(R.string.summa_string_cancel)
        ActionSheet(
            null, null, cancelText,
            others.toTypedArray(), null, this, ActionSheet.DialogStyle.ActionSheet
        ) { _, index ->
            actionMap[index]?.onClick(null)
        }.show()
    }

    private fun showReportDlg(uid: Long) {
        // The first four reasons are reported at once, with empty content and their own index as
        // the type. The last reason, index 4, asks for free text first.
        ActionSheet(
            null, null, getString(R.string.summa_string_cancel), arrayOf(
                getString(R.string.summa_string_report_saorao), getString(R.string.summa_string_report_cheat),
                getString(R.string.summa_string_report_sex), getString(R.string.summa_string_report_iligal),
                getString(R.string.summa_string_report_other)
            ),
            null, this, ActionSheet.DialogStyle.ActionSheet
        ) { _, index ->
            if (index in 0..3) {
                realReport(uid, index, "")
            } else if (index == 4) {
                showReportOtherDlg(uid)
            }
        }.show()
    }

    private fun showReportOtherDlg(uid: Long) {
        // Empty input keeps the dialog open and sends nothing. Non-empty text closes it and
        // reports with type 4, the same index as the "other" option.
        val dlg = FcRCDlg(this)
        dlg.setTitleText(getString(R.string.summa_string_report_reason))
        dlg.setInputEnabled(true)
        dlg.setPositiveButton(getString(R.string.summa_string_submit)) {
            val content = dlg.getInputText()
            if (!TextUtils.isEmpty(content)) {
                dlg.dismiss()
                realReport(uid, 4, content!!)
            }
        }
        dlg.show()
    }

    private fun showUnfollowConfirmDlg(user: User) {
        // Builds a new dialog on every tap and hands it to unfollowUser. That method keeps it open
        // until the request ends.
        val confirmDialog = AuthErrorDialog(this)
        confirmDialog.setMessage(getString(R.string.summa_string_confirm_unfollow))
        confirmDialog.setPositiveText(getString(R.string.summa_string_ok))
        confirmDialog.setOnPositiveClick {
            unfollowUser(user, confirmDialog)
        }
        confirmDialog.show()
    }

    private fun unblockUser(uid: Long) {
        // On success only the local block flag changes; the screen stays open. A failure leaves
        // the state unchanged.
        showLoadingDlg()
        addDisposableObserve(
            SummaApplication.getInstance().userApi.unblockUser(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
                        if (resp.code == 0) {
                            // success
                            mUser?.blockManualy(false)
                        }
                    }

                    override fun onFailure(msg: String) {
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }
                })
        )
    }

    private fun unfollowUser(user: User, confirmDialog: AuthErrorDialog) {
        showLoadingDlg()
        addDisposableObserve(
            SummaApplication.getInstance().userApi.unfollowUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<FollowResp>>() {
                    override fun onSuccess(resp: CommonRsp<FollowResp>) {
                        // On success the server's follow value is applied, the follow row redrawn
                        // and the signed-in user resynced. A notice is then shown under a fixed
                        // key.
                        if (resp.code == 0 && resp.data != null) {
                            // update uiuser
                            mUser?.setFollowed(resp.data!!.follow)
                            updateUserFollow()
                            // sync userinfo
                            SummaApplication.getApplicationInstance()
                                .syncUserInfoSilently()
                            // show notice
                            showNoticeDialog("cne_follow")
                        }
                    }

                    override fun onFailure(msg: String) {

                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                        // The confirmation dialog closes only here, after success or failure, so
                        // it stays behind the loading dialog while the request runs.
                        confirmDialog.dismiss()
                    }
                })
        )
    }

    private fun updateHead(media: UserProfileMedia) {
        // Only image media updates the header, drawn at full screen width by 343dp. Any other
        // media type leaves the previous header in place.
        when {
            media.isImage -> {
                val img = media.image?.img_url
                ImageLoader.load(
                    img,
                    binding.headView,
                    DimenUtils.getScreenWidth(),
                    dp2px(343f)
                )
            }
        }
    }

    private fun updateRightMenu(showMenu: Boolean) {
        // The icon follows whether userId is the signed-in user: a share icon on one's own
        // profile, a more icon otherwise.
        if (userId == SummaApplication.getApplicationInstance().uid) {
            binding.toolbarEdit.setImageResource(R.drawable.summa_drawable_profile_icon_share_w)
        } else {
            binding.toolbarEdit.setImageResource(R.drawable.summa_drawable_profile_icon_more_w)
        }
    }

    private fun updateUserFollow() {
        // Hides the follow control on one's own profile. Otherwise the icon reflects the follow
        // state, and folloedCount is shown in both states.
        mUser?.let { user ->
            if (user.uid == SummaApplication.getApplicationInstance().uid) {
                binding.followLayout.visibility = View.GONE
            } else {
                binding.followLayout.visibility = View.VISIBLE
            }
            if (user.isFollowed) {
                binding.followView.setImageResource(R.drawable.summa_drawable_profile_like_icon)
                binding.followCount.text = "${user.folloedCount}"
            } else {
                binding.followView.setImageResource(R.drawable.summa_drawable_profile_unlike_icon)
                binding.followCount.text = "${user.folloedCount}"
            }
        }
    }

    private fun updateUserInfo() {
        // Runs after every response. Each section therefore sets its visibility both ways instead
        // of relying on the layout's initial state.
        mUser?.let {
            binding.toolbarTitle.text = it.nick_name
            // the user's feed and gifts pages
            if (typeAdapter == null) {
                typeAdapter = ProfileTypeFragmentAdapter(this, it)
                binding.typePager.adapter = typeAdapter
            }
            // online status
            val status = it.onlineStatus
            status?.apply {
                updateUserStatus(this)
            }
            // height
            if (it.height != 0 && it.weight != 0) {
                binding.hegihtWeightView.visibility = View.VISIBLE
                binding.hegihtWeightView.text = getString(R.string.summa_string_height_weight_plus, it.height, it.weight)
            } else {
                binding.hegihtWeightView.visibility = View.GONE
            }
            // ucode
            binding.ucodeView.text = getString(R.string.summa_string_ucode_str, it.ucode)
            // online status
            val status2 = it.onlineStatus
            status2?.apply {
                binding.onlineView.setStatus(this)
            }
            // The country row is hidden first, so a user without a country clears a flag drawn for
            // an earlier user object.
            binding.countryLay.visibility = View.GONE
            val country = it.country
            country?.let {
                binding.countryLay.visibility = View.VISIBLE
                val countryIcon = it.icon
                ImageLoader.load(countryIcon, binding.countryView, dp2px(16f), dp2px(16f))
                binding.countryText.text = it.name
            }
            if (TextUtils.isEmpty(it.signature)) {
                binding.signatureView.visibility = View.GONE
            } else {
                binding.signatureView.visibility = View.VISIBLE
                binding.signatureView.text = it.signature
            }
            // gift layout
            val gifts = it.gifts
            // The gift section appears only for a non-empty list, and initGiftLayout caps it at
            // four cells.
            if (gifts != null && gifts.isNotEmpty()) {
                binding.giftLayout.visibility = View.VISIBLE
                initGiftLayout(gifts)
            } else {
                binding.giftLayout.visibility = View.GONE
            }
            // follow
            updateUserFollow()
            // chat
            var chatPrice = it.chatPrice
            // The price is shown in its plain string form, without any formatting.
            binding.price.text = "$chatPrice"
        }
    }

    private fun updateUserStatus(status: OnlineStatus) {
        // Stores the status on mUser as well, so the next updateUserInfo draws this value instead
        // of an older one.
        mUser?.onlineStatus = status
        // online status
        binding.onlineView.setStatus(status)
    }
}
