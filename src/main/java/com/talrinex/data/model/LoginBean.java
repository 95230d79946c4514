package com.talrinex.data.model;

/** The signed-in user, stored as the login record (PREFERENCE_LOGIN_DATA). */
public class LoginBean {

    private String id;
    private String token;
    private String name;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}
