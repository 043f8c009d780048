/*
 * Wraps the define_soft_keyboard layout in an object with one typed field per view: the keyboard
 * frame, an English panel and a number panel with their rows, and the key TextViews. Callers
 * either inflate the layout through one of the inflate methods or pass an existing view to bind.
 * bind looks up every required view by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Only when all are present does it call the private
 * constructor, which stores the references. No state changes after that.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * All fields are final and set once by the constructor. Fields, constructor parameters and the
 * lookups in bind all follow the same alphabetical order by field name, so adding or removing a
 * view means editing all three in step.
 */
public final class DefineSoftKeyboardBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by R.id.fl_keyboard; it is held apart from rootView.
   */
  @NonNull
  public final FrameLayout flKeyboard;

  /**
   * Parent row container of the English panel; llEnglishLine1 to llEnglishLine3 are its rows.
   */
  @NonNull
  public final LinearLayout llEnglish;

  @NonNull
  public final LinearLayout llEnglishLine1;

  @NonNull
  public final LinearLayout llEnglishLine2;

  @NonNull
  public final LinearLayout llEnglishLine3;

  /**
   * Number panel container; unlike the English panel it has four rows, llNumberLine1 to
   * llNumberLine4.
   */
  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llNumberLine1;

  @NonNull
  public final LinearLayout llNumberLine2;

  @NonNull
  public final LinearLayout llNumberLine3;

  @NonNull
  public final LinearLayout llNumberLine4;

  /**
   * tv0 to tv9 map to R.id.tv_0 to R.id.tv_9.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * The letter fields map to R.id.tv_a through R.id.tv_z. Because ordering is by name, non-letter
   * keys such as tvDot, tvEng and tvNumber sit between them.
   */
  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvEng;

  @NonNull
  public final TextView tvEngBack;

  @NonNull
  public final TextView tvEngClear;

  @NonNull
  public final TextView tvEngClose;

  @NonNull
  public final TextView tvEngEnter;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvH;

  @NonNull
  public final TextView tvI;

  @NonNull
  public final TextView tvJ;

  @NonNull
  public final TextView tvK;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberBack;

  @NonNull
  public final TextView tvNumberClear;

  @NonNull
  public final TextView tvNumberClose;

  @NonNull
  public final TextView tvNumberEnter;

  @NonNull
  public final TextView tvO;

  @NonNull
  public final TextView tvP;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvS;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvU;

  @NonNull
  public final TextView tvV;

  @NonNull
  public final TextView tvW;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final TextView tvZ;

  /**
   * Private, so bind is the only way in, which ensures no field is null. Most parameters share the
   * type TextView, so swapping two arguments still compiles but wires the wrong key; keep the call
   * in bind in the same order.
   */
  private DefineSoftKeyboardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flKeyboard,
      @NonNull LinearLayout llEnglish, @NonNull LinearLayout llEnglishLine1,
      @NonNull LinearLayout llEnglishLine2, @NonNull LinearLayout llEnglishLine3,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llNumberLine1,
      @NonNull LinearLayout llNumberLine2, @NonNull LinearLayout llNumberLine3,
      @NonNull LinearLayout llNumberLine4, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvA, @NonNull TextView tvB, @NonNull TextView tvC, @NonNull TextView tvD,
      @NonNull TextView tvDot, @NonNull TextView tvE, @NonNull TextView tvEng,
      @NonNull TextView tvEngBack, @NonNull TextView tvEngClear, @NonNull TextView tvEngClose,
      @NonNull TextView tvEngEnter, @NonNull TextView tvF, @NonNull TextView tvG,
      @NonNull TextView tvH, @NonNull TextView tvI, @NonNull TextView tvJ, @NonNull TextView tvK,
      @NonNull TextView tvL, @NonNull TextView tvM, @NonNull TextView tvN,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberBack, @NonNull TextView tvNumberClear,
      @NonNull TextView tvNumberClose, @NonNull TextView tvNumberEnter, @NonNull TextView tvO,
      @NonNull TextView tvP, @NonNull TextView tvQ, @NonNull TextView tvR, @NonNull TextView tvS,
      @NonNull TextView tvT, @NonNull TextView tvU, @NonNull TextView tvV, @NonNull TextView tvW,
      @NonNull TextView tvX, @NonNull TextView tvY, @NonNull TextView tvZ) {
    this.rootView = rootView;
    this.flKeyboard = flKeyboard;
    this.llEnglish = llEnglish;
    this.llEnglishLine1 = llEnglishLine1;
    this.llEnglishLine2 = llEnglishLine2;
    this.llEnglishLine3 = llEnglishLine3;
    this.llNumber = llNumber;
    this.llNumberLine1 = llNumberLine1;
    this.llNumberLine2 = llNumberLine2;
    this.llNumberLine3 = llNumberLine3;
    this.llNumberLine4 = llNumberLine4;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvDot = tvDot;
    this.tvE = tvE;
    this.tvEng = tvEng;
    this.tvEngBack = tvEngBack;
    this.tvEngClear = tvEngClear;
    this.tvEngClose = tvEngClose;
    this.tvEngEnter = tvEngEnter;
    this.tvF = tvF;
    this.tvG = tvG;
    this.tvH = tvH;
    this.tvI = tvI;
    this.tvJ = tvJ;
    this.tvK = tvK;
    this.tvL = tvL;
    this.tvM = tvM;
    this.tvN = tvN;
    this.tvNumber = tvNumber;
    this.tvNumberBack = tvNumberBack;
    this.tvNumberClear = tvNumberClear;
    this.tvNumberClose = tvNumberClose;
    this.tvNumberEnter = tvNumberEnter;
    this.tvO = tvO;
    this.tvP = tvP;
    this.tvQ = tvQ;
    this.tvR = tvR;
    this.tvS = tvS;
    this.tvT = tvT;
    this.tvU = tvU;
    this.tvV = tvV;
    this.tvW = tvW;
    this.tvX = tvX;
    this.tvY = tvY;
    this.tvZ = tvZ;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the layout root's
   * layout_* attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static DefineSoftKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the parent.addView call throws
   * NullPointerException.
   */
  @NonNull
  public static DefineSoftKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create LayoutParams of the parent's type. Passing false
    // keeps the return value the inflated layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.define_soft_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path goes through bind, so a layout missing any view fails here rather than
    // later.
    return bind(root);
  }

  /**
   * Works on any view, including one inflated elsewhere. findViewById searches rootView and its
   * descendants. Each lookup assigns id and missingId before searching, so at the moment of a
   * break missingId names the view that failed. Lookups stop at the first gap, so when several
   * views are missing only the earliest in this order is reported.
   */
  @NonNull
  public static DefineSoftKeyboardBinding bind(@NonNull View rootView) {
    // Holds the resource id of the current lookup; the error message uses only missingId.
    int id;
    // Field name of the view being looked up, reported if it is missing
    String missingId;
    // Labeled block. A break skips the return at its end and falls through to the throw below, so
    // the throw runs only when a lookup came back null.
    missingId: {
      id = R.id.fl_keyboard;
      missingId = "flKeyboard";
      // findViewById's generic type is inferred from the variable. A view that exists under this
      // id but has another class fails with ClassCastException here, not through the missing-view
      // path.
      FrameLayout flKeyboard = rootView.findViewById(id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_english;
      missingId = "llEnglish";
      LinearLayout llEnglish = rootView.findViewById(id);
      if (llEnglish == null) {
        break missingId;
      }

      id = R.id.ll_english_line1;
      missingId = "llEnglishLine1";
      LinearLayout llEnglishLine1 = rootView.findViewById(id);
      if (llEnglishLine1 == null) {
        break missingId;
      }

      id = R.id.ll_english_line2;
      missingId = "llEnglishLine2";
      LinearLayout llEnglishLine2 = rootView.findViewById(id);
      if (llEnglishLine2 == null) {
        break missingId;
      }

      id = R.id.ll_english_line3;
      missingId = "llEnglishLine3";
      LinearLayout llEnglishLine3 = rootView.findViewById(id);
      if (llEnglishLine3 == null) {
        break missingId;
      }

      id = R.id.ll_number;
      missingId = "llNumber";
      LinearLayout llNumber = rootView.findViewById(id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_number_line1;
      missingId = "llNumberLine1";
      LinearLayout llNumberLine1 = rootView.findViewById(id);
      if (llNumberLine1 == null) {
        break missingId;
      }

      id = R.id.ll_number_line2;
      missingId = "llNumberLine2";
      LinearLayout llNumberLine2 = rootView.findViewById(id);
      if (llNumberLine2 == null) {
        break missingId;
      }

      id = R.id.ll_number_line3;
      missingId = "llNumberLine3";
      LinearLayout llNumberLine3 = rootView.findViewById(id);
      if (llNumberLine3 == null) {
        break missingId;
      }

      id = R.id.ll_number_line4;
      missingId = "llNumberLine4";
      LinearLayout llNumberLine4 = rootView.findViewById(id);
      if (llNumberLine4 == null) {
        break missingId;
      }

      // Digit keys are checked as a run from tv_0 to tv_9. A layout lacking tv_5 stops here with
      // missingId "tv5", and the letter keys are never looked up.
      id = R.id.tv_0;
      missingId = "tv0";
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      missingId = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      missingId = "tv3";
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      missingId = "tv4";
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      missingId = "tv5";
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      missingId = "tv6";
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      missingId = "tv7";
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      missingId = "tv8";
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      missingId = "tv9";
      TextView tv9 = rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_a;
      missingId = "tvA";
      TextView tvA = rootView.findViewById(id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      missingId = "tvB";
      TextView tvB = rootView.findViewById(id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_c;
      missingId = "tvC";
      TextView tvC = rootView.findViewById(id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_d;
      missingId = "tvD";
      TextView tvD = rootView.findViewById(id);
      if (tvD == null) {
        break missingId;
      }

      // tvDot is checked between tvD and tvE purely because of name order; the order carries no
      // layout meaning.
      id = R.id.tv_dot;
      missingId = "tvDot";
      TextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_e;
      missingId = "tvE";
      TextView tvE = rootView.findViewById(id);
      if (tvE == null) {
        break missingId;
      }

      // The English-panel control keys (tvEng, tvEngBack, tvEngClear, tvEngClose, tvEngEnter) are
      // checked in one run, after tvE and before tvF.
      id = R.id.tv_eng;
      missingId = "tvEng";
      TextView tvEng = rootView.findViewById(id);
      if (tvEng == null) {
        break missingId;
      }

      id = R.id.tv_eng_back;
      missingId = "tvEngBack";
      TextView tvEngBack = rootView.findViewById(id);
      if (tvEngBack == null) {
        break missingId;
      }

      id = R.id.tv_eng_clear;
      missingId = "tvEngClear";
      TextView tvEngClear = rootView.findViewById(id);
      if (tvEngClear == null) {
        break missingId;
      }

      id = R.id.tv_eng_close;
      missingId = "tvEngClose";
      TextView tvEngClose = rootView.findViewById(id);
      if (tvEngClose == null) {
        break missingId;
      }

      id = R.id.tv_eng_enter;
      missingId = "tvEngEnter";
      TextView tvEngEnter = rootView.findViewById(id);
      if (tvEngEnter == null) {
        break missingId;
      }

      id = R.id.tv_f;
      missingId = "tvF";
      TextView tvF = rootView.findViewById(id);
      if (tvF == null) {
        break missingId;
      }

      id = R.id.tv_g;
      missingId = "tvG";
      TextView tvG = rootView.findViewById(id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_h;
      missingId = "tvH";
      TextView tvH = rootView.findViewById(id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_i;
      missingId = "tvI";
      TextView tvI = rootView.findViewById(id);
      if (tvI == null) {
        break missingId;
      }

      id = R.id.tv_j;
      missingId = "tvJ";
      TextView tvJ = rootView.findViewById(id);
      if (tvJ == null) {
        break missingId;
      }

      id = R.id.tv_k;
      missingId = "tvK";
      TextView tvK = rootView.findViewById(id);
      if (tvK == null) {
        break missingId;
      }

      id = R.id.tv_l;
      missingId = "tvL";
      TextView tvL = rootView.findViewById(id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_m;
      missingId = "tvM";
      TextView tvM = rootView.findViewById(id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tv_n;
      missingId = "tvN";
      TextView tvN = rootView.findViewById(id);
      if (tvN == null) {
        break missingId;
      }

      // The number-panel control keys are checked in one run here, from tvNumber through
      // tvNumberEnter.
      id = R.id.tv_number;
      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_back;
      missingId = "tvNumberBack";
      TextView tvNumberBack = rootView.findViewById(id);
      if (tvNumberBack == null) {
        break missingId;
      }

      id = R.id.tv_number_clear;
      missingId = "tvNumberClear";
      TextView tvNumberClear = rootView.findViewById(id);
      if (tvNumberClear == null) {
        break missingId;
      }

      id = R.id.tv_number_close;
      missingId = "tvNumberClose";
      TextView tvNumberClose = rootView.findViewById(id);
      if (tvNumberClose == null) {
        break missingId;
      }

      id = R.id.tv_number_enter;
      missingId = "tvNumberEnter";
      TextView tvNumberEnter = rootView.findViewById(id);
      if (tvNumberEnter == null) {
        break missingId;
      }

      id = R.id.tv_o;
      missingId = "tvO";
      TextView tvO = rootView.findViewById(id);
      if (tvO == null) {
        break missingId;
      }

      id = R.id.tv_p;
      missingId = "tvP";
      TextView tvP = rootView.findViewById(id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_q;
      missingId = "tvQ";
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tv_r;
      missingId = "tvR";
      TextView tvR = rootView.findViewById(id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tv_s;
      missingId = "tvS";
      TextView tvS = rootView.findViewById(id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tv_t;
      missingId = "tvT";
      TextView tvT = rootView.findViewById(id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_u;
      missingId = "tvU";
      TextView tvU = rootView.findViewById(id);
      if (tvU == null) {
        break missingId;
      }

      id = R.id.tv_v;
      missingId = "tvV";
      TextView tvV = rootView.findViewById(id);
      if (tvV == null) {
        break missingId;
      }

      id = R.id.tv_w;
      missingId = "tvW";
      TextView tvW = rootView.findViewById(id);
      if (tvW == null) {
        break missingId;
      }

      id = R.id.tv_x;
      missingId = "tvX";
      TextView tvX = rootView.findViewById(id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      missingId = "tvY";
      TextView tvY = rootView.findViewById(id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.tv_z;
      missingId = "tvZ";
      TextView tvZ = rootView.findViewById(id);
      if (tvZ == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a FrameLayout throws
      // ClassCastException even when all children exist.
      return new DefineSoftKeyboardBinding((FrameLayout) rootView, flKeyboard, llEnglish,
          llEnglishLine1, llEnglishLine2, llEnglishLine3, llNumber, llNumberLine1, llNumberLine2,
          llNumberLine3, llNumberLine4, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvA, tvB,
          tvC, tvD, tvDot, tvE, tvEng, tvEngBack, tvEngClear, tvEngClose, tvEngEnter, tvF, tvG,
          tvH, tvI, tvJ, tvK, tvL, tvM, tvN, tvNumber, tvNumberBack, tvNumberClear, tvNumberClose,
          tvNumberEnter, tvO, tvP, tvQ, tvR, tvS, tvT, tvU, tvV, tvW, tvX, tvY, tvZ);
    }
    // Reports the Java field name, not the resource name. If tv_dot were absent the message would
    // read "Missing required view with ID: tvDot".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
