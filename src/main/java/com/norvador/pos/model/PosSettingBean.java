/*
 * Holds device settings: lists of models, printers and scales, a plain string list beside each,
 * and one ModelBean that records the current choices. Each ModelListBean, PrintListBean and
 * ScaleListBean pairs default values with lists of options, while ModelBean keeps the chosen
 * values under select_ names. Every value is a String, including number-like ones such as length
 * and port, and nothing here checks that a default or a choice appears in its option list. List
 * getters return the stored list itself, so changes made through them change this bean.
 */
package com.norvador.pos.model;

import java.util.List;

public class PosSettingBean {

    /**
     * Entries of the three lists below are nested beans. Each list stays null until set, since
     * nothing here creates them.
     */
    private List<ModelListBean> model_list;

    private List<PrintListBean> print_list;

    private List<ScaleListBean> scale_list;
    /**
     * These string lists sit beside the bean lists, but nothing here keeps them in step with
     * scale_list, print_list or model_list. A caller that changes one list has to update the
     * matching string list itself.
     */
    private List<String> scale_list_str;
    private List<String> print_list_str;
    private List<String> model_list_str;

    public List<ScaleListBean> getScale_list() {
        return scale_list;
    }

    /**
     * Stores the given list without copying, so later changes to that list show through
     * getScale_list.
     */
    public void setScale_list(List<ScaleListBean> scale_list) {
        this.scale_list = scale_list;
    }

    public List<PrintListBean> getPrint_list() {
        return print_list;
    }

    public void setPrint_list(List<PrintListBean> print_list) {
        this.print_list = print_list;
    }

