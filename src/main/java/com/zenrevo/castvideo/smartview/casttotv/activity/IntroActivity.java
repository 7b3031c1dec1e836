/*
 * Shows a three-page first-run intro in a ViewPager2 with a dots indicator, and sends the user
 * straight to SplashActivity when the first-open flag is already set. onCreate reads that flag
 * from the "pref_app" preferences, builds the pager, and registers IntroPageListener to swap
 * textView and thirdView on the last page. Tapping Start or Skip records in splashAfterIntro
 * whether the open-ad settings allow ads, then runs the inherited showOpenAdTask. openNextScreen
 * saves the flag and opens SplashActivity or MainActivity depending on that field, so later
 * launches skip the intro.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.SplashOpenAdActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdPosition;
import unnamed.FragmentListAdapter;
import unnamed.PageFragment;
import unnamed.PagerScreenBinding;
import unnamed.ViewUtils;

public class IntroActivity extends SplashOpenAdActivity implements View.OnClickListener {

    /**
     * Set only when all five views are found in onCreate; onClick and IntroPageListener both read
     * it, so they rely on onCreate having finished its setup.
     */
    public PagerScreenBinding binding;
    /**
     * Chosen in onClick and read in openNextScreen; while it is still false, openNextScreen opens
     * MainActivity.
     */
    public boolean splashAfterIntro = false;
    /**
     * The page list given to the adapter; IntroPageListener uses its size to find the last page.
     */
    public ArrayList<Fragment> fragments;
    public final IntroPageListener pageListener = new IntroPageListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("pref_app", MODE_PRIVATE);
        // The flag defaults to false, so a fresh install shows the intro. In this class only
        // openNextScreen() sets it to true.
        boolean isShowedIntro = sharedPref.getBoolean("KEY_FIRST_OPEN", false);
        // A returning user goes to SplashActivity and this activity finishes; the return skips all
        // of the view setup below.
        if (isShowedIntro) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        View root = getLayoutInflater()
                .inflate(com.zenrevo.castvideo.smartview.casttotv.R.layout.activity_intro, null, false);
        // missingId is updated before each lookup, so if a view is absent the exception at the end
        // names the first missing ID.
        int missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.dots_indicator;
        DotsIndicator dotsIndicator = (DotsIndicator) ViewUtils.findChildViewById(missingId, root);
        if (dotsIndicator != null) {
            missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.tvNext;
            TextView tvNext = (TextView) ViewUtils.findChildViewById(missingId, root);
            if (tvNext != null) {
                missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.tvSkip;
                TextView tvSkip = (TextView) ViewUtils.findChildViewById(missingId, root);
                if (tvSkip != null) {
                    missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.tvStart;
                    TextView tvStart = (TextView) ViewUtils.findChildViewById(missingId, root);
                    if (tvStart != null) {
                        missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.vpIntro;
                        ViewPager2 vpIntro = (ViewPager2) ViewUtils.findChildViewById(missingId, root);
                        if (vpIntro != null) {
                            // The root is cast to RelativeLayout, so the layout's top element must
                            // be one or this throws ClassCastException.
                            RelativeLayout layout = (RelativeLayout) root;
                            binding = new PagerScreenBinding(layout, dotsIndicator, tvNext, tvStart, tvSkip, vpIntro);
                            setContentView(layout);
                            // Next, Start and Skip all go to onClick, which tells them apart by
                            // view ID.
                            binding.textView.setOnClickListener(this);
                            binding.thirdView.setOnClickListener(this);
                            binding.secondView.setOnClickListener(this);
                            fragments = new ArrayList<>();
                            // Each page gets an image, a title and a subtitle; the order of these
                            // adds is the page order.
                            fragments.add(PageFragment.newInstance(com.zenrevo.castvideo.smartview.casttotv.R.drawable.intro_1,
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.intro_1),
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.intro_sub_1)));
                            fragments.add(PageFragment.newInstance(com.zenrevo.castvideo.smartview.casttotv.R.drawable.intro_2,
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.intro_2),
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.intro_sub_2)));
                            fragments.add(PageFragment.newInstance(com.zenrevo.castvideo.smartview.casttotv.R.drawable.intro_3,
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.intro_3),
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.intro_sub_3)));

                            FragmentListAdapter pagerAdapter = new FragmentListAdapter(this);
                            // The adapter and IntroPageListener hold the same list object, so they
                            // agree on the page count.
                            pagerAdapter.fragments = fragments;
                            binding.viewPager.setAdapter(pagerAdapter);
                            // Register the page change callback on the pager
                            binding.viewPager.registerOnPageChangeCallback(pageListener);
                            ((DotsIndicator) binding.firstView).setViewPager2(binding.viewPager);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final List<AdPosition> openAdProviders() {
        // Returns the two ad positions for this screen in the order given, as a fixed-size list
        // from Arrays.asList.
        return Arrays.asList(AdPosition.ADM, AdPosition.MAD);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {}

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.zenrevo.castvideo.smartview.casttotv.R.id.tvNext) {
            // ViewPager2 clamps the index to the adapter's range, so tapping Next on the last page
            // (2 + 1 = 3 with three pages) stays on page 2.
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        } else if (id == com.zenrevo.castvideo.smartview.casttotv.R.id.tvStart
                || id == com.zenrevo.castvideo.smartview.casttotv.R.id.tvSkip) {
            // openNextScreen() reads this value to choose between SplashActivity and MainActivity,
            // so it must be set before showOpenAdTask.run().
            splashAfterIntro = openAdEnabled && adsAllowed;
            showOpenAdTask.run();
            // The event is logged after the ad task has been run; the name depends only on which
            // view was tapped.
            logEvent(id == com.zenrevo.castvideo.smartview.casttotv.R.id.tvStart ? "intro_start_activity"
                    : "intro_skip_activity");
        }
    }

    /**
     * This override and loadOpenAd only call the superclass; because they are final, subclasses
     * cannot change them.
     */
    @Override
    public final boolean isOpenAdRequestEnded() {
        return super.isOpenAdRequestEnded();
    }

    @Override
    public final void loadOpenAd() {
        super.loadOpenAd();
    }

    @Override
    public final void openNextScreen() {
        SharedPreferences sharedPref = getSharedPreferences("pref_app", MODE_PRIVATE);
        // The flag is saved with apply() before the next activity starts, so it is stored even if
        // startActivity fails below.
        sharedPref.edit().putBoolean("KEY_FIRST_OPEN", true).apply();
        // Any Throwable from startActivity or finish is swallowed; if startActivity throws, finish
        // is skipped and the intro stays open.
        try {
            startActivity(new Intent(this, splashAfterIntro ? SplashActivity.class : MainActivity.class));
            finish();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only onPageSelected does any work; the other two callbacks are empty.
     */
    private final class IntroPageListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public final void onPageScrollStateChanged(int state) {}

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public final void onPageSelected(int position) {
            // With three pages, position 2 shows thirdView (Start) in place of textView (Skip).
            // Every other position shows textView.
            if (position == fragments.size() - 1) {
                binding.thirdView.setVisibility(View.VISIBLE);
                binding.textView.setVisibility(View.GONE);
            } else {
                binding.thirdView.setVisibility(View.GONE);
                binding.textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
