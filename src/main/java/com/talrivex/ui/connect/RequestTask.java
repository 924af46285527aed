/*
 * Runs one ServiceRequest off the UI thread: it encrypts the content and POSTs it either as a JSON
 * body or as a multipart form with a file. It then parses the reply into a ServerResponse and
 * reports through task.handler by the message's what code. The codes are 1 for success with
 * "result", 3 for server code "1" with "errorMsg", and 2 for an empty reply or runtime error. The
 * other codes are 0 for unwrap or SysException failures, -1 for transport errors and 4 for any
 * other exception, with its message in obj.
 */
package com.talrivex.ui.connect;

import android.os.Bundle;

import com.talrivex.ui.exception.SysException;
import com.talrivex.ui.util.CryptoUtil;
import com.talrivex.ui.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

class RequestTask implements Runnable {

    final ServiceRequest task;

    RequestTask(ServiceRequest task) {
        this.task = task;
    }

    /**
     * Closes the request's progress dialog; called on the UI thread by ResponseHandler.
     */
    void dismissProgress() {
        if (task.loadingDialog != null) {
            task.loadingDialog.dismiss();
        }
    }

    @Override
    public void run() {
        // Plain requests use a fresh client per call, while file uploads use the shared
        // multipartClient.
        HttpClient client = ServiceRequest.createClient();
        String url = ServiceRequest.baseUrl + task.url;
        HttpPost httpPost = new HttpPost(url);
        try {
            // The payload is encrypted in both branches; only the plain branch decrypts the reply.
            String postData = CryptoUtil.encrypt(task.content);
            StringEntity entity;
            String result;
            if (!task.hasFile) {
                httpPost.addHeader("Content-Type", "application/json");
                entity = new StringEntity(postData, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse response = client.execute(httpPost);
                byte[] bytes = EntityUtils.toByteArray(response.getEntity());
                String raw;
                try {
                    // If unwrapping fails, the result is reported as 0 and the method returns
                    // before decryption.
                    raw = StringUtil.unwrap(new String(bytes));
                } catch (IOException e) {
                    task.message.what = 0;
                    task.handler.sendMessage(task.message);
                    return;
                }
                result = CryptoUtil.decrypt(raw);
            } else {
                HttpContext httpContext = new BasicHttpContext();
                MultipartEntity multipartEntity = new MultipartEntity();
                File file = new File(task.filePath);
                multipartEntity.addPart("file", new FileBody(file));
                multipartEntity.addPart("data", new StringBody(postData,
                        Charset.forName("UTF-8")));
                httpPost.setEntity(multipartEntity);
                HttpResponse response = ServiceRequest.multipartClient.execute(httpPost,
                        httpContext);
                // The multipart reply is parsed as plain text, with no unwrap or decrypt step.
                result = EntityUtils.toString(response.getEntity());
            }

            // Both null and empty text fall to code 2.
            if (result != null && !"".equals(result)) {
                ServerResponse serverResponse = ServerResponse.parse(result);
                // A null code throws NullPointerException here, which the RuntimeException handler
                // reports as 2.
                if (serverResponse.code.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("errorMsg", serverResponse.data);
                    task.message.setData(bundle);
                    task.message.what = 3;
                    task.handler.sendMessage(task.message);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("result", serverResponse.data);
                    task.message.setData(bundle);
                    task.message.what = 1;
                    task.handler.sendMessage(task.message);
                }
            } else {
                task.message.what = 2;
                task.handler.sendMessage(task.message);
            }
        } catch (ClientProtocolException e) {
            task.message.what = -1;
            task.handler.sendMessage(task.message);
        } catch (IOException e) {
            e.printStackTrace();
            task.message.what = -1;
            task.handler.sendMessage(task.message);
        } catch (SysException e) {
            e.printStackTrace();
            task.message.what = 0;
            task.handler.sendMessage(task.message);
        } catch (RuntimeException e) {
            e.printStackTrace();
            task.message.what = 2;
            task.handler.sendMessage(task.message);
        } catch (Exception e) {
            // Only this path puts the error text in obj; the other codes carry no detail.
            task.message.what = 4;
            task.message.obj = e.getLocalizedMessage();
            task.handler.sendMessage(task.message);
        }

    }
}
