/*
 * Popup panel for editing the first-level item categories and sending them through
 * GoodsMaintenancePre. Only the constructor taking an AttributeSet inflates the layout, wires the
 * clicks, builds the adapter and creates the presenter; the other two do none of this. setData
 * supplies the list and the context, and addData appends a new category. The confirm button
 * serializes the list with the branch number to JSON, hands both to the presenter and hides the
 * panel. Of the view callbacks, only the list success and failure ones do anything.
 */
package com.norvador.pos.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.ui.system.maintenance.GoodsMaintenancePre;
import com.norvador.pos.ui.system.maintenance.GoodsMaintenanceView;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *描述：商品--分类弹出框
 */
public class ClassificationView extends RelativeLayout implements View.OnClickListener,GoodsMaintenanceView{
    private View mView; //弹出框主View
    private Context mContext;
    private MyArrayAdapter mArrayAdapter; //列表适配器
    private List<ItemCategory>  list = new ArrayList<>(); //数据集合
    private GoodsMaintenancePre mPresenter; //控制类
    private Animation myAnim; //弹出动画
    private boolean show = false;//是否显示

    public ClassificationView(Context context) {
        super(context);
    }

    public ClassificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, inflate attaches the layout and returns this view, so mView is the
        // panel itself and hiding it hides everything.
        mView = LayoutInflater.from(context).inflate(R.layout.classification_view,this);
        initData();
        mPresenter = new GoodsMaintenancePre(this);

    }

    public ClassificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置初始化数据
    public void setData(List<ItemCategory> list,Context context){
        // The list is kept by reference, so addData appends to the caller's list.
        this.list = list;
        this.mContext = context;
    }

    //添加数据一级分类
    public void addData(){
        // The name comes from ItemCategoryImpl based on the current list, and the code is
        // getFirstMaxCode() turned into a string; the parent code is left unset.
        String itemCategoryName = ItemCategoryImpl.getInstance().getItemCategoryName(list);
        ItemCategory itemCategory = new ItemCategory();
        itemCategory.setCategory_name(itemCategoryName);
        itemCategory.setCategory_code(ItemCategoryImpl.getInstance().getFirstMaxCode() + "");
        list.add(itemCategory);
        mArrayAdapter.setItemChoice(list.size());

    }

    private void initData(){

        findViewById(R.id.classification_show_text_view_tv).setOnClickListener(this);
        findViewById(R.id.classification_image_view).setOnClickListener(this);
        findViewById(R.id.classification_button).setOnClickListener(this);

        //设置listView数据
        mArrayAdapter = new MyArrayAdapter(mContext,list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.classification_button:
                // Sends the JSON string and the list object itself; the panel is hidden as soon as
                // the call returns.
                mPresenter.setGoodsMaintenanceList(getItemCategoryList(),list);
                mView.setVisibility(GONE);
                break;
            case R.id.classification_image_view: addData(); break;
        }
    }


    /**
     *  添加类型 value list
     */
    class MyArrayAdapter extends BaseAdapter{
        private Context mContentA;
        private int mIndex = -1; //每次更新第几行
        List<ItemCategory> listP;

        public MyArrayAdapter(Context context, List<ItemCategory> list){
            mContentA = context;
            this.listP = list;
        }


        @Override
        public int getCount() {
            // Counts the outer list, not listP, so a list replaced by setData is what the adapter
            // shows.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the category.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; the row at mIndex
            // is the only one made focusable.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classification_list_item, parent,false);
            EditText text = (EditText) convertView.findViewById(R.id.classification_list_item_tv);
            text.setText(list.get(position).getCategory_name());
            if(position == mIndex){
                text.setFocusable(true);
            }
            return convertView;
        }

        /**
         * 设置选择的第几行
         */
        public void setItemChoice(int position){
            mIndex = position;
        }
    }
    /**
     * 返回一级分类转JSON Object
     */
    private String getItemCategoryList(){
        // Produces {"branch_num": branch number as a string, "item_category_list": one object per
        // category with category_code, category_name and parent_category_code}, in list order.
        // LibConfig.activeLoginBean must be set, and a JSONException makes the result an empty
        // string.
        JSONArray item_category_list = new JSONArray();
        JSONObject params = new JSONObject();
        try {
            //循环设置数据
            for (ItemCategory itemCategory : list) {
                JSONObject data = new JSONObject();
                data.put("category_code", itemCategory.getCategory_code());
                data.put("category_name", itemCategory.getCategory_name());
                data.put("parent_category_code", itemCategory.getParent_category_code());
                item_category_list.put(data);
            }
            params.put("branch_num", String.valueOf(LibConfig.activeLoginBean.getBranch_num()));
            params.put("item_category_list", item_category_list);
            return params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showUnknownException() {

    }


    @Override
    public void onSaveOk() {

    }

    @Override
    public void onSaveFailure() {

    }

    @Override
    public void onDeleteOk() {

    }

    @Override
    public void onDeleteFailure() {


    }

    /**
     * Casts mContext to BaseActivity, so setData must have been given an activity of that type
     * before a result arrives.
     */
    @Override
    public void onGoodsMaintenanceListOk() {
        ((BaseActivity)mContext).toastShort("");
    }

    @Override
    public void onGoodsMaintenanceListFailure() {
        ((BaseActivity)mContext).toastShort("");
    }
}
