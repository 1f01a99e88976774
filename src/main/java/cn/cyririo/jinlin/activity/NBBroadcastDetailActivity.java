/*
 * Shows one broadcast with its comments and replies as a single flat list, and lets the user
 * comment, reply, share or delete it. onCreate builds the views and mounts the emoji fragment.
 * loadData then draws any cached copy and starts AuthenticateTask, whose result comes back through
 * dispatchBroadcastResponse to handleBroadcastResponse, which rebuilds the list and rewrites the
 * cache. A RESULT_OK result with request code 600 rebuilds the list the same way. The mode field
 * decides what the send button does: tapping a comment row sets it, touching the list resets it,
 * and it chooses between opening NBSendCommentActivity and posting a reply with SendReplyTask.
 */
package cn.cyririo.jinlin.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.baselistview.NBBaseAdapter;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailCommentItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailCommentItemLayout;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailContentItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailContentItemLayout;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailHeadItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailHeadItemLayout;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailReplyItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailReplyItemLayout;
import cn.cyririo.jinlin.database.BroadcastDeleteDao;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.BroadcastReplyEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.fragment.DetailEmojiconSelectionListener;
import cn.cyririo.jinlin.fragment.NBBroadcastDetailEmojiconFragment;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.CustomToast;
import cn.cyririo.jinlin.widget.PopupWindowManager;
import cn.cyririo.jinlin.widget.emojicon.Emojicon;
import cn.cyririo.jinlin.widget.emojicon.EmojiconEditText;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NBBroadcastDetailActivity extends CustomTitleBarActivity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, NBBroadCastDetailCommentItemLayout.onCommentAvatarClickListener,
        NBBroadCastDetailContentItemLayout.NBBroadCastFourButtonClickListener,
        NBBroadCastDetailHeadItemLayout.onAvatarClickListener, NBBroadCastDetailReplyItemLayout.onReplyNickClickListener, DetailEmojiconSelectionListener, PlatformActionListener {

    private static final String TAG = NBBroadcastDetailActivity.class.getSimpleName();
    /**
     * Holds one row per item in this order: the head item, the content item, then each comment
     * followed directly by its replies.
     */
    ListView listView;
    NBBaseAdapter adapter;
    NBBroadCastDetailContentItem contentItem;
    NBBroadCastDetailHeadItem headitem;
    NBBroadCastDetailCommentItem commentItem;
    private Button titleButton;
    private PopupWindowManager sharePopup;
    /**
     * The broadcast on screen. It starts as the cached copy or null, and is replaced by each
     * server response and each RESULT_OK result with request code 600.
     */
    JinlinBroadcast broadcast;
    private RelativeLayout emptyLayout;
    ProgressDialog loadingDialog;
    EmojiconEditText commentEdit;
    private InputMethodManager inputMethodManager;
    private ToggleButton emojiToggle, anonymousToggle;
    ImageButton sendButton;
    private ViewPager emojiPager;
    /**
     * Read from the "type" extra. 2 hides the distance on the content item, 1 shows it, and any
     * other value leaves the item's own default.
     */
    private int type;
    LinearLayout faceContainer;
    private NBBroadcastDetailEmojiconFragment emojiconFragment;
    /**
     * Set when hideKeyboard actually asks the input method to hide, and cleared by showKeyboard.
     * While it is set, list touches skip the draft-saving reset in onTouch.
     */
    private boolean keyboardHiding;

    private String replyToVentId; //回复评论的id
    /**
     * 判断是留言评论还是留言回复
     */
    private int modeComment = 1, modeReply = 2, mode = modeComment; //初始状态是评论留言的状态
    Handler handler = new Handler();
    /**
     * User name of the commenter being replied to. Drafts are stored and looked up under this key
     * in UserPrefs.
     */
    String replyToUserName;
    /**
     * When true, onSendClick switches back to comment mode after sending a reply. Otherwise reply
     * mode stays until resetInput runs.
     */
    boolean pendingReply;
    View morePanel;

    // Lets the loading task hand its result back to the private handler
    static void dispatchBroadcastResponse(NBBroadcastDetailActivity activity, Object response, String uuid, Context context) {
        activity.handleBroadcastResponse(response, uuid, context);
    }

    /**
     * Both extras must be set, because loadData reads the uuid from "input_data" and falls back to
     * 0 for "type", which leaves the distance flag untouched.
     */
    public static void start(Context context, String uuid, int type){
        Intent intent = new Intent(context, NBBroadcastDetailActivity.class);
        intent.putExtra("input_data", uuid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before loadData, because loadData fills the adapter and may show
        // emptyLayout.
        initViews();
        initFaceContainer();
    	loadData();
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	// Turns sound off on the app context each time this screen returns to the foreground.
    	JinlinAppContext.getInstance().setSoundEnabled(false);
    }


    private void initViews(){
    	listView = (ListView) findViewById(R.id.broadcast_detail_listview);
    	adapter = new NBBaseAdapter(this);
        listView.setAdapter(adapter);
        emptyLayout = (RelativeLayout) findViewById(R.id.broadcast_empty_layout);//空留言
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //监听输入框
        commentEdit = (EmojiconEditText) findViewById(R.id.et_comment);
        emojiToggle = (ToggleButton) findViewById(R.id.emojiButton);
        anonymousToggle = (ToggleButton) findViewById(R.id.isAnonymousButton);
        sendButton = (ImageButton) findViewById(R.id.send_comment);
        // The send button starts enabled only when the field holds non-blank text. Whitespace
        // alone counts as empty.
        sendButton.setEnabled(commentEdit.getText().toString().trim().length() != 0);
        emojiToggle.setOnCheckedChangeListener(new BroadcastEmojiToggleListener(this));
		commentEdit.setHint(R.string.hint_comment);
		commentEdit.addTextChangedListener(new ReplyTextWatcher(this));
        commentEdit.setOnFocusChangeListener(new ReplyFocusChangeListener(this));
        // Sets the field's background from its current focus at start-up, using the same rule the
        // focus listener uses.
        setInputBackground(commentEdit.isFocused());
    	listView.setOnItemClickListener(this);
    	// List touches go to onTouch, which saves the draft and collapses the input area.
    	listView.setOnTouchListener(this);
    }

    private void loadData(){
    	String uuid;
    	uuid = getIntent().getStringExtra("input_data");
    	// Reads the cache first. A cache miss gives null, so the instanceof check below also works
    	// as a null check.
    	broadcast = loadBroadcast(uuid);
        type = getIntent().getIntExtra("type", 0);
    	// There are three outcomes. A cached copy that is not marked deleted is drawn at once and
    	// then refreshed from the server. A cached copy marked deleted shows the empty layout and
    	// makes no request. No cached copy shows a blocking progress dialog and requests the
    	// broadcast.
    	if(broadcast instanceof JinlinBroadcast){
            //加载已缓存的
            if(!BroadcastDeleteDao.getInstance().hasUuid(uuid)){
                headitem = new NBBroadCastDetailHeadItem();
                headitem.setmActor(broadcast.getActor());
                headitem.setOnClickListener(this);
                adapter.addItem(headitem);

                contentItem = new  NBBroadCastDetailContentItem();
                contentItem.setmBroadcast(broadcast);
                if(type == 2){
                    contentItem.setDistanceVisible(false);
                }else if(type == 1){
                    contentItem.setDistanceVisible(true);
                }
                contentItem.setOnClickLisenner(this);
                adapter.addItem(contentItem);
                // Assumes the broadcast has at least one page. Comments come only from the first
                // page.
                List<VentEntity> mdata = broadcast.getPages().get(0).getVents();
                if(mdata != null && mdata.size()>0){
                    for(int i=0 ;i < mdata.size() ;i++){
                        commentItem = new NBBroadCastDetailCommentItem();
                        commentItem.setVentEntity(mdata.get(i));
                        commentItem.setPosition(i);
                        commentItem.setOnClickListener(this);
                        adapter.addItem(commentItem);
                        List<BroadcastReplyEntity> mreply = mdata.get(i).getReply();
                        if(mreply != null && mreply.size() >0  ){
                            for(int j = 0 ; j < mreply.size() ;j++){
                                NBBroadCastDetailReplyItem replyItem = new NBBroadCastDetailReplyItem();
                                // Picks the background from the reply's place in its group. For 3
                                // replies, j=0 gives isFirst, j=1 gives isMid and j=2 gives
                                // isLast. A lone reply gets isSingle.
                                if(mreply.size() == 1){
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isSingle);
                                }else if(j == 0){
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isFirst);
                                }else if(j == mreply.size() -1){
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isLast);
                                }else{
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isMid);
                                }

                                replyItem.setReplyEntity(mreply.get(j));
                                replyItem.setOnClickListener(this);
                                adapter.addItem(replyItem);
                            }
                        }
                    }

                }else{
                    // With no comments, a comment row with a null entity is still added as a
                    // placeholder. Tapping it keeps comment mode, because onItemClick first checks
                    // that the broadcast has comments.
                    commentItem = new NBBroadCastDetailCommentItem();
                    commentItem.setVentEntity(null);
                    adapter.addItem(commentItem);
                }
                // Refreshes even when a cached copy was shown. The response replaces every row
                // built above.
                new AuthenticateTask(this, this, uuid).execute();
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
            }

    	}else{
            loadingDialog = ProgressDialog.show(NBBroadcastDetailActivity.this, "", "正在加载中...", false, false);
    		//重新加载网络
    		new AuthenticateTask(this, this, uuid).execute();
    	}

    }

    private void initFaceContainer() {
        emojiPager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        morePanel = findViewById(R.id.more);
        emojiconFragment = new NBBroadcastDetailEmojiconFragment();
        // Mounts the emoji picker inside ll_face_container. The picker calls back into
        // onEmojiconSelected and onComplete2.
        getFragmentManager().beginTransaction().add(R.id.ll_face_container, emojiconFragment).commit();

    }

	@Override
	public void onEmojiconSelected(Emojicon emojicon) {
		// Lets the fragment insert the chosen emoji into the comment field.
		emojiconFragment.insertEmojicon(commentEdit, emojicon);
	}

	@Override
	public void onComplete2() {
		// Lets the fragment delete one unit of text from the comment field, as a backspace key
		// would.
		emojiconFragment.sendBackspace(commentEdit);
	}

	final void hideKeyboard() {
		// Hides only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some
		// view has focus. Otherwise keyboardHiding stays as it was.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
			keyboardHiding = true;
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	final void showKeyboard() {
		// Clearing the flag before showing lets the next list touch run the full reset in onTouch
		// again.
		keyboardHiding = false;
		inputMethodManager.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT);
	}


	final void setInputBackground(boolean hasFocus) {
		// A focused field gets the pressed drawable and an unfocused field gets the plain one.
		commentEdit.setBackgroundResource(hasFocus ? R.drawable.tv_input_press_bg : R.drawable.tv_input_nopress_bg);
	}



    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
	@Override
	protected int getLayoutId() {
		return R.layout.nb_broadcast_detail;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("留言");
		setTitleString("留言详情");
		setShowBack(true);
		// Shows a blank, disabled button on the right of the title bar. shareClick passes it to
		// PopupWindowManager.
		titleButton = new Button(this);
		titleButton.setText("  ");
		titleButton.setEnabled(false);
		setRightButton(titleButton);
	}

    public void editClick(View v) {
        // Tapping the edit field closes the extra panel and the emoji container only while the
        // extra panel is showing.
        if (morePanel.getVisibility() == View.VISIBLE) {
            hidePanels();
        }
    }


    private void hidePanels() {
        morePanel.setVisibility(View.GONE);
        faceContainer.setVisibility(View.GONE);
        // Unchecking the emoji toggle keeps it in step with the hidden face container.
        emojiToggle.setChecked(false);
    }
    /**
     * 根据模式，进行不同的发送Action
     * @param v
     */
    public void onSendClick(View v) {
        // In comment mode the text and anonymous flag go to NBSendCommentActivity. In reply mode
        // the reply is posted directly from here.
        if(mode == modeComment){
            NBSendCommentActivity.start(NBBroadcastDetailActivity.this, broadcast, commentEdit.getText().toString(), anonymousToggle.isChecked());
        }else
            if(mode == modeReply){
                sendReply();
                if(pendingReply){
                    mode = modeComment;
                    pendingReply = false;
                }
            }
    }

    private void sendReply() {
        BroadcastReplyEntity replyEntity = new BroadcastReplyEntity();
        replyEntity.setReplyContext(commentEdit.getText().toString());
        replyEntity.setAnonymous(anonymousToggle.isChecked());
        // Targets the comment chosen in onItemClick through replyToVentId, inside the current
        // broadcast's uuid.
        new SendReplyTask(this, replyEntity, replyToVentId,broadcast.getUuid()).execute();
        MobclickAgent.onEvent(this, "BroadcastDetailSendCommentClick");
    }

	@Override
	public void onBackPressed() {
		// Calls finish after the default back handling.
		super.onBackPressed();
		finish();
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (resultCode) {
			case RESULT_OK:{
				// Only a RESULT_OK result with request code 600 is handled. Its "data" extra must
				// hold a serialized JinlinBroadcast, which then replaces the current broadcast.
				if(requestCode == 600){
					//回复留言，更新adapter
					JinlinBroadcast mbroadcast = (JinlinBroadcast) data.getExtras().getSerializable("data");
                    broadcast = mbroadcast;
					// Clears and rebuilds every row in the same order as handleBroadcastResponse,
					// so the list shows exactly the returned broadcast.
					adapter.removeAllItems();
					headitem = new NBBroadCastDetailHeadItem();
					headitem.setmActor(mbroadcast.getActor());
					headitem.setOnClickListener(this);
					adapter.addItem(headitem);

					contentItem = new  NBBroadCastDetailContentItem();
					contentItem.setmBroadcast(mbroadcast);
					if(type == 2){
						contentItem.setDistanceVisible(false);
					}else if(type == 1){
						contentItem.setDistanceVisible(true);
					}
					contentItem.setOnClickLisenner(this);
					adapter.addItem(contentItem);

					List<VentEntity> mdata = mbroadcast.getPages().get(0).getVents();
					for(int i =0 ;i<mdata.size() ; i++){
						commentItem = new NBBroadCastDetailCommentItem();
						commentItem.setVentEntity(mdata.get(i));
						commentItem.setPosition(i);
						commentItem.setOnClickListener(this);
						adapter.addItem(commentItem);
						List<BroadcastReplyEntity> mreply = mdata.get(i).getReply();
						// A comment with replies hides its bottom line, and one with no replies
						// shows it, because the reply rows follow directly beneath it.
						if(mreply != null && mreply.size() >0  ){
							//判断有没有下划线
							commentItem.setLineVisibity(false);
							for(int j = 0 ; j < mreply.size() ;j++){
								NBBroadCastDetailReplyItem mReplyItem = new NBBroadCastDetailReplyItem();
                                if(mreply.size() == 1){
                                    mReplyItem.setBackground(NBBroadCastDetailReplyItem.Background.isSingle);
                                }else if(j == 0){
                                    mReplyItem.setBackground(NBBroadCastDetailReplyItem.Background.isFirst);
                                }else if(j == mreply.size() -1){
                                    mReplyItem.setBackground(NBBroadCastDetailReplyItem.Background.isLast);
                                }else{
                                    mReplyItem.setBackground(NBBroadCastDetailReplyItem.Background.isMid);
                                }
								mReplyItem.setReplyEntity(mreply.get(j));
								mReplyItem.setOnClickListener(this);
								adapter.addItem(mReplyItem);
							}
						}else{
							commentItem.setLineVisibity(true);
						}
					}
					adapter.notifyDataSetChanged();
                    // Writes the new copy to the cache, so the next visit under this uuid starts
                    // from it.
                    saveBroadcast(mbroadcast, mbroadcast.getUuid());
                    //发起更新Action
                    BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.UPDATE_BROADCAST, mbroadcast, this);
                    // Clears the field once the returned copy has been applied.
                    commentEdit.setText("");

				}

			}
		}
    }

	@Override
	public void shareClick(NBListViewItem listViewItem, View view) {
		// Captures the tapped row's view as a bitmap and writes it as a JPEG at quality 100 to a
		// file in the local publish directory. The file path is then handed to the share popup.
		Bitmap bitmap = ViewFormatUtils.captureViewBitmap(view, true);
		String imagePath = JinlinAppContext.getInstance().getLocalPublishDirectory() + File.separator + JinlinAppContext.getInstance().getShareImageName();
        try {  
           // If the file cannot be opened, the exception is caught and the popup is still built
           // with the same path.
           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imagePath));
        } catch (FileNotFoundException e) {  
             
        }  
        if(broadcast != null){
        	String address = broadcast.getAddress();
    		String nickName = broadcast.getActor().getNickName();
    		String content = broadcast.getPages().get(0).getContent();
    		String ventUuid = broadcast.getUuid();
    		// isMine compares the author's user name with the signed-in user's. It is passed to
    		// the popup along with the broadcast's address, nickname, first-page content and uuid.
    		boolean isMine = broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName());
    		sharePopup = new PopupWindowManager(4, this, titleButton, R.layout.share_layout, imagePath, address, nickName, content, ventUuid, isMine, NBBroadcastDetailActivity.this, this);
        }else{
        	Log.e("shares", "is null");
        }
        MobclickAgent.onEvent(this, "BroadCastDetailShareClick");
	}
	@Override
	public void locationClick(NBListViewItem listViewItem) {
		//位置
		MobclickAgent.onEvent(NBBroadcastDetailActivity.this, "broadcastDetailLoactionClick");
		// Opens the broadcast's stored location in LiuYanPositionActivity.
		LiuYanPositionActivity.launch(this, broadcast.getLocation());
	}
    @Override
    public void onClick(View v) {
    	// Only the tencent_weibo_layout id is handled. It closes the share popup, and when the
    	// broadcast belongs to the signed-in user it asks for confirmation before
    	// DeleteBroadcastClickListener runs.
    	switch (v.getId()) {
		case R.id.tencent_weibo_layout:{
			// Assumes shareClick has already built sharePopup, because that is where the popup
			// holding this view is created.
			sharePopup.popupWindowDismiss();
			 if(broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName())){
                 new AlertDialog.Builder(this).setTitle("删除留言").setMessage("邻，确定要删除这个留言吗？")
                         .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DeleteBroadcastClickListener(this)).show();
             }
		}
			 break;
		}

    }
    
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		
	}
	@Override
	public void onCancel(Platform platform, int action) {
	}

    @Override
    public void onAvatarClick(boolean isAnonymous, NBListViewItem listViewItem) {
        MobclickAgent.onEvent(this, "BroadcastDetailActarClick");
        // Only head items report avatar clicks here, so the cast holds. Anonymous authors open
        // AnonymousActivity and others open their profile.
        NBBroadCastDetailHeadItem item = (NBBroadCastDetailHeadItem)listViewItem;
        if (isAnonymous) {
    		AnonymousActivity.start(this, item.getmActor());
        } else {
        	DetailedInformationActivity.start(this, item.getmActor(), false, "留言详情");
        }
    }

    @Override
    public void onCommentClick(boolean isAnonymous, NBListViewItem listViewItem) {
        VentActorEntity bi = ((NBBroadCastDetailCommentItem)listViewItem).getVentEntity().getActor();
        if (isAnonymous) {
            // An anonymous commenter has no profile to open, so an Actor is filled with only the
            // anonymity flag, nick and avatar URL for AnonymousActivity.
            Actor ac = new Actor();
            ac.setIsAnonymous(bi.isAnonymous());
            ac.setNickName(bi.getNick());
            ac.setAvatorUrl(bi.getAvatarUrl());
            AnonymousActivity.start(this, ac);
        } else {
            DetailedInformationActivity.start(this, JinlinEntities.fromVentActorEntity(bi), false, "留言详情");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBListViewItem listViewItem =  (NBListViewItem) adapter.getItem(position);
        // Only comment rows react. Rows of other kinds ignore item clicks here.
        if(listViewItem instanceof  NBBroadCastDetailCommentItem){
            // Switches to reply mode only when real comments exist. The placeholder row that
            // carries a null entity keeps comment mode.
            if(broadcast.getPages().get(0).getVents() != null && broadcast.getPages().get(0).getVents().size() > 0){
                mode = modeReply;
                replyToVentId = ((NBBroadCastDetailCommentItem)listViewItem).getVentEntity().getId();
                String nick = ((NBBroadCastDetailCommentItem)listViewItem).getVentEntity().getActor().getNick();
                //  评论对应的用户名
                replyToUserName = ((NBBroadCastDetailCommentItem)listViewItem).getVentEntity().getActor().getUserName();
                // Restores a draft saved by onTouch for this commenter. With no draft, the field
                // stays as it is and only the hint becomes "@" plus the nick.
                String cachePrefix = UserPrefs.getActorName(this,replyToUserName);
                if (!TextUtils.isEmpty(cachePrefix)) {
                    commentEdit.setText(cachePrefix);
                } else {
                    commentEdit.setHint("@" + nick);
                }
            }else{
                mode = modeComment;
            }
            // Focusing the field before showKeyboard lets the input method attach to commentEdit.
            commentEdit.requestFocus();
            showKeyboard();
        }

    }

    @Override
    public void onReplyNickClick(boolean isAnonymous, NBListViewItem listViewItem) {
        // Same handling as onCommentClick, but for the person who wrote the tapped reply.
        VentActorEntity actor = ((NBBroadCastDetailReplyItem)listViewItem).getReplyEntity().getReplyActor();
        if (isAnonymous) {
            Actor ac = new Actor();
            ac.setIsAnonymous(actor.isAnonymous());
            ac.setNickName(actor.getNick());
            ac.setAvatorUrl(actor.getAvatarUrl());
            AnonymousActivity.start(this, ac);
        } else {
            DetailedInformationActivity.start(this, JinlinEntities.fromVentActorEntity(actor), false, "留言详情");
        }
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Once a touch has asked for the keyboard to hide, later touches do nothing until
        // showKeyboard clears the flag. Returning false still lets the list scroll and take
        // clicks.
        if (keyboardHiding) {
            return false;
        }
        // Saves the draft under the current reply target before resetInput clears the field. In
        // the opposite order the text would be lost.
        UserPrefs.saveActorName(this, replyToUserName, commentEdit.getText().toString());
        hidePanels();
        resetInput();
		return false;
	}


	/**
	 * Returns the input to its comment-mode state: keyboard hidden, field empty, default hint
	 * restored and mode set to comment.
	 */
	final void resetInput() {
		hideKeyboard();
		commentEdit.setText("");
		commentEdit.setHint(R.string.hint_comment);
		mode = modeComment;
	}


    /**
     * A String response is read as a JSON error body. Any other response is treated as a broadcast
     * list and only its first broadcast is used.
     */
    private void handleBroadcastResponse(Object response, String uuid, Context context){
        if(response instanceof String){
            try{
                JSONObject jsonObject = new JSONObject((String)response);
                // "resource_not_found" marks the uuid as deleted, so later visits show the empty
                // layout without a request. Other error values leave the screen unchanged.
                if("resource_not_found".equals(jsonObject.getString("error"))){
                    //跳转到空留言
                    BroadcastDeleteDao.getInstance().insertUuid(uuid);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }catch (JSONException e){
                // Shows the network-not-connected toast when the String cannot be parsed as JSON
                // or has no "error" key.
                CustomToast.makeText(context, "网络未连接", false).show();
            }
        }else{
            //启动adapter更新
            JinlinBroadcastListResponse mResponse = (JinlinBroadcastListResponse) response;
            // A null response or an empty list leaves the rows already shown in place.
            if(mResponse != null && mResponse.getBroadcastList().size() > 0){
                JinlinBroadcast mbroadcast =  mResponse.getBroadcastList().get(0);
                //更新缓存中的broadcast
                broadcast = mbroadcast;
                // Caches and announces the fresh copy before the list is rebuilt, so the cache
                // matches what is displayed.
                saveBroadcast(mbroadcast, mbroadcast.getUuid());
                BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.UPDATE_BROADCAST, mbroadcast, this);
                //刷新adapter
                adapter.removeAllItems();
                headitem = new NBBroadCastDetailHeadItem();
                headitem.setmActor(mbroadcast.getActor());
                headitem.setOnClickListener(this);
                adapter.addItem(headitem);

                contentItem = new  NBBroadCastDetailContentItem();
                contentItem.setmBroadcast(mbroadcast);
                if(type == 2){
                    contentItem.setDistanceVisible(false);
                }else if(type == 1){
                    contentItem.setDistanceVisible(true);
                }
                contentItem.setOnClickLisenner(this);
                adapter.addItem(contentItem);

                List<VentEntity> mdata = mbroadcast.getPages().get(0).getVents();
                if(mdata != null && mdata.size()>0){
                    for(int i =0 ;i<mdata.size() ; i++){
                        commentItem = new NBBroadCastDetailCommentItem();
                        commentItem.setVentEntity(mdata.get(i));
                        commentItem.setPosition(i);
                        commentItem.setOnClickListener(this);
                        adapter.addItem(commentItem);
                        List<BroadcastReplyEntity> mreply = mdata.get(i).getReply();
                        if(mreply != null && mreply.size() >0  ){
                            //判断有没有下划线
                            commentItem.setLineVisibity(false);
                            for(int j = 0 ; j < mreply.size() ;j++){
                                NBBroadCastDetailReplyItem replyItem = new NBBroadCastDetailReplyItem();
                                if(mreply.size() == 1){
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isSingle);
                                }else if(j == 0){
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isFirst);
                                }else if(j == mreply.size() -1){
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isLast);
                                }else{
                                    replyItem.setBackground(NBBroadCastDetailReplyItem.Background.isMid);
                                }

                                replyItem.setReplyEntity(mreply.get(j));
                                replyItem.setOnClickListener(this);
                                adapter.addItem(replyItem);
                            }
                        }else{
                            commentItem.setLineVisibity(true);
                        }
                    }

                }else{
                    commentItem = new NBBroadCastDetailCommentItem();
                    commentItem.setVentEntity(null);
                    adapter.addItem(commentItem);
                }

                // A single notify after all adds makes the list redraw once for the whole rebuild.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public JinlinBroadcast loadBroadcast(String uuid) {
        // Looks the broadcast up in the app cache by uuid. A miss gives null, which loadData
        // treats as nothing cached.
        return JinlinAppContext.getInstance().getCacheManager().loadFromCache(uuid, JinlinBroadcast.class);
    }

    public void saveBroadcast(JinlinBroadcast broadcast, String uuid) {
        // Stores the broadcast under the uuid key that loadBroadcast reads from.
        JinlinAppContext.getInstance().getCacheManager().saveToCache(broadcast, uuid);
    }
}
