/*
 * Connects a MagicIndicator to a ViewPager2 by registering a page-change callback that passes the
 * pager's scroll-state, scroll-offset and selection events to the indicator with the same
 * arguments.
 */
package com.belmenix.summa.base

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class ViewPager2Helper {
    companion object {

        fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
            // Each call adds one more callback to the pager and nothing here removes it, so
            // binding the same pair twice makes the indicator receive every event twice.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(i: Int) {
                    super.onPageScrollStateChanged(i)
                    magicIndicator.onPageScrollStateChanged(i)
                }

                override fun onPageScrolled(i: Int, f: Float, i2: Int) {
                    super.onPageScrolled(i, f, i2)
                    magicIndicator.onPageScrolled(i, f, i2)
                }

                override fun onPageSelected(i: Int) {
                    super.onPageSelected(i)
                    magicIndicator.onPageSelected(i)
                }
            })
        }
    }
}
