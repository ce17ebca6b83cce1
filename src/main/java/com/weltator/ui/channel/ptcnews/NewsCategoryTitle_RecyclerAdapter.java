/*
 * Lists top-level news category names and, on a tap, opens ChooseNewsCategoryFragmentDialog with
 * that category's sub-category map. Rows show names with HTML entities removed, but the click
 * works with the raw name. It stores the name in the static MainCatName, removes any dialog
 * already shown under the same tag, and fetches the map from NewsListParser. The constructor flag
 * decides which of two lookups supplies it. The new dialog is shown on the FragmentManager given
 * to the constructor.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.HomeActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsCategoryTitle_RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ArrayList<String> newsCategoryList;
    private Context mContext;
    /**
     * Static, so shared across adapters; it holds the raw, unstripped name of the last tapped
     * category and starts as Constant.EMPTY.
     */
    static public String MainCatName = Constant.EMPTY;
    /**
     * When true, taps take their map from returnSelectedNews2CatMap; otherwise from
     * returnSelectedNewsCatMap.
     */
    private boolean isNavfromCatgeory2;
    private FragmentManager fragmentManager;
    public NewsCategoryTitle_RecyclerAdapter(Context context, FragmentManager fragManager, ArrayList<String> pnewsCategoryList,boolean varIsNavfromCatgeory2) {
        this.mContext = context;
        this.fragmentManager = fragManager;
        this.newsCategoryList = pnewsCategoryList;
        this.isNavfromCatgeory2 = varIsNavfromCatgeory2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_category_item_layout, parent, false);
        RecyclerView.ViewHolder vh = new NewsViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

        // "&.*?;" is non-greedy and removes each entity separately. "News&nbsp;&amp;Sports"
        // becomes "NewsSports". It affects the display only.
        String news_title = newsCategoryList.get(position).replaceAll("&.*?;", "");
        Typeface typefanoll = Typeface.createFromAsset(mContext.getAssets(), "fonts/anmollipislim.ttf");
        newsViewHolder.article_title.setText(news_title);
        newsViewHolder.article_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainCatName = newsCategoryList.get(position);
                FragmentManager fm = fragmentManager;
                // Uses the same tag that show() uses below, so a dialog left from an earlier tap
                // is found and removed before a second one is added.
                Fragment prev = fm.findFragmentByTag("ChooseNewsCategoryFragmentDialog");
                if (prev != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(prev);
                    ft.commit();
                }
                // This empty map is replaced in both branches below.
                LinkedHashMap<String, String> linkedStringMap = new LinkedHashMap<>();
                if(isNavfromCatgeory2){
                    linkedStringMap = NewsListParser.returnSelectedNews2CatMap(newsCategoryList.get(position));
                }else {
                    linkedStringMap = NewsListParser.returnSelectedNewsCatMap(newsCategoryList.get(position));
                }
                // The map is keyed by raw names; the dialog strips entities only when it passes
                // the name on.
                ChooseNewsCategoryFragmentDialog newFragment = ChooseNewsCategoryFragmentDialog.newInstance(mContext, linkedStringMap);
                newFragment.setCancelable(true);
                newFragment.show(fm, "ChooseNewsCategoryFragmentDialog");
            }
        });
    }
    /**
     * Returns to an existing back-stack entry for this fragment class if there is one; otherwise
     * it puts the fragment in home_frame_layout and records it under its class name. Nothing
     * happens when HomeActivity.fragmentManager is null.
     */
    private void replaceFragment(Fragment fragment) {
        String fragmentTag = fragment.getClass().getName();
        FragmentManager manager = HomeActivity.fragmentManager;
        // popBackStackImmediate with flag 0 pops down to the named entry, keeps it, and returns
        // true if it was found; only a false result leads to a new transaction.
        if (manager != null && !manager.popBackStackImmediate (fragmentTag, 0)) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.home_frame_layout, fragment, fragmentTag);
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (newsCategoryList == null) {
            return 0;
        }
        return newsCategoryList.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView article_title;

        public NewsViewHolder(View itemView) {
            super(itemView);

            article_title = (TextView) itemView.findViewById(R.id.textview_category);
        }
    }
}
