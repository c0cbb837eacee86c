// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout:1.1.2): not served here; only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** What the layout is doing. */
public enum RefreshState {
    None, Refreshing, Loading
}
