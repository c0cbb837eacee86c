/*
 * Wraps each backend endpoint of the education app in one static method. Each method builds query,
 * form or JSON parameters, starts an asynchronous OkGo request to a path from Contens, and lets
 * JsonCallback parse the reply into a GlobalModel, GlobalBeanModel or GlobalListModel. Many
 * methods read the current user id or chosen subject from AccountManager before sending. Some
 * write results back to it: the service switch, user info and avatar. A reply is accepted when its
 * code equals an expected value, 20000 for most endpoints and 0 for two of them. Failure handling
 * differs per method, whether a toast, a call to erro, or nothing, so each one must be read on its
 * own.
 */
package velmefen.education.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import velmefen.education.model.AlipayModel;
import velmefen.education.model.AppSwitchModel;
import velmefen.education.model.AuditionsModel;
import velmefen.education.model.ChangeStatusModel;
import velmefen.education.model.ClassBuyModel;
import velmefen.education.model.CommentModel;
import velmefen.education.model.CommentSuccessModel;
import velmefen.education.model.ContractModel;
import velmefen.education.model.CourseClassificationModel;
import velmefen.education.model.CourseDetailModel;
import velmefen.education.model.FamousTeacherModel;
import velmefen.education.model.ForgotPwModel;
import velmefen.education.model.FreeDataModel;
import velmefen.education.model.FreeQuestionBanckModel;
import velmefen.education.model.HomeDataModel;
import velmefen.education.model.InformationModel;
import velmefen.education.model.LogisticsModel;
import velmefen.education.model.MoreExamNewsModel;
import velmefen.education.model.MyCoureModel;
import velmefen.education.model.MyOrderModel;
import velmefen.education.model.MyTeacherModel;
import velmefen.education.model.QuestionTypeModel;
import velmefen.education.model.ReceivedAddressModel;
import velmefen.education.model.SelectorSubjectModel;
import velmefen.education.model.SignDetailModel;
import velmefen.education.model.UpImageModel;
import velmefen.education.model.UserInfoModel;
import velmefen.education.model.WechectPayModel;
import velmefen.education.net.Contens;
import velmefen.education.net.GlobalBeanModel;
import velmefen.education.net.GlobalListModel;
import velmefen.education.net.GlobalModel;
import velmefen.education.net.callback.JsonCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static request methods; each call starts a new, independent request, and
 * results arrive later in the JsonCallback handlers rather than as return values.
 */
public class NetworkUtils {
    /**
     * Log tag; only getCourseClassification uses it, while other methods log under their own
     * literal tags.
     */
    private static final String TAG = "NetworkUtils";

    /**
     * Result listener handed to the methods that report back. The methods take it as a raw
     * Callback, so sucess and erro receive the parsed reply untyped, and the caller must cast it
     * to the model type named in that method's request.
     */
    public interface Callback<T> {
        /**
         * Receives the parsed body, usually only after that method's code check passes; alipay and
         * alipayGo pass every parsed reply here.
         */
        void sucess(T body);

        /**
         * Receives the body on rejection or request failure, but only in methods whose handlers
         * call it; several methods never call erro, so callers cannot treat it as a guaranteed
         * completion signal.
         */
        void erro(T body);
    }

