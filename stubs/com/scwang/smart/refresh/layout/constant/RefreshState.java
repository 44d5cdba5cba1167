// Stand-in for SmartRefreshLayout 2 (see RefreshLayout): the states of a pull.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
