package com.brinenor.aenterprise.ui.fragment;

import com.brinenor.aenterprise.adapter.EvidenceListAdapter;
import com.brinenor.aenterprise.bean.Matter;

import java.util.ArrayList;
import java.util.List;

/**
 * 饿汉式单例:证据管理列表的数据和适配器在应用中只有一份,证据管理页面每次创建时都拿到同一个列表和适配器。
 */
public class HungrySingletonEvidenceManager {
    private static final HungrySingletonEvidenceManager instance = new HungrySingletonEvidenceManager();
    private static final List<Matter> matters = new ArrayList<>();
    private static final EvidenceListAdapter mAdapter = new EvidenceListAdapter();

    private HungrySingletonEvidenceManager() {
    }

    public static HungrySingletonEvidenceManager getInstance() {
        return instance;
    }

    public static List<Matter> getmatters() {
        return matters;
    }

    public static EvidenceListAdapter getmAdapter() {
        return mAdapter;
    }
}
