/*
 * Lists the country regions for the current uid and returns one to the caller. start opens the
 * screen for a result under REQUEST_CODE. A tapped row sets RESULT_OK with that region's id under
 * COUNTRY_REGION_ID, then finishes. Leaving by the back button sets no result, so the caller gets
 * a canceled result with no extra.
 */
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ProfileRegion
import com.belmenix.summa.databinding.SummaLayoutActivityRegionListBinding
import com.belmenix.summa.ui.profile.adapter.RegionAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/** The country list (profile/country_regions); a tap returns the region's id for request 1009. */
class SummaRegionListActivity : SummaActivity() {
    companion object {
        const val REQUEST_CODE = 1009
        /**
         * The extra key under which the chosen region's id reaches the caller's onActivityResult.
         */
        const val COUNTRY_REGION_ID = "regionlistactivity_country_region_id"

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SummaRegionListActivity::class.java), REQUEST_CODE)
        }
    }

    private lateinit var binding: SummaLayoutActivityRegionListBinding
    private lateinit var adapter: RegionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityRegionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBack.setOnClickListener { finish() }
        adapter = RegionAdapter(this)
        adapter.setOnItemClickListener { _, region: Any? ->
            setResult(RESULT_OK, Intent().putExtra(COUNTRY_REGION_ID, (region as ProfileRegion).id))
            finish()
        }
        binding.regionList.layoutManager = LinearLayoutManager(this)
        binding.regionList.adapter = adapter
        addDisposableObserve(
            SummaApplication.getInstance().userApi.listCountryRegions(SummaApplication.getInstance().uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<ProfileRegion>>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileRegion>>>) {
                        // The regions sit under the "regions" key of the reply map. A non-zero
                        // code leaves the list untouched, and a missing key passes null to the
                        // adapter.
                        if (rsp.code == 0) adapter.setRefreshData(rsp.data?.get("regions")?.toMutableList())
                    }
                })
        )
    }
}
