// Stand-in for SmartRefreshLayout 2 (io.github.scwang90:refresh-layout-kernel 2.1.0 is served, but its
// classes are built against the old support library, which is not): what the comment lists call.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();
}
