/*
 * Keeps one shared holder for the store's hardware drivers and picks each driver by comparing the
 * configured model name with string resources. The model name comes from SPUtils.getModelBean(),
 * except for the lower-hair barcode driver, which uses the equipment setting in SettingDao. Each
 * init method fills one field and returns this, so calls can be chained. Each getter returns that
 * field, which may be null. initEquipment sets only the weight and label-printer drivers;
 * initLowerHairBarcodePrint and initIntelligence must be called on their own before their getters
 * return anything.
 */
package com.norvador.pos.machine;

import com.norvador.pos.R;
import com.norvador.pos.machine.barcode_print.BarcodeHandlerFactory;
import com.norvador.pos.machine.barcode_print.BarcodeInterface;
import com.norvador.pos.machine.barcode_print.HYBarcodePrint;
import com.norvador.pos.machine.barcode_print.OnePlusOneBarcodePrint;
import com.norvador.pos.machine.barcode_print.TOLEDOBarcodePrint;
import com.norvador.pos.machine.barcode_print.YingTaiBarcodePrint;
import com.norvador.pos.machine.intelligence.EvolutionIntelligence;
import com.norvador.pos.machine.intelligence.IntelligenceFactory;
import com.norvador.pos.machine.intelligence.IntelligenceInterface;
import com.norvador.pos.machine.lower_hair_barcode.DHBarcode;
import com.norvador.pos.machine.lower_hair_barcode.DJBarcode;
import com.norvador.pos.machine.lower_hair_barcode.LowerHairBarcodeHandlerFactory;
import com.norvador.pos.machine.lower_hair_barcode.LowerHairBarcodeInterface;
import com.norvador.pos.machine.lower_hair_barcode.ToledoBarcode;
import com.norvador.pos.machine.weight.LongFlyWeight;
import com.norvador.pos.machine.weight.OnePlusOneWeight;
import com.norvador.pos.machine.weight.RDWeight;
import com.norvador.pos.machine.weight.TOLEDOWeight;
import com.norvador.pos.machine.weight.WeightHandlerFactory;
import com.norvador.pos.machine.weight.WeightInterface;
import com.norvador.pos.machine.weight.YTWeight;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.poslib.dao.SettingDao;

/**
 * @Description: 所有打印机管理器
 */
public class MachineHandler {
    /**
     * Each driver field stays null until its init method matches a model. A later init that finds
     * no bean or no match leaves the earlier value in place.
     */
    private IntelligenceInterface mIntelligenceInterface;
    private WeightInterface mWeightInterface;
    private BarcodeInterface mBarcodeInterface;
    private LowerHairBarcodeInterface mLowerHairBarcodeInterface;
    /**
     * Created lazily by getInstance; the private constructor stops other code from making a second
     * holder.
     */
    private static MachineHandler mInstance;

    private MachineHandler() {
    }

