/*
 * Shows one cached broadcast with its author header, overview fragment, comment list, reply box
 * and emoji panel, then refreshes it in the background. onCreate reads the uuid from the intent
 * and loads the cached copy. If that copy exists and the uuid is not recorded as deleted, it
 * builds the views in a fixed order: head, overview, comments, input, emoji. Comment rows report
 * reply targets through addReply and cancelReply, which rebuild the reply label from the shared
 * replies list. Share and delete clicks arrive through onClick, and onDestroy pushes the final
 * broadcast state out as an update.
 */
package cn.cyririo.jinlin.activity;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.adapter.OnBroadcastDeletedListener;
import cn.cyririo.jinlin.adapter.VentCommentAdapter;
import cn.cyririo.jinlin.database.BroadcastDeleteDao;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.ReplyEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinComment;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.fragment.BroadcastOverviewFragment;
import cn.cyririo.jinlin.fragment.EmojiconFragment;
import cn.cyririo.jinlin.fragment.EmojiconSelectionListener;
import cn.cyririo.jinlin.fragment.OverviewAction;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.CustomScroolView;
import cn.cyririo.jinlin.widget.ExpandedLoadingListView;
import cn.cyririo.jinlin.widget.MultiTagLinearLayout;
import cn.cyririo.jinlin.widget.PopupWindowManager;
import cn.cyririo.jinlin.widget.ReplyCheckBoxWidget.ReplyListener;
import cn.cyririo.jinlin.widget.TucaoLayout;
import cn.cyririo.jinlin.widget.emojicon.Emojicon;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BroadcastDetailActivity extends CustomTitleBarActivity implements OnClickListener, OnTouchListener,EmojiconSelectionListener,ReplyListener,PlatformActionListener {
	private static final String TAG = BroadcastDetailActivity.class.getSimpleName();
	/**
	 * Set only in onDestroy, so other code in the screen can tell the activity has been torn down.
	 */
	private boolean isDestroyed; // 页面是否已被销毁了
	Button sendButton;
	/**
	 * Holds comments; nothing in this screen writes to it.
	 */
	private List<JinlinComment> comments = new LinkedList<JinlinComment>();
	
	JinlinBroadcast broadcast;
	List<VentEntity> vents = new LinkedList<VentEntity>();
	VentCommentAdapter ventAdapter;
	
	private String sharePicturePath;
	/**
	 * Assigned in initOverviewFragment, so it stays null while the broadcast is missing or
	 * deleted.
	 */
	OnBroadcastDeletedListener overviewListener;

	private int broadcastType;
    
	//needed for Share
	private PopupWindowManager shareWindow;
	//overview
	BroadcastOverviewFragment overviewFragment;
	//view group
	LinearLayout faceContainer; //face home view

	// 快速回复
	LinearLayout tucaoContainer;
	TextView tucaoMessage;
	RelativeLayout broadcastHeadLayout;//头像
    private EmojiconFragment emojiconFragment;
	
	// 快速回复模式
	boolean replyMode = false;
	RelativeLayout emptyLayout;
	
	//emoji
	private ToggleButton emojiButton;
	ExpandedLoadingListView commentList;
	EditText commentEdit;
	ImageButton sendCommentButton;
	ToggleButton emojiAnonymousToggle;
	private ViewPager faceViewPager;
	RelativeLayout sendCommentContainer;
	CustomScroolView scrollView;
	private InputMethodManager inputMethodManager;

	//屏幕的宽高
	int screenWidth;
	int screenHeight;
	//tuacolayout
	TucaoLayout tucaoLayout;
	//view
	View moreView;
	/**
	 * Raw screen coordinates of the last touch seen by onTouch, so each move applies only the
	 * offset since the previous event.
	 */
	int lastTouchX , lastTouchY ;
	//progressbar
	CustomProgress progressView;
	ProgressDialog loadingDialog;
	//reply
	RelativeLayout replyContainer;
	//回复人姓名
	private TextView replyUserName;
	/**
	 * Every reply target added through addReply, duplicates included; buildReplyText filters them
	 * by uuid before display.
	 */
	private List<ReplyEntity> replies = new ArrayList<ReplyEntity>();
	/**
	 * The handler is built with a reference to this activity.
	 */
	Handler handler = new TucaoLayoutHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 设置返回按钮的监听
		setBackListener(new CommentToggleClickListener(this));
		// 读取本地缓存的广播
		String uuid = getIntent().getStringExtra("input_data");
		// Any result that is not a JinlinBroadcast, including null, fails the instanceof check
		// below and is treated as not cached.
		this.broadcast = loadBroadcast(uuid);
		this.broadcastType = getIntent().getIntExtra("type" , 0);
		if(broadcast instanceof JinlinBroadcast){
			// initHeadViews must run first because it assigns emptyLayout, which the deleted
			// branch below makes visible.
			initHeadViews();
			if(!BroadcastDeleteDao.getInstance().hasUuid(uuid)){
				initOverviewFragment();
				//添加评论界面
				initCommentList();
				initCommentInput();
				//初始化表情界面
		        initEmojiViews();
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}else{
			// No cached copy exists, so a modal, non-cancelable dialog covers the screen until the
			// load task refreshes the data.
			loadingDialog = ProgressDialog.show(BroadcastDetailActivity.this, "", "正在加载中...", false, false);	
		}

		//更新本地数据
		if(!BroadcastDeleteDao.getInstance().hasUuid(uuid)){
			LoadBroadcastTask broadcastTask = new LoadBroadcastTask(this , BroadcastDetailActivity.this, uuid);
			broadcastTask.execute();
		}else{
			// emptyLayout is looked up again here because initHeadViews does not run when nothing
			// was cached.
			emptyLayout = (RelativeLayout) findViewById(R.id.broadcast_empty_layout);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		scrollView = (CustomScroolView)findViewById(R.id.scroll_view);
		// Starts the page at the top and leaves scrolling on; onBackPressed turns scrolling on
		// again as well.
		scrollView.smoothScrollTo(0, 0);
		scrollView.setScrollingEnabled(true);
	}
	
	final void initEmojiViews(){
        faceViewPager =(ViewPager)findViewById(R.id.vPager);
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		moreView = findViewById(R.id.more);
        //初始化emojicon fragment
        emojiconFragment = new EmojiconFragment();
        // The emoji grid lives in a fragment placed into the face container, and it inserts
        // symbols into commentEdit through the selection callbacks below.
        getFragmentManager().beginTransaction().add(R.id.ll_face_container , emojiconFragment).commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 更新列表
		BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.UPDATE_BROADCAST, broadcast, BroadcastDetailActivity.this);
		isDestroyed = true;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.broadcast_detail;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("留言");
		setTitleString("留言详情");
		setShowBack(true);
		
		// The title-bar send button starts hidden, and onBackPressed hides it again when leaving
		// reply mode.
		sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new SendCommentClickListener(this));
		
		setRightButton(sendButton);
		sendButton.setVisibility(View.GONE);
	}
	
	/**
	 * Clicking the input collapses an open emoji panel and unchecks the emoji toggle so the toggle
	 * matches what is shown.
	 */
	public void editClick(View source){
		if(moreView.getVisibility() ==View.VISIBLE){
			moreView.setVisibility(View.GONE);
			faceContainer.setVisibility(View.GONE);
			emojiButton.setChecked(false);
		}
	}
	
	/**
	 * 初始化评论列表
	 */
	final void initCommentList(){
		commentList = (ExpandedLoadingListView) findViewById(R.id.comment_list);
		commentList.setOnClickListener(new RetryLoadClickListener(this));
		
		
		//处理评论数量为0的样式
		List<Page> pages = broadcast.getPages();
		// Requires at least one page: the first page's vents decide between the empty state and
		// the success state.
		Page page = pages.get(0);
		List<VentEntity> pageVents = page.getVents();
		if(pageVents.size() == 0){
			commentList.setState(ExpandedLoadingListView.State.RESULT_EMPTY);
		}else{
			commentList.setState(ExpandedLoadingListView.State.LOADING_SUCCESS);
		}
		
		// The adapter is built on the same list object that page 0 returns from getVents.
		vents = broadcast.getPages().get(0).getVents();//评论列表
		ventAdapter = new VentCommentAdapter(this, 0, vents);
		commentList.setAdapter(ventAdapter);
		ventAdapter.setReplyListener(this);
		
	}
	
	final void initOverviewFragment(){
		// The fragment gets this activity and the type taken from the intent.
		overviewFragment = new BroadcastOverviewFragment(broadcast, OverviewAction.SHOW_HIDE_CONTENT, BroadcastDetailActivity.this,broadcastType );
		overviewFragment.setListener(new BroadcastDetailFragmentCallback(this));
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// replace, not add, so the second call from onBackPressed swaps in a new fragment instead
		// of stacking another one.
		ft.replace(R.id.broadcast_overview_container, overviewFragment);
		// The commit is allowed after the state is saved, so it does not throw when the screen is
		// being rebuilt.
		ft.commitAllowingStateLoss();
		
		overviewListener = new BroadcastChangeListener(this);
	}
	
	final void initHeadViews(){
		emptyLayout = (RelativeLayout) findViewById(R.id.broadcast_empty_layout);
		//头像或者发帖人的信息
		broadcastHeadLayout = (RelativeLayout) findViewById(R.id.broadcast_head_layout);
		
		TextView userName = (TextView) findViewById(R.id.user_name);
		TextView userAddress = (TextView) findViewById(R.id.user_address);
		MultiTagLinearLayout tags = (MultiTagLinearLayout) findViewById(R.id.multitag_linearlayout);
		ImageView userSex = (ImageView) findViewById(R.id.user_sex);
		ImageView userCareer = (ImageView) findViewById(R.id.user_career);
		ImageView avator = (ImageView) findViewById(R.id.user_avator);
		ImageView userMobile = (ImageView) findViewById(R.id.user_phone);
		Button iwantButton = (Button) findViewById(R.id.bt_iwant);
		
		// Every branch below reads this actor, so the broadcast must have one.
		Actor actor = broadcast.getActor();
		//监听
		avator.setOnClickListener(new ActorClickListener(this, actor));
		
		if(actor.getNickName() != null){
			userName.setText(actor.getNickName());
		}
		if(actor.getCommunity() != null){
			userAddress.setText(actor.getCommunity().getCommunityNick());
		}
		//头像
		if(actor.getAvatorUrl() != null){
			JinlinAppContext.getInstance().getImageLoader().displayImage(actor.getThumbnailAvatorUrl(), avator, JinlinAppContext.getInstance().createAvatarOptions());
		}
		
		//性别
		if(!TextUtils.isEmpty(actor.getSex())){
			// The sex code is compared case-insensitively: m, f and u each pick a matching icon
			// and button background, and any other value leaves the layout defaults.
			if(actor.getSex().toLowerCase().equals("m")){
				userSex.setImageResource(R.drawable.sex_male_small);
				iwantButton.setBackgroundResource(R.drawable.male_iwant_middle);
			}else if(actor.getSex().toLowerCase().equals("f")){
				userSex.setImageResource(R.drawable.sex_female_small);
				iwantButton.setBackgroundResource(R.drawable.female_iwant_middle);
			}else if(actor.getSex().toLowerCase().equals("u")){
				userSex.setImageResource(R.drawable.lg_small);
				iwantButton.setBackgroundResource(R.drawable.lg_iwant_middle);
			}
		}
		//iwant
		if(actor.getiWant() != null){
			iwantButton.setText(actor.getiWant().getContent());
		}else{
			iwantButton.setText("我要...");
		}
		//多标签
		if(TextUtils.isEmpty(actor.getTagServer()) && 
				TextUtils.isEmpty(actor.getTagLive()) && 
				TextUtils.isEmpty(actor.getTagHoroscope())){
			//如果为空,填充默认的数据
			tags.addDefulatTextView();
		}
		//服务
		if(TextUtils.isEmpty(actor.getTagServer())){
			tags.hiddenServerTextView();
		}else{
			tags.addServerTextView(actor.getTagServer());
		}
		//常驻
		if(TextUtils.isEmpty(actor.getTagLive())){
			tags.hiddenLiveTextView();
		}else{
			tags.addLiveTextView(actor.getTagLive());
		}
		//星座
		if(TextUtils.isEmpty(actor.getTagHoroscope())){
			tags.hiddenHoroscopeTextView();
		}else{
			tags.addHoroscopeTextView(actor.getTagHoroscope());
		}
		
		//职业
		if(!TextUtils.isEmpty(actor.getJob())){
			// The career map is keyed by the lowercased job, for example "Teacher" looks up
			// "teacher"; an unknown job hides the icon.
			Career career = JinlinAppContext.getInstance().getCareerMap().get(actor.getJob().toLowerCase());
			
			if(career == null){
				userCareer.setVisibility(View.GONE);
			}else{
				userCareer.setImageResource(career.getIconResIdSmall());			
				userCareer.setVisibility(View.VISIBLE);
			}
		}
		//是否公开电话
		if(actor.getMobileOpen()){
			userMobile.setVisibility(View.VISIBLE);
			userMobile.setImageResource(R.drawable.mobile);
		}else{
			userMobile.setVisibility(View.GONE);
		}
		//匿名
		if(actor.getIsAnonymous()){
			userAddress.setText("来自潘多拉星球");
			iwantButton.setVisibility(View.GONE);
			tags.addAnonymousTextView();
		}
		
	}
	
    final void initCommentInput(){
    	//评论Content
		replyUserName = (TextView)findViewById(R.id.reply_userName);
		tucaoMessage = (TextView)findViewById(R.id.tucao_message);
		//键盘显示处理的回复框
        sendCommentContainer = (RelativeLayout) findViewById(R.id.send_comment_container);
		emojiButton = (ToggleButton) findViewById(R.id.emojiButton);
		emojiAnonymousToggle = (ToggleButton) findViewById(R.id.isAnonymousButton);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		sendCommentButton = (ImageButton) findViewById(R.id.send_comment);
		// The send button starts enabled only when the field holds text other than whitespace.
		sendCommentButton.setEnabled(commentEdit.getText().toString().trim().length() != 0);
		sendCommentButton.setOnClickListener(new TucaoSubmitClickListener(this));
		//表情按钮切换监听
    	emojiButton.setOnCheckedChangeListener(new EmojiCheckedChangeListener(this));

    	//edit text 
    	commentEdit.setHint(R.string.hint_comment);
    	commentEdit.addTextChangedListener(new CommentTextWatcher(this));
    	commentEdit.setOnFocusChangeListener(new CommentFocusChangeListener(this));
		// Sets the background for the current focus state; the focus listener handles later focus
		// changes.
		setInputBackground(commentEdit.isFocused());
    }
    
    final void hideKeyboard() {
		// Both keyboard helpers do nothing when the window's soft input mode is
		// SOFT_INPUT_STATE_HIDDEN, and both need a focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
    
	final void showKeyboard() {
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.showSoftInput(commentEdit, 0);
		}
	}
	
	final void setInputBackground(boolean isCommentEdit) {
		if (isCommentEdit) {
			this.commentEdit.setBackgroundResource(R.drawable.tv_input_press_bg);
		} else {
			this.commentEdit.setBackgroundResource(R.drawable.tv_input_nopress_bg);
		}
	}
	
	 /* 表情选择回调 */

	@Override
	public void onEmojiconSelected(Emojicon emojicon) {
		// Emoji picks and the backspace callback both act on commentEdit through the fragment.
		emojiconFragment.insertEmojicon(commentEdit , emojicon);
	}

	@Override
	public void onComplete2() {
		emojiconFragment.sendBackspace(commentEdit);
	}
	
	//点击返回按钮
	@Override
	public void onBackPressed() {
		scrollView.setScrollingEnabled(true);
		// Leaving reply mode restores the list layout, puts the overview fragment back and hides
		// the title-bar send button.
		if (replyMode) {
			tucaoMessage.setVisibility(View.GONE);
			tucaoContainer.setVisibility(View.VISIBLE);
			sendCommentContainer.setVisibility(View.VISIBLE);
			commentList.setVisibility(View.VISIBLE);
			broadcastHeadLayout.setVisibility(View.VISIBLE);
			initOverviewFragment();
			setBackString("留言");
			setShowBackIcon(true);
			replyMode = !replyMode;
			sendButton.setVisibility(View.GONE);
		}else if(moreView != null){
			if(moreView.getVisibility() == View.VISIBLE){
				// The first back press closes an open panel; only the next one finishes the
				// screen.
				moreView.setVisibility(View.GONE);
			}else{
				finish();
			}
		}else{
			finish();
		}

	}
	
	//获取缓存的广播
	public JinlinBroadcast loadBroadcast(String uuid) {
	
		return JinlinAppContext.getInstance().getCacheManager().loadFromCache(uuid , JinlinBroadcast.class);	
	}
	
	//保存最新广播
	public void saveBroadcast(JinlinBroadcast broadcast , String uuid){
		JinlinAppContext.getInstance().getCacheManager().saveToCache(broadcast, uuid);
	}

	@Override
	public void addReply(ReplyEntity reply) {
		Log.e("CheckedChanged", "addReply BroadCastCallBack-->index-->" + reply.getIndex()+ "userName" + reply.getUserNickName());
		// Both callbacks rebuild the whole label from the replies list instead of editing the text
		// in place.
		StringBuilder builder = buildReplyText(true, reply);
		replyUserName.setText(builder.toString());
	}

	@Override
	public void cancelReply(ReplyEntity reply) {
		Log.e("CheckedChanged", "cancelReply BroadCastCallBack-->index-->" + reply.getIndex()+ "userName" + reply.getUserNickName());
		StringBuilder builder = buildReplyText(false, reply);
		replyUserName.setText(builder.toString());
	}
	
	private StringBuilder buildReplyText(boolean isAdd, ReplyEntity reply) {
		StringBuilder builder = new StringBuilder();
		builder.append("回复：");
		if (isAdd) replies.add(reply);
		else replies.remove(reply);
		List<ReplyEntity> removeDuplicate = new ArrayList<ReplyEntity>();
		// Keeps the first entry for each uuid in its original order; for A, B, A it yields A, B.
		for (int i = 0; i < replies.size(); i++) {
			if (!containsReply(removeDuplicate, replies.get(i))) removeDuplicate.add(replies.get(i));
		}
		for (int i = 0; i < removeDuplicate.size(); i++) {
			// A comma goes after every name but the last, so A and B give "回复：A,B", and an empty
			// list gives just "回复：".
			if (i < (removeDuplicate.size() - 1)) {
				builder.append(removeDuplicate.get(i).getUserNickName() + ",");
			} else {
				builder.append(removeDuplicate.get(i).getUserNickName());
			}
		}
		return builder;
	}
	
	private Boolean containsReply(List<ReplyEntity> entities, ReplyEntity reply) {
		for (ReplyEntity r : entities) {
			// The incoming reply must have a non-null uuid, since equals is called on it.
			if (reply.getUuid().equals(r.getUuid())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Share results are ignored: all three PlatformActionListener callbacks are empty.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		
	}

	@Override
	public void onError(Platform plat, int action,
			Throwable t) {
		
	}
	
	// 拖动事件
	@Override
	public boolean onTouch(View v, MotionEvent event) { 
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN: 
				//开始
				lastTouchX = (int)event.getRawX();
				lastTouchY = (int)event.getRawY();
				break; 
			case MotionEvent.ACTION_MOVE: 
				int dX = (int)event.getRawX() - lastTouchX; 
				int dY = (int)event.getRawY()- lastTouchY; 
				
				int left = v.getLeft()+ dX;    
				int top  = v.getTop() + dY;     
				int right = v.getRight() + dX;   
				int bottom= v.getBottom() + dY;    
				// Each edge is clamped while the size is kept. For example, left 10, width 100 and
				// dX -30 give left -20, so left becomes 0 and right becomes 100.
				if(left<0){
					left = 0;  
					right= left + v.getWidth();
				}                      
				if(right>screenWidth){
					right = screenWidth;
					left = right - v.getWidth();   
				}                 
				if(top<0){
					top = 0; 
					bottom = top + v.getHeight();
				}                      
				if(bottom>screenHeight){
					bottom = screenHeight;
					top = bottom - v.getHeight();
				}
				v.layout(left, top, right, bottom); 
				// The last position is updated after every move, so the next delta is measured
				// from here and not from the first touch.
				lastTouchX= (int)event.getRawX(); 
				lastTouchY= (int)event.getRawY();   
				break; 
		default:break;
		} 
		return true;  
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.broadcast_share_btn){
			// The share image is a bitmap captured from the overview fragment's layout, so the
			// fragment must already exist.
			Bitmap bgBitmap = ViewFormatUtils.captureViewBitmap(overviewFragment.getBroadcastLayout(), true);

			sharePicturePath = JinlinAppContext.getInstance().getLocalPublishDirectory()+File.separator+ JinlinAppContext.getInstance().getShareImageName();
			try {
				OutputStream stream = new FileOutputStream(sharePicturePath);
				// Written as a JPEG at quality 100; if the file cannot be opened the error is
				// ignored and the popup still gets the path.
				bgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			} catch (FileNotFoundException e1) {
			}
			 shareWindow = new PopupWindowManager(4, BroadcastDetailActivity.this, sendButton, R.layout.share_layout, 
				 sharePicturePath, broadcast.getAddress(), broadcast.getActor().getNickName(), broadcast.getPages().get(0).getContent(), broadcast.getUuid() ,broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName()) , BroadcastDetailActivity.this, this);
	
			MobclickAgent.onEvent(BroadcastDetailActivity.this, "BroadCastDetailShareClick");
		}
		// This id is reached from the popup opened by the share branch, so shareWindow must
		// already be set.
		if(v.getId () == R.id.tencent_weibo_layout){
			shareWindow.popupWindowDismiss();
			// Only the author is asked to confirm the delete; for anyone else this click just
			// closes the popup.
			if(broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName())){
				AlertDialog.Builder dialog = new AlertDialog.Builder(BroadcastDetailActivity.this);
				dialog.setTitle("删除留言");
				dialog.setMessage("邻，确定要删除这个留言吗？");
				dialog.setNegativeButton(R.string.cancel, null);
				dialog.setPositiveButton(R.string.confirm,new DeleteBroadcastDialogListener(this));  
				dialog.show();
			}
		}
	}
	

}
