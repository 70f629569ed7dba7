/*
 * Binds a list of Role items to item_databind rows that show a role label and a clickable select
 * text. A tap on the select text passes its Role to the registered OnDataBindItemClickListener.
 * The isModify flag, set only by the three-argument constructor, chooses the row content: modify
 * mode shows getRole() and getPartorName(), and select mode shows getName() and the
 * R.string.select format filled with that name. setData replaces the list and redraws all rows.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.Role;

import java.util.ArrayList;
import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Role> roles = new ArrayList<>();
    private Context mContext;
    /**
     * Defaults to false, so the two-argument constructor gives the select-mode rows.
     */
    private boolean isModify;

    public RoleAdapter(List<Role> roles, Context context) {
        this.roles = roles;
        this.mContext = context;
    }


    public RoleAdapter(List<Role> roles, Context context, boolean isModify) {
        this.roles = roles;
        this.mContext = context;
        this.isModify = isModify;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with mContext instead of the parent's context, so the context passed to the
        // constructor is the one used to build rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_databind, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

       if (holder instanceof RoleViewHolder) {
           Role role = roles.get(position);
           ((RoleViewHolder)holder).tv_role_st.setText(role.getName()); //显示角色
           if(isModify) {
               // Writes the role value into the item's name on every modify-mode bind, so once a
               // row is shown its Role's getName() returns getRole(), and the listener receives
               // that changed item.
               role.setName(role.getRole());
               ((RoleViewHolder) holder).tv_role_st.setText(role.getRole()); //显示角色
               ((RoleViewHolder) holder).tv_role_select.setText(role.getPartorName()); //显示角色名字
           }else {
               ((RoleViewHolder) holder).tv_role_st.setText(role.getName()); //显示角色
               ((RoleViewHolder) holder).tv_role_select.setText(String.format(mContext.getResources().getString(R.string.select), role.getName())); //显示角色名字
           }
           // Only rows bound while a listener is set get a handler, so setItemClickListener should
           // be called before the data is shown.
           if (mListener != null) {
               ((RoleViewHolder)holder).tv_role_select.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                           mListener.OnBindItemClick(view, role);
                   }
               });
           }
       }

    }

    /**
     * Stores the given list itself and redraws every row; isModify is kept, so the new rows use
     * the same mode.
     */
    public void setData(List<Role> roleData) {
        roles = roleData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_role_st, tv_role_select;
        private LinearLayout ly_select;


        public RoleViewHolder(View itemView) {
            super(itemView);
            tv_role_st = (TextView) itemView.findViewById(R.id.tv_role_st);
            tv_role_select = (TextView) itemView.findViewById(R.id.tv_role_select);
            ly_select = (LinearLayout) itemView.findViewById(R.id.ly_select);
        }
    }

    public interface OnDataBindItemClickListener {
        void OnBindItemClick(View view, Role bean);
    }

    public void setItemClickListener(OnDataBindItemClickListener listener) {
        this.mListener = listener;
    }

    private OnDataBindItemClickListener mListener;
}
