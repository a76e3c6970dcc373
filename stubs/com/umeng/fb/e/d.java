package com.umeng.fb.e;

import java.util.Map;

/**
 * Stand-in for Umeng's feedback user info under its obfuscated name (com.umeng.fb.e.d; Umeng is not
 * served here): the user's contact entries.
 */
public class d {

    private Map<String, String> contact;

    /** getContact. */
    public Map<String, String> e() {
        return contact;
    }

    /** setContact. */
    public void a(Map<String, String> contact) {
        this.contact = contact;
    }
}