    /**
     * 获取单例
     */
    public static MachineHandler getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the class lock, stops two threads that race on the first call from both creating
        // an instance.
        if (mInstance == null) {
            synchronized (MachineHandler.class) {
                if (mInstance == null) {
                    mInstance = new MachineHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化所有机器
     */
    public void initEquipment() {
        // Order does not matter here because each call writes a different field.
        initPrint();
        initWeight();
        initBarcodePrint();
    }

    /**
     * Chooses no driver and only returns this, so chains keep working.
     */
    public MachineHandler initPrint() {
        return this;
    }

    public MachineHandler initWeight() {
        // Without a model bean, the current driver is kept unchanged.
        if (SPUtils.getModelBean() == null) {
            return this;
        }
        // Names are compared with equals against localized resource strings, so a name that
        // differs in case or spacing matches nothing.
        String name = SPUtils.getModelBean().getName();
        if (name.equals(ResUtil.getString(R.string.weight_YT_500C))) {
            mWeightInterface = WeightHandlerFactory.createIOHandler(YTWeight.class);
        } else if (name.equals(ResUtil.getString(R.string.weight_YJY_CL8))) {
            mWeightInterface = WeightHandlerFactory.createIOHandler(OnePlusOneWeight.class);
        } else if (name.equals(ResUtil.getString(R.string.weight_RD_Y1)) || name.equals(ResUtil.getString(R.string.weight_RD_Y2))) {
            // Two resource names can lead to one driver; for example, both weight_RD_Y1 and
            // weight_RD_Y2 select RDWeight.
            mWeightInterface = WeightHandlerFactory.createIOHandler(RDWeight.class);
        } else if (name.equals(ResUtil.getString(R.string.weight_LF_C21)) || name.equals(ResUtil.getString(R.string.weight_LF_A330))) {
            mWeightInterface = WeightHandlerFactory.createIOHandler(LongFlyWeight.class);
        } else if (name.equals(ResUtil.getString(R.string.weight_TOLEDO_Fresh_Base_Plus))) {
            mWeightInterface = WeightHandlerFactory.createIOHandler(TOLEDOWeight.class);
        }
        return this;
    }

    public MachineHandler initBarcodePrint() {
        if (SPUtils.getModelBean() == null) {
            return this;
        }
        String name = SPUtils.getModelBean().getName();
        // One model name drives several choices: weight_LF_A330 selects LongFlyWeight in
        // initWeight, HYBarcodePrint here and EvolutionIntelligence in initIntelligence.
        if (name.equals(ResUtil.getString(R.string.weight_YT_500C))) {
            mBarcodeInterface = BarcodeHandlerFactory.createIOHandler(YingTaiBarcodePrint.class);
        } else if (name.equals(ResUtil.getString(R.string.weight_YJY_CL8))) {
            mBarcodeInterface = BarcodeHandlerFactory.createIOHandler(OnePlusOneBarcodePrint.class);
        } else if (name.equals(ResUtil.getString(R.string.weight_RD_Y1)) || name.equals(ResUtil.getString(R.string.weight_RD_Y2))
                || name.equals(ResUtil.getString(R.string.weight_LF_A330)) || name.equals(ResUtil.getString(R.string.weight_LF_C21))) {
            mBarcodeInterface = BarcodeHandlerFactory.createIOHandler(HYBarcodePrint.class);
        } else if (name.equals(ResUtil.getString(R.string.print_TOLEDO_Fresh_Base_Plus))) {
            mBarcodeInterface = BarcodeHandlerFactory.createIOHandler(TOLEDOBarcodePrint.class);
        }
        return this;
    }

    public MachineHandler initLowerHairBarcodePrint() {
        // A switch on a String throws NullPointerException if the setting is null, so
        // getEquipmentBarcodeModel must return a value.
        String equipment = SettingDao.getEquipmentBarcodeModel();
        switch (equipment) {
            case "托利多bPlus":
                mLowerHairBarcodeInterface = new ToledoBarcode();
                break;
            case "大华":
                mLowerHairBarcodeInterface = new DHBarcode();
                break;
            default:
                // Any model other than the two named cases, including an empty string, falls back
                // to DJBarcode through the factory.
                mLowerHairBarcodeInterface = LowerHairBarcodeHandlerFactory.createIOHandler(DJBarcode.class);
                break;
        }
        return this;
    }

    public MachineHandler initIntelligence() {
        if (SPUtils.getModelBean() == null) {
            return this;
        }
        // Only this one model gets an intelligence driver; for any other, the field stays as it
        // was.
        if (SPUtils.getModelBean().getName().equals(ResUtil.getString(R.string.weight_LF_A330))) {
            mIntelligenceInterface = IntelligenceFactory.createIOHandler(EvolutionIntelligence.class);
        }
        return this;
    }

    public WeightInterface getWeight() {
        return mWeightInterface;
    }

    public BarcodeInterface getBarcodeInterface() {
        return mBarcodeInterface;
    }

    public LowerHairBarcodeInterface getLowerHairBarcodeInterface() {
        return mLowerHairBarcodeInterface;
    }

    public IntelligenceInterface getIntelligenceInterface() {
        return mIntelligenceInterface;
    }
}
