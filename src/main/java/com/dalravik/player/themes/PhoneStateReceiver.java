/*
 * Turns phone-state broadcasts into call events for subclasses. onReceive either stores the number
 * from an outgoing-call broadcast, or maps the state extra to a TelephonyManager call state and
 * passes it to handleCallState. handleCallState compares the new state with the previous one to
 * pick the missed, incoming or outgoing callbacks. The fields are static, so the call in progress
 * is tracked across receiver instances.
 */
package com.dalravik.player.themes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

public abstract class PhoneStateReceiver extends BroadcastReceiver {
	private static int lastState = TelephonyManager.CALL_STATE_IDLE;
	private static Date lastEventTime;
	private static boolean ringing;
	private static String phoneNumber;

	public void handleCallState(Context context, int eventType,
			String phoneNumber) {
		// A repeated state is ignored, and lastState starts as idle, so a first idle broadcast
		// produces no callback.
		if (lastState != eventType) {
			switch (eventType) {
			case TelephonyManager.CALL_STATE_RINGING:
				ringing = true;
				lastEventTime = new Date();
				this.phoneNumber = phoneNumber;
				onIncomingCallStarted(context, phoneNumber, lastEventTime);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// Off-hook straight after ringing is an answered incoming call: no callback fires,
				// and lastEventTime keeps the ring time as the call's start.
				if (lastState != TelephonyManager.CALL_STATE_RINGING) {
					ringing = false;
					lastEventTime = new Date();
					onOutgoingCallStarted(context, this.phoneNumber,
							lastEventTime);
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				// Example: ringing then idle reports a missed call; ringing, off-hook, idle
				// reports an incoming call ended; idle, off-hook, idle reports an outgoing call
				// ended.
				if (lastState == TelephonyManager.CALL_STATE_RINGING) {
					onMissedCall(context, this.phoneNumber, lastEventTime);
				} else if (ringing) {
					onIncomingCallEnded(context, this.phoneNumber,
							lastEventTime, new Date());
				} else {
					onOutgoingCallEnded(context, this.phoneNumber,
							lastEventTime, new Date());
				}
				break;
			}
			lastState = eventType;
		}
	}

	protected abstract void onIncomingCallStarted(Context context,
			String number, Date start);

	protected abstract void onIncomingCallEnded(Context context,
			String number, Date start, Date end);

	protected abstract void onOutgoingCallStarted(Context context,
			String number, Date start);

	protected abstract void onOutgoingCallEnded(Context context, String number,
			Date start, Date end);

	protected abstract void onMissedCall(Context context, String number,
			Date start);

	@Override
	public void onReceive(Context context, Intent intent) {
        // Left at 0, the value of CALL_STATE_IDLE, when the state extra matches none of the three.
        int callState = 0;

        if(intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")){
            //Outgoing call
            phoneNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
        } else{
            //Call state change
            String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

            if(stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)){
                callState = TelephonyManager.CALL_STATE_IDLE;
            }
            else if(stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
                callState = TelephonyManager.CALL_STATE_OFFHOOK;
            }
            else if(stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)){
                callState = TelephonyManager.CALL_STATE_RINGING;
            }

            handleCallState(context, callState, number);

        }

	}
}
