/*
 * Builds a four-page screen of enrollment lists, one EnrollFragment per tab, with a drop-down
 * filter panel for job type or time range above it. The current page index in status and the
 * filter values in type and time are public fields that the page, tab and option handlers keep up
 * to date before they call refreshData on the current fragment. One set of four option rows serves
 * both filters: screenType records which header opened the panel, so an option click writes either
 * type or time. Tab changes, the close control and each option click hide the panel again.
 */
package com.lorleren.earnmi.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.fragment.EnrollFragment;

import java.util.ArrayList;

public class MyEnrollActivity extends BaseActivity {

    @BindView(R.id.slide_tab)
    SlidingTabLayout slideTab;
    @BindView(R.id.screen_text)
    TextView screenText;
    @BindView(R.id.screen_view)
    ImageView screenView;
    @BindView(R.id.screen_layout)
    FrameLayout screenLayout;
    @BindView(R.id.screen_sort_text)
    TextView screenSortText;
    @BindView(R.id.screen_sort_view)
    ImageView screenSortView;
    @BindView(R.id.screen_sort_layout)
    FrameLayout screenSortLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.screen_show_text_one)
    TextView screenShowTextOne;
    @BindView(R.id.screen_show_view_one)
    ImageView screenShowViewOne;
    @BindView(R.id.screen_show_text_two)
    TextView screenShowTextTwo;
    @BindView(R.id.screen_show_view_two)
    ImageView screenShowViewTwo;
    @BindView(R.id.screen_show_text_three)
    TextView screenShowTextThree;
    @BindView(R.id.screen_show_view_three)
    ImageView screenShowViewThree;
    @BindView(R.id.screen_show_text_four)
    TextView screenShowTextFour;
    @BindView(R.id.screen_show_view_four)
    ImageView screenShowViewFour;
    @BindView(R.id.screen_show_layout)
    LinearLayout screenShowLayout;


    /**
     * Tab labels in page order; position i here names the fragment at position i of mFragments and
     * the status value i.
     */
    private final String[] mTitles = {"全部", "已报名", "已录取", "已结束"};

    private MyPagerAdapter mAdapter;
    /**
     * Filled in initView with exactly one fragment per title, so status can index it directly;
     * refreshData is always called on the entry at status.
     */
    private ArrayList<EnrollFragment> mFragments = new ArrayList<>();

    public int status; // 0全部1报名2录取3结束
    public int type; // 0全部、1岗位、2实习、3全职
    public int time; // 0全部、1近7天、2近30天、3近60天
    /**
     * Set to 0 by showAllTypeScreen and 1 by showAllTimeScreen; while it is still -1, an option
     * click changes neither filter but still refreshes.
     */
    private int screenType = -1; // -1无、0类型、1时间


    @Override
    protected void initView() {
        setTitle("我的报名");

        // Only the count of titles matters here: each pass adds a fresh fragment, so pages differ
        // only by their index.
        for (String mTitle : mTitles) {
            mFragments.add(new EnrollFragment());
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        slideTab.setViewPager(viewPager);
        // The caller picks the opening tab through the "intent_int" extra; with no extra, page 0
        // (all) opens.
        status = getIntent().getIntExtra("intent_int", 0);
        viewPager.setCurrentItem(status);
        // The first option row starts highlighted, matching type and time both starting at 0.
        setSelected(screenShowTextOne, screenShowViewOne);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // A tapped or swiped page shows its own status; it may have been made with another tab's.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeping status equal to the visible page means later filter choices refresh the
                // page the user is looking at.
                status = position;
                mFragments.get(position).refreshData();
            }
        });
        slideTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs also closes the filter panel and unmarks both headers, but keeps
                // type and time as they were.
                status = position;
                screenShowLayout.setVisibility(View.GONE);
                selectedScreenSortLayout(false);
                selectedScreenLayout(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        slideTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Handles the two filter headers, the four option rows and the close control; each option row
     * writes its own index (0 to 3) into whichever filter screenType names.
     */
    @OnClick({R.id.screen_layout, R.id.screen_sort_layout, R.id.screen_show_text_one, R.id.screen_show_text_two, R.id.screen_show_text_three, R.id.screen_show_text_four, R.id.close_screen_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_layout:
                showAllTypeScreen();
                break;
            case R.id.screen_sort_layout:
                showAllTimeScreen();
                break;
            case R.id.screen_show_text_one:
                setSelected(screenShowTextOne, screenShowViewOne);
                // Example: after the type header is tapped, screenType is 0, so this row sets type
                // to 0 (all types); after the time header, it sets time to 0 instead.
                if (screenType == 0) {
                    type = 0;
                } else if (screenType == 1) {
                    time = 0;
                }
                screenShowLayout.setVisibility(View.GONE);
                // Refreshes only the current page; the other fragments pick up the new filter when
                // onPageSelected refreshes them.
                mFragments.get(status).refreshData();
                break;
            case R.id.screen_show_text_two:
                setSelected(screenShowTextTwo, screenShowViewTwo);
                if (screenType == 0) {
                    type = 1;
                } else if (screenType == 1) {
                    time = 1;
                }
                screenShowLayout.setVisibility(View.GONE);
                mFragments.get(status).refreshData();
                break;
            case R.id.screen_show_text_three:
                setSelected(screenShowTextThree, screenShowViewThree);
                if (screenType == 0) {
                    type = 2;
                } else if (screenType == 1) {
                    time = 2;
                }
                screenShowLayout.setVisibility(View.GONE);
                mFragments.get(status).refreshData();
                break;
            case R.id.screen_show_text_four:
                setSelected(screenShowTextFour, screenShowViewFour);
                if (screenType == 0) {
                    type = 3;
                } else if (screenType == 1) {
                    time = 3;
                }
                screenShowLayout.setVisibility(View.GONE);
                mFragments.get(status).refreshData();
                break;
            // Closing leaves screenType, type and time unchanged, so reopening the panel shows the
            // last highlight.
            case R.id.close_screen_layout:
                screenShowLayout.setVisibility(View.GONE);
                selectedScreenSortLayout(false);
                selectedScreenLayout(false);
                break;
            default:
                break;
        }
    }

    /**
     * 职位类型
     */
    private void showAllTypeScreen() {
        // Only the labels change between the two filters; the highlighted row is left as the last
        // choice, whichever filter it belonged to.
        screenType = 0;
        screenShowLayout.setVisibility(View.VISIBLE);
        screenShowTextOne.setText("全部类型");
        screenShowTextTwo.setText("岗位");
        screenShowTextThree.setText("实习");
        screenShowTextFour.setText("全职");
        // Marks the type header as active and clears the time header, so at most one header looks
        // selected.
        selectedScreenLayout(true);
        selectedScreenSortLayout(false);
    }

    /**
     * 时间类型
     */
    private void showAllTimeScreen() {
        screenType = 1;
        screenShowLayout.setVisibility(View.VISIBLE);
        screenShowTextOne.setText("全部时间");
        screenShowTextTwo.setText("近7天");
        screenShowTextThree.setText("近30天");
        screenShowTextFour.setText("近60天");
        selectedScreenSortLayout(true);
        selectedScreenLayout(false);
    }

    /**
     * Sets the selected state on the header's frame, label and icon together so their selectors
     * stay in step.
     */
    private void selectedScreenLayout(boolean selected) {
        screenLayout.setSelected(selected);
        screenText.setSelected(selected);
        screenView.setSelected(selected);
    }

    private void selectedScreenSortLayout(boolean selected) {
        screenSortLayout.setSelected(selected);
        screenSortText.setSelected(selected);
        screenSortView.setSelected(selected);
    }

    /**
     * Clears all four rows first (normal weight, unselected, mark hidden) and then bolds, selects
     * and marks only the given row, so exactly one row ends up highlighted.
     */
    private void setSelected(TextView textView, ImageView imageView) {
        screenShowTextOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        screenShowTextTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        screenShowTextThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        screenShowTextFour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        screenShowTextOne.setSelected(false);
        screenShowTextTwo.setSelected(false);
        screenShowTextThree.setSelected(false);
        screenShowTextFour.setSelected(false);
        screenShowViewOne.setVisibility(View.GONE);
        screenShowViewTwo.setVisibility(View.GONE);
        screenShowViewThree.setVisibility(View.GONE);
        screenShowViewFour.setVisibility(View.GONE);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setSelected(true);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_enroll;
    }

    /**
     * Serves the prebuilt fragments instead of creating new ones, so getItem must return the same
     * instance that refreshData is later called on.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Count comes from mFragments while titles come from mTitles, so both must keep the
            // same length or getPageTitle will index past the array.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
