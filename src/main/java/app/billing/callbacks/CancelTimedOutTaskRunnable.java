/*
 * Cancels a task that is still running when its time runs out: it interrupts the task, passes a
 * message to zzc.zzn, then runs the optional onTimeout callback.
 */
package app.billing.callbacks;

import com.google.android.gms.internal.play_billing.zzc;

import java.util.concurrent.Future;

public final class CancelTimedOutTaskRunnable implements Runnable {

    public final Future task;
    public final Runnable onTimeout;

    public CancelTimedOutTaskRunnable(Future task, Runnable onTimeout) {
        this.task = task;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        // A task that already finished or was cancelled is left as it is, and in that case
        // onTimeout is not run.
        if (!task.isDone() && !task.isCancelled()) {
            task.cancel(true);
            zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }

}
