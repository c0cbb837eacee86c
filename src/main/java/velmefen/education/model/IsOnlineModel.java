/*
 * Holds a batch reply with an overall action status and error code. It also holds per-account
 * error and status lists, each keyed by To_Account.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查看是否在线
 */
public class IsOnlineModel implements Serializable {
    /**
     * The capitalized field names must match the reply's keys exactly as written.
     */
    public String ActionStatus;
    public int ErrorCode;
    public String ErrorInfo;
    public List<ErrorListBean> ErrorList;
    public List<QueryResultBean> QueryResult;

    public static class ErrorListBean implements Serializable {
        public int ErrorCode;
        public String To_Account;
    }

    public static class QueryResultBean implements Serializable {
        public String Status;
        public String To_Account;
    }
}
