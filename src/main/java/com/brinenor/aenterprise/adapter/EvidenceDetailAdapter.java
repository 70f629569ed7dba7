/*
 * Shows evidence items with a type icon, name, time and location, plus one action button. The
 * button's label is worked out from the item's fields, the UPloadDB record matched by local file
 * path, the DownloadEvidenceDB record matched by download URL in BaseApplication.dbManager, and
 * files under SeverConfig.FILE_DOWNLOAD. On click, the holder reads that label back to choose an
 * action: open, play, download or upload, through callbacks the caller sets. The adapter-wide
 * uploadStatus and isWillCode values override labels and change how items are opened.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.download.DownloadEvidenceDB;
import com.brinenor.aenterprise.ui.forensics.RecordVideoViewActivity;
import com.brinenor.aenterprise.upload.UPloadDB;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 证物详情list
 */
public class EvidenceDetailAdapter extends RecyclerView.Adapter<EvidenceDetailAdapter.ViewHolder> {
    private List<MattersEvidence> mData;
    private Context context;
    private  OnClickUploadBtn onClickUploadBtn;
    private  OnClickDownloadBtn dwonloadListener;
    private  OnClickSupplementBtn supplementListener;
    private  OnIsWillOpenBtn onClickWillOpenBtn;

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Applies to the whole adapter, not per item: values 2, 3 and 4 replace every row's button
     * label after the per-item logic, and other values leave labels alone.
     */
    private   int  uploadStatus;
    /**
     * When true, opening from the icon or an "打开" button goes to the OnIsWillOpenBtn callback if
     * one is set. It also lets a "拍照取证" row show the supplement button.
     */
    private boolean isWillCode = false;
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setIsWillCode(boolean isWillCode) {
        this.isWillCode = isWillCode;
    }

    public void setClickIsWillOpenBtn(OnIsWillOpenBtn isWillOpenBtn) {
        this.onClickWillOpenBtn = isWillOpenBtn;
    }


    /**
     * Receives the tapped item, its position and its upload record, which is null when no record
     * matches the item's local file.
     */
    public  interface  OnClickUploadBtn{
        void   onClickUploadBtn(MattersEvidence mattersEvidence, int position,
                                UPloadDB  uPloadDB);
    }

    /**
     * downloadistory is the record stored for the item's download URL, or null when none is
     * stored.
     */
    public  interface  OnClickDownloadBtn{
        void  onClickDownloadBtn( MattersEvidence mattersEvidence, DownloadEvidenceDB downloadistory);
    }

    public   interface   OnClickSupplementBtn{
        /**
         * Receives the item's file list JSON and its position.
         */
        void onSupplementBtn(String fileinfo, int position);
    }

    public  interface  OnIsWillOpenBtn{
        void onClickWillOpenBtn( MattersEvidence mattersEvidence);
    }


    public void setClickUploadBtn(OnClickUploadBtn clickUploadBtn) {
        this.onClickUploadBtn = clickUploadBtn;
    }

    public void setdownloadListener(OnClickDownloadBtn dwonloadListener) {
        this.dwonloadListener = dwonloadListener;
    }

    public void setSupplementListener(OnClickSupplementBtn supplementListener) {
        this.supplementListener = supplementListener;
    }



    /**
     * Keeps the caller's list; after changing it, the caller must notify the adapter.
     */
    public EvidenceDetailAdapter(List<MattersEvidence> list, Context context) {
        this.mData = list;
        this.context = context;
    }

