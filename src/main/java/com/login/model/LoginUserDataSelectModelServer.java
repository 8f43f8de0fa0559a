/*
 * Gson model of the selection-data reply; its data list goes directly into
 * LoginUserDataSelectAdapter.
 */
package com.login.model;

import java.util.List;

public class LoginUserDataSelectModelServer {
    private String status;
    private List<LoginUserDataSelectModel> data;

    public List<LoginUserDataSelectModel> getData() {
        return data;
    }
}
