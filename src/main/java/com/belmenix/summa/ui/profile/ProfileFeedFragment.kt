/*
 * Profile feed tab bound to its layout; initFragmentLayout is empty, so nothing is populated.
 */
package com.belmenix.summa.ui.profile

import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.databinding.SummaLayoutFragmentProfileFeedBinding

class ProfileFeedFragment: SummaBindingFragment<SummaLayoutFragmentProfileFeedBinding>() {
    override fun initFragmentLayout() {

    }
}