    @NonNull
    @Override
    public EvidenceDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvidenceDetailAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evidence_detail_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MattersEvidence mattersEvidence = mData.get(position);
        String mattersType = mattersEvidence.getMattersType();
        String mattersName = mattersEvidence.getEvname();
        String  mattersTime =  mattersEvidence.getCrttime();
        // Adds hemisphere letters in front. A coordinate that prints as 0.0 gives "N0.0" or
        // "E0.0", which the check below treats as a failed location fix.
        String  mattersLatitude = "N"+mattersEvidence.getLatitude();
        String  mattersLongitude = "E"+mattersEvidence.getLongitude();
        String matterTimeSign = mattersEvidence.getTimesign();
        String    matterfilename   =   mattersEvidence.getName();
        final  String filepath  =    mattersEvidence.getFilepath();
        String  localFilePath  = mattersEvidence.getLocalFile();
        String  needUpload  =  mattersEvidence.getIsNeedUp();
        if("N0.0".equals(mattersLatitude)||"E0.0".equals(mattersLongitude)){
            holder.tvlocaltion.setText("定位失败");
        }else{
            holder.tvlocaltion.setText(mattersLongitude+","+mattersLatitude);
        }
        holder.tvname.setText(mattersName);
        holder.tvtime.setText(mattersTime);
        // An item with no type is classed from its local path: a path containing "mp4" counts as
        // "LX", anything else as "LXPZ". With no local path, the name is replaced by the failure
        // text; that only affects the name checks further down, because the name is already on
        // screen.
        if (StringUtil.isNullOrEmpty(mattersType)) {
            if (!StringUtil.isNullOrEmpty(localFilePath)) {
                if (localFilePath.contains("mp4")) {
                    mattersType = "LX";
                } else {
                    mattersType = "LXPZ";
                }
            } else {
                mattersName = "文件关联失败";
                mattersType = "LXPZ";
            }
        }
        // Order matters here. Exact "PZ" gets the image icon before the contains("PZ") test, so
        // "LXPZ" and any other type containing "PZ" get the screenshot icon.
        if(mattersType.equals("LY")){
            holder.imagetype.setImageResource(R.mipmap.file_audio);
        }else if(mattersType.equals("LX")||mattersType.equals("108005")){
            holder.imagetype.setImageResource(R.mipmap.file_video);
        }else if(mattersType.equals("PZ")){
            holder.imagetype.setImageResource(R.mipmap.file_image);
        }else if(mattersType.contains("PZ")||mattersType.equals("108009")){
            holder.imagetype.setImageResource(R.mipmap.file_screenshot);
        }else if("ZFY".equals(mattersType)){
            holder.imagetype.setImageResource(R.mipmap.file_device);
        }else if("108005".equals(mattersType)){
            holder.imagetype.setImageResource(R.mipmap.file_device);

        }
     try {
         UPloadDB  uPloadDB =null;
       // The upload record is looked up only when there is a local file. The download record is
       // always looked up, keyed on the same URL the click handler builds, so the two URL patterns
       // must stay identical.
       if( !StringUtil.isNullOrEmpty(localFilePath)){
           uPloadDB = BaseApplication.dbManager
                     .selector(UPloadDB.class).where("uploadurl", "=", mattersEvidence.getLocalFile()).findFirst();
       }
         String downloadStatus = "";
         boolean isdownload = false;
         String url = SeverConfig.APP_HOST +"dataFile/range/downLoadPath?path="+ mattersEvidence.getFilepath();
         DownloadEvidenceDB downloadEvidenceDB = BaseApplication.dbManager
                 .selector(DownloadEvidenceDB.class).where("downloadurl", "=", url).findFirst();
         boolean  isuplaod  =false;
         int  upprogress  = 0;
          // With no download record, downloadStatus stays "" and isdownload stays false, so the
          // download branch below is skipped.
          if(downloadEvidenceDB!=null){
              downloadStatus  =downloadEvidenceDB.getDownloadStatus();
              isdownload  = downloadEvidenceDB.isIsdownload();
          }
         if(uPloadDB !=null){
              isuplaod = uPloadDB.isIsupload();
              upprogress= uPloadDB.getProgress();
          }
          // Restores the text size, clickability and supplement visibility from holder creation,
          // because a recycled holder may still carry another item's changes.
          holder.btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.btnTextSize);
          holder.btn.setClickable(true);
          holder.btnsupplement.setVisibility(holder.supplementVisibility);
          // Label priority: an active upload shows its progress. Otherwise a downloaded record
          // shows download state, then a local file shows upload state. Failing all of those, the
          // server file is looked for in the download folder.
          if (isuplaod) {
              if(upprogress ==100){
                  holder.btn.setText("关联");
              }
              holder.btn.setText(upprogress+"%");
              holder.btn.setClickable(true);
              //下载后的文件路径
          }else  if (isdownload) {
              // Expected local file name: for "ZFY" it is the last segment of the server path,
              // otherwise the item's name. When a local file path exists, its last segment is used
              // instead.
              String path ;
              if("ZFY".equals(mattersEvidence.getMattersType())){
               path=    SeverConfig.FILE_DOWNLOAD +mattersEvidence.getFilepath()
                        .substring(mattersEvidence.getFilepath().lastIndexOf("/") + 1, mattersEvidence.getFilepath().length());
              }else {
                  path  =  SeverConfig.FILE_DOWNLOAD+matterfilename;
              }
              if (!StringUtil.isNullOrEmpty(mattersEvidence.getLocalFile())) {
                  matterfilename=mattersEvidence.getLocalFile().substring(mattersEvidence.getLocalFile().lastIndexOf("/") + 1, mattersEvidence.getLocalFile().length());
                  path =SeverConfig.FILE_DOWNLOAD+matterfilename;
              }
              File  file = new File(path);
              // length() is 0 for a missing file, but the label is refined only when the file
              // exists; otherwise "下载" stays.
              long  downloadsize = file.length();
              long    fileseze;
              holder.btn.setText("下载");
              holder.btn.setClickable(true);
              if (file.exists()){
                  // "ZFY" items are compared with the codec size and others with the file size.
                  // Equal sizes mean the download is complete.
                  if("ZFY".equals(mattersEvidence.getMattersType())){
                      fileseze = mattersEvidence.getCodecSize();
                  }else{
                      fileseze = mattersEvidence.getFilesize();
                  }
                  if(downloadsize ==fileseze){
                      holder.btn.setText("打开");
                      holder.btn.setClickable(true);
                  }else{
                      // Only status "1" with an active download shows a percentage. Status "2"
                      // offers to download again.
                      if (downloadStatus.equals("1") && isdownload) {
                          if (fileseze > 0) {
                              // Multiplies before dividing, in long arithmetic: 512 bytes of 2048
                              // gives 51200 / 2048 = 25, shown as "25%". A size of 0 or less falls
                              // back to "重新下载".
                              int progress = (int)(downloadsize *100/fileseze) ;
                              holder.btn.setText(progress+"%");
                          }else{
                              holder.btn.setText("重新下载");
                          }
                      } else if (downloadStatus.equals("2")) {
                          holder.btn.setText("重新下载");
                      } else if (downloadStatus.equals("1") && !isdownload) {
                          holder.btn.setText("继续下载");
                      }
                  }
              }
          }else  if(!StringUtil.isNullOrEmpty(localFilePath)){
              // needUpload "1": with no timestamp sign the button shows "固证中" and is disabled.
              // Progress above 0 other than 100 offers to resume. Progress 0 offers to upload. "2"
              // always offers upload, and any other value offers open.
              if("1".equals(needUpload)) {
                  if (StringUtil.isNullOrEmpty(matterTimeSign)) {
                      holder.btn.setText("固证中");
                      holder.btn.setClickable(false);
                  } else if (upprogress==100) {
                      holder.btn.setText("关联");
                      holder.btn.setText(upprogress+"%");
                      holder.btn.setClickable(true);
                  } else if(upprogress!=0){
                      holder.btn.setText("继续上传");
                      holder.btn.setClickable(true);
                  }else {
                      holder.btn.setText("上传");
                      holder.btn.setClickable(true);
                  }
              }else if("2".equals(needUpload)){
                  holder.btn.setText("上传");
                  holder.btn.setClickable(true);
              }else{
                  holder.btn.setText("打开");
                  holder.btn.setClickable(true);
              }
          }else {
              // With no local file, "1" means the file was expected for upload but is gone, and
              // the label uses a smaller size in sp. Otherwise the last segment of the server path
              // is looked for in the download folder to choose between open and download.
              if("1".equals(needUpload)) {
                  holder.btn.setTextSize(10);
                  holder.btn.setText("文件已删除");
              }else{

                  String strSubname  =  filepath.substring(filepath.lastIndexOf("/")+ 1, filepath.length());

                  String  fileexitpath = SeverConfig.FILE_DOWNLOAD +strSubname;
                  File file = new File(fileexitpath);
                  if(file.exists()){
                      holder.btn.setText("打开");
                      holder.btn.setClickable(true);
                  }else{
                      holder.btn.setText("下载");
                  }

              }
          }
          // Runs after the per-item label, so a set uploadStatus gives every row the same label.
          if (uploadStatus==2){
              holder.btn.setText("等待中");
          }else if(uploadStatus ==3){
              holder.btn.setText("继续上传");
          }else if(uploadStatus ==4){
              holder.btn.setText("打开");
          }

