// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0): not served here; only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** The view a MagicIndicator shows; it follows the pager's callbacks. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
