/*
 * Declares the app's HTTP endpoints as Retrofit methods. Each one returns an RxJava 2 Observable
 * of a reply bean that Gson fills from the JSON. Calling a method sends nothing: each subscription
 * to the returned Observable sends one request, on the subscribing thread, which is why callers
 * subscribe on an IO scheduler. A non-2xx HTTP status reaches the subscriber as an error, not as a
 * bean. Several endpoints share a reply type, and the login, public and lookup groups marked below
 * send no token.
 */
package com.norvotor.mvp.net;

import com.norvotor.mvp.bean.AdviceBean;
import com.norvotor.mvp.bean.AncSeasonBean;
import com.norvotor.mvp.bean.AnchTimePermission;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.ApplyInDetailBean;
import com.norvotor.mvp.bean.ApplyOutDetailBean;
import com.norvotor.mvp.bean.ApplyPortDetailBean;
import com.norvotor.mvp.bean.AuthCompanyBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardCheckBean;
import com.norvotor.mvp.bean.BoardDangerousBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardMangeBean;
import com.norvotor.mvp.bean.BoardNowCheckBean;
import com.norvotor.mvp.bean.BoardReportBean;
import com.norvotor.mvp.bean.BoardWatchReportBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.ChannelListBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.MaodiSelectBean;
import com.norvotor.mvp.bean.MapBoardBean;
import com.norvotor.mvp.bean.MdDateBean;
import com.norvotor.mvp.bean.MsgBean;
import com.norvotor.mvp.bean.PilotMangeListBean;
import com.norvotor.mvp.bean.PilotProgramBean;
import com.norvotor.mvp.bean.PubLicEntryBean;
import com.norvotor.mvp.bean.PublicAnchBean;
import com.norvotor.mvp.bean.PublicChannelBean;
import com.norvotor.mvp.bean.ReportMangerBean;
import com.norvotor.mvp.bean.SearchBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.bean.SelectAncDataBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.StartPilotBean;
import com.norvotor.mvp.bean.SuplyListBean;
import com.norvotor.mvp.bean.TideBean;
import com.norvotor.mvp.bean.UploadFileBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.bean.UserInfoBean;
import com.norvotor.mvp.bean.VersionBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The server's API: one method per DataManager call, at path app/{method} under the base URL.
 * JSON bodies are posted, maps go in the query, the token in the "token" header.
 */
public interface RetrofitService {

    /**
     * From here through getPubLicAnch, no call carries a token header.
     */
    @POST("app/getAccountLogin")
    Observable<LoginBean> getAccountLogin(@Body RequestBody body);

    /**
     * GET with a query map. Retrofit turns each entry into a URL parameter through toString and
     * rejects a null key or null value when it builds the request.
     */
    @GET("app/getMobileCode")
    Observable<BaseBean> getMobileCode(@QueryMap Map<String, Object> params);

    @POST("app/getMobileLogin")
    Observable<LoginBean> getMobileLogin(@Body RequestBody body);

    @POST("app/getRegister")
    Observable<EmptyBean> getRegister(@Body RequestBody body);

    @POST("app/getRegisterCompany")
    Observable<EmptyBean> getRegisterCompany(@Body RequestBody body);

    @POST("app/getPubLicEntry")
    Observable<PubLicEntryBean> getPubLicEntry(@Body RequestBody body);

    @POST("app/getPubLicChannel")
    Observable<PublicChannelBean> getPubLicChannel(@Body RequestBody body);

    @POST("app/getPubLicAnch")
    Observable<PublicAnchBean> getPubLicAnch(@Body RequestBody body);

    /**
     * This is the first call that carries the token. When the argument is null, Retrofit leaves
     * the header out entirely instead of sending an empty value.
     */
    @GET("app/getSelectCompany")
    Observable<UploadIntoSelctCompanyBean> getSelectCompany(@QueryMap Map<String, Object> params, @Header("token") String auth);

