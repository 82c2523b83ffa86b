package com.belmenix.summa.ui.call

import android.app.Activity
import android.content.Context
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.GiftType
import com.belmenix.summa.data.GiftsResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * The gift panel of chats and calls. Its gift list is loaded once from live/gifts into [cache]
 * and shared by every screen.
 */
class GiftPanel(private val activity: Activity) {

    /** The gift types of live/gifts, kept after the first successful load. */
    class GiftCache {
        private val giftTypes = ArrayList<GiftType>()
        @Volatile
        private var loaded = false

        fun getGiftTypes(): ArrayList<GiftType> = giftTypes

        fun isLoaded(): Boolean = loaded

        /** Loads the list unless it is loaded; the callback gets whether a list is there. */
        fun load(context: Context, callback: (Boolean) -> Unit) {
            if (loaded) {
                callback(true)
                return
            }
            if (!SummaApplication.getInstance().isLoggedIn) {
                callback(false)
                return
            }
            SummaApplication.getInstance().userApi.getLiveGifts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<GiftsResp>>() {
                    override fun onSuccess(rsp: CommonRsp<GiftsResp>) {
                        val types = rsp.data?.types
                        if (rsp.code == 0 && types != null) {
                            giftTypes.clear()
                            giftTypes.addAll(types)
                            loaded = true
                        }
                        callback(loaded)
                    }

                    override fun onFailure(msg: String?) {
                        callback(false)
                    }
                })
        }
    }

    companion object {
        @JvmField
        val cache = GiftCache()
    }
}
