package com.brinenor.aenterprise.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brinenor.aenterprise.bean.DHLYbean;
import com.brinenor.aenterprise.ui.account.OpenServiceActivity;
import com.brinenor.aenterprise.ui.forensics.VoiceRecordingActivity;
import com.brinenor.aenterprise.view.SelfDialog;

/**
 * 提示框和 Toast
 */
public class UIUtils {

    /**
     * 提示框“确定”按钮的回调
     */
    public interface CallYesOnclickListener {
        void clickYesButton();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求失败时提示原因
     */
    public static void showErrorToast(Context context, Throwable throwable) {
        showToast(context, ErrorUtils.showError(throwable));
    }

    /**
     * 只有“确定”按钮的提示框，点击后回调 listener
     */
    public static void showLocalErrorDialog(Context context, String msg, final CallYesOnclickListener listener) {
        final SelfDialog selfDialog = new SelfDialog(context);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                if (listener != null) {
                    listener.clickYesButton();
                }
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * 消息提示框，title 为空时使用“提示”
     */
    public static void showMsgDialog(Context context, String msg, String title) {
        final SelfDialog selfDialog = new SelfDialog(context);
        selfDialog.setTitle(StringUtil.isNullOrEmpty(title) ? "提示" : title);
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * 发现未固定的通话录音，确定后进入录音固定页面
     */
    public static void showDHLYMsgDialog(final Context context, String msg, final DHLYbean dhlYbean, final String scode) {
        final SelfDialog selfDialog = new SelfDialog(context);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                Intent intent = new Intent(context, VoiceRecordingActivity.class);
                intent.putExtra("uid", dhlYbean.getUid());
                intent.putExtra("path", dhlYbean.getFilepath());
                intent.putExtra("type", dhlYbean.getType());
                intent.putExtra("evname", dhlYbean.getEvname());
                intent.putExtra("customerName", dhlYbean.getCustomerName());
                intent.putExtra("modelId", dhlYbean.getModelId());
                intent.putExtra("modelName", dhlYbean.getModelName());
                intent.putExtra("address", dhlYbean.getAddress());
                intent.putExtra("appid", dhlYbean.getAppid());
                intent.putExtra("longcreateTime", dhlYbean.getLongcreateTime());
                intent.putExtra("scode", scode);
                context.startActivity(intent);
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * 账户未开通或已过期时的提示：管理员可前往开通，其他人员请联系管理员
     */
    public static void showAccountInfo(final Activity activity, boolean isManager, String strdhlystutas, String assestinfo) {
        final SelfDialog selfDialog = new SelfDialog(activity);
        selfDialog.setTitle("提示");
        if (isManager) {
            selfDialog.setMessage("账户未开通或已过期，是否前往开通？");
            selfDialog.setYesOnclickListener("前往开通", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    Intent intent = new Intent(activity, OpenServiceActivity.class);
                    intent.putExtra("opentype", "openaccount");
                    activity.startActivity(intent);
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
        } else {
            selfDialog.setMessage("账户未开通或已过期，请联系管理员开通");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
        }
        selfDialog.show();
    }
}
