/*
 * Sets a fixed layout in onCreate and shows a brief toast with the activity's name in every
 * onResume, so the toast appears again after each return to the foreground; the activity holds no
 * state.
 */
package com.belmenix.summa.sphincteralgia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belmenix.summa.R;

public class SummaCacaoTittyPredKongenqianmianyuSActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.summa_br_com_belmenix_summa_sphincteralgia_activity_summacacaotittypredkongenqianmianyus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInitToast();
    }

    private void showInitToast() {
        Toast.makeText(this, "init SummaCacaoTittyPredKongenqianmianyuSActivity", Toast.LENGTH_SHORT).show();
    }
}
