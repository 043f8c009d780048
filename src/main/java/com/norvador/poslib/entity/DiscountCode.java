/*
 * Holds one discount-code record as plain mutable state. The full constructor, or the no-argument
 * constructor followed by setters, fills the fields, and the getters hand them back unchanged. No
 * method validates, converts or derives anything, so any rule about dates, times, rates or
 * branches must be enforced by callers. The two lists tie the record to branch numbers and to
 * DiscountCodeDetails rows, which point back through their own discount_code_no.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private and reached only through the paired get and set methods below, none of
 * which copies or checks its value.
 */
public class DiscountCode implements Cloneable, Serializable
{
	/**
	 * The serialVersionUID is fixed, so under Java serialization's compatibility rules, adding or
	 * removing fields still lets earlier serialized forms load; changing the number makes those
	 * forms fail to deserialize.
	 */
	private static final long serialVersionUID = -9047010322835103209L;
	private String discount_code_no;// 金额跳价编号
	private String discount_code_name;// 金额跳价名称
	private String discount_code_barcode;// 金额跳价条码
	/**
	 * This single branch number sits beside the branch_nums list, and nothing in this class keeps
	 * the two in agreement; the no-argument constructor leaves it 0.
	 */
	private int branch_num;// 适用分店
	/**
	 * The date and time bounds are raw strings with no format fixed here, and nothing checks that
	 * a from value comes before its to value.
	 */
	private String discount_code_date_from;// 有效时段
	private String discount_code_date_to;// 有效时段
	private String discount_code_time_from;// 有效时段
	private String discount_code_time_to;// 有效时段
	/**
	 * Reads false after the no-argument constructor until setDiscount_code_status changes it.
	 */
	private boolean discount_code_status;// 是否有效
	private String discount_code_create_time;// 创建时间
	private String discount_code_last_edit_time;// 最后修改时间
	private String discount_code_creator;// 创建人
	/**
	 * This class never applies this value to a price; the no-argument constructor leaves it at
	 * 0.0f.
	 */
	private float discount_code_discount;// 打折力度或倍数
	private String discount_code_discount_type;// 计价方式
	private String discount_code_type;// 折扣类型
	/**
	 * A free-form string that this class stores and returns without interpreting, like the other
	 * type and category strings.
	 */
	private String discount_code_assigned_type;
	private String discount_code_assigned_category;// 按品类
	private String discount_code_last_editor;// 最后编辑人
	/**
	 * Held by reference: the constructor and setBranch_nums keep the caller's list, and
	 * getBranch_nums returns that same list, so a change made through either side is seen by both.
	 */
	private List<Integer> branch_nums;
	/**
	 * Shares the caller's list in the same way as branch_nums, and stays null after the
	 * no-argument constructor until set, so readers should check before iterating.
	 */
	private List<DiscountCodeDetails> discount_code_details;

	/**
	 * Assigns every argument directly, with no null checks or defaults, so passing null for a
	 * string or list leaves that field null.
	 */
	public DiscountCode(String discount_code_no, String discount_code_name, String discount_code_barcode, int branch_num, String discount_code_date_from, String discount_code_date_to, String discount_code_time_from, String discount_code_time_to, boolean discount_code_status, String discount_code_create_time, String discount_code_last_edit_time, String discount_code_creator, float discount_code_discount, String discount_code_discount_type, String discount_code_type, String discount_code_assigned_type, String discount_code_assigned_category, String discount_code_last_editor, List<Integer> branch_nums, List<DiscountCodeDetails> discount_code_details)
	{
		this.discount_code_no = discount_code_no;
		this.discount_code_name = discount_code_name;
		this.discount_code_barcode = discount_code_barcode;
		this.branch_num = branch_num;
		this.discount_code_date_from = discount_code_date_from;
		this.discount_code_date_to = discount_code_date_to;
		this.discount_code_time_from = discount_code_time_from;
		this.discount_code_time_to = discount_code_time_to;
		this.discount_code_status = discount_code_status;
		this.discount_code_create_time = discount_code_create_time;
		this.discount_code_last_edit_time = discount_code_last_edit_time;
		this.discount_code_creator = discount_code_creator;
		this.discount_code_discount = discount_code_discount;
		this.discount_code_discount_type = discount_code_discount_type;
		this.discount_code_type = discount_code_type;
		this.discount_code_assigned_type = discount_code_assigned_type;
		this.discount_code_assigned_category = discount_code_assigned_category;
		this.discount_code_last_editor = discount_code_last_editor;
		this.branch_nums = branch_nums;
		this.discount_code_details = discount_code_details;
	}

