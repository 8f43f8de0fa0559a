// Stand-in for the maker's editorial module: the article list that forwards a "more articles" tap.
package com.editorial.adapter;

import java.util.ArrayList;

public class EditorialAdapter {

    public interface OnArticleClick {
        void onArticleClick(Object article, int position);
    }

    public OnArticleClick listener;

    public static void onMoreArticleClick(EditorialAdapter adapter, ArrayList articles, int viewId, int position) {
        if (adapter.listener != null && position >= 0 && position < articles.size()) {
            adapter.listener.onArticleClick(articles.get(position), position);
        }
    }
}
