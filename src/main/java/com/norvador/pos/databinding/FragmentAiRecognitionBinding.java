/*
 * Wraps the layout R.layout.fragment_ai_recognition in a ViewBinding that holds one typed
 * reference per view with an id, so callers can reach each view through a field instead of looking
 * it up. Control always ends in bind: the inflate overloads build the view tree and pass its root
 * there. bind looks up every id in a fixed order, and the private constructor stores the results.
 * The instance therefore shares no state beyond the view tree it wraps. If any lookup fails, no
 * binding is created and a NullPointerException names the first absent field.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.CustomEditTextView;

/**
 * Instances are immutable once built, and every field refers to a view inside the tree whose root
 * is rootView. Holding a binding keeps that whole tree alive, so a caller that outlives the views
 * should drop its reference when the views are torn down.
 */
public final class FragmentAiRecognitionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the given root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null: the only route to the constructor is bind,
   * which refuses to build a binding while any lookup returns null.
   */
  @NonNull
  public final TextView aiActivationCodeBound;

  @NonNull
  public final TextView aiActivationStatus;

  /**
   * Fields typed as plain View, like this one, are stored without a narrower cast, so only the
   * View API is available through them; calling anything more specific needs an explicit cast by
   * the caller.
   */
  @NonNull
  public final View aiActivationStatusBottom;

  @NonNull
  public final TextView aiCameraContent;

  @NonNull
  public final TextView aiEquipmentActivationCode;

  @NonNull
  public final View aiEquipmentActivationCodeBottom;

  @NonNull
  public final View aiEquipmentBottom;

  @NonNull
  public final TextView aiEquipmentTypeContent;

  @NonNull
  public final TextView aiEquipmentTypeTitle;

  @NonNull
  public final View aiEquipmentTypeTitleBottom;

  @NonNull
  public final TextView aiPicture;

  @NonNull
  public final View aiPictureLine;

  @NonNull
  public final View aiPictureLine1;

  @NonNull
  public final TextView aiRecognitionCamera;

  @NonNull
  public final View aiRecognitionCameraBottom;

  @NonNull
  public final ImageView aiRecognitionDesignSketch;

  @NonNull
  public final TextView aiRecognitionDesignSketchHint;

  @NonNull
  public final TextView aiRecognitionResultShowPicture;

  @NonNull
  public final TextView aiRecognitionTitle;

  @NonNull
  public final TextView aiRecognitionWeight;

  @NonNull
  public final View aiRecognitionWeightBottom;

  @NonNull
  public final TextView aiRecognitionWeightGreaterThan;

  @NonNull
  public final View aiRecognitionWeightLessBottom;

  @NonNull
  public final TextView aiSettingTitle;

  @NonNull
  public final TextView aiSyncGoodsPicture;

  @NonNull
  public final TextView aiTermOfValidity;

  @NonNull
  public final View aiTermOfValidityBottom;

  @NonNull
  public final TextView aiTermOfValidityContain;

  @NonNull
  public final View aliGoodsPicture;

  @NonNull
  public final TextView aliRecognitionResultShowPicture;

  @NonNull
  public final TextView aliSyncGoodsPicture;

  /**
   * The two CheckBox fields are retrieved as CheckBox, so a layout element of an unrelated class
   * under their ids makes bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final CheckBox cbAliRecognitionResultShowPicture;

  @NonNull
  public final CheckBox cbRecognitionResultShowPicture;

  /**
   * clAli and clWm are nested ConstraintLayout containers found by id; they are distinct from
   * rootView, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clAli;

  @NonNull
  public final ConstraintLayout clWm;

  /**
   * These three fields use the app's CustomEditTextView type. The lookups in bind cast to that
   * class, so the layout must declare exactly that widget (or a subclass) under these ids.
   */
  @NonNull
  public final CustomEditTextView etAiEquipmentActivationCode;

  @NonNull
  public final CustomEditTextView etAiReRecognitionWeight;

  @NonNull
  public final CustomEditTextView etAiRecognitionWeight;

  /**
   * imageView, imageView2 and textView are found under the ids R.id.imageView, R.id.imageView2 and
   * R.id.textView, which keep their camel-case spelling, unlike the snake_case ids used for the
   * other fields.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final LinearLayout llAiCamera;

  @NonNull
  public final LinearLayout llAiEquipmentType;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAiLearnResultExport;

  @NonNull
  public final TextView tvAiLearnResultImport;

  @NonNull
  public final TextView tvGetActivationCode;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSetPictureRange;

  /**
   * Private so that every instance comes from bind, which has already proven each argument
   * non-null and of the declared type. The parameter order must stay in step with the argument
   * list in bind, because several neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentAiRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiActivationCodeBound, @NonNull TextView aiActivationStatus,
      @NonNull View aiActivationStatusBottom, @NonNull TextView aiCameraContent,
      @NonNull TextView aiEquipmentActivationCode, @NonNull View aiEquipmentActivationCodeBottom,
      @NonNull View aiEquipmentBottom, @NonNull TextView aiEquipmentTypeContent,
      @NonNull TextView aiEquipmentTypeTitle, @NonNull View aiEquipmentTypeTitleBottom,
      @NonNull TextView aiPicture, @NonNull View aiPictureLine, @NonNull View aiPictureLine1,
      @NonNull TextView aiRecognitionCamera, @NonNull View aiRecognitionCameraBottom,
      @NonNull ImageView aiRecognitionDesignSketch, @NonNull TextView aiRecognitionDesignSketchHint,
      @NonNull TextView aiRecognitionResultShowPicture, @NonNull TextView aiRecognitionTitle,
      @NonNull TextView aiRecognitionWeight, @NonNull View aiRecognitionWeightBottom,
      @NonNull TextView aiRecognitionWeightGreaterThan,
      @NonNull View aiRecognitionWeightLessBottom, @NonNull TextView aiSettingTitle,
      @NonNull TextView aiSyncGoodsPicture, @NonNull TextView aiTermOfValidity,
      @NonNull View aiTermOfValidityBottom, @NonNull TextView aiTermOfValidityContain,
      @NonNull View aliGoodsPicture, @NonNull TextView aliRecognitionResultShowPicture,
      @NonNull TextView aliSyncGoodsPicture, @NonNull CheckBox cbAliRecognitionResultShowPicture,
      @NonNull CheckBox cbRecognitionResultShowPicture, @NonNull ConstraintLayout clAli,
      @NonNull ConstraintLayout clWm, @NonNull CustomEditTextView etAiEquipmentActivationCode,
      @NonNull CustomEditTextView etAiReRecognitionWeight,
      @NonNull CustomEditTextView etAiRecognitionWeight, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView ivAi, @NonNull LinearLayout llAiCamera,
      @NonNull LinearLayout llAiEquipmentType, @NonNull TextView textView,
      @NonNull TextView tvAiLearnResultExport, @NonNull TextView tvAiLearnResultImport,
      @NonNull TextView tvGetActivationCode, @NonNull TextView tvSave,
      @NonNull TextView tvSetPictureRange) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on the lookups done
    // in bind.
    this.rootView = rootView;
    this.aiActivationCodeBound = aiActivationCodeBound;
    this.aiActivationStatus = aiActivationStatus;
    this.aiActivationStatusBottom = aiActivationStatusBottom;
    this.aiCameraContent = aiCameraContent;
    this.aiEquipmentActivationCode = aiEquipmentActivationCode;
    this.aiEquipmentActivationCodeBottom = aiEquipmentActivationCodeBottom;
    this.aiEquipmentBottom = aiEquipmentBottom;
    this.aiEquipmentTypeContent = aiEquipmentTypeContent;
    this.aiEquipmentTypeTitle = aiEquipmentTypeTitle;
    this.aiEquipmentTypeTitleBottom = aiEquipmentTypeTitleBottom;
    this.aiPicture = aiPicture;
    this.aiPictureLine = aiPictureLine;
    this.aiPictureLine1 = aiPictureLine1;
    this.aiRecognitionCamera = aiRecognitionCamera;
    this.aiRecognitionCameraBottom = aiRecognitionCameraBottom;
    this.aiRecognitionDesignSketch = aiRecognitionDesignSketch;
    this.aiRecognitionDesignSketchHint = aiRecognitionDesignSketchHint;
    this.aiRecognitionResultShowPicture = aiRecognitionResultShowPicture;
    this.aiRecognitionTitle = aiRecognitionTitle;
    this.aiRecognitionWeight = aiRecognitionWeight;
    this.aiRecognitionWeightBottom = aiRecognitionWeightBottom;
    this.aiRecognitionWeightGreaterThan = aiRecognitionWeightGreaterThan;
    this.aiRecognitionWeightLessBottom = aiRecognitionWeightLessBottom;
    this.aiSettingTitle = aiSettingTitle;
    this.aiSyncGoodsPicture = aiSyncGoodsPicture;
    this.aiTermOfValidity = aiTermOfValidity;
    this.aiTermOfValidityBottom = aiTermOfValidityBottom;
    this.aiTermOfValidityContain = aiTermOfValidityContain;
    this.aliGoodsPicture = aliGoodsPicture;
    this.aliRecognitionResultShowPicture = aliRecognitionResultShowPicture;
    this.aliSyncGoodsPicture = aliSyncGoodsPicture;
    this.cbAliRecognitionResultShowPicture = cbAliRecognitionResultShowPicture;
    this.cbRecognitionResultShowPicture = cbRecognitionResultShowPicture;
    this.clAli = clAli;
    this.clWm = clWm;
    this.etAiEquipmentActivationCode = etAiEquipmentActivationCode;
    this.etAiReRecognitionWeight = etAiReRecognitionWeight;
    this.etAiRecognitionWeight = etAiRecognitionWeight;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ivAi = ivAi;
    this.llAiCamera = llAiCamera;
    this.llAiEquipmentType = llAiEquipmentType;
    this.textView = textView;
    this.tvAiLearnResultExport = tvAiLearnResultExport;
    this.tvAiLearnResultImport = tvAiLearnResultImport;
    this.tvGetActivationCode = tvGetActivationCode;
    this.tvSave = tvSave;
    this.tvSetPictureRange = tvSetPictureRange;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received and cast, so
   * getRoot always returns the layout's top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers that have no parent container, for example when an activity
   * passes the root to setContentView.
   */
  @NonNull
  public static FragmentAiRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no container to build layout parameters from,
    // so the layout_ attributes on the layout's root element are not applied here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and returns the binding produced by bind on
   * the new root.
   */
  @NonNull
  public static FragmentAiRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater even though attachToRoot is false, so the root receives
    // layout parameters generated by parent from its XML attributes. The actual attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.fragment_ai_recognition, parent, false);
    // When attachToParent is true, parent must be non-null: with a null parent the addView call
    // below throws NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      // Adding the root here rather than through the inflater keeps the returned root equal to the
      // layout's own top view; asking the inflater to attach would return parent instead.
      parent.addView(root);
    }
    // Any view missing from the freshly inflated tree surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. It fetches each id with findViewById in field order and stops
   * at the first null. Only when all lookups succeed does it cast the root to ConstraintLayout and
   * call the constructor.
   */
  @NonNull
  public static FragmentAiRecognitionBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    // A labeled block serves as the failure exit. Each break jumps past the return to the throw at
    // the end, carrying whatever name missingId holds at that moment.
    missingId: {
      // Each name is assigned before its lookup, so a break reports exactly the field whose view
      // was absent. With several views absent, only the first in this order is named.
      missingId = "aiActivationCodeBound";
      // findViewById checks rootView itself and then its descendants and returns null when nothing
      // matches. The result is cast to the local's declared type, so a match of an incompatible
      // class throws ClassCastException instead of taking the missing-view path.
      TextView aiActivationCodeBound = rootView.findViewById(R.id.ai_activation_code_bound);
      if (aiActivationCodeBound == null) {
        break missingId;
      }

      missingId = "aiActivationStatus";
      TextView aiActivationStatus = rootView.findViewById(R.id.ai_activation_status);
      if (aiActivationStatus == null) {
        break missingId;
      }

      missingId = "aiActivationStatusBottom";
      // View-typed locals such as this one accept any widget under the id, so for them only
      // absence can fail the lookup, never the widget's class.
      View aiActivationStatusBottom = rootView.findViewById(R.id.ai_activation_status_bottom);
      if (aiActivationStatusBottom == null) {
        break missingId;
      }

      missingId = "aiCameraContent";
      TextView aiCameraContent = rootView.findViewById(R.id.ai_camera_content);
      if (aiCameraContent == null) {
        break missingId;
      }

      missingId = "aiEquipmentActivationCode";
      TextView aiEquipmentActivationCode = rootView.findViewById(R.id.ai_equipment_activation_code);
      if (aiEquipmentActivationCode == null) {
        break missingId;
      }

      missingId = "aiEquipmentActivationCodeBottom";
      View aiEquipmentActivationCodeBottom = rootView.findViewById(R.id.ai_equipment_activation_code_bottom);
      if (aiEquipmentActivationCodeBottom == null) {
        break missingId;
      }

      missingId = "aiEquipmentBottom";
      View aiEquipmentBottom = rootView.findViewById(R.id.ai_equipment_bottom);
      if (aiEquipmentBottom == null) {
        break missingId;
      }

      missingId = "aiEquipmentTypeContent";
      TextView aiEquipmentTypeContent = rootView.findViewById(R.id.ai_equipment_type_content);
      if (aiEquipmentTypeContent == null) {
        break missingId;
      }

      missingId = "aiEquipmentTypeTitle";
      TextView aiEquipmentTypeTitle = rootView.findViewById(R.id.ai_equipment_type_title);
      if (aiEquipmentTypeTitle == null) {
        break missingId;
      }

      missingId = "aiEquipmentTypeTitleBottom";
      View aiEquipmentTypeTitleBottom = rootView.findViewById(R.id.ai_equipment_type_title_bottom);
      if (aiEquipmentTypeTitleBottom == null) {
        break missingId;
      }

      missingId = "aiPicture";
      TextView aiPicture = rootView.findViewById(R.id.ai_picture);
      if (aiPicture == null) {
        break missingId;
      }

      missingId = "aiPictureLine";
      View aiPictureLine = rootView.findViewById(R.id.ai_picture_line);
      if (aiPictureLine == null) {
        break missingId;
      }

      missingId = "aiPictureLine1";
      View aiPictureLine1 = rootView.findViewById(R.id.ai_picture_line1);
      if (aiPictureLine1 == null) {
        break missingId;
      }

      missingId = "aiRecognitionCamera";
      TextView aiRecognitionCamera = rootView.findViewById(R.id.ai_recognition_camera);
      if (aiRecognitionCamera == null) {
        break missingId;
      }

      missingId = "aiRecognitionCameraBottom";
      View aiRecognitionCameraBottom = rootView.findViewById(R.id.ai_recognition_camera_bottom);
      if (aiRecognitionCameraBottom == null) {
        break missingId;
      }

      missingId = "aiRecognitionDesignSketch";
      // Retrieved as ImageView; the binding does not load or change the image, it only stores the
      // reference.
      ImageView aiRecognitionDesignSketch = rootView.findViewById(R.id.ai_recognition_design_sketch);
      if (aiRecognitionDesignSketch == null) {
        break missingId;
      }

      missingId = "aiRecognitionDesignSketchHint";
      TextView aiRecognitionDesignSketchHint = rootView.findViewById(R.id.ai_recognition_design_sketch_hint);
      if (aiRecognitionDesignSketchHint == null) {
        break missingId;
      }

      missingId = "aiRecognitionResultShowPicture";
      TextView aiRecognitionResultShowPicture = rootView.findViewById(R.id.ai_recognition_result_show_picture);
      if (aiRecognitionResultShowPicture == null) {
        break missingId;
      }

      missingId = "aiRecognitionTitle";
      TextView aiRecognitionTitle = rootView.findViewById(R.id.ai_recognition_title);
      if (aiRecognitionTitle == null) {
        break missingId;
      }

      missingId = "aiRecognitionWeight";
      TextView aiRecognitionWeight = rootView.findViewById(R.id.ai_recognition_weight);
      if (aiRecognitionWeight == null) {
        break missingId;
      }

      missingId = "aiRecognitionWeightBottom";
      View aiRecognitionWeightBottom = rootView.findViewById(R.id.ai_recognition_weight_bottom);
      if (aiRecognitionWeightBottom == null) {
        break missingId;
      }

      missingId = "aiRecognitionWeightGreaterThan";
      TextView aiRecognitionWeightGreaterThan = rootView.findViewById(R.id.ai_recognition_weight_greater_than);
      if (aiRecognitionWeightGreaterThan == null) {
        break missingId;
      }

      missingId = "aiRecognitionWeightLessBottom";
      View aiRecognitionWeightLessBottom = rootView.findViewById(R.id.ai_recognition_weight_less_bottom);
      if (aiRecognitionWeightLessBottom == null) {
        break missingId;
      }

      missingId = "aiSettingTitle";
      TextView aiSettingTitle = rootView.findViewById(R.id.ai_setting_title);
      if (aiSettingTitle == null) {
        break missingId;
      }

      missingId = "aiSyncGoodsPicture";
      TextView aiSyncGoodsPicture = rootView.findViewById(R.id.ai_sync_goods_picture);
      if (aiSyncGoodsPicture == null) {
        break missingId;
      }

      missingId = "aiTermOfValidity";
      TextView aiTermOfValidity = rootView.findViewById(R.id.ai_term_of_validity);
      if (aiTermOfValidity == null) {
        break missingId;
      }

      missingId = "aiTermOfValidityBottom";
      View aiTermOfValidityBottom = rootView.findViewById(R.id.ai_term_of_validity_bottom);
      if (aiTermOfValidityBottom == null) {
        break missingId;
      }

      missingId = "aiTermOfValidityContain";
      TextView aiTermOfValidityContain = rootView.findViewById(R.id.ai_term_of_validity_contain);
      if (aiTermOfValidityContain == null) {
        break missingId;
      }

      missingId = "aliGoodsPicture";
      // Unlike the neighbouring ali-prefixed fields, this lookup is typed as plain View, matching
      // its field declaration.
      View aliGoodsPicture = rootView.findViewById(R.id.ali_goods_picture);
      if (aliGoodsPicture == null) {
        break missingId;
      }

      missingId = "aliRecognitionResultShowPicture";
      TextView aliRecognitionResultShowPicture = rootView.findViewById(R.id.ali_recognition_result_show_picture);
      if (aliRecognitionResultShowPicture == null) {
        break missingId;
      }

      missingId = "aliSyncGoodsPicture";
      TextView aliSyncGoodsPicture = rootView.findViewById(R.id.ali_sync_goods_picture);
      if (aliSyncGoodsPicture == null) {
        break missingId;
      }

      missingId = "cbAliRecognitionResultShowPicture";
      // If two views in the tree shared this id, findViewById would return whichever it reaches
      // first, so ids in the layout are assumed unique.
      CheckBox cbAliRecognitionResultShowPicture = rootView.findViewById(R.id.cb_ali_recognition_result_show_picture);
      if (cbAliRecognitionResultShowPicture == null) {
        break missingId;
      }

      missingId = "cbRecognitionResultShowPicture";
      CheckBox cbRecognitionResultShowPicture = rootView.findViewById(R.id.cb_recognition_result_show_picture);
      if (cbRecognitionResultShowPicture == null) {
        break missingId;
      }

      missingId = "clAli";
      // Nested container lookup; the views inside it are found directly from rootView like every
      // other id.
      ConstraintLayout clAli = rootView.findViewById(R.id.cl_ali);
      if (clAli == null) {
        break missingId;
      }

      missingId = "clWm";
      ConstraintLayout clWm = rootView.findViewById(R.id.cl_wm);
      if (clWm == null) {
        break missingId;
      }

      missingId = "etAiEquipmentActivationCode";
      // Cast to CustomEditTextView at assignment; a plain EditText declared under this id in the
      // layout would throw ClassCastException here.
      CustomEditTextView etAiEquipmentActivationCode = rootView.findViewById(R.id.et_ai_equipment_activation_code);
      if (etAiEquipmentActivationCode == null) {
        break missingId;
      }

      missingId = "etAiReRecognitionWeight";
      // Looked up separately from etAiRecognitionWeight below; the two ids are distinct, so each
      // field refers to its own editor.
      CustomEditTextView etAiReRecognitionWeight = rootView.findViewById(R.id.et_ai_re_recognition_weight);
      if (etAiReRecognitionWeight == null) {
        break missingId;
      }

      missingId = "etAiRecognitionWeight";
      CustomEditTextView etAiRecognitionWeight = rootView.findViewById(R.id.et_ai_recognition_weight);
      if (etAiRecognitionWeight == null) {
        break missingId;
      }

      missingId = "imageView";
      // Uses the camel-case id R.id.imageView; renaming that id in the layout requires changing
      // this lookup.
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "ivAi";
      ImageView ivAi = rootView.findViewById(R.id.iv_ai);
      if (ivAi == null) {
        break missingId;
      }

      missingId = "llAiCamera";
      LinearLayout llAiCamera = rootView.findViewById(R.id.ll_ai_camera);
      if (llAiCamera == null) {
        break missingId;
      }

      missingId = "llAiEquipmentType";
      LinearLayout llAiEquipmentType = rootView.findViewById(R.id.ll_ai_equipment_type);
      if (llAiEquipmentType == null) {
        break missingId;
      }

      missingId = "textView";
      // Same camel-case id style as imageView; the lookup fails if the layout renames the id.
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvAiLearnResultExport";
      TextView tvAiLearnResultExport = rootView.findViewById(R.id.tv_ai_learn_result_export);
      if (tvAiLearnResultExport == null) {
        break missingId;
      }

      missingId = "tvAiLearnResultImport";
      TextView tvAiLearnResultImport = rootView.findViewById(R.id.tv_ai_learn_result_import);
      if (tvAiLearnResultImport == null) {
        break missingId;
      }

      missingId = "tvGetActivationCode";
      TextView tvGetActivationCode = rootView.findViewById(R.id.tv_get_activation_code);
      if (tvGetActivationCode == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvSetPictureRange";
      // Last lookup in the chain. Reaching the return below means all the views were found.
      TextView tvSetPictureRange = rootView.findViewById(R.id.tv_set_picture_range);
      if (tvSetPictureRange == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeds. A root of
      // another class therefore throws ClassCastException here, not the missing-view exception.
      // The arguments follow the constructor's parameter order exactly.
      return new FragmentAiRecognitionBinding((ConstraintLayout) rootView, aiActivationCodeBound,
          aiActivationStatus, aiActivationStatusBottom, aiCameraContent,
          aiEquipmentActivationCode, aiEquipmentActivationCodeBottom, aiEquipmentBottom,
          aiEquipmentTypeContent, aiEquipmentTypeTitle, aiEquipmentTypeTitleBottom, aiPicture,
          aiPictureLine, aiPictureLine1, aiRecognitionCamera, aiRecognitionCameraBottom,
          aiRecognitionDesignSketch, aiRecognitionDesignSketchHint, aiRecognitionResultShowPicture,
          aiRecognitionTitle, aiRecognitionWeight, aiRecognitionWeightBottom,
          aiRecognitionWeightGreaterThan, aiRecognitionWeightLessBottom, aiSettingTitle,
          aiSyncGoodsPicture, aiTermOfValidity, aiTermOfValidityBottom, aiTermOfValidityContain,
          aliGoodsPicture, aliRecognitionResultShowPicture, aliSyncGoodsPicture,
          cbAliRecognitionResultShowPicture, cbRecognitionResultShowPicture, clAli, clWm,
          etAiEquipmentActivationCode, etAiReRecognitionWeight, etAiRecognitionWeight, imageView,
          imageView2, ivAi, llAiCamera, llAiEquipmentType, textView, tvAiLearnResultExport,
          tvAiLearnResultImport, tvGetActivationCode, tvSave, tvSetPictureRange);
    }
    // Reached only through a break, so missingId always holds a field name here. For example, if
    // tv_save is absent, the message ends with "tvSave". It reports the binding field's name, not
    // the resource id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
