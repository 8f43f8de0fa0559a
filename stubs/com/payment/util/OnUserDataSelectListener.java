// Stand-in for the maker's payment module: told which user data the user picked.
package com.payment.util;

import com.login.model.LoginUserDataSelectModel;

public interface OnUserDataSelectListener {
    void onUserDataSelect(LoginUserDataSelectModel model);
}
