/*
 * Runs doInBackground on an executor inside a FutureTask and posts its result to the main thread,
 * where the cancelled flag picks onPostExecute or onCancelled. onPreExecute runs on the calling
 * thread before the task is submitted. The future exists only after executeOnExecutor, so get()
 * needs execute first, and cancel() before that only sets the flag. Progress and the final
 * callback go through the same main-thread handler, so they run in the order they were posted.
 */
package com.beltera.mcs.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The SDK's background task: doInBackground runs on a worker thread, onPostExecute on the main
 * thread with its result (onCancelled instead, once cancelled); get() waits for the result.
 */
public abstract class OnDotAsyncTask<Params, Progress, Result> {
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Volatile because cancel() may run on any thread while the worker and the main thread read
     * it.
     */
    private volatile boolean cancelled;
    private FutureTask<Result> future;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled(Result result) {
    }

    @SafeVarargs
    public final OnDotAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    public final OnDotAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor,
                                                                            final Params... params) {
        onPreExecute();
        future = new FutureTask<>(new Callable<Result>() {
            @Override
            public Result call() {
                final Result result = doInBackground(params);
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read when this runnable runs, not when doInBackground returned, so a
                        // cancel() in between still routes the result to onCancelled.
                        if (cancelled) {
                            onCancelled(result);
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
                return result;
            }
        });
        executor.execute(future);
        return this;
    }

    /** Waits for doInBackground and returns its result. */
    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        // Progress published after cancel() is dropped; runnables posted earlier still reach
        // onProgressUpdate.
        if (!cancelled) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // If the future is cancelled before call() starts, doInBackground never runs and neither
        // callback is posted; once the future has completed, FutureTask.cancel returns false.
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
