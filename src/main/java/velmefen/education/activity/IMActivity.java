/*
 * Runs a one-to-one chat screen between the logged-in user and one staff peer, using the Tencent
 * IM SDK. onCreate picks both ids from the launch intent, builds the list, and registers the
 * listeners. Once the IM login succeeds, the newest page of history loads, and each pull-down
 * fetches the next older page. Incoming peer messages, sent text and sent images are appended
 * through the adapter to the shared messages list, and each is also reported through
 * ApiRequests.saveMessageRecord. Peer read receipts update readTimestamp, which convert uses to
 * draw read marks, and onDestroy removes both listeners.
 */
package velmefen.education.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.common2.ApiRequests;
import app.common2.GlideImageLoader2;
import app.common2.ImageLoadUtils;
import app.common2.Logger;
import app.common2.TimeUtil;
import app.common2.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class IMActivity extends BaseActivity {
    @BindView(R.id.et_im)
    public EditText et_im;
    @BindView(R.id.rv_im)
    public RecyclerView rv_im;
    /**
     * Built in initViews over the messages list; rows are added through adapter.addData rather
     * than by editing messages directly.
     */
    public MessageAdapter adapter;
    public List<MessageItem> messages = new ArrayList<>();
    /**
     * Anchor for paging history. It is null before the first page, so the SDK returns the newest
     * messages. Afterwards it holds the last message of the latest full page, and the next older
     * page starts from it.
     */
    public V2TIMMessage oldestMessage;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smart_refresh;
    /**
     * Static, so every instance of this screen shares them and they keep their values after it
     * closes; onCreate overwrites both before anything reads them.
     */
    public static String peerId = "";
    public static String selfId = "";

    /**
     * Timestamp from the peer's most recent read receipt, and 0 until one arrives. Own messages at
     * or before it are drawn as read whatever their own flag says.
     */
    public long readTimestamp;

    /**
     * The two IM listeners, added in initListeners and removed in onDestroy, so a closed screen no
     * longer gets messages.
     */
    public V2TIMAdvancedMsgListener msgListener, receiptListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);
        resetStatusBar();
        initTitleBar();
        setTitleText("内部答疑在线时间9:00~18:00");
        // The own IM id is needed before history loads, because it is what splits own messages
        // from the peer's.
        selfId = UserManager.getInstance().getImUserId();

        // The intent extra type chooses the peer. 1 is the consultant. 2 is the head teacher, or
        // the consultant when no head teacher id is set. Any other value, including a missing
        // extra (default 0), is the manager, with the same consultant fallback. Example: type 2
        // with an empty head teacher id chats with the consultant.
        if (getIntent().getIntExtra("type", 0) == 1) {
            peerId = UserManager.getInstance().getConsultantId();
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            peerId = TextUtils.isEmpty(UserManager.getInstance().getHeadTeacherId())
                    ? UserManager.getInstance().getConsultantId() : UserManager.getInstance().getHeadTeacherId();
        } else {
            peerId = TextUtils.isEmpty(UserManager.getInstance().getManagerId())
                    ? UserManager.getInstance().getConsultantId() : UserManager.getInstance().getManagerId();
        }

        Log.d("IMActivity", "onCreate:myselef " + selfId + "/" + peerId);
        // Views must exist before initListeners, since the login callback loads history straight
        // into the adapter and the refresh layout.
        initViews();
        initListeners();
    }

    public final void initViews() {
        showView(R.id.iv_refresh);
        // The dialog stays up until the IM login in initListeners reports success or failure.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        rv_im.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MessageAdapter(messages);
        rv_im.setAdapter(adapter);
        // Only pull-down is used, and each refresh gesture loads one older page; load-more at the
        // bottom is turned off.
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshListener(this::onLoadMore);
    }

    /**
     * Refresh callback. The layout argument is not used, because loadHistory ends the refresh
     * itself through smart_refresh.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadHistory();
    }

    // 设置 IM 监听器
    public final void initListeners() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        config.setLogListener(new V2TIMLogListener() {
            @Override
            public void onLog(int logLevel, String logContent) {
                super.onLog(logLevel, logContent);
                Logger.debug("IMActivity", "onLog:im " + logContent);
            }
        });

        // History is requested only after the login succeeds; on failure only the dialog closes
        // and the list stays empty.
        UserManager.loginIm(new UserManager.LoginCallback() {
            @Override
            public void onSuccess() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                IMActivity.this.loadHistory();
            }

            @Override
            public void onFailure() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });

        // The listener is kept in msgListener so onDestroy can remove the same object.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                // Only messages from this chat's peer belong here.
                if (!peerId.equals(v2TIMMessage.getMessage().getSenderUserID())) {
                    return;
                }
                // Only image and text elements are shown; other element types from the peer add no
                // row and save no record.
                switch (v2TIMMessage.getElemType()) {
                    //接收到图片消息
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        adapter.addData(new MessageItem(MessageItem.ITEM_TYPE_FRIEND_IMG, v2TIMMessage));
                        // The read mark is sent only while the list view still exists, so messages
                        // arriving after onDestroy clears rv_im are not marked read.
                        if (rv_im != null) {
                            rv_im.scrollToPosition(adapter.getData().size() - 1);
                            //消息已读
                            markMessagesRead();
                        }

                        V2TIMImageElem v2TIMImageElem = v2TIMMessage.getImageElem();
                        List<V2TIMImageElem.V2TIMImage> imageList = v2TIMImageElem.getImageList();
                        // Only entries whose type is 1 are reported to the record API, one call
                        // per matching entry.
                        for (V2TIMImageElem.V2TIMImage image : imageList) {
                            if (image.getType() == 1) {
                                ApiRequests.saveMessageRecord(peerId, selfId, "图片", image.getUrl());
                            }
                        }
                        break;
                    //接收到文字消息
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        adapter.addData(new MessageItem(MessageItem.ITEM_TYPE_FRIEND_TEXT, v2TIMMessage));
                        if (rv_im != null) {
                            rv_im.scrollToPosition(adapter.getData().size() - 1);
                            //消息已读
                            markMessagesRead();
                        }
                        // The record is saved with the peer as sender and self as receiver, the
                        // reverse of the argument order used for sent messages.
                        ApiRequests.saveMessageRecord(peerId, selfId, "文本", v2TIMMessage.getTextElem().getText());
                        break;
                }
            }
        });
        // A separate listener for read receipts, kept in receiptListener so onDestroy can remove
        // it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiptListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                // Each receipt from the peer overwrites readTimestamp, so the last one in the list
                // decides which rows count as read. The whole list is redrawn once per receipt.
                for (int i = 0; i < receiptList.size(); i++) {
                    V2TIMMessageReceipt v2TIMMessageReceipt = receiptList.get(i);
                    String userId = v2TIMMessageReceipt.getUserID();
                    // Receipts for other conversations are skipped and leave readTimestamp
                    // unchanged.
                    if (!peerId.equals(userId)) {
                        continue;
                    }
                    readTimestamp = v2TIMMessageReceipt.getTimestamp();
                    Log.d("IMActivity", "onRecvC2CReadReceipt: " + TimeUtil.formatTimestamp(readTimestamp));
                    //刷新消息列表
                    IMActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 标记消息已读
     */
    public void markMessagesRead() {
        // Marks the whole conversation with peerId as read, not single messages, and the outcome
        // is only logged. It is called after each loaded history page and after each incoming peer
        // message while the list exists.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peerId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.debug("IMActivity", "error: read" + code + "/" + desc);
            }

            @Override
            public void onSuccess() {
                Logger.debug("IMActivity", "onSuccess: read");
            }
        });
    }

    // 加载历史消息
    public final void loadHistory() {
        // Fetches up to 20 messages older than oldestMessage, or the newest 20 when it is null.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peerId, 20, oldestMessage,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        // A null smart_refresh means the views are gone, so the result is dropped
                        // without marking anything read.
                        if (smart_refresh == null) {
                            return;
                        }
                        smart_refresh.finishRefresh(true);
                        //消息已读
                        markMessagesRead();

                        // Each message is inserted at index 0, which reverses the returned order.
                        // The last element of the returned list lands on top, and it is also the
                        // one kept as oldestMessage below.
                        for (int i = 0; i < v2TIMMessages.size(); i++) {
                            Log.d("IMActivity", "onSuccess:history " + v2TIMMessages.get(i).getElemType());

                            // The sender id picks own or friend layouts; elements other than text
                            // and image are skipped.
                            if (v2TIMMessages.get(i).getMessage().getSenderUserID().equals(selfId)) {
                                if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    adapter.addData(0, new MessageItem(MessageItem.ITEM_TYPE_MY_TEXT, v2TIMMessages.get(i)));
                                } else if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                    adapter.addData(0, new MessageItem(MessageItem.ITEM_TYPE_MY_IMG, v2TIMMessages.get(i)));
                                }

                            } else {
                                if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    adapter.addData(0, new MessageItem(MessageItem.ITEM_TYPE_FRIEND_TEXT, v2TIMMessages.get(i)));
                                } else if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                    adapter.addData(0, new MessageItem(MessageItem.ITEM_TYPE_FRIEND_IMG, v2TIMMessages.get(i)));
                                }

                            }
                        }
                        // This is checked before oldestMessage is updated, so the jump to the
                        // bottom happens only for the first page; older pages are added above
                        // without moving the view.
                        if (oldestMessage == null) {
                            if (rv_im != null && adapter != null) {
                                rv_im.scrollToPosition(adapter.getData().size() - 1);
                            }
                        }

                        // A full page of 20 means more may exist, so its last message becomes the
                        // next anchor, while a shorter page turns pull-down off for good. Example:
                        // pages of 20 and then 7 give two loads and no further refresh. Pages of
                        // 20 and then 0 also end it, with the anchor left unchanged.
                        if (v2TIMMessages.size() == 20) {
                            oldestMessage = v2TIMMessages.get(v2TIMMessages.size() - 1);
                        } else {
                            smart_refresh.setEnableRefresh(false);
                        }

                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.d("IMActivity", "onError: history" + desc);
                        // Ends the refresh as failed. oldestMessage is kept, so the next pull asks
                        // for the same page again.
                        smart_refresh.finishRefresh(false);
                    }
                });
    }

    /**
     * 消息列表 适配器
     */
    public class MessageAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {
        /**
         * Each MessageItem row type maps to its own layout; these constants must match what
         * getItemType returns.
         */
        public MessageAdapter(List<MessageItem> data) {
            super(data);
            addItemType(MessageItem.ITEM_TYPE_FRIEND_TEXT, R.layout.other_text);
            addItemType(MessageItem.ITEM_TYPE_MY_TEXT, R.layout.my_text);
            addItemType(MessageItem.ITEM_TYPE_FRIEND_IMG, R.layout.other_img);
            addItemType(MessageItem.ITEM_TYPE_MY_IMG, R.layout.my_img);

            // Tapping either image view opens the full-screen viewer, once for each image entry of
            // type 0. data is the list passed in, which is the activity's messages list, so
            // position indexes it directly.
            setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_friend_img:
                    case R.id.iv_mine_img:
                        V2TIMImageElem v2TIMImageElem = data.get(position).getMessage().getImageElem();
                        List<V2TIMImageElem.V2TIMImage> imageList = v2TIMImageElem.getImageList();
                        for (V2TIMImageElem.V2TIMImage image : imageList) {
                            if (image.getType() == 0) {
                                startActivity(IMBigImageActivity.createIntent(activity, image.getUrl()));
                            }
                        }
                        break;
                }
            });
        }

        /**
         * Binds one row by its view type. Text rows set nothing, not even the avatar, when the
         * text is empty.
         */
        @Override
        public void convert(BaseViewHolder helper, MessageItem item) {
            switch (helper.getItemViewType()) {
                case MessageItem.ITEM_TYPE_FRIEND_TEXT:
                    if (!TextUtils.isEmpty(item.getMessage().getTextElem().getText())) {
                        helper.setText(R.id.tv_other_message, item.getMessage().getTextElem().getText());
                        //设置头像
                        ImageLoadUtils.loadPlaceholderImage(helper.getView(R.id.iv_other), item.getMessage().getFaceUrl());
                    }

                    break;
                case MessageItem.ITEM_TYPE_MY_TEXT:
                    if (!TextUtils.isEmpty(item.getMessage().getTextElem().getText())) {
                        helper.setText(R.id.tv_mine_message, item.getMessage().getTextElem().getText());
                        //设置头像
                        ImageLoadUtils.loadPlaceholderImage(helper.getView(R.id.iv_mine), item.getMessage().getFaceUrl());
                        //设置已读标志
                        ImageView iv_read_or_no = helper.getView(R.id.iv_mine_read_or_no);
                        // Read mark for own text. Messages at or before readTimestamp count as
                        // read, and later ones use the message's own peer-read flag. Example: with
                        // readTimestamp 1000, a message at 900 shows read, while one at 1100 shows
                        // its isPeerRead value.
                        boolean isRead = false;
                        if (item.getMessage().getTimestamp() > readTimestamp) {
                            isRead = item.getMessage().isPeerRead();
                        } else {
                            isRead = true;
                        }
                        iv_read_or_no.setSelected(isRead);
                    }
                    break;

                case MessageItem.ITEM_TYPE_FRIEND_IMG:
                    //设置头像
                    ImageLoadUtils.loadPlaceholderImage(helper.getView(R.id.iv_img_avatar_other), item.getMessage().getMessage().getFaceUrl());
                    V2TIMImageElem v2TIMImageElem = item.getMessage().getImageElem();
                    List<V2TIMImageElem.V2TIMImage> imageList = v2TIMImageElem.getImageList();
                    // Only the entry of type 1 is displayed. Its width and height become the view
                    // size when both are non-zero; otherwise the layout params are left as they
                    // are.
                    for (V2TIMImageElem.V2TIMImage image : imageList) {
                        if (image.getType() == 1) {
                            ImageLoadUtils.loadImage(helper.getView(R.id.iv_friend_img), image.getUrl());
                            if (image.getWidth() != 0 && image.getHeight() != 0) {
                                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_friend_img).getLayoutParams();
                                layoutParams.width = image.getWidth();
                                layoutParams.height = image.getHeight();
                                helper.getView(R.id.iv_friend_img).setLayoutParams(layoutParams);
                            }
                            // Registers the child click handled by the listener set in the
                            // constructor.
                            helper.addOnClickListener(R.id.iv_friend_img);
                        }
                        //图片ID
                        image.getUUID();
                        //图片类型
                        int type = image.getType();
                        //图片大小
                        int size = image.getSize();
                        //图片宽度
                        int width = image.getWidth();
                        //图片高度
                        int height = image.getHeight();
                        Logger.debug(com.chad.library.adapter.base.BaseQuickAdapter.TAG, "onRecvNewMessage:msg " + image.getUrl() + "/" + image.getType() + "/size" + size + "/width" + width + "/height" + height);
                    }
                    break;
                case MessageItem.ITEM_TYPE_MY_IMG:
                    //设置头像
                    ImageLoadUtils.loadPlaceholderImage(helper.getView(R.id.iv_img_avatar_self), item.getMessage().getMessage().getFaceUrl());
                    V2TIMImageElem v2TIMImageElem2 = item.getMessage().getImageElem();
                    List<V2TIMImageElem.V2TIMImage> imageList2 = v2TIMImageElem2.getImageList();
                    for (V2TIMImageElem.V2TIMImage image : imageList2) {
                        Logger.debug(com.chad.library.adapter.base.BaseQuickAdapter.TAG, "onRecvNewMessage:msg " + image.getUrl() + "/" + image.getType());
                        if (image.getType() == 1) {
                            ImageLoadUtils.loadImage(helper.getView(R.id.iv_mine_img), image.getUrl());
                            if (image.getWidth() != 0 && image.getHeight() != 0) {
                                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_mine_img).getLayoutParams();
                                layoutParams.width = image.getWidth();
                                layoutParams.height = image.getHeight();
                                helper.getView(R.id.iv_mine_img).setLayoutParams(layoutParams);
                            }

                            // Read mark uses the same rule as own text rows: at or before
                            // readTimestamp counts as read, and later messages use isPeerRead.
                            boolean isRead = false;
                            //消息是否已读
                            if (item.getMessage().getTimestamp() > readTimestamp) {
                                isRead = item.getMessage().isPeerRead();
                                helper.getView(R.id.iv_other_read_or_no).setSelected(isRead);
                            } else {
                                isRead = true;
                                helper.getView(R.id.iv_other_read_or_no).setSelected(isRead);
                            }
                        }
                    }

                    // Unlike the peer image row, this click is registered even when no entry of
                    // type 1 was found.
                    helper.addOnClickListener(R.id.iv_mine_img);
                    break;
            }
        }
    }

    /**
     * Wraps one SDK message together with the row type chosen when it was added. The type is fixed
     * at creation and is not checked again against the message's elements.
     */
    public class MessageItem implements com.chad.library.adapter.base.entity.MultiItemEntity {
        /**
         * Row types 1 to 4, each registered in MessageAdapter's constructor against its layout.
         */
        public static final int ITEM_TYPE_FRIEND_TEXT = 1;
        public static final int ITEM_TYPE_MY_TEXT = 2;
        public static final int ITEM_TYPE_FRIEND_IMG = 3;
        public static final int ITEM_TYPE_MY_IMG = 4;
        public int itemType;
        public V2TIMMessage message;

        public MessageItem(int itemType, V2TIMMessage v2TIMMessage) {
            this.itemType = itemType;
            message = v2TIMMessage;
        }

        public V2TIMMessage getMessage() {
            return message;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Both buttons are wired through the generated binding, which debounces rapid clicks.
     */
    @OnClick({R.id.tv_send, R.id.tv_img})
    public void onClick(View view) {
        switch (view.getId()) {
            //发送消息
            case R.id.tv_send:
                sendText();
                break;
            //选择图片
            case R.id.tv_img:
                // The album opens only when both storage permissions are granted. Otherwise both
                // are requested with code 100, and onRequestPermissionsResult opens the album once
                // they are granted.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    com.huantansheng.easyphotos.Builder.AlbumBuilder selectionCreator = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, false, GlideImageLoader2.getInstance());
                    selectionCreator.setFileProviderAuthority("velmefen.education.fileprovider");
                    // Request code 100 is matched in onActivityResult to read the chosen photo.
                    selectionCreator.start(100);
                }else {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE },100);
                }
                break;
        }
    }

    //发送文字
    public final void sendText() {

        // Empty input shows a toast and sends nothing. Text made only of spaces is not empty, so
        // it is sent.
        if (TextUtils.isEmpty(et_im.getText().toString())) {
            com.hjq.toast.ToastUtils.show("发送内容不能为空");
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(et_im.getText().toString(), peerId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The record keeps the text that was sent. Only that text leaves the field, so
                // whatever was typed meanwhile stays.
                String sent = v2TIMMessage.getTextElem().getText();
                ApiRequests.saveMessageRecord(selfId, peerId, "文本", sent);
                if (et_im.getText().toString().startsWith(sent)) {
                    et_im.getText().delete(0, sent.length());
                }
                // The row is added only on success, so on failure the text stays in the field and
                // a toast shows the SDK's description.
                adapter.addData(new MessageItem(MessageItem.ITEM_TYPE_MY_TEXT, v2TIMMessage));
                if (rv_im != null) {
                    rv_im.scrollToPosition(adapter.getData().size() - 1);
                }

            }

            @Override
            public void onError(int code, String desc) {
                Logger.debug("IMActivity", "onError: code" + code + "/" + desc);
                com.hjq.toast.ToastUtils.show(desc);
            }
        });

    }

    /**
     * Sends a local image file to peerId as an image message; an empty or null path does nothing.
     */
    public final void sendImage(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        V2TIMMessage v2Message = V2TIMManager.getMessageManager().createImageMessage(image);
        String receiver = peerId;
        String groupID = null;

        // The null group id makes this a one-to-one message; it is not limited to online users and
        // carries no offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2Message, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                com.hjq.toast.ToastUtils.show(desc);
                Log.d("IMActivity", "onError: " + desc + "/" + code);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d("IMActivity", "onSuccess: " + v2TIMMessage);
                // The row appears only after the upload and send succeed, while progress in
                // between is only logged.
                adapter.addData(new MessageItem(MessageItem.ITEM_TYPE_MY_IMG, v2TIMMessage));
                if (rv_im != null) {
                    rv_im.scrollToPosition(adapter.getData().size() - 1);
                }
                V2TIMImageElem v2TIMImageElem = v2TIMMessage.getImageElem();
                List<V2TIMImageElem.V2TIMImage> imageList = v2TIMImageElem.getImageList();
                // As on receive, only entries of type 1 are reported, here with self as sender.
                for (V2TIMImageElem.V2TIMImage mimage : imageList) {
                    if (mimage.getType() == 1) {
                        ApiRequests.saveMessageRecord(selfId, peerId, "图片", mimage.getUrl());
                    }
                }

            }

            @Override
            public void onProgress(int progress) {
                Logger.debug("IMActivity", "onProgress: " + progress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiptListener);
        // Once rv_im is cleared, a callback still running skips its scroll and read-mark steps,
        // since those steps check rv_im for null.
        if (rv_im!=null) {
            rv_im = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array means the request was interrupted; returning here avoids reading index 0.
        if (permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Expects the order used in onClick: write permission at index 0, read permission
                // at index 1. If either is denied nothing happens, and the user must tap the image
                // button again.
                if (permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && permissions[1].equals(android.Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    com.huantansheng.easyphotos.Builder.AlbumBuilder selectionCreator = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, false, GlideImageLoader2.getInstance());
                    selectionCreator.setFileProviderAuthority("velmefen.education.fileprovider");
                    selectionCreator.start(100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in this path, such as missing result data, is caught and ignored, so
        // nothing is sent and no message is shown.
        try {
            if (requestCode == 100 && resultCode == RESULT_OK) {
                // 返回 List<Photo> 图片选择结果集
                ArrayList<Photo> resultPhotos;
                resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first chosen photo is sent. It is compressed to a JPEG named upload_img
                // in the public pictures folder, and that file's path goes to sendImage.
                if (resultPhotos.size() > 0) {
                    com.nanchen.compresshelper.CompressHelper.Builder builder = new com.nanchen.compresshelper.CompressHelper.Builder(activity);
                    builder.setFileName("upload_img");
                    builder.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    builder.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                    File file = builder.build().compressToFile(resultPhotos.size() > 0 ? new File(resultPhotos.get(0).path) : new File(""));
                    sendImage(file.getPath());
                }
            }
        } catch (Exception e) {
        }

    }
}
