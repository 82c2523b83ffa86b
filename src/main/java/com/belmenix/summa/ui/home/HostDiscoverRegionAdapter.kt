/*
 * Lists regions as rows, highlights the one at selectedIndex, and forwards taps to
 * onItemClickListener with the row's position and region. The caller moves the highlight with
 * setCurrentIndex and replaces the rows with setRefreshData, and both rebind every row.
 */
package com.belmenix.summa.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.R
import com.belmenix.summa.data.RegionVO
import com.belmenix.summa.databinding.SummaLayoutViewRegionItemBinding

import utils.ToastUtils

class HostDiscoverRegionAdapter(private var context: Context) : AvcRecylerAdapter() {

  private var regions: ArrayList<RegionVO> = ArrayList()
  private var selectedIndex: Int = 0


  fun setCurrentIndex(region: RegionVO) {
    // indexOf matches by equals, so an equal region from another list still finds its row; an
    // absent region gives -1 and selects the first row.
    val indexOf = regions.indexOf(region)
    selectedIndex = if (indexOf <= -1) 0 else indexOf
    notifyDataSetChanged()
  }

  /**
   * selectedIndex is kept, so after a refresh the highlight stays at the same position even if a
   * different region now sits there.
   */
  fun setRefreshData(data: List<RegionVO>?) {
    this.regions.clear()
    if (!data.isNullOrEmpty()) this.regions.addAll(data)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    holder.bindData(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
    val binding = SummaLayoutViewRegionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return RegionViewHolder(binding)
  }

  override fun getItemCount(): Int = regions.size


  ///////////////////////////////////////////////////////////////////////////
  // holder
  ///////////////////////////////////////////////////////////////////////////

  inner class RegionViewHolder(val binding: SummaLayoutViewRegionItemBinding) :
    AvcViewHolder(binding.root), View.OnClickListener {

    var mPos: Int = 0

    /**
     * Set by bindData, so the row must be bound before a click reads it.
     */
    lateinit var region: RegionVO

    init {
      setOnClickListener(this)
    }

    override fun bindData(position: Int) {
      mPos = position
      region = regions[position]
      binding.textTitle.text = ToastUtils.formatText(region.name)

      // The background is set on every bind because holders are reused. Only the row whose
      // position equals selectedIndex is highlighted.
      if (selectedIndex == mPos) {
        binding.rootLayout.setBackgroundResource(R.drawable.summa_dra_corners18dp_884dff)
      } else {
        binding.rootLayout.setBackgroundResource(R.color.transparent)
      }
    }

    /**
     * A click does not change selectedIndex. The highlight only moves through setCurrentIndex.
     */
    override fun onClick(v: View?) {
      notifyDataSetChanged()
      // Reports the position and region from the last bind; when no listener is set, the click
      // does nothing more than rebind.
      onItemClickListener?.onItemClick(mPos, region)
    }
  }

}
