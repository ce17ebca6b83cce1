/*
 * Binds observed values to a QualitySubmenuView, with caseId choosing whether the value drives
 * visibility, the list of AudioRendition choices or the checked choice. Cases 0 and 1 combine the
 * value with the visibleState or allowedState held by c. Case 2 and the default rebuild or update
 * the selection and then attach a SubmenuCheckListener with case 3.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.QualitySubmenuView;

import java.util.List;

import media.AudioRendition;

public final class QualityObserver implements Observer {
    public final int caseId;
    public final QualitySubmenuView view;

    public QualityObserver(QualitySubmenuView qualitySubmenuView, int i) {
        this.caseId = i;
        this.view = qualitySubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        QualitySubmenuView qualitySubmenuView = this.view;
        boolean z = true;
        switch (this.caseId) {
            case 0:
                // Case 0: a null value counts as true and an unset visibleState as false; the view
                // is visible only when both are true.
                Boolean bool = (Boolean) obj;
                Boolean boolBooleanValue = (Boolean) qualitySubmenuView.c.visibleState.d();
                if (boolBooleanValue == null) {
                    boolBooleanValue = Boolean.FALSE;
                }
                if (bool != null) {
                    z = bool.booleanValue();
                }
                if (!z) {
                    qualitySubmenuView.setVisibility(8);
                    break;
                } else {
                    qualitySubmenuView.setVisibility(boolBooleanValue.booleanValue() ? 0 : 8);
                    break;
                }
            case 1:
                // Case 1: a null value counts as false and an unset allowedState as true, e.g.
                // value true with allowedState unset makes the view visible.
                Boolean bool2 = (Boolean) obj;
                boolean zBooleanValue2 = bool2 != null && ((Boolean) obj).booleanValue();
                Boolean bool3 = (Boolean) qualitySubmenuView.c.allowedState.d();
                if (bool3 != null) {
                    z = bool3.booleanValue();
                }
                if (!z || !zBooleanValue2) {
                    qualitySubmenuView.setVisibility(8);
                    break;
                } else {
                    qualitySubmenuView.setVisibility(0);
                    break;
                }
            case 2:
                List list = (List) obj;
                // A null list calls e(); otherwise c() receives the list and the currently
                // selected rendition, and then the check listener is attached.
                if (list == null) {
                    qualitySubmenuView.e();
                    break;
                } else {
                    qualitySubmenuView.c(list, (AudioRendition) qualitySubmenuView.c.selectedRendition.d());
                    qualitySubmenuView.setOnCheckedChangeListener(new SubmenuCheckListener(qualitySubmenuView, 3));
                    break;
                }
            default:
                AudioRendition audioRendition = (AudioRendition) obj;
                // The listener is detached while the selection is set, so this check or clear is
                // not reported back to it, and then reattached. A null rendition, or one with no
                // entry in b, clears the selection.
                qualitySubmenuView.setOnCheckedChangeListener(null);
                if (audioRendition == null || qualitySubmenuView.b.get(audioRendition) == null) {
                    qualitySubmenuView.clearCheck();
                } else {
                    qualitySubmenuView.check(((Integer) qualitySubmenuView.b.get(audioRendition)).intValue());
                }
                qualitySubmenuView.setOnCheckedChangeListener(new SubmenuCheckListener(qualitySubmenuView, 3));
                break;
        }
    }
}
