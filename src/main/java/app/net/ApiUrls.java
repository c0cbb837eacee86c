/*
 * Builds each endpoint once, when the class is initialized, by appending a fixed path to BASE. A
 * different host therefore only needs the system property set before anything first touches
 * ApiUrls. Paths under /app are API calls and paths under /pages are web pages. Some constants are
 * second names for the same string.
 */
package app.net;

/**
 * Every backend URL the app uses. BASE is read once from the system property velmefen.api.base
 * (default: this machine); the stand-in server in stubs/server serves all of these paths.
 */
public class ApiUrls {

    /**
     * getProperty runs during class initialization, so changing the property later leaves BASE and
     * every constant built from it unchanged.
     */
    public static final String BASE = System.getProperty("velmefen.api.base", "http://127.0.0.1:8080");

    /**
     * Because BASE comes from a method call, none of these fields is a compile-time constant.
     * Other classes therefore read the values computed here instead of copies baked in when they
     * were compiled.
     */
    public static final String SEND_SMS_CODE = BASE + "/app/verifycodes";
    public static final String APP_SWITCH = BASE + "/app/switch";
    public static final String REGISTER = BASE + "/app/register";
    public static final String LOGIN_PASSWORD = BASE + "/app/login";
    public static final String LOGIN_PHONE_CODE = BASE + "/app/loginbycode";
    /**
     * The trailing slash lets callers append the next path segment directly, as in USER_INFO +
     * segment.
     */
    public static final String USER_INFO = BASE + "/app/users/";
    public static final String UPDATE_USER_PROFILE = BASE + "/app/changeheadimg";
    public static final String UPLOAD_IMAGE = BASE + "/app/upload";
    public static final String RESET_PASSWORD = BASE + "/app/changepwd";
    public static final String USER_SETTINGS = BASE + "/app/cancel";
    public static final String SUBJECT_LIST = BASE + "/app/categorys";
    public static final String HOME_DATA = BASE + "/app/index";
    public static final String AUDITION = BASE + "/app/trystudysdetail";
    public static final String FAMOUS_TEACHERS = BASE + "/app/trystudyslist";
    public static final String MORE_EXAM_NEWS = BASE + "/app/examnewslist";
    public static final String INFORMATION_LIST = BASE + "/app/dailyinfos";
    public static final String COMMENTS = BASE + "/app/dailyinfosdiscusslist";
    public static final String COMMENT_POST = BASE + "/app/newdailyinfosdiscuss";
    public static final String FREE_COURSES = BASE + "/app/documentslist";
    public static final String QUESTION_TYPES = BASE + "/app/findsubject";
    public static final String QUESTION_BANK_SEARCH = BASE + "/app/findquestion";
    public static final String CLASS_BUY = BASE + "/app/coursespriceslist";
    /**
     * Ends in a slash for the same reason as USER_INFO: callers append the next segment directly.
     */
    public static final String ADDRESSES = BASE + "/app/addresses/";
    public static final String WECHAT_PAY = BASE + "/app/wechat";
    public static final String WECHAT_PAY_RESULT = BASE + "/app/wechatgo";
    public static final String ALIPAY_PARAMS = BASE + "/app/alipay";
    public static final String ALIPAY_RESULT = BASE + "/app/alipaygo";
    public static final String CONFIRM_RECEIVED = BASE + "/app/paysucessed";
    public static final String MY_ORDERS = BASE + "/app/usersorders";
    public static final String LOGISTICS = BASE + "/app/express";
    public static final String CONTRACT = BASE + "/app/contract";
    public static final String MY_COURSES = BASE + "/app/findcategorys";
    public static final String COURSE_CLASSIFICATION = BASE + "/app/findbystage";
    public static final String COURSE_SIGN_DETAILS = BASE + "/app/lessons";
    public static final String UPDATE_LESSON_PROGRESS = BASE + "/app/lessonsstates";
    public static final String MY_TEACHERS = BASE + "/app/myteacher";
    public static final String MY_MESSAGES = BASE + "/app/mymessages";
    public static final String MY_LIVE_LIST = BASE + "/app/mylives";
    public static final String UPDATE_URL = BASE + "/app/upgrade";
    public static final String MSG_RECORD = BASE + "/app/msgrecord";

    public static final String PRIVACY_URL = BASE + "/pages/privacy";
    /**
     * PRIVACY_POLICY_URL, USER_AGREEMENT_URL and aboutUrl are assigned from the constant just
     * above them, so changing a page path only needs the first name changed.
     */
    public static final String PRIVACY_POLICY_URL = PRIVACY_URL;
    public static final String AGREEMENT_URL = BASE + "/pages/agreement";
    public static final String USER_AGREEMENT_URL = AGREEMENT_URL;
    public static final String CUSTOMER_SERVICE_URL = BASE + "/pages/service";
    public static final String ABOUT_URL = BASE + "/pages/about";
    public static final String aboutUrl = ABOUT_URL;
}
