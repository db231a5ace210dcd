package com.mob.dpulsa.app;

/**
 * Stand-in for the sign-in service, which is not in this code: signed out, in memory, until a
 * test calls setAuthCheck.
 */
public class Auth {

    private static final Auth instance = new Auth();

    private Boolean authCheck = false;

    public static Auth getInstance() {
        return instance;
    }

    public Boolean getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(Boolean authCheck) {
        this.authCheck = authCheck;
    }
}
