/*
 * Gives the rest of the app one shared gateway to the backend service interface. A lazily created
 * singleton holds the RetrofitService it obtains from RetrofitHelper when it is built. Every
 * request method forwards its arguments unchanged to one service method and returns that method's
 * Observable. Nothing here subscribes, chooses threads, caches, retries or maps errors, so those
 * concerns belong to whichever caller subscribes. Most methods pass an auth or token string
 * straight through, but some put the token first and others last, so each call must match its own
 * signature.
 */
package com.norvotor.mvp.manager;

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
import com.norvotor.mvp.net.RetrofitHelper;
import com.norvotor.mvp.net.RetrofitService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataManager {
    /**
     * This field is set once in the private constructor and never reassigned, so every forwarded
     * call uses the same service object.
     */
    private RetrofitService retrofitService;
    /**
     * Filled lazily by getInstance, so it stays null until the first call.
     */
    private static DataManager dataManager;


    public static DataManager getInstance() {
        // The first call builds the instance, which in turn fetches the service. Every later call
        // skips this branch and returns the stored object.
        if (dataManager == null) {
            dataManager = new DataManager();
        }
        return dataManager;
    }

    private DataManager() {
        // This runs once per DataManager, so the service is taken from RetrofitHelper a single
        // time and reused for the life of this object.
        this.retrofitService = RetrofitHelper.getInstance().getRetrofitService();
    }

    /**
     * 账号登录
     *
     * @param body
     * @return
     */
    public Observable<LoginBean> getAccountLogin(RequestBody body) {
        // Account login sends only the request body, with no auth string. The caller receives a
        // LoginBean once it subscribes.
        return retrofitService.getAccountLogin(body);
    }

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    public Observable<BaseBean> getMobileCode(Map<String, Object> params) {
        // The verification-code request takes a parameter map instead of a request body, and no
        // auth string. The map's keys and values are forwarded untouched.
        return retrofitService.getMobileCode(params);
    }

    /**
     * 手机登录
     *
     * @param body
     * @return
     */
    public Observable<LoginBean> getMobileLogin(RequestBody body) {
        // Phone login mirrors account login: the request has a body and no token, and the result
        // is the same LoginBean type.
        return retrofitService.getMobileLogin(body);
    }

    /**
     * 注册
     *
     * @param body
     * @return
     */
    public Observable<EmptyBean> getRegister(RequestBody body) {
        // Registration returns EmptyBean rather than LoginBean, so a successful registration does
        // not by itself give the caller login data.
        return retrofitService.getRegister(body);
    }

    /**
     * 注册企业
     *
     * @param body
     * @return
     */
    public Observable<EmptyBean> getRegisterCompany(RequestBody body) {
        // Company registration goes to its own endpoint, but like personal registration it takes
        // only a body and yields EmptyBean.
        return retrofitService.getRegisterCompany(body);
    }

    /**
     * 公开通航信息-获取进出港信息
     *
     * @param body
     * @return
     */
    public Observable<PubLicEntryBean> getPubLicEntry(RequestBody body) {
        // The three public navigation listings take a body and no auth, so they can be called
        // before login. Each one returns its own bean type.
        return retrofitService.getPubLicEntry(body);
    }

    /**
     * 公开通航信息-获取水路申请列表
     *
     * @param body
     * @return
     */
    public Observable<PublicChannelBean> getPubLicChannel(RequestBody body) {
        return retrofitService.getPubLicChannel(body);
    }

    /**
     * 公开通航信息-获取锚地申请列表
     *
     * @param body
     * @return
     */
    public Observable<PublicAnchBean> getPubLicAnch(RequestBody body) {
        return retrofitService.getPubLicAnch(body);
    }

    /**
     * 获取企业列表
     *
     * @param params
     * @param auth
     * @return
     */
    public Observable<UploadIntoSelctCompanyBean> getSelectCompany(Map<String, Object> params, String auth) {
        // The auth string is passed exactly as received, with no prefix or formatting added here.
        // Callers must supply it in the form the service expects.
        return retrofitService.getSelectCompany(params, auth);
    }

    /**
     * 获取船舶类型列表
     *
     * @param params
     * @param auth
     * @return
     */
    public Observable<SelectBoardTypeBean> getBoardType(Map<String, Object> params, String auth) {
        return retrofitService.getBoardType(params, auth);
    }

    /**
     * 新船提交
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitInto(RequestBody body, String auth) {
        // The new-ship submission and the second submission below go to separate service methods.
        // Both return BaseBean, so a caller must pick the right one.
        return retrofitService.getSubmitInto(body, auth);
    }

    /**
     * 第二次提交
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitAddInto(RequestBody body, String auth) {
        return retrofitService.getSubmitAddInto(body, auth);
    }

    /**
     * 条件查询船
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<SelectBoorBean> getSelectBoor(RequestBody body, String auth) {
        return retrofitService.getSelectBoor(body, auth);
    }

    /**
     * 条件查询危险品
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<SelectBwBean> getSelectBw(RequestBody body, String auth) {
        return retrofitService.getSelectBw(body, auth);
    }

    /**
     * 离港申报提交
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitOut(RequestBody body, String auth) {
        return retrofitService.getSubmitOut(body, auth);
    }

    /**
     * 第二次提交-出
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitAddOut(RequestBody body, String auth) {
        // This wrapper forwards to the service method named getSubmitOutAdd, whose words are in a
        // different order. Searching for one name will not find the other.
        return retrofitService.getSubmitOutAdd(body, auth);
    }

    /**
     * 提交水路申请
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitChannel(RequestBody body, String auth) {
        return retrofitService.getSubmitChannel(body, auth);
    }

    /**
     * 提交下锚移泊
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitPort(RequestBody body, String auth) {
        // Submits an anchoring or berth-shift request. It has the same body-then-auth shape and
        // BaseBean result as the other submissions.
        return retrofitService.getSubmitPort(body, auth);
    }

    /**
     * 锚地申请
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getSubmitAnc(RequestBody body, String auth) {
        // The anchorage application follows the same body-then-auth pattern and returns BaseBean.
        return retrofitService.getSubmitAnc(body, auth);
    }


    /**
     * 上传图片
     *
     * @param id
     * @param type
     * @param auth
     * @param file
     * @return
     */
    public Observable<UploadFileBean> getUplodFile(RequestBody id, RequestBody type, String auth, MultipartBody.Part file) {
        // The image is sent as a multipart part, together with the id and type parts. All three
        // are passed through in the same order the service declares them.
        return retrofitService.getUplodFile(id, type, auth, file);
    }

    /**
     * 区域名称
     * @param auth
     * @return
     */
    public Observable<SelectArcBean> getSelectArc(String auth) {
        // Takes only the auth string, with no body or parameters. The request depends solely on
        // who is calling.
        return retrofitService.getSelectArc(auth);
    }

    /**
     * 危险品
     * @param body
     * @param auth
     * @return
     */
    public Observable<MaodiMsgBean> getSelectArcDangerous(RequestBody body, String auth) {
        // Sends a body with auth but yields MaodiMsgBean, not a type named after the method.
        return retrofitService.getSelectArcDangerous(body, auth);
    }

    /**
     * 获取用户信息
     *
     * @param auth
     * @return
     */
    public Observable<UserInfoBean> getUserInfo(String auth) {
        // Takes only the auth string. The returned UserInfoBean describes the account behind that
        // token.
        return retrofitService.getUserInfo(auth);
    }

    /**
     * 修改密码
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getUpdatePwd(RequestBody body, String auth) {
        // Password change and profile update below share the same body-then-auth shape and
        // BaseBean result.
        return retrofitService.getUpdatePwd(body, auth);
    }

    /**
     * 完善信息
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<BaseBean> getUpdateUser(RequestBody body, String auth) {
        return retrofitService.getUpdateUser(body, auth);
    }

    /**
     * 事务管理-查询列表-新船申请
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ReportMangerBean> getReportListIn(RequestBody body, String auth) {
        // All five listing methods return ReportMangerBean but each hits its own endpoint. One
        // parsing path can therefore handle any of them, while the request body decides the
        // filtering.
        return retrofitService.getReportListIn(body, auth);
    }


    /**
     * 事务管理-查询列表-离港申报
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ReportMangerBean> getReportListOut(RequestBody body, String auth) {
        return retrofitService.getReportListOut(body, auth);
    }

    /**
     * 事务管理-查询列表-水路申请
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ReportMangerBean> getReportListChannel(RequestBody body, String auth) {
        return retrofitService.getReportListChannel(body, auth);
    }


    /**
     * 事务管理-查询列表-锚地
     * @param body
     * @param auth
     * @return
     */
    public Observable<ReportMangerBean> getReportListMao(RequestBody body, String auth) {
        return retrofitService.getReportListMao(body, auth);
    }


    /**
     * 事务管理-查询列表-下锚移泊
     * @param body
     * @param auth
     * @return
     */
    public Observable<ReportMangerBean> getReportListBo(RequestBody body, String auth) {
        return retrofitService.getReportListBo(body, auth);
    }

    /**
     * 船舶查询
     *
     * @param params
     * @param auth
     * @return
     */
    public Observable<SearchBoardBean> getSearchBoard(Map<String, Object> params, String auth) {
        // Ship search and the tracked-ship detail below take a parameter map rather than a request
        // body.
        return retrofitService.getSearchBoard(params, auth);
    }

    /**
     * 跟踪船舶查询详情
     *
     * @param params
     * @param auth
     * @return
     */
    public Observable<BoardDetailBean> getSearchBoardDetail(Map<String, Object> params, String auth) {
        return retrofitService.getSearchBoardDetail(params, auth);
    }

    /**
     * 进入新船详情
     * @param body
     * @param auth
     * @return
     */
    public Observable<ApplyInDetailBean> getDetailIn(RequestBody body, String auth) {
        // Each detail method returns its own bean type, so a screen must call the one that matches
        // the record it opened.
        return retrofitService.getDetailIn(body, auth);
    }

    /**
     * 离港申报详情
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ApplyOutDetailBean> getDetailOut(RequestBody body, String auth) {
        return retrofitService.getDetailOut(body, auth);
    }

    /**
     * 水路申请详情
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ApplyChannelDetailBean> getDetailChannel(RequestBody body, String auth) {
        return retrofitService.getDetailChannel(body, auth);
    }

    /**
     * 锚地申请详情
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ApplyAncDetailBean> getDetailAnc(RequestBody body, String auth) {
        return retrofitService.getDetailAnc(body, auth);
    }

    /**
     * 移泊申请详情
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<ApplyPortDetailBean> getDetailPort(RequestBody body, String auth) {
        return retrofitService.getDetailPort(body, auth);
    }

    /**
     * 新船删除
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<EmptyBean> getDeleteIn(RequestBody body, String auth) {
        // The five delete methods return EmptyBean. A caller learns only whether the request
        // succeeded, not the changed data.
        return retrofitService.getDeleteIn(body, auth);
    }

    /**
     * 删除离港申请
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<EmptyBean> getDeleteOut(RequestBody body, String auth) {
        return retrofitService.getDeleteOut(body, auth);
    }

    /**
     * 删除水路申请
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<EmptyBean> getDeleteChannel(RequestBody body, String auth) {
        return retrofitService.getDeleteChannel(body, auth);
    }

    /**
     * 删除下锚申请
     * @param body
     * @param auth
     * @return
     */
    public Observable<EmptyBean> getDeleteAnch(RequestBody body, String auth) {
        return retrofitService.getDeleteAnch(body, auth);
    }

    /**
     * 删除移泊申请
     * @param body
     * @param auth
     * @return
     */
    public Observable<EmptyBean> getDeletePort(RequestBody body, String auth) {
        return retrofitService.getDeletePort(body, auth);
    }
    /**
     * 消息中心列表
     *
     * @param body
     * @param auth
     * @return
     */
    public Observable<MsgBean> getMsgList(Map<String, Object> body, String auth) {
        // The parameter here is a Map even though it is named body. It is forwarded as a map, not
        // as a request body.
        return retrofitService.getMsgList(body, auth);
    }

    /**
     * 通航建议
     * @param body
     * @return
     */
    public Observable<AdviceBean> getAdviceList(RequestBody body) {
        // Navigation advice is requested without any auth string.
        return retrofitService.getAdviceList(body);
    }


    /**
     * 获取锚地下拉选择列表
     *
     * @return
     */
    public Observable<MaodiSelectBean> getMaodiSelectList() {
        // Takes no arguments at all, so the anchorage dropdown list is the same for every caller.
        return retrofitService.getMaodiSelectList();
    }


    /**
     * 获取台账(船舶)管理列表
     *
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardMangeBean> getBoardMangeList(RequestBody body, String token) {
        // Here and in later methods the credential is named token instead of auth. It still goes
        // last, after the body.
        return retrofitService.getBoardMangeList(body, token);
    }


    /**
     * 添加新船或单船版逻辑
     * @param body
     * @param token
     * @return
     */
    public Observable<EmptyBean> getAddBoard(RequestBody body, String token) {
        return retrofitService.getAddBoard(body, token);
    }

    /**
     * 引航计划列表
     * @param token
     * @param params
     * @return
     */
    public Observable<PilotProgramBean> getPilotList(String token, Map<String, Object> params) {
        // The argument order is reversed here: token comes first and the parameter map second.
        // Swapping them would still compile because both are forwarded, so the order must be
        // checked by hand.
        return retrofitService.getPilotList(token, params);
    }

    public Observable<PilotProgramBean> getPilotMeList(String token, Map<String, Object> params) {
        // Same token-first shape and PilotProgramBean result as getPilotList, but the request goes
        // to a different endpoint.
        return retrofitService.getPilotMeList(token, params);
    }


    /**
     * 出发
     * @param token
     * @param params
     * @return
     */
    public Observable<EmptyBean> getPilotStartLocation(String token, Map<String, Object> params) {
        // Also takes the token first. It returns EmptyBean, so the caller gets no location data
        // back.
        return retrofitService.getPilotStartLocation(token, params);
    }

    /**
     * 船位报告
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardReportBean> getBoardReportList(RequestBody body, String token) {
        // Each ship-position listing uses body-then-token and returns its own bean type, so
        // results from different listings cannot be mixed.
        return retrofitService.getBoardReportList(body, token);
    }


    /**
     * 船位预警
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardDangerousBean> getBoardDangerousList(RequestBody body, String token) {
        return retrofitService.getBoardDangerousList(body, token);
    }


    /**
     * 船位检查
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardCheckBean> getBoardCheckList(RequestBody body, String token) {
        return retrofitService.getBoardCheckList(body, token);
    }


    /**
     * 当前检查
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardNowCheckBean> getBoardNowCheckList(RequestBody body, String token) {
        return retrofitService.getBoardNowCheckList(body, token);
    }


    /**
     * 船位报告(无人)
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardWatchReportBean> getBoardWatchReportList(RequestBody body, String token) {
        return retrofitService.getBoardWatchReportList(body, token);
    }


    /**
     * 船位报告(境外)
     * @param body
     * @param token
     * @return
     */
    public Observable<BoardWithoutChinaBean> getBoardWithoutChinaList(RequestBody body, String token) {
        return retrofitService.getBoardWithoutChinaList(body, token);
    }


    /**
     * 版本更新
     * @return
     */
    public Observable<VersionBean> getVersion() {
        // Takes no arguments and no token, so the version check can run before login.
        return retrofitService.getVersion();
    }

    /**
     * 引航计划管理
     * @param map
     * @param token
     * @return
     */
    public Observable<PilotMangeListBean> getPilotMangeList(Map<String, Object> map, String token) {
        // Pilot-plan listing and deletion take a map, while the update below takes a body. All
        // three put the token last.
        return retrofitService.getPilotMangeList(map, token);
    }

    /**
     * 引航计划删除
     * @param map
     * @param token
     * @return
     */
    public Observable<EmptyBean> getPilotMangeDelete(Map<String, Object> map, String token) {
        return retrofitService.getPilotMangeDelete(map, token);
    }


    /**
     * 引航计划更新
     * @param body
     * @param token
     * @return
     */
    public Observable<EmptyBean> getPilotMangeUpdate(RequestBody body, String token) {
        return retrofitService.getPilotMangeUpdate(body, token);
    }

    /**
     * 更新船舶
     * @param body
     * @param token
     * @return
     */
    public Observable<EmptyBean> getUpdateBoard(RequestBody body, String token) {
        // Updating a ship takes a body and returns EmptyBean, the same as adding one.
        return retrofitService.getUpdateBoard(body, token);
    }

    /**
     * This method and the company variant below both return SuplyListBean but call different
     * endpoints.
     */
    public Observable<SuplyListBean> getSuplyList(Map<String, Object> map, String token) {
        return retrofitService.getSuplyList(map, token);
    }

    public Observable<SuplyListBean> getSuplyCompanyList(Map<String, Object> map, String token) {
        return retrofitService.getSuplyCompanyList(map, token);
    }

    public Observable<SearchBean> getSearchId(Map<String, Object> map, String token) {
        return retrofitService.getSearchId(map, token);
    }

    /**
     * Granting and removing authorization both take a map plus a token and return EmptyBean.
     */
    public Observable<EmptyBean> getAddAuth(Map<String, Object> map, String token) {
        return retrofitService.getAddAuth(map, token);
    }

    public Observable<EmptyBean> getDeleteAuth(Map<String, Object> map, String token) {
        return retrofitService.getDeleteAuth(map, token);
    }
    /**
     * Starting and ending pilotage both yield StartPilotBean, so one response type serves both
     * transitions.
     */
    public Observable<StartPilotBean> getStartPilot(Map<String, Object> map, String token) {
        return retrofitService.getStartPilot(map, token);
    }

    public Observable<StartPilotBean> getEndPilot(Map<String, Object> map, String token) {
        return retrofitService.getEndPilot(map, token);
    }

    /**
     * Password reset takes a parameter map, unlike getUpdatePwd, which sends a body.
     */
    public Observable<EmptyBean> getResetPwd(Map<String, Object> map, String token) {
        return retrofitService.getResetPwd(map, token);
    }

    /**
     * Map ship data is fetched with a parameter map and a token.
     */
    public Observable<MapBoardBean> getMapBoard(Map<String, Object> map, String token){
        return retrofitService.getMapBoard(map, token);
    }

    /**
     * The two tide requests take no arguments and share TideBean but call separate endpoints, so
     * callers choose between them by method.
     */
    public Observable<TideBean> getMapTide() {
        return retrofitService.getMapTide();
    }

    public Observable<TideBean> getMapTideZh() {
        return retrofitService.getMapTideZh();
    }

    /**
     * Anchorage data is queried with a body plus auth and returns SelectAncDataBean.
     */
    public Observable<SelectAncDataBean> getSelectAncData(RequestBody body, String auth) {
        return retrofitService.getSelectAncData(body, auth);
    }

    /**
     * Binding and unbinding a client id send only a parameter map, with no token.
     */
    public Observable<EmptyBean> getBindClientId(Map<String, Object> params) {
        return retrofitService.getBindClientId(params);
    }

    public Observable<EmptyBean> getUnBindClientId(Map<String, Object> params) {
        return retrofitService.getUnBindClientId(params);
    }

    /**
     * Deleting a message takes a parameter map and a token and returns EmptyBean.
     */
    public Observable<EmptyBean> getDeleteMsg(Map<String, Object> params, String token) {
        return retrofitService.getDeleteMsg(params, token);
    }

    /**
     * Takes only the token and returns AnchTimePermission, so the result depends on the caller.
     */
    public Observable<AnchTimePermission> getAnchTimePermission(String token) {
        return retrofitService.getAnchTimePermission(token);
    }

    public Observable<EmptyBean> getCzExit(Map<String, Object> params, String token) {
        return retrofitService.getCzExit(params, token);
    }

    /**
     * Uses a body, not a map, and yields MdDateBean.
     */
    public Observable<MdDateBean> getMdDate(RequestBody body, String token) {
        return retrofitService.getMdDate(body, token);
    }


    /**
     * Takes a map plus a token and returns EmptyBean, so only success or failure comes back.
     */
    public Observable<EmptyBean> getInOutDialog(Map<String, Object> params, String token) {
        return retrofitService.getInOutDialog(params, token);
    }


    public Observable<EmptyBean> getAnchPre(RequestBody body, String token) {
        return retrofitService.getAnchPre(body, token);
    }


    /**
     * Looks up companies with a map and a token. This is a different endpoint and bean from
     * getSelectCompany.
     */
    public Observable<AuthCompanyBean> getAuthCompany(Map<String, Object> params, String token) {
        return retrofitService.getAuthCompany(params, token);
    }


    public Observable<EmptyBean> getYqCancel(RequestBody body, String token) {
        return retrofitService.getYqCancel(body, token);
    }


    /**
     * Takes only the token and returns AncSeasonBean.
     */
    public Observable<AncSeasonBean> getAncSeason(String token) {
        return retrofitService.getAncSeason(token);
    }


    /**
     * These three list requests take no arguments and share ChannelListBean, each from its own
     * endpoint.
     */
    public Observable<ChannelListBean> getChannelList() {
        return retrofitService.getChannelList();
    }

    public Observable<ChannelListBean> getReportInList() {
        return retrofitService.getReportInList();
    }

    public Observable<ChannelListBean> getReportOutList() {
        return retrofitService.getReportOutList();
    }

    /**
     * Sends a body and a token and returns DwtTypeList.
     */
    public Observable<DwtTypeList> getDwtTypeList(RequestBody body, String token) {
        return retrofitService.getDwtTypeList(body, token);
    }

    /**
     * The four channel requests that close the class all use body-then-token and return EmptyBean,
     * so any detail lies only in the response status.
     */
    public Observable<EmptyBean> getChannelWaterDeep(RequestBody body,String token){
        return retrofitService.getChannelWaterDeep(body, token);
    }

    public Observable<EmptyBean> getChannelCsHeight(RequestBody body,String token){
        return retrofitService.getChannelCsHeight(body, token);
    }

    public Observable<EmptyBean> getChannelQtFyss(RequestBody body,String token){
        return retrofitService.getChannelQtFyss(body, token);
    }

    public Observable<EmptyBean> getChannelQtHcFyss(RequestBody body,String token){
        return retrofitService.getChannelQtHcFyss(body, token);
    }
}
