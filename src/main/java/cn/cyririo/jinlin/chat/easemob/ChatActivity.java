/*
 * Shows one conversation, either single or group as chosen by the "chatType" extra, and lets the
 * user send text and image messages into it. onCreate finds the views first, then setupChat loads
 * the conversation from EMChatManager, binds it to ChatMessageAdapter and registers the receivers
 * for new messages and acks; onDestroy unregisters them. Photos, picked images and the choices
 * made in ContextMenu (copy, delete) all come back through onActivityResult, which acts on the
 * conversation and refreshes the adapter. The static instance field points at the live activity
 * from setupChat until onDestroy.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.activity.CustomTitleBarActivity;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.fragment.EmojiconFragment;
import cn.cyririo.jinlin.fragment.EmojiconSelectionListener;
import cn.cyririo.jinlin.utils.ExternalStorage;
import cn.cyririo.jinlin.widget.emojicon.Emojicon;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.cyririo.jinlin.R;

import java.io.File;

/**
 * 聊天页面
 */
public class ChatActivity extends CustomTitleBarActivity implements View.OnClickListener,
        EmojiconSelectionListener {

    /**
     * The other party, read from the serializable "jinlinUser" extra. It may be null:
     * setupTitleBar checks for that, but the value is passed to ChatMessageAdapter as it is.
     */
    private JinlinEntities chatUser;
    /**
     * Each request code is passed to startActivityForResult and matched in onActivityResult.
     * Request codes are compared only with requestCode and result codes only with resultCode, so
     * both groups can share a value such as 2.
     */
    private static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_TEXT = 5;
    public static final int REQUEST_CODE_VOICE = 6;
    public static final int REQUEST_CODE_PICTURE = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    public static final int REQUEST_CODE_FILE = 10;
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
    public static final int REQUEST_CODE_VIDEO = 14;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_PICK_IMAGE = 19;
    public static final int REQUEST_CODE_LOCAL = 21;
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;

    /**
     * Compared with chatType; any other value, including the default 1, is treated as a single
     * chat.
     */
    public static final int CHATTYPE_GROUP = 2;

    /**
     * ContextMenu returns these as its result codes, and ChatActivity reads them under
     * REQUEST_CODE_CONTEXT_MENU, where only COPY and DELETE have a branch. RESULT_CODE_EXIT_GROUP
     * is checked first, whatever the request code.
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_OPEN = 4;
    public static final int RESULT_CODE_DWONLOAD = 5;
    public static final int RESULT_CODE_TO_CLOUD = 6;
    public static final int RESULT_CODE_EXIT_GROUP = 7;
    /**
     * 聊天类型：1 单聊，2 群聊
     */
    int chatType;
    /**
     * Fetched by toChatUsername in setupChat. Messages are added to it and then shown by
     * refreshing messageAdapter.
     */
    EMConversation conversation;
    private NewMessageReceiver newMessageReceiver;


    /**
     * Index into the conversation of the message that resetMessageStatus puts back to CREATE. The
     * field is static, so every instance shares a single value.
     */
    static int resendPos;

    /**
     * Built with voiceHandler. For each message that handler receives, FrameHandler shows
     * frames[msg.what] in micImage.
     */
    private VoiceRecorder voiceRecorder;

    /**
     * Created in setupChat and released in onPause if it is held.
     */
    private PowerManager.WakeLock wakeLock;
    public static ChatActivity instance = null;
    String toChatUsername;
    private ClipboardManager clipboard;
    View moreView;
    private Button voiceButton;
    private View voiceInputView;
    private View textInputView;
    ImageView micImage;
    private TextView recordingHint;
    /**
     * Indexed by msg.what in FrameHandler, so every what value that handler receives must be a
     * valid index into this array.
     */
    Drawable[] frames;
    private View recordingContainer;
    private EditText inputEditText;
    View sendButton;
    private InputMethodManager inputMethodManager;
    private EmojiconFragment emojiconFragment;


    LinearLayout faceContainer;
    LinearLayout buttonContainer;
    private ViewPager facePager;

    ListView messageList;
    boolean isLoading;
    private final int pageSize = 20;
    ProgressBar loadMoreProgress;
    ChatMessageAdapter messageAdapter;
    boolean autoScroll = true;

    /**
     * Set by takePhoto and read when the REQUEST_CODE_CAMERA result arrives; the camera writes the
     * photo into this file.
     */
    private File photoFile;
    private ImageView locationButton;

    ToggleButton emojiconToggle;
    public String lastSentText;
    private EMGroup group;
    /**
     * A field initializer, so it already exists when findViews passes it to VoiceRecorder.
     */
    Handler voiceHandler = new FrameHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read again after super.onCreate and before the views are set up, so setupChat can hand
        // it to ChatMessageAdapter.
        chatUser = (JinlinEntities) getIntent().getSerializableExtra("jinlinUser");

        // Must run before setupChat, which uses messageList and the other views found here.
        findViews();
        setupChat();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_chat;
    }

    @Override
    protected void setupTitleBar() {
        chatUser = (JinlinEntities) getIntent().getSerializableExtra("jinlinUser");
        if (chatUser != null) {
            setTitleString(chatUser.getNick());
        }
        setBackString("消息");
        setShowBack(true);
    }

    final void back() {
        finish();
    }

    /**
     * 查找控件
     */
    protected void findViews() {
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        messageList = (ListView) findViewById(R.id.list);

        inputEditText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setEnabled(false);
        // onClick handles the send and picture buttons; they are wired here rather than by the
        // layout's android:onClick.
        sendButton.setOnClickListener(this);
        findViewById(R.id.btn_picture).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);
        facePager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        locationButton = (ImageView) findViewById(R.id.btn_location);
        loadMoreProgress = (ProgressBar) findViewById(R.id.pb_load_more);

        emojiconToggle = (ToggleButton) findViewById(R.id.toggle_emojicon);
        moreView = findViewById(R.id.more);

        // The emoji fragment is placed in faceContainer. The emoji picked there reach
        // onEmojiconSelected, and its backspace reaches onComplete2.
        emojiconFragment = new EmojiconFragment();

        getFragmentManager().beginTransaction().add(R.id.ll_face_container, emojiconFragment)
                .commit();

        voiceRecorder = new VoiceRecorder(voiceHandler);
        emojiconToggle.setOnCheckedChangeListener(new EmojiconToggleListener(this));
        // 监听文字框
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
        updateInputBackground(inputEditText.isFocused());
    }

    /**
     * Uses the pressed background while the field has focus and the unpressed one otherwise; it is
     * called once here with the current focus state.
     */
    void updateInputBackground(boolean hasFocus) {
        inputEditText
                .setBackgroundResource(hasFocus ? R.drawable.tv_input_press_bg : R.drawable.tv_input_nopress_bg);
    }

    private void setupChat() {

        setBackListener(new BackClickListener(this));
        instance = this;
        // 判断单聊还是群聊
        chatType = getIntent().getIntExtra("chatType", 1);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the keyboard hidden when the screen opens. This mode is not
        // SOFT_INPUT_STATE_HIDDEN, so the checks in hideKeyboard and showKeyboard still let those
        // methods act.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        if (chatType == 1) {
            toChatUsername = getIntent().getStringExtra("userId");
            ((TextView) findViewById(R.id.name)).setText(toChatUsername);
        } else {
            findViewById(R.id.container_to_group).setVisibility(View.VISIBLE);
            findViewById(R.id.container_remove).setVisibility(View.GONE);
            findViewById(R.id.container_voice_call).setVisibility(View.GONE);

            // In a group chat the conversation id is the group id, and the header shows the
            // group's name instead of the id.
            toChatUsername = getIntent().getStringExtra("groupId");
            group = EMGroupManager.getInstance().getGroup(toChatUsername);
            ((TextView) findViewById(R.id.name)).setText(group.getGroupName());
        }

        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        // 把此会话的未读数置为0
        conversation.resetUnsetMsgCount();
        messageAdapter = new ChatMessageAdapter(this, toChatUsername, chatType,
                chatUser);
        // 显示消息
        messageList.setAdapter(messageAdapter);
        messageList.setOnScrollListener(new HistoryScrollListener(this));
        // Scrolls to the last row when there are messages, e.g. 20 rows select index 19; an empty
        // list leaves the position untouched.
        int count = messageList.getCount();
        if (count > 0) {
            messageList.setSelection(count - 1);
        }
        messageList.setOnTouchListener(new MessageListTouchListener(this));

        // 注册接收消息广播
        newMessageReceiver = new NewMessageReceiver(this);
        // Both receivers get priority 5, which sets their order among other receivers of the same
        // action in an ordered broadcast.
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        intentFilter.setPriority(5);
        registerReceiver(newMessageReceiver, intentFilter);
        intentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());

        intentFilter.setPriority(5);
        registerReceiver(ackReceiver, intentFilter);
    }

    /**
     * 消息回执BroadcastReceiver
     */
    private BroadcastReceiver ackReceiver = new MessageAckReceiver(
            this);

    private BroadcastReceiver syncReceiver = new SyncReceiver(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leaving the group ends the screen with RESULT_OK before any other handling, for any
        // request code.
        if (resultCode == RESULT_CODE_EXIT_GROUP) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case RESULT_CODE_COPY: // 复制消息
                    // The position comes from ContextMenu and is -1 when the extra is missing.
                    EMMessage copyMsg = messageAdapter.getMessage(data
                            .getIntExtra("position", -1));
                    // An image is copied as "EASEMOBIMG" followed by its local path. The
                    // REQUEST_CODE_COPY_AND_PASTE branch below looks for that prefix, strips it
                    // and sends the path as a new image. Every other type is cast to
                    // TextMessageBody.
                    if (copyMsg.getType() == EMMessage.Type.IMAGE) {
                        ImageMessageBody imgBody = (ImageMessageBody) copyMsg.getBody();
                        clipboard.setText("EASEMOBIMG" + imgBody.getLocalUrl());
                    } else {
                        clipboard.setText(((TextMessageBody) copyMsg.getBody()).getMessage());
                    }

                    break;
                case RESULT_CODE_DELETE: // 删除消息
                    EMMessage deleteMsg = messageAdapter.getMessage(data
                            .getIntExtra("position", -1));
                    // The message is removed by id, and then the list is refreshed. The selection
                    // moves to the row above the deleted one, e.g. deleting row 5 selects row 4;
                    // without the extra it falls back to the last row.
                    conversation.removeMessage(deleteMsg.getMsgId());
                    messageAdapter.refresh();
                    messageList.setSelection(data.getIntExtra("position", messageAdapter.getCount()) - 1);
                    break;

                default:
                    break;
            }
        }

        // Order matters here. A photo taken or a picture picked is sent as an image message.
        // Request codes without their own branch, such as a selected file, refresh only when the
        // conversation has messages. The REQUEST_CODE_LOCAL branch is reached only when it has none.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EMPTY_HISTORY) {
                // 清空会话
                EMChatManager.getInstance().clearConversation(toChatUsername);
                messageAdapter.refresh();
            } else if (requestCode == REQUEST_CODE_TEXT) {
                // Text, voice, picture, location, video and file results all reset the message at
                // resendPos so it can be sent again.
                resetMessageStatus();
            } else if (requestCode == REQUEST_CODE_VOICE) {
                resetMessageStatus();
            } else if (requestCode == REQUEST_CODE_PICTURE) {
                resetMessageStatus();
            } else if (requestCode == REQUEST_CODE_LOCATION) {
                resetMessageStatus();
            } else if (requestCode == REQUEST_CODE_VIDEO || requestCode == REQUEST_CODE_FILE) {
                resetMessageStatus();
            } else if (requestCode == REQUEST_CODE_COPY_AND_PASTE) {
                // 粘贴图片
                if (!TextUtils.isEmpty(clipboard.getText())) {
                    String pasteText = clipboard.getText().toString();
                    // Only clipboard text with the image prefix is sent. replace removes every
                    // occurrence of the prefix, not just the leading one.
                    if (pasteText.startsWith("EASEMOBIMG")) {
                        sendImageMessage(pasteText.replace("EASEMOBIMG", ""));
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera wrote the photo to photoFile (takePhoto).
                if (photoFile != null && photoFile.exists()) {
                    sendImageMessage(photoFile.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                // A picker may return no data; in that case, or when no path can be found, nothing
                // is sent.
                String picturePath = data == null ? null : getPicturePath(data.getData());
                if (picturePath != null) {
                    sendImageMessage(picturePath);
                }
            } else if (requestCode == REQUEST_CODE_ADD_TO_BLACKLIST) {
                // 不需要处理
            } else if (conversation.getMsgCount() > 0) {
                messageAdapter.refresh();
                setResult(RESULT_OK);
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                messageAdapter.refresh();
            }
        }
    }

    /**
     * The file of a picked picture: a file URI gives its path, a media URI the path that the media
     * store keeps for it. Null when there is none.
     */
    private String getPicturePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already carries the path, so the media store is not queried.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Reads the DATA column of the first row. No cursor or no row leaves path null, and the
        // cursor is closed in both cases.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * click event
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {// 点击发送按钮(发文字和表情)
            // sendTextMessage ignores empty text, so pressing send on a blank field does nothing.
            String s = inputEditText.getText().toString();

            sendTextMessage(s);


        } else if (id == R.id.btn_take_picture) {
            takePhoto();
        } else if (id == R.id.btn_picture) {
            pickImage();
        } else if (id == R.id.btn_location) { // 位置
        } else if (id == R.id.btn_file) { // 发送文件
            openFilePicker();
        } else if (id == R.id.btn_voice_call) { // 音频通话
            // The voice call button does nothing but show a toast when the client is not connected
            // to the server.
            if (!EMChatManager.getInstance().isConnected())
                Toast.makeText(this, "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }

    public void takePhoto() {
        // Without mounted external storage there is nowhere to put the photo, so the camera is not
        // opened.
        if (!ExternalStorage.isExternalStorageMounted()) {
            Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The file name is the user's name, then the current time in milliseconds, then ".jpg".
        // For example, user "u1" at millis 12345 gives "u112345.jpg", which keeps repeated photos
        // apart.
        photoFile = new File(PathUtil.getInstance().getImagePath(), JinlinUserEntity.getMe().getUserName()
                + System.currentTimeMillis() + ".jpg");
        // Creates the image directory so the camera app can write to the path given in
        // EXTRA_OUTPUT.
        photoFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile)), REQUEST_CODE_CAMERA);
    }

    /**
     * 打开文件管理器选择文件
     */
    private void openFilePicker() {
        Intent pickIntent = null;
        // Below API 19 any openable file type can be picked; from 19 on, the picker shows only
        // images from the media store. Both return under REQUEST_CODE_SELECT_FILE.
        if (Build.VERSION.SDK_INT < 19) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("*/*");
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(pickIntent, REQUEST_CODE_SELECT_FILE);

    }

    /**
     * 选择图片
     */
    public void pickImage() {
        Intent pickIntent = null;
        // Below API 19 this uses a generic image chooser, from 19 on the media store picker. The
        // result goes through getPicturePath.
        if (Build.VERSION.SDK_INT < 19) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
        } else {
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(pickIntent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Builds a text message addressed to the user or group id, marked as a group chat when needed,
     * and adds it to the conversation. It then refreshes and scrolls to the new row, clears the
     * input, sets RESULT_OK for the caller and broadcasts "action_update_message".
     */
    private void sendTextMessage(String s) {
        if (s.length() > 0) {
            String to = toChatUsername;
            // 以纯文本的形式发给对方
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == CHATTYPE_GROUP) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            TextMessageBody txtBody = new TextMessageBody(s);
            // 设置消息body
            message.addBody(txtBody);
            // 设置要发给谁,用户username或者群聊groupid
            message.setReceipt(to);
            // The sender's nickname and avatar go with the message as attributes, so the other
            // side can show them.
            message.setAttribute("nickname", JinlinUserEntity.getMe().getNickName());
            message.setAttribute("avatar", JinlinUserEntity.getMe().getAvatorUrl());
            conversation.addMessage(message);
            messageAdapter.refresh();
            messageList.setSelection(messageList.getCount() - 1);
            inputEditText.setText("");
            setResult(RESULT_OK);
            sendBroadcast(new Intent("action_update_message"));
        }
    }

    /**
     * Does the same as sendTextMessage for an image file, but does not broadcast and does not
     * touch the input field. The adapter is set on the list again before it is refreshed.
     */
    private void sendImageMessage(String imagePath) {
        String to = toChatUsername;
        // 生成EMMessage对象
        EMMessage message = null;

        String filePath = imagePath;
        message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setAttribute("nickname", JinlinUserEntity.getMe().getNickName());
        message.setAttribute("avatar", JinlinUserEntity.getMe().getAvatorUrl());
        if (chatType == CHATTYPE_GROUP)
            message.setChatType(EMMessage.ChatType.GroupChat);

        message.setReceipt(to);
        ImageMessageBody body = new ImageMessageBody(new File(filePath));
        message.addBody(body);

        conversation.addMessage(message);

        messageList.setAdapter(messageAdapter);
        messageAdapter.refresh();
        messageList.setSelection(messageList.getCount() - 1);
        setResult(RESULT_OK);

    }

    /**
     * Puts the message at resendPos back to status CREATE, refreshes the adapter and scrolls to
     * that row.
     */
    private void resetMessageStatus() {
        EMMessage resendMessage = conversation.getMessage(resendPos);
        resendMessage.status = EMMessage.Status.CREATE;
        messageAdapter.refresh();
        messageList.setSelection(resendPos);
    }

    /**
     * Switches to voice input. It hides the keyboard, the more panel, the clicked view, the send
     * button and the emoji faces, and shows the voice input and the button container.
     */
    public void setModeVoice(View view) {
        hideKeyboard();
        moreView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceInputView.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.GONE);

    }

    /**
     * Switches back to text input. An empty field shows the voice button and a non-empty one shows
     * the send button, so only one of them is visible at a time.
     */
    public void setModeKeyboard(View view) {
        moreView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        textInputView.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        if (TextUtils.isEmpty(inputEditText.getText())) {
            voiceButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            voiceButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空会话
     */
    public void emptyHistory(View view) {
        // Opens a confirm dialog activity under REQUEST_CODE_EMPTY_HISTORY. The conversation is
        // cleared only when the dialog returns RESULT_OK.
        Intent intent = new Intent(this, AlertDialog.class);
        intent.putExtra("titleIsCancel", true);
        intent.putExtra("msg", "是否清空所有聊天记录");
        intent.putExtra("cancel", true);
        startActivityForResult(intent, REQUEST_CODE_EMPTY_HISTORY);
    }

    public void toGroupDetails(View view) {
    }


    /**
     * Has three states. A hidden panel opens with its buttons. An open panel showing the emoji
     * faces switches back to the buttons. An open panel showing the buttons closes.
     */
    public void more(View view) {
        if (moreView.getVisibility() == View.GONE) {
            System.out.println("more gone");
            hideKeyboard();
            moreView.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
        } else {
            if (faceContainer.getVisibility() == View.VISIBLE) {
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }


    public void editClick(View view) {
        // Tapping the input scrolls to the newest message and closes the more panel and the emoji
        // faces, unchecking the emoji toggle so it matches.
        messageList.setSelection(messageList.getCount() - 1);
        if (moreView.getVisibility() == View.VISIBLE) {
            moreView.setVisibility(View.GONE);
            faceContainer.setVisibility(View.GONE);
            emojiconToggle.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first, so nothing reaches this activity through instance once it is being
        // destroyed.
        instance = null;
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // separate try blocks let the ack receiver still be unregistered if the first call fails.
        try {
            // 注销广播
            unregisterReceiver(newMessageReceiver);
            newMessageReceiver = null;


        } catch (Exception e) {
        }

        try {
            unregisterReceiver(ackReceiver);
            ackReceiver = null;
            unregisterReceiver(syncReceiver);
            syncReceiver = null;
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stores the current chat id while the screen is visible; onStop sets it back to the empty
        // string.
        JinlinAppContext.getInstance().setLastImageUrl(toChatUsername);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JinlinAppContext.getInstance().setLastImageUrl("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells EMChatManager that the activity is in front, then re-reads the conversation
        // through the adapter.
        EMChatManager.getInstance().activityResumed();
        messageAdapter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen leaves the foreground, it releases the wake lock if held, stops any
        // voice message that is playing and throws away an unfinished recording.
        if (wakeLock.isHeld())
            wakeLock.release();
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            VoicePlayClickListener.currentPlayListener.stopPlaying();
        }

        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard() {
        // Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view
        // has focus, because the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final void showKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.showSoftInput(inputEditText, 0);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the more panel; only a second press finishes the screen.
        if (moreView.getVisibility() == View.VISIBLE) {
            moreView.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // Keeps a single chat screen. The same "userId" continues here; any other id finishes this
        // screen and starts a new one with the intent. A group intent without "userId" gives null,
        // which never equals the id, so it always restarts.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onEmojiconSelected(Emojicon emojicon) {
        emojiconFragment.insertEmojicon(inputEditText, emojicon);

    }

    @Override
    public void onComplete2() {
        emojiconFragment.sendBackspace(inputEditText);

    }

}
