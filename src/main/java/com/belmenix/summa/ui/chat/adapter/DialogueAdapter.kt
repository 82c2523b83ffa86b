package com.belmenix.summa.ui.chat.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belmenix.base.BaseApplication
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.Snap
import com.belmenix.summa.databinding.SummaLayoutListItemDialogueAdMessageBinding
import com.belmenix.summa.databinding.SummaLayoutListItemDialogueMessageBinding
import image.ImageLoader
import common.CheckUtils
import util.DensityUtil

class DialogueAdapter(val context: Context) : AvcRecylerAdapter() {
    private val dataList = ArrayList<ChatBox>()
    // 长按监听器
    private var onLongClickListener: OnChatLongClickListener? = null
    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder{
        when(viewType){
            ITEM_DIALOGUE ->{
                return DialogueHolder(
                    SummaLayoutListItemDialogueMessageBinding.inflate(
                        LayoutInflater.from(context), parent,false))
            }
            ITEM_SYS_MESSAGE->{
                return SysMessageHolder(
                    SummaLayoutListItemDialogueMessageBinding.inflate(
                        LayoutInflater.from(context), parent,false))
            }
            ITEM_CUSTOM_SERVICE_MESSAGE->{
                return CustomServiceHolder(
                    SummaLayoutListItemDialogueMessageBinding.inflate(
                        LayoutInflater.from(context), parent,false))
            }
            ITEM_AD_REWARD_MESSAGE->{
                return AdRewardHolder(
                    SummaLayoutListItemDialogueAdMessageBinding.inflate(
                        LayoutInflater.from(context), parent,false))
            }
        }
        return DialogueHolder(
            SummaLayoutListItemDialogueMessageBinding.inflate(LayoutInflater.from(context),
                parent,false))
    }

    fun getChatBoxes():ArrayList<ChatBox>{
        return dataList
    }

