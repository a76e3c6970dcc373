package com.umeng.fb.model;

import java.util.Map;

/**
 * Stand-in for Umeng's feedback user info, com.umeng.fb.model.UserInfo (Umeng is not served here):
 * the user's contact entries.
 */
public class UserInfo {

    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
