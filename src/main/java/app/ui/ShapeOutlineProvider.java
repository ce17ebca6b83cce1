/*
 * Supplies the outline for a ShapeableImageView by drawing it through a ShapeOutlineDrawable built
 * from the image view's l. Each call rounds the image view's float rectangle e into one reused
 * Rect, sets that as the drawable's bounds and copies its outline; with l null the outline is left
 * untouched.
 */
package app.ui;

import shape.ShapeOutlineDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    /**
     * Reused on every call and fully overwritten by round.
     */
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView imageView) {
        this.view = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.view;
        if (shapeableImageView.l == null) return;

        // The outline drawable is created lazily on first use
        if (shapeableImageView.k == null)
            shapeableImageView.k = new ShapeOutlineDrawable(shapeableImageView.l);

        RectF rectF = shapeableImageView.e;
        Rect rect = bounds;
        // Each edge is rounded to the nearest int, e.g. left 0.4 and right 10.6 become 0 and 11.
        rectF.round(rect);
        shapeableImageView.k.setBounds(rect);
        shapeableImageView.k.getOutline(outline);
    }
}
