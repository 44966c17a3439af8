/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
 * a title in the tab strip. While the pager scrolls, the title of the page being left gets
 * onLeave and the next one onEnter, with how far (0 to 1) the scroll has gone; a page that
 * becomes current gets onSelected, the one before it onDeselected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
