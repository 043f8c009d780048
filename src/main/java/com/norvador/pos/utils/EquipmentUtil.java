/*
 * Derives printer and electronic-scale settings from a PosSettingBean. That bean holds a model
 * list, a print list and a scale list, linked to each other by name. A model entry names its
 * default print and default scale, and those names are looked up in the print and scale lists.
 * From the matches, the default pid, vid, paper length, print type, com, port and scale type are
 * copied into a ModelBean. saveDefaultModelBean persists the result through SettingDao and
 * SPUtils, and getModelBean reads it back. The other getters take a ModelBean's selected print or
 * scale name and return the matching entry's option list or default value, or null or an empty
 * string when nothing matches.
 */
package com.norvador.pos.utils;

import com.norvador.pos.R;
import com.norvador.pos.constant.SettingConstant;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.PosSettingBean.ModelBean;
import com.norvador.pos.model.PosSettingBean.ModelListBean;
import com.norvador.pos.model.PosSettingBean.PrintListBean;
import com.norvador.pos.model.PosSettingBean.ScaleListBean;
import com.norvador.poslib.dao.SettingDao;

import java.util.ArrayList;
import java.util.List;

public class EquipmentUtil {

    /**
     * Holds the last ModelBean loaded by getModelBean. It is overwritten on every call, and
     * nothing else in this class reads it.
     */
    private static ModelBean mModelBean;

    /**
     * Always asks SPUtils again instead of returning the cached field, so each call reflects
     * whatever SPUtils currently returns.
     */
    public static ModelBean getModelBean () {
        mModelBean = SPUtils.getModelBean();
        return mModelBean;
    }

    /**
     * 按当前机型保存默认的 print scale 设置
     * @param posSettingModel
     */
    public static void saveDefaultModelBean (PosSettingBean posSettingModel) {
        // The model is matched by model_type against SettingConstant.S_CURRENT_MODEL, whereas
        // getDefaultModelBean matches by name. If no model entry matches, nothing is written at
        // all.
        ModelBean modelBean = new ModelBean();
        for (int i = 0; i < posSettingModel.getModel_list().size(); i++) {
            if (SettingConstant.S_CURRENT_MODEL.equals(posSettingModel.getModel_list().get(i).getModel_type())) {
                modelBean.setName(posSettingModel.getModel_list().get(i).getName());
                modelBean.setModel_type(posSettingModel.getModel_list().get(i).getModel_type());
                // The model's default print and scale names become the keys for the two lookups
                // below. They must equal a name in print_list and scale_list exactly, because
                // String.equals is case-sensitive.
                modelBean.setSelect_print(posSettingModel.getModel_list().get(i).getDefault_print());
                modelBean.setSelect_scale(posSettingModel.getModel_list().get(i).getDefault_scale());
                // There is no break, so if several print entries share the name, the last one's
                // values win. If none match, pid, vid, length and print type stay as a new
                // ModelBean leaves them.
                for (int j = 0; j < posSettingModel.getPrint_list().size(); j++) {
                    if (posSettingModel.getPrint_list().get(j).getName().equals(modelBean.getSelect_print())) {
                        modelBean.setSelect_pid(posSettingModel.getPrint_list().get(j).getDefault_pid());
                        modelBean.setSelect_vid(posSettingModel.getPrint_list().get(j).getDefault_vid());
                        modelBean.setSelect_length(posSettingModel.getPrint_list().get(j).getDefault_length());
                        modelBean.setSelect_print_type(posSettingModel.getPrint_list().get(j).getDefault_print_type());
                    }
                }
                // Same lookup for the scale: com, port and scale type come from the entry whose
                // name equals the model's default scale.
                for (int k = 0; k < posSettingModel.getScale_list().size(); k++) {
                    if (posSettingModel.getScale_list().get(k).getName().equals(modelBean.getSelect_scale())) {
                        modelBean.setSelect_com(posSettingModel.getScale_list().get(k).getDefault_com());
                        modelBean.setSelect_port(posSettingModel.getScale_list().get(k).getDefault_port());
                        modelBean.setSelect_scale_type(posSettingModel.getScale_list().get(k).getDefault_scale_type());
                    }
                }

                // parseInt throws NumberFormatException unless select_length is a decimal integer
                // string, so the print lookup above must have filled it. For example, a default
                // length of "80" is stored as the int 80. The length is written before the bean,
                // so a parse failure means saveModelBean is never reached.
                SettingDao.savePrintLength(Integer.parseInt(modelBean.getSelect_length()));
                // Runs once per matching model entry, so if several entries share the current
                // model_type, each is saved in turn.
                SPUtils.saveModelBean(modelBean);
            }
        }
    }

