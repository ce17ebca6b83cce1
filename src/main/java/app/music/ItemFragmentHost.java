/*
 * Shows the keys of the static categories map as a list of titles inside a full-screen dialog. G
 * inflates the layout. R finds the RecyclerView, gives it a kind-0 ChapterListAdapter built from
 * categories and appContext, and wires the close button to a ClickActionDispatcher. g0 builds the
 * dialog that holds it all.
 */
package app.music;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import app.ui.clicklisteners.ClickActionDispatcher;

import java.util.LinkedHashMap;

public class ItemFragmentHost extends androidx.fragment.app.l_2 {
    public RecyclerView recyclerView;
    /**
     * Both statics are read when R builds the adapter, so they must be set before R runs, and
     * every instance shares the same values.
     */
    public static Context appContext;
    public static LinkedHashMap categories = new LinkedHashMap();

    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624023, container, false);
        return view;
    }

    @Override
    public final void R(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_item);
        RecyclerView recView = recyclerView;
        recView.setHasFixedSize(true);
        RecyclerView movieRecView = recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        movieRecView.setLayoutManager(layoutManager);
        movieRecView = recyclerView;
        Context context = appContext;
        LinkedHashMap categoryMap = categories;
        // This host is passed in as the adapter's owner, and the adapter takes its keys once, at
        // construction.
        ChapterListAdapter adapter = new ChapterListAdapter(this, context, categoryMap);
        movieRecView.setAdapter(adapter);
        recView = recyclerView;
        recView.setNestedScrollingEnabled(false);
        Button close_button = (Button) view.findViewById(R.id.close_player);
        close_button.setOnClickListener(new ClickActionDispatcher(this, 4));
    }

    @Override
    public final Dialog g0() {
        RelativeLayout frameLayout = new RelativeLayout(l());
        // The root view fills the dialog with MATCH_PARENT (-1) in both directions, and the window
        // is given the same size after setContentView.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Dialog dialog = new Dialog(l());
        dialog.requestWindowFeature(1);
        dialog.setContentView(frameLayout);
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
