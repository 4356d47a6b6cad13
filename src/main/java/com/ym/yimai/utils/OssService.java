/*
 * Uploads local files to an OSS bucket using temporary STS credentials, and reports progress and
 * the outcome to an optional listener. The constructor only stores the credentials and endpoint.
 * initOSSClient must run before beginupload, because it creates the client that beginupload uses.
 * beginupload checks the object key and the file path, then starts an asynchronous put. The put's
 * progress, failure and success events are passed to whatever ProgressCallback is set when each
 * event fires.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.base.log.Logger;

public class OssService {
    /**
     * Stays null until initOSSClient runs, and beginupload calls it without a null check.
     */
    private OSS oss;
    private Context context;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucketName;

    /**
     * Optional: every use checks for null, so uploads still run when no listener is set.
     */
    private ProgressCallback progressCallback;

    public interface ProgressCallback {
        /**
         * Receives a percentage from 0 to 100, not a byte count.
         */
        void onProgressCallback(double currentSize);
        void onProgressSuccess(PutObjectRequest request, PutObjectResult result);
        void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    public OssService(Context mContext, String accessKeyId, String accessKeySecret, String securityToken, String endpoint, String bucketName) {
        context = mContext;
        // When the system property ym.oss.endpoint is set, it replaces the endpoint argument;
        // otherwise the argument is kept.
        this.endpoint = System.getProperty("ym.oss.endpoint", endpoint);
        this.bucketName = bucketName;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void initOSSClient() {
        // The credentials have no setters, so using a refreshed token means building a new
        // OssService and calling this method again.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 seconds each, at most 8 requests run at once, and a
        // failed request is retried up to 2 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        // Used only with an endpoint given by address (the ym.oss.endpoint setting): OSS then
        // sends it as the Host header.
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        // Each call replaces the client, so calling this method again rebuilds it with the current
        // fields.
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    public void beginupload(Context mContext, String objectKey, String filePath) {
        // A null or empty key shows a toast and returns before any request is built, so the
        // listener hears nothing.
        if (objectKey == null || objectKey.equals("")) {
            ToastUtils.showShortToast(mContext, "文件名不能为空");
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        // A null or empty path is only logged in the else branch, and the listener gets neither
        // success nor failure.
        if (filePath!=null && !filePath.equals("")) {
            Logger.d("正在上传中....");
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Logger.d("currentSize: " + currentSize + " totalSize: " + totalSize);
                    // Converts bytes to a percentage, for example 512 of 2048 bytes gives 0.25 ×
                    // 100 = 25.0.
                    double progress = ((double) currentSize) / totalSize*100;
                    if(progressCallback!=null){
                        progressCallback.onProgressCallback(progress);
                    }
                }
            });
            // Returns at once; the result arrives only through onFailure or onSuccess below.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // The listener is told before logging, and either exception may be null.
                    if(progressCallback!=null){
                        progressCallback.onProgressFail(request,clientException,serviceException);
                    }

                    Logger.d("UploadFailure");
                    // 请求异常
                    if(clientException != null){
                        // 本地异常如网络异常等
                        Logger.e("UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n" +
                                "  *例如，当网络不可用时，这个异常将被抛出");
                        clientException.printStackTrace();
                    }
                    // A server-side error carries the error code, request id and host id, which
                    // are logged for tracing.
                    if(serviceException != null) {
                        // 服务异常
                        Logger.e("UploadFailure：表示在OSS服务端发生错误");
                        Logger.e("ErrorCode", serviceException.getErrorCode());
                        Logger.e("RequestId", serviceException.getRequestId());
                        Logger.e("HostId", serviceException.getHostId());
                        Logger.e("RawMessage", serviceException.getRawMessage());
                    }

                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.d("UploadSuccess");
                    if(progressCallback!=null){
                        progressCallback.onProgressSuccess(request,result);
                    }
                }
            });
        } else {
            Logger.d("请选择图片....");
        }
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    /**
     * The anonymous callbacks read this field when each event fires, so a listener set during an
     * upload receives that upload's later events.
     */
    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
}
