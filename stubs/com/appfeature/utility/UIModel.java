// Stand-in for the maker's app-feature module: the texts of the update dialog.
package com.appfeature.utility;

public class UIModel {
    private final String title;
    private final String message;

    public UIModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
