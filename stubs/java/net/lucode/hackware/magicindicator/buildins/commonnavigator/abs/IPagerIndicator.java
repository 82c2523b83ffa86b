// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the mark drawn
// under or around the selected title of CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' places, one per page, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
