/*
 * Shows users as cards with avatar, name, price, country, an age and gender badge, and online
 * state, and passes taps on a card back to onItemClickListener. For users without VIP the last
 * card is covered, and a tap on the cover goes through the same click handler as the card. Every
 * list change rebinds all rows, which moves the cover to the new last card when items are
 * appended.
 */
package com.belmenix.summa.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutListItemSpecialityCollectBinding

import image.ImageLoader

class SpecialityCollectAdapter(context: Activity) : SummaRecyclerAdapter(context) {

  private var mUsers: ArrayList<User> = ArrayList()

  fun appendData(users: List<User>?) {
    // A null list adds nothing but still triggers a full rebind.
    users?.let { mUsers.addAll(it) }
    notifyDataSetChanged()
  }

  fun setRefreshData(users: List<User>?) {
    mUsers.clear()
    users?.let { mUsers.addAll(it) }
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    holder.bindData(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
    val binding = SummaLayoutListItemSpecialityCollectBinding.inflate(mInflater, parent, false)
    return SpecialityCollectViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mUsers.size
  }

  inner class SpecialityCollectViewHolder(val binding: SummaLayoutListItemSpecialityCollectBinding) :
    SummaViewHolder(binding.root), View.OnClickListener {

    var mPos: Int = 0

    lateinit var mData: User

    init {
      setOnClickListener(this)

    }

    override fun bindData(position: Int) {
      mPos = position
      // Stored per holder so that onClick and the call button act on the user of the last bind.
      mData = mUsers[position]
      ImageLoader.load(
        mData.getAvatar_url(),
        binding.headView, dp2px(100f), dp2px(100f)
      )
      binding.name.text = mData.getNick_name()
      binding.price.text = (mData.getChatPrice()).toString()
      val country = mData.getCountry()
      if (country != null) {
        binding.countryLayout.visibility = View.VISIBLE
        ImageLoader.load(country.icon, binding.countryView, dp2px(16f), dp2px(16f))
        binding.countryText.text = country.getName()
      } else {
        binding.countryLayout.visibility = View.GONE
      }
      binding.genderLayout.setLabel(mData.getAge().toString())
      if (mData.isMale()) {
        binding.genderLayout.setBackgroundResource(R.drawable.summa_dra_gradient_gender_male)
        binding.genderLayout.setIcon(R.drawable.summa_drawable_ic_gender_male_white)
      } else {
        binding.genderLayout.setBackgroundResource(R.drawable.summa_dra_gradient_gender_female)
        binding.genderLayout.setIcon(R.drawable.summa_drawable_ic_gender_female_white)
      }

      // Reset first because holders are reused; with 5 users and no VIP, only position 4 shows the
      // cover.
      binding.coverBg.visibility = View.GONE
      // The last item is covered for users without VIP
      if (mPos == getItemCount() - 1 && !SummaApplication.getApplicationInstance().user2.isVip) {
        binding.coverBg.visibility = View.VISIBLE
      }
      // A tap on the cover runs the same onClick as the card, which reports mPos and mData.
      binding.coverBg.setOnClickListener(this)
      binding.oncallView.setOnClickListener{
        // Reads mData when the button is tapped, so it calls whichever user was bound last.
        ActivityLauncher.startCall(mContext as Activity, mData, 0)
      }
      // On-call is checked before online. When the user has no status, the icon keeps its previous
      // image.
      mData.getOnlineStatus()?.let {
        if (it.isOn_call()) {
          binding.statusView.setImageResource(R.drawable.summa_drawable_adapter_busy_icon)
        } else if (it.isOnline()) {
          binding.statusView.setImageResource(R.drawable.summa_drawable_adapter_online_icon)
        } else {
          binding.statusView.setImageResource(R.drawable.summa_drawable_adapter_offline_icon)
        }
      }
    }

    override fun onClick(v: View?) {
      notifyDataSetChanged()
      onItemClickListener.invoke(mPos, mData)

    }
  }

}
