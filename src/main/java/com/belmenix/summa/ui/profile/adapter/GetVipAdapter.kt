/*
 * Supplies a ViewPager with four VIP benefit pages that repeat without end. The four page views
 * are inflated once, in init, and kept in layoutList. getCount reports Int.MAX_VALUE, and
 * instantiateItem and destroyItem map every pager position back to one of the four views by taking
 * the position modulo the list size. The nested EventViewPagerChangeListener keeps a row of
 * indicator dots in step by lighting the dot at the selected position modulo the number of dots.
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
import com.belmenix.summa.databinding.SummaLayoutListItemGetVipDialogBinding

class GetVipAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Holds the four prebuilt page views; it is filled in init, so it is ready before any pager
     * callback reads it.
     */
    lateinit var layoutList: ArrayList<View>

    init {
        initLayout()
    }

    private fun initLayout() {
        layoutList = ArrayList()
        var i = 0
        // Builds exactly four pages; the when below has a branch for each index from 0 to 3, so
        // the default icon and texts set before it are always replaced.
        while (i < 4) {
            val binding: SummaLayoutListItemGetVipDialogBinding =
                SummaLayoutListItemGetVipDialogBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                )
            // The binding root is the object the pager adds, removes and compares in
            // isViewFromObject.
            val view: View = binding.getRoot()
            //点亮模块
            var headId: Int = R.drawable.summa_drawable_mb_msg_icon
            var title: String? = context.getString(R.string.summa_string_mb_msg)
            var desc: String? = context.getString(R.string.summa_string_mb_msg_desc)
            // Each index picks its own icon, title and description, while all four branches set
            // the same background.
            when (i) {
                0 -> {
                    headId = R.drawable.summa_drawable_ic_vip_crown
                    title = context.getString(R.string.summa_string_vip_logo)
                    desc = context.getString(R.string.summa_string_vip_logo_desc)
                    binding.rootLayout.setBackgroundResource(R.drawable.summa_drawable_get_vip_top_bg)
                }

                1 -> {
                    headId = R.drawable.summa_drawable_ic_vip_chat
                    title = context.getString(R.string.summa_string_mb_matched)
                    desc = context.getString(R.string.summa_string_mb_matched_desc)
                    binding.rootLayout.setBackgroundResource(R.drawable.summa_drawable_get_vip_top_bg)
                }

                2 -> {
                    headId = R.drawable.summa_drawable_ic_vip_images
                    title = context.getString(R.string.summa_string_mb_msg)
                    desc = context.getString(R.string.summa_string_mb_msg_desc)
                    binding.rootLayout.setBackgroundResource(R.drawable.summa_drawable_get_vip_top_bg)
                }

                3 -> {
                    headId = R.drawable.summa_drawable_ic_vip_region
                    title = context.getString(R.string.summa_string_mb_region)
                    desc = context.getString(R.string.summa_string_mb_region_desc)
                    binding.rootLayout.setBackgroundResource(R.drawable.summa_drawable_get_vip_top_bg)
                }
            }
            binding.head.setImageResource(headId)
            binding.mbTitle.setText(title)
            binding.mbDesc.setText(desc)
            layoutList.add(view)
            i++
        }
    }

    override fun getCount(): Int {
        // The huge count lets the pager keep paging without reaching an end; position 5 shows the
        // same view as position 1, because 5 % 4 = 1.
        return Int.Companion.MAX_VALUE
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view === o
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the shared view for this position, so position 6 removes view 2.
        val newPosition = position % layoutList.size
        container.removeView(layoutList[newPosition])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //对ViewPager页号求模取出View列表中要显示的项
        val newPosition = position % layoutList.size
        val view = layoutList[newPosition]
        //如果View已经在之前添加到了一个父组件，则必须先remove，否则会抛出IllegalStateException。
        val parent = view.parent
        if (parent != null) {
            val group = parent as ViewGroup
            group.removeView(view)
        }
        // Index 0 inserts the page as the container's first child.
        container.addView(view, 0)
        return view
    }

    /**
     * Treats each child of llGuideGroup as one indicator dot and restyles the dots when a page is
     * selected.
     */
    class EventViewPagerChangeListener(private val llGuideGroup: LinearLayout) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // 页面切换后调用
            // position = 新的页面位置
            //先判断llGuideGroup是否有子项,没有就直接退出
            val childCount = llGuideGroup.childCount
            if (childCount <= 0) {
                return
            }

            // 相对position，对子项个数取余
            for (i in 0 until childCount) {
                // Exactly one dot gets the selected drawable and the rest are reset; position 9
                // with four dots selects dot 1, because 9 % 4 = 1.
                if (position % childCount == i) {
                    llGuideGroup.getChildAt(i)
                        .setBackgroundResource(R.drawable.summa_drawable_vip_dot_white_seleted)
                } else {
                    llGuideGroup.getChildAt(i)
                        .setBackgroundResource(R.drawable.summa_drawable_vip_dot_normal)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // 页面滚动状态发生变化时调用
            // state = 新的滚动状态
        }
    }
}
