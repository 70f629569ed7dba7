/*
 * Shows a searchable list of notary entries cached as JSON in shared preferences under
 * "notarylist" and returns the one the user taps. onCreate parses the cache and sorts entries into
 * three lists by name: names containing "224", names containing "西湖", and all the others, and only
 * the last is shown at first. The search box's watcher swaps the adapter's data: it shows a
 * held-back list on an exact match of "224" or "西湖", filters the main list for any other text, and
 * restores the main list when empty. Tapping an entry passes it to SeverConfig.setServerURL, then
 * finishes with result code 10001 and the entry's name.
 */
package com.brinenor.aenterprise.ui.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.NotaryAdapter;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

/**
 * 选择公证处
 */


public class SelectNotaryActivity extends Activity implements NotaryAdapter.OnSelectNotaryListener {

    private ImageView imgback;
    private RecyclerView notarylist;
    private NotaryAdapter notaryAdapter;
    private ClearEditText searchclearedittest;
    private List<NotarialInfo> notarialInfoList;
    /**
     * Entries whose name contains "224"; they never show in the normal list and appear only when
     * the search text is exactly "224".
     */
    private List<NotarialInfo> notarialInfoListTest;
    /**
     * Entries whose name contains "西湖" but not "224"; they appear only when the search text is
     * exactly "西湖".
     */
    private List<NotarialInfo> notarialXHInfoListTest;
    /**
     * Reused buffer for search matches, cleared and refilled on each filterNotary call.
     */
    private List<NotarialInfo> filternotarialInfoList;
    private DbManager db;
    private int status = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_notary);
        imgback = (ImageView) findViewById(R.id.imgback);
        notarylist = (RecyclerView) findViewById(R.id.notarylist);
        searchclearedittest = (ClearEditText) findViewById(R.id.searchclearedittest);
        db = BaseApplication.dbManager;
        notarialInfoList = new ArrayList<>();
        filternotarialInfoList = new ArrayList<>();
        notarialInfoListTest = new ArrayList<>();
        notarialXHInfoListTest = new ArrayList<>();
        status = getIntent().getIntExtra("status", 0);
        String jsonstr = SharedPreferencesUtils.getParam(SelectNotaryActivity.this, "notarylist",
                "").toString();
        notaryAdapter = new NotaryAdapter(SelectNotaryActivity.this);
        notaryAdapter.setSelectNotaryListener(SelectNotaryActivity.this);

        LinearLayoutManager manager = new LinearLayoutManager(SelectNotaryActivity.this);
        DividerItemDecoration divider = new DividerItemDecoration(SelectNotaryActivity.this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(SelectNotaryActivity.this,
                R.drawable.recyclerdiveder));
        notarylist.addItemDecoration(divider);
        notarylist.setLayoutManager(manager);
        notarylist.setHasFixedSize(true);
        notarylist.setAdapter(notaryAdapter);
        // The null check below skips sorting and leaves the adapter unset when parsing yields no
        // list.
        List<NotarialInfo> notarialInfoListlocal = JSON.parseArray(jsonstr, NotarialInfo.class);
        if (notarialInfoListlocal != null) {
            for (int i = 0; i < notarialInfoListlocal.size(); i++) {
                // The checks run in order, so a name containing both "224" and "西湖" goes to the
                // "224" list only.
                if(notarialInfoListlocal.get(i).getNotary_name().contains("224")){
                    notarialInfoListTest.add(notarialInfoListlocal.get(i));
                }else if(notarialInfoListlocal.get(i).getNotary_name().contains("西湖")){
                    notarialXHInfoListTest.add(notarialInfoListlocal.get(i));
                }else{
                    notarialInfoList.add(notarialInfoListlocal.get(i));
                }
            }
            int size = notarialInfoList.size();
            // The adapter gets data only when at least one ordinary entry exists; otherwise it
            // keeps whatever state the constructor gave it.
            if (size > 0) {
                notaryAdapter.setData(notarialInfoList);
                notaryAdapter.notifyDataSetChanged();
            }
        }


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchclearedittest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String searchtext = charSequence.toString();
                if (searchtext.length() > 0) {
                    // An exact match is needed. Typing "22" filters the main list, "224" swaps to
                    // the held-back list, and "2240" goes back to filtering the main list. No name
                    // in that list contains "224", so "2240" finds nothing.
                    if(("224").equals(searchtext)){
                        notaryAdapter.setData(notarialInfoListTest);
                        notaryAdapter.notifyDataSetChanged();
                    }else if(("西湖").equals(searchtext)){
                        notaryAdapter.setData(notarialXHInfoListTest);
                        notaryAdapter.notifyDataSetChanged();
                    } else{
                        // The contains check is case-sensitive, so the text is upper-cased first:
                        // "abc" is searched as "ABC" and matches only upper-case letters in names.
                        filterNotary(searchtext.toUpperCase());
                    }
                } else {
                    // Clearing the box restores the full ordinary list, not either held-back list.
                    notaryAdapter.setData(notarialInfoList);
                    notaryAdapter.notifyDataSetChanged();
                }
            }



            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void OnSelectNotaryClick(View view, NotarialInfo notarialInfo) {
        selectNotary(notarialInfo);
    }

    //选择公证处
    private void selectNotary(NotarialInfo notarialNames) {
        // The server configuration is switched to the chosen entry before the result is sent, so
        // the caller sees the new configuration already in place.
        SeverConfig.setServerURL(notarialNames);
        Intent data = new Intent();
        data.putExtra("notaryName",notarialNames.getNotary_name());
        // Callers must check for result code 10001 and read the name from the "notaryName" extra.
        setResult(10001,data);
        finish();
    }

    //过滤公证处
    private void filterNotary(String toUpStr) {
        // Clearing first drops matches from the previous keystroke, so results never pile up
        // across searches.
        filternotarialInfoList.clear();
        for (int i = 0; i < notarialInfoList.size(); i++) {
            if (notarialInfoList.get(i).getNotary_name().contains(toUpStr)) {
                filternotarialInfoList.add(notarialInfoList.get(i));
            }
        }
        notaryAdapter.setData(filternotarialInfoList);
        notaryAdapter.notifyDataSetChanged();
    }
}
