/*
 * Saves a remote media file or an in-memory bitmap into the photo directory and shows toasts about
 * it. download and downloadBitmap both post what 3 first and their outcome after it. mHandler
 * shows each toast and, for what 0, sends a media-scanner broadcast so the new file appears in the
 * gallery. The success message packs the absolute path and the file name into one comma-joined
 * string that the handler splits again. context is overwritten on each call and read later by the
 * handler, so the most recent caller's context is used.
 */
package com.cydabex.space.control.downloadMediaFile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jude.utils.JUtils;
import com.cydabex.space.util.FileUtils;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpDownLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DownloadMediaFile {



    public void download(String url, Context context){
        this.context=context;
        Message message = new Message();
        message.what = 3;
        message.obj = "正在下载";
        mHandler.sendMessage(message);

        final String fileName;
        // Any URL containing "mp4" anywhere, not only as an extension, gets a video name;
        // everything else gets a photo name, and both go to the same directory.
        if (url.contains("mp4")) {
            fileName = StringUtils.getSystemVideoName();
        } else {
            fileName = StringUtils.getSystemPhotoName();
        }
        // Rebuilt here from the external storage root, the photo directory and the name, rather
        // than taken from a callback, so the scanner gets this path.
        final  String absPath=Environment.getExternalStorageDirectory().getAbsolutePath() + StringUtils.getSystemPhotoDir() + "/" + fileName;

        VolleyUtils.getInstance().downLoadFile(url, fileName, StringUtils.getSystemPhotoDir(), 0, new OkHttpDownLoadPercentCallBack() {
            @Override
            public void errorMsg(String errorMsg, int tag) {
                Message message = new Message();
                message.what = 1;
                message.obj = errorMsg;
                mHandler.sendMessage(message);

            }

            @Override
            public void haveFile(String absolutePath) {

                Message message = new Message();
                message.what = 2;
                message.obj = absolutePath;
                mHandler.sendMessage(message);


            }

            @Override
            public void getDownloadPercent(long percent, int tag) {
                Log.i("234234"," 进度 "+percent);

            }

            @Override
            public void getStringData(String stringData, int tag) {
                Message message = new Message();
                message.what = 0;
                message.obj =absPath+","+fileName;
                mHandler.sendMessage(message);
            }
        });

    }
    public void  downloadBitmap(Bitmap bitmap,Context context){
        this.context=context;
        Message message = new Message();
        message.what = 3;
        message.obj = "正在下载";
        mHandler.sendMessage(message);

        String  fileName = StringUtils.getSystemPhotoName();

        final  String absPath=Environment.getExternalStorageDirectory().getAbsolutePath() + StringUtils.getSystemPhotoDir() + "/" + fileName;

        // The success message follows directly; nothing from saveBitmap decides whether it is
        // sent.
        FileUtils.saveBitmap(bitmap,fileName,StringUtils.getSystemPhotoDir());

        Message messageSucc = new Message();
        messageSucc.what = 0;
        messageSucc.obj =absPath+","+fileName;
        mHandler.sendMessage(messageSucc);


    }

    private Context context;
    /**
     * what 0 means saved, 1 carries error text, 2 carries an existing file path and 3 is the start
     * notice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    JUtils.Toast("已下载到您的手机相册");
                    // A comma inside the path or the name would make list[0] and list[1] split at
                    // the wrong place.
                    String[] list=msg.obj.toString().split(",");
                    String absPath=list[0];
                    String  fileName=list[1];
                    try {

                        String url = absPath.toString();
                        // Any exception while building or sending the scan broadcast is only
                        // recorded as a Umeng event.
                        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        localIntent.setData(Uri.fromFile(new File(url)));
                        context.sendBroadcast(localIntent);
                    } catch (Exception e) {
                        MobclickAgent.onEvent(context,"noticeRefSysPicError","通知系统更新相册失败");

                    }
                    break;

                case 1:
                    JUtils.Toast(msg.obj.toString());

                    break;
                case 2:
                    JUtils.Toast(msg.obj.toString());

                    break;
                case 3:
                    JUtils.Toast(msg.obj.toString());

                    break;

            }
        }
    };

}
