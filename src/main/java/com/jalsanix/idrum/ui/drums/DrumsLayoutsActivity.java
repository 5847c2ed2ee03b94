/*
 * Presents drum layout previews in a two-page pager, reusing the drumify layout resources for both
 * the screen and each page. onCreate fills in the title and action label for page 0 and draws its
 * dot before the adapter and page listener are attached. From then on, onPageSelected keeps the
 * dots, the labels and the Next button in step with the page. Arrays read by page position hold
 * the labels, titles and images, and actionLabels sets the page count. Next, close and action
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

import app.drums.listeners.NextLayoutPageListener;
import app.drums.listeners.OpenDrumsListener;
import app.drums.listeners.LayoutPageSelectListener;
import app.ui2.IntentHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;

public class DrumsLayoutsActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public Button actionButton, nextButton;
    public ImageView imageView;
    public DrumsLayoutsPagerAdapter adapter;
    public TextView titleView;
    /**
     * Each array here is read with the same page index, so all three keep the same length of two,
     * matching the two dots drawn.
     */
    public String[] actionLabels = {"Apply Style", "Apply Style",};
    public String[] styleTitles = {"Change Drum Style", "Change Drum Style",};
    public int[] layoutImages = {
            R.drawable.drums_layout_1,
            R.drawable.drums_layout_2,
    };

    @Override
    public void onBackPressed() {
        // Back opens DrumsActivity with an empty Bundle, and super.onBackPressed is not called.
        Bundle bundled = new Bundle();
        startActivity(IntentHelper.createIntentWithExtras(getApplicationContext(), DrumsActivity.class, bundled));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and the theme are applied before super.onCreate so that the layout inflated
        // below uses them.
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

        // The pager only calls onPageSelected on later page changes, so page 0's dot is drawn
        // here.
        drawDots(0);

        // view pager adapter
        adapter = new DrumsLayoutsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new NextLayoutPageListener(this));
        ImageButton backButton = findViewById(R.id.bt_close);
        backButton.setOnClickListener(new OpenDrumsListener(this));
        actionButton.setOnClickListener(new LayoutPageSelectListener(this));
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {

            DrumsLayoutsActivity.showDot(DrumsLayoutsActivity.this, i);
            actionButton.setText(actionLabels[i]);
            titleView.setText(styleTitles[i]);
            // Next is hidden only on the last index; with two pages that is i == 1.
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

    public static void showDot(DrumsLayoutsActivity obj, int i) {
        obj.drawDots(i);
    }

    /**
     * Clears the dot container and adds two new 36 by 36 pixel dots on each call, tinted with
     * bg_window_primary, then gives dot i the orange oval look. Any i outside 0 to 1 throws
     * ArrayIndexOutOfBoundsException.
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
            dots[n].setColorFilter(getResources().getColor(R.color.bg_window_primary), PorterDuff.Mode.SRC_IN);
            layout.addView(dots[n]);
        }

        dots[i].setImageResource(R.drawable.border_oval);
        dots[i].setColorFilter(getResources().getColor(R.color.orange_800), PorterDuff.Mode.SRC_IN);
    }

    public class DrumsLayoutsPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because addView below attaches the page; returning that same
            // view lets destroyItem and isViewFromObject match it by identity.
            View view = inflater.inflate(R.layout.item_drumify_layout, container, false);
            ImageView imgView = view.findViewById(R.id.image);
            // layoutImages needs at least as many entries as getCount returns.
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
            // The page count reuses the length of actionLabels; styleTitles is read at the same
            // positions.
            return actionLabels.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
