/*
 * Mutable tree of plain data for one card campaign: top-level settings on the outer class, a list
 * of CouponDetailsDTO entries, and beneath each entry a CouponTypeDTO whose InfosDTO blocks hold
 * AppendInfosDTO and ItemsDTO, plus a list of VipLevelsDTO. No method computes anything; every
 * accessor reads or writes one field, and setters keep references without copying. All nested
 * types are static, so each can be built on its own and attached through its parent's setter.
 * Unset fields keep Java defaults: null for Strings and lists, 0 for numbers, false for booleans.
 */
package com.norvador.poslib.model;

import java.util.List;

public class VipStrageCardCampaign {

    /**
     * Boolean accessors in this class use the get prefix rather than is; the JavaBeans convention
     * accepts both, so getAction_increase still yields the property name action_increase.
     */
    private boolean action_increase;
    /**
     * Held as one String, unlike the list-typed fields further down; this class does no parsing or
     * splitting of it.
     */
    private String channels;
    /**
     * Independent of the coupon_get_limit on each CouponDetailsDTO; nothing here keeps the two
     * values in step.
     */
    private int coupon_get_limit;
    private int coupon_point;
    /**
     * An int, so only whole numbers fit, while gift_money, money and right_money are float; mixing
     * them in arithmetic promotes the int to float.
     */
    private int coupon_price;
    private boolean coupon_refund_overdue_setting;
    private int coupon_refund_rule;
    /**
     * Stored separately from the int coupon_refund_rule and the boolean
     * coupon_refund_overdue_setting; the class does not relate the three.
     */
    private String coupon_refund_setting;
    /**
     * coupon_reserve and coupon_send both default to 0, so an unset value cannot be told apart
     * from an explicit zero.
     */
    private int coupon_reserve;
    private int coupon_send;
    private String customer_action_id;
    private String customer_action_name;
    /**
     * Dates here and in the nested types are plain Strings, so no format is enforced, and
     * compareTo only orders them correctly if every value uses the same fixed-width layout.
     */
    private String date_to;
    /**
     * The two deposit counts and the deposit_gift_optional flag are stored independently; no check
     * ties the counts to the flag.
     */
    private int deposit_coupon_num;
    private int deposit_gift_num;
    private boolean deposit_gift_optional;
    /**
     * Each enable_ flag sits beside the value it goes with, e.g. enable_gift_point and gift_point;
     * setting one never changes the other, so a reader must consult both.
     */
    private boolean enable_gift_growth_value;
    private boolean enable_gift_money;
    private boolean enable_gift_point;
    private boolean enable_multiple_growth_value;
    private boolean enable_multiple_point;
    private boolean enable_upgrade_coupon;
    private boolean enable_upgrade_point;
    private int gift_growth_value;
    /**
     * float keeps about seven significant digits, so 0.1f is held as 0.100000001490116…; round to
     * the currency unit before display or comparison.
     */
    private float gift_money;
    private int gift_point;
    private boolean has_card_non_customer;
    /**
     * int ids range up to 2147483647; the default 0 means an object built without an id reads as
     * id 0.
     */
    private int id;
    private int limit_gift_growth_value;
    /**
     * An int although gift_money is a float, so comparing the two widens the int, and no
     * fractional limit can be stored here.
     */
    private int limit_gift_money;
    private int limit_gift_point;
    private int memberday_action_date_type;
    private float money;
    /**
     * multiple_growth_value and multiple_point are ints paired with their enable_multiple_ flags;
     * the class applies no multiplication itself.
     */
    private int multiple_growth_value;
    private int multiple_point;
    /**
     * only_first and repeat are separate booleans; nothing here stops both from being true at
     * once.
     */
    private boolean only_first;
    private int proportion;
    private boolean repeat;
    private float right_money;
    private String shared_picture;
    private String shared_title;
    /**
     * A String, so compare states with equals, not ==; null until set.
     */
    private String state;
    private String type_code;
    /**
     * Paired with enable_upgrade_point, but stored separately; a nonzero value is kept even while
     * the flag is false.
     */
    private int upgrade_point;
    /**
     * Null until set; each element carries its own coupon type, hours and VIP levels.
     */
    private List<CouponDetailsDTO> coupon_details;

    public boolean getAction_increase() {
        return action_increase;
    }

