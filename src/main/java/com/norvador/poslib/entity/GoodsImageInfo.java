/*
 * Describes one image attached to a goods item: its id, owning item number, default flag, type,
 * location, dimensions and file size. Values enter through the eight-argument constructor or the
 * setters and come back through the getters unchanged. Every field is a reference type, so any of
 * them may be null, and none is checked.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class GoodsImageInfo implements Serializable
{
	/**
	 * The fixed serialVersionUID keeps serialized instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 6343821042504156500L;
	// 图片编码
	private String pos_image_id;
	// 商品编码
	private Long item_num;
	// 是否是默认图片
	private Boolean pos_image_default;
	// 图片类型
	private String pos_image_type;
	// 图片地址
	private String pos_image_url;
	/**
	 * Width and height carry no unit or range check here and may be null.
	 */
	private Integer pos_image_width;
	private Integer pos_image_height;
	// 图片文件大小
	private Integer pos_image_file_size;

	/**
	 * Stores each argument as given, including nulls; no argument is validated or defaulted.
	 */
	public GoodsImageInfo(String pos_image_id, Long item_num, Boolean pos_image_default, String pos_image_type, String pos_image_url, Integer pos_image_width, Integer pos_image_height, Integer pos_image_file_size)
	{
		this.pos_image_id = pos_image_id;
		this.item_num = item_num;
		this.pos_image_default = pos_image_default;
		this.pos_image_type = pos_image_type;
		this.pos_image_url = pos_image_url;
		this.pos_image_width = pos_image_width;
		this.pos_image_height = pos_image_height;
		this.pos_image_file_size = pos_image_file_size;
	}

	/**
	 * Leaves every field null until its setter runs.
	 */
	public GoodsImageInfo()
	{
	}

	public String getPos_image_id()
	{
		return pos_image_id;
	}

	public void setPos_image_id(String pos_image_id)
	{
		this.pos_image_id = pos_image_id;
	}

	public Long getItem_num()
	{
		return item_num;
	}

	public void setItem_num(Long item_num)
	{
		this.item_num = item_num;
	}

	/**
	 * Returns a Boolean that may be null, so unboxing it directly into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getPos_image_default()
	{
		return pos_image_default;
	}

	public void setPos_image_default(Boolean pos_image_default)
	{
		this.pos_image_default = pos_image_default;
	}

	public String getPos_image_type()
	{
		return pos_image_type;
	}

	public void setPos_image_type(String pos_image_type)
	{
		this.pos_image_type = pos_image_type;
	}

	public String getPos_image_url()
	{
		return pos_image_url;
	}

	public void setPos_image_url(String pos_image_url)
	{
		this.pos_image_url = pos_image_url;
	}

	public Integer getPos_image_width()
	{
		return pos_image_width;
	}

	public void setPos_image_width(Integer pos_image_width)
	{
		this.pos_image_width = pos_image_width;
	}

	public Integer getPos_image_height()
	{
		return pos_image_height;
	}

	public void setPos_image_height(Integer pos_image_height)
	{
		this.pos_image_height = pos_image_height;
	}

	public Integer getPos_image_file_size()
	{
		return pos_image_file_size;
	}

	public void setPos_image_file_size(Integer pos_image_file_size)
	{
		this.pos_image_file_size = pos_image_file_size;
	}
}
