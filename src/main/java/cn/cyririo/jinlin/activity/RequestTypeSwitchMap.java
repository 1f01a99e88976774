/*
 * Maps the ordinals of the two registration request types to case numbers 1 and 2; other ordinals
 * stay 0, and a missing constant leaves only its own slot unset.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.task.RequestType;

class RequestTypeSwitchMap {
	
	static final int[] $SwitchMap = new int[cn.cyririo.jinlin.task.RequestType
			.values().length];
	static {
		try {
			$SwitchMap[RequestType.GET_CREATECOMMUNIT_DATA.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			$SwitchMap[RequestType.GET_REGISTERUSER_DATA.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
	}
}
