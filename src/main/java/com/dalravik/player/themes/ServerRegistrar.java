/*
 * Sends the device's GCM registration id to the app server as a form-encoded POST with a single
 * "gcm" field, then records the result through GCMRegistrar and announces it with
 * MessageBroadcaster. register tries up to MAX_ATTEMPTS times with a randomized, doubling backoff,
 * and unregister tries once. Both block the calling thread on the network, which is why
 * GcmRegisterTask calls register from doInBackground. Both go through post, which turns any reply
 * other than 200 into an IOException.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Registers and unregisters the device's GCM id with the app server.
 */
public final class ServerRegistrar {

  /**
   * The total number of tries register makes before it reports failure.
   */
  private static final int MAX_ATTEMPTS = 5;

  /**
   * The base delay in milliseconds before the second try.
   */
  private static final int BACKOFF_MILLI_SECONDS = 2000;

  private static final Random random = new Random();

  /**
   * Unregister this account/device pair within the server.
   */
  static void unregister(Context context, final String regId) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("gcm", regId);
    try {
		post(AppConstants.serverUrl + "/unregister",      params);
      
        // The device is marked unregistered only after the POST returns 200.
        GCMRegistrar.setRegisteredOnServer(context, false);
        MessageBroadcaster.broadcastMessage(context, context.getString(R.string.server_unregistered));
        return;
      
    }   catch (IOException e) {
      String message = context.getString(R.string.server_unregister_error,
          e.getMessage());
      // Unregistering makes one attempt; an IOException is reported by broadcast and is not
      // retried.
      MessageBroadcaster.broadcastMessage(context, message);
    }
  }

  /**
   * Register this account/device pair within the server.
   */
  public static void register(Context context, String name, String email, final String regId) {

    
	  String TAG = "TAG";
	
	  Log.i(TAG, "registering device (regId = " + regId + ")");


    Map<String, String> params = new HashMap<String, String>();
    params.put("gcm", regId);
    
    // Starts between 2000 and 2999 ms. With 2500, the waits are 2500, 5000, 10000 and 20000 ms:
    // four sleeps between five tries.
    long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
    for (int i = 1; i <= MAX_ATTEMPTS; i++) {
      try {
        MessageBroadcaster.broadcastMessage(
            context,
            context.getString(R.string.server_registering, i, MAX_ATTEMPTS));
        // Registration posts to serverUrl itself, with no extra path.
        post(AppConstants.serverUrl,      params); 
        GCMRegistrar.setRegisteredOnServer(context, true);
        String message = context.getString(R.string.server_registered);
        MessageBroadcaster.broadcastMessage(context, message);
        return;
      }   catch (IOException e) {
        // Retry on any error.
        if (i == MAX_ATTEMPTS) {
          break;
        }
        try {
          Thread.sleep(backoff);
        }   catch (InterruptedException e1) {
    	  
          // Interrupted: stop retrying.
          Thread.currentThread().interrupt();
          return;
        }
        // increase backoff exponentially
        backoff *= 2;
      }
    }
    // Reached only after all five tries have failed.
    String message = context.getString(R.string.server_register_error,
        MAX_ATTEMPTS);
    MessageBroadcaster.broadcastMessage(context, message); 
    
    
  }

  /**
   * Issue a POST request to the server.
   *
   * @param endpoint POST address.
   * @param params request parameters. 
   *
   * @throws IOException propagated from POST.
   */
  private static void post(String endpoint, Map<String, String> params)
      throws IOException {

    URL url;
    try {
      url = new URL(endpoint);
    }   catch (MalformedURLException e) {
      // Turned into an unchecked exception, which register's IOException handler does not catch,
      // so a bad URL escapes with no retries.
      throw new IllegalArgumentException("invalid url: " + endpoint);
    }
    StringBuilder bodyBuilder = new StringBuilder();
    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
    // constructs the POST body using the parameters
    while (iterator.hasNext()) {
      Map.Entry<String, String> param = iterator.next();
      // A single "gcm" entry holding abc gives the body gcm=abc.
      bodyBuilder.append(param.getKey()).append('=')
          .append(param.getValue());
      if (iterator.hasNext()) {
        bodyBuilder.append('&');
      }      
      
      
    }
    String body = bodyBuilder.toString();
    byte[] bytes = body.getBytes();
    HttpURLConnection conn = null;
    try {
      
      conn = (HttpURLConnection) url.openConnection();
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      // Declares the exact body length, for example 7 bytes for gcm=abc, so the body is sent with
      // a Content-Length rather than chunked.
      conn.setFixedLengthStreamingMode(bytes.length);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type",
          "application/x-www-form-urlencoded;charset=UTF-8");
      // post the request
      OutputStream out = conn.getOutputStream();
            out.write(bytes);
      out.close();
      // handle the response
      int status = conn.getResponseCode();
      // Only exactly 200 counts as success. Any other code, including other 2xx codes, throws and
      // so triggers register's retry.
      if (status != 200) {
        throw new IOException("Post failed with error code " + status);
      }
    } finally {
      if (conn != null) {
        // Releases the connection whether the post succeeded or threw.
        conn.disconnect();
      }
    }
  }

}
