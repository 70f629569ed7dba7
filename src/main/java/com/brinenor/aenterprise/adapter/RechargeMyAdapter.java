package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.listener.MoneyInputListener;
import com.brinenor.aenterprise.ui.account.MoneyEntity;

import java.util.List;

/**
 * 充值金额网格：前面每格是一个固定金额（显示为"100元"），最后一格可输入其他金额。
 * 点击固定金额回调"金额元"和位置；输入其他金额时回调输入的数字和最后一格的位置
 */
public class RechargeMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MONEY = 1;
    private static final int TYPE_INPUT = 2;

    private List<MoneyEntity> data;
    private Context context;
    private MoneyInputListener moneyInputListener;
    private int selectedIndex = -1;

    public RechargeMyAdapter(List<MoneyEntity> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setMoneyInputListener(MoneyInputListener moneyInputListener) {
        this.moneyInputListener = moneyInputListener;
    }

    /**
     * 设置选中的固定金额；只重绘固定金额各格，输入框不受影响
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
        }
        notifyItemRangeChanged(0, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_MONEY : TYPE_INPUT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        if (viewType == TYPE_MONEY) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return new MoneyHolder(textView);
        }
        EditText editText = new EditText(context);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setHint("其他金额");
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setBackground(context.getResources().getDrawable(R.drawable.border_noselect_bg));
        return new InputHolder(editText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MoneyHolder) {
            TextView textView = ((MoneyHolder) holder).textView;
            final String money = data.get(position).getMoney() + "元";
            textView.setText(money);
            boolean selected = data.get(position).isSelected();
            textView.setTextColor(selected ? 0xFF3F7DF5 : Color.BLACK);
            textView.setBackground(context.getResources().getDrawable(selected ? R.drawable.border_select_bg : R.drawable.border_noselect_bg));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moneyInputListener != null) {
                        moneyInputListener.onGetMoneyInput(money, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    class MoneyHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MoneyHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    class InputHolder extends RecyclerView.ViewHolder {

        InputHolder(final EditText editText) {
            super(editText);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                /**
                 * A typed amount that reads as a number replaces the chosen preset, whose
                 * highlight is cleared. Empty or unreadable input ("." alone) is not reported.
                 */
                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString().trim();
                    if (input.length() == 0 || moneyInputListener == null) {
                        return;
                    }
                    try {
                        Float.parseFloat(input);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (selectedIndex != -1) {
                        setSelectedIndex(-1);
                    }
                    moneyInputListener.onGetMoneyInput(input, getAdapterPosition());
                }
            });
        }
    }
}
