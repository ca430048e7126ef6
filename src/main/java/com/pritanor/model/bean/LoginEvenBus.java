/*
 * Carries one read-only isLogin flag, which is set only through the constructor.
 */
package com.pritanor.model.bean;

public class LoginEvenBus {
    private boolean isLogin;

    public LoginEvenBus(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
