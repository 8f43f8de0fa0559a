// Stand-in for the maker's payment module: the dialog it shows over an activity.
package com.payment.util;

import android.app.Activity;
import android.app.Dialog;

public class PaymentDialogHelper {
    public Activity activity;
    public Dialog dialog;
}
