/*
 * Screen that loads its layout and toasts the class name on each resume.
 */
package com.belmenix.summa.quadrantids;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belmenix.summa.R;

public class SummaCupeqianmianyuGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summa_br_com_belmenix_summa_quadrantids_activity_summacupeqianmianyug);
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
        Toast.makeText(SummaCupeqianmianyuGActivity.this, "init SummaCupeqianmianyuGActivity", Toast.LENGTH_SHORT).show();
    }
}
