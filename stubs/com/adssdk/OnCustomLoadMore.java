// Stand-in for the maker's ads SDK: the load-more callback of its lists.
package com.adssdk;

public interface OnCustomLoadMore {
    void onLoadMore();
}
