/*
 * Lets the user write a diary entry of up to 2000 characters with up to nine pictures, or edit an
 * existing entry passed in as JSON, then uploads the pictures and posts the entry. tempList is
 * handed to RecyclePullAdapter and holds one RecyclePull per picture, followed by an add button
 * while under the cap; photoList keeps the matching local paths in the same order, and drags swap
 * both lists together. Paths delivered by a local broadcast are appended and the rows rebuilt. A
 * submit tap locks the form, compresses pictures not yet uploaded with Luban, and hands tempList
 * to UploadDao. Upload callbacks post to mHandler, which updates each row, and uploadComplete
 * sends the create or edit request once every picture has an online path.
 */
package com.cydabex.space.ui.diary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.adapter.RecyclePullAdapter;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.diary.DiaryCreate;
import com.cydabex.space.been.diary.diaryList.DiaryListData;
import com.cydabex.space.been.diary.diaryList.ListPic;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.recycleViewPull.RecyclePull;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.uploadDao.UploadDao;
import com.cydabex.space.uploadDao.UploadImageItem;
import com.cydabex.space.uploadDao.UploadInterHaveFlagCallBack;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Item codes used throughout: type 0 is a media item and type 1 the add button. Status 2 is
 * uploaded, which is also set for pictures loaded for editing. updateItem stores 1 for progress, 3
 * for failure and 4 for a flagged picture, and checkFileAllUpload treats 0 as not yet reported.
 */
