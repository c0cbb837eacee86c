// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout:1.1.2): not served here; only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while pulled: Translate = together with the content. */
public enum SpinnerStyle {
    Translate
}
