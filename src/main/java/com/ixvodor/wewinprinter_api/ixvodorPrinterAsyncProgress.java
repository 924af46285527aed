/*
 * Shows a ProgressDialog while a Runnable runs on a worker thread, and lets that work change the
 * dialog's text or close it from any thread. indeterminateInternal starts two threads for each
 * dialog. One runs the task and then posts the dismissal to the caller's Handler. The other polls
 * the static showMessage every 100 ms while the dialog is showing and posts each new text to that
 * Handler. showAsyncProcess1235 and showAsyncProcessDismiss write showMessage under the class lock
 * and reach the dialog through currentDialog, which only a progressRing call sets, so their dialog
 * updates need such a call first; displayAlert is a separate two-button question.
 */
package com.ixvodor.wewinprinter_api;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 异步进度条
 */
abstract class ixvodorPrinterAsyncProgress {

    /**
     * 显示信息用
     */
    public static volatile String showMessage = "";

    /** the dialog shown last, closed by showAsyncProcessDismiss */
    private static ProgressDialog currentDialog = null;

    /**
     * 创建异步进度条基础对象和内容
     */
    private static ProgressDialog createProgressDialog(Context context, String str) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(false);
        dialog.setMessage(str);
        return dialog;
    }

    /**
     * 创建异步进度条基础对象，并开启异步工作
     *
     * @param str        显示的内容信息
     * @param showTask   执行的逻辑
     * @param dismissed  执行关闭的逻辑
     * @param cancelListener  设置进度框关闭的监听，主要是针对点击进度框周边时
     * @param cancelable 是否能取消进度条
     */
    private static void indeterminateInternal(final Context context, final Handler handler, final String str, final Runnable showTask, final DialogInterface.OnDismissListener dismissed, final DialogInterface.OnCancelListener cancelListener,final boolean cancelable) {
        // The dialog is built and shown directly on the calling thread, so this must run on a
        // thread with a Looper, normally the UI thread; the Handler should belong to that same
        // thread.
        ProgressDialog dialog = createProgressDialog(context, str);
        dialog.setCancelable(cancelable);
        // One flag controls both the back key and a touch outside the dialog, so a cancelable
        // dialog can be closed either way.
        dialog.setCanceledOnTouchOutside(cancelable);//设置点击Dialog之外是否可以关闭弹出框
        if (dismissed != null) {
            dialog.setOnDismissListener(dismissed);
        }
        if(cancelListener !=null){
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.show();
        // Each call replaces currentDialog, so showAsyncProcessDismiss only ever reaches the most
        // recently shown dialog, not an earlier one that is still open.
        currentDialog = dialog;
        final ProgressDialog dialogExt = dialog;
        //子线程显示要显示的内容
        new Thread() {
            @Override
            public void run() {
                try {
                    Looper.prepare();//启用looper
                    //判断进度框是否显示，只有显示才进行循环工作
                    while (dialogExt != null && dialogExt.isShowing()) {
                        if (!showMessage.isEmpty() && showMessage.length() != 0) {
                            final String tempShowMessage;
                            // The read and the reset happen under the same lock that writers take,
                            // so no message can be written between them and then wiped; if two
                            // messages arrive within one 100 ms poll, only the later one is shown.
                            synchronized (ixvodorPrinterAsyncProgress.class) {
                                tempShowMessage = showMessage;
                                showMessage = "";
                            }
                            // Without a Handler the message is still taken from showMessage and
                            // then dropped, so the text never changes.
                            if (handler != null) {
                                // setMessage touches the view, so it is posted to the Handler's
                                // thread rather than called from this polling thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //显示内容赋值
                                            dialogExt.setMessage(tempShowMessage);
                                            Thread.sleep(100);
                                        } catch (Exception ee) {
                                            System.out.println("设置进度框显示内容异常，原因：" + ee.getMessage());
                                        }
                                    }
                                });
                            }
                        } else {
                            //等待获取更新内容
                            try {
                                Thread.sleep(100);
                            } catch (Exception ee) {}
                        }
                    }
                    Looper.myLooper().quit();
                    Looper.loop();//启用looper
                } catch (Exception ee) {
                    System.out.println("进度框异步更新显示内容异常，原因：" + ee.getMessage());
                }
            }
        }.start();
        //子线程执行要执行的操作
        new Thread() {
            @Override
            public void run() {
                try {
                    Looper.prepare();//启用looper
                    // showTask runs on this worker thread, so it must not touch views itself; it
                    // can report progress through showMessage or showAsyncProcess1235.
                    if (showTask != null) {
                        showTask.run();
                    }
                    //更新线程结束的操作
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //关闭进度框
                                    if (dialogExt != null && dialogExt.isShowing()) {
                                        dialogExt.dismiss();
                                    }
                                } catch (Exception ee) {
                                    System.out.println("自动关闭进度框异常，原因：" + ee.getMessage());
                                }
                            }
                        });
                    }
                    Looper.myLooper().quit();
                    Looper.loop();//启用looper
                } catch (Exception ee) {
                    System.out.println("进度框异步执行线程异常，原因：" + ee.getMessage());
                }
            }
        }.start();
    }

    /**
     * 创建可以关闭进度框异步进度条基础对象，并开启异步工作
     *
     * @param str       显示的内容信息
     * @param showTask  执行的逻辑
     * @param dismissed 执行关闭的逻辑
     */
    public static void progressRingCanCancel(final Context context, final Handler handler, final String str, final Runnable showTask, final DialogInterface.OnDismissListener dismissed,final DialogInterface.OnCancelListener cancelListener, final boolean cancelable) {
        try {
            // Any failure while creating or showing the dialog is only printed, so the caller gets
            // no signal and showTask does not run.
            indeterminateInternal(context, handler, str, showTask, dismissed,cancelListener, cancelable);
        } catch (Exception ee) {
            System.out.println("创建可以关闭进度框异常，原因：" + ee.getMessage());
        }
    }

    /**
     * 创建不能关闭进度框异步进度条基础对象，并开启异步工作
     *
     * @param str       显示的内容信息
     * @param showTask  执行的逻辑
     */
    public static void progressRingNotCancel(final Context context, final Handler handler, final String str, final Runnable showTask, final DialogInterface.OnDismissListener dismissed) {
        try {
            // With cancelable set to false, neither the back key nor a touch outside closes the
            // dialog; it closes only when the task finishes or through showAsyncProcessDismiss.
            indeterminateInternal(context, handler, str, showTask, dismissed,null, false);
        } catch (Exception ee) {
            System.out.println("创建禁止关闭进度框异常，原因：" + ee.getMessage());
        }
    }

    /**
     * Runnable form used by the print helper: cancelled runs when the user cancels the dialog,
     * closed whenever it closes.
     */
    public static void progressRingCanCancel(final Context context, final Handler handler, final String str, final Runnable showTask, final Runnable cancelled, final Runnable closed, final boolean cancelable) {
        // A null Runnable leaves that listener unset. A user cancel also dismisses the dialog, so
        // closed runs after cancelled in that case.
        DialogInterface.OnCancelListener cancelListener = cancelled == null ? null : new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled.run();
            }
        };
        DialogInterface.OnDismissListener dismissListener = closed == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closed.run();
            }
        };
        progressRingCanCancel(context, handler, str, showTask, dismissListener, cancelListener, cancelable);
    }

    /** Shows msg in the open progress dialog; an empty msg leaves the text as it is. */
    public static void showAsyncProcess1235(Handler handler, String msg, boolean cancelable) {
        // The current dialog is captured now, so the posted Runnable still targets this dialog
        // even if a later progressRing call replaces currentDialog.
        final ProgressDialog dialog = currentDialog;
        final boolean canCancel = cancelable;
        // A null or empty msg is not written, because the poller treats an empty showMessage as
        // meaning there is nothing new to show.
        if (msg != null && !msg.isEmpty()) {
            synchronized (ixvodorPrinterAsyncProgress.class) {
                showMessage = msg;
            }
        }
        if (handler != null && dialog != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the back-key cancel setting changes here; the outside-touch setting
                    // chosen at creation stays as it was.
                    dialog.setCancelable(canCancel);
                }
            });
        }
    }

    /** Shows msg, then closes the open progress dialog. */
    public static void showAsyncProcessDismiss(Handler handler, String msg, boolean cancelable) {
        showAsyncProcess1235(handler, msg, cancelable);
        // This dismissal is posted to the same Handler after the setCancelable post from the call
        // above, so the two run in that order.
        final ProgressDialog dialog = currentDialog;
        if (handler != null && dialog != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /** Two-button question; empty button texts fall back to the system OK and Cancel. */
    public static void displayAlert(Context context, String title, String msg, String okText, String cancelText, final Runnable okRun, final Runnable cancelRun) {
        // Either button runs its Runnable if one is given; a null Runnable makes that button only
        // close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (okRun != null) {
                    okRun.run();
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelRun != null) {
                    cancelRun.run();
                }
            }
        };
        // A null or empty label falls back to the platform's own string, for example okText ""
        // shows the system OK text.
        if (okText == null || okText.isEmpty()) {
            builder.setPositiveButton(android.R.string.ok, okListener);
        } else {
            builder.setPositiveButton(okText, okListener);
        }
        if (cancelText == null || cancelText.isEmpty()) {
            builder.setNegativeButton(android.R.string.cancel, cancelListener);
        } else {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        builder.show();
    }
}
