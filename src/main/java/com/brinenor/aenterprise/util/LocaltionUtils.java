package com.brinenor.aenterprise.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;

import java.util.List;
import java.util.Locale;

/**
 * 系统定位（网络和 GPS）。定位成功通过 CallBackLocationInteraction 返回经纬度和地址，
 * 没有可用的定位方式时通过 OnLocalError 通知。
 */
public class LocaltionUtils {

    /**
     * 定位失败回调
     */
    public interface OnLocalError {
        void onerrorLocal();
    }

    private static LocaltionUtils instance;
    private static CallBackLocationInteraction callBackLocationInteraction;
    private static OnLocalError onLocalError;
    private static LocationManager locationManager;

    private static final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocaltionUtils() {
    }

    public static LocaltionUtils getInstance() {
        if (instance == null) {
            instance = new LocaltionUtils();
        }
        return instance;
    }

    public static void setCallBackLocationInteraction(CallBackLocationInteraction interaction) {
        callBackLocationInteraction = interaction;
    }

    public static void seterrorlocal(OnLocalError error) {
        onLocalError = error;
    }

    /**
     * 开始定位：先返回最近一次的位置（如果有），再持续接收新的位置，直到 stopLocation
     */
    public static void startLocation() {
        Context context = BaseApplication.getContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                notifyError();
                return;
            }
            Location last = null;
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0,
                        locationListener, Looper.getMainLooper());
                last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (gpsEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0,
                        locationListener, Looper.getMainLooper());
                if (last == null) {
                    last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
            if (last != null) {
                deliver(last);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    public static void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private static void notifyError() {
        if (onLocalError != null) {
            onLocalError.onerrorLocal();
        }
    }

    /**
     * 地址查询可能走网络，放在后台线程；结果仍回到主线程
     */
    private static void deliver(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String address = getAddress(location);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBackLocationInteraction != null) {
                            callBackLocationInteraction.callBackLocation(location.getLongitude(), location.getLatitude(),
                                    address);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 经纬度转地址，查不到时返回空串
     */
    private static String getAddress(Location location) {
        try {
            Geocoder geocoder = new Geocoder(BaseApplication.getContext(), Locale.CHINA);
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
