/*
 * Lets the user pick a star rating for a call and send it to the server, closing the screen only
 * once the server accepts it. start puts the ChatCallRating into the launching Intent, and
 * onCreate reads it back and wires the submit button. The button sends the rating's snap_id and
 * star count through userApi on an io thread and handles the reply on the main thread.
 */
package com.belmenix.summa.ui.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatCallRating
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import utils.ToastUtils

/**
 * Rates a finished call: the stars go to call/rating with the call's rating message (snap_id),
 * whose card then shows the rating.
 */
class SummaRatingsActivity : SummaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_ratings)
        // The safe cast gives null when the extra is missing or of another type, and every tap on
        // submit then does nothing.
        val call = intent.getSerializableExtra(EXTRA_RATING) as? ChatCallRating
        val bar = findViewById<RatingBar>(R.id.ratings_bar)
        findViewById<View>(R.id.ratings_submit).setOnClickListener {
            // Zero stars means nothing was chosen, so no request is sent.
            if (call == null || bar.rating == 0f) return@setOnClickListener
            addDisposableObserve(
                SummaApplication.getInstance().userApi
                    .rateCall(call.snap_id, bar.rating)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : HttpObserver<CommonRsp<Any>>() {
                        override fun onSuccess(rsp: CommonRsp<Any>) {
                            // A nonzero code is a refusal: its message is shown and the screen
                            // stays open so the user can try again.
                            if (rsp.code != 0) {
                                ToastUtils.showToast(rsp.msg)
                                return
                            }
                            ToastUtils.showToast(R.string.summa_string_thanks_for_rating)
                            finish()
                        }

                        // A transport failure shows a generic message and also leaves the screen
                        // open.
                        override fun onFailure(msg: String?) {
                            ToastUtils.showToast(R.string.summa_string_opt_fail)
                        }
                    })
            )
        }
    }

    companion object {
        private const val EXTRA_RATING = "rating"

        @JvmStatic
        fun start(context: Context, rating: ChatCallRating) {
            // The rating travels as a Serializable extra under EXTRA_RATING, the same key onCreate
            // reads it with.
            ActivityLauncher.startActivity(context, Intent(context, SummaRatingsActivity::class.java).putExtra(EXTRA_RATING, rating))
        }
    }
}
