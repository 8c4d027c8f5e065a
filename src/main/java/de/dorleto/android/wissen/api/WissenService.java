/*
 * Retrofit declarations for the backend calls: customer centres searched by zip or city or by
 * coordinates with paging, a regional listing, centre details by id, and health courses listed or
 * searched by coordinates or zip. Each call returns an Rx Observable, and every value is sent as a
 * path segment, filled from the matching @Path argument.
 */
package de.dorleto.android.wissen.api;

import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.model.AokCenterDetail;
import de.dorleto.android.wissen.model.AokRegion;
import de.dorleto.android.wissen.model.CourseResult;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface WissenService {

    /**
     * Paging sits in the path, so zipCity "10115", page 1, count 20 requests
     * /kundencenter/index/zipCity/10115/page/1/count/20.
     */
    @GET("/kundencenter/index/zipCity/{zipCity}/page/{page}/count/{count}")
    Observable<AokCenter> aokCenterZipCity(@Path("zipCity") String zipCity, @Path("page") int page, @Path("count") int count);

    @GET("/kundencenter/index/lat/{lat}/lon/{lon}/page/{page}/count/{count}")
    Observable<AokCenter> aokCenterGeo(@Path("lat") double latitude, @Path("lon") double longitude, @Path("page") int page, @Path("count") int count);

    @GET("/geschaeftsstellen")
    Observable<AokRegion> aokCenter();

    @GET("/kundencenter/detail/id/{id}")
    Observable<AokCenterDetail> address(@Path("id") String id);

    /**
     * Returns the same AokRegion type as the centre listing above.
     */
    @GET("/gesundheitskurse")
    Observable<AokRegion> course();

    @GET("/gesundheitskurs/app/lat/{lat}/lon/{lon}")
    Observable<CourseResult> courseGeo(@Path("lat") double latitude, @Path("lon") double longitude);

    @GET("/gesundheitskurs/app/zip/{zip}")
    Observable<CourseResult> courseZip(@Path("zip") String plz);
}
