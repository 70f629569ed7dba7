/*
 * Shows the accounts that share a searched real name and returns the one the user picks. onCreate
 * reads the list from the "managerbean" extra and hands it to QuickAdapter. Each row shows the
 * username and mobile, and its select button sets result code 60001 with both values and finishes.
 * The back button finishes without setting a result, which the caller's 60001 check ignores.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.ui.response.TestmentObtainersResoponse;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import java.util.List;

public class TestamentListActivity extends BaseActivity{
    private ImageView back;
    private PowerfulRecyclerView recyclerView;
    private List<TestmentObtainersResoponse.Data> managerbean;
    private QuickAdapter mAdapter;

    @Override
    protected void init() {

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testament_list);
        recyclerView = (PowerfulRecyclerView)findViewById(R.id.rv_list);
        back=(ImageView)findViewById(R.id.back);
        // Unchecked cast; the caller sends an ArrayList of Data as a Serializable extra.
        managerbean = (List<TestmentObtainersResoponse.Data>) getIntent().getSerializableExtra("managerbean");
        mAdapter = new QuickAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(managerbean);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    public class QuickAdapter extends BaseQuickAdapter<TestmentObtainersResoponse.Data, BaseViewHolder> {

        public QuickAdapter() {
            // Rows inflate shopping_list_ietm_text; convert fills its tv_account, tv_name and
            // btn_select views.
            super(R.layout.shopping_list_ietm_text);
        }
        @Override
        protected void convert(BaseViewHolder helper, final TestmentObtainersResoponse.Data item) {
            try {
                helper.setText(R.id.tv_account, item.getUserName());
                // tv_name receives the mobile number, not a name.
                helper.setText(R.id.tv_name, item.getMobile());
                helper.getView(R.id.btn_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("username",item.getUserName());
                        intent.putExtra("phone",item.getMobile());
                        // 60001 must match both the request code and the result code the caller
                        // checks, and the extra keys must match the keys it reads.
                        setResult(60001,intent);
                        finish();
                    }
                });
            }catch (Exception e){
                // An exception while binding is only printed, leaving the row partly filled.
                e.printStackTrace();
            }
        }
    }
}
