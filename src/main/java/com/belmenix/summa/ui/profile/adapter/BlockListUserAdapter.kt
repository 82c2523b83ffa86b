/*
 * Shows users in blocked-user rows with avatar, nickname, gender badge, age and country, and
 * reports taps on each row's unblock control to an OnRemoveListener. The list is filled by
 * setRefreshData or appendData and shrunk by removeItem, each followed by a full
 * notifyDataSetChanged. BlockUserViewHolder reads users by position during bindData. A tap on the
 * row body instead marks that row as selected through the base adapter and forwards the user to
 * onItemClickListener.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import com.belmenix.base.BaseApplication
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.R
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutListItemBlockedUserBinding
import image.ImageLoader
import util.DrawableUtils
import util.DensityUtil
import utils.ToastUtils

class BlockListUserAdapter(
    context: Context
) : AvcRecylerAdapter() {

    /**
     * Callback for the unblock control, given the position captured at bind time and the user
     * bound there.
     */
    interface OnRemoveListener {
        fun onRemove(position: Int, user: User)
    }

    private var context: Context = context
    private var onRemoveListener: BlockListUserAdapter.OnRemoveListener? = null
    /**
     * getMember, removeItem and every bind index into this list directly, so a position outside 0
     * until size throws IndexOutOfBoundsException.
     */
    private var users: ArrayList<User> = ArrayList()
    fun appendData(
        users: List<User>?
    ) {
        // Null or empty input returns before notifying, unlike setRefreshData, which always
        // redraws.
        if (null == users || users.isEmpty()) {
            return
        }

        this.users.addAll(users)
        notifyDataSetChanged()
    }

    fun removeItem(
        position: Int
    ) {
        // The full refresh rebinds every row, which renews the position each unblock listener
        // captured; without it, rows after the removed one would keep reporting their old
        // positions.
        users.removeAt(position)
        notifyDataSetChanged()
    }

    fun setRefreshData(
        users: List<User>?
    ) {
        this.users.clear()
        if (null != users && users.isNotEmpty()) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: AvcViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AvcViewHolder {
        // Only one row layout exists, so viewType is not consulted.
        val binding = SummaLayoutListItemBlockedUserBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BlockUserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun getMember(
        position: Int
    ): User {
        return users[position]
    }

    fun setRemoveListener(
        listener: BlockListUserAdapter.OnRemoveListener
    ) {
        this.onRemoveListener = listener
    }

    inner class BlockUserViewHolder(
        val binding: SummaLayoutListItemBlockedUserBinding
    ) : AvcViewHolder(binding.root),
        OnClickListener {
        var mPos: Int = 0

        lateinit var user: User

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            this.mPos = position
            user = users[position]

            ImageLoader.loadImage(
                user.avatar_url,
                binding.userHead,
                dp2px(48f),
                dp2px(48f)
            )
            binding.name.text = ToastUtils.formatText(user.nick_name)

            // The lambda captures this bind's position, so it stays accurate only until the list
            // changes and the row is rebound.
            binding.unblock.setOnClickListener {
                if (onRemoveListener != null) {
                    onRemoveListener?.onRemove(position, user)
                }
            }

            // Both branches build the badge background the same way; only the icon and the two
            // colour resources differ.
            if (user.isMale) {
                binding.imgGender.setImageResource(
                    R.drawable.summa_drawable_ic_gender_male_white
                )
                binding.layoutGender.setBackground(
                    DrawableUtils.createGradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            R.color.summa_color_3AEBFF,
                            R.color.summa_color_00CCFF
                        ),
                        DensityUtil.dp2px(
                            BaseApplication.getAppContext(),
                            10f
                        )
                    )
                )

            } else {
                binding.imgGender.setImageResource(
                    R.drawable.summa_drawable_ic_gender_female_white
                )
                binding.layoutGender.setBackground(
                    DrawableUtils.createGradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            R.color.summa_color_FF53B4,
                            R.color.summa_color_FF4D4D
                        ),
                        DensityUtil.dp2px(
                            BaseApplication.getAppContext(),
                            10f
                        )
                    )
                )
            }

            binding.textAge.text = user.extend.profile.age.toString()

            val userCountry =
                user.extend.profile.country_region
            // Clearing the image and text when there is no country keeps a recycled row from
            // showing the previous user's flag and name.
            if (userCountry != null) {
                ImageLoader.loadImage(
                    userCountry.icon,
                    binding.imgCountry,
                    dp2px(48f),
                    dp2px(48f)
                )
                binding.textCountry.text = userCountry.name
            } else {
                binding.imgCountry.setImageDrawable(null)
                binding.textCountry.text = ""
            }
        }

        override fun onClick(v: View?) {
            // Selection uses the holder's current adapterPosition, while the callback gets mPos
            // from the last bind; the full refresh redraws every row with the new selected index.
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mPos, user)
            }
        }
    }
}
