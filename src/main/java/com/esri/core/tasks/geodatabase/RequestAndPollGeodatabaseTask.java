/*
 * Submits a geodatabase generation request and then waits for the server job to end. execute asks
 * GenerateReplicaTask for a status id, reports acceptance to an optional listener and polls that
 * id. It then records the id as the update URL of the returned status, which is the URL
 * PollAndFetchGeodatabaseTask polls to fetch the file.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.geodatabase.GenerateReplicaTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.EOFException;
import java.net.URISyntaxException;

import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class RequestAndPollGeodatabaseTask extends ServiceTask<GeodatabaseStatusInfo>
{
    private static final long serialVersionUID = 1L;

    private PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status> _pollingHelper = new PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status>();
    /**
     * Optional; it is told once the request is accepted, before polling starts, which gives the
     * caller the status id before the wait begins.
     */
    private TaskListener<GeodatabaseStatusInfo> _requestAcceptedListener;

    public RequestAndPollGeodatabaseTask(GenerateGeodatabaseParameters parameters, String serviceUrl, UserCredentials credentials)
    {
        super(parameters, serviceUrl, credentials);
    }

    public RequestAndPollGeodatabaseTask(GenerateGeodatabaseParameters parameters, String serviceUrl, UserCredentials credentials, TaskListener<GeodatabaseStatusInfo> requestAcceptedListener, TaskListener<GeodatabaseStatusInfo> geodatabaseStatusInfoResponseListener)
    {
        super(parameters, serviceUrl, credentials, geodatabaseStatusInfoResponseListener);
        _requestAcceptedListener = requestAcceptedListener;
    }

    @Override
    public GeodatabaseStatusInfo execute() throws EOFException, URISyntaxException, JsonMappingException, IOException, Exception
    {
        UserCredentials credentials = getCredentials();
        // The action input must be GenerateGeodatabaseParameters, as both constructors require;
        // the returned id is later passed to poll as its URL.
        String statusId = new GenerateReplicaTask((GenerateGeodatabaseParameters)getActionInput(), getServiceURL(), credentials).getStatusId();

        if(_requestAcceptedListener != null)
        {
            // Passes 1 as the short code, with a status built from the service URL and the new id.
            _requestAcceptedListener.onCompletion((short) 1, new GeodatabaseStatusInfo(getServiceURL(), statusId));
        }

        GeodatabaseStatusInfo result = _pollingHelper.poll(1000, statusId, credentials, GeodatabaseStatusInfo.Status.PENDING, new GeodatabaseStatusPollHelper());
        // Stored as the update URL so the result can seed a PollAndFetchGeodatabaseTask, whose
        // constructor uses it as its service URL.
        result.setUpdateUrl(statusId);
        return result;
    }

    public void setStatusCallback(GeodatabaseStatusCallback callback, CallbackListener<?> uiThreadCallbackListener)
    {
        _pollingHelper.setCallbacks(callback, uiThreadCallbackListener);
    }
}
