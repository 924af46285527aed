/*
 * Runs a task's abstract execute() through call(), so it can be submitted to an executor, and
 * reports every run to a listener. call() maps the outcome to a state: ON_OK on success, ON_CANCEL
 * for interruption or an ExecutionException, ON_ERROR for anything else. On an error, onError is
 * reported before onCompletion.
 */
package com.esri.core.internal.tasks;

import com.esri.core.portal.PortalException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class BaseTask<V> implements Serializable, Callable<V> {
	private static final long serialVersionUID = 1L;
	short state=TaskListener.ON_OK;
	TaskListener<V> listener;
	protected ActionInput actionInput;
	protected BaseTask(ActionInput input, TaskListener<V> l){
		// A null listener is replaced by one that ignores completion and prints errors, so the
		// constructor never leaves the listener null.
		listener= l ==null ? new TaskListener<V>() {
			
			@Override
			public void onCompletion(short state, V result) {
				
			}
			
			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}
		} :l;
		actionInput=input;
	}
	@Override
	public final V call() {
		V result = null;
		try {
			result = execute();
			
		} catch (InterruptedIOException e){
			// An interrupted I/O operation counts as cancellation and is not passed to onError.
			state=TaskListener.ON_CANCEL;
		}
		catch(final Throwable e){
			// execution and interruption failures count as cancellation
			if(e instanceof ExecutionException || e instanceof InterruptedException
					|| Thread.currentThread().isInterrupted()){
				state=TaskListener.ON_CANCEL;
			}else{
				// Any other failure is an error: the listener gets onError first, then
				// onCompletion with ON_ERROR and a null result.
				state=TaskListener.ON_ERROR;
				listener.onError(e);
			}
		}
		finally{
			// Runs on every path out of the try, so the listener gets exactly one onCompletion for
			// each call, with a null result unless execute returned.
			listener.onCompletion(state, result);
		}
		return result;
	}
	/**
	 * 
	 * @return the result of this task action based on the input
	 * @throws PortalException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws URISyntaxException
	 * @throws NoSuchAlgorithmException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public abstract V execute()
			throws PortalException,
			IOException, ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException,
			URISyntaxException, NoSuchAlgorithmException,
			ParserConfigurationException, SAXException, Exception ;
	public ActionInput getActionInput() {
		return actionInput;
	}
	
	public TaskListener<V> getListener() {
		return listener;
	}
	public void setActionInput(ActionInput actionInput) {
		this.actionInput = actionInput;
	}
	public void setListener(TaskListener<V> listener) {
		this.listener = listener;
	}
	
}
