// Stand-in for youth Banner 1.x (com.youth.banner:banner:1.4.10): not served here; only the members this app calls.
package com.youth.banner.listener;

/** Told the index (into the images list) of the page tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
