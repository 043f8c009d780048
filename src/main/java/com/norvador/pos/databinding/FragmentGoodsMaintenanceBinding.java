/*
 * Holds direct references to the views of the goods maintenance layout so callers can reach them
 * without doing their own lookups. A caller gets an instance from inflate, which builds the layout
 * from R.layout.fragment_goods_maintenance, or from bind, which takes a view tree that already
 * exists. Both routes end in bind. bind looks up thirty views by id in a fixed order and passes
 * them to the private constructor, so every field of a returned instance is non-null. If any id is
 * absent, no instance is made and a NullPointerException names the first missing field.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.ClassificationView;

/**
 * 商品维护
 */
public final class FragmentGoodsMaintenanceBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to RelativeLayout and returned by getRoot; every other field
   * was found by searching this view's tree, so they all sit inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentGoodsMaintenanceIsWeight;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceLeftLay;

  /**
   * Found by id only; this class sets no adapter or layout manager on the list, so the caller must
   * supply them before it can show rows.
   */
  @NonNull
  public final RecyclerView fragmentGoodsMaintenanceLeftRecycle;

  @NonNull
  public final ImageView fragmentGoodsMaintenanceRightAddImage;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightCodeLay;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightFruitLay;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightNameLay;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightNumLay;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightPriceLay;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightSpecificationsLay;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceRightWeightLay;

  /**
   * Found and stored only; this class attaches no text watcher or search handling to it.
   */
  @NonNull
  public final EditText fragmentGoodsMaintenanceSearchEt;

  @NonNull
  public final TextView fragmentGoodsMaintenanceTitle;

  @NonNull
  public final TextView fragmentGoodsMaintenanceTitleSpecifications;

  @NonNull
  public final ClassificationView fragmentGoodsMaintenanceType;

  @NonNull
  public final TextView fragmentGoodsMaintenanceTypeRight;

  /**
   * 添加按钮
   */
  @NonNull
  public final Button fragmentMaintenanceBottomAddBt;

  /**
   * 返回按钮
   */
  @NonNull
  public final Button fragmentMaintenanceBottomBackBt;

  /**
   * 删除按钮
   */
  @NonNull
  public final Button fragmentMaintenanceBottomDeleteBt;

  /**
   * 保存按钮
   */
  @NonNull
  public final Button fragmentMaintenanceBottomSaveBt;

  /**
   * 商品条码
   */
  @NonNull
  public final EditText fragmentMaintenanceCodeEt;

  /**
   * 是否是水果商品
   */
  @NonNull
  public final AppCompatSpinner fragmentMaintenanceGoodsFruitSp;

  @NonNull
  public final TextView fragmentMaintenanceGoodsFruitTv;

  /**
   * Counterpart of the weight-true button below. bind requires both, and nothing in this class
   * links their checked states, so any grouping comes from the layout or the caller.
   */
  @NonNull
  public final RadioButton fragmentMaintenanceGoodsWeightFalse;

  /**
   * 是否是称重商品
   */
  @NonNull
  public final RadioButton fragmentMaintenanceGoodsWeightTrue;

  /**
   * 商品名称
   */
  @NonNull
  public final EditText fragmentMaintenanceNameEt;

  /**
   * 商品编号
   */
  @NonNull
  public final EditText fragmentMaintenanceNumEt;

  /**
   * 商品价格
   */
  @NonNull
  public final EditText fragmentMaintenancePriceEt;

  /**
   * 商品规格
   */
  @NonNull
  public final Spinner fragmentMaintenanceSpecificationsEt;

  /**
   * Private, so bind is the only way to create an instance. It stores each view unchanged and
   * checks nothing, relying on bind having rejected every null first. The parameter order must
   * match the argument order at the call in bind, because many parameters share a type and a swap
   * would still compile.
   */
  private FragmentGoodsMaintenanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentGoodsMaintenanceIsWeight,
      @NonNull RelativeLayout fragmentGoodsMaintenanceLeftLay,
      @NonNull RecyclerView fragmentGoodsMaintenanceLeftRecycle,
      @NonNull ImageView fragmentGoodsMaintenanceRightAddImage,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightCodeLay,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightFruitLay,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightNameLay,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightNumLay,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightPriceLay,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightSpecificationsLay,
      @NonNull RelativeLayout fragmentGoodsMaintenanceRightWeightLay,
      @NonNull EditText fragmentGoodsMaintenanceSearchEt,
      @NonNull TextView fragmentGoodsMaintenanceTitle,
      @NonNull TextView fragmentGoodsMaintenanceTitleSpecifications,
      @NonNull ClassificationView fragmentGoodsMaintenanceType,
      @NonNull TextView fragmentGoodsMaintenanceTypeRight,
      @NonNull Button fragmentMaintenanceBottomAddBt,
      @NonNull Button fragmentMaintenanceBottomBackBt,
      @NonNull Button fragmentMaintenanceBottomDeleteBt,
      @NonNull Button fragmentMaintenanceBottomSaveBt, @NonNull EditText fragmentMaintenanceCodeEt,
      @NonNull AppCompatSpinner fragmentMaintenanceGoodsFruitSp,
      @NonNull TextView fragmentMaintenanceGoodsFruitTv,
      @NonNull RadioButton fragmentMaintenanceGoodsWeightFalse,
      @NonNull RadioButton fragmentMaintenanceGoodsWeightTrue,
      @NonNull EditText fragmentMaintenanceNameEt, @NonNull EditText fragmentMaintenanceNumEt,
      @NonNull EditText fragmentMaintenancePriceEt,
      @NonNull Spinner fragmentMaintenanceSpecificationsEt) {
    // Plain assignments; the fields are final, so a binding never points at a different view after
    // construction.
    this.rootView = rootView;
    this.fragmentGoodsMaintenanceIsWeight = fragmentGoodsMaintenanceIsWeight;
    this.fragmentGoodsMaintenanceLeftLay = fragmentGoodsMaintenanceLeftLay;
    this.fragmentGoodsMaintenanceLeftRecycle = fragmentGoodsMaintenanceLeftRecycle;
    this.fragmentGoodsMaintenanceRightAddImage = fragmentGoodsMaintenanceRightAddImage;
    this.fragmentGoodsMaintenanceRightCodeLay = fragmentGoodsMaintenanceRightCodeLay;
    this.fragmentGoodsMaintenanceRightFruitLay = fragmentGoodsMaintenanceRightFruitLay;
    this.fragmentGoodsMaintenanceRightNameLay = fragmentGoodsMaintenanceRightNameLay;
    this.fragmentGoodsMaintenanceRightNumLay = fragmentGoodsMaintenanceRightNumLay;
    this.fragmentGoodsMaintenanceRightPriceLay = fragmentGoodsMaintenanceRightPriceLay;
    this.fragmentGoodsMaintenanceRightSpecificationsLay = fragmentGoodsMaintenanceRightSpecificationsLay;
    this.fragmentGoodsMaintenanceRightWeightLay = fragmentGoodsMaintenanceRightWeightLay;
    this.fragmentGoodsMaintenanceSearchEt = fragmentGoodsMaintenanceSearchEt;
    this.fragmentGoodsMaintenanceTitle = fragmentGoodsMaintenanceTitle;
    this.fragmentGoodsMaintenanceTitleSpecifications = fragmentGoodsMaintenanceTitleSpecifications;
    this.fragmentGoodsMaintenanceType = fragmentGoodsMaintenanceType;
    this.fragmentGoodsMaintenanceTypeRight = fragmentGoodsMaintenanceTypeRight;
    this.fragmentMaintenanceBottomAddBt = fragmentMaintenanceBottomAddBt;
    this.fragmentMaintenanceBottomBackBt = fragmentMaintenanceBottomBackBt;
    this.fragmentMaintenanceBottomDeleteBt = fragmentMaintenanceBottomDeleteBt;
    this.fragmentMaintenanceBottomSaveBt = fragmentMaintenanceBottomSaveBt;
    this.fragmentMaintenanceCodeEt = fragmentMaintenanceCodeEt;
    this.fragmentMaintenanceGoodsFruitSp = fragmentMaintenanceGoodsFruitSp;
    this.fragmentMaintenanceGoodsFruitTv = fragmentMaintenanceGoodsFruitTv;
    this.fragmentMaintenanceGoodsWeightFalse = fragmentMaintenanceGoodsWeightFalse;
    this.fragmentMaintenanceGoodsWeightTrue = fragmentMaintenanceGoodsWeightTrue;
    this.fragmentMaintenanceNameEt = fragmentMaintenanceNameEt;
    this.fragmentMaintenanceNumEt = fragmentMaintenanceNumEt;
    this.fragmentMaintenancePriceEt = fragmentMaintenancePriceEt;
    this.fragmentMaintenanceSpecificationsEt = fragmentMaintenanceSpecificationsEt;
  }

  /**
   * Returns the exact view passed to bind, typed as RelativeLayout; when the instance came from
   * inflate, this is the newly inflated layout and never the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The layout_ attributes on the layout's root
   * therefore cannot be resolved against a parent, and the caller attaches the returned root
   * itself.
   */
  @NonNull
  public static FragmentGoodsMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. The parent is still
    // used to build the root's layout params, and with false the inflater returns the inflated
    // root rather than the parent, which is the view bind must search and wrap.
    View root = inflater.inflate(R.layout.fragment_goods_maintenance, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and a NullPointerException is thrown after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view is reported from here, after the root may already have been added to parent
    // in the step above.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. rootView must itself be a RelativeLayout, because the
   * final step casts it. The cast happens only after all thirty lookups succeed, so a missing id
   * is reported before a wrong root type.
   */
  @NonNull
  public static FragmentGoodsMaintenanceBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up. It is set before each search so that, when
    // the block is left early, it names the one that failed.
    String id;
    // Labeled block: a break from any null check skips the constructor call and falls through to
    // the throw after the block, while the success path returns from inside it.
    missingId: {
      id = "fragmentGoodsMaintenanceIsWeight";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The result is assigned to the declared type, so a view with the right id but an
      // unrelated type fails here with ClassCastException instead of reaching the null check.
      TextView fragmentGoodsMaintenanceIsWeight = rootView.findViewById(R.id.fragment_goods_maintenance_is_weight);
      if (fragmentGoodsMaintenanceIsWeight == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceLeftLay";
      RelativeLayout fragmentGoodsMaintenanceLeftLay = rootView.findViewById(R.id.fragment_goods_maintenance_left_lay);
      if (fragmentGoodsMaintenanceLeftLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceLeftRecycle";
      RecyclerView fragmentGoodsMaintenanceLeftRecycle = rootView.findViewById(R.id.fragment_goods_maintenance_left_recycle);
      if (fragmentGoodsMaintenanceLeftRecycle == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightAddImage";
      ImageView fragmentGoodsMaintenanceRightAddImage = rootView.findViewById(R.id.fragment_goods_maintenance_right_add_image);
      if (fragmentGoodsMaintenanceRightAddImage == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightCodeLay";
      RelativeLayout fragmentGoodsMaintenanceRightCodeLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_code_lay);
      if (fragmentGoodsMaintenanceRightCodeLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightFruitLay";
      RelativeLayout fragmentGoodsMaintenanceRightFruitLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_fruit_lay);
      if (fragmentGoodsMaintenanceRightFruitLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightNameLay";
      RelativeLayout fragmentGoodsMaintenanceRightNameLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_name_lay);
      if (fragmentGoodsMaintenanceRightNameLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightNumLay";
      RelativeLayout fragmentGoodsMaintenanceRightNumLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_num_lay);
      if (fragmentGoodsMaintenanceRightNumLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightPriceLay";
      RelativeLayout fragmentGoodsMaintenanceRightPriceLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_price_lay);
      if (fragmentGoodsMaintenanceRightPriceLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightSpecificationsLay";
      RelativeLayout fragmentGoodsMaintenanceRightSpecificationsLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_specifications_lay);
      if (fragmentGoodsMaintenanceRightSpecificationsLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceRightWeightLay";
      RelativeLayout fragmentGoodsMaintenanceRightWeightLay = rootView.findViewById(R.id.fragment_goods_maintenance_right_weight_lay);
      if (fragmentGoodsMaintenanceRightWeightLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceSearchEt";
      EditText fragmentGoodsMaintenanceSearchEt = rootView.findViewById(R.id.fragment_goods_maintenance_search_et);
      if (fragmentGoodsMaintenanceSearchEt == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceTitle";
      TextView fragmentGoodsMaintenanceTitle = rootView.findViewById(R.id.fragment_goods_maintenance_title);
      if (fragmentGoodsMaintenanceTitle == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceTitleSpecifications";
      TextView fragmentGoodsMaintenanceTitleSpecifications = rootView.findViewById(R.id.fragment_goods_maintenance_title_specifications);
      if (fragmentGoodsMaintenanceTitleSpecifications == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceType";
      // The view with this id must be a ClassificationView or a subclass of it; it is stored as
      // found, with no setup done here.
      ClassificationView fragmentGoodsMaintenanceType = rootView.findViewById(R.id.fragment_goods_maintenance_type);
      if (fragmentGoodsMaintenanceType == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceTypeRight";
      TextView fragmentGoodsMaintenanceTypeRight = rootView.findViewById(R.id.fragment_goods_maintenance_type_right);
      if (fragmentGoodsMaintenanceTypeRight == null) {
        break missingId;
      }

      // The four bottom buttons are only located here; no click listeners are set in this class,
      // so the caller wires the add, back, delete and save behaviour.
      id = "fragmentMaintenanceBottomAddBt";
      Button fragmentMaintenanceBottomAddBt = rootView.findViewById(R.id.fragment_maintenance_bottom_add_bt);
      if (fragmentMaintenanceBottomAddBt == null) {
        break missingId;
      }

      id = "fragmentMaintenanceBottomBackBt";
      Button fragmentMaintenanceBottomBackBt = rootView.findViewById(R.id.fragment_maintenance_bottom_back_bt);
      if (fragmentMaintenanceBottomBackBt == null) {
        break missingId;
      }

      id = "fragmentMaintenanceBottomDeleteBt";
      Button fragmentMaintenanceBottomDeleteBt = rootView.findViewById(R.id.fragment_maintenance_bottom_delete_bt);
      if (fragmentMaintenanceBottomDeleteBt == null) {
        break missingId;
      }

      id = "fragmentMaintenanceBottomSaveBt";
      Button fragmentMaintenanceBottomSaveBt = rootView.findViewById(R.id.fragment_maintenance_bottom_save_bt);
      if (fragmentMaintenanceBottomSaveBt == null) {
        break missingId;
      }

      // Example trace: if the layout lacks fragment_maintenance_code_et, id already holds
      // "fragmentMaintenanceCodeEt" when the break runs. The twenty views found before it are
      // dropped, and the exception message reads Missing required view with ID:
      // fragmentMaintenanceCodeEt.
      id = "fragmentMaintenanceCodeEt";
      EditText fragmentMaintenanceCodeEt = rootView.findViewById(R.id.fragment_maintenance_code_et);
      if (fragmentMaintenanceCodeEt == null) {
        break missingId;
      }

      id = "fragmentMaintenanceGoodsFruitSp";
      // Requires AppCompatSpinner, a narrower type than the Spinner used for the specifications
      // view, so a plain Spinner with this id would make this lookup throw ClassCastException.
      AppCompatSpinner fragmentMaintenanceGoodsFruitSp = rootView.findViewById(R.id.fragment_maintenance_goods_fruit_sp);
      if (fragmentMaintenanceGoodsFruitSp == null) {
        break missingId;
      }

      id = "fragmentMaintenanceGoodsFruitTv";
      TextView fragmentMaintenanceGoodsFruitTv = rootView.findViewById(R.id.fragment_maintenance_goods_fruit_tv);
      if (fragmentMaintenanceGoodsFruitTv == null) {
        break missingId;
      }

      id = "fragmentMaintenanceGoodsWeightFalse";
      RadioButton fragmentMaintenanceGoodsWeightFalse = rootView.findViewById(R.id.fragment_maintenance_goods_weight_false);
      if (fragmentMaintenanceGoodsWeightFalse == null) {
        break missingId;
      }

      // Both weight radio buttons must be present; finding only one still fails the whole bind.
      id = "fragmentMaintenanceGoodsWeightTrue";
      RadioButton fragmentMaintenanceGoodsWeightTrue = rootView.findViewById(R.id.fragment_maintenance_goods_weight_true);
      if (fragmentMaintenanceGoodsWeightTrue == null) {
        break missingId;
      }

      id = "fragmentMaintenanceNameEt";
      EditText fragmentMaintenanceNameEt = rootView.findViewById(R.id.fragment_maintenance_name_et);
      if (fragmentMaintenanceNameEt == null) {
        break missingId;
      }

      id = "fragmentMaintenanceNumEt";
      EditText fragmentMaintenanceNumEt = rootView.findViewById(R.id.fragment_maintenance_num_et);
      if (fragmentMaintenanceNumEt == null) {
        break missingId;
      }

      id = "fragmentMaintenancePriceEt";
      EditText fragmentMaintenancePriceEt = rootView.findViewById(R.id.fragment_maintenance_price_et);
      if (fragmentMaintenancePriceEt == null) {
        break missingId;
      }

      id = "fragmentMaintenanceSpecificationsEt";
      // Last lookup; reaching the next statement means all thirty references are non-null.
      Spinner fragmentMaintenanceSpecificationsEt = rootView.findViewById(R.id.fragment_maintenance_specifications_et);
      if (fragmentMaintenanceSpecificationsEt == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout; if the root is another type, this throws
      // ClassCastException rather than the NullPointerException used for missing ids. The
      // arguments follow the constructor's parameter order exactly.
      return new FragmentGoodsMaintenanceBinding((RelativeLayout) rootView,
          fragmentGoodsMaintenanceIsWeight, fragmentGoodsMaintenanceLeftLay,
          fragmentGoodsMaintenanceLeftRecycle, fragmentGoodsMaintenanceRightAddImage,
          fragmentGoodsMaintenanceRightCodeLay, fragmentGoodsMaintenanceRightFruitLay,
          fragmentGoodsMaintenanceRightNameLay, fragmentGoodsMaintenanceRightNumLay,
          fragmentGoodsMaintenanceRightPriceLay, fragmentGoodsMaintenanceRightSpecificationsLay,
          fragmentGoodsMaintenanceRightWeightLay, fragmentGoodsMaintenanceSearchEt,
          fragmentGoodsMaintenanceTitle, fragmentGoodsMaintenanceTitleSpecifications,
          fragmentGoodsMaintenanceType, fragmentGoodsMaintenanceTypeRight,
          fragmentMaintenanceBottomAddBt, fragmentMaintenanceBottomBackBt,
          fragmentMaintenanceBottomDeleteBt, fragmentMaintenanceBottomSaveBt,
          fragmentMaintenanceCodeEt, fragmentMaintenanceGoodsFruitSp, fragmentMaintenanceGoodsFruitTv,
          fragmentMaintenanceGoodsWeightFalse, fragmentMaintenanceGoodsWeightTrue,
          fragmentMaintenanceNameEt, fragmentMaintenanceNumEt, fragmentMaintenancePriceEt,
          fragmentMaintenanceSpecificationsEt);
    }
    // Reached only through a break. id names the first view not found using the camel-case field
    // name rather than the snake-case resource name, so search the layout for the underscored
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
