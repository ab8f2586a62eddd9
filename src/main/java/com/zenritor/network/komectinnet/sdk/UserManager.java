/*
 * Eagerly created single holder shared by the whole app: one component stores the UserService
 * through setUserService, and every caller of getInstance then reads that same reference.
 */
package com.zenritor.network.komectinnet.sdk;

/**
 * Hands out the account server's UserService; null until GsonRetrofitManager.build has run.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserService userService;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }
}
