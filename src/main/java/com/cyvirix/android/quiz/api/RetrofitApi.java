/*
 * Declares the single GET that returns the levels JSON as an RxJava Single.
 */
package com.cyvirix.android.quiz.api;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface RetrofitApi {
    @GET("/guides_res/ANDROIDQUIZ/cartoonname/example.json")
    Single<LevelsResponse> getLevels();
}
