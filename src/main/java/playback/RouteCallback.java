/*
 * Forwards every route addition, removal or change to CastPresenter.refreshRoutes, which rebuilds
 * the whole route list, so the route passed in is not used.
 */
package playback;

import media.MediaRouteCallback;
import app.media.SeekTag;

public final class RouteCallback extends MediaRouteCallback {
    public final CastPresenter presenter;

    public RouteCallback(CastPresenter castPresenter) {
        this.presenter = castPresenter;
    }

    @Override
    public final void onRouteAdded(SeekTag route) {
        CastPresenter.refreshRoutes(this.presenter);
    }

    @Override
    public final void onRouteRemoved(SeekTag route) {
        CastPresenter.refreshRoutes(this.presenter);
    }

    @Override
    public final void onRouteChanged(SeekTag route) {
        CastPresenter.refreshRoutes(this.presenter);
    }
}
