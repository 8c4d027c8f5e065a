/*
 * Retrofit interface that fetches the cover data from one JSON endpoint as an Rx Observable.
 */
package de.dorleto.android.wissen.api;

import de.rentevex.libs.ar.model.Cover;

import retrofit.http.GET;

import rx.Observable;

public interface ArService {

    @GET("/download/cover.json")
    Observable<Cover> covers();
}