    /**
     * 根据版本获取默认 print scale的设置
     * @param posSettingModel
     * @param model
     * @return
     */
    public static ModelBean getDefaultModelBean (PosSettingBean posSettingModel, String model) {
        // Builds a fresh ModelBean and persists nothing. When no model name matches, the empty new
        // ModelBean is returned.
        ModelBean modelBean = new ModelBean();
        for (int i = 0; i < posSettingModel.getModel_list().size(); i++) {
            // The model is selected by its name here. Because model.equals(...) is called on the
            // argument, a null model throws NullPointerException.
            if (model.equals(posSettingModel.getModel_list().get(i).getName())) {
                modelBean.setName(posSettingModel.getModel_list().get(i).getName());
                modelBean.setModel_type(posSettingModel.getModel_list().get(i).getModel_type());
                modelBean.setSelect_print(posSettingModel.getModel_list().get(i).getDefault_print());
                modelBean.setSelect_scale(posSettingModel.getModel_list().get(i).getDefault_scale());
                // The print and scale lookups mirror saveDefaultModelBean, with no early break, so
                // the last entry with a matching name supplies the values.
                for (int j = 0; j < posSettingModel.getPrint_list().size(); j++) {
                    if (posSettingModel.getPrint_list().get(j).getName().equals(modelBean.getSelect_print())) {
                        modelBean.setSelect_pid(posSettingModel.getPrint_list().get(j).getDefault_pid());
                        modelBean.setSelect_vid(posSettingModel.getPrint_list().get(j).getDefault_vid());
                        modelBean.setSelect_length(posSettingModel.getPrint_list().get(j).getDefault_length());
                        modelBean.setSelect_print_type(posSettingModel.getPrint_list().get(j).getDefault_print_type());
                    }
                }

                for (int k = 0; k < posSettingModel.getScale_list().size(); k++) {
                    if (posSettingModel.getScale_list().get(k).getName().equals(modelBean.getSelect_scale())) {
                        modelBean.setSelect_com(posSettingModel.getScale_list().get(k).getDefault_com());
                        modelBean.setSelect_port(posSettingModel.getScale_list().get(k).getDefault_port());
                        modelBean.setSelect_scale_type(posSettingModel.getScale_list().get(k).getDefault_scale_type());
                    }
                }
            }
        }
        return modelBean;
    }

