/*
 * Shows every employee in a four-column grid so the user can pick one as the salesperson of the
 * current order, with mType used in the title and prompts. onCreate inflates and scales the
 * layout, then findView fills the texts, marks the employee whose name equals selectName and wires
 * the buttons. Taps in the grid only toggle mCurrentEmployee inside the dialog. The caller's
 * listener hears about the choice only on confirm, and gets cancelSelect only on cancel.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择营业员Dialog
 */

public class  SelectSalesManDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvSelectMan;
    private RecyclerView mRcvSalesmanView;
    private Context mContext;
    /**
     * The first constructor replaces this; the second keeps the default.
     */
    private String mType = "销售员";   //营业员类型，用于标题和提示
    /**
     * Empty means no employee is named as already chosen.
     */
    private String selectName = "";    //指定的营业员名称
    private SalesManAdapter.OnSelectEmployeeClick onSelectEmployeeClick;
    /**
     * Set and cleared only by taps in the grid; confirm needs it non-null, and the name match from
     * selectName does not fill it.
     */
    private Employee mCurrentEmployee;

    /**
     * Used when the type word must differ from the default; no employee is named as preselected.
     */
    public SelectSalesManDialog(Context context, SalesManAdapter.OnSelectEmployeeClick onSelectEmployeeClick,String type) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.onSelectEmployeeClick = onSelectEmployeeClick;
        this.mType = type;
    }

    /**
     * Keeps the default type and names an employee whose entry starts marked and whose name shows
     * in the "已选择" line.
     */
    public SelectSalesManDialog(Context context, String defaultName, SalesManAdapter.OnSelectEmployeeClick onSelectEmployeeClick) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.selectName = defaultName;
        this.onSelectEmployeeClick = onSelectEmployeeClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(getContext(), R.layout.dialog_select_salesman, null);
        // Scales the inflated views by the app's screen width factor before they are attached.
        RelayoutViewTool.relayoutViewWithScale(rootView, BaseApplication.mScreenWidthScale);
        setContentView(rootView);
        findView();
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_salesman_dialog_title);
        tvSelectMan = (TextView) findViewById(R.id.tv_select_man);
        mRcvSalesmanView = (RecyclerView) findViewById(R.id.rcv_select_salesman);
        tvTitle.setText("请选择本单" + mType);
        if (TextUtils.isEmpty(selectName)) {
            tvSelectMan.setText("");
        } else {
            tvSelectMan.setText("已选择" + mType + "[" + selectName + "]");
        }
        List<Employee> allEmployee = EmployeeImpl.getAllEmployee();
        // With no employees the user is told, and an empty grid is shown instead of failing on
        // null.
        if (allEmployee == null || allEmployee.size() == 0) {
            CustomToast.toastShort("当前没有" + mType + "可选！");
            allEmployee = new ArrayList<>();
        }
        for (Employee allEmployee1 : allEmployee) {
            // Every employee's flag is rewritten, so flags left on these objects from before are
            // reset unless the name matches.
            allEmployee1.setSelected(allEmployee1.getEmployee_name().equals(selectName));
        }
        mRcvSalesmanView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRcvSalesmanView.setAdapter(new SalesManAdapter(mContext, allEmployee, new SalesManAdapter.OnSelectEmployeeClick() {
            // Tapping employee number 7 selects it, tapping number 7 again clears it, and tapping
            // number 9 then switches to that one.
            @Override
            public void selectGoods(Employee employee) {
                // 再次点击已选中的营业员时取消选择
                if(mCurrentEmployee != null && mCurrentEmployee.getEmployee_num()==employee.getEmployee_num()){
                    mCurrentEmployee = null;
                }else{
                    mCurrentEmployee = employee;
                }
            }

            // Left empty; the caller learns of cancellation only through the cancel button.
            @Override
            public void cancelSelect() {

            }
        }));
        findViewById(R.id.bt_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.bt_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialog_confirm:
                //点击确认时   如果此时选择了营业员  将营业员传回到界面     如果没有选择营业员则提示
                if (mCurrentEmployee == null) {
                    // Returning here keeps the dialog open and calls back nothing.
                    CustomToast.toastShort("请先选择" + mType);
                    return;
                }
                if (onSelectEmployeeClick != null) {
                    onSelectEmployeeClick.selectGoods(mCurrentEmployee);
                }
                dismiss();
                break;

            case R.id.bt_dialog_cancel:
                // The caller's cancelSelect runs before the dialog closes.
                onSelectEmployeeClick.cancelSelect();
                dismiss();
                break;
        }
    }
}