    //获取验证码
    public static void getCode(String phone, final Callback callback) {
        // Sends the phone number as the single form field phonenumber; the reply is a plain
        // GlobalModel because only code and msg are read.
        HttpParams params = new HttpParams();
        params.put("phonenumber", phone);
        OkGo.<GlobalModel>post(Contens.VERIFYCODES)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                        // Only here does a non-20000 code both show the msg and call erro, so the
                        // caller always hears back on a rejected reply.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else {
                            // Prefixing with "" turns a null msg into the displayed text null
                            // instead of passing null to the toast.
                            ToastUtils.show("" + response.body().msg);
                            callback.erro(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalModel> response) {
                        // The base JsonCallback handling runs first, then erro gets the body of
                        // the failed response.
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取服务器信息
    public static void getServiceUrl() {
        // Sends no parameters; the reply only updates AccountManager, and no caller is notified.
        HttpParams params = new HttpParams();
        OkGo.<GlobalBeanModel<AppSwitchModel>>get(Contens.APP_SWITCH)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AppSwitchModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AppSwitchModel>> response) {
                        // The switch data is handed to savaServiceUrl only when the code is 20000
                        // and data is present; any other reply is ignored silently.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            AccountManager.savaServiceUrl(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AppSwitchModel>> response) {
                        super.onError(response);
                    }
                });
    }

    //注册
    public static void user(String username, String password, String phone, String code, final Callback callback) {
        HttpParams params = new HttpParams();
        params.put("username", username);
        params.put("password", password);
        params.put("phonenumber", phone);
        params.put("code", code);
        // getSubject is read at call time, so the subject held when user is called is the one
        // registered.
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        OkGo.<GlobalBeanModel<UserInfoModel>>post(Contens.REGISTER)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {
                        // The callback runs before savaUserInfo is invoked, so anything the
                        // callback reads through AccountManager has not yet received the new user
                        // data. A rejected reply only shows a toast when msg is non-empty, and
                        // erro is never called, here or in onError.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                            AccountManager.savaUserInfo(response.body().data);
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                    }
                });
    }



    //密码登录
    public static void login(String account,String password, final Callback callback) {
        // Builds a JSON object instead of form params because this endpoint takes a raw JSON body.
        // With account a and password b, the body is an object whose keys account and password
        // hold those two strings.
        JSONObject paramsLogin = new JSONObject();
        // A JSONException is only printed. The request still goes out with whatever keys were
        // added before the failure.
        try {
            paramsLogin.put("account", account);
            paramsLogin.put("password", password);



        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf calls JSONObject.toString, giving compact JSON text; the media type marks
        // it as UTF-8 JSON so it travels as the raw request body rather than form-encoded.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , String.valueOf(paramsLogin));

        // upRequestBody supplies the prepared JSON body in place of form parameters.
        OkGo.<GlobalBeanModel<UserInfoModel>>post(Contens.LOGIN)
                .upRequestBody(requestBody)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {
                        // Same order as registration: sucess is called first, then the user data
                        // goes to savaUserInfo. Failures only toast a non-empty msg and never
                        // reach erro.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                            AccountManager.savaUserInfo(response.body().data);
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                    }
                });
    }

    //验证码登录
    public static void loginByCode(String phone, String code, final Callback callback) {
        // Same JSON-body form as password login, with the current subject id added as
        // categorys_id.
        JSONObject paramsLogin = new JSONObject();
        try {
            paramsLogin.put("phonenumber", phone);
            paramsLogin.put("code", code);
            // With org.json, putting a null value removes the key, so if getSubject returns null
            // the body carries no categorys_id at all.
            paramsLogin.put("categorys_id", AccountManager.getInstance().getSubject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , String.valueOf(paramsLogin));

        OkGo.<GlobalBeanModel<UserInfoModel>>post(Contens.LOGINBYCODE)
                .upRequestBody(requestBody)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {
                        // sucess runs before savaUserInfo, as in the other login paths; a rejected
                        // code toasts a non-empty msg and leaves the caller without any callback.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                            AccountManager.savaUserInfo(response.body().data);
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                    }
                });
    }

    //主动同步用户信息
    public static void getUserInfo(final Callback callback) {
        // Takes no parameters; the user id forms the last part of the request path rather than a
        // query field.
        HttpParams params = new HttpParams();
        OkGo.<GlobalBeanModel<UserInfoModel>>get(Contens.APP_USERS + AccountManager.getInstance().getId())
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {
                        // Unlike the login methods, savaUserInfo is invoked before sucess, so the
                        // callback runs after AccountManager has been handed the refreshed data.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            AccountManager.savaUserInfo(response.body().data);
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                    }
                });
    }

    //获取主页信息
    public static void getHome(final Callback callback) {
        // Home page data is scoped to the subject currently held in AccountManager.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        OkGo.<GlobalBeanModel<HomeDataModel>>get(Contens.APP_INDEX)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<HomeDataModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<HomeDataModel>> response) {
                        // A non-20000 code or missing data triggers neither callback nor toast,
                        // and only a request failure reaches erro. getAuditions, getFreeMaterials,
                        // getInformation, selectorSubject, getMycourse and getCoursestimes follow
                        // the same quiet pattern, as do getMoreFamousTeacher, freeQuestion,
                        // getQuestionType and getCourseClassification.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<HomeDataModel>> response) {
                        // Request or parse failures reach erro after the base JsonCallback
                        // handling.
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取试听详情
    public static void getAuditions(String id, final Callback callback) {
        // Audition detail lookup: _id picks the item and categorys_id the current subject.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        params.put("_id", id);

        OkGo.<GlobalBeanModel<AuditionsModel>>get(Contens.TRYSTUDYSDETAIL)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AuditionsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AuditionsModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AuditionsModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取免费资料资料
    public static void getFreeMaterials(final Callback callback) {
        // Requests free materials for the current subject with a fixed limit of 30. No page field
        // is sent, so callers cannot ask for further pages through this method.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        params.put("limit", 30);
        OkGo.<GlobalBeanModel<FreeDataModel>>get(Contens.DOCUMENTSLIST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<FreeDataModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<FreeDataModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<FreeDataModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取资讯
    public static void getInformation(final int page, final Callback callback) {
        // News list for the current subject, 10 items per request. The page argument is forwarded
        // unchanged, so the caller decides which number the first page has.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        params.put("limit", 10);
        params.put("page", page);
        OkGo.<GlobalBeanModel<InformationModel>>get(Contens.APP_DAILYINFOS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<InformationModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<InformationModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<InformationModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取科目信息
    public static void selectorSubject(final int page, final Callback callback) {
        // Subject list for the picker, requested 50 at a time, and unlike most fetches it sends no
        // categorys_id.
        HttpParams params = new HttpParams();
        params.put("limit", 50);
        params.put("page", page);
        // The reply is a GlobalListModel, so the caller casts the body to the list wrapper of
        // SelectorSubjectModel rather than the single-object wrapper.
        OkGo.<GlobalListModel<SelectorSubjectModel>>get(Contens.APP_CATEGORYS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<SelectorSubjectModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<SelectorSubjectModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<SelectorSubjectModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取直播课
    public static void getMycourse(final Callback callback) {
        // Looks up the user's courses by users_id alone; the subject is not sent.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        OkGo.<GlobalListModel<MyCoureModel>>get(Contens.FINDCATEGORYS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<MyCoureModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<MyCoureModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<MyCoureModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取我选的课的课节详情
    public static void getCoursestimes(String id, final Callback callback) {
        // Sent as a POST form even though it only reads data; the id names one course from the
        // student's selection.
        HttpParams params = new HttpParams();
        params.put("studentscourses_id", id);
        // Debug log of the requested course id under the tag netword.
        Log.d("netword", "getCoursestimes: " + id);
        OkGo.<GlobalListModel<SignDetailModel>>post(Contens.LESSONS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<SignDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<SignDetailModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<SignDetailModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取课程详情
    public static void coursesTimesById(String vodid, final Callback callback) {
        // vodid is the only parameter.
        HttpParams params = new HttpParams();
        params.put("vodid", vodid);
        OkGo.<GlobalBeanModel<CourseDetailModel>>get(Contens.COURSESTIMESBYID)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CourseDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        // This endpoint counts code 0 as success, not 20000. Checking for 20000
                        // here would send every good reply to the toast branch instead of the
                        // caller.
                        if (response.body().code == 0
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //添加收货地址
    public static void addAddress(String province, String city, String area, String other, String name, final String phone, final Callback callback) {
        // Creates an address for the current user; all six fields are sent as given, with the
        // phone argument stored under phonenumber.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("other", other);
        params.put("name", name);
        params.put("phonenumber", phone);

        // The same APP_ADDRESS path serves four methods: POST here, PATCH with the id appended in
        // editAddress, DELETE with the id appended in deleteAddress, and GET with users_id in
        // getUserAddress.
        OkGo.<GlobalBeanModel<CourseDetailModel>>post(Contens.APP_ADDRESS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CourseDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        // Success also needs non-null data. Any other reply toasts msg, shown as
                        // the text null when msg is missing, and does not call erro.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        } else {
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //编辑收货地址
    public static void editAddress(String id, String province, String city, String area, String other, String name, final String phone, final Callback callback) {
        // Same fields as addAddress, but the address id is appended to the path and the request
        // uses PATCH.
        HttpParams params = new HttpParams();
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("other", other);
        params.put("name", name);
        params.put("phonenumber", phone);
        params.put("users_id", AccountManager.getInstance().getId());

        OkGo.<GlobalBeanModel<CourseDetailModel>>patch(Contens.APP_ADDRESS + id)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CourseDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        // Only the code is checked, so a success reply without data still reaches
                        // sucess.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else {
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //评论
    public static void addComment(String _id, String msg, final Callback callback) {
        // Posts a comment on one news item, linking it to the current user.
        HttpParams params = new HttpParams();
        params.put("dailyinfos_id", _id);
        params.put("users_id", AccountManager.getInstance().getId());
        params.put("content", msg);
        OkGo.<GlobalBeanModel<CommentSuccessModel>>post(Contens.NEWDAILYINFOSDISCUSS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CommentSuccessModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CommentSuccessModel>> response) {
                        // A rejected comment toasts a non-empty msg; erro is reserved for request
                        // failures.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CommentSuccessModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //获取评论列表
    public static void getComment(String _id, int page, final Callback callback) {
        // Fetches comments on one news item, 20 per page, with the page number forwarded as given.
        HttpParams params = new HttpParams();
        params.put("dailyinfos_id", _id);
        params.put("limit", 20);
        params.put("page", page);
        OkGo.<GlobalBeanModel<CommentModel>>get(Contens.DAILYINFOSDISCUSSLIST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CommentModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CommentModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        } else {
                            // A reply with code 20000 but no data also lands here and toasts msg,
                            // or the text null when msg is missing.
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CommentModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //微信支付
    public static void wechectPay(String courseprices_id, String address_id, final Callback callback) {
        // Requests WeChat payment data for a course price and a delivery address of the current
        // user, sent as a GET with query parameters.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        params.put("courseprices_id", courseprices_id);
        params.put("addresses_id", address_id);
        OkGo.<GlobalBeanModel<WechectPayModel>>get(Contens.WECHAT)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<WechectPayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<WechectPayModel>> response) {
                        // sucess needs code 20000 and data; otherwise a non-empty msg is toasted.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<WechectPayModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //微信支付返回信息
    public static void wechectPayGo(String usersorders_id, final Callback callback) {
        // Requests WeChat payment data for an existing order id instead of a price and address.
        HttpParams params = new HttpParams();
        params.put("usersorders_id", usersorders_id);
        OkGo.<GlobalBeanModel<WechectPayModel>>get(Contens.WECHATGO)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<WechectPayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<WechectPayModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        } else {
                            // A reply lacking code 20000 or data toasts msg. Unlike alipayGo,
                            // sucess is reached only on the good case.
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<WechectPayModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

        //支付宝支付
    public static void alipay(String courseprices_id, String address_id, final Callback callback) {
        // Alipay counterpart of wechectPay with the same three parameters.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        params.put("courseprices_id", courseprices_id);
        params.put("addresses_id", address_id);
        OkGo.<GlobalBeanModel<AlipayModel>>get(Contens.ALIPAY)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AlipayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AlipayModel>> response) {
                        // sucess is called before the code check and regardless of it, so the
                        // caller also receives rejected replies and must test code itself. The
                        // empty first branch leaves a good reply without further handling here,
                        // while a bad one additionally toasts a non-empty msg.
                        callback.sucess(response.body());
                        if (response.body().code == 20000
                                && response.body().data != null) {
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {

                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AlipayModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //支付宝支付返回信息
    public static void alipayGo(String usersorders_id, final Callback callback) {
        // Alipay data for an existing order id.
        HttpParams params = new HttpParams();
        params.put("usersorders_id", usersorders_id);
        OkGo.<GlobalBeanModel<AlipayModel>>get(Contens.ALIPAYGO)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AlipayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AlipayModel>> response) {
                        // As in alipay, every parsed reply goes to sucess first. A reply without
                        // code 20000 and data then also toasts msg, with a null msg shown as null.
                        callback.sucess(response.body());
                        if (response.body().code == 20000
                                && response.body().data != null) {
                        } else {
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AlipayModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //支付成功接口
    public static void paysucessed(String usersorders_id, final Callback callback) {
        // Reports a completed payment for an order id; the reply is a plain GlobalModel carrying
        // code and msg.
        HttpParams params = new HttpParams();
        params.put("usersorders_id", usersorders_id);
        OkGo.<GlobalModel>get(Contens.PAYSUCESSED)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalModel> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取个人中心收货地址
    public static void getUserAddress(final Callback callback) {
        // Lists the current user's addresses; the reply is a list wrapper.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        OkGo.<GlobalListModel<ReceivedAddressModel>>get(Contens.APP_ADDRESS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<ReceivedAddressModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<ReceivedAddressModel>> response) {
                        // Only the code is checked, so an empty or missing list still reaches
                        // sucess, and the caller must handle it.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else {
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<ReceivedAddressModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //获取订单信息
    public static void getOrder(final Callback callback) {
        // Order history of the current user.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        OkGo.<GlobalBeanModel<MyOrderModel>>get(Contens.APP_USERSORDERS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MyOrderModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MyOrderModel>> response) {
                        // The single & evaluates both operands, but for these two booleans the
                        // result equals that of &&.
                        if (response.body().code == 20000
                                & response.body().data != null) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<MyOrderModel>> response) {
                        super.onError(response);

                        callback.erro(response.body());
                    }
                });
    }

    //获取购课信息
    public static void getClassBuy(final Callback callback) {
        // Course price list for the current subject.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        OkGo.<GlobalBeanModel<ClassBuyModel>>get(Contens.COURSESPRICESLIST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ClassBuyModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ClassBuyModel>> response) {
                        // As in getOrder, & yields the same boolean as && here; rejections toast
                        // msg without calling erro.
                        if (response.body().code == 20000
                                & response.body().data != null) {
                            callback.sucess(response.body());
                        } else {
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ClassBuyModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //删除收货地址
    public static void deleteAddress(String id, final Callback callback) {
        // Deletes by appending the address id to the path; the parameter set stays empty.
        HttpParams params = new HttpParams();
        OkGo.<GlobalModel>delete(Contens.APP_ADDRESS + id)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalModel> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //更多名师学员
    public static void getMoreFamousTeacher(int pager, final Callback callback) {
        // Paged list parsed as FamousTeacherModel, 10 per page, for the current subject; pager is
        // the page number.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        params.put("page", pager);
        params.put("limit", 10);
        OkGo.<GlobalBeanModel<FamousTeacherModel>>get(Contens.TRYSTUDYSLIST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<FamousTeacherModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<FamousTeacherModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<FamousTeacherModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //更多考试资讯
    public static void getMoreExamNews(final int page, final Callback callback) {
        // Exam news for the current subject, 10 per page.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        params.put("page", page);
        params.put("limit", 10);
        OkGo.<GlobalBeanModel<MoreExamNewsModel>>get(Contens.EXAMNEWSLIST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MoreExamNewsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MoreExamNewsModel>> response) {
                        // Only the code is checked, so sucess can receive a reply without data.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                }

                    @Override
                    public void onError(Response<GlobalBeanModel<MoreExamNewsModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //忘记密码修改密码
    public static void changePW(String phone, String code, String pw, final Callback callback) {
        // Sends phone, verification code and new password as query parameters of a GET request.
        HttpParams params = new HttpParams();
        params.put("phonenumber", phone);
        params.put("code", code);
        params.put("newpassword", pw);
        OkGo.<GlobalBeanModel<ForgotPwModel>>get(Contens.CHANGEPWD)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ForgotPwModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        // Success depends on the code alone. A rejection toasts msg, and erro is
                        // left to request failures.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //【后台接口】消息记录
    public static void msgRecord(String from,String to,String msgType,String msgContent) {
        // Forwards one message's sender, receiver, type and content as query parameters. There is
        // no callback, and both handlers ignore the outcome, so the caller never learns whether it
        // was accepted.
        HttpParams params = new HttpParams();
        params.put("From_Account", from);
        params.put("To_Account", to);
        params.put("MsgType",msgType);
        params.put("MsgContent",msgContent);
        // The reply type is the same as in getMoreExamNews, and its content is never read.
        OkGo.<GlobalBeanModel<MoreExamNewsModel>>get(Contens.MSGRECORD)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MoreExamNewsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MoreExamNewsModel>> response) {

                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<MoreExamNewsModel>> response) {
                        super.onError(response);
                    }
                });
    }
    //上传头像
    public static void upload(Context context, File file, final Callback callback){
        // tag(context) registers the request under the given context so OkGo can cancel it by that
        // tag. isMultipart(true) sends the file as a multipart form part named file.
        OkGo.<GlobalBeanModel<UpImageModel>>post(Contens.UPLOAD)
                .tag(context)
                .params("file", file)
                .isMultipart(true)
                .execute(new JsonCallback<GlobalBeanModel<UpImageModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UpImageModel>> response) {
                        // On code 20000 the returned image url is passed to
                        // AccountManager.updateHeader before sucess runs.
                        if (response.body().code == 20000) {
                            AccountManager.getInstance().updateHeader(response.body().data.url);
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }



                    @Override
                    public void onError(final Response<GlobalBeanModel<UpImageModel>> response) {
                        // Failures skip the base handling and the callback; the user only sees a
                        // fixed upload error toast.
                        ToastUtils.show("上传出错");
                    }
                });
    }

    //变更头像或者用户名
    public static void changeUserInfo(String headimg,String nickname){
        // Adds only the non-empty values among headimg and nickname; TextUtils.isEmpty treats null
        // as empty, so null arguments are skipped too.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(headimg)) {
            params.put("headimg", headimg);

        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname",nickname);
        }


        // users_id is added whichever fields are present, so with both values empty it is the only
        // parameter sent.
        params.put("users_id",AccountManager.getInstance().getId());
        // No callback is taken. On code 20000 nothing happens, and a rejection only toasts a
        // non-empty msg.
        OkGo.<GlobalBeanModel<ForgotPwModel>>get(Contens.CHANGEHEADIMG)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ForgotPwModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        if (response.body().code == 20000) {

                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        super.onError(response);

                    }
                });
    }

    //注销接口
    public static void cancel(final Callback callback) {
        // Sends no parameters at all, not even the user id.
        HttpParams params = new HttpParams();
        OkGo.<GlobalBeanModel<ForgotPwModel>>get(Contens.CANCEL)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ForgotPwModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        // sucess on code 20000; neither a rejected code nor onError reaches erro.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        super.onError(response);

                    }
                });
    }

    //查询物流信息，收件码只取第 6 位之后的部分
    public static void getLogistics(String id, String receiptcode, final Callback callback) {
        // expressid is sent in every case; the receipt code is added only after trimming.
        HttpParams params = new HttpParams();
        params.put("expressid", id);
        // Only codes longer than six characters are sent, minus their first six characters:
        // ab12cd3456 becomes 3456. A null, empty or six-character code leaves the code parameter
        // out, and isEmpty's null check runs first so length is not called on null.
        if (!TextUtils.isEmpty(receiptcode) && receiptcode.length() > 6) {
            params.put("code", receiptcode.substring(6));
        }

        // The reply is a list wrapper of LogisticsModel entries.
        OkGo.<GlobalListModel<LogisticsModel>>get(Contens.APP_EXPRESS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<LogisticsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<LogisticsModel>> response) {
                        // Code 20000 alone is enough for sucess; request failures call neither
                        // callback method.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.show(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<LogisticsModel>> response) {
                        super.onError(response);

                    }
                });
    }




    //获取协议内容接口
    public static void getAgreement(final Callback callback) {
        // The user id goes under the key usersid, without the underscore the other methods use.
        HttpParams params = new HttpParams();
        params.put("usersid", AccountManager.getInstance().getId());
        OkGo.<GlobalBeanModel<ContractModel>>get(Contens.CONTRACT)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ContractModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ContractModel>> response) {
                        // Like coursesTimesById, this endpoint counts code 0 as success. Other
                        // codes toast msg, and request failures leave the caller without a
                        // callback.
                        if (response.body().code == 0) {
                            callback.sucess(response.body());
                        } else {
                            ToastUtils.show("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ContractModel>> response) {
                        super.onError(response);

                    }
                });
    }

    //获取免费题库
    public static void freeQuestion(String subjects_name, final Callback callback) {
        // Free question bank for the current subject, filtered by the subjects_name argument.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        params.put("subjects_name", subjects_name);
        OkGo.<GlobalListModel<FreeQuestionBanckModel>>get(Contens.FINDQUESTION)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<FreeQuestionBanckModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<FreeQuestionBanckModel>> response) {
                        // A rejected code is silent; only request failures reach erro.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<FreeQuestionBanckModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //获取题目分类
    public static void getQuestionType(final Callback callback) {
        // Question categories for the current subject.
        HttpParams params = new HttpParams();
        params.put("categorys_id", AccountManager.getInstance().getSubject());
        OkGo.<GlobalListModel<QuestionTypeModel>>get(Contens.FINDSUBJECT)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<QuestionTypeModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<QuestionTypeModel>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<QuestionTypeModel>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }
    //根据父级id查询全部课程
    public static void getCourseClassification(String categoryId, final Callback callback) {
        // Unlike the other fetches, the category id comes from the argument rather than
        // AccountManager, with the current user id sent alongside it.
        HttpParams params = new HttpParams();
        params.put("categorys_id", categoryId);
        params.put("users_id", AccountManager.getInstance().getId());
        // Concatenates category id and user id with no separator, so category 12 and user 34 print
        // as 1234.
        Log.d(TAG, "getCourseClassification: "+categoryId+AccountManager.getInstance().getId());
        // The type argument is List<List<CourseClassificationModel>> nested inside
        // GlobalListModel, so the caller's cast must use that same nested shape.
        OkGo.<GlobalListModel<List<List<CourseClassificationModel>>>>get(Contens.FINDBYSTAGE)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<List<List<CourseClassificationModel>>>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<List<List<CourseClassificationModel>>>> response) {
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<List<List<CourseClassificationModel>>>> response) {
                        super.onError(response);
                        callback.erro(response.body());
                    }
                });
    }

    //观看状态
    public static void changeLessonsStates(String id, int index, String isplayed, String isState, final Callback callback){
        // Reports watch progress for one lesson: the chosen course id, the lesson index and the
        // played and state strings go out as query parameters of a GET request.
        HttpParams params = new HttpParams();
        params.put("studentscourses_id", id);
        params.put("index", index);
        params.put("played", isplayed);
        params.put("state", isState);
        // Logs only the state value before sending.
        Log.d("changeLessonsStates", "changeLessonsStates: "+isState);
        OkGo.<GlobalBeanModel<ChangeStatusModel>>get(Contens.LESSONSSTATES)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ChangeStatusModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ChangeStatusModel>> response) {
                        // sucess needs code 20000 and data. There is no path to erro, so a caller
                        // waiting on this request hears nothing on any failure.
                        if (response.body().code == 20000
                                && response.body().data != null) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ChangeStatusModel>> response) {
                        super.onError(response);

                    }
                });
    }

        //我的辅导老师
    public static void myTeacher(final Callback callback) {
        // Looks up the teacher for the current user; only users_id is sent, not the subject.
        HttpParams params = new HttpParams();
        params.put("users_id", AccountManager.getInstance().getId());
        OkGo.<GlobalBeanModel<MyTeacherModel>>get(Contens.MYTEACHER)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MyTeacherModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MyTeacherModel>> response) {
                        // Code 20000 alone calls sucess. Any other code and any request failure
                        // are dropped without a toast or callback.
                        if (response.body().code == 20000) {
                            callback.sucess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<MyTeacherModel>> response) {
                        super.onError(response);
                    }
                });
    }

}
