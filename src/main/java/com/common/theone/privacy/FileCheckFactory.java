/*
 * Screens user files and text through a remote content check before the caller may use them,
 * reporting the outcome only through CheckCallback. checkFile rejects missing input and lets
 * non-image files pass. It then asks BaseFactory.needCheckImg whether the scene needs checking and
 * compression, and may shrink the image with Luban. The file then goes to a FileCheckThread, which
 * enforces size and pixel limits before uploading it as multipart form data. checkText skips the
 * local checks and posts the text directly. Failure codes are 1001 for missing parameters, 1002
 * for oversized files, 1003 for request errors and 1000 when the check flags the content.
 */
package com.common.theone.privacy;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.CheckParams;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FileCheckFactory {

    /**
     * Returns a fresh instance on every call; the class keeps no fields, so instances share
     * nothing and can be dropped once a check has started.
     */
    public static FileCheckFactory getInstance(){
        return new FileCheckFactory();
    }

    /**
     * 检测文件的入口
     * @param file
     * @param sceneCode
     */
    public void checkFile(File file, String sceneCode, CheckCallback callBack){
        // A null or absent file, or an empty scene code, fails at once with 1001 and nothing is
        // requested.
        if(null == file || !file.exists() || TextUtils.isEmpty(sceneCode)){
            if(null != callBack){
                callBack.onFail(1001,"缺少必要参数");
            }
            return;
        }

        // Only files whose extension looks like an image are checked; any other file is reported
        // as passing without a network call.
        if(!isSupportImage(file.getAbsolutePath())){
            if(null != callBack){
                callBack.onSuccess();
            }
            return;
        }
        //先查询该场景是否需要检测，以及是否需要压缩图片
        BaseFactory.getInstance().needCheckImg(sceneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<CheckParams>>() {
                    // If the scene query itself fails, the file is still checked, uploaded
                    // uncompressed, so a failed config request does not skip the check.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        FileCheckThread checkThread = new FileCheckThread(file,sceneCode,callBack);
                        checkThread.start();
                    }

                    @Override
                    public void onNext(ResultBean<CheckParams> checkParamsResultBean) {
                        Log.d("needCheckImg","onNext: "+checkParamsResultBean);

                        // Only a code of 0 with data is acted on; any other reply falls through to
                        // the uncompressed check below. With checkFlag false the file passes
                        // immediately, and with compressFlag true it goes through Luban first.
                        if(checkParamsResultBean.getCode() == 0 && checkParamsResultBean.getData()!=null){
                            if(checkParamsResultBean.getData().isCheckFlag()){
                                if(checkParamsResultBean.getData().isCompressFlag()){
                                    compressStart(file,sceneCode,callBack);
                                }else{
                                    FileCheckThread checkThread = new FileCheckThread(file,sceneCode,callBack);
                                    checkThread.start();
                                }
                            }else{
                                if(null != callBack){
                                    callBack.onSuccess();
                                }
                            }
                        }else{
                            FileCheckThread checkThread = new FileCheckThread(file,sceneCode,callBack);
                            checkThread.start();
                        }
                    }
                });
    }

    /**
     * 开始压缩
     */
    private void compressStart(File file,String sceneCode,CheckCallback callBack){
        // Compresses with Luban and hands whichever file results to FileCheckThread, so checking
        // continues whether or not compression succeeds.
        Luban.with(TheoneSDKApplication.getContext())
                .load(file)                     //传入要压缩的图片
                .ignoreBy(100)                  //忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only paths accepted by isPressImage are compressed, so bmp, gif and webp
                        // files are excluded from compression.
                        if(isPressImage(path)){
                            return true;
                        }else{
                            return false;
                        }
                    }
                })        //设置压缩的文件类型
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(int index, File file) {
                        // Here file is the listener's parameter, which shadows compressStart's
                        // argument, so the compressed output is what gets uploaded.
                        FileCheckThread checkThread = new FileCheckThread(file,sceneCode,callBack);
                        checkThread.start();
                    }
                    // In this callback file still refers to compressStart's argument, so the
                    // original image is checked instead.
                    @Override
                    public void onError(int index, Throwable e) {
                        // 压缩出现问题时，使用原文件检测
                        FileCheckThread checkThread = new FileCheckThread(file,sceneCode,callBack);
                        checkThread.start();
                    }
                }).launch();
    }

    /**
     * Takes the text from the last dot onward, lower-cases it and accepts it if it contains any of
     * six image extensions; for /sdcard/a.JPEG the suffix .jpeg matches, while a path with no dot
     * is rejected.
     */
    private boolean isSupportImage(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        int dotIndex = path.lastIndexOf(".");
        if(dotIndex < 0){
            return false;
        }
        String fileType = path.substring(dotIndex); //图片类型一共有bmp,jpg,png,gif,webp
        if(!TextUtils.isEmpty(fileType)){
            fileType = fileType.toLowerCase();
            if(fileType.contains("jpg") || fileType.contains("jpeg") || fileType.contains("png") || fileType.contains("bmp")|| fileType.contains("gif")|| fileType.contains("webp")){
                return true;
            }
        }
        return false;
    }

    /**
     * Same suffix test as isSupportImage but limited to jpg, jpeg and png, deciding which images
     * Luban may compress.
     */
    private boolean isPressImage(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        int dotIndex = path.lastIndexOf(".");
        if(dotIndex < 0){
            return false;
        }
        String fileType = path.substring(dotIndex); //只压缩jpg,jpeg,png
        if(!TextUtils.isEmpty(fileType)){
            fileType = fileType.toLowerCase();
            if(fileType.contains("jpg") || fileType.contains("jpeg") || fileType.contains("png")){
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the size via FileInputStream.available. It returns 0 for a missing file or when
     * opening throws, and the stream is closed in finally either way.
     */
    private long getFileSize(File file){
        long size = 0;
        if(file.exists()){
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if(null != fis){
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Applies the local limits and performs the upload on its own thread, one thread per checked
     * file, holding only the values given at construction.
     */
    private class FileCheckThread extends Thread{
        private File file;
        private String sceneCode;
        private CheckCallback checkCallback;

        public FileCheckThread(File file, String sceneCode, CheckCallback callBack){
            this.file = file;
            this.sceneCode = sceneCode;
            this.checkCallback = callBack;
        }

        /**
         * Files of 30 * 1024 * 1024 = 31,457,280 bytes or more fail with 1002. Size and dimension
         * failures call onFail directly on this worker thread, while upload results arrive on the
         * main thread through observeOn.
         */
        @Override
        public void run() {
            //首先检查文件大小
            if(getFileSize(file) >= 30 * 1024 * 1024){
                if(null != checkCallback){
                    checkCallback.onFail(1002,"文件大小异常");
                }
                return;
            }

            //检查图片的长宽
            BitmapFactory.Options op = new  BitmapFactory.Options();
            op.inJustDecodeBounds = true ;    //将BitmapFactory.Options的inJustDecodeBounds参数设置为true，并不真正的去加载图片，而是得到图片的宽高信息
            BitmapFactory.decodeFile(file.getAbsolutePath(), op); //此时返回null，但outWidth,outHeight存在
            int height = op.outHeight;//获取图片的原始高度
            int width = op.outWidth;//获取图片的原始宽度
            // A side above 30000 pixels fails with 1002, and so does an area above
            // 2.5*100*1000*1000 = 250,000,000 pixels; a 20000 x 15000 image (300,000,000) fails on
            // area alone. The product is only evaluated once both sides are at most 30000, so it
            // stays within int range (at most 900,000,000).
            if(height > 30000 || width > 30000 || (height*width)>2.5*100*1000*1000){ //如果大于要求，有可能解析报异常，OutOfMemoryError，直接返回失败
                if(null != checkCallback){
                    checkCallback.onFail(1002,"文件大小异常");
                }
                return;
            }
            // The file goes in the form part imgFile, next to a sceneCode field, in one multipart
            // body.
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part=MultipartBody.Part.createFormData("imgFile", file.getName(), fileRequestBody);
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("sceneCode",sceneCode).addPart(part).build();
            BaseFactory.getInstance().checkFile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<ResultBean<Boolean>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Transport or parsing errors become 1003.
                            super.onError(e);
                            if(null != checkCallback){
                                checkCallback.onFail(1003,"接口异常");
                            }
                        }

                        @Override
                        public void onNext(ResultBean<Boolean> booleanResultBean) {
                            if(null != checkCallback){
                                // Data false means the content passed. Data true, or code -8502,
                                // is reported as 1000, and any other code as 1003.
                                if(booleanResultBean.getCode() == 0){
                                    if(!booleanResultBean.getData()){
                                        checkCallback.onSuccess();
                                    }else{
                                        checkCallback.onFail(1000,"检测结果异常");
                                    }
                                }else if(booleanResultBean.getCode() == -8502){ //-8502检测结果异常
                                    checkCallback.onFail(1000,"检测结果异常");
                                }else{
                                    checkCallback.onFail(1003,"接口异常");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 检测文本的入口
     * @param content 要检测的内容
     * @param sceneCode 检测的场景码
     */
    public void checkText(String content, String sceneCode, CheckCallback checkCallback){
        // Empty content passes without a request, and only then is the scene code tested, so empty
        // content with no scene code still passes while non-empty content without one fails with
        // 1001.
        if(TextUtils.isEmpty(content)){
            if(null != checkCallback){
                checkCallback.onSuccess();
            }
            return;
        }
        if(TextUtils.isEmpty(sceneCode)){
            if(null != checkCallback){
                checkCallback.onFail(1001,"缺少必要参数");
            }
            return;
        }
        // The result mapping below mirrors FileCheckThread: false data passes, true data or -8502
        // gives 1000, anything else 1003.
        BaseFactory.getInstance().checkText(content,sceneCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<Boolean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(null != checkCallback){
                    checkCallback.onFail(1003,"接口异常");
                }
            }

            @Override
            public void onNext(ResultBean<Boolean> booleanResultBean) {
                if(null != checkCallback){
                    if(booleanResultBean.getCode() == 0){
                        if(!booleanResultBean.getData()){
                            checkCallback.onSuccess();
                        }else{
                            checkCallback.onFail(1000,"检测结果异常");
                        }
                    }else if(booleanResultBean.getCode() == -8502){ //-8502检测结果异常
                        checkCallback.onFail(1000,"检测结果异常");
                    }else{
                        checkCallback.onFail(1003,"接口异常");
                    }
                }
            }
        });
    }

}
