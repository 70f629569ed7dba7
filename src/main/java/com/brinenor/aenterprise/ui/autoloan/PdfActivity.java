package com.brinenor.aenterprise.ui.autoloan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 查看通用条款(PDF)。"clausePath" 为服务器上的文件路径(或完整地址),下载到缓存目录后逐页显示。
 */
public class PdfActivity extends Activity implements View.OnClickListener {
    private ImageView back;
    private TextView titlename;
    private LinearLayout ll_pages;
    private String clausePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_layout);
        titlename = findViewById(R.id.title_id);
        titlename.setText("通用条款");
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_pages = findViewById(R.id.ll_pages);
        clausePath = getIntent().getStringExtra("clausePath");
        if (StringUtil.isNullOrEmpty(clausePath)) {
            UIUtils.showToast(this, "暂无条款文件");
            return;
        }
        download();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private String getUrl() {
        if (clausePath.startsWith("http")) {
            return clausePath;
        }
        return SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + clausePath;
    }

    private void download() {
        final File file = new File(getCacheDir(), "clause.pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                Response response = null;
                try {
                    Request.Builder builder = new Request.Builder().url(getUrl())
                            .addHeader("Authen-Sign", DigestUtil.getSign());
                    if (BaseApplication.authToken != null) {
                        builder.addHeader("auth-token", BaseApplication.authToken);
                    }
                    response = new OkHttpClient().newCall(builder.build()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        InputStream is = response.body().byteStream();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                        } finally {
                            fos.close();
                        }
                        is.close();
                        ok = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
                final boolean success = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (success) {
                            show(file);
                        } else {
                            UIUtils.showToast(PdfActivity.this, "条款文件下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void show(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            render(file);
        } else {
            // Without PdfRenderer the file is handed to an installed PDF viewer.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is in this app's cache, so the viewer reads it through the FileProvider.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (Exception e) {
                UIUtils.showToast(this, "没有可以打开PDF的应用");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void render(File file) {
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = null;
            try {
                renderer = new PdfRenderer(fd);
                int width = getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap;
                    try {
                        int height = width * page.getHeight() / page.getWidth();
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    } finally {
                        page.close();
                    }
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    ll_pages.addView(imageView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } finally {
                if (renderer != null) {
                    renderer.close();
                }
                fd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            UIUtils.showToast(this, "条款文件打开失败");
        }
    }
}
