/*
 * Displays its own layout and a short toast with its class name each time it resumes; it has no
 * fields or other logic.
 */
package com.belmenix.summa.underreact;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belmenix.summa.R;

public class SummaKongenYalusCupeFinnickyqianmianyuQActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summa_br_com_belmenix_summa_underreact_activity_summakongenyaluscupefinnickyqianmianyuq);
    }

    /**
     * The toast lives in onResume rather than onCreate, so it appears again every time the
     * activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showInitToast();

    }

    private void showInitToast() {
        Toast.makeText(this, "init SummaKongenYalusCupeFinnickyqianmianyuQActivity", Toast.LENGTH_SHORT).show();
    }
}
