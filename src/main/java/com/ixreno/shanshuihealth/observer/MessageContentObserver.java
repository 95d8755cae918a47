/*
 * Turns every content change into a message sent to the given handler, tagged with the caller's
 * chosen what code.
 */
package com.ixreno.shanshuihealth.observer;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

/**
 * 内容变化的监听器，将变化通知给Handler
 * 
 */
public class MessageContentObserver extends ContentObserver
{

	public MessageContentObserver(Activity activity, Handler handler,int what)
	{
		// Passing the handler to the parent makes onChange run on that handler's thread.
		super(handler);
		this.activity = activity;
		this.handler = handler;
		this.what = what;
	}

	private Activity activity;
	private Handler handler;
	private int what;
	
	@Override
	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		Message sendedMsg = new Message();
		// The payload is an empty string; receivers tell changes apart only by the what code.
		sendedMsg.obj = "";
		sendedMsg.what = what;
		handler.sendMessage(sendedMsg);
		
	}

}
