// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout:1.1.2): not served here; only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when it is set up; gives it its layout. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
