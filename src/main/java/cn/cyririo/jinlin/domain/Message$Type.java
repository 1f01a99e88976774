package cn.cyririo.jinlin.domain;

/**
 * Lists the kinds of message, each paired with the lowercase word that describes it.
 * fromDescription maps a word back to its constant, and any word that no constant matches gives
 * UNKNOWN.
 */
public enum Message$Type {
	
	LIKE("like"), JOIN("join"), COMMENT("comment"), ACCOST("accost"), NOTICE(
			"notice"), MESSAGE("message"), UNKNOWN("unknown");
	
	private String mDescription;

	private Message$Type(String description) {
		this.mDescription = description;
	}
	
	public String getDescription(){
		return this.mDescription;
	}
	
	/**
	 * Scans the constants in declaration order and compares ignoring case, so "Like" and "LIKE"
	 * both give LIKE while "likes" gives UNKNOWN. A null argument makes compareToIgnoreCase throw
	 * NullPointerException.
	 */
	public static Message$Type fromDescription(String type){
		Message$Type[] types = Message$Type.values();
		for(Message$Type messageType : types){
			if(messageType.getDescription().compareToIgnoreCase(type) == 0){
				return messageType;
			}
		}
		return Message$Type.UNKNOWN;
	}

}
