/*
 * Shows the user's live classes in a list fetched once at creation, with a countdown to the start
 * of each class that has not begun. onCreate creates the adapter over liveList and shows a loading
 * state, then loadLiveList fills the same list and notifies the adapter. LiveListAdapter fills
 * each row. For rows with state 0 it starts a LiveCountDown on the row's status TextView and
 * records it in countDowns, so a later rebind or onDestroy can cancel it. Tapping a row's button
 * opens the class URL when state is 1 and otherwise inserts a calendar reminder at the start time.
 * A finished countdown sets its item's state to 1.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.EmptyView;
import app.common2.ImageLoadUtils;
import app.common2.Logger;
import app.common2.TimeUtil;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.MyLiveModel;
import velmefen.education.net.GlobalListModel;

public class MyLiveBroadcastActivity  extends BaseActivity {
    @BindView(R.id.rv_live)
    public RecyclerView rv_live;

    /**
     * The adapter is built over this same list instance, so clearing and refilling it and then
     * notifying the adapter updates the rows.
     */
    public List<MyLiveModel> liveList;
    public LiveListAdapter liveAdapter;
    /** The countdown running in each row's status text, cancelled on rebind and at destroy. */
    public Map<TextView, LiveCountDown> countDowns = new HashMap<>();

    public MyLiveBroadcastActivity() {
        liveList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live);
        resetStatusBar();
        initViews();
        setTitleText("我的直播课");

        // The adapter must exist before the load starts, because the success callback calls
        // liveAdapter.notifyDataSetChanged.
        setupRecycler();
        loadLiveList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep writing into row views after
        // the screen is gone.
        for (LiveCountDown countDown : countDowns.values()) countDown.cancel();
    }

    public final void loadLiveList() {
        ApiRequests.getMyLiveList(new ApiRequests.ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                // Both callbacks switch the popup from loading to content, so a failed request
                // does not leave the loading state showing.
                if(popupWindow != null) {
                    popupWindow.showContent();
                }
                  GlobalListModel<MyLiveModel> myLiveModel=  (GlobalListModel<MyLiveModel>) result;
                  // Only a non-empty data list replaces the rows; an empty result leaves the
                  // current rows, or the empty view, as they are.
                  if(myLiveModel != null && myLiveModel.data.size() > 0) {
                      liveList.clear();
                      liveList.addAll(myLiveModel.data);
                      liveAdapter.notifyDataSetChanged();
                  }
            }

            @Override
            public void onFailure(Object error) {
                if(popupWindow != null) {
                    popupWindow.showContent();
                }
            }
        });
    }

    public final void setupRecycler() {
        // The loading state stays up until a callback of loadLiveList calls showContent.
        showPopupWindow(R.id.rv_live);
        if(popupWindow!= null) {
            popupWindow.showLoading();
        }
        rv_live.setLayoutManager(new LinearLayoutManager(activity));
        liveAdapter = new LiveListAdapter(liveList);
        // 设置空视图
        liveAdapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无直播~", R.mipmap.ico_no_live));
        rv_live.setAdapter(liveAdapter);
    }

    /**
     * month is 1-based, as parsed from the yyyy-MM-dd text in the click handler.
     */
    public void addCalendarEvent(int year, int month, int date, int hour, int minute){
        Logger.debug("MyLiveBroadcastActivity", "addEvent: " + year + "/" +month + "/" + date +"/" + hour + "/"
        + minute);
        // An ACTION_INSERT intent with the event item type opens the calendar's new-event screen
        // with the title and begin time prefilled; no end time is passed.
        Intent calIntent = new Intent(Intent.ACTION_INSERT);
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra(CalendarContract.Events.TITLE, "直播提醒");
        // GregorianCalendar months are 0-based, so month 3 (March) becomes index 2.
        GregorianCalendar calDate = new GregorianCalendar(year, month -1, date, hour, minute);
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calDate.getTimeInMillis());
        startActivity(calIntent);
    }

    public class LiveListAdapter extends BaseQuickAdapter<MyLiveModel, BaseViewHolder> {

        public LiveListAdapter(List<MyLiveModel> data) {
            super(R.layout.my_live_item, data);
            // Only tv_enter_live is registered as a clickable child in convert, so this check
            // matches the one button each row has.
            setOnItemChildClickListener((adapter, view, position) -> {
                if(view.getId() == R.id.tv_enter_live) {
                    if(data.get(position).state == 1) {
                        startActivity(WebActivity.createIntent(activity, data.get(position).url));
                    }else {
                        // 加入系统日历
                        if(data.get(position).timeinterval != null && data.get(position).timeinterval.size() == 2) {
                            // timeinterval.get(0) is the start time in milliseconds as text;
                            // dividing by 1000 gives seconds (for example 90000 becomes 90). The
                            // formatted yyyy-MM-dd and HH:mm strings are then split into the five
                            // numbers the calendar needs.
                            String[] calendars = TimeUtil.formatUnixSeconds(String.valueOf((int) (Double.valueOf(data.get(position).timeinterval.get(0))/1000)), "yyyy-MM-dd").split("-");
                            String[] hms = TimeUtil.formatUnixSeconds(String.valueOf((int) (Double.valueOf(data.get(position).timeinterval.get(0))/1000)), "HH:mm").split(":");
                            // The reminder is added only when both splits give the expected number
                            // of parts.
                            if(calendars.length == 3 && hms.length == 2) {
                                addCalendarEvent(Integer.valueOf(calendars[0]), Integer.valueOf(calendars[1]), Integer.valueOf(calendars[2]), Integer.valueOf(hms[0]), Integer.valueOf(hms[1]));
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder helper, MyLiveModel item) {
          // These two views are fetched directly because the state-dependent icons below are set
          // on them.
          TextView tv_count_down = helper.getView(R.id.tv_count_down);
          TextView tv_enter_live = helper.getView(R.id.tv_enter_live);

          // 设置标题
            helper.setText(R.id.tv_title, item.name != null ? item.name :"");
            // 科目
            helper.setText(R.id.tv_course, item.subjects_id != null ? item.subjects_id.name : "");
          // 直播时间
            helper.setText(R.id.tv_live_time,item.timeinterval != null && item.timeinterval.size() ==2 ? TimeUtil.formatUnixSeconds(String.valueOf((int) (Double.valueOf(item.timeinterval.get(0))/1000)), "yyyy年MM月dd日 HH:mm") + "-"  + TimeUtil.formatUnixSeconds(String.valueOf((int) (Double.valueOf(item.timeinterval.get(1))/1000)), "HH:mm") : "");
          // 设置按钮文字
          helper.setText(R.id.tv_enter_live, item.state == 0 ? "直播提醒" : "进入课堂");
          // 设置老师姓名
          helper.setText(R.id.tv_name, item.lecturername != null ? item.lecturername:"");
          // 添加按钮点击事件
           helper.addOnClickListener(R.id.tv_enter_live);
          // 设置老师头像
            ImageLoadUtils.loadCenterCroppedImage(activity, helper.getView(R.id.iv_teacher_avatar),item.lecturerpic,DensityUtils.dp2px(activity, 4.0F));
          // 设置文字样式
            if(item.state == 1) {
                // A live row shows fixed status text; other rows get the not-live icons, and their
                // status text is left to the countdown.
                tv_count_down.setText("直播中");
               tv_count_down.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ico_state_live),
                        null,null,null);
                tv_enter_live.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ico_enter_live), null,null,null);
            }else {
                tv_count_down.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ico_state_no_live),
                        null,null,null);
                tv_enter_live.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ico_not_enter_live), null,null,null);
            }

            // 未开播时启动倒计时; a countdown of the row's earlier bind stops first
            LiveCountDown oldCountDown = countDowns.remove(tv_count_down);
            // Rows are recycled, so this TextView may have shown another item before; without the
            // cancel, that item's timer would keep overwriting this row's text.
            if(oldCountDown != null) {
                oldCountDown.cancel();
            }
            // Remaining time is the start in milliseconds minus now. A start 90000 ms ahead ticks
            // about once a second, and a start already in the past gives a negative duration,
            // which CountDownTimer finishes at once on start.
            if(item.state == 0 && item.timeinterval != null && item.timeinterval.size() == 2) {
                LiveCountDown timeCount = new LiveCountDown(Long.valueOf(item.timeinterval.get(0))
                        - System.currentTimeMillis(), 1000, tv_count_down, helper.getLayoutPosition());
                // The timer is given a reference to itself so onFinish can call cancel on it.
                timeCount.setCountDown(timeCount);
                // Keyed by the TextView, so each row view holds at most one running timer.
                countDowns.put(tv_count_down, timeCount);
                timeCount.start();
            }
        }
    }

    /**
     * Counts down to one row's start time, writing the remaining time into that row's status text
     * at each interval, and switches the row to live when it ends.
     */
    public class LiveCountDown extends CountDownTimer {
        public TextView timeText;
        public LiveCountDown countDown;
        public int itemPosition;

        /**
         * @param millisInFuture 总时长，以毫秒为单位
         * @param countDownInterval 间隔时间
         */
        public LiveCountDown(long millisInFuture, long countDownInterval, TextView tv,
                                               int position) {
            super(millisInFuture, countDownInterval);
            this.timeText = tv;
            this.itemPosition = position;
        }

        /**
         * 倒计时过程中调用
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds are truncated to whole seconds, so 89500 is shown as 89 seconds.
            timeText.setText(TimeUtil.formatHms(millisUntilFinished / 1000));
        }

        /**
         * 倒计时结束调用
         */
        @Override
        public void onFinish() {
            // The status view is switched to live directly, without waiting for a rebind.
            timeText.setText("直播中");
            timeText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ico_state_live), null,null,null);
            // Setting state to 1 makes the next bind show the row as live and makes a tap open the
            // class instead of adding a reminder.
            liveList.get(itemPosition).state = 1;

            // Notifies the adapter of a change at this position twice, once with each view id as
            // the payload.
            liveAdapter.notifyItemChanged(itemPosition, R.id.tv_count_down);
            liveAdapter.notifyItemChanged(itemPosition, R.id.tv_enter_live);
            // countDown is this same timer, set through setCountDown.
            if(countDown != null) {
                countDown.cancel();
            }
        }

        public void setCountDown(LiveCountDown countDown) {
            this.countDown = countDown;
        }
    }

}