public class DiaryCreateActivity extends BaseActivity{
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.countLimitText)
    TextView countLimitText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private RecyclePullAdapter adapter;
    /**
     * Media items sit before any add button, and indices into this list are the positions used by
     * upload callbacks, drags, removals and updateItem.
     */
    private ArrayList<RecyclePull> tempList=new ArrayList<>();//数据列表

    private InputMethodManager imm;
    /**
     * Only selectImage and selectVideo set this. It chooses each new item's file type and whether
     * the add-button cap is maxUploadImageCount or maxUploadVideoCount.
     */
    private int fileType=0;//0图片 1视频
    /**
     * selectImage allows this many minus photoList.size() more picks, and once photoList holds
     * this many pictures no add button is added.
     */
    private int maxUploadImageCount=9;//最大上传图片数量
    private int maxUploadVideoCount=1;//最大上传视频数量
    private int maxUploadSameCount=3;
    /**
     * Kept index-aligned with the media items in tempList. addSourceData appends, removeSourceData
     * removes by index, onMove swaps it together with tempList, and checkFileAllUpload compares
     * its size with the reported media count.
     */
    private ArrayList<String> photoList = new ArrayList<>();//上传文件本地地址
    private ArrayList<String> uploadFailList = new ArrayList<>();//上传失败列表
    private ArrayList<String> uploadViolationList = new ArrayList<>();//上传不合法列表
    private int uploadSuccessCount=0;//上传成功计数
    /**
     * Set only by a submit that passes every check; while it is true, further submit taps just
     * show a toast.
     */
    private boolean isUploadLock=false;//上传过程中锁定
    /**
     * True when editing a diary that had pictures. showImage then reuses existing items so their
     * online data and status 2 survive a rebuild. It drops to false once photoList is emptied.
     */
    private boolean editImage=false;//是否编辑的图片模式


    /**
     * Stays null for a new diary. A non-empty value makes submits go through sendContentEdit
     * instead of sendContent.
     */
    private String editDiaryId;//编辑的日记id

    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Receives the end-of-compression message from compressImage. what 0 carries the compressed
     * paths, and what 1 means compression failed, in which case the items keep their original
     * paths.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Compressed paths are applied in tempList order to the items that were sent to
                    // compression, so this relies on the compressed list keeping that order.
                    ArrayList<String> compressFilesPath=(ArrayList)msg.obj;
                    // j walks the compressed list while i walks tempList. The filter below matches
                    // the one compressImage used to build its input, so each matching item takes
                    // the next compressed path.
                    int j=0;
                    for(int i=0;i<tempList.size();i++){
                        RecyclePull newItem = tempList.get(i);
                        if(newItem.getType()==0&&newItem.getFileType()==0&&newItem.getStatus()!=2){
                            newItem.setFilePath(compressFilesPath.get(j++));
                        }
                    }
                    break;
                case 1:
                    break;
            }
            // Runs after either case, so a compression error still leads to an upload of the
            // uncompressed files.
            loadUpload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_create);

        //黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Binds the annotated views. It must run before initData touches contentEdit,
        // smartRefreshLayout or recyclerView.
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        // Kept to hide the soft keyboard when a submit passes validation.
        imm=((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        initData();
        initEvent();
    }

    //接口初始化
    public void initData(){
        // A lover tag of "0" swaps the input hint for the single-life wording.
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            contentEdit.setHint("记录我的单身日常");
        }

        //不使用下拉刷新和上拉加载
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        //控制输入字数
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});

        initBroadcast();

        // Receives tempList along with the drag listener that lets a row start a drag through
        // mItemHelper.
        adapter = new RecyclePullAdapter(this,appContext,tempList,onStartDragListener);
        adapter.openLoadAnimation();
        LinearLayoutManager linearLayoutManager1= new LinearLayoutManager(this);//LayoutManager
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager1);//设置LayoutManager
        recyclerView.setAdapter(adapter);//设置Adapter
        mItemHelper.attachToRecyclerView(recyclerView);//绑定拖动View

        // Starts with a list holding only the add button; edit data loaded below replaces it
        // through showImageFromEdit.
        addOnlyImageButton();

        // A diary as JSON under key0 switches the screen to edit mode. Its text, pictures and id
        // are taken from it, and the right bar button is relabelled save.
        String loadDiaryData1 = getIntent().getStringExtra("key0");
        if(!StringUtils.isEmpty(loadDiaryData1)) {
            DiaryListData diaryListData = appContext.gson.fromJson(loadDiaryData1, DiaryListData.class);
            contentEdit.setText(diaryListData.getContents());
            if(diaryListData.getListPic()!=null) {
                editImage=true;
                // Pictures from the server go into photoList by their pic value and into tempList
                // as already uploaded items.
                addSourceDataEdit(diaryListData.getListPic());
            }else{
                editImage=false;
            }
            barRightText.setText("保存");
            // Stored as text; sendContentEdit parses it back into an int for every picture and
            // sends it as the diary id.
            editDiaryId=diaryListData.getId()+"";
        }
    }


    //事件初始化
    public void initEvent(){
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts down against the same 2000 limit as the LengthFilter. For example, 1850
                // typed characters show 150 left.
                countLimitText.setText("还剩"+(2000-editable.length())+"字");
            }
        });
    }

    /**
     * Back closes without saving. The right bar button validates the form, then either sends the
     * entry at once or starts compression and upload.
     */
    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                this.finish();
                break;
            case R.id.barRight:
                //  检查是否上传完成
                if(isUploadLock){
                    JUtils.Toast("已经在上传啦!");
                }else{
                    //检查数据完整
                    if(StringUtils.isEmpty(contentEdit.getText().toString())){
                        mSVProgressHUD.showInfoWithStatus("请添加内容");
                        return;
                    }
                    if(uploadViolationList.size()!=0){
                        mSVProgressHUD.showInfoWithStatus("您有图片违规啦～");
                        return;
                    }
                    imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0); //强制隐藏键盘
                    if(!appContext.isNetworkConnected()){
                        mSVProgressHUD.showInfoWithStatus("您的网络断开啦～");
                        return;
                    }
                    // The lock is set only after every check passes, so a rejected tap leaves the
                    // form editable. It is cleared again when a request fails, or when a failed or
                    // flagged picture ends the upload round.
                    isUploadLock=true;
                    //文件上传
                    if(checkAllFileUploadSuccess()){
                        if(StringUtils.isEmpty(editDiaryId))
                            sendContent();
                        else
                            sendContentEdit();
                    }else{
                        //一次性压缩 图片进行压缩
                        uploadSuccessCount=0;
                        // Stamps each item with its current index, refreshed every round because
                        // drags reorder tempList. The positions that later arrive in upload
                        // callbacks are used directly as tempList indices.
                        for(int i=0;i<tempList.size();i++)
                            tempList.get(i).setPosition(i);
                        adapter.startUpload();
                        // Compression ends with a message to handler, and that message starts
                        // loadUpload.
                        compressImage();
                    }
                }
                break;
        }
    }


    //选取图片
    public void selectImage(){
        // Opens a multi-select picture picker limited to what is left of the cap. For example,
        // with 4 pictures already chosen it allows 5 more.
        fileType=0;
        PictureSelect.getInstance().setMoreSelect(true).setCrop(false).setFileType(1)
                .setFileMaxCount(maxUploadImageCount-photoList.size())
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0).start(this);
    }

    //选取视频
    public void selectVideo(){
        // Single-file picker in video mode. Setting fileType to 1 makes later rebuilds use the
        // one-file cap.
        fileType=1;
        PictureSelect.getInstance().setMoreSelect(false).setCrop(false).setFileType(2)
                .setFileMaxCount(1)
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0).start(this);
    }

    /**
     * 检查文件是否上传完毕
     */
    public boolean checkAllFileUploadSuccess(){
        // Counts media items and those at status 2. Equal counts, including none and none, mean
        // nothing is left to upload.
        int sourceFileCount=0;
        for(RecyclePull item:tempList){
            if(item.getType()==0)
                sourceFileCount++;
        }

        int onlineFileCount=0;
        for(RecyclePull item:tempList){
            if(item.getType()==0&&item.getStatus()==2)
                onlineFileCount++;
        }
        return sourceFileCount==onlineFileCount;
    }


    //添加数据源
    public void addSourceData(List<String> sourceData){
        // Appends the picked paths after the existing ones, then rebuilds every row from
        // photoList.
        for(String item:sourceData)
            photoList.add(item);
        showImage();
    }

    //添加数据源
    public void addSourceDataEdit(List<ListPic> sourceData){
        // The pic values go into photoList, and showImageFromEdit builds uploaded rows from the
        // same list, so both stay in step.
        for(ListPic item:sourceData)
            photoList.add(item.getPic());
        showImageFromEdit(sourceData);
    }

    //移除数据源
    public void removeSourceData(int index){
        // The index must be the removed row's position, because photoList mirrors the media items
        // in tempList. Emptying the list ends edit-picture mode, so later picks build fresh items.
        photoList.remove(index);
        if(photoList.size()==0)
            editImage=false;
    }

    //图片展示
    public void showImage(){
        // Rebuilds all rows from photoList, then appends an add button while under the cap for
        // fileType. For example, 8 pictures get a trailing button and 9 get none; an empty
        // photoList shows the button alone.
        if(photoList.size()==0){
            addOnlyImageButton();
            return;
        }
        ArrayList<RecyclePull> list=new ArrayList();
        //是否编辑模式
        if(!StringUtils.isEmpty(editDiaryId) && editImage) {
            for (String item : photoList) {
                for (int i = 0; i < tempList.size(); i++) {
                    RecyclePull newItem = tempList.get(i);
                    if(newItem.getType()==1)
                        break;
                    if (newItem.getFilePath().equals(item)) {
                        list.add(newItem);
                        break;
                    }
                    if (i == tempList.size() - 2) {
                        RecyclePull newItem2 = new RecyclePull();
                        newItem2.setType(0);
                        newItem2.setFileType(fileType);
                        newItem2.setFilePath(item);
                        list.add(newItem2);
                    }
                }
            }
        }else{
            // Outside edit mode every path gets a brand-new item, so status and online data held
            // by earlier tempList items are not carried over.
            for(String item:photoList) {
                RecyclePull newItem = new RecyclePull();
                newItem.setType(0);
                newItem.setFileType(fileType);
                newItem.setFilePath(item);
                list.add(newItem);
            }
        }

        //检查是否添加空按钮
        if(fileType==0){
            if(photoList.size()<maxUploadImageCount){
                RecyclePull newItem2 = new RecyclePull();
                newItem2.setType(1);
                list.add(newItem2);
            }
        }else{
            if(photoList.size()<maxUploadVideoCount){
                RecyclePull newItem2 = new RecyclePull();
                newItem2.setType(1);
                list.add(newItem2);
            }
        }
        // Full rebuilds pass mode 0, while addOnlyImageButton passes mode 1.
        adapter.reloadListView(0,list);
    }

    //图片展示
    public void showImageFromEdit(List<ListPic> list){
        // Each loaded picture is marked status 2 with its online path, size and id.
        // checkAllFileUploadSuccess and compressImage therefore treat it as uploaded, and
        // sendContentEdit can send its id.
        if(list.size()==0){
            addOnlyImageButton();
            return;
        }
        ArrayList<RecyclePull> arrayList=new ArrayList();
        for(ListPic item:list){
            RecyclePull newItem = new RecyclePull();
            newItem.setType(0);
            newItem.setFileType(fileType);
            newItem.setFilePath(item.getPic());
            newItem.setOnlinePath(item.getDbPic());
            newItem.setOnlineWidth(item.getWidth());
            newItem.setOnlineHeight(item.getHeight());
            newItem.setStatus(2);
            newItem.setId(item.getId()+"");
            arrayList.add(newItem);
        }

        //检查是否添加空按钮
        if(fileType==0){
            // The cap check uses the loaded list's size, which equals photoList's size right after
            // addSourceDataEdit.
            if(list.size()<maxUploadImageCount){
                RecyclePull newItem2 = new RecyclePull();
                newItem2.setType(1);
                arrayList.add(newItem2);
            }
        }else{
            if(list.size()<maxUploadVideoCount){
                RecyclePull newItem2 = new RecyclePull();
                newItem2.setType(1);
                arrayList.add(newItem2);
            }
        }
        adapter.reloadListView(0,arrayList);
    }

    //添加一个添加按钮
    public void addOnlyImageButton(){
        // Gives the adapter a one-item list holding just an add button, using mode 1 rather than
        // the mode 0 that full rebuilds use.
        ArrayList<RecyclePull> list=new ArrayList<>();
        RecyclePull item = new RecyclePull();
        item.setType(1);
        list.add(item);
        adapter.reloadListView(1,list);
    }

    /**
     * 末尾插入添加按钮
     */
    public void checkEndAddImageButton(){
        // Restores a trailing add button after a removal when the count is back under the cap and
        // the last row is a media item. For example, removing one of nine pictures leaves eight
        // and no button, so one is added. tempList must not be empty here, since its last element
        // is read.
        if(fileType==0){
            if(photoList.size()<maxUploadImageCount&&tempList.get(tempList.size()-1).getType()==0)
                addOnlyImageButton();
        }else{
            if(photoList.size()<maxUploadVideoCount&&tempList.get(tempList.size()-1).getType()==0)
                addOnlyImageButton();
        }
    }


    /**
     * Handles add and remove requests posted over EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()){
            case AppConfig.EVENT_BUS_TOPIC_CREATE_ADD_FILE:
                // Every branch calls selectImage, so an add request always opens the picture
                // picker whatever fileType holds.
                if(tempList.size()==1&&tempList.get(0).getType()==1){
                    //只有添加按钮
                    if(fileType==0)
                        selectImage();
                    else{
                        selectImage();
                    }
                }else{
                    if(fileType==0)
                        selectImage();
                    else{
                        selectImage();
                    }
                }
                break;
            case AppConfig.EVENT_BUS_TOPIC_CREATE_REMOVE_FILE:
                // The event data is the removed item's index, which is applied to photoList.
                int removeIndex=(int)event.getData();
                removeSourceData(removeIndex);
                if(fileType==0){
                    // For pictures the button check waits 500 ms before reading tempList; for
                    // video it runs at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkEndAddImageButton();
                        }
                    },500);
                }else
                    checkEndAddImageButton();
                break;
        }
    }

    /**
     * Compresses the pictures still waiting for upload in one Luban batch, writing into the app's
     * external image folder and skipping empty paths and GIFs. It reports back to handler so the
     * upload can start.
     */
    public void compressImage(){
        try {
            //非动图GIF
            final ArrayList<String> compressImageList=new ArrayList<>();
            final ArrayList<String> compressCompleteImageList=new ArrayList<>();
            // A one-element array lets the anonymous listener change the flag, so only the first
            // error posts message 1.
            final boolean[] compressErrorSent={false};
            // Only media items holding pictures not yet uploaded are compressed; the add button,
            // videos and uploaded pictures are left out.
            for(RecyclePull item:tempList)
                if(item.getType()==0&&item.getFileType()==0&&item.getStatus()!=2)
                    compressImageList.add(item.getFilePath());

            File compressFileRootDir = getExternalFilesDir(appContext.IMAGE_SAVE_PATH);
            // Creates the target folder when absent, before Luban writes into it.
            if (!compressFileRootDir.exists())
                compressFileRootDir.mkdirs();

            Luban.with(this)
                    .load(compressImageList)//传人要压缩的图片列表
                    .ignoreBy(100)//忽略不压缩图片的大小
                    .setTargetDir(compressFileRootDir.getAbsolutePath())// 设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Paths failing this test are not compressed. Only empty paths and
                            // names ending in .gif, in any letter case, fail.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Results are gathered until one has come back for every input, and
                            // then the whole list goes to handler as message 0. After an error
                            // that count is never reached, so message 1 alone starts the upload.
                            compressCompleteImageList.add(file.getAbsolutePath());
                            if(compressImageList.size()==compressCompleteImageList.size()){
                                Message message=new Message();
                                message.what=0;
                                message.obj=compressCompleteImageList;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(!compressErrorSent[0]){
                                compressErrorSent[0]=true;
                                Message message=new Message();
                                message.what=1;
                                handler.sendMessage(message);
                            }
                            // Every compression error is logged to analytics, not just the first
                            // one.
                            MobclickAgent.onEvent(getApplicationContext(),"compressImageError "+e);
                        }
                    }).launch();
        }catch (Exception e){
            // A failure while setting up the batch also falls back to uploading the original
            // files.
            MobclickAgent.onEvent(getApplicationContext(),"compressImageError "+e);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Hands tempList to a new UploadDao together with the upload URL, the sign and
     * maxUploadSameCount. Each callback stores server data on the item at the reported position
     * and posts a code to mHandler: 1 for progress, 2 for success, 3 for failure and 4 for a
     * flagged picture.
     */
    public void loadUpload(){
        String urlString="";
        if(fileType==0)
            urlString= URLManager.getInstance().getURLDiaryUpload(appContext.getToken());
        else
            urlString= URLManager.getInstance().getURLDiaryUpload(appContext.getToken());
        new UploadDao(urlString, tempList, maxUploadSameCount,URLManager.getInstance().getSign(), new UploadInterHaveFlagCallBack() {
            @Override
            public void uploadSuccess(UploadImageItem entity, String filePath, int position) {
                // Only the online path and size are written here. The item's status is set later,
                // when updateItem handles the posted message.
                tempList.get(position).setOnlinePath(entity.getPath());
                tempList.get(position).setOnlineWidth(entity.getWidth());
                tempList.get(position).setOnlineHeight(entity.getHeight());
                Message msg=new Message();
                msg.what=2;
                msg.obj=position;
                msg.arg1=0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void uploadSuccessEdit(String fileName, int width, int height, String filePath, int position) {
                // Has the same effect as uploadSuccess, for the callback that reports name, width
                // and height as separate values.
                tempList.get(position).setOnlinePath(fileName);
                tempList.get(position).setOnlineWidth(width);
                tempList.get(position).setOnlineHeight(height);
                Message msg=new Message();
                msg.what=2;
                msg.obj=position;
                msg.arg1=0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void uploadFailure(String errorMessage,String filePath, int position) {
                // A server message containing the word for violation is treated as a flagged
                // picture (code 4); any other error counts as a plain failure (code 3).
                if(errorMessage.contains("违规")){
                    //上传违规
                    Message msg=new Message();
                    msg.what=4;
                    msg.obj=position;
                    msg.arg1=0;
                    mHandler.sendMessage(msg);
                }else{
                    Message msg=new Message();
                    msg.what=3;
                    msg.obj=position;
                    msg.arg1=0;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void uploadProgress(int progress,String filename, int position) {
                Message msg=new Message();
                msg.what=1;
                msg.obj=position;
                // arg1 carries the percentage that updateItem turns into bar weights.
                msg.arg1=progress;
                mHandler.sendMessage(msg);
            }

            @Override
            public void uploadComplete() {
                // After the whole batch, the remove buttons come back and, once every picture has
                // an online path, the diary is sent, either as a new one or as an edit depending
                // on editDiaryId.
                adapter.setRemoveImageVisible(true);
                adapter.notifyDataSetChanged();
                // A media item still without an online path means this round failed. The lock is
                // released so the user can retry, and a retry compresses only items not at status
                // 2.
                for(RecyclePull item:tempList)
                    if(item.getType()==0&&StringUtils.isEmpty(item.getOnlinePath())){
                        isUploadLock=false;
                        mSVProgressHUD.showInfoWithStatus("有图片上传失败啦～");
                        return;
                    }
                if(StringUtils.isEmpty(editDiaryId))
                    sendContent();
                else
                    sendContentEdit();
            }
        });
    }


    /**
     * Created with the activity on the main thread, so updateItem runs there. Messages that arrive
     * once the activity is finishing are dropped, so no row view is touched after that.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(isFinishing())
                return;
            // Every message posted from loadUpload's callbacks puts a boxed tempList position in
            // obj.
            int position = (int)msg.obj;
            updateItem(position,msg.arg1,msg.what);
        }
    };

    /**
     * Repaints the row for one item only if it is on screen, then records the status on the item
     * whether or not the row was shown.
     */
    private synchronized void updateItem(int position,long progress,int statue){
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
            // Child views are counted from the first visible row. For example, adapter position 5
            // with first visible position 3 is child 2.
            View rootView =recyclerView .getChildAt(position - firstVisibleItemPosition);
            LinearLayout hintLinear = rootView.findViewById(R.id.hintLinear);
            TextView hintText = rootView.findViewById(R.id.hintText);
            GifImageView hintGifImage = rootView.findViewById(R.id.hintGifImage);

            RelativeLayout progressRel = rootView.findViewById(R.id.progressRel);
            TextView progressText= rootView.findViewById(R.id.progressText);
            TextView progress1=rootView.findViewById(R.id.progress);
            TextView progress2= rootView.findViewById(R.id.progressSpace);
            switch (statue){
                case 2:
                    hintText.setText("上传成功");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
                case 1:
                    hintText.setText("上传中");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                    // The bar and the animation are shown again only on the first progress message
                    // after they were hidden.
                    if(progressRel.getVisibility()==View.GONE) {
                        progressRel.setVisibility(View.VISIBLE);
                        hintGifImage.setVisibility(View.VISIBLE);
                    }
                    progressText.setText(progress+"%");
                    // The two weights always add up to 100. At 30%, the progress view gets 70 and
                    // progressSpace gets 30, so the split shifts as the upload advances.
                    LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) progress1.getLayoutParams();
                    params1.weight=100-progress;
                    progress1.setLayoutParams(params1);
                    LinearLayout.LayoutParams params2= (LinearLayout.LayoutParams) progress2.getLayoutParams();
                    params2.weight=progress;
                    progress2.setLayoutParams(params2);
                    break;
                case 3:
                    hintText.setText("上传失败");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
                case 4:
                    //上传违规
                    hintText.setText("违规");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
            }
        }
        tempList.get(position).setStatus(statue);
        // A violation frees the lock and shows the remove buttons once no item is
        // still at status 0, so the user can delete the flagged picture and submit
        // again, whether or not its row is on screen.
        if(statue==4&&checkFileAllUpload()) {
            adapter.setRemoveImageVisible(true);
            isUploadLock=false;
        }
    }

    /**
     * 文件是否上传完成
     */
    public boolean checkFileAllUpload(){
        // Counts media items whose status has left 0, meaning they got a progress, success,
        // failure or flag report. It compares that count with photoList.size(), so both must
        // describe the same pictures.
        int successCount=0;
        for(int i=0;i<tempList.size();i++){
            if(tempList.get(i).getType()==0){
                if(tempList.get(i).getStatus()!=0)
                    successCount++;
            }
        }
        if(successCount==photoList.size())
            return true;
        else
            return false;
    }

    //发送请求
    public void sendContent(){
        // Builds the create request in tempList order, so the order set by dragging is the order
        // sent. Each media item contributes its URL-decoded online path and size.
        String url= URLManager.getInstance().getURLDiaryCreate();
        DiaryCreate diaryCreate=new DiaryCreate();
        ArrayList<com.cydabex.space.been.diary.ListPic> listPicList=new ArrayList<>();

        for(int i=0;i<tempList.size();i++) {
            RecyclePull item = tempList.get(i);
            if (item.getType() == 0) {
                com.cydabex.space.been.diary.ListPic listPic=new com.cydabex.space.been.diary.ListPic();
                listPic.setWidth(item.getOnlineWidth());
                listPic.setHeight(item.getOnlineHeight());
                listPic.setPic(StringUtils.getURLDecoder(item.getOnlinePath()));
                listPicList.add(listPic);
            }
        }
        // The lover tag is sent as the home id and the token as the user id.
        diaryCreate.setLovehomeid(SharedPreUtil.getInstance().getLoverTag());
        diaryCreate.setContents(contentEdit.getText().toString());
        diaryCreate.setFuserid(appContext.getToken());
        diaryCreate.setListPic(listPicList);
        diaryCreate.setMid(DeviceManager.getInstance().getMID());
        diaryCreate.setSign(URLManager.getInstance().getSign());
        diaryCreate.setClientid(DeviceManager.getInstance().getCilentID());
        diaryCreate.setVersion(DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(diaryCreate), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                // Code 0 means success: a create-success event is posted and the screen closes
                // after 500 ms. Any other code, or a network error, releases the lock so the user
                // can submit again.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_TOPIC_CREATE_SUCCESS));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(getApplicationContext(), "specialCreate","发布成功");
                            close();
                        }
                    },500);
                } else {
                    isUploadLock=false;
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "pictureCreate","发布失败-"+statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                isUploadLock=false;
                MobclickAgent.onEvent(getApplicationContext(), "pictureCreate","发布失败-"+msg);
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //发送修改请求
    public void sendContentEdit(){
        // Builds the same picture list as sendContent, but each picture also carries its own id
        // and the diary id, and no home id or user id is set.
        DiaryCreate diaryCreate=new DiaryCreate();
        ArrayList<com.cydabex.space.been.diary.ListPic> listPicList=new ArrayList<>();

        for(int i=0;i<tempList.size();i++) {
            RecyclePull item = tempList.get(i);
            if (item.getType() == 0) {
                com.cydabex.space.been.diary.ListPic listPic=new com.cydabex.space.been.diary.ListPic();
                listPic.setWidth(item.getOnlineWidth());
                listPic.setHeight(item.getOnlineHeight());
                listPic.setPic(StringUtils.getURLDecoder(item.getOnlinePath()));
                // An empty id becomes 0. Otherwise the stored text is parsed back into the id
                // loaded with the diary.
                if(StringUtils.isEmpty(item.getId()))
                    listPic.setId(0);
                else
                    listPic.setId(Integer.parseInt(item.getId()));
                listPic.setLovediaryid(Integer.parseInt(editDiaryId));
                listPicList.add(listPic);
            }
        }
        diaryCreate.setId(editDiaryId);
        diaryCreate.setContents(contentEdit.getText().toString());
        diaryCreate.setListPic(listPicList);
        diaryCreate.setMid(DeviceManager.getInstance().getMID());
        diaryCreate.setSign(URLManager.getInstance().getSign());
        diaryCreate.setClientid(DeviceManager.getInstance().getCilentID());
        diaryCreate.setVersion(DeviceManager.getInstance().getAppVersionName());

        ModelImpl.getInstance().loadNetDiaryEditSave(appContext.gson.toJson(diaryCreate), new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // The edit-success event carries editDiaryId, so receivers can tell which
                    // diary changed.
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_TOPIC_EDIT_SUCCESS,editDiaryId));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(getApplicationContext(), "specialCreate","日记修改成功");
                            close();
                        }
                    },500);
                } else {
                    isUploadLock=false;
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "pictureCreate","日记修改失败-"+statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                isUploadLock=false;
                MobclickAgent.onEvent(getApplicationContext(), "pictureCreate","日记修改失败-"+msg);
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a JSON array of file paths in the dataStr extra, and appends them to the
            // pictures already chosen.
            String photoData = intent.getStringExtra("dataStr");
            List<String> photoPath = appContext.gson.fromJson(photoData, new TypeToken<ArrayList<String>>() {
            }.getType());
            addSourceData(photoPath);
        }
    }

    /**
     * Registers LocalReceiver for the com.picture.select action with the local broadcast manager;
     * onDestroy unregisters it.
     */
    public void initBroadcast(){
        IntentFilter intentFilter =
                new IntentFilter();
        intentFilter.addAction("com.picture.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing for analytics; onPause ends it under the same page name.
        MobclickAgent.onPageStart("日记创建页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日记创建页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed here, so no event or broadcast reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        if(localBroadcastManager!=null&&localReceiver!=null)
            localBroadcastManager.unregisterReceiver(localReceiver);
    }

    /**
     * Passed to the adapter so a row can start a drag directly, because long-press drag is turned
     * off below.
     */
    private OnStartDragListener onStartDragListener=new OnStartDragListener(){
        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            mItemHelper.startDrag(viewHolder);
        }
    };

    /**
     * RecyclerView  拖动事件
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        //首先回调的方法 返回int表示是否监听该方向【上下左右】
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag is allowed in every direction and swipe is disabled, so onSwiped is never
            // called.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        //滑动删除时调用
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        //返回值为是否改变，移动前与移动的下标
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // A forward move onto the add button is refused, leaving the item in place with no
            // move reported. Otherwise neighbours are swapped one step at a time. For example,
            // moving from 0 to 2 swaps 0 with 1, then 1 with 2, so the item lands at 2 and the
            // others shift back one place.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                //不能移动到添加按钮的位置
                if (tempList.get(toPosition).getType() == 1)
                    return true;
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(tempList, i, i + 1);
                    // photoList moves together with tempList so index i names the same picture in
                    // both lists, which removeSourceData relies on.
                    Collections.swap(photoList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(tempList, i, i - 1);
                    Collections.swap(photoList, i, i - 1);
                }
            }
            //通知列表移动
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        //不需要长按拖动
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

            // While a drag is active the picked row's image is tinted; clearView removes the tint
            // when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ImageView imageView=(ImageView)viewHolder.itemView.findViewById(R.id.image);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            ImageView imageView=(ImageView)viewHolder.itemView.findViewById(R.id.image);
            imageView.setColorFilter(null);
        }
    });

    /**
     * Implemented by onStartDragListener above and passed to RecyclePullAdapter in initData.
     */
    public interface OnStartDragListener{
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
