/*
 * Lets Unity open the system image picker and get back the chosen image's file path. ShowPhoto
 * stores the Unity target object and method, then starts an ACTION_PICK request with code 111. The
 * host activity must forward onActivityResult to the shared instance. That method turns the
 * returned URI into a path and sends it to the stored target through UnitySendMessage.
 */
package com.pelvano;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

public class Utility 
{
	private static Utility _instance = null;
	/**
	 * Creates the single shared instance on first call. The Unity target fields live on it, so
	 * ShowPhoto and onActivityResult must use the same instance.
	 */
	public static Utility Instance()
	{
		if(null == _instance)_instance = new Utility();
		return _instance;
	}
	
	private static final int PHOTO_REQUEST_CODE = 111;
	/**
	 * Hold the target set by the most recent ShowPhoto; a second ShowPhoto before the result
	 * arrives replaces them.
	 */
	private String unity_call_object = "";
	private String unity_call_func = "";
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) 
	{
    	// resultCode is not checked; any non-null data with this request code triggers a send.
    	if (requestCode == PHOTO_REQUEST_CODE && data != null)
    	{
	    	Uri uri = data.getData();
	    	String img_path = GetImagePath(activity, uri);
	    	// img_path can be null: for a null uri, an unknown scheme, or a null or empty cursor. It is
	    	// passed to Unity unchanged.
	    	UnityPlayer.UnitySendMessage(unity_call_object, unity_call_func, img_path);
    	}
	}
	
	public void ShowPhoto(Activity activity, String obj, String func)
	{
		unity_call_object = obj;
		unity_call_func = func;
		Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
		albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(albumIntent, PHOTO_REQUEST_CODE);
	}
	
	private String GetImagePath(Activity activity, Uri uri)
	{
		String path = null;
		if (null == uri) 
		{
			return null;
		}
    	String scheme = uri.getScheme();
    	// A URI with no scheme is read as a bare path.
    	if (scheme == null)
    	{
    		path = uri.getPath();
    	}
	    else if (ContentResolver.SCHEME_FILE.equals(scheme)) 
	    {
	    	path = uri.getPath();
	    } 
	    else if (ContentResolver.SCHEME_CONTENT.equals(scheme))
	    {
    		String[] projection = {MediaStore.Images.Media.DATA};
    		ContentResolver resolver = activity.getContentResolver();
    		Cursor cursor = resolver.query(uri, projection, null, null, null);
    		if (cursor != null) 
    		{
    			try
    			{
    				// Throws IllegalArgumentException if the provider has no DATA column; the
    				// finally block still closes the cursor and the exception propagates.
    				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    				// A cursor with no rows leaves path null.
    				if (cursor.moveToFirst())
    				{
    					path = cursor.getString(column_index);
    				}
    			}
    			finally
    			{
    				cursor.close();
    			}
    		}
    	}
    	return path;
	}
	
}
