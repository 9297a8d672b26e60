package com.cyvirix.android.quiz.api;

import a.a.w;

import android.support.v7.widget.fj;

import retrofit2.http.GET;

public interface RetrofitApi {
    @GET("/guides_res/ANDROIDQUIZ/cartoonname/example.json")
    w<fj> getLevels();
}