    /**
     * 根据电子秤名称输出scale默认值
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static ModelBean getDefaultScaleModelBean (PosSettingBean posSettingModel, ModelBean modelBean, String scale) {
        // Modifies and returns the passed-in modelBean. When no scale entry has the given name,
        // the bean comes back unchanged with its previous scale settings.
        for (int k = 0; k < posSettingModel.getScale_list().size(); k++) {
            if (posSettingModel.getScale_list().get(k).getName().equals(scale)) {
                // Only the scale fields are replaced; the selected print and its pid, vid, length
                // and print type are left as they were.
                modelBean.setSelect_scale(posSettingModel.getScale_list().get(k).getName());
                modelBean.setSelect_com(posSettingModel.getScale_list().get(k).getDefault_com());
                modelBean.setSelect_port(posSettingModel.getScale_list().get(k).getDefault_port());
                modelBean.setSelect_scale_type(posSettingModel.getScale_list().get(k).getDefault_scale_type());
            }
        }
        return modelBean;
    }

    /**
     * 根据打印机名称输出print默认值
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static ModelBean getDefaultPrintModelBean (PosSettingBean posSettingModel, ModelBean modelBean, String print, List<String> vidList, List<String> pidList) {
        // The print-side counterpart of getDefaultScaleModelBean: the passed modelBean is modified
        // in place and returned, and it is unchanged when no print has this name.
        for (int k = 0; k < posSettingModel.getPrint_list().size(); k++) {
            if (posSettingModel.getPrint_list().get(k).getName().equals(print)) {
                modelBean.setSelect_print(posSettingModel.getPrint_list().get(k).getName());
                modelBean.setSelect_pid(posSettingModel.getPrint_list().get(k).getDefault_pid());
                modelBean.setSelect_vid(posSettingModel.getPrint_list().get(k).getDefault_vid());
                modelBean.setSelect_length(posSettingModel.getPrint_list().get(k).getDefault_length());
                modelBean.setSelect_print_type(posSettingModel.getPrint_list().get(k).getDefault_print_type());

                // Only the print whose name equals the localized currency-print string takes the
                // supplied ids. When vidList is non-empty, the entry's vid and pid lists are
                // replaced, and the first pair overrides the configured defaults. pidList must
                // then hold at least one element, or get(0) throws.
                if (print.equals(ResUtil.getString(R.string.print_currency_print))) {
                    if (vidList.size() > 0) {
                        // The lists are set on the PrintListBean inside posSettingModel, which is
                        // the object that getPrintVidList, getPrintPidList and
                        // getPrintVidAndPidList read.
                        posSettingModel.getPrint_list().get(k).setPid_list(pidList);
                        posSettingModel.getPrint_list().get(k).setVid_list(vidList);
                        modelBean.setSelect_pid(pidList.get(0));
                        modelBean.setSelect_vid(vidList.get(0));
                    }
                }
            }
        }
        return modelBean;
    }

    /**
     * 设置通用打印机的 vid pid
     */
    public static void setCurrencyPrint(PosSettingBean posSettingModel, ModelBean modelBean, List<String> vidList, List<String> pidList) {
        // Does the same vid/pid replacement as the currency-print branch of
        // getDefaultPrintModelBean, but leaves the selected print name and its other defaults
        // alone. The chosen pid and vid go into modelBean even when a different print is selected
        // there.
        for (int k = 0; k < posSettingModel.getPrint_list().size(); k++) {
            if (posSettingModel.getPrint_list().get(k).getName().equals(ResUtil.getString(R.string.print_currency_print))) {
                // An empty vidList leaves both the print entry and modelBean untouched. A
                // non-empty one needs a non-empty pidList, and index 0 of each becomes the
                // selected pair.
                if (vidList.size() > 0) {
                    posSettingModel.getPrint_list().get(k).setPid_list(pidList);
                    posSettingModel.getPrint_list().get(k).setVid_list(vidList);
                    modelBean.setSelect_pid(pidList.get(0));
                    modelBean.setSelect_vid(vidList.get(0));
                }
            }
        }
    }

