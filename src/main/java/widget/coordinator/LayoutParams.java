/*
 * Per-child layout parameters for a CoordinatorLayout. They hold gravity, an anchor, a keyline,
 * inset and dodge edges, and a SpanListener behavior. The XML constructor reads these from
 * Styleables.layoutAttrs and builds the behavior by reflection from a class name, caching
 * constructors per thread in CoordinatorLayout.sConstructors. setBehavior swaps behaviors while
 * keeping onDetached and onAttached paired, and the other constructors copy only the base size and
 * margins, then reset every coordinator field to its default.
 */
package widget.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.Styleables;

import util.Logger;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Change this through setBehavior: a direct assignment skips the onDetached and onAttached
     * calls.
     */
    public SpanListener behavior;
    /**
     * True once the XML had a behavior attribute, even an empty one, or once setBehavior ran.
     */
    public boolean behaviorResolved = false;
    public boolean didBlockInteraction;
    public boolean didAcceptNestedScroll;
    public boolean didChangeAnchor;
    /**
     * A keyline or anchorId of -1 means none is set; that is the default in every constructor.
     */
    public int keyline;
    public int gravity;
    public int anchorGravity;
    public int insetEdge;
    public int dodgeInsetEdge;
    public int anchorId;
    public View anchorView;
    public View dodgeView;
    public  int insetLeft;
    public  int insetTop;
    /**
     * Final and allocated in each constructor, so it is never null.
     */
    public final Rect insetsRect;
    public boolean didChangeInsets;

    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetsRect = new Rect();
        // Attribute indices used: 0 gravity, 1 anchor id, 2 anchor gravity, 3 behavior class, 4
        // dodge inset edge, 5 inset edge, 6 keyline.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.layoutAttrs);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdge = a.getInt(4, 0);
        this.behaviorResolved = a.hasValue(3);
        if (this.behaviorResolved) {
            String name = a.getString(3);
            SpanListener parsed;
            // An empty name resolves to a null behavior while behaviorResolved stays true.
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // a leading dot is relative to the app package, a bare name to the widget package
                if (name.startsWith(".")) {
                    // Example: with package a.b, ".Foo" becomes "a.b.Foo", "Foo" becomes
                    // WIDGET_PACKAGE_NAME plus ".Foo", and "x.Foo" is left unchanged.
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread in a map keyed by the full class name, so
                    // each name is looked up by reflection at most once on each thread.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // The class is loaded without running its static initializer. It must
                        // declare a constructor matching CONSTRUCTOR_PARAMS, which is then called
                        // with (context, attrs).
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (SpanListener) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // A missing class, a missing constructor, a failing constructor or a class
                    // that is not a SpanListener all end here, wrapped with the class name.
                    throw new RuntimeException(Logger.combine("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = parsed;
        }

        // The TypedArray is released only after every read. The behavior is attached last, so
        // onAttached sees fully populated params.
        a.recycle();
        SpanListener attached = this.behavior;
        if (attached != null) {
            attached.onAttached(this);
        }
    }

    /**
     * Type 0 gives didAcceptNestedScroll and type 1 gives didChangeAnchor. Any other type gives
     * false, and didBlockInteraction is not returned for any type.
     */
    public final boolean getBlockingFlag(int type) {
        switch(type) {
            case 0:
                return this.didAcceptNestedScroll;
            case 1:
                return this.didChangeAnchor;
            default:
                return false;
        }
    }

    public final void setBehavior(SpanListener newBehavior) {
        SpanListener current = this.behavior;
        // Passing the current instance again does nothing, so no extra detach or attach happens.
        // Otherwise the old behavior is detached before the new one is attached, and null simply
        // clears the behavior.
        if (current != newBehavior) {
            if (current != null) {
                current.onDetached();
            }

            this.behavior = newBehavior;
            this.behaviorResolved = true;
            if (newBehavior != null) {
                newBehavior.onAttached(this);
            }
        }
    }

    /**
     * Only what the superclass copies, width, height and margins, is carried over. Gravity,
     * anchor, keyline, insets and behavior are reset, not copied from source.
     */
    public LayoutParams(LayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetsRect = new Rect();
    }

    /**
     * From a plain ViewGroup.LayoutParams only width and height are copied; the margins start at
     * 0.
     */
    public LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams() {
        // -2 is WRAP_CONTENT, so both dimensions wrap their content.
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetsRect = new Rect();
    }
}
