/*
 * A RecyclerView adapter that shows a mixed list of evidence records (photos, audio recordings and
 * videos), each in its own row layout picked from the record's matters type. setData copies the
 * records into the adapter's own list, and onBindViewHolder fills each row's name, time and upload
 * button. It then picks a preview by checking local copies in turn: first a name taken from the
 * record's local file, then a name built from its server file path under the decrypted-image or
 * download directory. Tapping the preview opens or plays the first copy found, and for a photo
 * with no copy the download listener is asked for the file. The upload and long-press listeners
 * are read when a row is bound, so they should be set before setData.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.util.FileUtil;

import java.util.ArrayList;

/**
 * 混合取证文件的adapter
 */
public class BlendEvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Set to "1", "2" or "0" by the last photo, audio or video preview click.
     */
    private String type;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM_RECORDING = 1;
    private static final int ITEM_PICTION = 2;
    private static final int ITEM_VIDEO = 3;
    /**
     * The adapter's own list. setData replaces its contents, so later edits to the caller's list
     * are not seen until setData is called again.
     */
    private ArrayList<MattersEvidence> mattersEvidences = new ArrayList<>();
    private OnLongClickEvidenceListener onLongClickEvidenceListener;
    private OnDownEvidenceListener onDownEvidenceListener;
    private OnDecEvidenceListener onDecEvidenceListener;
    public BlendEvidenceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and refills the internal list, then rebinds every row. A null argument makes addAll
     * throw.
     */
    public void setData(ArrayList<MattersEvidence> mattersEvidences) {
        this.mattersEvidences.clear();
        this.mattersEvidences.addAll(mattersEvidences);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A type containing "PZ" anywhere gives a photo row, an exact "LY" gives a recording row,
        // and every other value gives a video row. A null matters type throws in contains.
        return mattersEvidences.get(position).getMattersType().contains("PZ") ? ITEM_PICTION :
                ("LY".equals(mattersEvidences.get(position).getMattersType())) ? ITEM_RECORDING : ITEM_VIDEO;
    }


    /**
     * The final else inflates the video layout for ITEM_VIDEO and for any other view type,
     * matching the fallback in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == ITEM_PICTION) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false);
            holder = new PictureHolderView(view);
        } else if (viewType == ITEM_RECORDING) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recording, parent, false);
            holder = new RecordingViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vedio, parent, false);
            holder = new VedioViewHolder(view);
        }
        return holder;
    }

    /**
     * Loads the generic image icon into the photo row through Glide, with all disk caching on.
     */
    private void showPic(MattersEvidence roleEvidence,RecyclerView.ViewHolder holder) {
        Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);

    }
    /**
     * Fallback photo preview built from the server file path. An empty or null path shows the
     * generic icon.
     */
    private void showNoEncPic(MattersEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getFilepath() == null || "".equals(roleEvidence.getFilepath())){
            Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
        }else {
            // Drops the first character and flattens the remaining slashes, e.g. "/a/b/c.jpg"
            // becomes "a_b_c.jpg", so testpath is IMAGE_decpath + "a_b_c".
            String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
            String path = SeverConfig.IMAGE_decpath + filename;
            // lastIndexOf returns -1 when the whole path has no '.', and substring(0, -1) then
            // throws.
            String testpath=path.substring(0,path.lastIndexOf("."));
            // The decoded bitmap is used only when both FileUtil checks pass; every other case
            // shows the icon.
            if (FileUtil.fileisDownload(testpath)) {
                if (FileUtil.fileExist(testpath)) {
                ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
               }else {
                    Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
            }
        }
    }
    /**
     * Shows the video icon, and the same icon again if Glide fails to load it.
     */
    private void showVedio(MattersEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
    }
    /**
     * Fallback video thumbnail under FILE_DOWNLOAD, using the same flattened name as showNoEncPic
     * but keeping the extension. Only null is checked here, so an empty path makes substring(1)
     * throw.
     */
    private void showNoEncVedio(MattersEvidence roleEvidence,RecyclerView.ViewHolder holder) {
        if (roleEvidence.getFilepath()!=null){
            String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
            String path = SeverConfig.FILE_DOWNLOAD + filename;
            if (FileUtil.fileisDownload(path)) {
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
            }
        }else {
            Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
        }
    }

    /**
     * Binds by holder class. The final position is captured by the click listeners, which read the
     * list again at that index when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PictureHolderView) {
            final MattersEvidence roleEvidence = mattersEvidences.get(position);
            // A record with id 0 shows the upload button, and any other id hides it. This repeats
            // in all three branches.
            if (roleEvidence.getId() != 0) {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.VISIBLE);
            }
            ((PictureHolderView) holder).tv_name.setText(roleEvidence.getEvname());
            // Prefers createTime and falls back to crttime when it is null.
            if (roleEvidence.getCreateTime()!=null){
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCreateTime()));
            }else {
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCrttime()));
            }
            // First choice is the decrypted copy named after the local file. For "/x/y/photo.jpg",
            // point is 3, so testpath is IMAGE_decpath + "photo". With no '/', point is -1 and the
            // whole string is used.
            if (roleEvidence.getLocalFile()!=null){
                int point=roleEvidence.getLocalFile().lastIndexOf('/');
                String  filename_path=roleEvidence.getLocalFile().substring(point+1);
                String path = SeverConfig.IMAGE_decpath + filename_path;
                String testpath=path.substring(0,path.lastIndexOf("."));
                // Every failed check falls through to showNoEncPic, which tries the server file
                // path instead.
                if (FileUtil.fileisDownload(testpath)) {
                    if (FileUtil.fileExist(testpath)) {
                        ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                    }else {
                        showNoEncPic(roleEvidence,holder);
                    }
                } else {
                    showNoEncPic(roleEvidence,holder);
                }
            }else {
                showNoEncPic(roleEvidence,holder);
            }

            ((PictureHolderView) holder).im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "1";
                    // Click-time lookup order: decrypted copy of the local file, then the local
                    // file itself, then dellNoEncPic with the server path.
                    final MattersEvidence roleEvidence = mattersEvidences.get(position);
            if (roleEvidence.getLocalFile()!=null){
                int point=roleEvidence.getLocalFile().lastIndexOf('/');
                String  filename_path=roleEvidence.getLocalFile().substring(point+1);
                String path = SeverConfig.IMAGE_decpath + filename_path;
                String testpath=path.substring(0,path.lastIndexOf("."));
                if (FileUtil.fileisDownload(testpath)) {
                    if (FileUtil.fileExist(testpath)) {
                        // A decrypted copy is passed straight to checkPhotoExists. A raw local
                        // file goes to checkEvidence tagged "PZ".
                        FileUtil.checkPhotoExists(mContext, testpath);
                    }else {
                        if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                            FileUtil.checkEvidence(mContext, "PZ", roleEvidence.getLocalFile());
                        } else {
                            dellNoEncPic(roleEvidence);
                        }
                    }
                } else {
                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                        FileUtil.checkEvidence(mContext, "PZ", roleEvidence.getLocalFile());
                    } else {
                        dellNoEncPic(roleEvidence);
                    }
                }
            }else {
                dellNoEncPic(roleEvidence);
            }
                }
            });
            // Checked at bind time, so an upload listener set after a row is bound is not attached
            // until that row binds again.
            if (mListener != null) {
                ((PictureHolderView) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence);
                    }
                });
            }
            // The outer check decides whether to attach a handler at all. The inner check repeats
            // it when the press happens.
            if (onLongClickEvidenceListener != null) {
                ((PictureHolderView) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongEvidenceClick(roleEvidence);
                        }
                        // Returning true consumes the long press, so the item's normal click does
                        // not also fire.
                        return true;
                    }
                });
            }


        } else if (holder instanceof RecordingViewHolder) {
            final MattersEvidence roleEvidence = mattersEvidences.get(position);
            if (roleEvidence.getId() != 0) {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);

            }
            ((RecordingViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            if (roleEvidence.getCreateTime()!=null){
                ((RecordingViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getCreateTime()));
            }else {
                ((RecordingViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getCrttime()));
            }
            // A duration containing ':' is shown as stored. Otherwise it is read as whole seconds
            // and formatted by ShowTime, e.g. "95" becomes "01:35". A non-numeric value without
            // ':' makes parseInt throw.
            if (roleEvidence.getDuration().contains(":")){
                ((RecordingViewHolder) holder).tv_total_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getDuration()));
            }else {
                ((RecordingViewHolder) holder).tv_total_time.setText(String.format(mContext.getString(R.string.record_time),ShowTime(Integer.parseInt(roleEvidence.getDuration()))));
            }
            ((RecordingViewHolder) holder).im_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "2";
                    final MattersEvidence roleEvidence = mattersEvidences.get(position);
                    // Plays the local file when FileUtil reports it downloaded. Otherwise
                    // dellNoEncAudio tries the copy under FILE_DOWNLOAD.
                    if (roleEvidence.getLocalFile()!=null) {
                        if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                            FileUtil.playMusic(roleEvidence.getLocalFile(), mContext);
                        } else {
                            dellNoEncAudio(roleEvidence);
                        }
                    }else {
                        dellNoEncAudio(roleEvidence);
                    }
                }
            });
            if (mListener != null) {
                ((RecordingViewHolder) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence);
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                ((RecordingViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongEvidenceClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }

        } else {
            final MattersEvidence roleEvidence = mattersEvidences.get(position);
            if (roleEvidence.getId() != 0) {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
            }
            ((VedioViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            if (roleEvidence.getCreateTime()!=null){
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCreateTime()));
            }else {
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCrttime()));
            }

            // Video thumbnail comes from the local file when it is downloaded. Otherwise
            // showNoEncVedio tries the download directory and then the icon.
            if (roleEvidence.getLocalFile()!=null) {
                if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                    ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(roleEvidence.getLocalFile()));
                } else {
                    showNoEncVedio(roleEvidence,holder);
                }
            }else {
                showNoEncVedio(roleEvidence,holder);
            }
            ((VedioViewHolder) holder).im_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "0";
                    final MattersEvidence roleEvidence = mattersEvidences.get(position);
                    // Same order as the audio click: local file first, then dellNoEncVedio with
                    // the server path.
                    if (roleEvidence.getLocalFile()!=null) {
                        if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                            FileUtil.playVideo(mContext, roleEvidence.getLocalFile());
                        } else {
                            dellNoEncVedio(roleEvidence);
                        }
                    }else {
                        dellNoEncVedio(roleEvidence);
                    }
                }
            });
            if (mListener != null) {
                ((VedioViewHolder) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence);
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                ((VedioViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongEvidenceClick(roleEvidence);
                        }
                        return true;
                    }
                });

            }

        }
    }
    /**
     * Converts "m:s" to seconds using only the first two fields, e.g. "3:25" gives 3*60+25 = 205
     * and "1:02:03" gives 62. A value without ':' is parsed as seconds directly.
     */
    private int totalTime(String time){
        int i;
        if (time.contains(":")){
            String[] st=time.split(":");
            int st_m=Integer.valueOf(st[0])*60;
            int st_s=Integer.valueOf(st[1]);
            i=st_m+st_s;
        }else {
            i=Integer.parseInt(time);
        }
        return i;
    }


    /**
     * Requires a non-empty file path, since substring(1) throws on null or "". The flattened name
     * under FILE_DOWNLOAD is played when present.
     */
    private void dellNoEncAudio(MattersEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_") ;
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playMusic(down_filename, mContext);
        } else {
            if (onDownEvidenceListener != null) {
            }
        }
    }

    /**
     * Same path rule as dellNoEncAudio, but the found file is opened with playVideo.
     */
    private void dellNoEncVedio(MattersEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playVideo(mContext, down_filename);
        } else {
            if (onDownEvidenceListener != null) {
            }
        }
    }

    /**
     * Server-path counterpart of the photo click. It tries the decrypted copy without extension,
     * then the raw file under FILE_DOWNLOAD with extension, and finally a download request.
     */
    private void dellNoEncPic(MattersEvidence roleEvidence) {
        String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.IMAGE_decpath + filename;
        // Strips the extension, e.g. "a_b_c.jpg" gives IMAGE_decpath + "a_b_c". This throws if the
        // path has no '.'.
        String down_filenamedec=down_filename.substring(0,down_filename.lastIndexOf("."));
        if (FileUtil.fileisDownload(down_filenamedec)) {
            if (FileUtil.fileExist(down_filenamedec)) {
                FileUtil.checkPhotoExists(mContext, down_filenamedec);
            }else {
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD+filename)) {
                    FileUtil.checkEvidence(mContext, "PZ", SeverConfig.FILE_DOWNLOAD+filename);
                } else {
                    if (onDownEvidenceListener != null) {
                    }
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD+filename)) {
                FileUtil.checkEvidence(mContext, "PZ", SeverConfig.FILE_DOWNLOAD+filename);
            } else {
                if (onDownEvidenceListener != null) {
                    // Sends the record id, the flattened file name, type "1", isLongClick false
                    // and no create time.
                    onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), filename, "1", false, null);
                }
            }
        }
    }


    /**
     * Minutes are not wrapped at an hour, e.g. 3725 gives minute 62 and second 5, so the result is
     * "62:05".
     */
    public String ShowTime(int time) {
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Upload listener, read when rows bind to decide whether to attach the upload button handler.
     */
    private OnUpLoadEvidenceListener mListener;

    public interface OnUpLoadEvidenceListener {
        void UpLoadClick(MattersEvidence mattersEvidence);
    }

    public void setUpLoadPersonEvidenceListener(OnUpLoadEvidenceListener loadEvidenceListener) {
        this.mListener = loadEvidenceListener;
    }
    public interface OnDecEvidenceListener {
        void DecEvidenceClick(String decfileName, String encfileName, String type);
    }

    public void setDecEvidenceListener(OnDecEvidenceListener listener) {
        this.onDecEvidenceListener = listener;
    }
    public interface OnLongClickEvidenceListener {
        void OnLongEvidenceClick(MattersEvidence mattersEvidence);
    }

    public void setOnLongClickPersonListener(OnLongClickEvidenceListener listener) {
        this.onLongClickEvidenceListener = listener;
    }
    /**
     * Callback that receives a download request built by dellNoEncPic.
     */
    public interface OnDownEvidenceListener {
        void DownLoadClick(Long downLoadId, String fileName, String type, boolean isLongClick, String createTime);
    }

    public void setOnDownEvidenceListener(OnDownEvidenceListener listener) {
        this.onDownEvidenceListener = listener;
    }
    @Override
    public int getItemCount() {
        return mattersEvidences.size();
    }

    /**
     * The cast from findViewById follows the field types, so each id in item_recording must name a
     * view of that type. The root item_evidence is a LinearLayout here and a RelativeLayout in the
     * other two holders.
     */
    public class RecordingViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView im_action;
        private TextView tv_total_time;
        private TextView tv_shoot_time;
        private TextView tv_upload;
        private TextView tv_download;
        private LinearLayout item_evidence;
        public RecordingViewHolder(View itemView) {
            super(itemView);
            // The name text is looked up under the id image_1 in all three holders.
            tv_name = itemView.findViewById(R.id.image_1);
            im_action = itemView.findViewById(R.id.im_action);
            tv_total_time = itemView.findViewById(R.id.tv_total_time);
            tv_shoot_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            tv_download = itemView.findViewById(R.id.tv_download);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }

    public class PictureHolderView extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView im_pic;
        private TextView tv_shoot_time;
        private TextView tv_upload;
        private RelativeLayout item_evidence;
        public PictureHolderView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.image_1);
            im_pic = itemView.findViewById(R.id.im_pic);
            tv_shoot_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }

    public class VedioViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView im_vedio;
        private ImageView im_play;
        private TextView tv_show_time;
        private TextView tv_upload;
        private RelativeLayout item_evidence;

        public VedioViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.image_1);
            im_vedio = itemView.findViewById(R.id.im_vedio);
            im_play = itemView.findViewById(R.id.im_play);
            // tv_show_time is bound to the view with id tv_shoot_time.
            tv_show_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }


}
