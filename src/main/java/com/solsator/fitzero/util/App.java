package com.solsator.fitzero.util;

import com.solsator.fitzero.data.bean.vo.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps in memory while it runs: the phone's contacts once they are read.
 */
public final class App {

    private static final App INSTANCE = new App();

    private List<ContactModel> mContactModels = new ArrayList<>();

    private App() {
    }

    public static App getInstance() {
        return INSTANCE;
    }

    public List<ContactModel> getContactModels() {
        return mContactModels;
    }

    public void setContactModels(List<ContactModel> contactModels) {
        mContactModels = contactModels == null ? new ArrayList<ContactModel>() : contactModels;
    }
}
