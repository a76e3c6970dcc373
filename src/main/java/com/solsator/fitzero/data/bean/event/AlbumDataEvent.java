/*
 * Carries one album's id, title, image and description, all fixed at construction. The static
 * create() only forwards to the constructor and adds no checks or defaults.
 */
package com.solsator.fitzero.data.bean.event;

public class AlbumDataEvent {

    private int mId;
    private String mTitle;
    private String mImage;
    private String mDescription;

    public AlbumDataEvent(int id, String title, String image, String description) {
        mId = id;
        mTitle = title;
        mImage = image;
        mDescription = description;
    }

    public static AlbumDataEvent create(int id, String title, String image, String description){
        return new AlbumDataEvent(id, title, image, description);
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImage() {
        return mImage;
    }

    public String getDescription() {
        return mDescription;
    }
}
