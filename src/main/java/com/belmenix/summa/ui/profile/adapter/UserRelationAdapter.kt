/*
 * Shows a list of users for a relation screen, with the row controls chosen by the source type
 * given at construction. Rows are bound from the adapter's own users list, and appendData,
 * setRefreshData and removeItem change that list and then redraw the whole list. In the fans mode
 * the follow button goes to handleFollow. A user who is not yet a buddy is followed at once, while
 * a buddy first goes through a confirmation dialog and then to unfollowUser. Both requests
 * subscribe on the io scheduler and deliver on the main thread. On success they write the returned
 * follow value into the same User object, redraw, and post event-bus events.
 */
package com.belmenix.summa.ui.profile.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belmenix.base.BaseApplication
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.FollowResp
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventChatDisplayNameChanged
import com.belmenix.summa.data.event.SummaEventProfileFollowedChanged
import com.belmenix.summa.databinding.SummaLayoutListItemRelationUserBinding
import com.belmenix.summa.ui.profile.SummaUserRelationActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import image.ImageLoader
import util.DrawableUtils
import dialog.AuthErrorDialog
import util.DensityUtil
import utils.ToastUtils

/**
 * The constructor's sourceType parameter reaches the private field only through the init block at
 * the bottom of the class.
 */
class UserRelationAdapter(var context: SummaActivity, sourceType: Int) :
    AvcRecylerAdapter() {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this 0 holds
     * until the closing init block overwrites it.
     */
    private var sourceType = 0
    /**
     * The dialog is created on the first unfollow request and reused afterwards. Each reuse resets
     * its content, confirm text and listener, so confirming always acts on the latest user.
     */
    var mCancelDlg: AuthErrorDialog? = null
    private var users = ArrayList<User>()
    fun appendData(list: List<User>?) {
        // A null or empty page returns early and triggers no redraw.
        if (list == null || list.isEmpty()) {
            return
        }
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun handleFollow(user: User) {
        // isBuddyOfMe picks the path: a non-buddy is followed directly, and a buddy needs
        // confirmation before the unfollow request.
        if (!user.isBuddyOfMe) {
            // The loading dialog opened here is closed in onEnd.
            showLoadingDlg(context)
            addDisposableObserve(
                context,
                SummaApplication.instance!!.userApi!!.followUser(user.uid).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<FollowResp?>>() {

                        override fun onSuccess(resp: CommonRsp<FollowResp?>) {
                            // Only code 0 with non-null data changes anything; other responses
                            // leave the user as it was, and onFailure is empty.
                            if (resp.code == 0 && resp.data != null) {
                                // The User instance held in users is changed in place, so the
                                // redraw shows the new value without replacing the list entry.
                                user.follow = resp.data!!.follow
                                notifyDataSetChanged()
                                SummaApplication.eventBus
                                    .post(
                                        SummaEventChatDisplayNameChanged(
                                            user.follow,
                                            user.uid
                                        )
                                    )
                                // The notice appears only after a successful follow; the unfollow
                                // path shows none.
                                context.showNoticeDialog("cne_follow")
                            }
                        }

                        override fun onEnd() {
                            super.onEnd()
                            dismissLoadingDlg(context)
                        }

                        override fun onFailure(msg: String) {
                        }
                    }),
            )
        } else {
            showUnfollowConfirmDlg(user)
        }
    }

    private fun showUnfollowConfirmDlg(user: User) {
        if (mCancelDlg == null) {
            mCancelDlg = AuthErrorDialog(context)
        }
        if (mCancelDlg != null) {
            mCancelDlg!!.setContent(context.getString(R.string.summa_string_confirm_unfollow))
        }
        if (mCancelDlg != null) {
            mCancelDlg!!.setConfirmText(context.getString(R.string.summa_string_ok))
        }
        if (mCancelDlg != null) {
            // The listener captures the user passed to this call, replacing the one from any
            // earlier call.
            mCancelDlg!!.setOnConfirmListener(
                    { unfollowUser(user) }
            )
        }
        if (mCancelDlg != null) {
            mCancelDlg!!.show()
        }
    }

    /**
     * Unlike the follow path, success here also posts SummaEventProfileFollowedChanged, and onEnd
     * also closes the confirmation dialog.
     */
    private fun unfollowUser(user: User) {
        showLoadingDlg(context)
        addDisposableObserve(
            context,
            SummaApplication.instance!!.userApi!!.unfollowUser(user.uid).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<FollowResp?>>() {

                    override fun onSuccess(resp: CommonRsp<FollowResp?>) {
                        if (resp.code == 0 && resp.data != null) {
                            user.follow = resp.data!!.follow
                            notifyDataSetChanged()
                            SummaApplication.eventBus.post(SummaEventProfileFollowedChanged())
                            SummaApplication.eventBus
                                .post(
                                    SummaEventChatDisplayNameChanged(
                                        user.follow,
                                        user.uid
                                    )
                                )
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg(context)
                        // The confirmation dialog stays open while the request runs and closes
                        // only here, together with the loading dialog.
                        if (mCancelDlg != null) {
                            mCancelDlg!!.dismiss()
                        }
                    }

                    override fun onFailure(msg: String) {
                    }
                }),
        )
    }

    /**
     * position must lie in 0 until users.size, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * The list is cleared before the null check, so a null or empty page leaves an empty list, and
     * the redraw runs in every case.
     */
    fun setRefreshData(list: List<User>?) {
        users.clear()
        if (list != null && !list.isEmpty()) {
            users.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Binding is passed to the holder, which reads users[position] itself.
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        return UserRelationViewHolder(
            SummaLayoutListItemRelationUserBinding.inflate(
                LayoutInflater.from(
                    context,
                ),
                parent,
                false,
            ),
        )
    }

    private fun handleCall(user: User) {
        ActivityLauncher.startCall(context, user, 1)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * The same index bounds as removeItem apply, with an IndexOutOfBoundsException outside them.
     */
    fun getMember(position: Int): User {
        return users[position]
    }

    /**
     * The holder keeps the bound position and user, and both the button listeners and onClick read
     * these fields at click time.
     */
    inner class UserRelationViewHolder(val binding: SummaLayoutListItemRelationUserBinding) :
        AvcViewHolder(
            binding.root,
        ), View.OnClickListener {
        var mPos = 0
        lateinit var user: User

        init {
            setOnClickListener(this)
        }

        override fun bindData(pos: Int) {
            mPos = pos
            user = users[pos]
            ImageLoader.loadImage(
                user.avatar_url,
                binding.userHead,
                dp2px(48f),
                dp2px(48f),
            )
            binding.name.text = ToastUtils.formatText(user.nick_name)
            if (user.isMale) {
                binding.imgGender.setImageResource(R.drawable.summa_drawable_ic_gender_male_white)
                binding.layoutGender.background = DrawableUtils.createGradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.summa_color_3AEBFF, R.color.summa_color_00CCFF),
                    DensityUtil.dp2px(BaseApplication.getAppContext(), 10f),
                )
            } else {
                binding.imgGender.setImageResource(R.drawable.summa_drawable_ic_gender_female_white)
                binding.layoutGender.background = DrawableUtils.createGradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.summa_color_FF53B4, R.color.summa_color_FF4D4D),
                    DensityUtil.dp2px(BaseApplication.getAppContext(), 10f),
                )
            }
            // If extend or its profile is missing, the age view shows the literal text "null".
            binding.textAge.text =
                if (user.extend != null && user.extend.getProfile() != null) user.extend
                    .getProfile().age.toString() else "null"

            binding.textDate.visibility = View.GONE

            //donot show  followBtn and callBtn default
            binding.followBtn.visibility = View.GONE
            binding.callBtn.visibility = View.GONE
            // Only the fans and followers modes reveal a button; any other source type leaves both
            // hidden by the reset above.
            if (sourceType == SummaUserRelationActivity.SOURCE_TYPE_FANS) {
                binding.followBtn.visibility = View.VISIBLE
                binding.followBtn.setOnClickListener { v: View? -> handleFollow(user) }
                // The label, text colour and background all follow isBuddyOfMe, so after a
                // successful follow or unfollow the redraw updates this button.
                if (!user.isBuddyOfMe) {
                    binding.followBtn.setText(context.getString(R.string.summa_string_follow))
                    binding.followBtn.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.followBtn.setBackgroundResource(R.drawable.summa_dra_corners24dp_graditen_7a5ada_5a5da)
                } else {
                    binding.followBtn.setText(context.getString(R.string.summa_string_followed))
                    binding.followBtn.setTextColor(Color.parseColor("#999999"))
                    binding.followBtn.setBackgroundResource(R.drawable.summa_dra_corners24dp_f6f6fa)
                }
            } else if (sourceType == SummaUserRelationActivity.SOURCE_TYPE_FOLLOWERS) {
                binding.callBtn.visibility = View.VISIBLE
                binding.callBtn.setOnClickListener {
                    handleCall(
                        user,
                    )
                }
            }
        }

        override fun onClick(v: View) {
            // The selected index comes from adapterPosition, but the listener is handed mPos, the
            // position saved at the last bind.
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mPos, user)
            }
        }
    }

    /**
     * The constructor argument is stored here, after the field's initializer has run.
     */
    init {
        this.sourceType = sourceType
    }
}
