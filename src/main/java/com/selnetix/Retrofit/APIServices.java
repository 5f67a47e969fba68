/*
 * Declares Retrofit POST calls to create and edit a profile; callers build the raw request body
 * and must execute or enqueue each returned Call.
 */
package com.selnetix.Retrofit;

import com.selnetix.ResponseHandler.CreateProfile;
import com.selnetix.ResponseHandler.EditProfile;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIServices {

    @POST("createprofile")
    Call<CreateProfile> createProfile(@Body RequestBody body);

    @POST("editprofile")
    Call<EditProfile> editProfile(@Body RequestBody body);

}
