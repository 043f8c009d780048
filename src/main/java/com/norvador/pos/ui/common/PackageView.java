/*
 * Screen callbacks that PackagePre uses for package lookup success, lookup failure and save
 * success. A lookup ends in either the first or the second.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.PackagePosItem;

public interface PackageView extends BaseUiInterface {

    /**
     * 查询包装组合商品明细成功
     */
    void getPackageItemOk(PackagePosItem packagePosItem);

    /**
     * 查询包装组合商品失败
     *
     * @param errorMsg 错误信息
     */
    void getPackageItemFail(String errorMsg);

    /**
     * 保存组合包装商品成功
     *
     * @param packagePosItem 包装组合商品明细
     */
    void savePackagePosItem(PackagePosItem packagePosItem);


}
