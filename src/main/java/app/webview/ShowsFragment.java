package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltator.R;

/**
 * The Shows page of NewPtcNews (page 1 of NewsPagerAdapter). Its only caller constructs it; the
 * build holds nothing that feeds it, so it shows its empty page.
 */
public class ShowsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shows_fragment, container, false);
    }
}
