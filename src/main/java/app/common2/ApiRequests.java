/*
 * Wraps each backend endpoint in a static method that fills OkGo form parameters or a JSON body,
 * starts an asynchronous request, and parses the reply through JsonCallback into a GlobalModel,
 * GlobalBeanModel or GlobalListModel wrapper. Most handlers treat a body code of 20000 as success
 * and hand the parsed body to the caller's ResultCallback. On other codes they usually show the
 * server msg as a toast. Whether onFailure is called, on a bad code or on a transport error,
 * differs from method to method. Requests read the current user id and selected subject from
 * UserManager when they are built, and the login, registration, profile, app-switch and
 * image-upload replies are written back into UserManager. getMyTeachers also stores a teacher id
 * through SpUtils.
 */
package app.common2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.net.ApiUrls;
import app.net.json.JsonCallback;

import common.utils.toast.ToastUtils;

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
import velmefen.education.model.MyLiveModel;
import velmefen.education.model.MyMessageModel;
import velmefen.education.model.MyOrderModel;
import velmefen.education.model.MyTeacherModel;
import velmefen.education.model.QuestionTypeModel;
import velmefen.education.model.ReceivedAddressModel;
import velmefen.education.model.SelectorSubjectModel;
import velmefen.education.model.SignDetailModel;
import velmefen.education.model.UpImageModel;
import velmefen.education.model.UserInfoModel;
import velmefen.education.model.WechectPayModel;
import velmefen.education.net.GlobalBeanModel;
import velmefen.education.net.GlobalListModel;
import velmefen.education.net.GlobalModel;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Has no fields and keeps no state of its own. Each method returns as soon as OkGo has queued the
 * request, and results arrive later through the anonymous JsonCallback that the method builds.
 */
public class ApiRequests {


