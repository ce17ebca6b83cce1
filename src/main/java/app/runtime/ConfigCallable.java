/*
 * When its enabled flag is set, call schedules a config task on the executor owned by a ConfigHost
 * and returns at once. The task is built from the host, the value 6 and the listener. It is then
 * wrapped with the value 8, the same executor and a fresh TaskCompletionSource before going to
 * execute. call never waits for that work and always returns null.
 */
package app.runtime;

import remoteconfig.ConfigHost;
import remoteconfig.TaskExecutors;

import shared.ConfigTask;

import dispatch.ExecutorTask;

import tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ConfigCallable implements Callable {
    public final com.paytm.pgsdk.easypay.actions.b_2 listener;
    public final ConfigHost config;
    public final boolean enabled;

    public ConfigCallable(boolean enabled, ConfigHost configHost, com.paytm.pgsdk.easypay.actions.b_2 actions) {
        this.enabled = enabled;
        this.config = configHost;
        this.listener = actions;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // With enabled false nothing is scheduled and call does nothing but return null.
        if (this.enabled) {
            ConfigHost configHost = this.config;
            // Fails with NullPointerException on a null host before any task is built.
            Objects.requireNonNull(configHost);
            ConfigTask task = new ConfigTask(configHost, 6, this.listener);
            ExecutorService executorService = TaskExecutors.executorService;
            TaskCompletionSource completionSource = new TaskCompletionSource();
            Executor executor = configHost.executor;
            executor.execute(new ExecutorTask(task, 8, executor, completionSource));
        }
        return null;
    }
}
