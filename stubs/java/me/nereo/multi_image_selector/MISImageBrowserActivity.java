// Stand-in for the multi-image-selector screens (me.nereo.multi_image_selector, the maker's fork;
// not served): shows the "media" extra (MISImageBean list) from "position" on, with a page
// counter and the "water_mark_text" extra over the pictures. Tapping a picture closes it.
package me.nereo.multi_image_selector;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belmenix.summa.R;

import java.util.ArrayList;

import cn.jzvd.JZVideoPlayer;
import me.nereo.multi_image_selector.adapter.MISImageBrowserAdapter;
import me.nereo.multi_image_selector.bean.MISImageBean;

public class MISImageBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_browser);
        ArrayList<MISImageBean> media = getIntent().getParcelableArrayListExtra("media");
        if (media == null) media = new ArrayList<>();
        int total = media.size();

        TextView indicator = findViewById(R.id.mis_indicator);
        TextView watermark = findViewById(R.id.mis_watermark);
        watermark.setText(getIntent().getStringExtra("water_mark_text"));

        ViewPager viewPager = findViewById(R.id.mis_viewpager);
        MISImageBrowserAdapter adapter = new MISImageBrowserAdapter(this, media, viewPager);
        adapter.setOnItemClickListener(position -> finish());
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new MISDepthPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(getString(R.string.mis_indicator, position + 1, total));
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position, false);
        indicator.setText(getString(R.string.mis_indicator, viewPager.getCurrentItem() + 1, total));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }
}
