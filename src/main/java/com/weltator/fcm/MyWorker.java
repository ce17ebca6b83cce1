/*
 * Background job that the messaging service enqueues for each data message. It only logs and
 * reports success, so WorkManager never retries it.
 */
package com.weltator.fcm;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
     public MyWorker(Context context, WorkerParameters parameters) {
          super(context, parameters);
     }

     @Override
     public final Result doWork() {
          Log.d("MyWorker", "Performing long running task in scheduled job");
          return Result.success();
     }
}
