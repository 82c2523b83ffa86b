/*
 * Feeds a grid of user cards from a list of DiscoverData. Each card, bound by the inner holder,
 * shows avatar, chat price, nickname, country flag and online state. The iCanSee flag chooses
 * between a call button and a membership cover on every card, and refreshICanSee rebinds all rows
 * when the flag changes. setRefreshData fills the list, appendData and insertData grow it, and
 * getAnchorDatas reads it back. A tap on a card passes the bound position and user to
 * onItemClickListener.
 */
package com.belmenix.summa.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belmenix.base.BaseApplication
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.DiscoverData
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutListItemAnchorBinding
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity

import image.ImageLoader

import display.DimenUtils

class AnchorAdapter(context: Activity, iCanSee: Boolean) : SummaRecyclerAdapter(context) {

  /**
   * Half the screen width after 24dp is taken off, used as the avatar load width; for example, if
   * dp2px(24f) gives 72 on a 1080px-wide screen, the width is (1080 - 72) / 2 = 504.
   */
  private val relWidth: Int = (DimenUtils.getScreenWidth() - dp2px(24f)) / 2

  private var dataList: ArrayList<DiscoverData> = ArrayList()
  var iCanSee: Boolean = iCanSee

  /**
   * Items always go to the end of the list, so position should be the size before the call for the
   * insertion notice to match the rows added; a null list changes nothing.
   */
  fun appendData(position: Int, data: List<DiscoverData>?) {
    data ?: return
    dataList.addAll(data)
    notifyItemRangeInserted(position, data.size)
  }

  /**
   * Puts the item second, after the first row: [A, B] becomes [A, X, B]. On an empty list nothing
   * is inserted, because index 1 would be out of range there.
   */
  fun insertData(data: DiscoverData) {
    if (dataList.isEmpty()) return
    dataList.add(1, data)
    notifyItemInserted(1)
  }

  fun refreshICanSee(iCanSee: Boolean) {
    this.iCanSee = iCanSee
    notifyDataSetChanged()
  }

  fun setRefreshData(datas: List<DiscoverData>?) {
    this.dataList.clear()
    if (datas != null) this.dataList.addAll(datas)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    holder.bindData(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
    val binding = SummaLayoutListItemAnchorBinding.inflate(mInflater, parent, false)
    return AnchorViewHolder(binding)
  }

  override fun getItemViewType(position: Int): Int {
    // Each position is its own view type, so a holder is only reused for the same position.
    return position
  }

  override fun getItemCount(): Int {
    return dataList.size
  }

  fun getAnchorDatas(): List<DiscoverData> = dataList

  ///////////////////////////////////////////////////////////////////////////
  // viewHolder
  ///////////////////////////////////////////////////////////////////////////


  inner class AnchorViewHolder(private val binding: SummaLayoutListItemAnchorBinding) :
    SummaViewHolder(binding.root), View.OnClickListener {

    var mUser: User? = null
    var mPos: Int = 0

    init {
      setOnClickListener(this)
    }

    override fun bindData(position: Int) {
      mPos = position
      val data = dataList[position]
      // A row whose data has no user stops here and keeps whatever it showed before, and mUser
      // keeps its earlier value.
      val user = data.getDiscoverUser() ?: return
      mUser = user
      binding.price.text = data.getDiscoverUser()?.getChatPrice().toString()
      binding.minUnint.visibility = View.VISIBLE
      binding.unitView.setImageResource(
        R.drawable.summa_drawable_app_unit_icon
      )
      ImageLoader.load(user.getAvatar_url(), binding.headView, relWidth, dp2px(227f))
      binding.nickname.text = user.getNick_name()
      if (iCanSee) {
        binding.functionVipBg.visibility = View.GONE
        binding.oncallLay.visibility = View.VISIBLE
      } else {
        binding.functionVipBg.visibility = View.VISIBLE
        binding.oncallLay.visibility = View.GONE
      }
      // Prefer the live status cached by the application, fall back to the one delivered with the user
      var onlineStatus = SummaApplication.getInstance().getOnlineStatus(user.uid)
      if(onlineStatus == null) onlineStatus = user.extend.online_status
      // When neither source has a status, the online label is left as it was.
      onlineStatus?.let {
        user.onlineStatus = it
        setOnlineStatusView(binding.onlineView, it)
      }
      binding.countryLay.visibility = View.GONE
      val country = user.getCountry()
      if (country != null) {
        binding.countryLay.visibility = View.VISIBLE
        ImageLoader.load(country.icon, binding.countryView, dp2px(12f), dp2px(12f))
      }
      binding.oncallLay.setOnClickListener {
        ActivityLauncher.startCall(mContext as Activity, user, 1)
      }
      binding.functionVipBg.setOnClickListener {
        GetMemberShipDialogActivity.start(mContext as Activity, 11, 3)
      }

    }

    /**
     * Uses the user and position stored by the last bindData.
     */
    override fun onClick(v: View?) {
      mUser?.let { user -> onItemClickListener.invoke(mPos, user) }
    }
  }

  private fun setOnlineStatusView(view: TextView, onlineStatus: OnlineStatus) {
    // Busy is checked first, so a status that is both busy and online shows as busy.
    if (onlineStatus.isBusy()) {
      //busy
      view.setTextColor(BaseApplication.getResColor(R.color.summa_color_FFAA47))
      view.text = mContext.getString(R.string.summa_string_busy)
    } else if (onlineStatus.isOnline()) {
      view.setTextColor(BaseApplication.getResColor(R.color.summa_color_00BFA3))
      view.text = mContext.getString(R.string.summa_string_online)
    } else {
      view.setTextColor(BaseApplication.getResColor(R.color.white_60p))
      view.text = mContext.getString(R.string.summa_string_off_line)
    }
  }

}
