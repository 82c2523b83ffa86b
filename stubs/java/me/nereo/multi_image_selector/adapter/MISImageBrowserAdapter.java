// Stand-in for the multi-image-selector screens (me.nereo.multi_image_selector, the maker's fork;
// not served): pages through pictures and videos. A picture is shown scaled to the screen, a
// video in a JZVideoPlayerStandard over its cover, and a locked item (B) only as a notice that
// reports the VIP event when tapped.
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belmenix.summa.R;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;
import me.nereo.multi_image_selector.MISImageLoader;
import me.nereo.multi_image_selector.bean.MISImageBean;

public class MISImageBrowserAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnVipEventListener {
        void onVipEvent(int position);
    }

    private final Context context;
    private List<MISImageBean> datas;
    private OnItemClickListener onItemClickListener;
    private OnVipEventListener onVipEventListener;

    public MISImageBrowserAdapter(Context context, List<MISImageBean> datas, ViewPager viewPager) {
        this.context = context;
        this.datas = datas != null ? datas : new ArrayList<>();
        // A video plays only while its page is the one shown.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnVipEvent(OnVipEventListener listener) {
        this.onVipEventListener = listener;
    }

    /** Shows the given items; every page is built again. */
    public void refreshDatas(List<MISImageBean> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.mis_item_browser, container, false);
        ImageView image = page.findViewById(R.id.mis_image);
        JZVideoPlayerStandard video = page.findViewById(R.id.mis_video);
        View lock = page.findViewById(R.id.mis_lock);
        MISImageBean bean = datas.get(position);
        int size = context.getResources().getDisplayMetrics().widthPixels;
        if (bean.B) {
            image.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            lock.setVisibility(View.VISIBLE);
            lock.setOnClickListener(v -> {
                if (onVipEventListener != null) onVipEventListener.onVipEvent(position);
            });
        } else if (bean.x) {
            image.setVisibility(View.GONE);
            video.setUp(bean.v, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            MISImageLoader.load(video.thumbImageView, bean.y, false, size);
        } else {
            video.setVisibility(View.GONE);
            MISImageLoader.load(image, bean.v, false, size);
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        if (JZVideoPlayerManager.getCurrentJzvd() == page.findViewById(R.id.mis_video)) {
            JZVideoPlayer.releaseAllVideos();
        }
        container.removeView(page);
    }
}
