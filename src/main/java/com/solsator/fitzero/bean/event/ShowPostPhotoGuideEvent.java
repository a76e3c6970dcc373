/*
 * Event carrying a single flag; the no-argument constructor sets it to true, while the other takes
 * it as given.
 */
package com.solsator.fitzero.bean.event;

public class ShowPostPhotoGuideEvent {
    public boolean isShowPostPhotoGuide;

    public ShowPostPhotoGuideEvent() {
        this.isShowPostPhotoGuide = true;
    }

    public ShowPostPhotoGuideEvent(boolean isShowPostPhotoGuide) {
        this.isShowPostPhotoGuide = isShowPostPhotoGuide;
    }
}
