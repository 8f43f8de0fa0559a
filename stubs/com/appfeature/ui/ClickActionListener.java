// Stand-in for the maker's app-feature module: click actions of its banners; kind 3 closes the banner for good.
package com.appfeature.ui;

import android.view.View;

import foundation.course.util.FlagSingleton;

public class ClickActionListener implements View.OnClickListener {
    private final int kind;
    private final FlagSingleton flag;
    private final View layout;

    public ClickActionListener(int kind, FlagSingleton flag, View layout) {
        this.kind = kind;
        this.flag = flag;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            flag.setBannerVisible(false);
            layout.setVisibility(View.GONE);
        }
    }
}
