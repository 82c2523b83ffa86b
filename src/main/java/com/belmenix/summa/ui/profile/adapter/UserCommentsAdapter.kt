/*
 * Lists user comments, each with an avatar, a nickname and up to three tag chips. appendData and
 * setRefreshData fill mUserComments, which getItemCount and UserCommentsViewHolder read by
 * position. The holder rebuilds its chip row on each bind and passes clicks, with the position and
 * the comment, to the base adapter's listener.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.UserComment
import com.belmenix.summa.databinding.SummaLayoutListItemUserCommentsBinding
import com.belmenix.summa.databinding.SummaLayoutViewProfileCommentTagBinding
import image.ImageLoader

class UserCommentsAdapter(context: Context) : SummaRecyclerAdapter(context) {

    private val mUserComments: ArrayList<UserComment> = arrayListOf()
    /**
     * Unlike setRefreshData, existing comments are kept and the new ones go after them; the
     * refresh runs even when data is null.
     */
    fun appendData(data: MutableList<UserComment>?) {
        if (data != null) {
            mUserComments.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 重置数据
     */
    fun setRefreshData(data: MutableList<UserComment>?) {
        // Null leaves the list empty.
        mUserComments.clear()
        if (data != null) {
            mUserComments.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        val binding = SummaLayoutListItemUserCommentsBinding.inflate(mInflater, parent, false)
        return UserCommentsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mUserComments.size
    }

    inner class UserCommentsViewHolder(val binding: SummaLayoutListItemUserCommentsBinding) :
        SummaViewHolder(binding.root), View.OnClickListener {
        lateinit var mData: UserComment
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        /**
         * 只展示前三个
         */
        private fun initStarGroup(group: LinearLayout, starList: MutableList<String>) {
            // Clearing first stops chips from an earlier bind of a recycled holder from piling up.
            group.removeAllViews()
            // Example: five tags give three chips, two tags give two, and an empty list gives
            // none.
            val size = if (starList.size > 3) {
                3
            } else {
                starList.size
            }
            // One params object, 32dp high with an 8dp right margin, is shared by every chip in
            // this row.
            var layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dp2px(32f)
            )
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = dp2px(8f)
            if (size > 0) {
                for (index in 0 until size) {
                    // Inflated without attaching, so the shared params can be set before addView
                    // puts the chip in the group.
                    var starBinding = SummaLayoutViewProfileCommentTagBinding.inflate(
                        LayoutInflater.from(mContext),
                        group,
                        false
                    )
                    val text = starList[index]
                    starBinding.textview.text = text
                    starBinding.root.layoutParams = layoutParams
                    group.addView(starBinding.root)
                }
            }
        }

        override fun bindData(dataPos: Int) {
            mPos = dataPos
            mData = mUserComments[mPos]
            ImageLoader.load(
                mData.avatar_url,
                binding.headView,
                dp2px(56f),
                dp2px(56f)
            )
            binding.nameText.text = mData.nick_name
            // Hidden by default, so a row whose tags are null or empty shows no chips from an
            // earlier bind; it is shown only when tags exist.
            binding.tagsGroup.visibility = View.GONE
            val tags = mData.tags
            if (tags?.isNotEmpty() == true) {
                binding.tagsGroup.visibility = View.VISIBLE
                initStarGroup(binding.tagsGroup, mData.tags!!)
            }

        }

        override fun onClick(v: View?) {
            // Rebinds every row before the listener gets the position and the comment; this
            // adapter keeps no selection of its own.
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, mData)
        }

    }

}
