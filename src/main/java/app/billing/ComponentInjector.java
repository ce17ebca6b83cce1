/*
 * Assembles an AppComponent around a required Context. One Dispatcher built from that context
 * feeds the data store, the buffer sink, the player factory and the request routers. Each shared
 * piece is wrapped in a provider, so the services built later receive the same instances instead
 * of building their own. createComponent must run only after context is assigned, or it throws;
 * onErrorResponse reads the same field to find which loading dialog to dismiss after a failed
 * request.
 */
package app.billing;

import runtime.AppComponent;
import runtime.ContextModule;
import runtime.ServiceFactory;
import injection.Providers;
import app.stats.ExternalMetadataJson;
import app.stats.MediaSourceJson;
import app.stats.FetchResponseListener;
import buffers.Buffer;
import inject.Provider;
import routing.RequestRouter;
import metadata.MetadataHolder;
import dispatch.Dispatcher;
import app.playback.AppDataStore;
import player.PlayerFactory;
import com.facebook.d;
import com.facebook.z_2;
import com.paytm.pgsdk.easypay.actions.b_2;

import network.ResponseListener;
import network.VolleyError;

import android.content.Context;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;
import logs.AppLogger;

// Builds the component graph for a context and dismisses the loading dialog on request errors.
public final class ComponentInjector implements ResponseListener {

    /**
     * Public and unset at construction, so callers must assign it before calling createComponent
     * and before any error callback can arrive, because both read it.
     */
    public Context context; // holds the injector's target context until build-time

    public AppComponent createComponent() {
        Context context = this.context;
        // Failing here stops a null context from reaching the Dispatcher; the exception message is
        // the canonical name of Context followed by " must be set".
        if (context == null) {
            String s = Context.class.getCanonicalName() + " must be set";
            throw new IllegalStateException(s);
        }

        // Every provider of the component is created and wired here.
        AppComponent appComponent = new AppComponent();
        // The context provider wraps ContextModule's static context, not the field checked above,
        // so the two can differ.
        appComponent.contextProvider = Providers.provide(ContextModule.context);
        // This single Dispatcher is reused below by the data store, the sink, the player factory
        // and both routers.
        Dispatcher dispatcher = new Dispatcher(context, 27);
        appComponent.dispatcher = dispatcher;
        ExternalMetadataJson metadata = MetadataHolder.externalMetadata;
        MediaSourceJson mediaSourceJson = MetadataHolder.mediaSourceMetadata;
        z_2 args = new z_2();
        args.a = dispatcher;
        args.b = metadata;
        args.c = mediaSourceJson;
        // The data store is built from the dispatcher and the argument holder filled just above,
        // then exposed only through its provider.
        AppDataStore dataStore = new AppDataStore(dispatcher, 15, args);
        appComponent.dataStoreProvider = Providers.provide(dataStore);
        Dispatcher componentDispatcher = appComponent.dispatcher;
        // The sink reads the dispatcher back from the component, so it uses the instance stored on
        // the component rather than a separate one.
        appComponent.sinkProvider = new Buffer(componentDispatcher);
        PlayerFactory factory = new PlayerFactory(componentDispatcher, 11);
        Provider playerFactoryProvider = Providers.provide(factory);
        Buffer sink = appComponent.sinkProvider;
        // The player provider combines the sink with the factory provider; it is then passed into
        // several slots of the services below.
        Provider playerProvider = Providers.provide(new d(sink, playerFactoryProvider));
        appComponent.playerProvider = playerProvider;
        FetchResponseListener mediaFetcher = new FetchResponseListener(7);
        Dispatcher routerDispatcher = appComponent.dispatcher;
        // This first router pairs the dispatcher with the player provider and a
        // FetchResponseListener built with the argument 7.
        RequestRouter boundService = new RequestRouter(routerDispatcher, playerProvider, mediaFetcher);
        Provider contextProvider = appComponent.contextProvider;
        Provider dataStoreProvider = appComponent.dataStoreProvider;
        // The player provider fills both of the last two slots of this ServiceFactory.
        ServiceFactory serviceFactory = new ServiceFactory(
                contextProvider,
                dataStoreProvider,
                boundService,
                playerProvider,
                playerProvider);
        ExternalMetadataJson externalMetadata = MetadataHolder.externalMetadata;
        MediaSourceJson mediaSource = MetadataHolder.mediaSourceMetadata;
        // The action holder gets the router dispatcher, three providers, the first router, the
        // context provider and both metadata objects, all assigned field by field before it is
        // used.
        b_2 autoFillerActions = new b_2();
        autoFillerActions.a = routerDispatcher;
        autoFillerActions.b = dataStoreProvider;
        autoFillerActions.c = playerProvider;
        autoFillerActions.d = boundService;
        autoFillerActions.e = contextProvider;
        autoFillerActions.f = playerProvider;
        autoFillerActions.g = externalMetadata;
        autoFillerActions.h = mediaSource;
        autoFillerActions.i = playerProvider;
        RequestRouter router = new RequestRouter(
                contextProvider,
                playerProvider,
                boundService,
                playerProvider);
        // The outer ServiceFactory wraps the first one together with the action holder and the
        // second router; only this outer factory is reachable through actionsProvider.
        ServiceFactory serviceFactory2 = new ServiceFactory(serviceFactory, autoFillerActions, router);
        appComponent.actionsProvider = Providers.provide(serviceFactory2);
        return appComponent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.Analytics2.track("error is ");
        TaggedHolder.stopAll();
        // Uses the same context field as createComponent, so it must already be set when a request
        // fails.
        LoadingDialogHelper.forContext(context).dismiss();
    }
}
