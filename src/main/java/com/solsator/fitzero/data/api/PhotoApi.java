/*
 * Interface whose getPhotos emits a list of Photo models for a requested count.
 */
package com.solsator.fitzero.data.api;

import com.solsator.fitzero.data.bean.model.Photo;

import java.util.ArrayList;

import rx.Observable;

public interface PhotoApi {

    Observable<ArrayList<Photo>> getPhotos(int count);
}
