// Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
