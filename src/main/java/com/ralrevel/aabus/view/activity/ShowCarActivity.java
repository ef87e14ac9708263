/*
 * Shows images from a comma-separated URL string, passed in the "IMG" extra, as a swipeable pager
 * in a full-width window. initView creates one Glide-loaded ImageView and one grey dot per URL,
 * then gives the image list to CarAdapter. A green dot over the grey row slides by the dot spacing
 * measured after the first layout, following page-scroll callbacks. The arrows step the pager from
 * imgIndex, and onPageSelected keeps that index current and switches off the arrow at whichever
 * end is reached.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;

import java.util.ArrayList;
import java.util.List;

public class ShowCarActivity extends Activity {

    /**
     * Holds one view per image in URL order; CarAdapter adds and removes these same instances
     * instead of creating new ones.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    private String[] imgArray;
    /**
     * Last page reported by onPageSelected; it stays 0 until the first page change, which matches
     * the pager's starting page.
     */
    private int imgIndex;

    @Bind(R.id.show_car_left)
    ImageView showCarLeft;
    @Bind(R.id.show_car_viewpager)
    ViewPager showCarViewpager;
    @Bind(R.id.show_car_right)
    ImageView showCarRight;
    @Bind(R.id.show_car_point_group)
    LinearLayout showCarPointGroup;
    @Bind(R.id.show_car_green_point)
    ImageView showCarGreenPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_car);
        // The window is resized after the content is set, so it spans the full width but is only
        // as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // Touching outside the window closes the activity.
        this.setFinishOnTouchOutside(true);
        initView();
    }

    private void initView() {
        String imgString = getIntent().getStringExtra("IMG");
        // split drops trailing empty strings, so "a,b," gives two images; an empty extra still
        // gives one empty entry and one page.
        imgArray = imgString.split(",");
        //图片
        for (int i = 0; i < imgArray.length; i++) {
            ImageView imageView = new ImageView(ShowCarActivity.this);
            Glide.with(ShowCarActivity.this).load(imgArray[i]).into(imageView);
            mImageList.add(imageView);
            ImageView pointView = new ImageView(ShowCarActivity.this);
            pointView.setImageResource(R.drawable.shape_point_grey);
            int pointSize = ShowCarActivity.this.getResources().getDimensionPixelSize(R.dimen.point_size);
            // The green dot's params are RelativeLayout params, so the cast in onPageScrolled
            // succeeds; they are set to the grey dot size on every pass with the same value.
            ViewGroup.LayoutParams greenParams = new RelativeLayout.LayoutParams(pointSize, pointSize);
            showCarGreenPoint.setLayoutParams(greenParams);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            // Every dot after the first gets a left margin, which puts point_margin between dots
            // and nothing before the first.
            if (i > 0) {
                int margin = ShowCarActivity.this.getResources().getDimensionPixelSize(R.dimen.point_margin);
                ((LinearLayout.LayoutParams) params).leftMargin = margin;
            }
            pointView.setLayoutParams(params);
            showCarPointGroup.addView(pointView);
        }
        CarAdapter carAdapter = new CarAdapter();
        showCarViewpager.setAdapter(carAdapter);
        // With one image there is no second dot to measure, so mPointMargin keeps its default 0
        // and the green dot never moves.
        if (imgArray.length > 1) {
            showCarGreenPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onGlobalLayout() {
                    // Distance between the left edges of the first two dots, which is dot size
                    // plus margin; for example, 10 px dots with an 8 px margin give 18.
                    mPointMargin = showCarPointGroup.getChildAt(1).getLeft() - showCarPointGroup.getChildAt(0).getLeft();
                    // The spacing is needed only once, so the listener removes itself instead of
                    // running on every later layout pass.
                    showCarGreenPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        showCarViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset follows the swipe: halfway from page 1 to page 2 with 18 px spacing
                // gives 18 * 1.5 = 27 px.
                int marginDistance = (int) (mPointMargin * (position + positionOffset));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showCarGreenPoint.getLayoutParams();
                params.leftMargin = marginDistance;
                showCarGreenPoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                imgIndex = position;
                // Arrows that can't go further are shown grey and made non-clickable; all other
                // arrows are shown green and clickable.
                if (position == 0) {
                    showCarLeft.setImageResource(R.mipmap.ic_show_car_left);
                    showCarLeft.setClickable(false);
                    showCarRight.setImageResource(R.mipmap.ic_show_car_right_green);
                    showCarRight.setClickable(true);
                } else if (position == imgArray.length - 1) {
                    showCarRight.setImageResource(R.mipmap.ic_show_car_right);
                    showCarRight.setClickable(false);
                    showCarLeft.setImageResource(R.mipmap.ic_show_car_left_green);
                    showCarLeft.setClickable(true);
                } else {
                    showCarLeft.setImageResource(R.mipmap.ic_show_car_left_green);
                    showCarLeft.setClickable(true);
                    showCarRight.setImageResource(R.mipmap.ic_show_car_right_green);
                    showCarRight.setClickable(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pixel spacing between adjacent dots, set once by the layout listener and read on every
     * scroll callback.
     */
    private int mPointMargin;

    /**
     * img is the comma-separated URL string that initView splits into pages.
     */
    public static void actionStart(Context context, String img) {
        Intent intent = new Intent(context, ShowCarActivity.class);
        intent.putExtra("IMG", img);
        context.startActivity(intent);
    }

    private class CarAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is fixed by the list built in initView.
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view is added and then returned as its own key; destroyItem removes it
            // again, and this lets the same instance be re-added later.
            container.addView(mImageList.get(position));
            return mImageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @OnClick({R.id.show_car_left, R.id.show_car_right})
    public void onViewClicked(View view) {
        // Each arrow moves one page from imgIndex; at either end onPageSelected has already made
        // that arrow non-clickable.
        switch (view.getId()) {
            case R.id.show_car_left:
                showCarViewpager.setCurrentItem(imgIndex-1);
                break;
            case R.id.show_car_right:
                showCarViewpager.setCurrentItem(imgIndex+1);
                break;
        }
    }
}
