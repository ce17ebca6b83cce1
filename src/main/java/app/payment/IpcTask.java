/*
 * Runs one of several jobs picked by an integer kind, using a payload and a target whose types
 * depend on that kind: loading a URL or finishing the activity of a web view, merging a device or
 * application status into a controller's cached fields, completing a pending task on its
 * dispatcher, binding an IPC service, or timing out an IPC request. run() casts payload and target
 * for the chosen kind, so a task built with a mismatched pair fails with a ClassCastException when
 * it runs. The status jobs compare each reported field with the cached one, store it when it
 * differs, and call the listener on a change or on the first update. The IPC jobs hold the
 * client's monitor while they change its state.
 */
package app.payment;

import messaging.MessagingException;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import session.SessionListener;

import engine.UploadManager;

import java.util.concurrent.ScheduledExecutorService;

import dispatch.Dispatcher;

import loaderresult.Listener;

import cast.AppMetadata;
import cast.AudioRoute;
import cast.DeviceController;
import cast.StatusEvent;

import loader.PendingTask;

import castcore.AppStatus;
import castcore.DeviceStatus;
import castcore.Equality;
import castcore.Logger;
import castcore.RemoteDeviceController;

import ipc.ConnectTask;
import ipc.IpcClient;
import ipc.IpcRequest;

