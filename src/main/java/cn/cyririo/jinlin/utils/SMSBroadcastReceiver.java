/*
 * Listens for incoming SMS broadcasts, rebuilds each message from its PDUs, and passes the body of
 * any message containing a fixed Chinese phrase to a StringCallback. setHandler stores the
 * callback in a static field, so every receiver instance shares it, including one the system
 * creates.
 */
package cn.cyririo.jinlin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class SMSBroadcastReceiver extends BroadcastReceiver{
	private static StringCallback handler;
	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
			Bundle bundle=intent.getExtras();
			// Each "pdus" entry is one raw PDU byte array; a message that arrives as several PDUs
			// has each part checked on its own.
			Object[] object=(Object[])bundle.get("pdus");
			for(Object obj : object){
				SmsMessage sms=SmsMessage.createFromPdu((byte[])obj);
				String sender=sms.getDisplayOriginatingAddress();
				String content=sms.getDisplayMessageBody();
				long date=sms.getTimestampMillis();
				Date time=new Date(date);
				SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String tim=format.format(time);
				if(content.contains("欢迎使用")){
					handler.onResult(content);
					// Aborting stops lower-priority receivers from getting this ordered broadcast
					// once a matching message has been handed off.
					abortBroadcast();
				}
				
			}
		}
	}
	/**
	 * An instance method writing a static field, so the last handler set applies to all instances.
	 */
	public void setHandler(StringCallback handler){
		SMSBroadcastReceiver.handler=handler;
	}
}
