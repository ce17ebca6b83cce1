/*
 * Runnable that loads an image path into an ImageView through the shared ImageLoader. It picks one
 * of two fixed resource ids by kind: kind 0 uses the first and any other kind the second. A null
 * or empty path skips loading and binds a request built from that id alone. Otherwise relative
 * paths become asset URLs, the view is made visible, the id is set as the error resource and the
 * placeholder is switched off before the request is bound to the view.
 */
package app.image;

import android.widget.ImageView;

import imaging.ImageLoader;
import imaging.ImageRequest;

public final class ImageLoadTask implements Runnable {
    public final int kind;
    public final String path;
    public final ImageView target;

    public ImageLoadTask(String path, ImageView target, int kind) {
        this.kind = kind;
        this.path = path;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String str = path;
                // Null is treated the same as an empty path.
                if (str == null) {
                    str = "";
                }
                boolean isEmpty = str.isEmpty();
                ImageView imageView = target;
                if (!isEmpty) {
                    // relative paths are resolved against the bundled assets
                    if (!str.startsWith("/") && !str.contains("//")) {
                        str = "file:///android_asset/".concat(str);
                    }
                    // 0 is View.VISIBLE.
                    imageView.setVisibility(0);
                    ImageLoader loader = ImageLoader.getInstance();
                    ImageRequest request = loader.load(str);
                    request.errorResId = 2131230863;
                    // Turning off the placeholder is refused with IllegalStateException when the
                    // request already carries a placeholder resource.
                    if (request.placeholderResId != 0) {
                        throw new IllegalStateException("Placeholder resource already set.");
                    }
                    request.placeholderEnabled = false;
                    request.into(imageView, null);
                    return;
                }
                ImageLoader emptyLoader = ImageLoader.getInstance();
                // For kind 0 an empty path builds a request with no source and the first resource
                // id as its third argument, bound without further settings.
                new ImageRequest(emptyLoader, null, 2131230863).into(imageView, null);
                return;
            default:
                String str2 = path;
                if (str2 == null) {
                    str2 = "";
                }
                boolean isEmpty2 = str2.isEmpty();
                ImageView imageView2 = target;
                if (!isEmpty2) {
                    // relative paths are resolved against the bundled assets
                    if (!str2.startsWith("/") && !str2.contains("//")) {
                        str2 = "file:///android_asset/".concat(str2);
                    }
                    imageView2.setVisibility(0);
                    ImageLoader loader2 = ImageLoader.getInstance();
                    ImageRequest request2 = loader2.load(str2);
                    request2.errorResId = 2131230869;
                    if (request2.placeholderResId != 0) {
                        throw new IllegalStateException("Placeholder resource already set.");
                    }
                    request2.placeholderEnabled = false;
                    request2.into(imageView2, null);
                    return;
                }
                ImageLoader emptyLoader2 = ImageLoader.getInstance();
                ImageRequest imageRequest2 = new ImageRequest(emptyLoader2, null, 2131230869);
                // Unlike kind 0, the empty-path request here also switches off the placeholder and
                // sets the error resource explicitly.
                if (imageRequest2.placeholderResId != 0) {
                    throw new IllegalStateException("Placeholder resource already set.");
                }
                imageRequest2.placeholderEnabled = false;
                imageRequest2.errorResId = 2131230869;
                imageRequest2.into(imageView2, null);
                return;
        }
    }
}
