// Stand-in for the data-binding mapper that the build generates for BaseRecyclerViewAdapterHelper (not in its AAR): it maps no layouts, like the live-class SDK's.
package com.chad.library;

public class DataBinderMapperImpl extends com.baijiayun.live.ui.DataBinderMapperImpl {
}
