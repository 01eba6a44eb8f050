/*
 * Declares the back-end calls as a Retrofit contract, so Retrofit builds the implementation and
 * each method returns an RxJava Observable that sends its request when subscribed. Callers pick
 * the threads: TravelListPresenter, for one, subscribes on the io scheduler and observes on the
 * main thread. Replies are read by Gson into LoginResponse (only "data"), ApiResponse ("result"
 * and "data"), StatusResponse (only "result") or a page type.
 */
package core.data.remote.api;

import app.transactions.TransactionListResponse;
import app.travels.TravelListResponse;

import com.google.gson.JsonObject;

import data.remote.api.model.ApiResponse;
import data.remote.api.model.LoginResponse;
import data.remote.api.model.StatusResponse;

import io.reactivex.Observable;

import ir.lorvira.driver.setting.EditInfo.IncomeResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The driver back-end's endpoints; each posts its parameters as form fields under "taxi/".
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("taxi/login")
    Observable<LoginResponse> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/gettravelupdateinfo")
    Observable<ApiResponse> getTravelUpdateInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/getnewtravelinfo")
    Observable<ApiResponse> getNewTravelInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/getfactor")
    Observable<ApiResponse> getFactor(@FieldMap Map<String, String> params);

    /**
     * The two status calls reply only with a success flag, read through StatusResponse.isSuccess.
     */
    @FormUrlEncoded
    @POST("taxi/settaxiactive")
    Observable<StatusResponse> setTaxiActive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/settaxiunactive")
    Observable<StatusResponse> setTaxiInactive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/getuserinfo")
    Observable<LoginResponse> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/getdriverinfo")
    Observable<LoginResponse> getDriverInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/checkupdate")
    Observable<LoginResponse> checkUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/gettransactions")
    Observable<TransactionListResponse> getTransactions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/changeaccountinfo")
    Observable<StatusResponse> changeAccountInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("taxi/getincomeinfo")
    Observable<IncomeResponse> getIncomeInfo(@FieldMap Map<String, String> params);

    /**
     * TravelListPresenter sends taxi_id, page, per_page and token here; the reply is one page of
     * trips.
     */
    @FormUrlEncoded
    @POST("taxi/gettravels")
    Observable<TravelListResponse> getTravels(@FieldMap Map<String, String> params);

    /**
     * Fetches a directions route; the URL is complete, so the base address is not used.
     */
    @GET
    Observable<JsonObject> getRoute(@Url String url);
}
