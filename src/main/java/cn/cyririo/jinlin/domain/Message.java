/*
 * Mutable holder for one message: an id, a creation time, its Message$Type, a title and content,
 * the sending user, a related activity object and an anonymity flag. It only stores values, and
 * all fields start as null, 0 or false.
 */
package cn.cyririo.jinlin.domain;

public class Message {

	private String mUuid;

	private long mCreatedTime;

	/**
	 * Null until setType runs; Message$Type.fromDescription can supply UNKNOWN for words that
	 * match no constant.
	 */
	private Message$Type mType;

	private String mTitle;

	private String mContent;

	private JinlinUserEntity mFromUser;

	/**
	 * Typed as Object, so readers must cast it to what the creator stored.
	 */
	private Object mActivity;

	private boolean mIsAnonymous;

	public long getCreatedTime() {
		return mCreatedTime;
	}

	public void setCreatedTime(long mCreatedTime) {
		this.mCreatedTime = mCreatedTime;
	}

	public Message$Type getType() {
		return mType;
	}

	public void setType(Message$Type mType) {
		this.mType = mType;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public JinlinUserEntity getFromUser() {
		return mFromUser;
	}

	public void setFromUser(JinlinUserEntity mFromUser) {
		this.mFromUser = mFromUser;
	}

	public Object getActivity() {
		return mActivity;
	}

	public void setActivity(Object mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * The getter name repeats "Is" because it is derived from the field mIsAnonymous.
	 */
	public boolean isIsAnonymous() {
		return mIsAnonymous;
	}

	public void setIsAnonymous(boolean mIsAnonymous) {
		this.mIsAnonymous = mIsAnonymous;
	}

	public String getUuid() {
		return mUuid;
	}

	public void setUuid(String mUuid) {
		this.mUuid = mUuid;
	}

}
