/*
 * Keeps a single PrintTool, created on first use, whose print method runs an AsyncTask and shows
 * an AlertDialog with OK, Reset and Cancel buttons when the task finishes. The background step
 * returns a fixed string without using its input. The dialog text is fixed, and the button
 * handlers add nothing to the dialog's default dismiss.
 */
package Jack.WewinPrinterHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

public class PrintTool {

	public static final int PSPRINT_ID = 0;

	/**
	 * Created on the first getIntance call; the private constructor keeps other code from making
	 * more instances.
	 */
	private static PrintTool printTool;
	
	public PrintResult getPrintResult() {
		return mPrintResult;
	}

	public void setPrintResult(PrintResult mPrintResult) {
		this.mPrintResult = mPrintResult;
	}

	public PrintResult mPrintResult;
	
	public static PrintTool getIntance(){
		if(printTool == null){
			printTool = new PrintTool();
		}
		return printTool;
	}
	
	/**
	 * Starts a print task that shows a dialog when it has finished.
	 * @param activity
	 * @param firmId
	 * @param printInfo
	 */
	public void print(Activity activity,int firmId,String printInfo){
		// firmId is stored in the task; printInfo becomes the single parameter of doInBackground.
		new PrintTask(activity, firmId).execute(printInfo);			
	}
	
	private PrintTool(){
	}

	/** Callback for print results. */
	public interface PrintResult 
	{
		public void printReslut(int status,String errorInfo);
	}

	class PrintTask extends AsyncTask<String, Void, String>
	{
		private Activity activity;
		private int firmId;
		
		public PrintTask(Activity activity,int firmId)
		{
			super();
			this.activity = activity;
			this.firmId = firmId;
		}
		
		private void ShowDialog(Context context) { 
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
			builder.setTitle("Dialog Title"); 
			builder.setMessage("Dialog Message"); 
			
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
			} 
			}); 
		
			builder.setNeutralButton("Reset", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) {
			} 
			}); 

			builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) {
			} 
		
			}); 
			
			builder.show(); 
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			
			return "11";
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Runs on the main thread after doInBackground, which showing an AlertDialog needs;
			// the result string is not used.
			ShowDialog(activity);
		}
	}
}
