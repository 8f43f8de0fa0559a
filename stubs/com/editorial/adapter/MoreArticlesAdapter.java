// Stand-in for the maker's editorial module: the "more articles" list callbacks.
package com.editorial.adapter;

public class MoreArticlesAdapter {

    public interface OnClick {
        void onCustomItemClick(int viewId, int position);
    }

    public interface OnLoadMore {
        void onLoadMore();
    }

    public static void notifyLoadMore(OnLoadMore listener) {
        listener.onLoadMore();
    }
}