    /**
     * 获取当前版本 存在的电子秤集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getScaleStrList (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Starts from the full scale name list. When modelBean is non-null, removeAll drops every
        // name listed in the del_scale_list of the model entry whose name equals modelBean's. For
        // example, names [A, B, C] with that model deleting [B] give [A, C].
        List<String> scaleStrList = posSettingModel.getScale_list_str();
        if (modelBean != null) {
            List<ModelListBean> modelList = posSettingModel.getModel_list();
            for (int j = 0; j < modelList.size(); j++) {
                if (modelList.get(j).getName().equals(modelBean.getName()) && modelList.get(j).getDel_scale_list() != null && modelList.get(j).getDel_scale_list().size() != 0) {
                    scaleStrList.removeAll(modelList.get(j).getDel_scale_list());
                }
            }
        }

        // Callers get null rather than an empty list when no scale names remain.
        if (scaleStrList == null || scaleStrList.size() == 0) {
            return null;
        }

        return scaleStrList;
    }

    /**
     * 获取当前版本默认的电子秤对应的 model
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultScaleModel (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_scale from the first model entry whose name equals modelBean's name, and
        // an empty string when modelBean is null or no name matches.
        if (modelBean != null) {
            List<ModelListBean> modelList = posSettingModel.getModel_list();
            for (ModelListBean modelListBean : modelList) {
                if (modelListBean.getName().equals(modelBean.getName())) {
                    return modelListBean.getDefault_scale();
                }
            }
        }

        return "";
    }

    /**
     * 电子秤类型集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getScaleTypeList(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns null when modelBean is null, when no scale has the selected name, or when that
        // scale's type list is empty, so callers must test for null rather than for emptiness.
        List<String> scaleStrList = null;
        if (modelBean != null) {
            List<ScaleListBean> simpleList = posSettingModel.getScale_list();
            for (ScaleListBean scaleListBean : simpleList) {
                if (scaleListBean.getName().equals(modelBean.getSelect_scale())) {
                    // Only the first scale with the selected name is considered; break ends the
                    // search even when its list is empty.
                    if (scaleListBean.getScale_type_list().size() == 0) {
                        break;
                    }
                    scaleStrList = scaleListBean.getScale_type_list();
                    break;
                }
            }
        }


        return scaleStrList;
    }

    /**
     * 默认电子秤类型
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultScaleType (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Reads the first scale entry whose name equals modelBean's selected scale, returning ""
        // when modelBean is null or the name is absent.
        if (modelBean != null) {
            List<ScaleListBean> simpleList = posSettingModel.getScale_list();
            for (ScaleListBean scaleListBean : simpleList) {
                if (scaleListBean.getName().equals(modelBean.getSelect_scale())) {
                    return scaleListBean.getDefault_scale_type();
                }
            }
        }
        return "";
    }

    /**
     * 电子秤com集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getScaleCOMList(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Follows the same first-match, null-when-empty rule as getScaleTypeList, applied to
        // com_list.
        List<String> scaleStrList = null;
        if (modelBean != null) {
            List<ScaleListBean> simpleList = posSettingModel.getScale_list();
            for (ScaleListBean scaleListBean : simpleList) {
                if (scaleListBean.getName().equals(modelBean.getSelect_scale())) {
                    if (scaleListBean.getCom_list().size() == 0) {
                        break;
                    }
                    scaleStrList = scaleListBean.getCom_list();
                    break;
                }
            }
        }

        return scaleStrList;
    }

    /**
     * 默认电子秤com
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultScaleCOM (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_com from the first scale matching the selected scale, or "".
        if (modelBean != null) {
            List<ScaleListBean> simpleList = posSettingModel.getScale_list();
            for (ScaleListBean scaleListBean : simpleList) {
                if (scaleListBean.getName().equals(modelBean.getSelect_scale())) {
                    return scaleListBean.getDefault_com();
                }
            }
        }
        return "";
    }

    /**
     * 电子秤对应的端口号
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getScalePortList (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Follows the same first-match, null-when-empty rule, applied to port_list.
        List<String> scaleStrList = null;
        if (modelBean != null) {
            List<ScaleListBean> simpleList = posSettingModel.getScale_list();
            for (ScaleListBean scaleListBean : simpleList) {
                if (scaleListBean.getName().equals(modelBean.getSelect_scale())) {
                    if (scaleListBean.getPort_list().size() == 0) {
                        break;
                    }
                    scaleStrList = scaleListBean.getPort_list();
                    break;
                }
            }
        }
        return scaleStrList;
    }

    /**
     * 默认端口号
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultScalePort(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_port from the first scale matching the selected scale, or "".
        if (modelBean != null) {
            List<ScaleListBean> simpleList = posSettingModel.getScale_list();
            for (ScaleListBean scaleListBean : simpleList) {
                if (scaleListBean.getName().equals(modelBean.getSelect_scale())) {
                    return scaleListBean.getDefault_port();
                }
            }
        }
        return "";
    }

    /**
     * 获取当前版本 存在的打印机集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getPrintStrList (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Applies the same removal as getScaleStrList to print names, using the matching model
        // entry's del_print_list, and returns null when nothing remains.
        List<String> printStrList = posSettingModel.getPrint_list_str();
        if (modelBean != null) {
            List<ModelListBean> modelList = posSettingModel.getModel_list();
            for (int j = 0; j < modelList.size(); j++) {
                if (modelList.get(j).getName().equals(modelBean.getName()) && modelList.get(j).getDel_print_list() != null && modelList.get(j).getDel_print_list().size() != 0) {
                    printStrList.removeAll(modelList.get(j).getDel_print_list());
                }
            }
        }
        if (printStrList == null || printStrList.size() == 0) {
            return null;
        }

        return printStrList;
    }

    /**
     * 获取当前版本默认的打印机对应的 model
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultPrintModel (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_print from the first model entry whose name matches modelBean's name,
        // and "" otherwise.
        if (modelBean != null) {
            List<ModelListBean> modelList = posSettingModel.getModel_list();
            for (ModelListBean modelListBean : modelList) {
                if (modelListBean.getName().equals(modelBean.getName())) {
                    return modelListBean.getDefault_print();
                }
            }
        }

        return "";
    }

    /**
     * 打印机类型集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getPrintTypeList(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Uses the selected print instead of the selected scale, and is null when modelBean is
        // null, no print matches, or print_type_list is empty.
        List<String> printStrList = null;
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    if (printListBean.getPrint_type_list().size() == 0) {
                        break;
                    }
                    printStrList = printListBean.getPrint_type_list();
                    break;
                }
            }
        }


        return printStrList;
    }

    /**
     * 默认打印机类型
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultPrintType (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_print_type from the first print matching the selected print, or "".
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    return printListBean.getDefault_print_type();
                }
            }
        }
        return "";
    }

    /**
     * 打印机纸宽集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getPrintLengthList(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Follows the same first-match, null-when-empty rule, applied to the print's length_list.
        List<String> printStrList = null;
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    if (printListBean.getLength_list().size() == 0) {
                        break;
                    }
                    printStrList = printListBean.getLength_list();
                    break;
                }
            }
        }

        return printStrList;
    }

    /**
     * 默认打印机纸宽
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultPrintLength (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_length from the first matching print, or "". This is the same string
        // that saveDefaultModelBean parses as an int.
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    return printListBean.getDefault_length();
                }
            }
        }
        return "";
    }

    /**
     * 打印机vid和pid集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getPrintVidAndPidList (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Builds display strings that pair vid_list and pid_list by index. For example, vid "A"
        // and pid "B" give "vid:A pid:B". pid_list must be at least as long as vid_list, or get(j)
        // throws IndexOutOfBoundsException. The result is null when modelBean is null, no print
        // matches, or the vid list is empty.
        List<String> scaleStrList = null;
        if (modelBean != null) {
            List<String> vidAndPidList = new ArrayList<>();
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    for (int j = 0; j < printListBean.getVid_list().size(); j++) {
                        vidAndPidList.add(getVidAndPidText(printListBean.getVid_list().get(j), printListBean.getPid_list().get(j)));
                    }
                    if (vidAndPidList.size() != 0) {
                        scaleStrList = vidAndPidList;
                    }
                    break;
                }
            }
        }
        return scaleStrList;
    }

    /**
     * Null arguments are concatenated as the text "null".
     */
    public static String getVidAndPidText (String vid, String pid) {
        return "vid:" + vid + " pid:" + pid;
    }

