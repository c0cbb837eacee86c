/*
 * Shows the user's messages in a swipeable list and keeps each message's read and deleted flags in
 * a local store under the "message" key as Gson JSON. loadMessages first fetches the teacher
 * record to build a comma-joined list of category ids, then requests messages for those ids and
 * merges them with the stored list: stored isDelete entries are dropped from display, stored isRed
 * flags carry over onto fresh items, and unseen ids are appended to the store. Swipe actions, item
 * taps and the toolbar action all read that stored list back, change flags by matching _id against
 * the shown messages, and save it again. setupRecyclerView must run before loadMessages, since the
 * network callbacks notify the adapter it creates.
 */
package velmefen.education.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.EmptyView;
import app.common2.SpUtils;
import app.common2.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.base.MyApplication;
import velmefen.education.model.MyMessageModel;
import velmefen.education.model.MyTeacherModel;
import velmefen.education.net.GlobalBeanModel;
import velmefen.education.net.GlobalListModel;

public class MessageCenterActivty extends BaseActivity {

    @BindView(R.id.srv_message)
    public SwipeRecyclerView srv_message;

    /**
     * Passed to the adapter in setupRecyclerView and only ever changed in place (clear, addAll,
     * remove), each change followed by a notify call so the list on screen matches.
     */
    public List<MyMessageModel> messages = new ArrayList<>();
    public MessageListAdapter adapter;

    /**
     * Each id is appended with a trailing comma, which loadMessages then cuts off; for ids 3 and 7
     * the text goes from "3,7," to "3,7".
     */
    public String categoryIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        resetStatusBar();
        initToolbar();

        setTitleText("消息中心");
        // The right-hand toolbar action marks every shown and stored message read through
        // markAllRead.
        setRightTextAction("全部已读", this::onMarkAllReadClick);

