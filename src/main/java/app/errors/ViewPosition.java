/*
 * Holds a fixed direction plus the left and top coordinates of a RecyclerView item view, and turns
 * the stored top value into an int code. Left and top can be set by the three-argument
 * constructor, by setFrom or by direct assignment.
 */
package app.errors;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPosition {
    public final int direction;
    public int left;
    public int top;

    /**
     * Leaves left and top at 0 until setFrom or an assignment changes them.
     */
    public ViewPosition(int i) {
        this.direction = i;
    }

    /**
     * Both switch arms apply the same table to top, so the result depends on top alone. 2 gives
     * 10, 5 gives 11, 29 gives 12, 42 gives 16, 22 gives 1073741824 (2^30), 23 gives 15, and any
     * other value, including 0, gives 0.
     */
    public int resolveCode() {
        int i;
        switch (this.direction) {
            case 3:
                i = this.top;
                if (i != 2) {
                    if (i != 5) {
                        if (i != 29) {
                            if (i != 42) {
                                if (i != 22) {
                                    return i != 23 ? 0 : 15;
                                }
                                return 1073741824;
                            }
                            return 16;
                        }
                        return 12;
                    }
                    return 11;
                }
                return 10;
            default:
                i = this.top;
                if (i != 2) {
                    if (i != 5) {
                        if (i != 29) {
                            if (i != 42) {
                                if (i != 22) {
                                    return i != 23 ? 0 : 15;
                                }
                                return 1073741824;
                            }
                            return 16;
                        }
                        return 12;
                    }
                    return 11;
                }
                return 10;
        }
    }

    /**
     * Takes a snapshot of the item view's left and top at the moment of the call; later layout
     * passes do not update them.
     */
    public void setFrom(RecyclerView.ViewHolder baseViewHolder) {
        View view = baseViewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }

    public ViewPosition(int left, int top, int direction) {
        this.direction = direction;
        this.left = left;
        this.top = top;
    }
}
