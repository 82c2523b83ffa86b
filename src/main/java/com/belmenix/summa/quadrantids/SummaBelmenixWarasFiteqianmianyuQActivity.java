/*
 * Screen that loads its own layout and shows a short toast naming the class each time it resumes.
 */
package com.belmenix.summa.quadrantids;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belmenix.summa.R;

public class SummaBelmenixWarasFiteqianmianyuQActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summa_br_com_belmenix_summa_quadrantids_activity_summaqianmianyuwarasfiteqianmianyuq);
    }

    /**
     * The toast sits in onResume rather than onCreate, so it appears on every return to the
     * foreground, not only at first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showInitToast();
    }

    private void showInitToast() {
        Toast.makeText(SummaBelmenixWarasFiteqianmianyuQActivity.this, "init SummaBelmenixWarasFiteqianmianyuQActivity", Toast.LENGTH_SHORT).show();
    }
}
