package com.brinenor.aenterprise.util;

import android.hardware.Camera;
import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CamParaUtil {

    public static Size getSize(List<Size> list,int th,Size defaultSize){
        if (list==null || list.isEmpty()) {
            return defaultSize;
        }

        Collections.sort(list,new Comparator<Camera.Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                if(o1.width==o2.width){
                    return 0;
                }
                return o1.width>o2.width ? 1 : -1;
            }
        });

        int i=0;
        for(Size s:list){
            if((s.width)>th){
                break;
            }
            i++;
        }
        Size size;
        if (i == list.size()) {
            size = list.get(i - 1);
        } else {
            size = list.get(i);
        }
        return size;
    }

    public static boolean isSupportedFocusMode(List<String> focusList,String focusMode){
        for (int i=0;i<focusList.size();i++)
        {
            if (focusMode.equals(focusList.get(i)))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupportedFormats(List<Integer> supportedFormats,int jpeg){
        for (int i=0;i<supportedFormats.size();i++)
        {
            if (jpeg==supportedFormats.get(i)) 
            {
                return true;
            }
        }
        return false;
    }
}
