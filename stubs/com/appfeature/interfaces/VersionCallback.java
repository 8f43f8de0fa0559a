// Stand-in for the maker's app-feature module: told when the update dialog was shown.
package com.appfeature.interfaces;

import com.appfeature.utility.UIModel;

public interface VersionCallback {
    void showVersionDialog(Boolean isDialogShown, UIModel uiModel);
}
