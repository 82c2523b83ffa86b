/*
 * Shows the splash layout and records the display height, then after one second opens the next
 * page and finishes, with window animations turned off for every start and finish of this screen.
 */
package com.belmenix.summa

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.belmenix.summa.base.SummaActivity
import display.DimenUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.SimpleObserver
import java.util.concurrent.TimeUnit

class SummaSplashActivity : SummaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_splash)
        DimenUtils.init(this)
        // post runs after the first layout pass, when the root view has its measured height; if
        // that height is larger than the height DimenUtils reported, the larger value is stored.
        findViewById<View>(R.id.root_view).post {
            if (findViewById<View>(R.id.root_view).height > DimenUtils.getDisplayHeight()) {
                DimenUtils.setDisplayHeight(findViewById<View>(R.id.root_view).height)
            }
        }
        // An empty Observable completes without items, so delay only postpones its completion by
        // 1000 ms, and doOnComplete then runs nextPage on the main thread.
        Observable.empty<Any>().delay(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnComplete { this.nextPage() }
            .subscribe(SimpleObserver())
    }

    private fun nextPage() {
        ActivityLauncher.startNextPage(this)
        finish()
    }

    override fun finish() {
        super.finish()
        // Calling overridePendingTransition(0, 0) right after finish or start removes the window
        // animation for that transition.
        overridePendingTransition(0, 0)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(0, 0)
    }
}
