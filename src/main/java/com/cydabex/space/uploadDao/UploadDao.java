/*
 * Uploads image and video files to one URL and parses each reply, a Gson envelope whose data is
 * DES-decrypted into UploadImageItem. upload, uploadVideo and the single-path UploadInterCallBack
 * constructor send files one at a time: a new thread sends photoList[flag], waits on its Runnable
 * until the reply callback advances flag and notifies, then starts the next step. The
 * UploadInterHaveFlagCallBack constructors either start every path at once or, for a RecyclePull
 * list, keep at most maxSize uploads running. In that case uploadSame starts waiting entries, and
 * each result goes through handler, which sets the entry's status, frees a slot and calls
 * uploadSame again.
 */
package com.cydabex.space.uploadDao;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.recycleViewPull.RecyclePull;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传图片、录像 实现UploadInter接口
 */

public class UploadDao implements UploadInter {
    /**
     * 请求地址
     */
    private String url;
    /**
     *路径
     */
    private ArrayList<String> photoList;
    /**
     * 上传结果集合
     */
    private ArrayList<UploadImageItem> uploadImageItemsList=new ArrayList<UploadImageItem>();
    /**
     * 处理上传接口
     */
    private UploadInterCallBack uploadInterCallBack;
    /**
     * 处理上传接口
     */
    private UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack;

    /**
     * Supplies the gson instance that parses every server reply; the constructors set it before
     * any upload starts.
     */
    private AppContext appContext;

    /**
     * 构造函数
     * @param url  地址
     * @param uploadInterCallBack 回调类
     */
    public UploadDao(String url,UploadInterCallBack uploadInterCallBack){
        // Only url and callback are stored and photoList stays null, so upload(...) or
        // uploadVideo(...) must supply files before anything is sent.
        this.url=url;
        this.uploadInterCallBack=uploadInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
    }

    /**
     * 构造函数
     * @param url  地址
     * @param uploadInterCallBack 回调类
     */
    public UploadDao(String url,String photoList,UploadInterCallBack uploadInterCallBack){
        this.url=url;
        this.uploadInterCallBack=uploadInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
        //确定一条数据
        this.photoList=new ArrayList<String>();
        this.photoList.add(photoList);
        this.flagIsUploadImage=false;
        upLoadImageLoop();
    }

    /**
     * 构造函数
     * @param url  地址
     * @param uploadInterHaveFlagCallBack 回调类
     */
    public UploadDao(String url,String photoList,UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack){
        this.url=url;
        this.uploadInterHaveFlagCallBack=uploadInterHaveFlagCallBack;
        appContext = (AppContext) JUtils.getApplication();
        // Starts one image upload immediately with position 0, which comes back unchanged in every
        // progress, success or failure report.
        upLoadImageHaveFlag(photoList, 0);
    }
    /**
     * 构造函数
     * @param url  地址
     * @param uploadInterHaveFlagCallBack 回调类
     */
    public UploadDao(String url,ArrayList<RecyclePull> photoList,int maxSize,String openBean, UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack){
        // A null list leaves the object unconfigured and starts nothing.
        if(photoList==null)return;
        appContext = (AppContext) JUtils.getApplication();
        this.url=url;
        this.fileList=photoList;
        // Replaces the default of 3 slots; this is how many uploads uploadSame keeps running at
        // the same time.
        this.maxUploadThreadFree=maxSize;
        this.uploadInterHaveFlagCallBack=uploadInterHaveFlagCallBack;
        // sign is sent with every file started by upLoadImageHaveFlagHandler.
        this.sign=openBean;
        // Fills the free slots now; later slots are refilled from handler as results arrive.
        uploadSame();
    }
    /**
     * 构造函数 --上传多个文件
     * @param url  地址
     * @param uploadInterHaveFlagCallBack 回调类
     */
    public UploadDao(String url,ArrayList<String> photoList,UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack){
        this.url=url;
        this.uploadInterHaveFlagCallBack=uploadInterHaveFlagCallBack;
        appContext = (AppContext) JUtils.getApplication();
        //上传全部
        for (String item : photoList){
            // Every file starts at once and all share position 0, so callers tell results apart by
            // the path passed back.
            upLoadImageHaveFlag(item,0);
        }

    }
    /***
     * 多个集合
     * @param photoList
     */
    @Override
    public void upload(ArrayList<String> photoList) {
        // The loop reads this list by index flag as it advances.
        this.photoList=photoList;
        // true selects VolleyUtils.uploadImage in synUpLoadImage; uploadVideo sets false for the
        // video method.
        flagIsUploadImage=true;
        upLoadImageLoop();
    }


