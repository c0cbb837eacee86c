// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper:2.9.50): not served here; only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells the multi-item adapter which layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