    /**
     * One endpoint serves several dictionaries. The query map selects which one, and the reply
     * type is the same for all of them.
     */
    @GET("app/getBoardType")
    Observable<SelectBoardTypeBean> getBoardType(@QueryMap Map<String, Object> params, @Header("token") String auth);

    /**
     * getSubmitInto and getSubmitAddInto both take a JSON body, and the reply is read only as a
     * BaseBean.
     */
    @POST("app/getSubmitInto")
    Observable<BaseBean> getSubmitInto(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSubmitAddInto")
    Observable<BaseBean> getSubmitAddInto(@Body RequestBody body, @Header("token") String auth);

    /**
     * Although this is a lookup, it posts a JSON body. Retrofit rejects a null body argument
     * before any request is sent.
     */
    @POST("app/getSelectBoor")
    Observable<SelectBoorBean> getSelectBoor(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSelectBw")
    Observable<SelectBwBean> getSelectBw(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSubmitOut")
    Observable<BaseBean> getSubmitOut(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSubmitOutAdd")
    Observable<BaseBean> getSubmitOutAdd(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSubmitChannel")
    Observable<BaseBean> getSubmitChannel(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSubmitPort")
    Observable<BaseBean> getSubmitPort(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getSubmitAnc")
    Observable<BaseBean> getSubmitAnc(@Body RequestBody body, @Header("token") String auth);

    @Multipart
    @POST("app/getUplodFile")
    Observable<UploadFileBean> getUplodFile(@Part("id") RequestBody id, @Part("type") RequestBody type, @Header("token") String auth, @Part MultipartBody.Part file);

    /**
     * Anchorage list; the token is the only input.
     */
    @GET("app/getSelectArc")
    Observable<SelectArcBean> getSelectArc(@Header("token") String auth);

    @POST("app/getSelectArcDangerous")
    Observable<MaodiMsgBean> getSelectArcDangerous(@Body RequestBody body, @Header("token") String auth);

    /**
     * Token-only GET for the profile.
     */
    @GET("app/getUserInfo")
    Observable<UserInfoBean> getUserInfo(@Header("token") String auth);

    @POST("app/getUpdatePwd")
    Observable<BaseBean> getUpdatePwd(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getUpdateUser")
    Observable<BaseBean> getUpdateUser(@Body RequestBody body, @Header("token") String auth);

    /**
     * The five report lists below all use ReportMangerBean as the reply type; only the path
     * differs.
     */
    @POST("app/getReportListIn")
    Observable<ReportMangerBean> getReportListIn(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getReportListOut")
    Observable<ReportMangerBean> getReportListOut(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getReportListChannel")
    Observable<ReportMangerBean> getReportListChannel(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getReportListMao")
    Observable<ReportMangerBean> getReportListMao(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getReportListBo")
    Observable<ReportMangerBean> getReportListBo(@Body RequestBody body, @Header("token") String auth);

    /**
     * Ship search and ship detail are GETs with query maps, unlike the JSON-body detail calls that
     * follow.
     */
    @GET("app/getSearchBoard")
    Observable<SearchBoardBean> getSearchBoard(@QueryMap Map<String, Object> params, @Header("token") String auth);

    @GET("app/getSearchBoardDetail")
    Observable<BoardDetailBean> getSearchBoardDetail(@QueryMap Map<String, Object> params, @Header("token") String auth);

    /**
     * Each report kind has a detail call here and a matching delete call below. All of them post a
     * JSON body with the token, and the deletes reply with EmptyBean.
     */
    @POST("app/getDetailIn")
    Observable<ApplyInDetailBean> getDetailIn(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDetailOut")
    Observable<ApplyOutDetailBean> getDetailOut(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDetailChannel")
    Observable<ApplyChannelDetailBean> getDetailChannel(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDetailAnc")
    Observable<ApplyAncDetailBean> getDetailAnc(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDetailPort")
    Observable<ApplyPortDetailBean> getDetailPort(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDeleteIn")
    Observable<EmptyBean> getDeleteIn(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDeleteOut")
    Observable<EmptyBean> getDeleteOut(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDeleteChannel")
    Observable<EmptyBean> getDeleteChannel(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDeleteAnch")
    Observable<EmptyBean> getDeleteAnch(@Body RequestBody body, @Header("token") String auth);

    @POST("app/getDeletePort")
    Observable<EmptyBean> getDeletePort(@Body RequestBody body, @Header("token") String auth);

    @GET("app/getMsgList")
    Observable<MsgBean> getMsgList(@QueryMap Map<String, Object> body, @Header("token") String auth);

    /**
     * Posts a JSON body without any token.
     */
    @POST("app/getAdviceList")
    Observable<AdviceBean> getAdviceList(@Body RequestBody body);

    /**
     * Takes no parameters and no token.
     */
    @GET("app/getMaodiSelectList")
    Observable<MaodiSelectBean> getMaodiSelectList();

    @POST("app/getBoardMangeList")
    Observable<BoardMangeBean> getBoardMangeList(@Body RequestBody body, @Header("token") String token);

    @POST("app/getAddBoard")
    Observable<EmptyBean> getAddBoard(@Body RequestBody body, @Header("token") String token);

    /**
     * The three pilot calls take the token first and the map second. The HTTP request is the same
     * whatever the Java parameter order, but callers must pass the arguments in this order.
     */
    @GET("app/getPilotList")
    Observable<PilotProgramBean> getPilotList(@Header("token") String token, @QueryMap Map<String, Object> params);

    @GET("app/getPilotMeList")
    Observable<PilotProgramBean> getPilotMeList(@Header("token") String token, @QueryMap Map<String, Object> params);

    @GET("app/getPilotStartLocation")
    Observable<EmptyBean> getPilotStartLocation(@Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * Six board lists follow, each with its own reply type. All of them post JSON with the token.
     */
    @POST("app/getBoardReportList")
    Observable<BoardReportBean> getBoardReportList(@Body RequestBody body, @Header("token") String token);

    @POST("app/getBoardDangerousList")
    Observable<BoardDangerousBean> getBoardDangerousList(@Body RequestBody body, @Header("token") String token);

    @POST("app/getBoardCheckList")
    Observable<BoardCheckBean> getBoardCheckList(@Body RequestBody body, @Header("token") String token);

    @POST("app/getBoardNowCheckList")
    Observable<BoardNowCheckBean> getBoardNowCheckList(@Body RequestBody body, @Header("token") String token);

    @POST("app/getBoardWatchReportList")
    Observable<BoardWatchReportBean> getBoardWatchReportList(@Body RequestBody body, @Header("token") String token);

    @POST("app/getBoardWithoutChinaList")
    Observable<BoardWithoutChinaBean> getBoardWithoutChinaList(@Body RequestBody body, @Header("token") String token);

    /**
     * The version check needs neither parameters nor a token.
     */
    @GET("app/getVersion")
    Observable<VersionBean> getVersion();

    /**
     * Pilot management: list and delete are GETs with query maps, while update posts JSON.
     */
    @GET("app/getPilotMangeList")
    Observable<PilotMangeListBean> getPilotMangeList(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getPilotMangeDelete")
    Observable<EmptyBean> getPilotMangeDelete(@QueryMap Map<String, Object> map, @Header("token") String token);

    @POST("app/getPilotMangeUpdate")
    Observable<EmptyBean> getPilotMangeUpdate(@Body RequestBody body, @Header("token") String token);

    @POST("app/getUpdateBoard")
    Observable<EmptyBean> getUpdateBoard(@Body RequestBody body, @Header("token") String token);

    /**
     * getSuplyList and getSuplyCompanyList both parse into SuplyListBean.
     */
    @GET("app/getSuplyList")
    Observable<SuplyListBean> getSuplyList(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getSuplyCompanyList")
    Observable<SuplyListBean> getSuplyCompanyList(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getSearchId")
    Observable<SearchBean> getSearchId(@QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * Adding and deleting an authorisation are GETs, so their parameters travel in the URL.
     */
    @GET("app/getAddAuth")
    Observable<EmptyBean> getAddAuth(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getDeleteAuth")
    Observable<EmptyBean> getDeleteAuth(@QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * Start and end both reply with StartPilotBean.
     */
    @GET("app/getStartPilot")
    Observable<StartPilotBean> getStartPilot(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getEndPilot")
    Observable<StartPilotBean> getEndPilot(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getResetPwd")
    Observable<EmptyBean> getResetPwd(@QueryMap Map<String, Object> map, @Header("token") String token);

    @GET("app/getMapBoard")
    Observable<MapBoardBean> getMapBoard(@QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * The two tide endpoints send no token and both parse into TideBean.
     */
    @GET("app/getMapTide")
    Observable<TideBean> getMapTide();

    @GET("app/getMapTideZh")
    Observable<TideBean> getMapTideZh();

    @POST("app/getSelectAncData")
    Observable<SelectAncDataBean> getSelectAncData(@Body RequestBody body, @Header("token") String auth);

    /**
     * Binding and unbinding the client id send no token.
     */
    @GET("app/getBindClientId")
    Observable<EmptyBean> getBindClientId(@QueryMap Map<String, Object> params);

    @GET("app/getUnBindClientId")
    Observable<EmptyBean> getUnBindClientId(@QueryMap Map<String, Object> params);

    @GET("app/getDeleteMsg")
    Observable<EmptyBean> getDeleteMsg(@QueryMap Map<String, Object> params, @Header("token") String token);

    /**
     * Token-only GET, like getSelectArc.
     */
    @GET("app/getAnchTimePermission")
    Observable<AnchTimePermission> getAnchTimePermission(@Header("token") String token);

    @GET("app/getCzExit")
    Observable<EmptyBean> getCzExit(@QueryMap Map<String, Object> params, @Header("token") String token);

    @POST("app/getMdDate")
    Observable<MdDateBean> getMdDate(@Body RequestBody body, @Header("token") String token);

    @GET("app/getInOutDialog")
    Observable<EmptyBean> getInOutDialog(@QueryMap Map<String, Object> params, @Header("token") String token);

    @POST("app/getAnchPre")
    Observable<EmptyBean> getAnchPre(@Body RequestBody body, @Header("token") String token);

    @GET("app/getAuthCompany")
    Observable<AuthCompanyBean> getAuthCompany(@QueryMap Map<String, Object> params, @Header("token") String token);

    @POST("app/getYqCancel")
    Observable<EmptyBean> getYqCancel(@Body RequestBody body, @Header("token") String token);

    @GET("app/getAncSeason")
    Observable<AncSeasonBean> getAncSeason(@Header("token") String token);

    /**
     * These three lists take no parameters and no token, and all of them reply with
     * ChannelListBean.
     */
    @GET("app/getChannelList")
    Observable<ChannelListBean> getChannelList();

    @GET("app/getReportInList")
    Observable<ChannelListBean> getReportInList();

    @GET("app/getReportOutList")
    Observable<ChannelListBean> getReportOutList();

    @POST("app/getDwtTypeList")
    Observable<DwtTypeList> getDwtTypeList(@Body RequestBody body, @Header("token") String token);

    /**
     * The four channel checks below post JSON with the token and are read only as EmptyBean.
     */
    @POST("app/getChannelWaterDeep")
    Observable<EmptyBean> getChannelWaterDeep(@Body RequestBody body, @Header("token") String token);

    @POST("app/getChannelCsHeight")
    Observable<EmptyBean> getChannelCsHeight(@Body RequestBody body, @Header("token") String token);

    @POST("app/getChannelQtFyss")
    Observable<EmptyBean> getChannelQtFyss(@Body RequestBody body, @Header("token") String token);

    @POST("app/getChannelQtHcFyss")
    Observable<EmptyBean> getChannelQtHcFyss(@Body RequestBody body, @Header("token") String token);
}
