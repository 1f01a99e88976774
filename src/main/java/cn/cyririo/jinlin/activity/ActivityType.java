/*
 * Enumerates five activity kinds; their ordinals index the table built in ActivityTypeSwitchMap.
 */
package cn.cyririo.jinlin.activity;

public enum ActivityType {
	JinlinActivityType, BroadcastActivityType, BroadcastOverViewActivityType, MessageActivityType, MineActivityType;

}
