package com.rentebex.igind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/** Hands the text of an incoming SMS on to the screens that wait for its code (LogIn, Lin, ReIn). */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		String msg = "";
		for (Object pdu : pdus) {
			msg += SmsMessage.createFromPdu((byte[]) pdu).getMessageBody();
		}
		Intent code = new Intent("SmsMessage.intent.MAIN");
		code.putExtra("get_msg", msg);
		context.sendBroadcast(code);
	}
}
