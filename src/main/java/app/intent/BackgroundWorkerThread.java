/*
 * Runs one of four background jobs on its own thread, chosen by type when constructed. Types 0 and
 * 1 open a ConditionVariable and then initialize a cache holder under that holder's lock, type 2
 * drains a reference queue and forwards each cleared reference's payload to a handler, and type 3
 * flushes and releases an AudioTrack. The target and resource fields carry the job's two inputs
 * and are cast back in run(), so each constructor must pair them with the type that run() expects.
 */
package app.intent;

import app.stats.TriggerEventRequest;

import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.ReferenceQueue;

import audio.AudioSession;
import cache.CacheFileHolder;
import images.MainThreadHandler;
import refs.WeakRef;

public final class BackgroundWorkerThread extends Thread {
    /**
     * Selects the branch in run(). Values 0 and 1 come from the first constructor's caller, 2 and
     * 3 are fixed by the other constructors, and any value other than 0, 1 or 2 takes the audio
     * release path.
     */
    public final int type;
    public final Object target;
    public final Object resource;

    /**
     * The caller's n must be 0 for a CacheInitializer target or 1 for a CacheFileHolder target,
     * because run() casts target by type.
     */
    public BackgroundWorkerThread(Object object, ConditionVariable conditionVariable, int n) {
        super("ExoPlayer:SimpleCacheInit");
        this.type = n;
        this.target = object;
        this.resource = conditionVariable;
    }

    private final void openConditionAndNotify() {
        CacheFileHolder cacheFileHolder = (CacheFileHolder)this.target;
        // The condition is opened before initialize but inside the holder's lock, so waiters on
        // the condition are released while this thread still holds the monitor. The getClass call
        // throws NullPointerException if listener is null after initialization.
        synchronized (cacheFileHolder) {
            ((ConditionVariable)this.resource).open();
            CacheFileHolder.initialize((CacheFileHolder)this.target);
            ((CacheFileHolder)this.target).listener.getClass();
            return;
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2: {
                Handler handler = (Handler)((Object)this.target);
                // Priority 10 is a background level below the default, so polling does not compete
                // with foreground work.
                android.os.Process.setThreadPriority(10);
                try {
                    while (true) {
                        // Blocks for at most one second. On timeout remove returns null and the
                        // obtained message is recycled unused, so the loop keeps polling until it
                        // is interrupted.
                        WeakRef weakRef = (WeakRef)((ReferenceQueue)this.resource).remove(1000L);
                        Message message = handler.obtainMessage();
                        if (weakRef != null) {
                            message.what = 3;
                            message.obj = weakRef.payload;
                            handler.sendMessage(message);
                            continue;
                        }
                        message.recycle();
                    }
                }
                catch (InterruptedException interruptedException) {} catch (Exception exception) {
                    handler.post(new TriggerEventRequest((Object)exception, 26));
                    return;
                }
                return;
            }
            case 1: {
                this.openConditionAndNotify();
                return;
            }
            case 0: {
                CacheInitializer cacheInitializer = (CacheInitializer)this.target;
                synchronized (cacheInitializer) {
                    ((ConditionVariable)this.resource).open();
                    CacheInitializer.initialize((CacheInitializer)this.target);
                    ((CacheInitializer)this.target).listener.getClass();
                    return;
                }
            }
            default: 
        }
        AudioSession audioSession = (AudioSession)this.target;
        AudioTrack audioTrack = (AudioTrack)this.resource;
        try {
            audioTrack.flush();
            audioTrack.release();
            return;
        }
        finally {
            // Opened in finally so that a thread waiting on releaseCondition is woken even if
            // flush or release throws.
            audioSession.releaseCondition.open();
        }
    }

    public BackgroundWorkerThread(AudioSession audioSession, AudioTrack audioTrack) {
        super("ExoPlayer:AudioTrackReleaseThread");
        this.type = 3;
        this.target = audioSession;
        this.resource = audioTrack;
    }

    public BackgroundWorkerThread(ReferenceQueue referenceQueue, MainThreadHandler handler) {
        super();
        this.type = 2;
        this.resource = referenceQueue;
        this.target = handler;
        // Daemon status keeps this endless polling loop from holding the process open.
        this.setDaemon(true);
        this.setName("Picasso-refQueue");
    }
}
