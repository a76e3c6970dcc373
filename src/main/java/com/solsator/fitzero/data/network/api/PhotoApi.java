/*
 * Loads one page of Photo items, which needs a Context and comes without a Resp wrapper.
 */
package com.solsator.fitzero.data.network.api;

import android.content.Context;

import com.solsator.fitzero.data.bean.model.Photo;

import java.util.List;

import rx.Observable;

public interface PhotoApi {

    Observable<List<Photo>> getPhotos(Context context, int page);

}
