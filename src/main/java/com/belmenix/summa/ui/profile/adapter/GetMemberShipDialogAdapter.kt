/*
 * Feeds a ViewPager four membership benefit pages that repeat endlessly. The four views are
 * inflated once at construction and reused. getCount reports Int.MAX_VALUE and every position maps
 * to a page with position % 4, so instantiateItem and destroyItem add and remove the same View
 * objects. EventViewPagerChangeListener is a separate listener attached to the pager by its host.
 * It highlights dot position % childCount in the given indicator group, which lines up with the
 * pages only when that group holds four children.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belmenix.summa.R
import com.belmenix.summa.databinding.SummaLayoutListItemGetMembershipDialogBinding

class GetMemberShipDialogAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Holds the four page views built in initLayout; the modulo in instantiateItem and destroyItem
     * needs it to be non-empty.
     */
    private val layoutList = ArrayList<View>()

    class EventViewPagerChangeListener(private val llGuideGroup: LinearLayout) :
        ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        override fun onPageScrollStateChanged(i: Int) {
        }

        override fun onPageSelected(position: Int) {
            //获得指示器数量
            val childCount = llGuideGroup.childCount
            // An empty indicator group is skipped, which also avoids a modulo by zero.
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    // Example: with four dots, position 6 selects dot 6 % 4 = 2 and resets the
                    // other three to the normal background.
                    if (position % childCount == index) {
                        llGuideGroup.getChildAt(index).setBackgroundResource(R.drawable.summa_drawable_vip_dot_white_seleted)
                    } else {
                        llGuideGroup.getChildAt(index).setBackgroundResource(R.drawable.summa_drawable_vip_dot_normal)
                    }
                }
            }
        }
    }

    /**
     * Pages must exist before the pager first asks for items, since every lookup takes the
     * position modulo layoutList.size.
     */
    init {
        initLayout()
    }

    private fun initLayout() {


        // 0..3 is inclusive, giving four pages; every branch of the when below overwrites the
        // defaults.
        for (index in 0..3) {
            // Inflated without a parent; the view is attached only when instantiateItem adds it to
            // the pager.
            val binding =
                SummaLayoutListItemGetMembershipDialogBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                )


            var icon = R.drawable.summa_drawable_mb_msg_icon
            var title = context.getString(R.string.summa_string_mb_msg)
            var desc = context.getString(R.string.summa_string_mb_msg_desc)

            when (index) {
                0 -> {
                    icon = R.drawable.summa_drawable_vip_icon1
                    title = context.getString(R.string.summa_string_vip_logo)
                    desc = context.getString(R.string.summa_string_vip_logo_desc)
                }
                1 -> {
                    icon = R.drawable.summa_drawable_vip_icon2
                    title = context.getString(R.string.summa_string_mb_matched)
                    desc = context.getString(R.string.summa_string_mb_matched_desc)
                }
                2 -> {
                    icon = R.drawable.summa_drawable_vip_icon3
                    title = context.getString(R.string.summa_string_mb_msg)
                    desc = context.getString(R.string.summa_string_mb_msg_desc)
                }
                3 -> {
                    icon = R.drawable.summa_drawable_vip_icon4
                    title = context.getString(R.string.summa_string_mb_region)
                    desc = context.getString(R.string.summa_string_mb_region_desc)
                }
            }

            binding.head.setImageResource(icon)

            binding.mbTitle.text = title
            binding.mbDesc.text = desc

            layoutList.add(binding.root)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Maps the position back to one of the four shared views with the same modulo as
        // instantiateItem.
        val realPosition = position % layoutList.size
        container.removeView(layoutList[realPosition])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPosition = position % layoutList.size
        val v = layoutList[realPosition]
        // A shared view may still be attached from another position, and Android throws if a view
        // that has a parent is added again, so it is detached first.
        if (v.parent != null) {
            (v.parent as ViewGroup).removeView(v)
        }
        container.addView(v, 0)
        return v
    }

    override fun getCount(): Int {
        // Int.MAX_VALUE pages lets the user swipe without reaching an end in practice; the modulo
        // turns each position into one of the four views.
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Items are the page views themselves, so an identity comparison is enough.
        return view === `object`
    }
}
