/*
 * Describes a page layout through public fields with no accessors: page holds its size and
 * padding, and elements lists the items placed on it, each a type string plus an attribute bean.
 */
package com.norvador.poslib.entity;

import java.util.List;

public class PrintOnlinePriceBean {


   public PageBean page;
   public List<ElementBean> elements;

   public static class PageBean {
      public SizeBean size;
      public PaddingBean padding;

   }

   public static class ElementBean {
      public String type;
      public AttrBean attr;

   }

   public static class PositionBean {
      public float x;
      public float y;
   }

   public static class FontBean {
      public int fontSize;

   }

   public static class PaddingBean {
      public float top;
      public float left;
      public float right;
      public float bottom;
   }

   public static class SizeBean {
      public float width;
      public float height;


   }

   /**
    * Every nested bean here is null until it is assigned, while the numeric fields default to 0.
    */
   public static class AttrBean {
      public SizeBean size;
      public PositionBean position;
      public FontBean font;
      public String text;

   }
}
