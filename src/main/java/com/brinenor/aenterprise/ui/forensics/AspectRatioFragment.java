package com.brinenor.aenterprise.ui.forensics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.android.cameraview.AspectRatio;

/**
 * 选择相机宽高比的对话框。列出传入的宽高比，选中的一项通过 Listener 交给宿主 Activity。
 */
public class AspectRatioFragment extends DialogFragment {

    private static final String ARG_ASPECT_RATIOS = "aspect_ratios";
    private static final String ARG_CURRENT_ASPECT_RATIO = "current_aspect_ratio";

    private Listener mListener;

    public static AspectRatioFragment newInstance(AspectRatio[] ratios, AspectRatio currentRatio) {
        AspectRatioFragment fragment = new AspectRatioFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(ARG_ASPECT_RATIOS, ratios);
        args.putParcelable(ARG_CURRENT_ASPECT_RATIO, currentRatio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (Listener) context;
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Parcelable[] parcelables = args.getParcelableArray(ARG_ASPECT_RATIOS);
        final AspectRatio[] ratios = new AspectRatio[parcelables.length];
        String[] items = new String[parcelables.length];
        AspectRatio current = args.getParcelable(ARG_CURRENT_ASPECT_RATIO);
        int checked = -1;
        for (int i = 0; i < parcelables.length; i++) {
            ratios[i] = (AspectRatio) parcelables[i];
            items[i] = ratios[i].toString();
            if (ratios[i].equals(current)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onAspectRatioSelected(ratios[which]);
                        dialog.dismiss();
                    }
                })
                .create();
    }

    public interface Listener {
        void onAspectRatioSelected(@NonNull AspectRatio ratio);
    }
}
