/*
 * Posts either a plain text status or a link share to the user's Facebook feed with the legacy
 * Facebook SDK, logging in first when needed. The constructor restores a saved access token and
 * expiry from the activity's private preferences. The FBPost overloads store the post content in
 * fields and set PostType, then either post at once or go through loginToFacebook, whose authorize
 * dialog saves the new token and posts on completion. The host activity must forward
 * onActivityResult to ActivityResult so the SDK can finish authorization. Posting runs on a
 * background thread and reports the outcome with a toast on the UI thread.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

public class FacebookManager {
	
	public static final String[] FB_PERMISSIONS = { "email", "publish_stream","read_friendlists" };

	/**
	 * Cached token, loaded from preferences in the constructor and replaced after a successful
	 * authorize; null means no saved login, so loginToFacebook skips the restore step.
	 */
	String access_token ;
	Facebook facebook;
	AsyncFacebookRunner mAsyncRunner;
	SharedPreferences mPrefs;
	Context context;
	Activity activity;
	String AppID;
	/**
	 * Expiry read from "access_expires"; 0 when nothing was stored, in which case loginToFacebook
	 * does not set it.
	 */
	long expires ;
	/**
	 * Selects the payload built in postOnFacebook: 1 sends only the text, 2 also adds name, link
	 * and picture; it stays 0 until an FBPost overload runs.
	 */
	int  PostType = 0;
	String message;
	/**
	 * Graph parameter key under which message is sent: "message" for plain posts, "description"
	 * for link posts.
	 */
	String type;
	String Url;
	String UrlTitle;
	String ImageUrl;
    
	public FacebookManager(String ID, Context con , Activity ac)
	{
		AppID = ID;
		context = con;
		activity = ac;
        facebook = new Facebook(ID);
        SessionEvents.addAuthListener(new FbAPIsAuthListener());
        // getPreferences is scoped to the given activity, so the token keys are shared only by
        // managers built with the same activity class.
        mPrefs = activity.getPreferences(Context.MODE_PRIVATE);
    	access_token = mPrefs.getString("access_token", null);
    	expires = mPrefs.getLong("access_expires", 0);
		
	}
	
	/**
	 * Unlike the link overload, this always goes through loginToFacebook, which posts at once when
	 * the restored token gives a valid session.
	 */
	public void FBPost(String text)
	{
		this.message  = text;
    	this.type  ="message"; 
    	PostType = 1;
    	loginToFacebook(); 
	}
	
	public void FBPost(String text,String url,String urlTitle,String imageUrl)
	{
    	this.message  = text;
    	this.type  ="description";
    	Url = url;
    	UrlTitle = urlTitle;
    	ImageUrl = imageUrl;
    	PostType = 2;
    	// With a live session the post goes out immediately; otherwise loginToFacebook restores or
    	// requests a session and posts afterwards.
    	if(facebook.isSessionValid())
    	{
    		postOnFacebook();
    		System.out.println("Session Valid");
    	}
    	else loginToFacebook();
	}

	/**
	 * Tries the cached token first and posts if it yields a valid session; the check at the end
	 * then opens the authorize dialog only when the session is still not valid, so a valid token
	 * never shows the dialog.
	 */
	public void loginToFacebook() {
		System.out.println("Step 1: Clicked");
		
		if (access_token != null) {
			System.out.println("Step 2: access_token != null");
			facebook.setAccessToken(access_token);
			facebook.setAccessExpires(expires);
			try
			{
				if(facebook.getSession().toString() == null)
				{	
					System.out.println("Step 3: facebook.getSession().toString() == null");
					System.out.println("FACEBOOKKKKK SESSSIONNNNN "+facebook.getSession());
				}
				else
				{
					System.out.println("Step 3: facebook.getSession().toString() != null");
					Session.setActiveSession(facebook.getSession());
					if (facebook.isSessionValid()) postOnFacebook();
					Log.d("FB Sessions", "" + facebook.isSessionValid());
					
						Log.d("FB Sessions", "" + facebook.isSessionValid());
				}
			}
			catch(Exception e)
			{
				// The catch repeats the activate-and-post steps, so an exception from the session
				// check does not stop a post when the token is valid.
				Log.d("FB Sessions", "" + facebook.isSessionValid());
				Session.setActiveSession(facebook.getSession());
				if (facebook.isSessionValid()) postOnFacebook();
				System.out.println(e);
				
			}
		}

		if (expires != 0) {
			System.out.println("Step 2: expires != 0");
			facebook.setAccessExpires(expires);
		}

		if (!facebook.isSessionValid())
		{
			System.out.println("Step 2: facebook.isSessionValid() == false");
			// The dialog's result arrives through authorizeCallback, which is why ActivityResult
			// must be called from the host activity.
			facebook.authorize(activity,new String[] {"email","publish_stream"},new Facebook.DialogListener() {

				@Override
				public void onComplete(Bundle values) {
					// Token and expiry are saved under the same keys the constructor reads, so a
					// later manager can reuse them until the token expires.
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("access_token", facebook.getAccessToken());
					editor.putLong("access_expires",facebook.getAccessExpires());
					editor.commit();
					access_token = facebook.getAccessToken();
					Session.setActiveSession(facebook.getSession());
					
					SessionEvents.onLoginSuccess();
					System.out.println("facebooklogin success.");
					// Posts using the fields set by the FBPost call that started the login.
					postOnFacebook();	
				}

				@Override
				public void onFacebookError(FacebookError fberror) {

				}

				@Override
				public void onError(DialogError e) {

				}

				@Override
				public void onCancel() {
				}
			});
		}
	}
	
	/**
	 * Reports the dialog outcome through SessionEvents: success posts, while errors and cancel
	 * become login error messages.
	 */
	private class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			System.out.println("facebooklogin success.");
			postOnFacebook();

		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}
	
    public void ActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Pass the activity's arguments unchanged; the SDK uses them to complete the authorize
    	// flow.
    	facebook.authorizeCallback(requestCode, resultCode, data);
    }
	
    
	/**
	 * Builds the request from the fields set by FBPost and sends it on a new thread, keeping
	 * network calls off the UI thread.
	 */
	private void postOnFacebook() { 
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				String response = null;
				Bundle params = new Bundle();
				
				params.putString("access_token", facebook.getAccessToken());
				// For example FBPost("hi") sends "message"="hi", while the link overload sends its
				// text under "description".
				params.putString(type, message);
				if(PostType == 2)
				{
					params.putString("name", UrlTitle);
					params.putString("link", Url);
					params.putString("picture", ImageUrl);
				}
				
				try {
					
					// The "me" result is overwritten by the feed post; only the feed response
					// decides success, and if this request throws no post is sent.
					response = facebook.request("me");			
					String url = "me/feed";
					
					response = facebook.request(url, params, "POST");
					// Used only for its exception: a response that parseJson rejects lands in the
					// catch and becomes null, the failure case below.
					Util.parseJson(response);
				} catch (Exception e) {
					e.printStackTrace();
					response = null;
				}
				
				// The post counts as failed if the response is null, the literal "false" or an error.
				if ("false".equals(response) || response == null) {

					// Toasts must be shown on the UI thread, so each outcome is posted back
					// through the activity.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							Toast.makeText(context,"Sorry ,Status Not Updated!",Toast.LENGTH_LONG).show();
							
						}
					});
					
					System.out.println("some problem is there");

				} else {

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							Toast.makeText(context,"Message was successfully posted on your wall",Toast.LENGTH_LONG).show();
							
						}
					});

					System.out.println("ok Message Posted");
					System.out.println("adsfa"+response);
				}

			}
		}).start();

	}

	/**
	 * Registered in the constructor; on a successful auth event it stores the SDK session through
	 * SessionStore with this manager's context.
	 */
	public class FbAPIsAuthListener implements SessionEvents.AuthListener {

		public void onAuthSucceed() {
			SessionStore.save(facebook,context);
		}

		public void onAuthFail(String error) {

		}

	}
	
	
}
