/*
 * Builds one pager page. newInstance stores a drawable id and two strings in the arguments bundle,
 * and onCreateView reads them back to fill the page's image and texts. Because the framework
 * restores arguments when it recreates a fragment, a recreated page shows the same content, which
 * constructor fields would not give.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrevo.castvideo.smartview.casttotv.R;

/**
 * One page of the intro or the tutorial: an image, a title and a subtitle.
 */
public class PageFragment extends Fragment {
    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUBTITLE = "subtitle";

    public static PageFragment newInstance(int drawableId, String title, String subtitle) {
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, drawableId);
        args.putString(ARG_TITLE, title);
        // A null title or subtitle is stored as is, and its TextView then shows no text.
        args.putString(ARG_SUBTITLE, subtitle);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // Throws if the fragment was created without arguments, for example by its bare
        // constructor instead of newInstance.
        Bundle args = requireArguments();
        ((ImageView) view.findViewById(R.id.imgPage)).setImageResource(args.getInt(ARG_IMAGE));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.tvSubtitle)).setText(args.getString(ARG_SUBTITLE));
        return view;
    }
}