    /**
     * 打印机pid集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getPrintPidList (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Follows the same first-match, null-when-empty rule, applied to pid_list.
        List<String> scaleStrList = null;
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    if (printListBean.getPid_list().size() == 0) {
                        break;
                    }
                    scaleStrList = printListBean.getPid_list();
                    break;
                }
            }
        }
        return scaleStrList;
    }

    /**
     * 默认打印机pid
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultPrintPid(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_pid from the first print matching the selected print, or "".
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    return printListBean.getDefault_pid();
                }
            }
        }
        return "";
    }

    /**
     * 打印机vid集合
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static List<String> getPrintVidList (PosSettingBean posSettingModel, ModelBean modelBean) {
        // Follows the same first-match, null-when-empty rule, applied to vid_list.
        List<String> scaleStrList = null;
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    if (printListBean.getVid_list().size() == 0) {
                        break;
                    }
                    scaleStrList = printListBean.getVid_list();
                    break;
                }
            }
        }
        return scaleStrList;
    }

    /**
     * 默认打印机vid
     * @param posSettingModel
     * @param modelBean
     * @return
     */
    public static String getDefaultPrintVid(PosSettingBean posSettingModel, ModelBean modelBean) {
        // Returns default_vid from the first print matching the selected print, or "".
        if (modelBean != null) {
            List<PrintListBean> simpleList = posSettingModel.getPrint_list();
            for (PrintListBean printListBean : simpleList) {
                if (printListBean.getName().equals(modelBean.getSelect_print())) {
                    return printListBean.getDefault_vid();
                }
            }
        }
        return "";
    }


    /**
     * Maps a model name to its model_type, returning the first match or "" when none matches.
     * Unlike the other lookups, it needs no ModelBean.
     */
    public static String getDefaultModel (PosSettingBean posSettingModel, String modelStr) {
        List<ModelListBean> modelList = posSettingModel.getModel_list();
        for (ModelListBean modelListBean : modelList) {
            if (modelListBean.getName().equals(modelStr)) {
                return modelListBean.getModel_type();
            }
        }
        return "";
    }
}
