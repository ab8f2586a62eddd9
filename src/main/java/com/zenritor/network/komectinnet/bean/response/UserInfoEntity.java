/*
 * Public String fields filled from the login answer and read through getters. Every field is a
 * String, so Java serialization writes the whole object without needing any other class to be
 * Serializable.
 */
package com.zenritor.network.komectinnet.bean.response;

import java.io.Serializable;

/**
 * The logged-in user as login answers it. Serializable because it is cached inside
 * AccountDataEntity.
 */
public class UserInfoEntity implements Serializable {
    public String name;
    public String phone;
    public String company;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }
}
