// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): where one title
// lies (its bounds and, inside them, its content).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
