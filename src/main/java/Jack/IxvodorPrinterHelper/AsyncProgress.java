/*
 * Shows a progress dialog on the calling thread, runs a Runnable on a new worker thread, and then
 * dismisses the dialog by posting to the given Handler. The public overloads differ only in
 * cancelability, the shorter one passing true, and both swallow exceptions thrown while the dialog
 * is built or shown. Dismissal runs on the Handler's thread, so that Handler should belong to the
 * UI thread that showed the dialog.
 */
package Jack.IxvodorPrinterHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public abstract class AsyncProgress {

    private static ProgressDialog createProgressDialog(Context context,
                                                       String title) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(false);
        dialog.setMessage(title);
        return dialog;
    }

    public static void indeterminate(Context context, Handler handler,
                                     String title, Runnable runnable,
                                     DialogInterface.OnDismissListener onDismiss) {
        try {
            indeterminateInternal(context, handler, title, runnable, onDismiss,
                    true);
        } catch (Exception ex) {

        }
    }

    public static void indeterminate(Context context, Handler handler,
                                     String title, Runnable runnable,
                                     DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        try {
            indeterminateInternal(context, handler, title, runnable, onDismiss,
                    cancelable);
        } catch (Exception ex) {

        }
    }

    private static void indeterminateInternal(Context context,
                                              final Handler handler, final String title,
                                              final Runnable runnable,
                                              DialogInterface.OnDismissListener onDismiss,
                                              boolean cancelable) {
        final ProgressDialog dialog = createProgressDialog(context, title);
        dialog.setCancelable(cancelable);
        if (onDismiss != null)
            dialog.setOnDismissListener(onDismiss);
        dialog.show();
        new Thread() {
            public void run() {
                // Prepares a Looper so code inside the Runnable can create Handlers on this worker
                // thread; Looper.loop afterwards keeps the thread processing its messages.
                Looper.prepare();
                runnable.run();
                // The dismiss is posted only after the Runnable returns; an exception from the
                // Runnable ends this thread before the post, outside the callers' try blocks, and
                // the dialog stays shown.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.dismiss();
                        } catch (Exception ex) {
                            ex.getCause();
                        }
                    }
                });
                Looper.loop();

            }
        }.start();
    }

}
