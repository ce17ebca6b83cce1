/*
 * Supplies one ImagePageFragment per list entry, passing the entry's responseMessage as img_url
 * plus the shared media type and the position as index_postion. The constructor also stores the
 * list in ArticleRepository, where each page reads it back. A null list yields zero pages.
 */
package app.dialogs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.N_2;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.custom.model.OrderModel;

import repository.ArticleRepository;

import java.util.ArrayList;

public final class ImagePagerAdapter extends N_2 {
    public final ArrayList mediaList;
    public final String mediaType;

    public ImagePagerAdapter(androidx.fragment.app.G_2 fragmentManager, ArrayList mediaList, String mediaType) {
        super(fragmentManager);
        this.mediaList = mediaList;
        this.mediaType = mediaType;
        ArticleRepository.b().a = this.mediaList;
    }

    @Override
    public final int c() {
        return this.mediaList != null ? this.mediaList.size() : 0;
    }

    @Override
    public final Fragment m(int i) {
        // Entries must be OrderModel instances or this cast throws.
        String str = ((OrderModel) mediaList.get(i)).responseMessage;
        ImagePageFragment imagePageFragment = new ImagePageFragment();
        Bundle bundle = C0_2.l("img_url", str);
        bundle.putString("type", mediaType);
        bundle.putInt("index_postion", i);
        imagePageFragment.a0(bundle);
        imagePageFragment.c0();
        return imagePageFragment;
    }
}
