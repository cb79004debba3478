/*
 * Shows and edits a patient's case record for one order. The order id arrives as an intent extra,
 * and onCreate asks the Presenter for the record. The Presenter reports back through the three
 * view interfaces this activity implements, and onGetInfoSuccess hands the data to initView.
 * initView fills the patient header, the condition label and four text fields, then wires the save
 * button. Save checks the required fields, builds a field map and sends it with the chosen
 * condition index through updateWriteCaseInfo. After a successful update the activity finishes,
 * reporting RESULT_OK only when start opened it for a result.
 */
package com.health.doctor.networkhospital.writecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.net_hospital.writecase.Presenter;
import com.net_hospital.writecase.WriteCase;
import com.evtario.appbase.R;
import com.evtario.appbase.delegate.PopupWindowBuilder;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteCaseActivity extends BaseActivity implements
        Presenter.ProgressView,
        Presenter.GetInfoView,
        Presenter.UpdateInfoView {

    /**
     * Request code used only for the startActivityForResult call in start; checkWrittenCase and
     * backFromWriteCase compare incoming request codes against it.
     */
    private static final int REQUEST_CODE = 0x7B;

    /**
     * Extra keys are prefixed with this class's name so they stay distinct from other extras on
     * the same intent.
     */
    private static final String KEY_ORDER_ID = WriteCaseActivity.class.getName() + "_id";

    /**
     * True when the case was written before; start then launches without expecting a result, and
     * onUpdateInfoSuccess skips setResult.
     */
    private static final String KEY_WRITTEN = WriteCaseActivity.class.getName() + "_written";

    private Presenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_case_layout);
        // The activity is passed as every argument, so it serves as the loading, fetch and update
        // callbacks at once.
        presenter = new Presenter(this, this, this, this);
        Intent intent = getIntent();
        // Without an intent no fetch is made and the form stays empty.
        if (intent != null) {
            String orderId = intent.getStringExtra(KEY_ORDER_ID);
            presenter.getWriteCaseInfo(orderId);
        }
        decodeSystemTitle("病例", backClickListener);
    }

    /**
     * Id of the loaded case, set by initView and sent with every update; it stays null until a
     * fetch succeeds.
     */
    private String updateOrderId;


    /**
     * Binds one fetched case to the screen. Each view lookup is null-checked, so a layout lacking
     * a view just skips that field. The condition list from getStateEnums is shared by the label,
     * the choice sheet and the save handler, which maps the chosen text back to its position.
     */
    private void initView(WriteCase writeCase) {
        if (writeCase == null) {
            return;
        }
        updateOrderId = writeCase.getId();
        String gender = writeCase.getSex();
        String name = writeCase.getPatientName();
        TextView tv = ButterKnife.findById(this, R.id.patient_name_age);
        if (tv != null) {
            tv.setText(name);
        }
        tv = ButterKnife.findById(this, R.id.patient_sex_age);
        if (tv != null) {
            tv.setText(String.format("%s %s", gender, writeCase.getAge()));
        }
        tv = ButterKnife.findById(this, R.id.patient_time);
        if (tv != null) {
            tv.setText(String.format("预约时间:%s", writeCase.getOrderTime()));
        }
        tv = ButterKnife.findById(this, R.id.patient_medical_num);
        if (tv != null) {
            String phone = writeCase.getTelePhone();
            // A null phone would otherwise be formatted as the text "null".
            if (phone == null) {
                phone = "";
            }
            tv.setText(String.format("联系方式: %s", phone));
        }
        final View hzbqContainer = ButterKnife.findById(this, R.id.hzbq_container);
        final TextView hzbq = ButterKnife.findById(this, R.id.hzbq);
        final List<String> selectItems = writeCase.getStateEnums();
        if (hzbq != null) {
            // The stored state is a decimal string used as a position in the condition list; for
            // example state "2" with list [A, B, C] shows C.
            hzbq.setText(selectItems.get(Integer.valueOf(writeCase.getState())));
        }
        if (hzbqContainer != null) {
            hzbqContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking an entry only changes the label; the new choice is read back from
                    // the label text on save.
                    new SheetDialog(WriteCaseActivity.this, new SheetDialog.Listener() {
                        @Override
                        public void select(int position, String string) {
                            hzbq.setText(string);
                        }
                    }).showSheet(selectItems);
                }
            });
        }
        Map<String, String> infos = writeCase.getInfos();
        final EditText zs = ButterKnife.findById(this, R.id.zs);
        final EditText xbs = ButterKnife.findById(this, R.id.xbs);
        final EditText jws = ButterKnife.findById(this, R.id.jws);
        final EditText czyj = ButterKnife.findById(this, R.id.czyj);
        // These keys match those sent back on save, so an edited case round-trips through the same
        // map keys.
        if (infos != null) {
            if (zs != null) {
                zs.setText(infos.get("zhusu"));
            }
            if (xbs != null) {
                xbs.setText(infos.get("xianbingshi"));
            }
            if (jws != null) {
                jws.setText(infos.get("jiwangshi"));
            }
            if (czyj != null) {
                czyj.setText(infos.get("chuzhiyijian"));
            }
        }
        View view = ButterKnife.findById(this, R.id.btn_write_case);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fields whose view is absent stay as empty strings in the sent map.
                    String zsString = "", czyjString = "", xbsString = "", jwsString = "", bq = "";
                    // The chief-complaint and disposition fields are required and are checked in
                    // that order; the first empty one shows a prompt and stops the save.
                    // Whitespace-only text counts as filled.
                    if (zs != null) {
                        zsString = zs.getText().toString();
                        if (zsString.isEmpty()) {
                            showTips("主诉");
                            return;
                        }
                    }
                    if (czyj != null) {
                        czyjString = czyj.getText().toString();
                        if (czyjString.isEmpty()) {
                            showTips("处置意见");
                            return;
                        }
                    }
                    if (xbs != null) {
                        xbsString = xbs.getText().toString();
                    }
                    if (jws != null) {
                        jwsString = jws.getText().toString();
                    }
                    if (hzbq != null) {
                        bq = hzbq.getText().toString();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("zhusu", zsString);
                    map.put("huanzhebingqing", bq);
                    map.put("xianbingshi", xbsString);
                    map.put("jiwangshi", jwsString);
                    map.put("chuzhiyijian", czyjString);
                    // Turns the label text back into its list position; with list [A, B, C] and
                    // label B the index is 1. If no entry matches, index ends equal to the list
                    // size.
                    int index;
                    String hzbqString = hzbq.getText().toString();
                    for (index = 0; index < selectItems.size(); index++) {
                        if (hzbqString.equals(selectItems.get(index))) {
                            break;
                        }
                    }
                    // The index is sent as a decimal string, the reverse of the parse done when
                    // the label was first filled.
                    presenter.updateWriteCaseInfo(updateOrderId, "" + index, map);
                }
            });
        }
    }

    /**
     * Prompts the user to fill in the named required item.
     */
    private void showTips(String msg) {
        ToastUtil.getInstance(this).showPromptDialog("请填写" + msg + "项.");
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void onGetInfoSuccess(WriteCase data) {
        initView(data);
    }

    @Override
    public void onGetInfoFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    /**
     * RESULT_OK is set only when the case was not written before, so a caller sees a saved case
     * only after a first-time write; a missing intent just finishes.
     */
    @Override
    public void onUpdateInfoSuccess() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean written = intent.getBooleanExtra(KEY_WRITTEN, false);
            if (written) {
                finish();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onUpdateInfoFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    /**
     * A written case opens as a plain activity; otherwise it opens for a result under REQUEST_CODE
     * so the caller can tell when a first case was saved.
     */
    public static void start(Activity context, String id, boolean written) {
        Intent intent = new Intent(context, WriteCaseActivity.class);
        intent.putExtra(KEY_ORDER_ID, id);
        intent.putExtra(KEY_WRITTEN, written);
        if (written) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * For use from a caller's onActivityResult: true only when this screen saved a case, e.g.
     * (0x7B, RESULT_OK) gives true and (0x7B, RESULT_CANCELED) gives false.
     */
    public static boolean checkWrittenCase(int requestCode, int resultCode) {
        return resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE;
    }

    /**
     * True whenever the result comes from this screen, whether or not a case was saved.
     */
    public static boolean backFromWriteCase(int requestCode) {
        return requestCode == REQUEST_CODE;
    }

    /**
     * Adapts the condition list and its label to PopupWindowBuilder: data supplies the entries,
     * newView and newViewHolder build one row each, and select writes the chosen entry into the
     * label.
     */
    private static class Callback implements PopupWindowBuilder.Callback<String> {

        private List<String> selectItems;
        private Context context;
        private TextView hzbq;

        Callback(List<String> selectItems, Context context, TextView hzbq) {
            this.selectItems = selectItems;
            this.context = context;
            this.hzbq = hzbq;
        }

        @Override
        public Context context() {
            return this.context;
        }

        @Override
        public List<String> data() {
            return this.selectItems;
        }

        @Override
        public void select(int index) {
            hzbq.setText(selectItems.get(index));
        }

        @Override
        public View newView(ViewGroup parent) {
            return LayoutInflater.from(context()).inflate(R.layout.activity_write_case_popup_item_layout, parent, false);
        }

        @Override
        public PopupWindowBuilder.ViewHolder<String> newViewHolder(View view) {
            return new VH(view);
        }
        /**
         * Row holder that shows the entry text in the row's text view, if the row layout has one.
         */
        private static class VH extends PopupWindowBuilder.ViewHolder<String> {

            private TextView textView;

            public VH(View view) {
                super(view);
                this.textView = ButterKnife.findById(view, R.id.text);
            }

            @Override
            public void update(String s) {
                super.update(s);
                if (textView != null) {
                    textView.setText(s);
                }
            }
        }

    }

}
