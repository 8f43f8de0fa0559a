package com.login.util;

import android.widget.CheckBox;

/**
 * The terms link of the policy message: a tap on it ticks or clears the acceptance box.
 */
public final class TermsLinkAction {
    public static void updateCheckBox(CheckBox checkBox) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