public final class IpcTask implements Runnable {
    /**
     * Picks the branch in run(): 0 to 7 select specific jobs, and any other value times out an IPC
     * request.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Takes payload first and target last, the reverse of the four-argument constructor; mixing up
     * the two orders makes run() cast the wrong object.
     */
    public IpcTask(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Used by kind 7, with an IBinder as payload and the IpcClient as target. Under the client's
     * lock, a null binder fails the client with code 0. Otherwise the binder is wrapped, the state
     * becomes 2 and a ConnectTask is queued on the client's executor. A RemoteException fails the
     * client with its message.
     */
    private final void bindService() {
        IpcClient ipcClient = (IpcClient) this.target;
        IBinder iBinder = (IBinder) this.payload;
        synchronized (ipcClient) {
            if (iBinder == null) {
                ipcClient.fail(0, "Null service connection");
            } else {
                try {
                    ipcClient.service = new UploadManager(iBinder);
                    // The state is set inside the same lock and before the ConnectTask is
                    // submitted.
                    ipcClient.state = 2;
                    ((ScheduledExecutorService) ipcClient.config.executor).execute(new ConnectTask(ipcClient, 0));
                } catch (RemoteException e) {
                    ipcClient.fail(0, e.getMessage());
                }
            }
        }
    }

    // The kind chosen at construction selects which task runs.
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0: the payload is a CacheEdit and the target is the URL string loaded into its
            // web view.
            case 0:
                ((CacheEdit) this.payload).webView.loadUrl((String) this.target);
                break;
            // Kind 1: finishes the activity behind the web view, then hands the target Bundle to
            // the session. Any exception is logged and swallowed, including a ClassCastException
            // when the context is not an Activity; if finish throws, the session never gets the
            // bundle.
            case 1:
                try {
                    CacheEdit cacheEdit = (CacheEdit) this.payload;
                    ((Activity) cacheEdit.webView.getContext()).finish();
                    SpanListener.getInstance().getSession().handle((Bundle) this.target);
                } catch (Exception e) {
                    LanguageNames.logError(e);
                }
                break;
            // Kind 2: the target StatusEvent supplies the controller and the payload is the
            // reported DeviceStatus.
            case 2: {
                DeviceController deviceController = ((StatusEvent) this.target).controller;
                DeviceStatus deviceStatus = (DeviceStatus) this.payload;
                AppMetadata metadata = deviceStatus.metadata;
                // Metadata listeners fire only on a real change, and only when a listener is set,
                // like the later callbacks.
                boolean sameMetadata = Equality.equal(metadata, deviceController.metadata);
                SessionListener sessionListener = deviceController.listener;
                if (!sameMetadata) {
                    deviceController.metadata = metadata;
                    if (sessionListener != null) {
                        sessionListener.onMetadataChanged();
                    }
                }
                double volume = deviceStatus.volume;
                boolean volumeChanged;
                // A NaN volume never counts as a change and leaves the stored volume alone, and
                // differences of 1e-7 or less are ignored: stored 0.5 and reported 0.50000005
                // differ by 5e-8, so nothing is updated.
                if (!Double.isNaN(volume) && Math.abs(volume - deviceController.volume) > 1e-07) {
                    deviceController.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = deviceController.muted;
                boolean newMuted = deviceStatus.muted;
                // A mute toggle also sets volumeChanged, so onVolumeChanged fires for a mute
                // change even when the level is unchanged.
                if (newMuted != muted) {
                    deviceController.muted = newMuted;
                    volumeChanged = true;
                }
                Logger logger = DeviceController.LOG;
                logger.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, deviceController.firstDeviceStatusUpdate);
                // While firstDeviceStatusUpdate is set, the volume, input and standby callbacks
                // fire even if no field differs from the cached values.
                if (sessionListener != null && (volumeChanged || deviceController.firstDeviceStatusUpdate)) {
                    sessionListener.onVolumeChanged();
                }
                Double.isNaN(deviceStatus.gain);
                int activeInput = deviceController.activeInput;
                int newActiveInput = deviceStatus.activeInput;
                boolean activeInputChanged;
                if (newActiveInput != activeInput) {
                    deviceController.activeInput = newActiveInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                logger.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, deviceController.firstDeviceStatusUpdate);
                if (sessionListener != null && (activeInputChanged || deviceController.firstDeviceStatusUpdate)) {
                    sessionListener.onInputChanged(deviceController.activeInput);
                }
                int standby = deviceController.standby;
                int newStandby = deviceStatus.standby;
                boolean standbyChanged;
                if (newStandby != standby) {
                    deviceController.standby = newStandby;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                logger.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, deviceController.firstDeviceStatusUpdate);
                if (sessionListener != null && (standbyChanged || deviceController.firstDeviceStatusUpdate)) {
                    sessionListener.onStandbyChanged(deviceController.standby);
                }
                AudioRoute audioRoute = deviceController.audioRoute;
                AudioRoute newAudioRoute = deviceStatus.audioRoute;
                // The audio route is stored when it differs, but no listener callback is made for
                // it.
                if (!Equality.equal(audioRoute, newAudioRoute)) {
                    deviceController.audioRoute = newAudioRoute;
                }
                // Cleared only after all callbacks, so every callback in the first pass sees it
                // set; if a listener throws, this line is skipped and the next status is again
                // treated as the first.
                deviceController.firstDeviceStatusUpdate = false;
                break;
            }
            // Kind 3: the same compare, store and notify steps for the application status text,
            // gated by firstApplicationStatusUpdate.
            case 3: {
                DeviceController deviceController = ((StatusEvent) this.target).controller;
                String statusText = ((AppStatus) this.payload).statusText;
                boolean changed;
                if (!Equality.equal(statusText, deviceController.statusText)) {
                    deviceController.statusText = statusText;
                    changed = true;
                } else {
                    changed = false;
                }
                DeviceController.LOG.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, deviceController.firstApplicationStatusUpdate);
                SessionListener sessionListener = deviceController.listener;
                if (sessionListener != null && (changed || deviceController.firstApplicationStatusUpdate)) {
                    sessionListener.onApplicationChanged();
                }
                deviceController.firstApplicationStatusUpdate = false;
                break;
            }
            // Kind 4: the payload is the PendingTask and the target is its result.
            case 4: {
                PendingTask pendingTask = (PendingTask) this.payload;
                Object result = this.target;
                // A cancelled task delivers nothing; if it is still the dispatcher's current task,
                // current is cleared and flushNext is called.
                if (pendingTask.cancelled.get()) {
                    Dispatcher dispatcher = pendingTask.dispatcher;
                    if (dispatcher.current == pendingTask) {
                        SystemClock.uptimeMillis();
                        dispatcher.current = null;
                        dispatcher.flushNext();
                    }
                } else {
                    Dispatcher dispatcher = pendingTask.dispatcher;
                    // When another task has become pending, this result is dropped, but a task
                    // that still holds current releases it as in the cancelled case.
                    if (dispatcher.pending != pendingTask) {
                        if (dispatcher.current == pendingTask) {
                            SystemClock.uptimeMillis();
                            dispatcher.current = null;
                            dispatcher.flushNext();
                        }
                    } else if (!dispatcher.finished) {
                        SystemClock.uptimeMillis();
                        dispatcher.pending = null;
                        Listener listener = dispatcher.listener;
                        if (listener != null) {
                            // Deliver directly on the main thread, otherwise hand it over.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                listener.onResult(result);
                            } else {
                                // Posting to a main-looper Handler makes onResult run on the main
                                // thread after this method returns, not during it.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(result);
                                    }
                                });
                            }
                        }
                    }
                }
                // State 3 is set on every path through kind 4, whether or not a result was
                // delivered.
                pendingTask.state = 3;
                break;
            }
            // Kind 5: the same steps as kind 2, applied to a RemoteDeviceController passed
            // directly as the target.
            case 5: {
                DeviceStatus deviceStatus = (DeviceStatus) this.payload;
                AppMetadata metadata = deviceStatus.metadata;
                RemoteDeviceController remoteDeviceController = (RemoteDeviceController) this.target;
                boolean sameMetadata = Equality.equal(metadata, remoteDeviceController.metadata);
                SessionListener sessionListener = remoteDeviceController.listener;
                if (!sameMetadata) {
                    remoteDeviceController.metadata = metadata;
                    if (sessionListener != null) {
                        sessionListener.onMetadataChanged();
                    }
                }
                double volume = deviceStatus.volume;
                boolean volumeChanged;
                if (!Double.isNaN(volume) && Math.abs(volume - remoteDeviceController.volume) > 1e-07) {
                    remoteDeviceController.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = remoteDeviceController.muted;
                boolean newMuted = deviceStatus.muted;
                if (newMuted != muted) {
                    remoteDeviceController.muted = newMuted;
                    volumeChanged = true;
                }
                Double.isNaN(deviceStatus.gain);
                Logger logger = RemoteDeviceController.LOG;
                logger.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, remoteDeviceController.firstDeviceStatusUpdate);
                if (sessionListener != null && (volumeChanged || remoteDeviceController.firstDeviceStatusUpdate)) {
                    sessionListener.onVolumeChanged();
                }
                int activeInput = remoteDeviceController.activeInput;
                int newActiveInput = deviceStatus.activeInput;
                boolean activeInputChanged;
                if (newActiveInput != activeInput) {
                    remoteDeviceController.activeInput = newActiveInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                logger.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, remoteDeviceController.firstDeviceStatusUpdate);
                if (sessionListener != null && (activeInputChanged || remoteDeviceController.firstDeviceStatusUpdate)) {
                    sessionListener.onInputChanged(remoteDeviceController.activeInput);
                }
                int standby = remoteDeviceController.standby;
                int newStandby = deviceStatus.standby;
                boolean standbyChanged;
                if (newStandby != standby) {
                    remoteDeviceController.standby = newStandby;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                logger.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, remoteDeviceController.firstDeviceStatusUpdate);
                if (sessionListener != null && (standbyChanged || remoteDeviceController.firstDeviceStatusUpdate)) {
                    sessionListener.onStandbyChanged(remoteDeviceController.standby);
                }
                AudioRoute audioRoute = remoteDeviceController.audioRoute;
                AudioRoute newAudioRoute = deviceStatus.audioRoute;
                if (!Equality.equal(audioRoute, newAudioRoute)) {
                    remoteDeviceController.audioRoute = newAudioRoute;
                }
                remoteDeviceController.firstDeviceStatusUpdate = false;
                break;
            }
            // Kind 6: the same steps as kind 3, applied to a RemoteDeviceController target.
            case 6: {
                String statusText = ((AppStatus) this.payload).statusText;
                RemoteDeviceController remoteDeviceController = (RemoteDeviceController) this.target;
                boolean changed;
                if (!Equality.equal(statusText, remoteDeviceController.statusText)) {
                    remoteDeviceController.statusText = statusText;
                    changed = true;
                } else {
                    changed = false;
                }
                RemoteDeviceController.LOG.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, remoteDeviceController.firstApplicationStatusUpdate);
                SessionListener sessionListener = remoteDeviceController.listener;
                if (sessionListener != null && (changed || remoteDeviceController.firstApplicationStatusUpdate)) {
                    sessionListener.onApplicationChanged();
                }
                remoteDeviceController.firstApplicationStatusUpdate = false;
                break;
            }
            case 7:
                bindService();
                break;
            // Any other kind times out a request: the payload is the IpcRequest and the target is
            // the IpcClient. The request is looked up by id under the client's lock, and if none
            // is stored under that id, nothing happens.
            default: {
                IpcClient ipcClient = (IpcClient) this.target;
                int requestId = ((IpcRequest) this.payload).id;
                synchronized (ipcClient) {
                    IpcRequest ipcRequest = (IpcRequest) ipcClient.requests.get(requestId);
                    if (ipcRequest != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        // Removed before it is failed, so a later timeout for the same id finds no
                        // entry; drain then runs on the updated map.
                        ipcClient.requests.remove(requestId);
                        ipcRequest.fail(new MessagingException("Timed out waiting for response", null));
                        ipcClient.drain();
                    }
                }
                break;
            }
        }
    }

    public IpcTask(Object target, int kind, Object payload, boolean z) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
