/*
 * Shows a list of regions with translated name, icon and code, and maps a section letter to the
 * first region under it. appendData and setRefreshData fill the shared regions list, which
 * getItemCount, getPositionForSection and RegionViewHolder all read. Clicks record the selection
 * in selectedIndex from the base adapter and pass the region to the optional listener.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.data.ProfileRegion
import com.belmenix.summa.databinding.SummaLayoutListItemRegionBinding
import image.ImageLoader
import utils.ToastUtils
import java.util.Locale

class RegionAdapter(context: Context) : AvcRecylerAdapter() {

    private val context: Context = context
    private val regions: ArrayList<ProfileRegion> = arrayListOf()
    /**
     * Null or empty input is ignored with no refresh; otherwise the regions are added after the
     * existing ones.
     */
    fun appendData(regions: MutableList<ProfileRegion>?) {
        regions?.apply {
            if (isNotEmpty()) {
                this@RegionAdapter.regions.addAll(this)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Scans in list order and returns the first index whose letter, upper-cased in the default
     * locale, equals section exactly. It returns -1 when nothing matches or the list is empty, and
     * section must already be upper case to match. Example: letters a, b, b with section "B" give
     * 1.
     */
    fun getPositionForSection(section: String): Int {
        val count = itemCount
        if (count > 0) {
            for (i in 0 until count) {
                val regionTag = regions[i].letter!!.uppercase(Locale.getDefault())
                if (regionTag == section) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 重置数据
     */
    fun setRefreshData(data: MutableList<ProfileRegion>?) {
        // Always clears first, so null or an empty list leaves an empty list on screen.
        regions.clear()
        if (data?.isNotEmpty() == true) {
            regions.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val binding =
            SummaLayoutListItemRegionBinding.inflate(LayoutInflater.from(context), parent, false)
        return RegionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    inner class RegionViewHolder(val binding: SummaLayoutListItemRegionBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        var mPos: Int = 0
        lateinit var region: ProfileRegion
        /**
         * Captured when the holder is made, before any bind changes the colour. This lets a
         * non-popular row restore the layout's own colour after the holder has shown a popular
         * region.
         */
        private val defaultTextColors = binding.regionName.textColors

        init {
            setOnClickListener(this)
        }

        override fun bindData(dataPos: Int) {
            mPos = dataPos
            region = regions[mPos]
            binding.regionName.text = ToastUtils.translate(region.name)
            if (region.popular) {
                binding.regionName.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.regionName.setTextColor(defaultTextColors)
            }
            ImageLoader.load(
                region.icon,
                binding.regionHead,
                dp2px(36f),
                dp2px(36f)
            )
            binding.regionNumber.text = region.code
        }

        override fun onClick(v: View?) {
            // adapterPosition is the holder's current position in the adapter, while the listener
            // still receives mPos from the last bind.
            selectedIndex = adapterPosition
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(
                mPos, region
            )
        }
    }

}