    fun getItem(position: Int): ChatBox {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun append(list: List<ChatBox>){
        if (list.isEmpty()){
            return
        }
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun refresh(list: List<ChatBox>){
        if (list.isEmpty()){
            dataList.clear()
            notifyDataSetChanged()
            return
        }
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun removeChatbox(chatbox: ChatBox){
        var index = -1
        var i = 0
        for (item in dataList){
            if (item.id == chatbox.id){
                index = i
                break
            }
            i++
        }
        dataList.remove(chatbox)
        notifyItemRemoved(index)
    }

    override fun getItemViewType(position: Int): Int {
        return when(dataList[position].type){
            5-> ITEM_SYS_MESSAGE
            100-> ITEM_CUSTOM_SERVICE_MESSAGE
            102-> ITEM_AD_REWARD_MESSAGE
            else-> ITEM_DIALOGUE
        }
    }

    private inner class DialogueHolder(private val binding:SummaLayoutListItemDialogueMessageBinding):
        AvcViewHolder(binding.root){
        override fun bindData(position: Int) {
            val chatBox = dataList[position]
            binding.name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            val user = chatBox.getSingleUser(SummaApplication.getInstance().uid)
            if (user != null){
                ImageLoader.loadUrl(user.avatar_url, binding.head, dp2px(45f),
                    dp2px(45f))
                binding.name.text = user.displayNameOrNickName
                binding.onlineView.visibility = View.GONE
                val onlineStatus = SummaApplication.getApplicationInstance().
                getOnlineStatus(user.uid)
                if (onlineStatus != null){
                    if (onlineStatus.isBusy()){
                        binding.onlineView.visibility = View.VISIBLE
                        binding.onlineView.setImageResource(
                            R.drawable.summa_drawable_adapter_busy_icon)
                    }else if (onlineStatus.isOnline()){
                        binding.onlineView.visibility = View.VISIBLE
                        binding.onlineView.setImageResource(
                            R.drawable.summa_drawable_adapter_online_icon)
                    }else{
                        binding.onlineView.visibility = View.GONE
                        binding.onlineView.setImageResource(
                            R.drawable.summa_drawable_adapter_offline_icon)
                    }
                }
            }
            binding.text.setTextColor(Color.parseColor("#666666"))
            binding.text.text = CommonUtils.fromHtml(chatBox.latestMsg)
            val snap = chatBox.lastSnap
            if (snap != null){
                when(snap.type){
                    5->{
                        if ((snap.unread == 1) &&
                            (snap.ownerId != SummaApplication.getInstance().uid)){
                            binding.text.setTextColor(Color.parseColor("#FF4E4E"))
                        }else{
                            binding.text.setTextColor(Color.parseColor("#666666"))
                        }
                    }
                }
            }
            if (chatBox.update_time > 0L) {
                binding.time.visibility = View.VISIBLE
                binding.time.text = CommonUtils.formatChatTime(chatBox.update_time, context)
            } else
                binding.time.visibility = View.GONE
            if (chatBox.unread_count == 0){
                binding.unreadNumber.visibility = View.INVISIBLE
            }else{
                binding.unreadNumber.visibility = View.VISIBLE
                binding.unreadNumber.background =
                    CheckUtils.createRoundDrawable(R.color.summa_color_FF4E4E,
                    dp2px(9f))
                if (chatBox.muted){
                    binding.unreadNumber.layoutParams.width = dp2px(8f)
                    binding.unreadNumber.layoutParams.height = dp2px(8f)
                }else{
                    binding.unreadNumber.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.unreadNumber.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.unreadNumber.text = chatBox.unreadStr
                }
            }
            if (chatBox.weight > 0)
                binding.backgroundMask.setBackgroundResource(R.color.summa_color_F5F5F5)
            else
                binding.backgroundMask.setBackgroundResource(R.color.transparent)
            binding.touchCover.setOnClickListener{
                onItemClickListener.onItemClick(adapterPosition,chatBox)
            }
            binding.touchCover.setOnLongClickListener {
                onLongClickListener?.onChatLongClick(position, chatBox, binding.name)
                true // 消费掉事件，不再往下触发
            }
        }
    }

    private inner class SysMessageHolder(private val binding:SummaLayoutListItemDialogueMessageBinding):
        AvcViewHolder(binding.root){
        override fun bindData(position: Int) {
            val chatBox = dataList[position]
            ImageLoader.loadResource(
                if (chatBox.type == 5)R.drawable.summa_drawable_ic_system_notify else R.mipmap.ic_launcher,
                binding.head)
            binding.onlineView.visibility = View.GONE
            binding.name.text = context.getString(
                if (chatBox.type == 5) R.string.summa_string_system_notice else R.string.summa_string_notify)
            if (chatBox.update_time > 0L) {
                binding.time.visibility = View.VISIBLE
                binding.time.text = CommonUtils.formatChatTime(chatBox.update_time, context)
            } else
                binding.time.visibility = View.GONE
            if (chatBox.unread_count > 0){
                binding.unreadNumber.visibility = View.VISIBLE
                binding.unreadNumber.background =
                    CheckUtils.createRoundDrawable(R.color.summa_color_FF4E4E,
                    dp2px(9f))
                if (chatBox.type == 7){
                    binding.unreadNumber.layoutParams.width = dp2px(8f)
                    binding.unreadNumber.layoutParams.height = dp2px(8f)
                }else{
                    binding.unreadNumber.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.unreadNumber.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.unreadNumber.text = chatBox.unread_count.toString()
                }
                val preview = if (TextUtils.isEmpty(dataList[position].additional_info))
                    context.getString(R.string.summa_string_no_new_message)
                else
                    dataList[position].additional_info
                binding.text.text = CommonUtils.fromHtml(preview)
            }else{
                binding.unreadNumber.visibility = View.INVISIBLE
                when(chatBox.type){
                    5 ->{
                        val text = if (TextUtils.isEmpty(dataList[position].additional_info))
                            context.getString(R.string.summa_string_no_new_message)
                        else
                            dataList[position].additional_info
                        binding.text.text = CommonUtils.fromHtml(text)
                    }
                    7 ->{
                        binding.text.text = CommonUtils.fromHtml(dataList[position].additional_info)
                    }
                    else ->{
                        binding.text.text = context.getString(R.string.summa_string_no_new_notify)
                    }
                }
            }
            if (chatBox.type == 5){
                val sysNotifyLatestInfo = SummaSharedPreferences.getSysNotifyLatestInfo()
                if (sysNotifyLatestInfo != null){
                    val sysnotify = sysNotifyLatestInfo.sys_notify
                    if (sysnotify != null){
                        val snap = sysnotify.toSnap()
                        snap.unread = sysNotifyLatestInfo.unread_count
                        snap.create_time = sysNotifyLatestInfo.update_time
                        setSnapPreview(snap, binding.text)
                    }
                }
            }
            binding.touchCover.setOnClickListener{
                onItemClickListener.onItemClick(adapterPosition, chatBox)
            }
        }

        private fun addSendingPrefix(content: String):String{
            return "<emoji src=\"" + R.drawable.summa_drawable_chat_item_state_sending +
                    "\" size=\"" +
                    DensityUtil.dp2px(BaseApplication.getAppContext(), 14f) +
                    "\" />" + " " + content
        }

        private fun addFailedPrefix(content: String):String{
            return "<emoji src=\"" + R.drawable.summa_drawable_chat_item_state_failed +
                    "\" size=\"" +
                    DensityUtil.dp2px(BaseApplication.getAppContext(), 14f) +
                    "\" />" + " " + content
        }

        private fun setSnapPreview(snap: Snap, view: TextView){
            view.setTextColor(Color.parseColor("#666666"))
            var preview = ""
            when(snap.type){
                1 -> {
                    preview = snap.text_content
                }
                2, 8-> {
                    preview = context.getString(R.string.summa_string_snap_picture)
                }
                0 -> {
                    preview = context.getString(R.string.summa_string_snap_video)
                }
                5 -> {
                    preview = context.getString(R.string.summa_string_snap_voice)
                    if (((snap.unread > 0) && (snap.ownerId != SummaApplication.getInstance().uid))){
                        view.setTextColor(Color.parseColor("#FF4E4E"))
                    }else{
                        view.setTextColor(Color.parseColor("#666666"))
                    }
                }
                4, 6 -> {
                    preview = snap.text_content
                }
                10 -> {
                    preview = context.getString(R.string.summa_string_snap_location)
                }
                9-> {
                    preview = context.getString(R.string.summa_string_snap_sticker)
                }
                3 -> {
                    preview = context.getString(R.string.summa_string_snap_party)
                }
            }
            if (snap.snap_send_status == ChatContentAdapter.SEND_ERROR){
                preview = addFailedPrefix(preview)
            }else if (snap.snap_send_status == ChatContentAdapter.SENDING){
                preview = addSendingPrefix(preview)
            }
            val content = SummaSharedPreferences.getSystemNotifyImDraft()
            val text = if (!TextUtils.isEmpty(content)){
                "<font color='#FF4E4E'>" + context.getString(R.string.summa_string_snap_draft) + "</font>" + content
            }else{
                preview
            }
            view.text = text
        }
    }

    private inner class CustomServiceHolder(private val binding:SummaLayoutListItemDialogueMessageBinding):AvcViewHolder(binding.root){
        init {
            binding.systemNotifyDivider.visibility = View.GONE
        }

        override fun bindData(position: Int) {
            ImageLoader.loadResource(R.drawable.summa_drawable_ic_custom_services, binding.head)
            binding.name.text = context.getString(R.string.summa_string_whatsapp)
            binding.text.text = context.getString(R.string.summa_string_recharge_way)
            binding.root.setOnClickListener {
                onItemClickListener.onItemClick(position ,dataList[position])
            }
        }
    }

    private inner class AdRewardHolder(private val binding: SummaLayoutListItemDialogueAdMessageBinding):AvcViewHolder(binding.root){
        override fun bindData(position: Int) {
            if (context is SummaMainActivity){
                val adsAd = context.getAdsAd()
                binding.adsDesc.text = context.getString(R.string.summa_string_ads_desc2,adsAd?.reward_coins)
            }
            binding.root.setOnClickListener {
                onItemClickListener.onItemClick(position ,dataList[position])
            }
        }

    }

    companion object{
        const val ITEM_DIALOGUE = 0x000
        const val ITEM_SYS_MESSAGE = 0x001
        const val ITEM_CUSTOM_SERVICE_MESSAGE=0x002
        const val ITEM_VIP_MESSAGE =0x003
        const val ITEM_AD_REWARD_MESSAGE =0x004
    }

    // 自定义长按事件接口
    interface OnChatLongClickListener {
        fun onChatLongClick(position: Int, chatBox: ChatBox, anchorView: View)
    }

    // 提供外部 set 的方法
    fun setOnChatLongClickListener(listener: OnChatLongClickListener) {
        this.onLongClickListener = listener
    }
}
