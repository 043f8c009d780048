/*
 * Shows a promotional page with two selectable tabs: download the app on the register, or buy it.
 * Each tab restyles the tab labels, swaps the main image and changes what the action button does.
 * Images are loaded from remote URLs with Glide. When the device is online the caches are skipped
 * so the current image is always fetched. A separate button asks PayTokenPre for a merchant pay
 * token, and the presenter's getPayTokenOk callback decides whether a QR-code dialog or a toast
 * appears.
 */
package com.norvador.pos.ui.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.ShopAppDownloadDialog;
import com.norvador.pos.dialog.ZxCodeDialog;
import com.norvador.pos.ui.grouppay.PayTokenPre;
import com.norvador.pos.ui.grouppay.PayTokenView;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.PixelUtil;

public class AdvertisingFragment extends BaseFragment implements View.OnClickListener,PayTokenView {

    private TextView mTvFunOne;
    private TextView mTvFunTwo;
    private ImageView mIvFunctionOne;
    private ImageView mIvFunctionThree;
    private ImageView mIvFunctionFour;
    private Button mBtCheckType;

    private TextView mTvCheckTip;
    /**
     * Only the tab handlers in onClick change this value, and they set it to 1 or 2.
     */
    private int checkType = 1; //1 收银机下载 2 购买
    private PayTokenPre mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertising;
    }

    @Override
    protected void initViews(View rootView) {
       // The fragment passes itself as the view, so the presenter's results arrive in
       // getPayTokenOk.
       mPresenter = new PayTokenPre(this);
        rootView.findViewById(R.id.bt_apply_online_key).setOnClickListener(this);
        mBtCheckType = (Button)rootView.findViewById(R.id.bt_show_app_down_url);
        mBtCheckType.setOnClickListener(this);
        mTvFunOne = (TextView)rootView.findViewById(R.id.tv_fun_one);
        mTvFunTwo = (TextView)rootView.findViewById(R.id.tv_fun_two);
        mTvCheckTip = (TextView)rootView.findViewById(R.id.tv_check_tip);
        mIvFunctionOne = (ImageView)rootView.findViewById(R.id.iv_function_one);
        mIvFunctionThree = (ImageView)rootView.findViewById(R.id.iv_function_three);
        mIvFunctionFour = (ImageView)rootView.findViewById(R.id.iv_function_four);
        mTvFunOne.setOnClickListener(this);
        mTvFunTwo.setOnClickListener(this);
        //网络图片的加载
        showRemoteUrlImg(mIvFunctionThree,
                "https://assets.example/android-pos/function_three.png");
        //网络图片的加载
        showRemoteUrlImg(mIvFunctionFour,
                "https://assets.example/android-pos/function_four.png");
        // Applies the styling for the starting tab, which is download, once all views are bound.
        checkAppOpertion(checkType);
    }

    /**
     * Reapplies the current tab's state and reloads the remote images. This lets a caller refresh
     * the page without recreating it.
     */
    public void refreshData(){
        checkAppOpertion(checkType);
        //网络图片的加载
        showRemoteUrlImg(mIvFunctionThree,
                "https://assets.example/android-pos/function_three.png");
        //网络图片的加载
        showRemoteUrlImg(mIvFunctionFour,
                "https://assets.example/android-pos/function_four.png");

    }


    //网络图片的加载
    private void showRemoteUrlImg(ImageView targetImg, String imgUrl) {
        // Skips loading when the fragment has no activity or the activity is finishing, because
        // Glide cannot start a request for a page that is being torn down.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        //没有网络时按默认缓存策略加载
        if (!NetUtil.getInstance().isNetworkConnected(getContext())) {
            Glide.with(getContext()).load(imgUrl).into(targetImg);
            return;
        }
        // Online loads skip both the memory cache and the disk cache, so every call downloads the
        // image again and picks up any change on the server.
        RequestOptions options = RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(getContext()).load(imgUrl).apply(options).into(targetImg);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_apply_online_key://开通聚合支付 --》生成二维码密钥
                mPresenter.getMechantPayToken();
                break;
            case R.id.bt_show_app_down_url://1 下载， 2 购买
                // In buy mode this button only displays contact text, so a tap does nothing.
                if(checkType == 2){
                    return;
                }
                ShopAppDownloadDialog shopAppDownloadDialog = new ShopAppDownloadDialog((BaseActivity) getActivity());
                shopAppDownloadDialog.show();
                shopAppDownloadDialog.showUrl();
                break;
            case R.id.tv_fun_one:
                // Tapping the tab that is already active is ignored, which avoids restyling the
                // tabs and reloading the image again.
                if(checkType == 1){
                    return;
                }
                checkType = 1;
                checkAppOpertion(1);
                break;
            case R.id.tv_fun_two:
                if(checkType == 2){
                    return;
                }
                checkType = 2;
                checkAppOpertion(2);
                break;
        }
    }

    /**
     * The active tab is drawn at 32 and the other at 26, both scaled by mScreenWidthScale and
     * converted from px to sp; the active tab also gets the accent colour. For example, with a
     * scale of 1.5 the active tab is 48 px and the inactive tab is 39 px before conversion.
     */
    private void checkAppOpertion(int type) {
        // getContext is null once the fragment is detached, and refreshData can still reach this
        // method, so it returns before touching resources.
        if(getContext() == null){
            return;
        }
       if(type == 1){
           mTvFunOne.setTextSize(PixelUtil.px2sp(getContext(), BaseApplication.mScreenWidthScale*32));
           mTvFunOne.setTextColor(getResources().getColor(R.color.color_4c9673));
           mTvFunTwo.setTextSize(PixelUtil.px2sp(getContext(), BaseApplication.mScreenWidthScale*26));
           mTvFunTwo.setTextColor(getResources().getColor(R.color.color_black));
           //网络图片的加载
           showRemoteUrlImg(mIvFunctionOne,
                   "https://assets.example/android-pos/function_one.png");
           mBtCheckType.setText("下载");
           mTvCheckTip.setVisibility(View.GONE);
       }else{
           mTvFunOne.setTextSize(PixelUtil.px2sp(getContext(), BaseApplication.mScreenWidthScale*26));
           mTvFunOne.setTextColor(getResources().getColor(R.color.color_black));
           mTvFunTwo.setTextSize(PixelUtil.px2sp(getContext(), BaseApplication.mScreenWidthScale*32));
           mTvFunTwo.setTextColor(getResources().getColor(R.color.color_4c9673));
           //网络图片的加载
           showRemoteUrlImg(mIvFunctionOne,
                   "https://assets.example/android-pos/function_two.png");
           mBtCheckType.setText("联系400-000-0000购买");
           mTvCheckTip.setVisibility(View.VISIBLE);
       }
    }


    @Override
    public void getPayTokenOk(String token) { //有token时显示二维码弹窗
       // A non-empty token opens the QR dialog. An empty token is taken to mean online aggregate
       // payment is already enabled, and the user is told so with a toast.
       if(!TextUtils.isEmpty(token)){
           ZxCodeDialog zxCodeDialog = new ZxCodeDialog((BaseActivity) getActivity());
           zxCodeDialog.show();
       }else{
           toastShort("您已经开通线上聚合支付！");
       }
    }

    /**
     * Left empty: PayTokenView requires these two callbacks, but this page does nothing with
     * Alipay key results.
     */
    @Override
    public void getAliKeyOk() {

    }

    @Override
    public void getAliKeyFailure() {

    }

}