    /***
     * 单个录像
     * @param photoList
     */
    @Override
    public void uploadVideo(String photoList) {
        this.photoList=new ArrayList<String>();
        this.photoList.add(photoList);
        flagIsUploadImage=false;
        upLoadImageLoop();
    }


    /***
     * 单个图片
     * @param photoList
     */
    @Override
    public void upload(String photoList) {
        this.photoList=new ArrayList<String>();
        this.photoList.add(photoList);
        flagIsUploadImage=true;
        upLoadImageLoop();
    }

    /**
     * 控制标志位
     */
    private int flag;
    /**
     * true=图片 false=视频
     */
    private boolean flagIsUploadImage=false;

    //--------流程控制------------------------------

    /***
     * 利用同步锁和递归 控制图片上传  --- 使用回调方法
     */
    private  void upLoadImageLoop() {
        // Each step runs on a new thread so the caller is not blocked; after its wait ends, the
        // thread starts the next step by calling this method again and then finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks the Runnable itself, the same object the reply callbacks notify; wait
                // requires this monitor to be held.
                synchronized (this) {
                    //还有未上传的
                    if(flag < photoList.size()){

                        // Reports a 1-based position: with three paths the callback sees 1, 2 and
                        // 3 before the final uploadSuccess.
                        uploadInterCallBack.uploadPosition(flag+1);
                        //上传图片
                        upLoadImage(this);
                        // wait releases the Runnable's monitor so the reply callback can enter
                        // synchronized(runnable), advance flag and notify; an exception thrown by
                        // wait is swallowed.
                        try {
                            //等待上传成功后唤醒
                            this.wait();
                        } catch (Exception e) {
                        }
                        // flag was already advanced by the callback, so this step handles the next
                        // index or finishes.
                        upLoadImageLoop();
                    }else{
                        //清空标志位
                        flag=0;
                        //获得结束标记
                        uploadInterCallBack.uploadSuccess(uploadImageItemsList);
                        // A fresh list, together with flag reset to 0, lets the same object run
                        // another batch; failed files add no item, so the list handed to
                        // uploadSuccess can be shorter than the path list.
                        uploadImageItemsList=new ArrayList<UploadImageItem>();
                    }
                }
            }
        }).start();
    }

    /**
     * 多个图片 多个视频 公用
     */
    private void upLoadImage(final Runnable runnable){
        // flag is the index of the file being sent and only advances inside the reply callbacks.
        String filePath = photoList.get(flag).toString();
        synUpLoadImage(filePath, runnable);
    }

    /**
     * 上传图片或录像，成功后唤醒等待的线程
     */
    private synchronized void synUpLoadImage(final String filePath, final Runnable runnable){
        // Both branches handle replies the same way and differ only in the VolleyUtils method
        // called.
        if(flagIsUploadImage){
            VolleyUtils.getInstance().uploadImage(url, new File(filePath), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getUploadPercent(long total) {
                        // The long value is narrowed to int before being passed on as progress.
                        uploadInterCallBack.uploadProgress((int) total);
                }
                @Override
                public void getStringData(String model) {
                    // Holding the Runnable's monitor lets notify reach the loop thread waiting in
                    // upLoadImageLoop.
                    synchronized (runnable){
                        EncryptionMain encryptionMain = appContext.gson.fromJson(model, EncryptionMain.class);
                        // Envelope code 0 means data holds DES-encrypted JSON for one
                        // UploadImageItem, which is collected; any other code reports failure, but
                        // the loop still advances.
                        if(encryptionMain.getCode() == 0){
                            String decryptText = DESUtil.decryptText(encryptionMain.getData());
                            UploadImageItem item = appContext.gson.fromJson(decryptText, UploadImageItem.class);
                            uploadImageItemsList.add(item);
                        }else{
                            uploadInterCallBack.uploadFailure();
                        }
                        // flag must rise before notify, because the woken thread compares it with
                        // photoList.size() to pick the next file or finish.
                        flag++;
                        runnable.notify();
                    }
                }

                @Override
                public void errorMsg(String meg) {
                    // A transport error counts as one failed file; flag still advances, so the
                    // batch continues with the next path.
                    uploadInterCallBack.uploadFailure();
                    synchronized (runnable){
                        flag++;
                        runnable.notify();
                    }
                }

            });
        }else{
            // Video branch; reply handling mirrors the image branch.
            VolleyUtils.getInstance().uploadVideo(url, new File(filePath), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getUploadPercent(long total) {
                    uploadInterCallBack.uploadProgress((int) total);
                }
                @Override
                public void getStringData(String model) {
                    synchronized (runnable) {
                        EncryptionMain encryptionMain = appContext.gson.fromJson(model, EncryptionMain.class);
                        if (encryptionMain.getCode() == 0) {
                            String decryptText = DESUtil.decryptText(encryptionMain.getData());
                            UploadImageItem item = appContext.gson.fromJson(decryptText, UploadImageItem.class);
                            uploadImageItemsList.add(item);
                        } else {
                            uploadInterCallBack.uploadFailure();
                        }
                        flag++;
                        runnable.notify();
                    }
                }

                @Override
                public void errorMsg(String meg) {
                    uploadInterCallBack.uploadFailure();
                    synchronized (runnable) {
                        flag++;
                        runnable.notify();
                    }
                }

            });
        }

    }



    //--------流程控制------------------------------

    /**
     * 只进行回调
     * flag 回调时原样返回的位置
     * @param item
     */
    private void upLoadImageHaveFlag(final String item, final int flag){
        // Each request keeps its own path and flag in the callback closure, so several can run at
        // once without a shared index.
        VolleyUtils.getInstance().uploadImage(url, new File(item), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long total) {
                uploadInterHaveFlagCallBack.uploadProgress((int) total, item, flag);
            }
            @Override
            public void getStringData(String model) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(model, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    String decryptText = DESUtil.decryptText(encryptionMain.getData());

                    // The decrypted data may be a JSON array or a single object; parsing an object
                    // as a list throws in Gson, and the catch block then parses it as one
                    // UploadImageItem.
                    try {
                        //try 成功表示更新多个图片
                        ArrayList<UploadImageItem> items= appContext.gson.fromJson(decryptText,
                                new TypeToken<ArrayList<UploadImageItem>>() {}.getType());
                        //判断是否为null
                        if(items != null && items.size() !=0) {
                            // Only the first item decides the outcome: code 0 is success, 13 is
                            // reported with the fixed text 违规, and any other code reports the
                            // envelope's msg.
                            switch (items.get(0).getCode()) {
                                case 0:
                                    uploadInterHaveFlagCallBack.uploadSuccess(items.get(0), item, flag);
                                    break;
                                case 13:
                                    uploadInterHaveFlagCallBack.uploadFailure("违规", item, flag);
                                    break;
                                default:
                                    uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                            }
                        }else{
                            // A null or empty list is reported as a failure with the envelope's
                            // msg.
                            uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                        }
                    }catch (Exception e){
                            //上传单个图片
                            UploadImageItem imageItem = appContext.gson.fromJson(decryptText,UploadImageItem.class);
                        if(imageItem != null) {
                            switch (imageItem.getCode()) {
                                case 0:
                                    uploadInterHaveFlagCallBack.uploadSuccess(imageItem, item, flag);
                                    break;
                                case 13:
                                    uploadInterHaveFlagCallBack.uploadFailure("违规", item, flag);
                                    break;
                                default:
                                    uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                            }
                        }else{
                            uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                        }
                    }
                } else {
                    // A non-zero envelope code means nothing is decrypted.
                    uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                }
            }

            @Override
            public void errorMsg(String meg) {
                // The transport error text is passed on as the failure message.
                uploadInterHaveFlagCallBack.uploadFailure(meg, item, flag);
            }

        });
    }



    //----------------------------------------------------------------------------------
    //下为集合操作


    /**
     * 集合
     */
    private ArrayList<RecyclePull> fileList;
    /**
     * 最大线程数
     */
    private int maxUploadThreadFree=3;
    /**
     * 上传时附带的标记
     */
    private String sign;



    /**
     * 上传集合 --使用一次性全部上传的方法
     */
    public synchronized void uploadSame(){

        // Stays true only if no type-0 entry is waiting (status 0) or uploading (status 1);
        // entries of other types are never uploaded or waited for.
        boolean uploadFlag=true;
        //检查全部退出的条件
        for(RecyclePull item : fileList){
            if(item.getType()==0){
                if(item.getStatus() ==0 || item.getStatus() == 1){
                    uploadFlag=false;
                    break;
                }
            }
        }

        // handler calls this method after every result, so completion is reported once the last
        // running upload has reported.
        if(uploadFlag){
            uploadInterHaveFlagCallBack.uploadComplete();
            return;
        }

        //复制一份
        int maxCopyUploadThreadFree=maxUploadThreadFree;
        //判断是否有剩余容量
        while(maxUploadThreadFree>0){
            //查找下一个需要上传的
            for(int i=0;i<fileList.size();i++){
                // Each pass of the while loop starts at most the first waiting entry and uses up
                // one slot even if none was found. Example: maxSize 3 and five waiting entries
                // start entries 0, 1 and 2 and use all slots; the first result frees one slot, and
                // the next call starts entry 3.
                if(getItem(i).getType()==0){
                    if(getItem(i).getStatus()==0 ){
                        // The entry's getPosition is what the callbacks receive as flag.
                        upLoadImageHaveFlagHandler(fileList.get(i).getFilePath(),fileList.get(i).getPosition());
                        // Marked uploading right after starting, so later passes and the
                        // completion check treat the entry as busy.
                        getItem(i).setStatus(1);
                        break;
                    }

                }
            }
            //减去
            maxUploadThreadFree--;
        }

    }



    private RecyclePull getItem(int i){
        return fileList.get(i);
    }



    /**
     * 只进行回调，结果通过handler更新状态
     * flag 回调时原样返回的位置
     * @param item
     */
    private void upLoadImageHaveFlagHandler(final String item, final int flag){

        // Parses replies the same way as upLoadImageHaveFlag, but also sends sign and posts the
        // outcome to handler with the path as obj: what 2 success, 3 failure, 4 code 13.
        VolleyUtils.getInstance().uploadImage(url, new File(item), sign,new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long total) {
                uploadInterHaveFlagCallBack.uploadProgress((int) total, item, flag);
            }
            @Override
            public void getStringData(String model) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(model, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    String decryptText = DESUtil.decryptText(encryptionMain.getData());

                    try {
                        //try 成功表示更新多个图片
                        ArrayList<UploadImageItem> items= appContext.gson.fromJson(decryptText,
                                new TypeToken<ArrayList<UploadImageItem>>() {}.getType());
                        //判断是否为null
                        if(items != null && items.size() !=0) {
                            switch (items.get(0).getCode()) {
                                case 0:
                                    uploadInterHaveFlagCallBack.uploadSuccess(items.get(0), item, flag);
                                    Message message =new Message();
                                    message.what=2;
                                    message.obj=item;
                                    // Status changes and slot refills happen in handler, one
                                    // message at a time, not on the callback's thread.
                                    handler.sendMessage(message);
                                    break;
                                case 13:
                                    uploadInterHaveFlagCallBack.uploadFailure("违规", item, flag);
                                    Message mes =new Message();
                                    mes.what=4;
                                    mes.obj=item;
                                    handler.sendMessage(mes);
                                    break;
                                default:
                                    uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                                    Message message1 =new Message();
                                    message1.what=3;
                                    message1.obj=item;
                                    handler.sendMessage(message1);
                                    break;
                            }
                        }else{
                            uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                            Message message1 =new Message();
                            message1.what=3;
                            message1.obj=item;
                            handler.sendMessage(message1);
                        }
                    }catch (Exception e){
                        //上传单个图片
                        UploadImageItem imageItem = appContext.gson.fromJson(decryptText,UploadImageItem.class);
                        if(imageItem != null) {
                            switch (imageItem.getCode()) {
                                case 0:
                                    uploadInterHaveFlagCallBack.uploadSuccess(imageItem, item, flag);
                                    Message message =new Message();
                                    message.what=2;
                                    message.obj=item;
                                    handler.sendMessage(message);
                                    break;
                                case 13:
                                    uploadInterHaveFlagCallBack.uploadFailure("违规", item, flag);
                                    Message mes =new Message();
                                    mes.what=4;
                                    mes.obj=item;
                                    handler.sendMessage(mes);
                                    break;
                                default:
                                    uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                                    Message message1 =new Message();
                                    message1.what=3;
                                    message1.obj=item;
                                    handler.sendMessage(message1);
                                    break;
                            }
                        }else{
                            uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                            Message message1 =new Message();
                            message1.what=3;
                            message1.obj=item;
                            handler.sendMessage(message1);
                        }
                    }
                } else {
                    uploadInterHaveFlagCallBack.uploadFailure(encryptionMain.getMsg(), item, flag);
                    Message message1 =new Message();
                    message1.what=3;
                    message1.obj=item;
                    handler.sendMessage(message1);
                }
            }

            @Override
            public void errorMsg(String meg) {
                Log.i("234234"," errorMsg ");
                uploadInterHaveFlagCallBack.uploadFailure(meg, item, flag);
                Message message1 =new Message();
                message1.what=3;
                message1.obj=item;
                handler.sendMessage(message1);
            }

        });
    }



    /**
     * 处理类
     */
    private Handler handler=new Handler(){

        // The Handler is built with no arguments while this object is constructed, so it runs on
        // the Looper of the constructing thread.
        @Override
        public void handleMessage(Message msg) {
            //判断具体什么数据
            int tempPosition=0;
            // Finds the entry by path; with duplicate paths the first match wins, and if none
            // matches tempPosition stays 0, so the first entry's status is changed.
            for(int i=0;i<fileList.size();i++){
                if(fileList.get(i).getFilePath() != null && fileList.get(i).getFilePath().equals(msg.obj)){
                    tempPosition=i;
                    break;
                }
            }


            // Status values in use: 0 waiting, 1 uploading (set in uploadSame), 2 success, 3
            // failure, 4 rejected with code 13.
            switch(msg.what){
                case 2:
                    //成功
                    getItem(tempPosition).setStatus(2);
                    break;
                case 3:
                    //失败
                    getItem(tempPosition).setStatus(3);
                    break;
                case 4:
                    //违规
                    getItem(tempPosition).setStatus(4);
                    break;
            }
            //把空的还原回去
            if(msg.what==2 || msg.what==3 || msg.what==4){
                // Returns the slot taken when this upload started, then refills free slots or
                // reports completion.
                maxUploadThreadFree++;
                //判断是否有剩余容量
                uploadSame();
            }

        }
    };

}
