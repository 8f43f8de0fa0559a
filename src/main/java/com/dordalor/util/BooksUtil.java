package com.dordalor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.dordalor.model.PropertyModel;
import com.helper.model.BaseCategoryProperty;
import com.helper.util.BaseUtil;
import com.helper.util.GsonParser;
import com.study.StudySdk;

import foundation.course.util.SupportUtil;

/**
 * App flavours are told apart by the application id: self-study, NCERT and state-board apps carry
 * that word in it. The study module reads it once (StudySdk.getAppType()), so all parts agree.
 */
public class BooksUtil {

    public static boolean isAppSelfStudy(Context context) {
        return "selfstudy".equals(StudySdk.getAppType());
    }

    public static boolean isAppNCERT(Context context) {
        return "ncert".equals(StudySdk.getAppType());
    }

    public static boolean isAppSelfStudyOrNcert(Context context) {
        return isAppSelfStudy(context) || isAppNCERT(context);
    }

    public static boolean isAppStateBoard(Context context) {
        return "stateboard".equals(StudySdk.getAppType());
    }

    public static boolean isEmptyOrNull(String s) {
        return BaseUtil.isEmptyOrNull(s);
    }

    public static void initAds(RelativeLayout adContainer, Activity activity) {
        initAds(adContainer, activity, null);
    }

    /**
     * The ads module serves no banner, so the slot stays collapsed.
     */
    public static void initAds(RelativeLayout adContainer, Activity activity, String pageName) {
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the list of one category of updates.
     */
    public static void openUpdatesActivity(Activity activity, int categoryId, String title, int itemType) {
        BaseCategoryProperty property = new BaseCategoryProperty();
        property.setId(categoryId);
        property.setTitle(title);
        property.setItemType(itemType);
        SupportUtil.openCategory((FragmentActivity) activity, property);
    }

    public static void invalidProperty(Activity activity) {
        BaseUtil.showToastCentre(activity, "Invalid Property");
        activity.finish();
    }

    /**
     * A category's property JSON, or null when it has none or it does not parse.
     */
    public static PropertyModel getProperty(String json) {
        if (isEmptyOrNull(json)) {
            return null;
        }
        try {
            return GsonParser.getGson().fromJson(json, PropertyModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showNoData(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
