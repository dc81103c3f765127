// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the library is not served here):
// the type the refresh and load-more listeners are handed.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's interface, which declares finishRefresh and the layout's other
 * methods.
 */
public interface RefreshLayout {
}
