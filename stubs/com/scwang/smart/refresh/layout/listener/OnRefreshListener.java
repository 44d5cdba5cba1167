// Stand-in for SmartRefreshLayout 2 (see RefreshLayout): told when a pull asks for a refresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
