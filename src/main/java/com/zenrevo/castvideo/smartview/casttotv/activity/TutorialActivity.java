/*
 * Shows a three-step tutorial in a ViewPager2 with a page counter and back, next and previous
 * image buttons. onCreate checks and binds the views, fills the page list and registers
 * TutorialPageListener, which updates the counter text and the visibility of secondView and
 * thirdView. Leaving through the back button or the back key shows an interstitial first when one
 * is available and finishes the activity when the ad closes. Otherwise the activity finishes at
 * once.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import unnamed.AdPosition;
import unnamed.ExitAdCallback;
import unnamed.FragmentListAdapter;
import unnamed.PageFragment;
import unnamed.PagerScreenBinding;
import unnamed.ViewUtils;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {

    public static final int RESULT_DEFAULT = 0;
    public PagerScreenBinding binding;
    public ArrayList<Fragment> fragments;
    /**
     * Created with the activity and registered at the end of onCreate; it reads binding and
     * fragments, which are both set before it is registered.
     */
    public TutorialPageListener pageListener = new TutorialPageListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater()
                .inflate(com.zenrevo.castvideo.smartview.casttotv.R.layout.activity_tutorial, null, false);
        // missingId is set before each lookup, so the exception at the end names the first view
        // that is absent.
        int missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.imgBack;
        ImageView imgBack = (ImageView) ViewUtils.findChildViewById(missingId, root);
        if (imgBack != null) {
            missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.imgNext;
            ImageView imgNext = (ImageView) ViewUtils.findChildViewById(missingId, root);
            if (imgNext != null) {
                missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.imgPrevious;
                ImageView imgPrevious = (ImageView) ViewUtils.findChildViewById(missingId, root);
                if (imgPrevious != null) {
                    missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.tvStep;
                    TextView tvStep = (TextView) ViewUtils.findChildViewById(missingId, root);
                    if (tvStep != null) {
                        missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.vpTutorial;
                        ViewPager2 vpTutorial = (ViewPager2) ViewUtils.findChildViewById(missingId, root);
                        if (vpTutorial != null) {
                            // The root must be a LinearLayout here or the cast throws
                            // ClassCastException.
                            LinearLayout layout = (LinearLayout) root;
                            // onClick tells the views apart by ID, while TutorialPageListener
                            // works through the binding fields: textView for the counter,
                            // secondView and thirdView for visibility.
                            binding = new PagerScreenBinding(layout, imgBack, imgNext, imgPrevious, tvStep, vpTutorial);
                            setContentView(layout);
                            binding.firstView.setOnClickListener(this);
                            binding.secondView.setOnClickListener(this);
                            binding.thirdView.setOnClickListener(this);
                            fragments = new ArrayList<>();
                            fragments.add(PageFragment.newInstance(com.zenrevo.castvideo.smartview.casttotv.R.drawable.tutorial_1,
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.string_step_1),
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.string_help_1)));
                            fragments.add(PageFragment.newInstance(com.zenrevo.castvideo.smartview.casttotv.R.drawable.tutorial_2,
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.string_step_2),
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.string_help_2)));
                            fragments.add(PageFragment.newInstance(com.zenrevo.castvideo.smartview.casttotv.R.drawable.tutorial_3,
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.string_step_3),
                                    getString(com.zenrevo.castvideo.smartview.casttotv.R.string.string_help_3)));
                            FragmentListAdapter pagerAdapter = new FragmentListAdapter(this);
                            // The adapter and the listener share this list, so its size is the
                            // total shown in the counter.
                            pagerAdapter.fragments = fragments;
                            binding.viewPager.setAdapter(pagerAdapter);
                            // Register the page change callback on the pager
                            binding.viewPager.registerOnPageChangeCallback(pageListener);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.zenrevo.castvideo.smartview.casttotv.R.id.imgBack) {
            // The finish event is logged before the ad check, so it is recorded whether or not an
            // ad is shown.
            logEvent("tutorial_finish_activity");
            // When an interstitial is loaded or loading, finish() waits until the ad closes.
            // Otherwise the activity finishes at once.
            if (isInterstitialLoaded() || isInterstitialLoading()) {
                showInterstitial(new ExitAdCallback() {
                    @Override
                    public final void onAdClosed(AdPosition adPosition) {
                        TutorialActivity.this.finish();
                    }

                    @Override
                    public final void onAdShown(AdPosition adPosition) {
                        // The shown event is passed to the inherited onInterstitialShown with the
                        // same ad position.
                        TutorialActivity.this.onInterstitialShown(adPosition);
                    }
                });
            } else {
                finish();
            }
        } else if (id == com.zenrevo.castvideo.smartview.casttotv.R.id.imgNext) {
            // ViewPager2 clamps the index, so Next on the last page and Previous on page 0 leave
            // the pager where it is, but their events are still logged.
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
            logEvent("tutorial_next_fragment");
        } else if (id == com.zenrevo.castvideo.smartview.casttotv.R.id.imgPrevious) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
            logEvent("tutorial_previous_fragment");
        }
    }

    @Override
    public final void onBackPressed() {
        // The system back key checks only for a loaded interstitial, while the back button also
        // accepts one that is loading.
        if (isInterstitialLoaded()) {
            showInterstitial(new ExitAdCallback() {
                @Override
                public final void onAdClosed(AdPosition adPosition) {
                    TutorialActivity.this.finish();
                }

                @Override
                public final void onAdShown(AdPosition adPosition) {
                    TutorialActivity.this.onInterstitialShown(adPosition);
                }
            });
        } else {
            // With no loaded interstitial the superclass handles the key, and no finish event is
            // logged on this path.
            super.onBackPressed();
        }
    }

    class TutorialPageListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageSelected(int position) {
            // The counter format gets the one-based position and the total; for example, position
            // 1 of three pages passes 2 and 3.
            binding.textView.setText(getString(com.zenrevo.castvideo.smartview.casttotv.R.string.str_page_number_tutorial,
                    position + 1, fragments.size()));
            // With three pages, position 0 shows only secondView, 1 shows both views, and 2 shows
            // only thirdView; a single page takes this first branch, so it shows secondView.
            if (position == 0) {
                binding.secondView.setVisibility(View.VISIBLE);
                binding.thirdView.setVisibility(View.GONE);
                return;
            }
            if (position == fragments.size() - 1) {
                binding.secondView.setVisibility(View.GONE);
                binding.thirdView.setVisibility(View.VISIBLE);
            } else {
                binding.secondView.setVisibility(View.VISIBLE);
                binding.thirdView.setVisibility(View.VISIBLE);
            }
        }
    }
}
