/*
 * Shows three randomly chosen entries from the app's promotional resource arrays in a horizontal,
 * snapping list, and opens a chosen one in the app store named by the user's preference. onCreate
 * builds ReleaseInfo items from four parallel arrays, shuffles them and hands the first three to
 * MoreAppsAdapter. The adapter's listener and the close button's listener both receive this
 * activity. openAppInStore is a static helper that takes the activity and an app id, builds a
 * rating URL and a store-page URL for Google Play or the Amazon Appstore, and launches the first
 * with the second as a fallback.
 */
package com.jalsanix.idrum.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MoreAppsAdapter;
import app.ui.listeners.MoreAppsListener;
import app.ui.listeners.MoreAppsToHomeListener;
import app.model.ReleaseInfo;
import app.ui.snap.SongSnapHelper;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity {
    public MoreAppsAdapter adapter;

    @Override
    public void onBackPressed() {
        Intent i = IntentHelper.createIntentWithExtras(
                getApplicationContext(), HomeActivity.class, new Bundle()
        );
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Go full screen
        UiHelper.setFullscreen(getWindow());
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);


        Window window = getWindow();
        // This flag will be used to trigger the system bar background color to change
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor has no visible effect while the translucent status flag is set, so
        // that flag is cleared before the color is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(
                getResources().getColor(R.color.colorPrimaryDark)
        );

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        List<ReleaseInfo> appList = new ArrayList<>();

        TypedArray array = getResources().obtainTypedArray(R.array.our_apps_icons);
        String[] names = getResources().getStringArray(R.array.our_apps_names);
        String[] descs = getResources().getStringArray(R.array.app_store_descs);
        String[] urls = getResources().getStringArray(R.array.app_store_urls);

        // The four arrays are read in parallel by index. Names, descriptions and URLs therefore
        // need at least as many entries as the icon array, or a shorter one throws
        // ArrayIndexOutOfBoundsException.
        for(int i = 0; i < array.length(); i++){
            ReleaseInfo releaseInfo = new ReleaseInfo();
            // versionCode carries the icon's drawable resource id here, or 0 when the entry is not
            // a resource.
            releaseInfo.versionCode = array.getResourceId(i, 0);
            releaseInfo.title = names[i];
            releaseInfo.summary = descs[i];
            releaseInfo.url = urls[i];

            getResources().getDrawable(releaseInfo.versionCode);

            appList.add(releaseInfo);

        }
        // The TypedArray goes back to the system once the ids are copied out, and it must not be
        // read after this.
        array.recycle();
        Collections.shuffle(appList);
        // Each creation shows a different random three. With fewer than three entries, subList
        // throws IndexOutOfBoundsException.
        List<ReleaseInfo> shownApps = appList.subList(0,3);
        adapter = new MoreAppsAdapter(this, shownApps, R.layout.item_more_apps);
        recyclerView.setAdapter(adapter);


        // Any existing fling listener is cleared first, because an androidx SnapHelper refuses to
        // attach to a RecyclerView that already has one.
        recyclerView.setOnFlingListener(null);
        SongSnapHelper snapHelper = new SongSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter.listener = new MoreAppsListener(MoreAppsActivity.this);

        findViewById(R.id.bt_close).setOnClickListener(new MoreAppsToHomeListener(MoreAppsActivity.this));
    }

    public static void openAppInStore(MoreAppsActivity activity, String appId){
        String url = "", url2 = "";
        if(PreferenceHelper.getAppStore(activity.getApplicationContext()).equals("googlePlay")){
            url = activity.getString(R.string.google_api_rate) + appId;
            url2 = activity.getString(R.string.google_play_store_api) + appId;
        }
        else if(PreferenceHelper.getAppStore(activity.getApplicationContext()).equals("amazonAppStore")){
            url = activity.getString(R.string.amazon_api_rate) + appId;
            url2 = activity.getString(R.string.amazon_store_api) + appId;
        }
        try {
            // The rating URL is tried first. If no installed activity handles it, the store-page
            // URL is launched with the same flags, so the store opens as a separate task entry
            // that is not kept in history.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url2));
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(rateIntent);
        }
    }
}
