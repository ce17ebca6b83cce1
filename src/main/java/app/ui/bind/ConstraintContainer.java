/*
 * A ConstraintLayout subclass that passes context, attributes and default style straight to its
 * superclass and adds no behavior.
 */
package app.ui.bind;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintContainer extends ConstraintLayout {
    public ConstraintContainer(Context context0, AttributeSet attrs, int defStyle) {
        super(context0, attrs, defStyle);
    }
}
