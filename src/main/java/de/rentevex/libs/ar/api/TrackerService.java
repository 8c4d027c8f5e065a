/*
 * Declares the Retrofit 1 statistics endpoints: one posts a TrackingRequest as the JSON body, the
 * other issues a GET with product and edition ids in its path. Both are asynchronous and report
 * through the given Callback.
 */
package de.rentevex.libs.ar.api;

import de.rentevex.libs.ar.model.TrackingRequest;
import de.rentevex.libs.ar.model.TrackingResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TrackerService {

    @POST("/statistik/statisticraw")
    void postJson(@Body TrackingRequest json, Callback<TrackingResponse> callback);

    /**
     * The two ints fill their path placeholders, e.g. productId 3 and editionId 12 give
     * .../productId/3/ausgabeId/12/...
     */
    @GET("/statistik/download/productId/{productId}/ausgabeId/{id}/system/android/key/API_KEY_PLACEHOLDER")
    void download(@Path("productId") int productId, @Path("id") int editionId, Callback<TrackingResponse> callback);
}