        // The adapter is created here, so this has to come before loadMessages, whose callbacks
        // call adapter.notifyDataSetChanged.
        setupRecyclerView();
        loadMessages();
    }

    private void onMarkAllReadClick(View v) {
        markAllRead();
    }

    public final void loadMessages(){
        ApiRequests.getMyTeachers(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object m) {
                // The callback hands back an untyped Object; it is cast to the teacher model whose
                // categorys_id list decides which messages are requested.
                GlobalBeanModel<MyTeacherModel> globalBeanModel = (GlobalBeanModel<MyTeacherModel>) m;

                if (globalBeanModel.data != null && globalBeanModel.data.categorys_id != null) {

                    for (int i = 0; i < globalBeanModel.data.categorys_id.size(); i++) {
                        categoryIds += globalBeanModel.data.categorys_id.get(i) + ",";
                    }

                    // With no category ids the message request is never sent, so the list stays
                    // empty and the empty view remains.
                    if (!TextUtils.isEmpty(categoryIds)) {
                        categoryIds = categoryIds.substring(0, categoryIds.length() - 1);

                        ApiRequests.getMyMessages(categoryIds, new ApiRequests.ResultCallback() {
                            @Override
                            public void onSuccess(Object m) {

                                GlobalListModel<MyMessageModel> globalBeanModel = (GlobalListModel<MyMessageModel>) m;
                                // An empty response leaves both the shown list and the store
                                // untouched, because the clear happens only inside this branch.
                                if (globalBeanModel != null && globalBeanModel.data.size() > 0) {
                                    messages.clear();
                                    // When a stored list exists the response is merged into it;
                                    // otherwise the whole response becomes the first stored list
                                    // as is.
                                    if(SpUtils.hasKey("message")) {
                                        Log.d("MessageCenterActivty", "sucess:sssssssssssssssss "+SpUtils.getString("message", "").toString());
                                        GlobalListModel<MyMessageModel> systemMsgsList = new Gson().fromJson(SpUtils.getString("message", "").toString(),
                                                new TypeToken<GlobalListModel<MyMessageModel>>() {
                                                }.getType());
                                        for (int i = 0; i < globalBeanModel.data.size(); i++) {
                                           // The id is looked up as a substring of the raw stored
                                           // JSON; if it is absent the message is new, so it is
                                           // appended to the store and stays in the response for
                                           // display.
                                           if(!SpUtils.getString("message", "").toString().contains(globalBeanModel.data.get(i)._id)){
                                               systemMsgsList.data.add(globalBeanModel.data.get(i));
                                           }else {
                                               // For a known id, its stored entry decides the
                                               // outcome: isDelete removes the item from the
                                               // response so it is never shown, and isRed copies
                                               // the read state onto the fresh item.
                                               for(int ii = 0 ; ii<systemMsgsList.data.size();ii++) {
                                                   if (systemMsgsList.data.get(ii)._id.equals(globalBeanModel.data.get(i)._id)){
                                                       if(systemMsgsList.data.get(ii).isDelete){
                                                           globalBeanModel.data.remove(i);
                                                           // 移除后回退下标，避免跳过下一条或越界
                                                           i--;
                                                           break;
                                                       }else if(systemMsgsList.data.get(ii).isRed){
                                                           globalBeanModel.data.get(i).isRed = true;
                                                       }
                                                   }
                                               }
                                           }
                                        }
                                        Log.d("MessageCenterActivty", "sucess:message "+new Gson().toJson(systemMsgsList));
                                        // The saved list keeps every earlier entry with its flags,
                                        // plus the newly seen messages.
                                        SpUtils.putString("message", new Gson().toJson(systemMsgsList));
                                    }else {
                                        SpUtils.putString("message", new Gson().toJson(globalBeanModel));
                                    }
                                    if(globalBeanModel == null || globalBeanModel.data==null || globalBeanModel.data.size()<=0){

                                    }else {
                                        // Only messages that passed the delete filter reach the
                                        // displayed list.
                                        messages.addAll(globalBeanModel.data);
                                    }
                                    adapter.notifyDataSetChanged();

                                    // Swipe menus are enabled only while at least one message is
                                    // shown.
                                    srv_message.setSwipeItemMenuEnabled(messages.size() <= 0?false:true);
                                }
                            }

                            @Override
                            public void onFailure(Object err) {

                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(Object err) {
            }
        });
    }

    public final void setupRecyclerView() {
        // 设置菜单创建器。
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Both buttons are 65 dp wide, converted to pixels for this device, and fill the
                // row height.
                int width = DensityUtils.dp2px(MyApplication.appContext,65);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem mark = new SwipeMenuItem(activity)
                        .setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blue_main)) // 背景颜色
                        .setImage(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.blue_btn_bkg_selector))
                        .setText("标为已读") // 标题
                        .setTextColor(Color.BLACK) // 设置颜色
                        .setTextSize(13) // 设置字体大小
                        .setWidth(width) // 设置菜单宽度
                        .setHeight(height); //设置菜单高度

                SwipeMenuItem delete = new SwipeMenuItem(activity)
                        .setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.red_main)) // 背景颜色
                        .setImage(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.red_btn_bkg_selector))
                        .setText("删除") // 标题
                        .setTextSize(13) // 设置字体大小
                        .setTextColor(Color.WHITE) // 设置颜色
                        .setWidth(width) // 设置菜单宽度
                        .setHeight(height); //设置菜单高度

                // Adding order sets menu positions: mark becomes position 0 and delete position 1,
                // which the click listener switches on.
                rightMenu.addMenuItem(mark);
                rightMenu.addMenuItem(delete); // 在Item右侧添加一个菜单。
            }
        };

        // 设置菜单创建器。
        srv_message.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Position 0 is the mark-as-read button.
                if (menuBridge.getPosition() == 0) {
                    markItemRead(adapterPosition);
                    menuBridge

                            .closeMenu(); // 关闭被点击的菜单
                }

                if (menuBridge.getPosition() == 1) {
                    // Deleting only flags the stored entry with isDelete so later loads filter it
                    // out, then removes the item from the shown list; with no store, an empty
                    // store or a position past the end of messages, nothing happens and the menu
                    // stays open.
                    if(SpUtils.hasKey("message")) {
                        GlobalListModel<MyMessageModel> systemMsgsList = new Gson().fromJson(SpUtils.getString("message", "").toString(),
                                new TypeToken<GlobalListModel<MyMessageModel>>() {
                                }.getType());
                        if(systemMsgsList.data ==null || systemMsgsList.data.size()<=0||messages.size()<=adapterPosition) {

                        }else {
                            for(int i = 0;i<systemMsgsList.data.size();i++){
                                if(messages.get(adapterPosition)._id.equals(systemMsgsList.data.get(i)._id)){
                                    Log.d("MessageCenterActivty", "onItemClick: "+adapterPosition+"/"+messages.get(adapterPosition)._id+"/"+systemMsgsList.data.get(i)._id);
                                    systemMsgsList.data.get(i).isDelete =true;
                                    SpUtils.putString("message", new Gson().toJson(systemMsgsList));
                                    messages.remove(adapterPosition);
                                    menuBridge.closeMenu();

                                    if(adapter!=null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Returning after the first match stops the loop from reading
                                    // messages at the same position again after the removal.
                                    return;
                                }
                            }

                        }
                    }
                    // 删除
                }
            }
        };

        srv_message.setOnItemMenuClickListener(mMenuItemClickListener);
        srv_message.setSwipeItemMenuEnabled(false);


        adapter = new MessageListAdapter(messages);
        // The adapter shows this view with the no-messages text whenever the list is empty.
        adapter.setEmptyView(EmptyView.createEmptyView(activity, "暂时没有收到任何消息~", R.drawable.empty_message));
        srv_message.setLayoutManager(new LinearLayoutManager(activity));
        srv_message.setAdapter(adapter);
        // On first setup messages is still empty, so menus stay off until loadMessages fills the
        // list.
        srv_message.setSwipeItemMenuEnabled(messages.size()<=0?false:true);
    }

    /**
     * Binds each message to the item_message row and opens its detail on tap; the list given to
     * the constructor is the activity's messages, so data and messages name the same list.
     */
    public class MessageListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MyMessageModel, com.chad.library.adapter.base.BaseViewHolder> {

        public MessageListAdapter(List<MyMessageModel> data) {

            super(R.layout.item_message, data);
            setOnItemClickListener((adapter,view,position)->{openMessageDetail(data,adapter,view,position);
                });
        }

        private void openMessageDetail(List data,com.chad.library.adapter.base.BaseQuickAdapter adapter,View v, int position) {
            // Opens the detail screen with the message's HTML content, then marks the row read
            // both on screen and in the store.
            startActivity(MessageDetailActivity.createIntent(activity, ((MyMessageModel)data.get(position)).content));
            // Set directly as well so the dot clears even when the id is missing from the store,
            // in which case markItemRead changes nothing.
            messages.get(position).isRed = true;
            notifyItemChanged(position);
            markItemRead(position);
        }

        @Override
        public void convert(com.chad.library.adapter.base.BaseViewHolder helper, MyMessageModel item) {

            helper.setText(R.id.tv_msg_title,item.title);
            // Content is HTML text; null or empty content becomes an empty string before
            // Html.fromHtml.
            helper.setText(R.id.tv_msg_content, android.text.Html.fromHtml(TextUtils.isEmpty(item.content) ? "" : item.content));
            helper.setText(R.id.tv_msg_time, item.createdAt != null ? TimeUtil.formatUtcDate(item.createdAt) : "");
            // The red dot shows while isRed is false, so isRed means the message has been read.
            helper.setVisible(R.id.red_cycle,!item.isRed);
        }
    }

    /**
     * Finds the stored entry whose _id matches the shown message at position, sets isRed on it and
     * on the shown message, then saves and refreshes. Nothing happens if there is no store, the
     * store is empty, or position is past the end of messages; each matching stored entry triggers
     * its own save.
     */
    public void markItemRead(int position) {
        if(SpUtils.hasKey("message")) {
            GlobalListModel<MyMessageModel> systemMsgsList = new Gson().fromJson(SpUtils.getString("message", "").toString(),
                    new TypeToken<GlobalListModel<MyMessageModel>>() {
                    }.getType());
            if(systemMsgsList.data ==null || systemMsgsList.data.size()<=0||messages.size()<=position) {

            }else {
                for(int i = 0;i<systemMsgsList.data.size();i++){
                    if(messages.get(position)._id.equals(systemMsgsList.data.get(i)._id)){
                        systemMsgsList.data.get(i).isRed = true;
                        messages.get(position).isRed = true;
                        SpUtils.putString("message", new Gson().toJson(systemMsgsList));
                        if(adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    }

    public void markAllRead() {
        // With nothing shown there is nothing to mark, and the store is left as it is.
        if(messages.size()==0){
            return;
        }
        // Shown items are flagged only when a stored list exists; every stored entry is then
        // marked read, including deleted ones that are no longer on screen.
        if(SpUtils.hasKey("message")) {
            GlobalListModel<MyMessageModel> systemMsgsList = new Gson().fromJson(SpUtils.getString("message", "").toString(),
                    new TypeToken<GlobalListModel<MyMessageModel>>() {
                    }.getType());
            for(int i = 0;i<messages.size();i++){
                messages.get(i).isRed = true;
            }
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
            // If the stored list has null data it is not saved again, though the shown items
            // remain marked read.
            if(systemMsgsList.data ==null) {

            }else {
                for(int i = 0;i<systemMsgsList.data.size();i++){
                    systemMsgsList.data.get(i).isRed = true;
                }
                SpUtils.putString("message", new Gson().toJson(systemMsgsList));
            }
        }
    }
}