    /**
     * Posts the phone number as the form field phonenumber. A reply with code 20000 goes to
     * onSuccess. Any other code toasts the server msg and then calls onFailure with the same body,
     * so the caller hears about every parsed reply.
     */
    public static void sendSmsCode(String phone, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("phonenumber", phone);

        OkGo.<GlobalModel>post(ApiUrls.SEND_SMS_CODE)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                        // 20000 is the success value carried inside the JSON body. A reply that
                        // arrives over HTTP without error but carries another code still takes the
                        // else branch.
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            // Concatenating with an empty string turns a null msg into the text
                            // "null" rather than failing, so this toast always shows something.
                            ToastUtils.showToast("" + response.body().msg);
                            callback.onFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalModel> response) {
                        // super.onError runs JsonCallback's own error handling first. onFailure
                        // then receives whatever body the error response carries, which can differ
                        // from a parsed GlobalModel.
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Takes no callback, so its only effect is storing the returned switch model in UserManager
     * when the reply has code 20000 and non-null data. On a bad code or a transport error nothing
     * is stored and no caller is told.
     */
    public static void getAppSwitch() {

        // The params object stays empty, so the GET carries no query fields and the server decides
        // the switches without any user or subject context.
        HttpParams params = new HttpParams();

        OkGo.<GlobalBeanModel<AppSwitchModel>>get(ApiUrls.APP_SWITCH)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AppSwitchModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AppSwitchModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            UserManager.saveAppSwitch(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AppSwitchModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the four registration fields as a form POST, plus the currently selected subject id
     * read from UserManager. A successful reply carries the new user model, which is saved
     * locally.
     */
    public static void register(String username, String password, String phonenumber, String code, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("username", username);
        params.put("password", password);
        params.put("phonenumber", phonenumber);
        params.put("code", code);
        // The subject id is read when the request is built. Choosing a different subject
        // afterwards does not change a registration already in flight.
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());

        OkGo.<GlobalBeanModel<UserInfoModel>>post(ApiUrls.REGISTER)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {

                        // Success needs non-null data here because the data object is passed
                        // straight to UserManager.saveUserInfo on the next lines.
                        if (response.body().code == 20000 && response.body().data != null) {
                            // onSuccess runs before saveUserInfo. Any synchronous code in the
                            // callback that reads the stored user from UserManager still sees the
                            // previous user; getUserInfo uses the opposite order.
                            callback.onSuccess(response.body());
                            UserManager.saveUserInfo(response.body().data);
                        } else {
                            // TextUtils.isEmpty treats null and "" alike, so a failure reply
                            // without a message shows no toast and the caller learns of it only
                            // through onFailure.
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                            callback.onFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Unlike the form-based calls, this sends account and password as a JSON request body. A reply
     * with code 20000 and non-null data is both returned to the caller and saved as the current
     * user.
     */
    public static void loginByPassword(String account, String password, final ResultCallback callback) {

        JSONObject params = new JSONObject();
        // JSONObject.put is declared to throw JSONException. With these string values the catch
        // only prints the trace, and the request still goes out with whatever fields were added
        // before the failure.
        try {
            params.put("account", account);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okhttp3.MediaType jsonType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        // String.valueOf calls toString on the JSONObject and yields compact JSON text. For
        // account "u1" and password "x" that is something like {"account":"u1","password":"x"},
        // sent as UTF-8 with a JSON content type.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(jsonType, String.valueOf(params));
        // upRequestBody makes the raw JSON the whole body, so no form parameters are sent with
        // this POST.
        OkGo.<GlobalBeanModel<UserInfoModel>>post(ApiUrls.LOGIN_PASSWORD)
                .upRequestBody(body)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {

                        // Follows the same rule and order as register: the callback is notified
                        // first and the user model is saved afterwards, and a failure toasts any
                        // non-empty msg before onFailure.
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                            UserManager.saveUserInfo(response.body().data);
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                            callback.onFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Logs in with a phone number and verification code, plus the selected subject id, all packed
     * into one JSON body in the same way as loginByPassword.
     */
    public static void loginByPhoneCode(String phonenumber, String code, final ResultCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("phonenumber", phonenumber);
            params.put("code", code);
            // getSelectedSubject is read at request time. Its value goes into the JSON as whatever
            // type UserManager returns, so the server sees that type's JSON form.
            params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okhttp3.MediaType jsonType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(jsonType, String.valueOf(params));
        OkGo.<GlobalBeanModel<UserInfoModel>>post(ApiUrls.LOGIN_PHONE_CODE)
                .upRequestBody(body)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {

                        // As with the other two sign-in calls, success means code 20000 and
                        // non-null data, and the callback runs before the reply is stored through
                        // saveUserInfo.
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                            UserManager.saveUserInfo(response.body().data);
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                            callback.onFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Fetches the current user's profile. Nothing is sent as a parameter because the user id is
     * appended to the URL path.
     */
    public static void getUserInfo(final ResultCallback callback) {

        HttpParams params = new HttpParams();

        // The id is concatenated directly onto ApiUrls.USER_INFO. An id of "abc" requests
        // USER_INFO followed by abc, an empty id requests the bare base URL, and a null id appends
        // the text "null".
        OkGo.<GlobalBeanModel<UserInfoModel>>get(ApiUrls.USER_INFO + UserManager.getInstance().getUserId())
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UserInfoModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            // Here the model is saved before onSuccess, so a callback reading
                            // UserManager sees the refreshed profile, the reverse of the login and
                            // register order.
                            UserManager.saveUserInfo(response.body().data);
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UserInfoModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads the home screen data for the selected subject. A reply with a bad code or null data
     * produces no callback at all, and only a transport error reaches onFailure.
     */
    public static void getHomeData(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());

        OkGo.<GlobalBeanModel<HomeDataModel>>get(ApiUrls.HOME_DATA)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<HomeDataModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<HomeDataModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<HomeDataModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Sends the caller's id under the key _id together with the selected subject. Success needs
     * code 20000 and non-null data, and other parsed replies are dropped silently.
     */
    public static void getAudition(String id, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        params.put("_id", id);

        OkGo.<GlobalBeanModel<AuditionsModel>>get(ApiUrls.AUDITION)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AuditionsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AuditionsModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AuditionsModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Asks for at most 30 items and sends no page field, so only the server's first page for the
     * selected subject is ever requested.
     */
    public static void getFreeCourses(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        params.put("limit", 30);

        OkGo.<GlobalBeanModel<FreeDataModel>>get(ApiUrls.FREE_COURSES)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<FreeDataModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<FreeDataModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<FreeDataModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Requests pages of 10 items for the selected subject. The page index is passed through
     * unchanged, so whether counting starts at 0 or 1 is decided by the caller and server, not
     * here.
     */
    public static void getInformationList(final int mPageindex, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        params.put("limit", 10);
        params.put("page", mPageindex);

        OkGo.<GlobalBeanModel<InformationModel>>get(ApiUrls.INFORMATION_LIST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<InformationModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<InformationModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<InformationModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Pages through the list at 50 items per page. Unlike most calls here, it sends no
     * categorys_id or user id. The reply is parsed as a list wrapper rather than a single-object
     * wrapper.
     */
    public static void getSubjectList(final int mPageindex, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("limit", 50);
        params.put("page", mPageindex);

        OkGo.<GlobalListModel<SelectorSubjectModel>>get(ApiUrls.SUBJECT_LIST)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<SelectorSubjectModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<SelectorSubjectModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<SelectorSubjectModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Lists courses for the current user id taken from UserManager. A non-success reply is
     * ignored, and only transport errors call onFailure.
     */
    public static void getMyCourses(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());

        OkGo.<GlobalListModel<MyCoureModel>>get(ApiUrls.MY_COURSES)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<MyCoureModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<MyCoureModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<MyCoureModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Posts the course record id as a form field. The id is also written to the debug log under
     * the tag netword before sending.
     */
    public static void getCourseSignDetails(String studentscourses_id, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("studentscourses_id", studentscourses_id);
        Log.d("netword", "getCoursestimes: " + studentscourses_id);


        OkGo.<GlobalListModel<SignDetailModel>>post(ApiUrls.COURSE_SIGN_DETAILS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<SignDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<SignDetailModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<SignDetailModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Creates a delivery address for the current user with a form POST of seven fields. On a
     * non-success code the msg is toasted but onFailure is not called, so the caller hears only of
     * success or of a transport error.
     */
    public static void addAddress(String province, String city, String area, String other, String name, String phonenumber, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("other", other);
        params.put("name", name);
        params.put("phonenumber", phonenumber);

        // The reply is parsed with CourseDetailModel as its data type, and success here also
        // requires that data to be non-null. updateAddress accepts code 20000 even when data is
        // null.
        OkGo.<GlobalBeanModel<CourseDetailModel>>post(ApiUrls.ADDRESSES)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CourseDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Sends the same address fields as addAddress, plus the user id, but as a PATCH aimed at one
     * existing address.
     */
    public static void updateAddress(String _id, String province, String city, String area, String other, String name, String phonenumber, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("other", other);
        params.put("name", name);
        params.put("phonenumber", phonenumber);
        params.put("users_id", UserManager.getInstance().getUserId());

        // The address id is appended to the same ADDRESSES URL that addAddress posts to,
        // getReceivedAddresses reads, and deleteAddress deletes with the id appended, so the four
        // calls treat it as one resource collection.
        OkGo.<GlobalBeanModel<CourseDetailModel>>patch(ApiUrls.ADDRESSES + _id)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CourseDetailModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        // Only the code is checked, so a 20000 reply with null data still reaches
                        // onSuccess and callers must handle a missing data object.
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CourseDetailModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Posts a comment for the current user. The item id argument is sent under the key
     * dailyinfos_id, the same key getComments uses, so a posted comment and its listing address
     * the same item.
     */
    public static void postComment(String dailynews_id, String content, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("dailyinfos_id", dailynews_id);
        params.put("users_id", UserManager.getInstance().getUserId());
        params.put("content", content);

        OkGo.<GlobalBeanModel<CommentSuccessModel>>post(ApiUrls.COMMENT_POST)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CommentSuccessModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CommentSuccessModel>> response) {
                        // A failed post only toasts a non-empty msg, and the caller receives no
                        // onFailure for it. onFailure comes only from transport errors.
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CommentSuccessModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Fetches one page of comments for an item, 20 per page. A non-success reply toasts the msg,
     * printing "null" when msg is absent, and does not call onFailure.
     */
    public static void getComments(String dailynews_id, int mPage, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("dailyinfos_id", dailynews_id);
        params.put("limit", 20);
        params.put("page", mPage);

        OkGo.<GlobalBeanModel<CommentModel>>get(ApiUrls.COMMENTS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<CommentModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<CommentModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<CommentModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Requests the WeChat payment parameters for a price option and delivery address of the
     * current user. Only a reply with code 20000 and non-null data is passed on.
     */
    public static void getWechatPayParams(String courseprices_id, String addresses_id, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());
        params.put("courseprices_id", courseprices_id);
        params.put("addresses_id", addresses_id);

        OkGo.<GlobalBeanModel<WechectPayModel>>get(ApiUrls.WECHAT_PAY)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<WechectPayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<WechectPayModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<WechectPayModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Looks up the payment state of an order by its id. The reply uses the same WechectPayModel
     * type as the request for payment parameters.
     */
    public static void getWechatPayResult(String usersorders_id, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("usersorders_id", usersorders_id);

        OkGo.<GlobalBeanModel<WechectPayModel>>get(ApiUrls.WECHAT_PAY_RESULT)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<WechectPayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<WechectPayModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<WechectPayModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * The argument coursesprices_id is sent under the key courseprices_id, the same key
     * getWechatPayParams uses.
     */
    public static void getAlipayParams(String coursesprices_id, String addresses_id, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());
        params.put("courseprices_id", coursesprices_id);
        params.put("addresses_id", addresses_id);

        OkGo.<GlobalBeanModel<AlipayModel>>get(ApiUrls.ALIPAY_PARAMS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AlipayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AlipayModel>> response) {
                        // onSuccess receives every parsed body before any check, whatever its
                        // code. Callers must inspect code and data themselves; the condition below
                        // only decides whether a toast is shown.
                        callback.onSuccess(response.body());
                        // The then-branch is empty, so this test exists only to route non-success
                        // replies to the toast in the else-branch.
                        if (response.body().code == 20000 && response.body().data != null) {
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AlipayModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Same pattern as getAlipayParams: the body is handed to onSuccess first, and a non-success
     * code additionally toasts the msg, which reads "null" when absent.
     */
    public static void getAlipayResult(String usersorders_id, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("usersorders_id", usersorders_id);

        OkGo.<GlobalBeanModel<AlipayModel>>get(ApiUrls.ALIPAY_RESULT)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<AlipayModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<AlipayModel>> response) {
                        callback.onSuccess(response.body());
                        if (response.body().code == 20000 && response.body().data != null) {
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<AlipayModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Marks an order as received through a GET carrying the order id. Success is judged on the
     * code alone because GlobalModel carries no data object.
     */
    public static void confirmOrderReceived(String orderid, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("usersorders_id", orderid);

        OkGo.<GlobalModel>get(ApiUrls.CONFIRM_RECEIVED)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalModel> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Lists the current user's addresses. Success needs only code 20000, so the list in data may
     * be null or empty when it reaches the callback.
     */
    public static void getReceivedAddresses(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());

        OkGo.<GlobalListModel<ReceivedAddressModel>>get(ApiUrls.ADDRESSES)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<ReceivedAddressModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<ReceivedAddressModel>> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<ReceivedAddressModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Fetches the current user's orders as a single object wrapper rather than a list wrapper.
     * Success needs code 20000 and non-null data.
     */
    public static void getMyOrders(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());

        OkGo.<GlobalBeanModel<MyOrderModel>>get(ApiUrls.MY_ORDERS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MyOrderModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MyOrderModel>> response) {
                        // The single & evaluates both operands every time. For two booleans it
                        // gives the same result as &&, and the first operand already reads body,
                        // so the outcome matches the other methods.
                        if ((response.body().code == 20000) & (response.body().data != null)) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<MyOrderModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Loads the purchasable classes for the selected subject. A non-success reply toasts its msg,
     * shown as "null" when missing, without calling onFailure.
     */
    public static void getClassBuyList(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());

        OkGo.<GlobalBeanModel<ClassBuyModel>>get(ApiUrls.CLASS_BUY)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ClassBuyModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ClassBuyModel>> response) {
                        // Both sides of & are evaluated. Success still means code 20000 together
                        // with non-null data.
                        if ((response.body().code == 20000) & response.body().data != null) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ClassBuyModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Deletes one address by appending its id to the ADDRESSES URL. The params object stays empty,
     * so the id in the path is the only input.
     */
    public static void deleteAddress(String id, final ResultCallback callback) {

        HttpParams params = new HttpParams();

        OkGo.<GlobalModel>delete(ApiUrls.ADDRESSES + id)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalModel> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Requests page mPage of teachers for the selected subject at 10 per page. A non-success reply
     * is dropped without any toast or callback.
     */
    public static void getFamousTeachers(int mPage, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        params.put("page", mPage);
        params.put("limit", 10);

        OkGo.<GlobalBeanModel<FamousTeacherModel>>get(ApiUrls.FAMOUS_TEACHERS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<FamousTeacherModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<FamousTeacherModel>> response) {
                        if ((response.body().code == 20000) & response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<FamousTeacherModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Uses the same paging as getFamousTeachers, 10 per page for the selected subject. Success is
     * judged on code alone, so data can be null when onSuccess runs.
     */
    public static void getMoreExamNews(int mPage, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        params.put("page", mPage);
        params.put("limit", 10);

        OkGo.<GlobalBeanModel<MoreExamNewsModel>>get(ApiUrls.MORE_EXAM_NEWS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MoreExamNewsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MoreExamNewsModel>> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<MoreExamNewsModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Posts phone number, verification code and new password. A 20000 reply goes to onSuccess;
     * otherwise only a non-empty msg is toasted and the caller is not told.
     */
    public static void resetPassword(String phonenumber, String code, String newpassword, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("phonenumber", phonenumber);
        params.put("code", code);
        params.put("newpassword", newpassword);

        OkGo.<GlobalBeanModel<ForgotPwModel>>post(ApiUrls.RESET_PASSWORD)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ForgotPwModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Uploads one file as a multipart POST under the form field file. Tagging the request with the
     * context lets requests started for that context be cancelled together through OkGo's tag
     * cancellation.
     */
    public static void uploadImage(Context mContext, File path, final ResultCallback callback) {
        OkGo.<GlobalBeanModel<UpImageModel>>post(ApiUrls.UPLOAD_IMAGE)
                .tag(mContext)
                .params("file", path)
                .isMultipart(true)
                .execute(new JsonCallback<GlobalBeanModel<UpImageModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<UpImageModel>> response) {
                        // On code 20000 the handler reads data.url without a null check, so it
                        // relies on a success reply always carrying data. The URL is stored as the
                        // user's head image before the caller is notified.
                        if (response.body().code == 20000) {
                            UserManager.getInstance().saveHeadImg(response.body().data.url);
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<UpImageModel>> response) {
                        // This override shows a fixed toast only. It neither calls super.onError
                        // nor the callback, so an upload that fails in transport leaves the caller
                        // waiting.
                        ToastUtils.showToast("上传出错");
                    }
                });
    }

    /**
     * Sends a profile update with no callback. Fields are added only when non-empty: headimg
     * "a.png" with nickname "" sends headimg and users_id only, so an empty value leaves that
     * field unchanged on the server rather than clearing it.
     */
    public static void updateUserProfile(String headimg, String nickname) {

        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(headimg)) {
            params.put("headimg", headimg);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        params.put("users_id", UserManager.getInstance().getUserId());

        OkGo.<GlobalBeanModel<ForgotPwModel>>get(ApiUrls.UPDATE_USER_PROFILE)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ForgotPwModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        // Success needs no local action. The stored profile is not refreshed from
                        // this reply, so a later getUserInfo is what brings UserManager up to
                        // date.
                        if (response.body().code == 20000) {
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches settings with no parameters. Only a 20000 reply reaches the callback, and onError
     * does not notify the caller.
     */
    public static void getUserSettings(final ResultCallback callback) {

        HttpParams params = new HttpParams();

        OkGo.<GlobalBeanModel<ForgotPwModel>>get(ApiUrls.USER_SETTINGS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ForgotPwModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ForgotPwModel>> response) {
                        super.onError(response);
                    }
                });
    }

    public static void getLogistics(String expressid, String phonenumber, final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("expressid", expressid);
        // the query code is the part of the phone number after its sixth digit
        if (!TextUtils.isEmpty(phonenumber) && phonenumber.length() > 6) {
            // For the phone "12345678901" the code sent is "78901". A number of six characters or
            // fewer, or an empty one, sends only expressid.
            params.put("code", phonenumber.substring(6));
        }

        OkGo.<GlobalListModel<LogisticsModel>>get(ApiUrls.LOGISTICS)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<LogisticsModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<LogisticsModel>> response) {
                        // Only a 20000 reply is passed on. Bad codes toast a non-empty msg, and
                        // transport errors reach neither callback method.
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        } else {
                            if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.showToast(response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<LogisticsModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the current user id under the key usersid, without the underscore used by the other
     * calls in this class.
     */
    public static void getContract(final ResultCallback callback) {

        HttpParams params = new HttpParams();
        params.put("usersid", UserManager.getInstance().getUserId());

        OkGo.<GlobalBeanModel<ContractModel>>get(ApiUrls.CONTRACT)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ContractModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ContractModel>> response) {
                        // Success here is code 0 rather than the 20000 checked by the other
                        // handlers. A 20000 reply from this endpoint would therefore be toasted as
                        // a failure.
                        if (response.body().code == 0) {
                            callback.onSuccess(response.body());
                        } else {
                            ToastUtils.showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ContractModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Searches the question bank within the selected subject. questionType is sent under the key
     * subjects_name, and only a reply with code 20000 and non-null data is passed on.
     */
    public static void searchQuestionBank(String questionType, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());
        params.put("subjects_name", questionType);

        OkGo.<GlobalListModel<FreeQuestionBanckModel>>get(ApiUrls.QUESTION_BANK_SEARCH)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<FreeQuestionBanckModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<FreeQuestionBanckModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<FreeQuestionBanckModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Lists the question types for the selected subject. Non-success replies are dropped silently,
     * and transport errors go to onFailure.
     */
    public static void getQuestionTypes(final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("categorys_id", UserManager.getInstance().getSelectedSubject());

        OkGo.<GlobalListModel<QuestionTypeModel>>get(ApiUrls.QUESTION_TYPES)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<QuestionTypeModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<QuestionTypeModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<QuestionTypeModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Unlike most calls here, the subject id comes from the argument, not from UserManager, so
     * callers can query a subject other than the selected one. The user id is still sent.
     */
    public static void getCourseClassification(String categorys_id, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("categorys_id", categorys_id);
        params.put("users_id", UserManager.getInstance().getUserId());
        // The two ids are concatenated with no separator in this debug log line, so "12" plus "34"
        // is logged as 1234.
        Log.d("NetworkUtils", "getCourseClassification: " + categorys_id + UserManager.getInstance().getUserId());

        // The data is a list of lists, so each outer entry is itself a group of
        // CourseClassificationModel items that callers unpack in two levels.
        OkGo.<GlobalListModel<List<List<CourseClassificationModel>>>>get(ApiUrls.COURSE_CLASSIFICATION)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<List<List<CourseClassificationModel>>>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<List<List<CourseClassificationModel>>>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<List<List<CourseClassificationModel>>>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Reports playback progress for one course record through a GET: lesson index, played and
     * state. The callback hears only of a 20000 reply with data; failures and errors are not
     * passed on.
     */
    public static void updateLessonProgress(String studentscourses_id, int index, String played, String state, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("studentscourses_id", studentscourses_id);
        params.put("index", index);
        params.put("played", played);
        params.put("state", state);
        Log.d("changeLessonsStates", "changeLessonsStates: " + state);

        OkGo.<GlobalBeanModel<ChangeStatusModel>>get(ApiUrls.UPDATE_LESSON_PROGRESS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<ChangeStatusModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<ChangeStatusModel>> response) {
                        if (response.body().code == 20000 && response.body().data != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<ChangeStatusModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches the current user's teacher assignment. A 20000 reply reaches the callback even when
     * data is null, and errors are not passed on.
     */
    public static void getMyTeachers(final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());

        OkGo.<GlobalBeanModel<MyTeacherModel>>get(ApiUrls.MY_TEACHERS)
                .params(params)
                .execute(new JsonCallback<GlobalBeanModel<MyTeacherModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalBeanModel<MyTeacherModel>> response) {
                        if (response.body().code == 20000) {
                            if (response.body().data != null && response.body().data.teachers_id != null) {
                                // The teacher's _id is persisted through SpUtils under the key
                                // classteachers_id only when both data and teachers_id are
                                // present. A reply without them leaves any earlier stored id in
                                // place.
                                SpUtils.put("classteachers_id", response.body().data.teachers_id._id);
                            }
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBeanModel<MyTeacherModel>> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Sends only the given subject id, with no user id, and passes a 20000 reply on. Other codes
     * and transport errors are ignored without any toast.
     */
    public static void getMyMessages(String categorys_id, final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("categorys_id", categorys_id);

        OkGo.<GlobalListModel<MyMessageModel>>get(ApiUrls.MY_MESSAGES)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<MyMessageModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<MyMessageModel>> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<MyMessageModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Lists live sessions for the current user. A non-success code is dropped, while a transport
     * error calls onFailure with the error response body.
     */
    public static void getMyLiveList(final ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("users_id", UserManager.getInstance().getUserId());

        OkGo.<GlobalListModel<MyLiveModel>>get(ApiUrls.MY_LIVE_LIST)
                .params(params)
                .execute(new JsonCallback<GlobalListModel<MyLiveModel>>() {
                    @Override
                    public void onSuccess(Response<GlobalListModel<MyLiveModel>> response) {
                        if (response.body().code == 20000) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GlobalListModel<MyLiveModel>> response) {
                        super.onError(response);
                        callback.onFailure(response.body());
                    }
                });
    }

    /**
     * Records one IM message (MsgType "文本" or "图片") on the backend. The reply is ignored.
     */
    public static void saveMessageRecord(String from, String to, String msgType, String msgContent) {
        HttpParams params = new HttpParams();
        params.put("From_Account", from);
        params.put("To_Account", to);
        params.put("MsgType", msgType);
        params.put("MsgContent", msgContent);

        // Fields go out as GET query parameters. Only onSuccess is overridden, and it does
        // nothing, so errors are left to JsonCallback's default handling.
        OkGo.<GlobalModel>get(ApiUrls.MSG_RECORD)
                .params(params)
                .execute(new JsonCallback<GlobalModel>() {
                    @Override
                    public void onSuccess(Response<GlobalModel> response) {
                    }
                });
    }

    /**
     * Every method in this class takes this interface as a raw type, so T is erased to Object.
     * Implementers receive the parsed wrapper (or an error body) as Object and must cast it to the
     * model type of the call they made.
     */
    public interface ResultCallback<T> {

        /**
         * Receives the parsed body of a reply the calling method counted as successful. For the
         * two Alipay calls that is any parsed reply, whatever its code.
         */
        void onSuccess(T object);

        /**
         * Receives either a parsed reply with a bad code (in the calls that pass it on) or the
         * body of a failed transport response, so implementers should be ready for a null or
         * unparsed object.
         */
        void onFailure(T object);

    }


}