    public List<ModelListBean> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<ModelListBean> model_list) {
        this.model_list = model_list;
    }

    public List<String> getScale_list_str() {
        return scale_list_str;
    }

    public void setScale_list_str(List<String> scale_list_str) {
        this.scale_list_str = scale_list_str;
    }

    public List<String> getPrint_list_str() {
        return print_list_str;
    }

    public void setPrint_list_str(List<String> print_list_str) {
        this.print_list_str = print_list_str;
    }

    public List<String> getModel_list_str() {
        return model_list_str;
    }

    public void setModel_list_str(List<String> model_list_str) {
        this.model_list_str = model_list_str;
    }

    /**
     * Holds the current choices. It is declared after the list accessors but belongs to the same
     * bean, and it stays null until setModel is called.
     */
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Describes one model entry: its name and type, a default scale, a default printer, and two
     * lists named del_print_list and del_scale_list, all stored as given.
     */
    public static class ModelListBean {

        private String name;
        private String model_type;
        /**
         * The default scale and printer are free text; nothing here looks them up in scale_list or
         * print_list.
         */
        private String default_scale;
        private String default_print;
        /**
         * Both del_ lists may be null, and this class neither creates nor filters them.
         */
        private List<String> del_print_list;
        private List<String> del_scale_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel_type() {
            return model_type;
        }

        public void setModel_type(String model_type) {
            this.model_type = model_type;
        }

        public String getDefault_scale() {
            return default_scale;
        }

        public void setDefault_scale(String default_scale) {
            this.default_scale = default_scale;
        }

        public String getDefault_print() {
            return default_print;
        }

        public void setDefault_print(String default_print) {
            this.default_print = default_print;
        }

        public List<String> getDel_scale_list() {
            return del_scale_list;
        }

        public void setDel_scale_list(List<String> del_scale_list) {
            this.del_scale_list = del_scale_list;
        }

        public List<String> getDel_print_list() {
            return del_print_list;
        }

        public void setDel_print_list(List<String> del_print_list) {
            this.del_print_list = del_print_list;
        }
    }

    /**
     * Describes one printer entry: a name, plus default pid, vid, length and print type, each with
     * an option list under a matching _list name.
     */
    public static class PrintListBean {
        private String name;
        private String default_pid;
        private String default_vid;
        private String default_length;
        /**
         * Defaults are single strings while the options are lists held by reference. A null list
         * stays null, and setting a default does not touch its list.
         */
        private String default_print_type;
        private List<String> print_type_list;
        private List<String> pid_list;
        private List<String> vid_list;
        private List<String> length_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefault_pid() {
            return default_pid;
        }

        public void setDefault_pid(String default_pid) {
            this.default_pid = default_pid;
        }

        public String getDefault_vid() {
            return default_vid;
        }

        public void setDefault_vid(String default_vid) {
            this.default_vid = default_vid;
        }

        public String getDefault_length() {
            return default_length;
        }

        public void setDefault_length(String default_length) {
            this.default_length = default_length;
        }

        public String getDefault_print_type() {
            return default_print_type;
        }

        public void setDefault_print_type(String default_print_type) {
            this.default_print_type = default_print_type;
        }

        public List<String> getPrint_type_list() {
            return print_type_list;
        }

        public void setPrint_type_list(List<String> print_type_list) {
            this.print_type_list = print_type_list;
        }

        public List<String> getPid_list() {
            return pid_list;
        }

        public void setPid_list(List<String> pid_list) {
            this.pid_list = pid_list;
        }

        public List<String> getVid_list() {
            return vid_list;
        }

        public void setVid_list(List<String> vid_list) {
            this.vid_list = vid_list;
        }

        public List<String> getLength_list() {
            return length_list;
        }

        public void setLength_list(List<String> length_list) {
            this.length_list = length_list;
        }
    }

    /**
     * Describes one scale entry: a name, plus default com, port and scale type, each with an
     * option list.
     */
    public static class ScaleListBean {

        private String name;
        private String default_com;
        private String default_port;
        private String default_scale_type;
        /**
         * Option lists are kept by reference, and null means none were set.
         */
        private List<String> com_list;
        private List<String> port_list;
        private List<String> scale_type_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefault_com() {
            return default_com;
        }

        public void setDefault_com(String default_com) {
            this.default_com = default_com;
        }

        public String getDefault_port() {
            return default_port;
        }

        public void setDefault_port(String default_port) {
            this.default_port = default_port;
        }

        public String getDefault_scale_type() {
            return default_scale_type;
        }

        public void setDefault_scale_type(String default_scale_type) {
            this.default_scale_type = default_scale_type;
        }

        public List<String> getCom_list() {
            return com_list;
        }

        public void setCom_list(List<String> com_list) {
            this.com_list = com_list;
        }

        public List<String> getPort_list() {
            return port_list;
        }

        public void setPort_list(List<String> port_list) {
            this.port_list = port_list;
        }

        public List<String> getScale_type_list() {
            return scale_type_list;
        }

        public void setScale_type_list(List<String> scale_type_list) {
            this.scale_type_list = scale_type_list;
        }
    }

    /**
     * Records one set of choices: model name and type, scale and printer, printer pid, vid, length
     * and print type, and scale com, port and scale type. Only select_length has a starting value;
     * every other field starts null.
     */
    public static class ModelBean {

        private String name;
        private String model_type;
        private String select_scale;
        private String select_print;
        private String select_pid;
        private String select_vid;
        //标签机字符总数
        private String select_length = "32";

        private String select_print_type;

        /**
         * The scale-side choices are set independently of the printer choices above, and nothing
         * here clears one group when the other changes.
         */
        private String select_com;
        private String select_port;
        private String select_scale_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel_type() {
            return model_type;
        }

        public void setModel_type(String model_type) {
            this.model_type = model_type;
        }

        /**
         * Unlike getSelect_print, this getter and the other select_ getters return null when
         * unset.
         */
        public String getSelect_scale() {
            return select_scale;
        }

        public void setSelect_scale(String select_scale) {
            this.select_scale = select_scale;
        }

        /**
         * Replaces a null field with an empty string and stores it, so this getter never returns
         * null and the field stays empty after the first read. Passing null to setSelect_print
         * brings null back, and the next read turns it into an empty string again.
         */
        public String getSelect_print() {
            if (select_print == null) select_print = "";
            return select_print;
        }

        public void setSelect_print(String select_print) {
            this.select_print = select_print;
        }

        public String getSelect_pid() {
            return select_pid;
        }

        public void setSelect_pid(String select_pid) {
            this.select_pid = select_pid;
        }

        public String getSelect_vid() {
            return select_vid;
        }

        public void setSelect_vid(String select_vid) {
            this.select_vid = select_vid;
        }

        /**
         * Returns the text as stored. Turning it into a number is left to the caller, and a
         * non-numeric value is kept as it is.
         */
        public String getSelect_length() {
            return select_length;
        }

        public void setSelect_length(String select_length) {
            this.select_length = select_length;
        }

        public String getSelect_print_type() {
            return select_print_type;
        }

        public void setSelect_print_type(String select_print_type) {
            this.select_print_type = select_print_type;
        }

        public String getSelect_com() {
            return select_com;
        }

        public void setSelect_com(String select_com) {
            this.select_com = select_com;
        }

        public String getSelect_port() {
            return select_port;
        }

        public void setSelect_port(String select_port) {
            this.select_port = select_port;
        }

        public String getSelect_scale_type() {
            return select_scale_type;
        }

        public void setSelect_scale_type(String select_scale_type) {
            this.select_scale_type = select_scale_type;
        }
    }
}
