package com.brinenor.aenterprise.upload;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadTask implements Runnable{
    private OkHttpClient mClient;
    private File file;
    private String id;
    private String url;
    private String fileName;
    private String fileSize;
    private String filePath;
    private int chunck;
    private int chuncks;
    private static volatile boolean ispuse;
    private UploadTaskListener mListener;
    private Builder mBuilder;
    private int uploadStatus;
    private final Gson gson = new Gson();
    private String uploadErrorRetMsg;
    private static String FILE_MODE = "rwd";
    private SQLiteDatabase db;
    private int position;
    public static volatile boolean isStop=false;

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: // 正在上传

                    mListener.onUploading(UploadTask.this, getUploadPercent(msg.arg1 - 1), filePath, msg.arg1);
                    break;
                case 4: // 上传错误

                    mListener.onError(UploadTask.this, errorCode, position,uploadErrorRetMsg,filePath);
                    break;
                case 5:
                    mListener.onUploadSuccess(UploadTask.this, filePath);
                    break;
                case 6:
                    mListener.onPause(UploadTask.this, filePath);
                    break;
            }
        }
    };
    private int errorCode;

    private UploadTask(Builder builder) {
        mBuilder = builder;

        if (mClient == null) {
            mClient = new OkHttpClient();
        }

        this.id = mBuilder.id;
        this.url = mBuilder.url;
        this.fileName=mBuilder.fileName;
        this.fileSize=mBuilder.fileSize;
        this.filePath=mBuilder.filePath;
        this.file = mBuilder.file;
        this.uploadStatus = mBuilder.uploadStatus;
        this.chunck = mBuilder.chunck;
        setmListener(mBuilder.listener);
    }

    static String BOUNDARY = "----------12345678";
    public static final MediaType MEDIA_TYPE_MULTIPART
            = MediaType.parse("multipart/form-data;boundary="+BOUNDARY);
    @Override
    public void run() {
        try {
            String authtoken= BaseApplication.authToken;
            /**每块大小 1MB*/
            long block=1024*1024;
            int blockLength=1024*1024;
            fileSize=String.valueOf(file.length());
            /**文件总块数*/
            if (file.length()%blockLength==0){
                chuncks = (int) (file.length()/blockLength);
            }else {
                chuncks = (int) (file.length()/blockLength+1);
            }

            if (chuncks!=0) {
            while (chunck <= chuncks&&uploadStatus!=6&&uploadStatus!=4&&!isStop) {
                uploadStatus = 2;/**上传状态 - 正在上传*/
                StringBuffer sb = new StringBuffer();
                sb.append(url+"dataFile/upLoadFile");
                sb.append("?fileSize="+fileSize);

                long offsetst=(chunck-1)*block;
                byte[] UploadFiles = FileUtil.getBlock(offsetst,file,blockLength);
                MultipartBody.Builder multipartbodybuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestbody = RequestBody.create(MEDIA_TYPE_MULTIPART, UploadFiles);
                multipartbodybuilder.addFormDataPart("uploadFile",fileName,requestbody);
                if (chunck == 1) {
                    filePath=null;
                }
                if (filePath!=null){
                    sb.append("&filePath="+URLEncoder.encode(filePath, "UTF-8"));
                }

                if (fileName!=null){
                    sb.append("&fileName="+URLEncoder.encode(fileName, "UTF-8"));
                }

                Request mRequest = new Request.Builder()
                        .url(sb.toString())
                        .addHeader("Authen-Sign", DigestUtil.getSign())
                        .addHeader("auth-token",authtoken)
                        .post(multipartbodybuilder.build())
                        .build();
                Response response = mClient.newCall(mRequest).execute();
                if (response.isSuccessful()) {
                    UploadResult result;
                    try {
                        result= gson.fromJson(response.body().string(),UploadResult.class);
                    } catch (JsonParseException e) {
                        result = null;
                    }
                    if (result == null) {
                        uploadErrorRetMsg="上传失败";
                        uploadStatus = 4;
                        onCallBack();
                    } else if (0==result.retCode) {
                        filePath=result.getData().filePath;
                        if (chunck==chuncks) {
                            if (result.getData().getStatus()==1) {
                                uploadStatus = 5;
                            }else{
                                uploadErrorRetMsg=result.getRetMsg();
                                uploadStatus = 4;
                            }
                        }

                        if (chunck>chuncks){
                            uploadErrorRetMsg="上传失败";
                            uploadStatus = 4;
                            onCallBack();
                            return;
                        }

                        chunck++;
                        onCallBack();

                        Log.e("chunck", "当前进度为第" + chunck + "片,总数：" + chuncks);
                        if (ispuse){
                            return;
                        }
                    }else {
                        uploadErrorRetMsg=result.getRetMsg();
                        uploadStatus = 4;
                        onCallBack();
                    }
                }else {
                    response.close();
                    uploadErrorRetMsg="上传失败";
                    uploadStatus = 4;
                    onCallBack();
                }
            }
            } else {
                uploadErrorRetMsg="上传异常";
                uploadStatus = 4;
                onCallBack();
            }

        } catch (IOException e) {
            uploadErrorRetMsg="上传出错";
            uploadStatus = 4;
            onCallBack();
            e.printStackTrace();
        }
    }

    public void cancel(){
        if (mListener!=null){
            isStop=true;
            mListener.onPause(this, filePath);
        }
    }
    public static void setpuse(boolean puse) {
        if (puse){
            ispuse=true;
        }else {
            ispuse=false;
        }
    }
    /**
     * 根据 status 向主线程中发送一个消息
     */
    private void onCallBack() {
        mHandler.obtainMessage(uploadStatus, chunck, 0).sendToTarget();
    }

    /**
     * 计算当前上传进度百分比
     */
    private String getUploadPercent(int sent) {
        String baifenbi="0";
        if (sent>=chuncks) {
            baifenbi="100";
        }else {
            double baiy= sent*1.0;
            double baiz= chuncks*1.0;
            if (baiz>0) {
                double fen = baiy/baiz*100;
                DecimalFormat df1 = new DecimalFormat("0");
                baifenbi= df1.format(fen);
            }
        }
        return baifenbi;
    }

    /**
     * 根据url获取文件名
     */
    private String getFileNameFromUrl(String url) {
        // 通过 ‘/’ 判断文件名
        if (!TextUtils.isEmpty(url)){
            return url.substring(url.lastIndexOf("/") + 1);
        }else {
            return System.currentTimeMillis()+"";
        }
    }

    /**
     * 关闭IO
     */
    private void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void setClient(OkHttpClient mClient) {
        this.mClient = mClient;
    }


    public Builder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    public String getId() {
        if (TextUtils.isEmpty(id)){
            id = url;
        }
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setmListener(UploadTaskListener mListener) {
        this.isStop=false;
        this.mListener = mListener;
    }

    public static class Builder {
        private String id;
        private String url;
        private File file;
        private int chunck;
        private String fileName;
        private String fileSize;
        private String filePath;
        private int uploadStatus = 1;
        private UploadTaskListener listener;
        public Builder setId(String id) {
            this.id = id;
            return this;
        }
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
        public Builder setFile(File mfile) {
            this.file = mfile;
            return this;
        }
        public Builder setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
            return this;
        }
        public Builder setChunck(int chunck) {
            this.chunck = chunck;
            return this;
        }
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }
        public Builder setFileSize(String fileSize) {
            this.fileSize = fileSize;
            return this;
        }
        public Builder setListener(UploadTaskListener listener) {
            this.listener = listener;
            return this;
        }

        public UploadTask build() {
            return new UploadTask(this);
        }
    }

    private void addParams(MultipartBody.Builder builder, Map<String, String> paramsMap) {
        if (paramsMap == null||paramsMap.isEmpty()) {
            return;
        }
        for (String key : paramsMap.keySet()) {
            builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                    RequestBody.create(null, paramsMap.get(key))
            );
        }
    }
}
