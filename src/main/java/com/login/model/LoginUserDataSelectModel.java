/*
 * One selectable class: its id is stored as CLASS_ID when picked, and its title is shown in the
 * list.
 */
package com.login.model;

public class LoginUserDataSelectModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
