// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api): the type the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