    public void setAction_increase(boolean action_increase) {
        this.action_increase = action_increase;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public int getCoupon_get_limit() {
        return coupon_get_limit;
    }

    public void setCoupon_get_limit(int coupon_get_limit) {
        this.coupon_get_limit = coupon_get_limit;
    }

    public int getCoupon_point() {
        return coupon_point;
    }

    public void setCoupon_point(int coupon_point) {
        this.coupon_point = coupon_point;
    }

    public int getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(int coupon_price) {
        this.coupon_price = coupon_price;
    }

    public boolean getCoupon_refund_overdue_setting() {
        return coupon_refund_overdue_setting;
    }

    public void setCoupon_refund_overdue_setting(boolean coupon_refund_overdue_setting) {
        this.coupon_refund_overdue_setting = coupon_refund_overdue_setting;
    }

    public int getCoupon_refund_rule() {
        return coupon_refund_rule;
    }

    public void setCoupon_refund_rule(int coupon_refund_rule) {
        this.coupon_refund_rule = coupon_refund_rule;
    }

    public String getCoupon_refund_setting() {
        return coupon_refund_setting;
    }

    public void setCoupon_refund_setting(String coupon_refund_setting) {
        this.coupon_refund_setting = coupon_refund_setting;
    }

    public int getCoupon_reserve() {
        return coupon_reserve;
    }

    public void setCoupon_reserve(int coupon_reserve) {
        this.coupon_reserve = coupon_reserve;
    }

    public int getCoupon_send() {
        return coupon_send;
    }

    public void setCoupon_send(int coupon_send) {
        this.coupon_send = coupon_send;
    }

    public String getCustomer_action_id() {
        return customer_action_id;
    }

    public void setCustomer_action_id(String customer_action_id) {
        this.customer_action_id = customer_action_id;
    }

    public String getCustomer_action_name() {
        return customer_action_name;
    }

    public void setCustomer_action_name(String customer_action_name) {
        this.customer_action_name = customer_action_name;
    }

    public String getDate_to() {
        return date_to;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public int getDeposit_coupon_num() {
        return deposit_coupon_num;
    }

    public void setDeposit_coupon_num(int deposit_coupon_num) {
        this.deposit_coupon_num = deposit_coupon_num;
    }

    public int getDeposit_gift_num() {
        return deposit_gift_num;
    }

    public void setDeposit_gift_num(int deposit_gift_num) {
        this.deposit_gift_num = deposit_gift_num;
    }

    public boolean getDeposit_gift_optional() {
        return deposit_gift_optional;
    }

    public void setDeposit_gift_optional(boolean deposit_gift_optional) {
        this.deposit_gift_optional = deposit_gift_optional;
    }

    public boolean getEnable_gift_growth_value() {
        return enable_gift_growth_value;
    }

    public void setEnable_gift_growth_value(boolean enable_gift_growth_value) {
        this.enable_gift_growth_value = enable_gift_growth_value;
    }

    public boolean getEnable_gift_money() {
        return enable_gift_money;
    }

    public void setEnable_gift_money(boolean enable_gift_money) {
        this.enable_gift_money = enable_gift_money;
    }

    public boolean getEnable_gift_point() {
        return enable_gift_point;
    }

    public void setEnable_gift_point(boolean enable_gift_point) {
        this.enable_gift_point = enable_gift_point;
    }

    public boolean getEnable_multiple_growth_value() {
        return enable_multiple_growth_value;
    }

    public void setEnable_multiple_growth_value(boolean enable_multiple_growth_value) {
        this.enable_multiple_growth_value = enable_multiple_growth_value;
    }

    public boolean getEnable_multiple_point() {
        return enable_multiple_point;
    }

    public void setEnable_multiple_point(boolean enable_multiple_point) {
        this.enable_multiple_point = enable_multiple_point;
    }

    public boolean getEnable_upgrade_coupon() {
        return enable_upgrade_coupon;
    }

    public void setEnable_upgrade_coupon(boolean enable_upgrade_coupon) {
        this.enable_upgrade_coupon = enable_upgrade_coupon;
    }

    public boolean getEnable_upgrade_point() {
        return enable_upgrade_point;
    }

    public void setEnable_upgrade_point(boolean enable_upgrade_point) {
        this.enable_upgrade_point = enable_upgrade_point;
    }

    public int getGift_growth_value() {
        return gift_growth_value;
    }

    public void setGift_growth_value(int gift_growth_value) {
        this.gift_growth_value = gift_growth_value;
    }

    public float getGift_money() {
        return gift_money;
    }

    public void setGift_money(float gift_money) {
        this.gift_money = gift_money;
    }

    public int getGift_point() {
        return gift_point;
    }

    public void setGift_point(int gift_point) {
        this.gift_point = gift_point;
    }

    public boolean getHas_card_non_customer() {
        return has_card_non_customer;
    }

    public void setHas_card_non_customer(boolean has_card_non_customer) {
        this.has_card_non_customer = has_card_non_customer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLimit_gift_growth_value() {
        return limit_gift_growth_value;
    }

    public void setLimit_gift_growth_value(int limit_gift_growth_value) {
        this.limit_gift_growth_value = limit_gift_growth_value;
    }

    public int getLimit_gift_money() {
        return limit_gift_money;
    }

    public void setLimit_gift_money(int limit_gift_money) {
        this.limit_gift_money = limit_gift_money;
    }

    public int getLimit_gift_point() {
        return limit_gift_point;
    }

    public void setLimit_gift_point(int limit_gift_point) {
        this.limit_gift_point = limit_gift_point;
    }

    public int getMemberday_action_date_type() {
        return memberday_action_date_type;
    }

    public void setMemberday_action_date_type(int memberday_action_date_type) {
        this.memberday_action_date_type = memberday_action_date_type;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getMultiple_growth_value() {
        return multiple_growth_value;
    }

    public void setMultiple_growth_value(int multiple_growth_value) {
        this.multiple_growth_value = multiple_growth_value;
    }

    public int getMultiple_point() {
        return multiple_point;
    }

    public void setMultiple_point(int multiple_point) {
        this.multiple_point = multiple_point;
    }

    public boolean getOnly_first() {
        return only_first;
    }

    public void setOnly_first(boolean only_first) {
        this.only_first = only_first;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public float getRight_money() {
        return right_money;
    }

    public void setRight_money(float right_money) {
        this.right_money = right_money;
    }

    public String getShared_picture() {
        return shared_picture;
    }

    public void setShared_picture(String shared_picture) {
        this.shared_picture = shared_picture;
    }

    public String getShared_title() {
        return shared_title;
    }

    public void setShared_title(String shared_title) {
        this.shared_title = shared_title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public int getUpgrade_point() {
        return upgrade_point;
    }

    public void setUpgrade_point(int upgrade_point) {
        this.upgrade_point = upgrade_point;
    }

    /**
     * Returns the stored list reference, so changes made through it are visible on this campaign.
     */
    public List<CouponDetailsDTO> getCoupon_details() {
        return coupon_details;
    }

    /**
     * Stores the given reference as-is; later changes to the caller's list show up here, and
     * passing null clears the entries.
     */
    public void setCoupon_details(List<CouponDetailsDTO> coupon_details) {
        this.coupon_details = coupon_details;
    }

    /**
     * One coupon entry of the campaign; being static, it can be created and filled without a
     * VipStrageCardCampaign instance and then attached with setCoupon_details.
     */
    public static class CouponDetailsDTO {

        private int activity_detail_id;
        /**
         * after_day_num, validity_day_num and validity_type sit beside begin_time and end_time;
         * nothing here decides which of them applies.
         */
        private int after_day_num;
        private int batch_id;
        private String begin_time;
        /**
         * Kept as a String, unlike the int ids around it, so compare values with equals rather
         * than ==.
         */
        private String coupon_action_detail_id;
        /**
         * The amount and count fields below are separate ints, each defaulting to 0; no sum or
         * difference between them is kept in step by this class.
         */
        private int coupon_amount;
        private int coupon_consume_amount;
        private int coupon_count_received;
        private int coupon_faild_amount;
        private int coupon_get_limit;
        private int coupon_id;
        private String coupon_name;
        private int coupon_send_amount;
        /**
         * Null until set; holds the nested description of this entry's coupon type.
         */
        private CouponTypeDTO coupon_type;
        private boolean direct_coupon;
        private String end_time;
        private int template_id;
        private int validity_day_num;
        private int validity_type;
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException when unboxed,
         * as in for (int h : getHours()).
         */
        private List<Integer> hours;
        /**
         * Null until set; a null list and an empty list are distinct states for callers.
         */
        private List<VipLevelsDTO> vip_levels;

        public int getActivity_detail_id() {
            return activity_detail_id;
        }

        public void setActivity_detail_id(int activity_detail_id) {
            this.activity_detail_id = activity_detail_id;
        }

        public int getAfter_day_num() {
            return after_day_num;
        }

        public void setAfter_day_num(int after_day_num) {
            this.after_day_num = after_day_num;
        }

        public int getBatch_id() {
            return batch_id;
        }

        public void setBatch_id(int batch_id) {
            this.batch_id = batch_id;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getCoupon_action_detail_id() {
            return coupon_action_detail_id;
        }

        public void setCoupon_action_detail_id(String coupon_action_detail_id) {
            this.coupon_action_detail_id = coupon_action_detail_id;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public int getCoupon_consume_amount() {
            return coupon_consume_amount;
        }

        public void setCoupon_consume_amount(int coupon_consume_amount) {
            this.coupon_consume_amount = coupon_consume_amount;
        }

        public int getCoupon_count_received() {
            return coupon_count_received;
        }

        public void setCoupon_count_received(int coupon_count_received) {
            this.coupon_count_received = coupon_count_received;
        }

        public int getCoupon_faild_amount() {
            return coupon_faild_amount;
        }

        public void setCoupon_faild_amount(int coupon_faild_amount) {
            this.coupon_faild_amount = coupon_faild_amount;
        }

        public int getCoupon_get_limit() {
            return coupon_get_limit;
        }

        public void setCoupon_get_limit(int coupon_get_limit) {
            this.coupon_get_limit = coupon_get_limit;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public int getCoupon_send_amount() {
            return coupon_send_amount;
        }

        public void setCoupon_send_amount(int coupon_send_amount) {
            this.coupon_send_amount = coupon_send_amount;
        }

        public CouponTypeDTO getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(CouponTypeDTO coupon_type) {
            this.coupon_type = coupon_type;
        }

        /**
         * Uses the get prefix like the outer class, so the derived property name is direct_coupon.
         */
        public boolean getDirect_coupon() {
            return direct_coupon;
        }

        public void setDirect_coupon(boolean direct_coupon) {
            this.direct_coupon = direct_coupon;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public int getValidity_day_num() {
            return validity_day_num;
        }

        public void setValidity_day_num(int validity_day_num) {
            this.validity_day_num = validity_day_num;
        }

        public int getValidity_type() {
            return validity_type;
        }

        public void setValidity_type(int validity_type) {
            this.validity_type = validity_type;
        }

        /**
         * Returns the stored list itself; edits through it change this entry.
         */
        public List<Integer> getHours() {
            return hours;
        }

        public void setHours(List<Integer> hours) {
            this.hours = hours;
        }

        public List<VipLevelsDTO> getVip_levels() {
            return vip_levels;
        }

        public void setVip_levels(List<VipLevelsDTO> vip_levels) {
            this.vip_levels = vip_levels;
        }

        /**
         * Type description for one coupon entry; also static, so it can be built alone and
         * attached with setCoupon_type.
         */
        public static class CouponTypeDTO {

            /**
             * book_code and channel_code are ints, while category and only_channel are Strings;
             * each is stored on its own.
             */
            private int book_code;
            private String category;
            private int channel_code;
            /**
             * The create_at and update_at from/to pairs are four independent Strings; no check
             * here ensures that a from value precedes its to value.
             */
            private String create_at_from;
            private String create_at_to;
            /**
             * Defaults to false, so a type that never had this set reads as not enabled.
             */
            private boolean enable;
            private int id;
            private String memo;
            /**
             * minimum and value are ints, so they hold whole units only and default to 0.
             */
            private int minimum;
            private String name;
            private String only_channel;
            /**
             * A String, while type_id and id are ints; the three are stored independently and
             * never cross-checked.
             */
            private String out_type_id;
            private int type_id;
            private String update_at_from;
            private String update_at_to;
            private int value;
            /**
             * Null until set; each InfosDTO holds a channel, memo, branch ids and an item list.
             */
            private List<InfosDTO> infos;

            public int getBook_code() {
                return book_code;
            }

            public void setBook_code(int book_code) {
                this.book_code = book_code;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public int getChannel_code() {
                return channel_code;
            }

            public void setChannel_code(int channel_code) {
                this.channel_code = channel_code;
            }

            public String getCreate_at_from() {
                return create_at_from;
            }

            public void setCreate_at_from(String create_at_from) {
                this.create_at_from = create_at_from;
            }

            public String getCreate_at_to() {
                return create_at_to;
            }

            public void setCreate_at_to(String create_at_to) {
                this.create_at_to = create_at_to;
            }

            public boolean getEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public int getMinimum() {
                return minimum;
            }

            public void setMinimum(int minimum) {
                this.minimum = minimum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnly_channel() {
                return only_channel;
            }

            public void setOnly_channel(String only_channel) {
                this.only_channel = only_channel;
            }

            public String getOut_type_id() {
                return out_type_id;
            }

            public void setOut_type_id(String out_type_id) {
                this.out_type_id = out_type_id;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getUpdate_at_from() {
                return update_at_from;
            }

            public void setUpdate_at_from(String update_at_from) {
                this.update_at_from = update_at_from;
            }

            public String getUpdate_at_to() {
                return update_at_to;
            }

            public void setUpdate_at_to(String update_at_to) {
                this.update_at_to = update_at_to;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            /**
             * Returns the stored list reference, so callers can modify this type's info blocks
             * through it.
             */
            public List<InfosDTO> getInfos() {
                return infos;
            }

            public void setInfos(List<InfosDTO> infos) {
                this.infos = infos;
            }

            /**
             * One info block of a coupon type; static, so it can be built alone and attached with
             * setInfos.
             */
            public static class InfosDTO {

                /**
                 * A single object, not a list, and null until set.
                 */
                private AppendInfosDTO append_infos;
                private String channel;
                private String memo;
                /**
                 * Boxed Integers: a null element throws NullPointerException on unboxing, and
                 * contains with an int argument autoboxes it, so getBranch_ids().contains(5)
                 * matches an element equal to 5.
                 */
                private List<Integer> branch_ids;
                private List<ItemsDTO> items;

                public AppendInfosDTO getAppend_infos() {
                    return append_infos;
                }

                public void setAppend_infos(AppendInfosDTO append_infos) {
                    this.append_infos = append_infos;
                }

                public String getChannel() {
                    return channel;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public List<Integer> getBranch_ids() {
                    return branch_ids;
                }

                public void setBranch_ids(List<Integer> branch_ids) {
                    this.branch_ids = branch_ids;
                }

                /**
                 * Returns the stored list itself; adding items through it changes this block.
                 */
                public List<ItemsDTO> getItems() {
                    return items;
                }

                public void setItems(List<ItemsDTO> items) {
                    this.items = items;
                }

                /**
                 * Two generic String slots; the class attaches no meaning to either and both
                 * default to null.
                 */
                public static class AppendInfosDTO {

                    private String property1;
                    private String property2;

                    public String getProperty1() {
                        return property1;
                    }

                    public void setProperty1(String property1) {
                        this.property1 = property1;
                    }

                    public String getProperty2() {
                        return property2;
                    }

                    public void setProperty2(String property2) {
                        this.property2 = property2;
                    }
                }

                /**
                 * One item line within an info block, holding identity, display text and a
                 * quantity with its unit.
                 */
                public static class ItemsDTO {

                    private String item_id;
                    private String item_name;
                    private String item_pic;
                    /**
                     * Defaults to 0, so a line built without a quantity reads as zero units.
                     */
                    private int item_qty;
                    /**
                     * Stored independently of item_qty; no conversion between units happens here.
                     */
                    private String item_unit;

                    public String getItem_id() {
                        return item_id;
                    }

                    public void setItem_id(String item_id) {
                        this.item_id = item_id;
                    }

                    public String getItem_name() {
                        return item_name;
                    }

                    public void setItem_name(String item_name) {
                        this.item_name = item_name;
                    }

                    public String getItem_pic() {
                        return item_pic;
                    }

                    public void setItem_pic(String item_pic) {
                        this.item_pic = item_pic;
                    }

                    public int getItem_qty() {
                        return item_qty;
                    }

                    public void setItem_qty(int item_qty) {
                        this.item_qty = item_qty;
                    }

                    public String getItem_unit() {
                        return item_unit;
                    }

                    public void setItem_unit(String item_unit) {
                        this.item_unit = item_unit;
                    }
                }
            }
        }

        /**
         * One VIP level entry; rank is an int stored apart from id, and no ordering of vip_levels
         * by rank is enforced here.
         */
        public static class VipLevelsDTO {

            private int id;
            private String name;
            private int rank;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored rank unchanged; 0 if it was never set.
             */
            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }
        }
    }
}
