/*
 * Binds an AIRecognitionFragment to its inflated layout. The constructor finds each view in
 * source, stores it in the fragment's field, and routes clicks from thirteen views to the
 * fragment's one onClick method. Everything happens at once in the constructor, so the fragment's
 * view fields are usable only after it returns. Clickable views are also kept in private fields so
 * unbind can still reach them once the fragment's references are cleared. Create one binding per
 * inflated view and call unbind exactly once, when that view is torn down.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * T only bounds the target type, so the binding writes fields declared on AIRecognitionFragment
 * whether the target is that class or a subclass of it.
 */
public class AIRecognitionFragment_ViewBinding<T extends AIRecognitionFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind; a null value is how unbind
     * detects that it already ran.
     */
    protected T target;

    /**
     * Each of these thirteen fields holds one view that got a click listener. They exist only so
     * unbind can remove those listeners, and nothing else reads them.
     */
    private View view2131297378;

    private View view2131298411;

    private View view2131296323;

    private View view2131298421;

    private View view2131296319;

    private View view2131296316;

    private View view2131298185;

    private View view2131297360;

    private View view2131297361;

    private View view2131298031;

    private View view2131296340;

    private View view2131296347;

    private View view2131298032;

    /**
     * Utils throws IllegalStateException when an id is missing from source or its view is of
     * another class, and the quoted text only names the field or method in that message. Listeners
     * are attached as each view is found, so a throw partway leaves the earlier views already
     * wired to target.
     */
    public AIRecognitionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch reference reused for every clickable lookup; it must be copied into its private
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_ai, "field 'ivAI' and method 'onClick'");
        target.ivAI = Utils.castView(view, R.id.iv_ai, "field 'ivAI'", ImageView.class);
        view2131297378 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same target.onClick with the clicked view, so the
                // fragment must branch on p0's id. A new clickable view needs both a listener in
                // this constructor and a case in that method.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_equipment_type_content, "field 'aiType' and method 'onClick'");
        target.aiType = Utils.castView(view, R.id.ai_equipment_type_content, "field 'aiType'", TextView.class);
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views fetched with findRequiredViewAsType get no listener and no private copy, so unbind
        // only nulls their fragment fields.
        target.llAiType = Utils.findRequiredViewAsType(source, R.id.ll_ai_equipment_type, "field 'llAiType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_set_picture_range, "field 'tvSetPictureRange' and method 'onClick'");
        target.tvSetPictureRange = Utils.castView(view, R.id.tv_set_picture_range, "field 'tvSetPictureRange'", TextView.class);
        view2131298421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivAiRawPicture = Utils.findRequiredViewAsType(source, R.id.ai_recognition_design_sketch, "field 'ivAiRawPicture'", ImageView.class);
        target.tvAiPictureHint = Utils.findRequiredViewAsType(source, R.id.ai_recognition_design_sketch_hint, "field 'tvAiPictureHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ai_camera_content, "field 'tvCamera' and method 'onClick'");
        target.tvCamera = Utils.castView(view, R.id.ai_camera_content, "field 'tvCamera'", TextView.class);
        view2131296319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_ai_camera, "field 'llCamera'", LinearLayout.class);
        target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.et_ai_equipment_activation_code, "field 'etActivationCode'", EditText.class);
        target.recognitionWeight = Utils.findRequiredViewAsType(source, R.id.et_ai_recognition_weight, "field 'recognitionWeight'", EditText.class);
        target.reRecognitionWeight = Utils.findRequiredViewAsType(source, R.id.et_ai_re_recognition_weight, "field 'reRecognitionWeight'", EditText.class);
        target.termOfValidity = Utils.findRequiredViewAsType(source, R.id.ai_term_of_validity_contain, "field 'termOfValidity'", TextView.class);
        target.clWm = Utils.findRequiredViewAsType(source, R.id.cl_wm, "field 'clWm'", ConstraintLayout.class);
        target.cbShowPicture = Utils.findRequiredViewAsType(source, R.id.cb_recognition_result_show_picture, "field 'cbShowPicture'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ai_activation_code_bound, "field 'tvBound' and method 'onClick'");
        target.tvBound = Utils.castView(view, R.id.ai_activation_code_bound, "field 'tvBound'", TextView.class);
        view2131296316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //-----------------------------ali--------------------------------------
        target.clAli = Utils.findRequiredViewAsType(source, R.id.cl_ali, "field 'clAli'", ConstraintLayout.class);
        target.cbAliShowPicture = Utils.findRequiredViewAsType(source, R.id.cb_ali_recognition_result_show_picture, "field 'cbAliShowPicture'", CheckBox.class);
        // tvGetActivationCode is bound like the earlier clickable fields: fragment field, private
        // copy in view2131298185, then a listener.
        view = Utils.findRequiredView(source, R.id.tv_get_activation_code, "field 'tvGetActivationCode' and method 'onClick'");
        target.tvGetActivationCode = Utils.castView(view, R.id.tv_get_activation_code, "field 'tvGetActivationCode'", TextView.class);
        view2131298185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here on the views are click sources only. The fragment has no field for them, which
        // is why the message names only the method, and the private field is the sole reference
        // the binding keeps.
        view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
        view2131297360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView2, "method 'onClick'");
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ai_learn_result_export, "method 'onClick'");
        view2131298031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_sync_goods_picture, "method 'onClick'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ali_sync_goods_picture, "method 'onClick'");
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ai_learn_result_import, "method 'onClick'");
        view2131298032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails fast here because the first one ends by nulling this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the fragment from holding views of a layout that is being
        // destroyed.
        target.ivAI = null;
        target.tvSave = null;
        target.aiType = null;
        target.llAiType = null;
        target.tvSetPictureRange = null;
        target.ivAiRawPicture = null;
        target.tvAiPictureHint = null;
        target.tvCamera = null;
        target.llCamera = null;
        target.etActivationCode = null;
        target.recognitionWeight = null;
        target.reRecognitionWeight = null;
        target.termOfValidity = null;
        target.clWm = null;
        target.cbShowPicture = null;
        target.tvBound = null;
        target.clAli = null;
        target.cbAliShowPicture = null;
        target.tvGetActivationCode = null;

        // Each anonymous listener captures target. Leaving one on a view that outlives the binding
        // would keep the fragment reachable and could still call onClick after unbind.
        view2131297378.setOnClickListener(null);
        view2131297378 = null;
        view2131298411.setOnClickListener(null);
        view2131298411 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131298421.setOnClickListener(null);
        view2131298421 = null;
        view2131296319.setOnClickListener(null);
        view2131296319 = null;
        view2131298185.setOnClickListener(null);
        view2131298185 = null;
        view2131296316.setOnClickListener(null);
        view2131296316 = null;


        // These calls assume every private view field is non-null, which holds only when the
        // constructor finished without throwing.
        view2131297360.setOnClickListener(null);
        view2131297360 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131298031.setOnClickListener(null);
        view2131298031 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131298032.setOnClickListener(null);
        view2131298032 = null;
        // Cleared last, because it is the marker read by the check at the top of unbind.
        this.target = null;
    }
}