	/**
	 * Fields stay at Java defaults until their setters run: strings and lists null, branch_num 0,
	 * status false and discount 0.0f.
	 */
	public DiscountCode()
	{
		super();
	}

	public String getDiscount_code_no()
	{
		return discount_code_no;
	}

	public void setDiscount_code_no(String discount_code_no)
	{
		this.discount_code_no = discount_code_no;
	}

	public String getDiscount_code_name()
	{
		return discount_code_name;
	}

	public void setDiscount_code_name(String discount_code_name)
	{
		this.discount_code_name = discount_code_name;
	}

	public String getDiscount_code_barcode()
	{
		return discount_code_barcode;
	}

	public void setDiscount_code_barcode(String discount_code_barcode)
	{
		this.discount_code_barcode = discount_code_barcode;
	}

	public int getBranch_num()
	{
		return branch_num;
	}

	public void setBranch_num(int branch_num)
	{
		this.branch_num = branch_num;
	}

	public String getDiscount_code_date_from()
	{
		return discount_code_date_from;
	}

	public void setDiscount_code_date_from(String discount_code_date_from)
	{
		this.discount_code_date_from = discount_code_date_from;
	}

	public String getDiscount_code_date_to()
	{
		return discount_code_date_to;
	}

	public void setDiscount_code_date_to(String discount_code_date_to)
	{
		this.discount_code_date_to = discount_code_date_to;
	}

	public String getDiscount_code_time_from()
	{
		return discount_code_time_from;
	}

	public void setDiscount_code_time_from(String discount_code_time_from)
	{
		this.discount_code_time_from = discount_code_time_from;
	}

	public String getDiscount_code_time_to()
	{
		return discount_code_time_to;
	}

	public void setDiscount_code_time_to(String discount_code_time_to)
	{
		this.discount_code_time_to = discount_code_time_to;
	}

	public boolean getDiscount_code_status()
	{
		return discount_code_status;
	}

	public void setDiscount_code_status(boolean discount_code_status)
	{
		this.discount_code_status = discount_code_status;
	}

	public String getDiscount_code_create_time()
	{
		return discount_code_create_time;
	}

	public void setDiscount_code_create_time(String discount_code_create_time)
	{
		this.discount_code_create_time = discount_code_create_time;
	}

	public String getDiscount_code_last_edit_time()
	{
		return discount_code_last_edit_time;
	}

	public void setDiscount_code_last_edit_time(String discount_code_last_edit_time)
	{
		this.discount_code_last_edit_time = discount_code_last_edit_time;
	}

	public String getDiscount_code_creator()
	{
		return discount_code_creator;
	}

	public void setDiscount_code_creator(String discount_code_creator)
	{
		this.discount_code_creator = discount_code_creator;
	}

	public float getDiscount_code_discount()
	{
		return discount_code_discount;
	}

	public void setDiscount_code_discount(float discount_code_discount)
	{
		this.discount_code_discount = discount_code_discount;
	}

	public String getDiscount_code_discount_type()
	{
		return discount_code_discount_type;
	}

	public void setDiscount_code_discount_type(String discount_code_discount_type)
	{
		this.discount_code_discount_type = discount_code_discount_type;
	}

	public String getDiscount_code_type()
	{
		return discount_code_type;
	}

	public void setDiscount_code_type(String discount_code_type)
	{
		this.discount_code_type = discount_code_type;
	}

	public String getDiscount_code_assigned_type()
	{
		return discount_code_assigned_type;
	}

	public void setDiscount_code_assigned_type(String discount_code_assigned_type)
	{
		this.discount_code_assigned_type = discount_code_assigned_type;
	}

	public String getDiscount_code_assigned_category()
	{
		return discount_code_assigned_category;
	}

	public void setDiscount_code_assigned_category(String discount_code_assigned_category)
	{
		this.discount_code_assigned_category = discount_code_assigned_category;
	}

	public String getDiscount_code_last_editor()
	{
		return discount_code_last_editor;
	}

	public void setDiscount_code_last_editor(String discount_code_last_editor)
	{
		this.discount_code_last_editor = discount_code_last_editor;
	}

	public List<Integer> getBranch_nums()
	{
		return branch_nums;
	}

	public void setBranch_nums(List<Integer> branch_nums)
	{
		this.branch_nums = branch_nums;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if it was never set.
	 */
	public List<DiscountCodeDetails> getDiscount_code_details()
	{
		return discount_code_details;
	}

	public void setDiscount_code_details(List<DiscountCodeDetails> discount_code_details)
	{
		this.discount_code_details = discount_code_details;
	}
}
