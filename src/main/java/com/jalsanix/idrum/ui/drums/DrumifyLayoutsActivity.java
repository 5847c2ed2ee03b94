/*
 * Shows a two-page pager of layout style previews, with a title, an action button and a row of
 * page dots that follow the selected page. onCreate wires the views, draws the dots for page 0,
 * then attaches the adapter and the page listener. After that, each page change redraws the dots
 * and updates the labels. The arrays actionLabels, styleTitles and layoutImages are all read by
 * page position, and the adapter takes its page count from actionLabels. Next, close and action
 * clicks go to listener classes that are handed this activity.
 */
package com.jalsanix.idrum.ui.drums;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.drums.listeners.DrumifyLayoutsNextClickListener;
import app.drums.listeners.DrumifyLayoutsOpenClickListener;
import app.drums.listeners.DrumifyLayoutsPlayClickListener;
import app.ui2.IntentHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;

public class DrumifyLayoutsActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public Button actionButton, nextButton;
    public ImageView imageView;
    public DrumifyLayoutsPagerAdapter adapter;
    public TextView titleView;

    /**
     * actionLabels, styleTitles and layoutImages must keep the same length, because one page index
     * is used on each of them; drawDots also builds a fixed two dots.
     */
    public String[] actionLabels = {"Apply Style", "Apply Style",};
    public String[] styleTitles = {"Change Game Style", "Change Game Style",};
    public int[] layoutImages = {
            R.drawable.drumify_layout_1,
            R.drawable.drums_layout_2,
    };



    @Override
    public void onBackPressed() {
        // Back starts DrumifyActivity with an empty Bundle in place of calling super, so the
        // default back behaviour does not run here.
        Bundle bundled = new Bundle();
        startActivity(IntentHelper.createIntentWithExtras(getApplicationContext(), DrumifyActivity.class, bundled));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // picks it up.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drumify_layouts);
        viewPager = findViewById(R.id.view_pager);
        imageView = findViewById(R.id.image);
        actionButton = findViewById(R.id.btn_action);




        titleView = findViewById(R.id.title);
        nextButton = findViewById(R.id.btn_next);
        actionButton.setText(actionLabels[0]);
        titleView.setText(styleTitles[0]);

        // ViewPager does not report the initial page through onPageSelected, so the first dot is
        // drawn here by hand.
        drawDots(0);

        // view pager adapter
        adapter = new DrumifyLayoutsPagerAdapter();
        viewPager.setAdapter(adapter);
        // pageChangeListener is a field initialiser, so it already exists when onCreate runs.
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new DrumifyLayoutsNextClickListener(this));
        ImageButton backButton = findViewById(R.id.bt_close);
        backButton.setOnClickListener(new DrumifyLayoutsOpenClickListener(this));
        actionButton.setOnClickListener(new DrumifyLayoutsPlayClickListener(this));
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {

            DrumifyLayoutsActivity.showDot(DrumifyLayoutsActivity.this, i);
            actionButton.setText(actionLabels[i]);
            titleView.setText(styleTitles[i]);
            // With two pages, page 0 shows Next and page 1 hides it, since there is no page after
            // the last.
            if (i == actionLabels.length - 1) {
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setText("Next");
                nextButton.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    public static void showDot(DrumifyLayoutsActivity obj, int i) {
        obj.drawDots(i);
    }

    /**
     * Rebuilds the dot row from scratch on each call: it removes the old dots, adds two new 36 by
     * 36 pixel dots with 5 pixel margins, then switches dot i to the highlighted look. i must be 0
     * or 1, or dots[i] throws.
     */
    public final void drawDots(int i) {
        LinearLayout layout = findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[2];
        layout.removeAllViews();
        for (int n = 0; n < dots.length; n++) {
            dots[n] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(36, 36));
            params.setMargins(5, 5, 5, 5);
            dots[n].setLayoutParams(params);
            dots[n].setImageResource(R.drawable.border_rounded_corner);
            // SRC_IN keeps the drawable's shape and replaces its colour with the tint.
            dots[n].setColorFilter(getResources().getColor(R.color.bg_window_primary), PorterDuff.Mode.SRC_IN);
            layout.addView(dots[n]);
        }

        dots[i].setImageResource(R.drawable.border_oval);
        dots[i].setColorFilter(getResources().getColor(R.color.orange_800), PorterDuff.Mode.SRC_IN);
    }


    public class DrumifyLayoutsPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is attached here and returned. destroyItem removes that same object and
            // isViewFromObject compares by identity, so the returned object must be the view that
            // was added.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with attachToRoot false and then added by hand, so it is added
            // exactly once.
            View view = inflater.inflate(R.layout.item_drumify_layout, container, false);
            ImageView imgView = view.findViewById(R.id.image);
            imgView.setImageResource(layoutImages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            // The page count follows actionLabels, so layoutImages must have at least as many
            // entries.
            return actionLabels.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
