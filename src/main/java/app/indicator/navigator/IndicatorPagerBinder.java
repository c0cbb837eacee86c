package app.indicator.navigator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPagerBinder {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each pager callback is forwarded unchanged, so the indicator follows scrolling, page
        // selection and scroll-state changes.
        viewPager.c(new ViewPager.j_2() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.b(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.c(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.a(state);
            }
        });
    }
}
