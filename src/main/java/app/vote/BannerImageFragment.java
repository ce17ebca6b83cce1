/*
 * Displays one image taken from a list of URLs. newInstance packs a position and the URL list into
 * a Bundle passed to a0. F reads both back from the bundle in g_2 into index and imageUrls. G
 * inflates the root view once, and R looks up imageView in it. When NetworkUtils reports a
 * connection, B hands the URL at index to t_2 and binds the result to imageView, so B needs F and
 * R to have run first.
 */
package app.vote;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ha.t_2;
import ha.z_2;

import java.util.ArrayList;

import network.NetworkUtils;

public class BannerImageFragment extends androidx.fragment.app.q_2 {
    public final int instanceId = 1;
    public ArrayList imageUrls = new ArrayList();
    public int index = 0;
    public ImageView imageView;
    public View rootView;

    public static BannerImageFragment newInstance(int i, ArrayList arrayList) {
        BannerImageFragment bannerImageFragment = new BannerImageFragment();
        Bundle bundle = new Bundle();
        // The key "index_postion" must be spelled the same here and in F; otherwise getInt in F
        // falls back to 0.
        bundle.putInt("index_postion", i);
        bundle.putStringArrayList("list", arrayList);
        bannerImageFragment.a0(bundle);
        bannerImageFragment.c0();
        return bannerImageFragment;
    }

    @Override
    public final void B() {
        this.E_3 = true;
        if (NetworkUtils.isConnected()) {
            System.out.println("index onActivity index : " + this.instanceId);
            // A null or empty URL at index ends B here. An index past the end of imageUrls, such
            // as 3 with three URLs, makes get throw IndexOutOfBoundsException.
            if (this.imageUrls.get(this.index) == null || ((String) this.imageUrls.get(this.index)).length() == 0) {
                return;
            }
            z_2 load = t_2.d().e((String) this.imageUrls.get(this.index));
            load.c = true;
            load.b(this.imageView, null);
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
    }

    @Override
    public final void F(Bundle bundle) {
        Log.e("ADI", "onCreate");
        super.F(bundle);
        BaseBundle baseBundle = this.g_2;
        // Without a bundle the defaults stay: index 0 and the empty list. A bundle that lacks
        // "list" sets imageUrls to null, because getStringArrayList returns null for an absent
        // key.
        if (baseBundle != null) {
            this.index = baseBundle.getInt("index_postion");
            this.imageUrls = this.g_2.getStringArrayList("list");
        }
    }

    @Override
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131624332, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void J() {
        this.E_3 = true;
    }

    @Override
    public final void N() {
        this.E_3 = true;
    }

    @Override
    public final void R(View view) {
        this.imageView = (ImageView) view.findViewById(2131428040);
    }
}
