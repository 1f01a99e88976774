/*
 * Shows the first page of a broadcast (text, vent tags, and either a remote background image or a
 * solid color), overlays the user's pending comment on it, and posts that comment when the
 * title-bar send button fires. start packs the broadcast, comment text and anonymity flag into the
 * intent with request code 600. onCreate reads them back before initViews uses them, so that order
 * matters. sendComment turns a tap position into coordinates relative to the container and hands a
 * VentEntity to SubmitCommentTask. Opening through start and closing through close both suppress
 * the window transition animation.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.widget.BroadcastOverviewWidget;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.TagsContainerLayout;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

public class NBSendCommentActivity extends CustomTitleBarActivity{
	private JinlinBroadcast broadcast;
	private RelativeLayout broadcastLayout;
	CustomProgress progressBar;
	private TextView contentView;
	private TagsContainerLayout tagsContainer;
	Button sendButton;
	private String comment;
	BroadcastOverviewWidget overviewWidget;
	boolean anonymous;
	/**
	 * Request code 600 lets the calling activity recognise this screen's result in its
	 * onActivityResult.
	 */
	public static void start(Activity activity,JinlinBroadcast mBroadcast,String comment,boolean is_anonymous){
		Intent intent = new Intent(activity,NBSendCommentActivity.class);
		intent.putExtra("data", mBroadcast);
		intent.putExtra("comment", comment);
		intent.putExtra("isAnonymous", is_anonymous);
		activity.startActivityForResult(intent,600);
		activity.overridePendingTransition(0, 0);
	}
	
	public void close(){
		finish();
		overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar back button gets its own listener, while the hardware back key reaches
		// close through onBackPressed.
		this.setBackListener(new SendCommentCloseClickListener(this));
		// Extras must be read first, because initViews dereferences broadcast and passes comment
		// and anonymous to the overview widget.
		readIntentExtras();
		initViews();
	}
	private void initViews(){
		overviewWidget = (BroadcastOverviewWidget) findViewById(R.id.broadcast_overview_widget);
		overviewWidget.addTuCaoView(this,JinlinUserEntity.getMe().getAvatorUrl(),comment,anonymous);
		contentView = (TextView) findViewById(R.id.content);
		tagsContainer = (TagsContainerLayout) findViewById(R.id.tags_container);
		broadcastLayout = (RelativeLayout) findViewById(R.id.broadcast_layout);
		// Text and tags are cleared first, and tags are set below only when the page has at least
		// one vent.
		contentView.setText("");
		tagsContainer.setTags(null);
		// Only page 0 is displayed, so getPages() must hold at least one page or get(0) throws.
		Page p = broadcast.getPages().get(0);
		List<VentEntity> vents = p.getVents();
		if(vents != null && vents.size() != 0){
			tagsContainer.setTags(p.getVents());
		}
		contentView.setText(p.getContent());

		// A page with an image URL has it loaded asynchronously as the layout's background through
		// BackgroundViewAware; otherwise its plain background color is applied.
		if(p.getImageUrl() != null){
			JinlinAppContext.getInstance().getImageLoader()
			.displayImage(p.getImageUrl(), new BackgroundViewAware(broadcastLayout));
		}else{
			broadcastLayout.setBackgroundColor(p.getBackgroundColor());
		}
	}
	private void readIntentExtras() {
		broadcast = (JinlinBroadcast) getIntent().getSerializableExtra("data");
		comment = getIntent().getStringExtra("comment");
		anonymous = getIntent().getBooleanExtra("isAnonymous", false);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.nb_sendcomment_activity;
	}
	@Override
	protected void setupTitleBar() {
		setBackString("留言");
		this.setTitleString("留言详情");
		this.setShowBack(true);
		sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new CommentAnimateClickListener(this));
		setRightButton(sendButton);
	}
	/**
	 * x，y是留言位置的坐标
	 * @param x
	 * @param y
	 * @param containWidth 容器的宽度
	 * @param containHeight 容器的高度
	 */
	public void sendComment(float x,float y,float containWidth,float containHeight,boolean isAnonymous){
		// The position is stored as a fraction of the container, rounded half-up to one decimal.
		// For example, x=150 in a 400-wide container gives 0.375, stored as 0.4. A zero width or
		// height yields Infinity or NaN, which the BigDecimal constructor rejects with
		// NumberFormatException.
		float bX = new BigDecimal(x/containWidth).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		float bY = new BigDecimal(y/containHeight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		VentEntity vent = new VentEntity();
		vent.setContent(comment);
		vent.setTucao_X(bX);
		vent.setTucao_Y(bY);
		VentActorEntity actor = new VentActorEntity();
		// The flag is set only when true, so a non-anonymous comment keeps VentActorEntity's
		// default value.
		if(isAnonymous)
			actor.setAnonymous(isAnonymous);
		vent.setActor(actor);
		// The upload runs in SubmitCommentTask keyed by the broadcast uuid, and the analytics
		// event is logged right after starting it, whatever the upload's outcome.
		new SubmitCommentTask(this, vent, broadcast.getUuid()).execute();
		MobclickAgent.onEvent(this, "BroadcastDetailSendCommentClick");

	}
	@Override
	public void onBackPressed() {
		// Routing the hardware back key through close also skips the exit animation.
		close();
	}
}
