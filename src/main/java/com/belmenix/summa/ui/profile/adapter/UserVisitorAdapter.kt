/*
 * Shows visitor records as cards whose image width is half the screen width less 24dp. What a card
 * reveals depends on the current account: for a VIP account, or for the first record, the avatar,
 * info and call controls show normally. For any other record the avatar is loaded through a blur
 * URL and the info and call areas are hidden. Online status comes first from the application's
 * status lookup and otherwise from the user's extend data, which is then copied onto the user.
 * Clicks report the bound position and user to onItemClickListener.
 */
package com.belmenix.summa.ui.profile.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.User
import com.belmenix.summa.data.UserVisitor
import com.belmenix.summa.databinding.SummaLayoutListItemRelationVisitorBinding

import image.ImageLoader
import display.DimenUtils

class UserVisitorAdapter(context: Context) : SummaRecyclerAdapter(context) {
    private var users = ArrayList<UserVisitor>()
    fun appendData(list: List<UserVisitor>?) {
        // A null or empty page returns early without a redraw.
        if (list == null || list.isEmpty()) {
            return
        }
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun setRefreshData(list: List<UserVisitor>?) {
        // The list is cleared before the null check, so a null page empties it, and the redraw
        // always runs.
        users.clear()
        if (list != null && !list.isEmpty()) {
            users.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        return UserRelationViewHolder(
            SummaLayoutListItemRelationVisitorBinding.inflate(
                mInflater, parent, false,
            ),
        )
    }

    override fun getItemCount(): Int {
        return users.size
    }

    inner class UserRelationViewHolder(val binding: SummaLayoutListItemRelationVisitorBinding) :
        SummaViewHolder(
            binding.root,
        ), View.OnClickListener {
        var mPos = 0
        /**
         * This is assigned only when the bound record carries a user, and onClick does nothing
         * while it is null.
         */
        private var mUser: User? = null
        /**
         * For example, a 1080px-wide screen at density 3 gives (1080 - 72) / 2 = 504px. The same
         * width is used for both the plain and the blurred avatar.
         */
        private val relWidth = (DimenUtils.getScreenWidth() - dp2px(24f)) / 2

        init {
            setOnClickListener(this)
        }

        private fun setOnlineStatusView(v: ImageView, status: OnlineStatus) {
            // Busy is checked before online, so a status that is both shows the busy icon.
            if (status.isBusy) {
                v.setImageResource(R.drawable.summa_drawable_adapter_busy_icon)
            } else if (status.isOnline) {
                v.setImageResource(R.drawable.summa_drawable_adapter_online_icon)
            } else {
                v.setImageResource(R.drawable.summa_drawable_adapter_offline_icon)
            }
        }

        override fun bindData(pos: Int) {
            mPos = pos
            val user = users[pos].user
            // When the record has no user, none of this row's views are set in this call.
            if (user != null) {
                mUser = user
                // pos == 0 makes the first record fully visible even for accounts that are not
                // VIP.
                if (SummaApplication.applicationInstance!!.user2!!.isVip || pos == 0) {
                    binding.infoLay.visibility = View.VISIBLE
                    ImageLoader.loadImage(user.avatar_url, binding.headView, relWidth, dp2px(233f))
                    binding.oncallLay.visibility = View.VISIBLE
                } else {
                    binding.infoLay.visibility = View.GONE

                    // The blur URL is requested at the same 233dp-high size as the view, so both
                    // branches load images of matching dimensions.
                    ImageLoader.loadImage(ImageLoader.getBlurUrl(user.avatar_url, relWidth, dp2px(233f)), binding.headView, relWidth, dp2px(233f))
                    binding.oncallLay.visibility = View.GONE
                }

                // 当前用户的价格
                binding.price.text = user.chatPrice.toString() + ""
                binding.minUnint.visibility = View.VISIBLE
                binding.unitView.setImageResource(R.drawable.summa_drawable_app_unit_icon)
                binding.nickname.text = user.nick_name
                // If both the lookup and extend.online_status are null, the online icon is not set
                // for this bind.
                var online_status = SummaApplication.instance!!.getOnlineStatus(user.uid)
                if (online_status == null) {
                    online_status = user.extend.online_status
                    if (online_status != null) {
                        // The fallback status is copied onto the user object, so later reads of
                        // user.onlineStatus see it.
                        user.onlineStatus = online_status
                        setOnlineStatusView(binding.onlineView, online_status)
                    }
                } else {
                    setOnlineStatusView(binding.onlineView, online_status)
                }
                binding.countryLayout.visibility = View.GONE //先隐藏国家
                val mCountry = user.country
                if (mCountry != null) { // 显示国家的icon
                    binding.countryLayout.visibility = View.VISIBLE
                    ImageLoader.loadImage(
                        mCountry.icon,
                        binding.countryView, dp2px(16f),
                        dp2px(16f),
                    )
                    binding.countryText.text = mCountry.name
                }
                // The cast needs the adapter to have been built with an Activity context; any
                // other Context throws ClassCastException on tap.
                binding.oncallLay.setOnClickListener { view3: View? ->
                    ActivityLauncher.startCall(
                        mContext as Activity, user, 1,
                    )
                }
            }
        }

        override fun onClick(v: View) {
            val user = mUser
            if (user != null) {
                // The reported position is the one saved at the last bind, not the current adapter
                // position.
                onItemClickListener.invoke(mPos, user)
            }
        }
    }
}
