/*
 * Static helpers that show toasts at a chosen screen gravity and duration, and alert or confirm
 * dialogs built on ixvodorPrinterDialogHelper. One toast variant shows a long toast at once and
 * shows it again after a given delay in milliseconds, using a one-shot Timer. The dialog helpers
 * differ only in Cancel visibility and cancel handling: the alert box has no Cancel button and may
 * be cancelled by Back or an outside touch, while the confirm box shows Cancel and cannot be
 * dismissed any other way. Exceptions are caught and printed to standard output.
 */
package com.ixvodor.wewinprinter_api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static helpers for toasts and for the two dialog kinds built on ixvodorPrinterDialogHelper.
 */
class ixvodorPrinterMessageBox {

    /**
     * Holds the most recent toast made by the delayed-repeat variant; ExecToast shows whatever
     * this holds when its timer fires.
     */
    static Toast toast = null;

    public enum positionType {
        center,
        center_horizontal,
        center_vertical,
        left,
        right,
        bottom,
        fill,
        fill_horizontal,
        fill_vertical
    }

    public enum timeType {
        longTime,
        shortTime
    }

    private static void ExecToast(int time) {
        // A fresh Timer for each call; run cancels it, so the task fires once and its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                toast.show();
            }
        }, time);
    }

    public static void ToastMessage(CharSequence msg, Context context)
    {
        // Resolves to the timeType overload, not the int-delay one, so there is no repeat.
        ToastMessage(msg,context,timeType.longTime,positionType.center);
    }

    /**
     * showTime is the delay in milliseconds before the toast is shown again. The toast itself
     * always uses LENGTH_LONG. Example: 2000 shows it now and once more about 2 s later.
     */
    public static void ToastMessage(CharSequence msg, Context context,int showTime,positionType positionType) {
        try
        {
            // The switch covers every positionType value; this initial value applies only if none
            // matches.
            int gravity=Gravity.CENTER_HORIZONTAL;
            switch (positionType){
                case bottom:
                    gravity=Gravity.BOTTOM;
                    break;
                case left:
                    gravity= Gravity.LEFT;
                    break;
                case right:
                    gravity=Gravity.RIGHT;
                    break;
                case fill:
                    gravity=Gravity.FILL;
                    break;
                case fill_horizontal:
                    gravity=Gravity.FILL_HORIZONTAL;
                    break;
                case fill_vertical:
                    gravity=Gravity.FILL_VERTICAL;
                    break;
                case center:
                    gravity=Gravity.CENTER;
                    break;
                case center_horizontal:
                    gravity=Gravity.CENTER_HORIZONTAL;
                    break;
                case center_vertical:
                    gravity=Gravity.CENTER_VERTICAL;
                    break;
            }
            // Stored in the static field so that ExecToast re-shows this toast.
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(gravity, 0,0);
            toast.show();
            ExecToast(showTime);
        }
        catch (Exception ex)
        {
            System.out.println("弹出自定义Toast框异常，原因：" + ex.getMessage());
        }
    }

    public static void ToastMessage(CharSequence msg, Context context,positionType positionType) {
        ToastMessage(msg,context,timeType.longTime,positionType);

    }

    public static void ToastMessage(CharSequence msg, Context context,timeType timeType)
    {
        ToastMessage(msg,context,timeType,positionType.center);
    }

    public static void ToastMessage(CharSequence msg, Context context,timeType timeType,positionType positionType) {
        try
        {

            // longTime maps to LENGTH_LONG and shortTime to LENGTH_SHORT.
            int duration=Toast.LENGTH_SHORT;
            switch (timeType){
                case longTime:
                    duration=Toast.LENGTH_LONG;
                    break;
                case shortTime:
                    duration= Toast.LENGTH_SHORT;
                    break;
            }

            int gravity=Gravity.CENTER_HORIZONTAL;
            switch (positionType){
                case bottom:
                    gravity=Gravity.BOTTOM;
                    break;
                case left:
                    gravity= Gravity.LEFT;
                    break;
                case right:
                    gravity=Gravity.RIGHT;
                    break;
                case fill:
                    gravity=Gravity.FILL;
                    break;
                case fill_horizontal:
                    gravity=Gravity.FILL_HORIZONTAL;
                    break;
                case fill_vertical:
                    gravity=Gravity.FILL_VERTICAL;
                    break;
                case center:
                    gravity=Gravity.CENTER;
                    break;
                case center_horizontal:
                    gravity=Gravity.CENTER_HORIZONTAL;
                    break;
                case center_vertical:
                    gravity=Gravity.CENTER_VERTICAL;
                    break;
            }
            // A local variable, unlike the int-delay variant, so ExecToast never re-shows this
            // toast.
            Toast toast = Toast.makeText(context, msg, duration);
            toast.setGravity(gravity, 0,0);
            toast.show();
        }
        catch (Exception ex)
        {
            System.out.println("弹出Toast框异常，原因：" + ex.getMessage());
        }
    }

    /**
     * A null or empty title or message is not passed on, so the dialog's localized defaults apply.
     * The cancel callback is set even when null.
     */
    private static Dialog createMessageDialog(Context context,String title,String msg,Runnable confirmRun,Runnable cancelRun,boolean showCancel) {
        ixvodorPrinterDialogHelper dialogHelper = new ixvodorPrinterDialogHelper(context);
        if (title != null && title.length() > 0) {
            dialogHelper.setTitleString(title);
        }

        if (msg != null && msg.length() > 0) {
            dialogHelper.setContentString(msg);
        }

        if (confirmRun != null) {
            dialogHelper.setConfirmRunnable(confirmRun);
        }
        dialogHelper.setShowCancelButton(showCancel);
        dialogHelper.setCancelRunnable(cancelRun);

        return dialogHelper;
    }

    public static void showAlertBox(Context context,String title,String msg,Runnable confirmRun,final Runnable cancelRun,final boolean cancelable) {
        try
        {
            // Passes no cancel callback and hides the Cancel button, so cancelRun here runs only
            // when the dialog is cancelled by Back or an outside touch.
            Dialog dialog = createMessageDialog(context, title, msg,confirmRun, null, false);
            // The same flag controls both Back-key and outside-touch cancelling.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            // The cancel listener is attached only when cancelling is possible.
            if (cancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        //dialog cancelled by back key or touch outside
                        if (cancelRun != null) {
                            cancelRun.run();
                        }
                        dialog.dismiss();
                    }
                });
            }

            dialog.show();
        }
        catch (Exception ex)
        {
            System.out.println("弹出提示框异常，原因：" + ex.getMessage());
        }
    }

    public static void showConfirmBox(Context context,String title,String msg,Runnable confirmRun,Runnable cancelRun) {
        try
        {
            // The Cancel button is shown and carries cancelRun through the dialog's Cancel click
            // handler.
            Dialog dialog = createMessageDialog(context, title, msg,confirmRun, cancelRun, true);
            // Neither Back nor an outside touch closes the box, so it ends only through OK or
            // Cancel.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        catch (Exception ex)
        {
            System.out.println("弹出确认框异常，原因：" + ex.getMessage());
        }
    }
}
