package com.esri.core.tasks.ags;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/**
 * Used for translating callbacks to the client callback style.
 * 
 */
public class TaskCallbackListener<T> implements TaskListener<T> {

	CallbackListener<T> _callback;

	/**
	 * <p>
	 * Creates a TaskCallbackListener providing a CallbackListener that is
	 * invoked upon the completion of a task.
	 * </p>
	 * 
	 * @param callback
	 *            - client callback that is invoked from the task.
	 */
	public TaskCallbackListener(CallbackListener<T> callback) {
		// The constructors here only ever pass false. Callbacks then run on whatever thread calls
		// onCompletion or onError.
		this(callback, false);
	}

	/**
	 * <p>
	 * Creates a TaskCallbackListener providing a CallbackListener that is
	 * invoked upon the completion of a task.
	 * </p>
	 * 
	 * @param callback
	 *            - client callback that is invoked from the task.
	 * @param onEDT
	 *            - a boolean flag indicating if the client callback should be
	 *            invoked on a new thread
	 */
	private TaskCallbackListener(CallbackListener<T> callback, boolean onEDT) {
		// Rejects null up front, so onCompletion and onError can call _callback without checking.
		if (callback == null)
			throw new RuntimeException("callback cannot be null.");
		_callback = callback;
		// The "= false" initializer on the field below runs before this constructor body, even
		// though it appears later in the file. So this assignment is the value that sticks.
		_onEDT = onEDT;
	}

	/* Whether the client callback is invoked on a new thread. */
	boolean _onEDT = false;

	/**
	 * A callback that will be invoked upon the operation's completion.
	 * 
	 * @param operationId
	 *            - a short value that indicates that the operation was either
	 *            successfully completed or cancelled.
	 * @param content
	 *            - the content provided by the operation.
	 */
	@Override
	public void onCompletion(short operationId, final T content) {
		// operationId is ignored. Every completion, whatever its id, is passed to onCallback.
		if (_onEDT) {
			// Each callback gets a new, unpooled thread. A completion and an error delivered this
			// way have no ordering guarantee between them.
			new Thread(new Runnable() {
				@Override
				public void run() {
					_callback.onCallback(content);
				}
			}).start();
		} else
			_callback.onCallback(content);
	}

	@Override
	public void onError(final Throwable e) {
		if (_onEDT) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					_callback.onError(e);
				}
			}).start();
		} else
			_callback.onError(e);
	}
}
