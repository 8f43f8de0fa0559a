// Stand-in for the maker's ads SDK: the base activity of pages that may carry ads.
package com.adssdk;

import com.util.ParentAppCompatActivity;

public class PageAdsAppCompactActivity extends ParentAppCompatActivity {
}
