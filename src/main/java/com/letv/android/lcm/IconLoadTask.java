/*
 * Background job that downloads a push message's icon over HTTP and then hands the message to
 * MessageHandler so the notification is shown. The handler message is sent whatever happens to the
 * download, so a failed or non-200 request still produces a notification, without setIcon having
 * run.
 */
package com.letv.android.lcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.letv.android.lcm.push.PushMessage;
import com.letv.android.lcm.util.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.InputStream;

final class IconLoadTask implements Runnable {
	private final MessageHandler handler;
	private final PushMessage message;
	
	IconLoadTask(PushMessage pushMessage,MessageHandler messageHandler){
		this.message=pushMessage;
		this.handler=messageHandler;
	}
	public final void run() {
	    HttpGet request = new HttpGet(message.getIconUri());
	    HttpClient httpclient = new DefaultHttpClient();
	    try {
	        HttpResponse  response =  httpclient.execute(request);
	          int  code = response.getStatusLine().getStatusCode();
	            // Only a 200 response is decoded; any other status skips setIcon.
	            if (code==200) {
	                final HttpEntity entity = response.getEntity();
	                final InputStream inputStream = entity.getContent();
	                Bitmap icon;
	                try {
	                    // decodeStream returns null for data it cannot decode, and that null is
	                    // still stored as the icon.
	                    icon=BitmapFactory.decodeStream(inputStream);
	                } finally {
	                    inputStream.close();
	                }
		    		message.setIcon(icon);
		    		Logger.info("Get web icon success !");
				}
	    } catch (Exception e) {
	        Logger.warn("Get web icon fail !");
	        Logger.error(e);
	    } finally {
	        // Shuts the client down on every path, including exceptions, because each run creates
	        // its own DefaultHttpClient.
	        httpclient.getConnectionManager().shutdown();
	    }
	    Message msg=handler.obtainMessage();
	    msg.what=MessageHandler.DOWNLOAD_ICON_SUCCESS;
	    msg.obj=message;
	    handler.sendMessage(msg);
	}
}
