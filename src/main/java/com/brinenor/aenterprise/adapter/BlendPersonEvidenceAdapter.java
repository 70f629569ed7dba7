/*
 * Shows a list of RoleEvidence records in a RecyclerView as picture, recording or video rows, and
 * picks the row kind from each record's type code. Binding fills in the name and time text. It
 * shows a thumbnail from a local or cached copy when FileUtil reports one, and otherwise a bundled
 * placeholder icon. Taps try a chain of candidate file locations: the record's local file, then
 * flattened copies under SeverConfig.IMAGE_decpath, Dec_FILE and FILE_DOWNLOAD. The first copy
 * found is opened; most chains otherwise hand off to the decrypt or download listener. Records
 * with an EfFilepath take the dellPic/dellAudio/dellVideo/dellDec chains, and records without one
 * take the dellNoEnc chains.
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
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;

import java.util.ArrayList;

/**
 * The adapter keeps no copy of the data. Every lookup goes through roleEvidences, which setData
 * replaces, so taps always read whatever list was set last.
 */
public class BlendPersonEvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder.
     * onBindViewHolder then branches on the holder's class rather than on these codes.
     */
    private static final int ITEM_RECORDING = 1;
    private static final int ITEM_PICTION = 2;
    private static final int ITEM_VIDEO = 3;

    /**
     * The list starts empty so that getItemCount returns 0 before setData is first called.
     */
    private ArrayList<RoleEvidence> roleEvidences = new ArrayList<>();
    private OnUpLoadPersonEvidenceListener mListener;
    private OnDownLoadPersonEvidenceListener onDownLoadPersonEvidenceListener;

    /**
     * This listener is used only by dellVideo, dellAudio and dellDec, when an encrypted
     * FILE_DOWNLOAD copy exists but no decrypted copy was found.
     */
    OnDecPersonEvidenceListener onDecPersonEvidenceListener;

    private OnLongClickPersonListener onLongClickPersonListener;
    /**
     * The video bind compares this to "1"; a null value is tolerated there because of an explicit
     * check.
     */
    private String intentionState = "";
    /**
     * Every video bind rewrites this shared field, so its value only means something inside the
     * bind that set it; the bind snapshots it into a final local before building the upload click.
     */
    private String evidenceType = "1";


    /**
     * state is kept as given, and a null value is allowed.
     */
    public BlendPersonEvidenceAdapter(Context context, String state) {
        this.mContext = context;
        this.intentionState = state;
    }

    /**
     * The caller's list is stored by reference and must not be null, because getItemCount calls
     * size() on it. Calling notifyDataSetChanged rebinds every visible row, so the listeners are
     * reattached with current values.
     */
    public void setData(ArrayList<RoleEvidence> roleEvidences) {
        this.roleEvidences = roleEvidences;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // partorType must be non-null. Any code containing "PZ" gives a picture row, so "XPZ" maps
        // to ITEM_PICTION. Only an exact "LY" gives a recording, so "LYX" falls through to
        // ITEM_VIDEO. Every other code, including "SPJDQZ" and "ZGYY", is shown as a video.
        return roleEvidences.get(position).getPartorType().contains("PZ") ? ITEM_PICTION : "LY".equals(roleEvidences.get(position).getPartorType()) ? ITEM_RECORDING : ITEM_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_PICTION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false);
            holder = new PictureHolderView(view);
        } else if (viewType == ITEM_RECORDING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recording, parent, false);
            holder = new RecordingViewHolder(view);
        } else {
            // The video layout is also the fallback for any view type other than the two above.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vedio, parent, false);
            holder = new VedioViewHolder(view);
        }
        return holder;
    }

    /**
     * This is the last fallback for an encrypted picture thumbnail. The cache name comes from
     * EfFilepath, not from LocalFile.
     */
    private void showPic(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getEfFilepath() != null) {
            // The leading character is dropped and every slash is flattened, so "/a/b/c.jpg"
            // becomes "a_b_c.jpg".
            String down_file = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            String path = SeverConfig.IMAGE_decpath + down_file;
            // The extension is cut off, so IMAGE_decpath + "a_b_c.jpg" is checked as IMAGE_decpath
            // + "a_b_c". If the joined path has no dot, lastIndexOf returns -1 and substring
            // throws.
            String testpath = path.substring(0, path.lastIndexOf("."));
            // Both FileUtil checks must pass before the cached file is decoded. Failing either
            // one, or having no EfFilepath, leads to the same placeholder icon.
            if (FileUtil.fileisDownload(testpath)) {
                if (FileUtil.fileExist(testpath)) {
                    ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                } else {
                    // Glide loads the bundled ic_image_48 resource into the ImageView as a
                    // placeholder.
                    Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
            }
        } else {
            Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
        }
    }

    /**
     * This is the same lookup as showPic, but the name is derived from getFilepath. Both kinds of
     * record therefore share the IMAGE_decpath folder and the extension-less naming.
     */
    private void showNoEncPic(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getFilepath() != null) {
            String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
            String path = SeverConfig.IMAGE_decpath + down_file;
            String testpath = path.substring(0, path.lastIndexOf("."));
            if (FileUtil.fileisDownload(testpath)) {
                if (FileUtil.fileExist(testpath)) {
                    ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
            }
        } else {
            Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
        }

    }


    /**
     * Unlike pictures, the video name keeps its extension, so "/v/x.mp4" is looked up as Dec_FILE
     * + "v_x.mp4". The thumbnail is read from that file, and otherwise the video_normal icon is
     * shown.
     */
    private void showVedio(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getEfFilepath() != null) {
            String down_file = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            // Video thumbnails for encrypted records come only from the Dec_FILE folder, never
            // from FILE_DOWNLOAD.
            String path = SeverConfig.Dec_FILE + down_file;
            if (FileUtil.fileisDownload(path)) {
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                // error() uses the same icon, so a failed resource load still leaves the video
                // placeholder.
                Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
            }
        } else {
            Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
        }
    }

    /**
     * For records without an EfFilepath, the fallback thumbnail is read from FILE_DOWNLOAD under
     * the flattened getFilepath name.
     */
    private void showNoEncVedio(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getFilepath() != null) {
            String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
            String path = SeverConfig.FILE_DOWNLOAD + down_file;
            if (FileUtil.fileisDownload(path)) {
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
            }
        } else {
            Glide.with(mContext).load(R.mipmap.video_normal).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.video_normal).into(((VedioViewHolder) holder).im_vedio);
        }

    }

    /**
     * Holders are recycled, so each branch first resets tv_upload to visible and then hides it
     * again where needed. Every listener is attached again on each bind, so it captures that
     * bind's record and position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PictureHolderView) {
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            ((PictureHolderView) holder).tv_upload.setVisibility(View.VISIBLE);
            // The type code "SPJDQZ" hides the upload action even for records whose id is 0.
            if (!StringUtil.isNullOrEmpty(roleEvidence.getPartorType()) && "SPJDQZ".equals(roleEvidence.getPartorType())) {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.GONE);
            }
            // A nonzero id hides the upload action whatever the type code is.
            if (roleEvidence.getId() != 0) {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.GONE);
            }

            ((PictureHolderView) holder).tv_name.setText(roleEvidence.getEvname());
            // CreateTime is preferred, and Crttime is used only when CreateTime is null.
            if (roleEvidence.getCreateTime() != null) {
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCreateTime()));
            } else {
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCrttime()));
            }
            // Whether EfFilepath is set only decides which fallback runs: showPic or showNoEncPic.
            // Both branches try the LocalFile-derived copy first.
            if (roleEvidence.getEfFilepath() != null) {
                if (roleEvidence.getLocalFile() != null) {
                    // When LocalFile has no slash, point is -1 and substring(0) keeps the whole
                    // name. For example "/x/y/p.jpg" gives "p.jpg" and then IMAGE_decpath + "p".
                    int point = roleEvidence.getLocalFile().lastIndexOf('/');
                    String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                    String path = SeverConfig.IMAGE_decpath + filename_path;
                    String testpath = path.substring(0, path.lastIndexOf("."));
                    if (FileUtil.fileisDownload(testpath)) {
                        if (FileUtil.fileExist(testpath)) {
                            ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                        } else {
                            showPic(roleEvidence, holder);
                        }
                    } else {
                        showPic(roleEvidence, holder);
                    }
                } else {
                    showPic(roleEvidence, holder);
                }
            } else {
                if (roleEvidence.getLocalFile() != null) {
                    int point = roleEvidence.getLocalFile().lastIndexOf('/');
                    String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                    String path = SeverConfig.IMAGE_decpath + filename_path;
                    String testpath = path.substring(0, path.lastIndexOf("."));
                    if (FileUtil.fileisDownload(testpath)) {
                        if (FileUtil.fileExist(testpath)) {
                            ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                        } else {
                            showNoEncPic(roleEvidence, holder);
                        }
                    } else {
                        showNoEncPic(roleEvidence, holder);
                    }
                } else {
                    showNoEncPic(roleEvidence, holder);
                }
            }
            ((PictureHolderView) holder).im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoleEvidence roleEvidence = roleEvidences.get(position);
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            int point = roleEvidence.getLocalFile().lastIndexOf('/');
                            String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                            String path = SeverConfig.IMAGE_decpath + filename_path;
                            String testpath = path.substring(0, path.lastIndexOf("."));
                            // The order is: the decrypted copy named after LocalFile, then the raw
                            // LocalFile, and only then the longer chain in dellPic.
                            if (FileUtil.fileisDownload(testpath)) {
                                if (FileUtil.fileExist(testpath)) {
                                    FileUtil.checkEvidence(mContext, "PZ", testpath);
                                } else {
                                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                        FileUtil.checkEvidence(mContext, "PZ", roleEvidence.getLocalFile());
                                    } else {
                                        dellPic(roleEvidence);
                                    }
                                }
                            } else {
                                if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                    FileUtil.checkEvidence(mContext, "PZ", roleEvidence.getLocalFile());
                                } else {
                                    dellPic(roleEvidence);
                                }
                            }
                        } else {
                            dellPic(roleEvidence);
                        }
                    } else {
                        // Records without an EfFilepath follow the same first two steps but end in
                        // dellNoEncPic, which derives its names from getFilepath.
                        if (roleEvidence.getLocalFile() != null) {
                            int point = roleEvidence.getLocalFile().lastIndexOf('/');
                            String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                            String path = SeverConfig.IMAGE_decpath + filename_path;
                            String testpath = path.substring(0, path.lastIndexOf("."));
                            if (FileUtil.fileisDownload(testpath)) {
                                if (FileUtil.fileExist(testpath)) {
                                    FileUtil.checkEvidence(mContext, "PZ", testpath);
                                } else {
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
                        } else {
                            dellNoEncPic(roleEvidence);
                        }
                    }
                }
            });
            // A listener is attached only if it was set before this bind. One set later takes
            // effect the next time the row is bound.
            if (onLongClickPersonListener != null) {
                ((PictureHolderView) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (onLongClickPersonListener != null) {
                            onLongClickPersonListener.OnLongPersonClick(roleEvidence);
                        }
                        // Returning true consumes the long press, so Android does not also deliver
                        // a click to item_evidence.
                        return true;
                    }
                });
            }

            if (mListener != null) {
                ((PictureHolderView) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // Picture rows always send mark "1"; only video rows can send another
                            // value.
                            mListener.UpLoadClick(roleEvidence, "1");
                        }
                    }
                });
            }

        } else if (holder instanceof RecordingViewHolder) {
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            ((RecordingViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
            // As with pictures, a saved record (nonzero id) hides the upload action. Recordings
            // have no type-code exception.
            if (roleEvidence.getId() != 0) {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.GONE);
            }
            ((RecordingViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            if (roleEvidence.getCreateTime() != null) {
                ((RecordingViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getCreateTime()));
            } else {
                ((RecordingViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getCrttime()));
            }
            // getDuration must be non-null. A value containing ':' is shown as is. Otherwise it is
            // parsed as whole seconds and formatted by ShowTime, so "75" becomes "01:15"; a value
            // that is not a number throws NumberFormatException.
            if (roleEvidence.getDuration().contains(":")) {
                ((RecordingViewHolder) holder).tv_total_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getDuration()));
            } else {
                ((RecordingViewHolder) holder).tv_total_time.setText(String.format(mContext.getString(R.string.record_time), ShowTime(Integer.parseInt(roleEvidence.getDuration()))));
            }

            ((RecordingViewHolder) holder).im_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoleEvidence roleEvidence = roleEvidences.get(position);
                    // For encrypted recordings the order is: LocalFile, then LocalEfFile's file
                    // name under Dec_FILE, then dellAudio.
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playMusic(roleEvidence.getLocalFile(), mContext);
                            } else if (roleEvidence.getLocalEfFile() != null) {
                                // Only the last path segment of getLocalEfFile is used, and it is
                                // looked up under Dec_FILE.
                                int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
                                String effilename = roleEvidence.getLocalEfFile().substring(point1 + 1);
                                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + effilename)) {
                                    FileUtil.playMusic(SeverConfig.Dec_FILE + effilename, mContext);
                                } else {
                                    dellAudio(roleEvidence);
                                }
                            } else {
                                dellAudio(roleEvidence);
                            }
                        } else if (roleEvidence.getLocalEfFile() != null) {
                            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
                            String effilename = roleEvidence.getLocalEfFile().substring(point1 + 1);
                            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + effilename)) {
                                FileUtil.playMusic(SeverConfig.Dec_FILE + effilename, mContext);
                            } else {
                                dellAudio(roleEvidence);
                            }
                        } else {
                            dellAudio(roleEvidence);
                        }
                    } else {
                        // Unencrypted recordings try only LocalFile before dellNoEncAudio takes
                        // over.
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playMusic(roleEvidence.getLocalFile(), mContext);
                            } else {
                                dellNoEncAudio(roleEvidence);
                            }
                        } else {
                            dellNoEncAudio(roleEvidence);
                        }
                    }
                }
            });
            if (mListener != null) {
                ((RecordingViewHolder) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.UpLoadClick(roleEvidence, "1");
                        }
                    }
                });
            }
            if (onLongClickPersonListener != null) {
                ((RecordingViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (onLongClickPersonListener != null) {
                            onLongClickPersonListener.OnLongPersonClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        } else {
            // evidenceType goes back to "1" here so that a value left by an earlier video bind
            // cannot leak into this row.
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            evidenceType = "1";
            ((VedioViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
            ((VedioViewHolder) holder).tv_upload.setText(((VedioViewHolder) holder).uploadText);
            if (roleEvidence.getId() != 0) {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.GONE);
                // A saved "ZGYY" record shown with intentionState "1" sends mark "2". Its upload
                // action becomes visible again with a fixed label.
                if ("ZGYY".equals(roleEvidence.getPartorType()) && intentionState != null && intentionState.equals("1")) {
                    evidenceType = "2";
                    if (roleEvidence.getPartorType().equals("SPJDQZ")) {
                        ((VedioViewHolder) holder).tv_upload.setVisibility(View.GONE);
                    } else {
                        ((VedioViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
                    }
                    ((VedioViewHolder) holder).tv_upload.setText("语音识别");
                }
            }
            ((VedioViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            if (roleEvidence.getCreateTime() != null) {
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCreateTime()));
            } else {
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCrttime()));
            }
            // For encrypted videos the thumbnail order is: LocalFile, then LocalFile's file name
            // under Dec_FILE, then showVedio, which uses the EfFilepath-derived name under
            // Dec_FILE.
            if (roleEvidence.getEfFilepath() != null) {
                if (roleEvidence.getLocalFile() != null) {
                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                        ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(roleEvidence.getLocalFile()));
                    } else {
                        // When LocalFile has no slash, point is -1 and the whole string is used as
                        // the file name.
                        int point = roleEvidence.getLocalFile().lastIndexOf('/');
                        String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                        String path = SeverConfig.Dec_FILE + filename_path;
                        if (FileUtil.fileisDownload(path)) {
                            ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
                        } else {
                            showVedio(roleEvidence, holder);
                        }
                    }
                } else {
                    showVedio(roleEvidence, holder);
                }
            } else {
                // Unencrypted videos try LocalFile first and then the FILE_DOWNLOAD copy through
                // showNoEncVedio.
                if (roleEvidence.getLocalFile() != null) {
                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                        ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(roleEvidence.getLocalFile()));
                    } else {
                        showNoEncVedio(roleEvidence, holder);
                    }

                } else {
                    showNoEncVedio(roleEvidence, holder);
                }
            }

            ((VedioViewHolder) holder).im_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoleEvidence roleEvidence = roleEvidences.get(position);
                    // Playback follows the thumbnail order. The file found first is played, and
                    // dellVideo runs only when no local or Dec_FILE copy exists.
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playVideo(mContext, roleEvidence.getLocalFile());
                            } else {
                                // Video uses LocalFile's name for the Dec_FILE lookup, where
                                // recordings use LocalEfFile's name.
                                int point1 = roleEvidence.getLocalFile().lastIndexOf('/');
                                String effilename = roleEvidence.getLocalFile().substring(point1 + 1);
                                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + effilename)) {
                                    FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + effilename);
                                } else {
                                    dellVideo(roleEvidence);
                                }
                            }
                        } else {
                            dellVideo(roleEvidence);
                        }
                    } else {
                        // An unencrypted video with no usable LocalFile goes to dellNoEncVedio,
                        // which plays or downloads the FILE_DOWNLOAD copy.
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playVideo(mContext, roleEvidence.getLocalFile());

                            } else {
                                dellNoEncVedio(roleEvidence);
                            }
                        } else {
                            dellNoEncVedio(roleEvidence);
                        }
                    }
                }
            });
            // Video rows pass evidenceType as read at bind time, not at tap time.
            final String mark = evidenceType;
            if (mListener != null) {
                ((VedioViewHolder) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.UpLoadClick(roleEvidence, mark);
                        }
                    }
                });
            }
            if (onLongClickPersonListener != null) {
                ((VedioViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (onLongClickPersonListener != null) {
                            onLongClickPersonListener.OnLongPersonClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * getFilepath must be non-null. If the flattened name exists under FILE_DOWNLOAD the recording
     * is played; otherwise a download of type "2" with isEncry false is requested. In this file,
     * type "0" is video, "1" is picture and "2" is audio.
     */
    private void dellNoEncAudio(RoleEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playMusic(down_filename, mContext);
        } else {
            if (onDownLoadPersonEvidenceListener != null) {
                // Only the bare flattened name is passed, not the FILE_DOWNLOAD path; the listener
                // decides where to store it. Nothing happens if no download listener is set.
                onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), down_file, "2", false, roleEvidence.getEfKeyEnc());
            }
        }
    }

    /**
     * This follows the same pattern as dellNoEncAudio, but it plays video and requests download
     * type "0".
     */
    private void dellNoEncVedio(RoleEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playVideo(mContext, down_filename);
        } else {
            if (onDownLoadPersonEvidenceListener != null) {
                onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), down_file, "0", false, roleEvidence.getEfKeyEnc());
            }
        }
    }

    /**
     * Three places are checked in order: the extension-less IMAGE_decpath copy, which needs both
     * FileUtil checks to pass; then FILE_DOWNLOAD + name with its extension; and finally a
     * download of type "1" with isEncry false.
     */
    private void dellNoEncPic(RoleEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.IMAGE_decpath + down_file;
        // For example "/p/q.png" becomes IMAGE_decpath + "p_q" here, and FILE_DOWNLOAD + "p_q.png"
        // below.
        String down_filenamedec = down_filename.substring(0, down_filename.lastIndexOf("."));
        if (FileUtil.fileisDownload(down_filenamedec)) {
            if (FileUtil.fileExist(down_filenamedec)) {
                FileUtil.checkEvidence(mContext, "PZ", down_filenamedec);
            } else {
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + down_file)) {
                    FileUtil.checkEvidence(mContext, "PZ", SeverConfig.FILE_DOWNLOAD + down_file);
                } else {
                    if (onDownLoadPersonEvidenceListener != null) {
                        onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), down_file, "1", false, roleEvidence.getEfKeyEnc());
                    }
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + down_file)) {
                FileUtil.checkEvidence(mContext, "PZ", SeverConfig.FILE_DOWNLOAD + down_file);
            } else {
                if (onDownLoadPersonEvidenceListener != null) {
                    onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), down_file, "1", false, roleEvidence.getEfKeyEnc());
                }
            }
        }
    }

    /**
     * getEfFilepath must be non-null. Whether or not LocalEfFile is set, the lookups use the
     * EfFilepath-derived name. A Dec_FILE copy is played. An encrypted FILE_DOWNLOAD copy is sent
     * to the decrypt listener with type "0". Failing both, a download with isEncry true is
     * requested.
     */
    private void dellVideo(RoleEvidence roleEvidence) {
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String effilename = roleEvidence.getLocalEfFile().substring(point1 + 1);
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + downfile);
            } else {
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                    if (onDecPersonEvidenceListener != null) {
                        // The decrypt listener receives the full FILE_DOWNLOAD path, while the
                        // download listener below receives only the bare name.
                        onDecPersonEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "0");
                    }
                } else {
                    if (onDownLoadPersonEvidenceListener != null) {
                        onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "0", true, roleEvidence.getEfKeyEnc());
                    }
                }
            }
        } else {
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + downfile);
            } else {
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                    if (onDecPersonEvidenceListener != null) {
                        onDecPersonEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "0");
                    }
                } else {
                    if (onDownLoadPersonEvidenceListener != null) {
                        onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "0", true, roleEvidence.getEfKeyEnc());
                    }
                }
            }
        }
    }

    /**
     * getEfFilepath must be non-null. When LocalEfFile is set, the order is: Dec_FILE copy, then
     * FILE_DOWNLOAD to the decrypt listener with type "2", then a download. The branch without
     * LocalEfFile starts at the FILE_DOWNLOAD check and never looks in Dec_FILE.
     */
    private void dellAudio(RoleEvidence roleEvidence) {
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String effilename = roleEvidence.getLocalEfFile().substring(point1 + 1);
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                FileUtil.playMusic(SeverConfig.Dec_FILE + downfile, mContext);
            } else {
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                    if (onDecPersonEvidenceListener != null) {
                        onDecPersonEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "2");
                    }
                } else {
                    if (onDownLoadPersonEvidenceListener != null) {
                        onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "2", true, roleEvidence.getEfKeyEnc());
                    }
                }
            }
        } else {
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            // An existing encrypted copy is handed to the decrypt listener rather than played
            // directly.
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                if (onDecPersonEvidenceListener != null) {
                    onDecPersonEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "2");
                }
            } else {
                if (onDownLoadPersonEvidenceListener != null) {
                    onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "2", true, roleEvidence.getEfKeyEnc());
                }
            }
        }

    }

    /**
     * When LocalEfFile is set, only its file name under Dec_FILE is tried; if that file is absent
     * the tap has no effect. Without LocalEfFile the full dellDec chain runs.
     */
    private void dellPic(RoleEvidence roleEvidence) {
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + localEncfile)) {
                FileUtil.checkEvidence(mContext, "PZ", SeverConfig.Dec_FILE + localEncfile);
            }
        } else {
            dellDec(roleEvidence);
        }

    }

    /**
     * getEfFilepath must be non-null. The order is: the extension-less IMAGE_decpath copy, then
     * Dec_FILE + name, then FILE_DOWNLOAD to the decrypt listener with type "1", then a download
     * with isEncry true. If the first fileisDownload check fails, the chain skips Dec_FILE and
     * goes to FILE_DOWNLOAD.
     */
    private void dellDec(RoleEvidence roleEvidence) {
        String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
        String downfileEnc = SeverConfig.IMAGE_decpath + downfile;
        // For example "/e/f.jpg" gives downfile "e_f.jpg" and downfileEncs IMAGE_decpath + "e_f";
        // a joined path with no dot makes substring throw.
        String downfileEncs = (downfileEnc.substring(0, downfileEnc.lastIndexOf(".")));
        if (FileUtil.fileisDownload(downfileEncs)) {
            if (FileUtil.fileExist(downfileEncs)) {
                FileUtil.checkEvidence(mContext, "PZ", downfileEncs);
            } else {
                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                    FileUtil.checkEvidence(mContext, "PZ", SeverConfig.Dec_FILE + downfile);
                } else {
                    if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                        if (onDecPersonEvidenceListener != null) {
                            onDecPersonEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "1");
                        }
                    } else {
                        if (onDownLoadPersonEvidenceListener != null) {
                            onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "1", true, roleEvidence.getEfKeyEnc());
                        }
                    }
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                if (onDecPersonEvidenceListener != null) {
                    onDecPersonEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "1");
                }
            } else {
                if (onDownLoadPersonEvidenceListener != null) {
                    onDownLoadPersonEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "1", true, roleEvidence.getEfKeyEnc());
                }
            }
        }
    }

    /**
     * Set this before rows are bound. onBindViewHolder hooks up the upload clicks only when
     * mListener is non-null at bind time.
     */
    public void setUpLoadPersonEvidenceListener(OnUpLoadPersonEvidenceListener loadEvidenceListener) {
        this.mListener = loadEvidenceListener;
    }

    /**
     * This listener is read when a tap happens, so it can be set at any time before the tap.
     */
    public void setOnDecPersonEvidenceListener(OnDecPersonEvidenceListener listener) {
        this.onDecPersonEvidenceListener = listener;
    }

    /**
     * Like the upload listener, it is attached only at bind time, so set it before setData or
     * rebind afterwards.
     */
    public void setOnLongClickPersonListener(OnLongClickPersonListener listener) {
        this.onLongClickPersonListener = listener;
    }

    /**
     * It is read when a tap happens and null-checked before each call, so until it is set, taps
     * that need a download do nothing.
     */
    public void setOnDownLoadListener(OnDownLoadPersonEvidenceListener loadListener) {
        this.onDownLoadPersonEvidenceListener = loadListener;
    }

    /**
     * mark is "1" for every row except video rows in the saved "ZGYY" case, which send "2".
     */
    public interface OnUpLoadPersonEvidenceListener {
        void UpLoadClick(RoleEvidence roleEvidence, String mark);
    }

    /**
     * filepat is always a full FILE_DOWNLOAD path. type is "0" for video, "1" for picture and "2"
     * for audio.
     */
    public interface OnDecPersonEvidenceListener {
        void OnDecPersonEvidenceClick(String efKeyEnc, String filepat, String type);
    }

    public interface OnLongClickPersonListener {
        void OnLongPersonClick(RoleEvidence roleEvidence);
    }

    /**
     * filepath is the flattened name without a folder. isEncry is true from the EfFilepath chains
     * and false from the dellNoEnc ones. efkEnf is passed even when isEncry is false.
     */
    public interface OnDownLoadPersonEvidenceListener {
        void OnDownLoadClick(Long id, String filepath, String type, boolean isEncry, String efkEnf);
    }

    /**
     * The output is always minutes and seconds. Minutes are not wrapped at an hour: 3725 gives
     * 3725/60 = 62 and 3725%60 = 5, so "62:05".
     */
    public String ShowTime(int dueration) {
        int hour = (dueration) / 60 / 60;
        int min = (dueration) / 60;
        int sec = (dueration) % 60;

        return String.format("%02d:%02d", min, sec);
    }

    @Override
    public int getItemCount() {
        // This reads the current list, so its value is correct only after a notify that follows
        // each setData.
        return roleEvidences.size();
    }

    /**
     * Views are looked up once per holder. The casts require item_picture to use these view types,
     * with item_evidence being a RelativeLayout, or construction throws ClassCastException.
     */
    public class PictureHolderView extends RecyclerView.ViewHolder {

        private TextView tv_name;

        private ImageView im_pic;

        private TextView tv_shoot_time;

        private TextView tv_upload;

        private RelativeLayout item_evidence;

        public PictureHolderView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.image_1);
            im_pic = (ImageView) itemView.findViewById(R.id.im_pic);
            tv_shoot_time = (TextView) itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = (TextView) itemView.findViewById(R.id.tv_upload);
            item_evidence = (RelativeLayout) itemView.findViewById(R.id.item_evidence);
        }
    }

    /**
     * In item_recording, item_evidence must be a LinearLayout, unlike the picture and video
     * layouts.
     */
    public class RecordingViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        private ImageView im_action;

        private TextView tv_total_time;

        private TextView tv_shoot_time;

        private TextView tv_upload;

        private LinearLayout item_evidence;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.image_1);
            im_action = (ImageView) itemView.findViewById(R.id.im_action);
            tv_total_time = (TextView) itemView.findViewById(R.id.tv_total_time);
            tv_shoot_time = (TextView) itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = (TextView) itemView.findViewById(R.id.tv_upload);
            item_evidence = (LinearLayout) itemView.findViewById(R.id.item_evidence);
        }
    }

    /**
     * The views are found once in item_vedio; item_evidence must be a RelativeLayout.
     */
    public class VedioViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        private ImageView im_vedio;

        private ImageView im_play;

        private TextView tv_show_time;

        private TextView tv_upload;

        private CharSequence uploadText;

        private RelativeLayout item_evidence;

        public VedioViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.image_1);
            im_vedio = (ImageView) itemView.findViewById(R.id.im_vedio);
            im_play = (ImageView) itemView.findViewById(R.id.im_play);
            tv_show_time = (TextView) itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = (TextView) itemView.findViewById(R.id.tv_upload);
            // This keeps the layout's own upload label so that each bind can restore it after the
            // "ZGYY" case has replaced it on a recycled holder.
            uploadText = tv_upload.getText();
            item_evidence = (RelativeLayout) itemView.findViewById(R.id.item_evidence);
        }
    }


}