          // "108005" items always show the play label, whatever was chosen above.
          if("108005".equals(mattersType)){
              holder.btn.setText("播放");
          }
          // Shows or hides the supplement button only for "拍照取证" rows in isWillCode mode; other
          // rows keep the visibility restored above.
          if(isWillCode&&"拍照取证".equals(mattersName)){
              try {
                  if("1".equals(needUpload)) {
                      holder.btnsupplement.setVisibility(View.VISIBLE);
                  }else{
                      holder.btnsupplement.setVisibility(View.GONE);
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
          // "拍照资料" rows show the supplement button only when the item has file list JSON and needs
          // upload. Without JSON, the restored visibility stays.
          if("拍照资料".equals(mattersName)){
              try {
                  if(!StringUtil.isNullOrEmpty(mattersEvidence.getFileListJson())){
                      if("1".equals(needUpload)) {
                          holder.btnsupplement.setVisibility(View.VISIBLE);
                      }else{
                          holder.btnsupplement.setVisibility(View.GONE);
                      }
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
        }catch (DbException e){
         e.printStackTrace();
        }
    }

    /**
     * Represents one row. A single listener serves the icon, action button, detail text and
     * supplement button, and tells them apart by view id.
     */
    public class ViewHolder  extends   RecyclerView.ViewHolder implements  View.OnClickListener{
        public ImageView imagetype;
        public TextView tvname;
        public TextView tvtime;
        public TextView tvlocaltion;
        public  TextView tvdetailinfo;
        public  Button btn;
        public Button  btnsupplement;
        /**
         * Both values are captured from the layout at creation so that binding can undo per-item
         * changes.
         */
        private float btnTextSize;
        private int supplementVisibility;
        ViewHolder(View itemView) {
            super(itemView);
            imagetype  =itemView.findViewById(R.id.imagetype);
            tvname = itemView.findViewById(R.id.tvname);
            tvtime = itemView.findViewById(R.id.tvtime);
            tvlocaltion = itemView.findViewById(R.id.tvlocaltion);
            tvdetailinfo  =  itemView.findViewById(R.id.tvdetailinfo);
            btn =itemView.findViewById(R.id.btn);
            btnsupplement=itemView.findViewById(R.id.btnsupplement);
            btnTextSize = btn.getTextSize();
            supplementVisibility = btnsupplement.getVisibility();
            btn.setOnClickListener(this);
            imagetype.setOnClickListener(this);
            tvdetailinfo.setOnClickListener(this);
            btnsupplement.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final int  i = view.getId();
            final   int  position   = getLayoutPosition();
            // The layout position indexes mData directly, so the list must match the laid-out rows
            // when the tap arrives.
            final   MattersEvidence  mattersEvidence = mData.get(getLayoutPosition());
            if (i ==R.id.imagetype) {
                if (isWillCode) {
                    if (onClickWillOpenBtn!=null){
                        onClickWillOpenBtn.onClickWillOpenBtn(mattersEvidence);
                    }else{
                        FileUtil.checkMatter(context, mattersEvidence);
                    }
                } else {
                    FileUtil.checkMatter(context, mattersEvidence);
                }
            } else if(i== R.id.btnsupplement){
                if(supplementListener!=null){
                    supplementListener.onSupplementBtn(mattersEvidence.getFileListJson(),position);
                }
            }else if(i==R.id.btn){
                try {
                    // Reads the upload record again at click time, so the decision uses the
                    // current progress rather than the value from binding.
                    UPloadDB  uPloadDB =  (UPloadDB)BaseApplication.dbManager
                            .selector(UPloadDB.class).where("uploadurl", "=",mattersEvidence.getLocalFile()).findFirst();
                    // The action is chosen by the label set during binding, so the labels here
                    // must match those in onBindViewHolder exactly.
                    final  String  btnstr = btn.getText().toString();
                    if("打开".equals(btnstr)){
                        if (isWillCode) {
                            if (onClickWillOpenBtn!=null){
                                onClickWillOpenBtn.onClickWillOpenBtn(mattersEvidence);
                            }else{
                                FileUtil.checkMatter(context, mattersEvidence);
                            }
                        } else {
                            FileUtil.checkMatter(context, mattersEvidence);
                        }
                    }else if("固证中".equals(btnstr)){

                    }else  if("播放".equals(btnstr)){
                        Intent intent = new Intent(context, RecordVideoViewActivity.class);
                        intent.putExtra("recordurl", mattersEvidence.getFileUrl());
                        context.startActivity(intent);
                    }else if("100%".equals(btnstr)||"关联".equals(btnstr)){
                        onClickUploadBtn.onClickUploadBtn(mattersEvidence, position, uPloadDB);
                    }else if("下载".equals(btnstr)||"重新下载".equals(btnstr)||"继续下载".equals(btnstr)
                            ||(btnstr.endsWith("%")&&(uPloadDB == null || !uPloadDB.isIsupload()))) {
                        // Creates the download folder before the callback. The record is fetched
                        // with the same URL pattern used during binding.
                        File fileDir = new File(SeverConfig.FILE_DOWNLOAD);
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        String url=SeverConfig.APP_HOST +"dataFile/range/downLoadPath?path="+mData.get(position).getFilepath();
                        DownloadEvidenceDB downloadhistory = (DownloadEvidenceDB)BaseApplication.dbManager
                                .selector(DownloadEvidenceDB.class).where("downloadurl", "=",url).findFirst();
                        dwonloadListener .onClickDownloadBtn(mattersEvidence, downloadhistory);
                    }else {
                        // The remaining labels start an upload only when the item has a timestamp
                        // sign and its local file exists. Otherwise a toast names the failed
                        // check.
                        if (!StringUtil.isNullOrEmpty(mattersEvidence.getTimesign())) {
                            String filepath = mattersEvidence.getLocalFile();
                            File fileIsEixt = StringUtil.isNullOrEmpty(filepath) ? null : new File(filepath);
                            if (fileIsEixt != null && fileIsEixt.exists()) {
                                if (uPloadDB != null) {
                                    // When an upload is already active, the shared
                                    // SeverConfig.isUploadMatter flag is cleared first. Both
                                    // branches then pass the same record to the callback.
                                    if (uPloadDB.isIsupload()) {
                                        SeverConfig.isUploadMatter = false;
                                    }
                                    onClickUploadBtn.onClickUploadBtn(mattersEvidence, position, uPloadDB);
                                } else {
                                    onClickUploadBtn.onClickUploadBtn(mattersEvidence, position, uPloadDB);
                                }
                            }else {
                                UIUtils.showToast(context, "本地文件不存在");
                            }
                        }else{
                            UIUtils.showToast(context, "时间戳为空");
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
