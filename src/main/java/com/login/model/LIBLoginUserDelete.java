/*
 * Reply to the delete-user request; on success deleteUser shows its message as a toast.
 */
package com.login.model;

public class LIBLoginUserDelete {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
