/*
 * Shares a text that promotes the app: the share message, then the store link string with the
 * package name appended directly after it.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;

import com.jalsanix.idrum.R;

public class AppShareUtil {

  private static final String TAG = AppShareUtil.class.toString();

  public void shareApp(Context context, Activity parent) {

    String shareText = context.getString(R.string.share_this_app_text);
    // No separator is added between the store string and getPackageName(), so the resource must
    // end exactly where the package name should follow.
    shareText += " " + context.getString(R.string.google_play_store_api)+ context.getPackageName();

    IntentHelper.shareText(parent, shareText, "text/html charset=utf-8");


  }
}
