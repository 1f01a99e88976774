/*
 * Builds, once at class load, a table from each ActivityType ordinal to a case number from 1 to 5;
 * any ordinal not set stays 0.
 */
package cn.cyririo.jinlin.activity;

class ActivityTypeSwitchMap {
	static final int[] $SwitchMap = new int[cn.cyririo.jinlin.activity.ActivityType
			.values().length];
	static {
		// Each assignment has its own try, so a constant missing at run time throws
		// NoSuchFieldError that leaves just that slot 0 while the others are still filled.
		try {
			$SwitchMap[ActivityType.JinlinActivityType.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			$SwitchMap[ActivityType.BroadcastActivityType.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
		try {
			$SwitchMap[ActivityType.BroadcastOverViewActivityType.ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror2) {
		}
		try {
			$SwitchMap[ActivityType.MessageActivityType.ordinal()] = 4;
		} catch (NoSuchFieldError nosuchfielderror3) {
		}
		try {
			$SwitchMap[ActivityType.MineActivityType.ordinal()] = 5;
		} catch (NoSuchFieldError nosuchfielderror4) {
		}
	}
}
