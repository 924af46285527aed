/*
 * Waits for a geodatabase job on the server to finish and hands back the file it produced. The
 * task is built from a status whose update URL becomes its service URL. execute polls that URL
 * only when the status is not already finished, and keeps the latest status for getStatus. It then
 * wraps the result URL in a ServerFile that carries the task's credentials.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;

import java.net.MalformedURLException;

class PollAndFetchGeodatabaseTask extends ServiceTask<ServerFile>
{
    private static final long serialVersionUID = 1L;
    private PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status> _pollingHelper = new PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status>();
    private GeodatabaseStatusInfo _status = null;

    public PollAndFetchGeodatabaseTask(GeodatabaseStatusInfo status, UserCredentials credentials)
    {
        super(null, status.getUpdateUrl(), credentials);
        _status = status;
    }

    public PollAndFetchGeodatabaseTask(GeodatabaseStatusInfo status, UserCredentials credentials, TaskListener<ServerFile> serverFileResponseListener)
    {
        super(null, status.getUpdateUrl(), credentials, serverFileResponseListener);
        _status = status;
    }

    /**
     * A COMPLETED_WITH_ERRORS status stops polling but yields null, as does any final state other
     * than COMPLETED.
     */
    @Override
    public ServerFile execute() throws MalformedURLException
    {
        UserCredentials credentials = getCredentials();
        if (!(GeodatabaseStatusInfo.Status.COMPLETED.equals(_status.getStatus()) || GeodatabaseStatusInfo.Status.COMPLETED_WITH_ERRORS.equals(_status.getStatus())))
        {
            // Passes 1000 as the interval argument, PENDING as the state argument and a fresh
            // GeodatabaseStatusPollHelper, then replaces the stored status with what the poll
            // returns.
            _status = _pollingHelper.poll(1000, getServiceURL(), credentials,
                                          GeodatabaseStatusInfo.Status.PENDING, new GeodatabaseStatusPollHelper());
        }

        ServerFile result = null;
        if(GeodatabaseStatusInfo.Status.COMPLETED.equals(_status.getStatus()))
        {
            result = new ServerFile(_status.getResultUrl());
            result.setCredentials(getCredentials());
        }

        return result;
    }

    public GeodatabaseStatusInfo getStatus()
    {
        return _status;
    }

    /**
     * Stores the callbacks on the same helper that execute polls with, so they apply to polls run
     * after this call.
     */
    public void setStatusCallback(GeodatabaseStatusCallback callback, CallbackListener<?> uiThreadCallbackListener)
    {
        _pollingHelper.setCallbacks(callback, uiThreadCallbackListener);
    }
}
