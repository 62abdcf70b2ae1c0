/*
 * Shows the signed-in user's consumption records in a list and opens a bottom dialog for
 * requesting an invoice on one record. loadBills does not touch views itself: its callbacks store
 * the data or error text and send message 1000 or 2000 to the handler, which fills the adapter or
 * shows a toast. showInvoiceDialog fills the form from a history record and sets the status area
 * from the record's state. The dialog's listeners write the header type and invoice type into
 * activity fields, and the submit listener reads them back. Submission checks the required fields
 * for the chosen header type and sends the form as JSON. On failure it closes the dialog; on
 * success it finishes the activity.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.baseutils.widget.ListViewForScrollView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.DialogAnimation;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.adapter.BillAdapter;
import com.galtatec.fantasycam.aiui.dialog.BaseDialog2;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.BillsApi;
import com.galtatec.fantasycam.network.bean.Bills;
import com.galtatec.fantasycam.network.bean.NewBills;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//消费记录
public class BillsActivity extends BaseActivity {
    LinearLayout rootLayout;
    TextView titleText;
    ListViewForScrollView billListView;
    LinearLayout emptyLayout;
    BillAdapter billAdapter;
    /**
     * Last non-empty list from fetchBills, stored here so the handler can pass it to the adapter
     * when message 1000 arrives.
     */
    List<NewBills> newBills;
    //开票类型 1企业 2个人
    String headerType = "2";
    //发票类型 1：普通发票 2：增值税专用发票
    int invoiceType = 1;
    //个人手机号
    String personNum;
    //开票人姓名
    String personName;
    //身份证号
    String idCard;
    //接收邮箱
    String email;
    //开票单位
    String headerTitle;
    //纳税人识别号
    String taxId;
    //企业邮箱
    String enterpriseEmail;
    //企业手机号
    String phone;
    //单位座机
    String enterprisePhone;
    //注册地址
    String enterpriseAddress;
    //开户银行
    String openBank;
    //银行账号
    String bankAccount;
    //备注
    String remark;
    String note;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 1000/2000 messages so a late fetch result cannot update the adapter or
        // show a toast after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        billListView = findViewById(R.id.m_bill_lv);
        emptyLayout = findViewById(R.id.m_empty_ll);

        setupTitleBar(rootLayout);
        titleText.setText("消费记录");
        billAdapter = new BillAdapter(BillsActivity.this);
        billListView.setAdapter(billAdapter);
        // With the empty view attached, the list shows emptyLayout until the adapter gets rows,
        // and that also covers a user who is not logged in.
        billListView.setEmptyView(emptyLayout);
        // The fetch runs only for a logged-in user; otherwise the list stays empty and no request
        // is made.
        if (UserProfile.getInstance().isLoggedIn()) {
            loadBills();
        }
        // The interstitial is requested on every screen open, whether or not the bills load.
        showInterstitialAd("Interstitial_Android_Bill", null);
    }

    private void loadBills() {
        new BillsApi(BillsActivity.this).fetchBills(new BillsApi.BillsCallback() {
            @Override
            public void onSuccess(List<NewBills> bills) {
                // A null or empty result sends no message, so the adapter keeps what it had
                // (nothing on first load) and the empty view stays visible.
                if (bills != null && bills.size() != 0) {
                    newBills = bills;
                    handler.sendEmptyMessage(1000);
                }

            }

            @Override
            public void onError(String msg) {
                // An empty error text is dropped without a toast, so the user sees only the empty
                // list.
                if (!StringUtil.isEmpty(msg)) {
                    Message message = new Message();
                    message.obj = msg;
                    message.what = 2000;
                    handler.sendMessage(message);
                }

            }
        });

    }

    /**
     * Uses the callback form of Handler; each case returns false after handling. Message 1000
     * carries no payload and reads newBills, so that field must be assigned before the message is
     * sent, as onSuccess does.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Once the activity is finishing, queued results are ignored instead of updating views
            // that are going away.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1000:
                    billAdapter.setBills(newBills);
                    billAdapter.notifyDataSetChanged();
                    break;
                case 2000:
                    // Message 2000 always carries the error String in obj, as set in onError, so
                    // the cast holds.
                    String errMsg = (String) msg.obj;
                    ToastUtils.showToast(BillsActivity.this, errMsg);
            }
            return false;
        }
    });

    /**
     * Builds a fresh dialog per call. headerType is reset from the record below, but invoiceType
     * keeps whatever the last dialog on this activity chose, because it is an activity field.
     */
    public void showInvoiceDialog(Activity activity, Bills.HistoryBean history) {
        // The builder is used both to find views in dialog_invoice and to show or dismiss the
        // dialog, so every findViewById below depends on setContentView running first.
        BaseDialog2.BaseDialog2Builder builder = new BaseDialog2.BaseDialog2Builder<>(activity);
        builder.setContentView(R.layout.dialog_invoice).setGravity(Gravity.BOTTOM) //设置弹出在底部
                .setAnimStyle(DialogAnimation.BOTTOM_ANIM)
                .setCanceledOnTouchOutside(true) // 点击空白处关闭弹窗
                .setCancelable(true) // 点击物理返回键直接退出
                .setOnClickListener(R.id.close_iv, (dialog, view) -> dismissDialog(dialog, view));
        LinearLayout status_ll = (LinearLayout) builder.findViewById(R.id.status_ll);
        TextView status_tv = (TextView) builder.findViewById(R.id.status_tv);
        ImageView input_disable_iv = (ImageView) builder.findViewById(R.id.input_disable_iv);
        TextView headingTypeEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView headingTypePerson = (TextView) builder.findViewById(R.id.heading_type_person);
        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice_tv);
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice_tv);
        // Sets the starting selection from a literal 0, not from the invoiceType field.
        updateInvoiceSelection(0, ordinaryInvoice, specialInvoice);
        LinearLayout person_ll = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterprise_ll = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        // Picking enterprise sets headerType to "1", highlights that tab, dims the person tab, and
        // swaps the visible field group. The submit listener then validates only the enterprise
        // fields.
        headingTypeEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1";
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                headingTypePerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.GONE);
                enterprise_ll.setVisibility(View.VISIBLE);
            }
        });
        // Mirror of the enterprise tab: headerType becomes "2" and only the person field group is
        // shown and validated.
        headingTypePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2";
                headingTypePerson.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.VISIBLE);
                enterprise_ll.setVisibility(View.GONE);
            }
        });
        ordinaryInvoice.setOnClickListener(v -> selectOrdinaryInvoice(ordinaryInvoice, specialInvoice, v));
        specialInvoice.setOnClickListener(v -> selectSpecialInvoice(ordinaryInvoice, specialInvoice, v));
        EditText person_num_et = (EditText) builder.findViewById(R.id.person_num_et);
        EditText person_name_et = (EditText) builder.findViewById(R.id.person_name_et);
        EditText person_card_et = (EditText) builder.findViewById(R.id.person_card_et);
        EditText person_mailbox_et = (EditText) builder.findViewById(R.id.person_mailbox_et);
        EditText enterprise_name_et = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterprise_tax_et = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterprise_mailbox_et = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterprise_num_et = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprise_phone_et = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterprise_address_et = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterprise_bank_et = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterprise_bank_num_et = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);
        TextView apply_for = (TextView) builder.findViewById(R.id.apply_for);
        // State "1" is under review: the submit button is hidden, so this record cannot be
        // submitted again while it is pending.
        if ("1".equals(history.getState())) {
            //开票中
            status_tv.setText("开票审核中");
            status_tv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            apply_for.setVisibility(View.GONE);
            status_ll.setVisibility(View.VISIBLE);
            input_disable_iv.setVisibility(View.VISIBLE);
        } else if ("2".equals(history.getState())) {
            status_tv.setText("驳回原因：" + history.getState_msg());
            status_tv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.red));
            apply_for.setVisibility(View.VISIBLE);
            status_ll.setVisibility(View.VISIBLE);
            input_disable_iv.setVisibility(View.GONE);

        } else if ("3".equals(history.getState())) {
            //完成
            status_tv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            status_tv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            apply_for.setVisibility(View.GONE);
            status_ll.setVisibility(View.VISIBLE);
            input_disable_iv.setVisibility(View.VISIBLE);
        } else {
            status_ll.setVisibility(View.GONE);
            input_disable_iv.setVisibility(View.GONE);
        }
        // Only header_type "1" opens on the enterprise form; null or any other value falls back to
        // person, and headerType is set either way so submission matches the visible form.
        if ("1".equals(history.getHeader_type())) {
            //企业
            headerType = "1";
            headingTypeEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
            headingTypeEnterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            headingTypePerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingTypePerson.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            person_ll.setVisibility(View.GONE);
            enterprise_ll.setVisibility(View.VISIBLE);
        } else {
            headerType = "2";
            headingTypePerson.setBackgroundResource(R.drawable.rect_theme_7);
            headingTypePerson.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            headingTypeEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingTypeEnterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            person_ll.setVisibility(View.VISIBLE);
            enterprise_ll.setVisibility(View.GONE);
        }
        // Both field groups are filled from the same record, so a switch between tabs still shows
        // the saved title, phone and email. For example, a person record's name arrives through
        // getHeader_title.
        enterprise_name_et.setText(history.getHeader_title());
        enterprise_tax_et.setText(history.getTax_id());
        enterprise_mailbox_et.setText(history.getEmail());
        enterprise_num_et.setText(history.getPhone());
        person_num_et.setText(history.getPhone());
        person_name_et.setText(history.getHeader_title());
        person_mailbox_et.setText(history.getEmail());
        // Optional fields are filled and made visible only when the record has a value for them;
        // otherwise they keep their layout visibility and stay empty.
        if (StringUtil.isNotEmpty(history.getEnterprise_phone())) {
            enterprise_phone_et.setText(history.getEnterprise_phone());
            enterprise_phone_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(history.getEnterprise_address())) {
            enterprise_address_et.setText(history.getEnterprise_address());
            enterprise_address_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(history.getOpen_bank())) {
            enterprise_bank_et.setText(history.getOpen_bank());
            enterprise_bank_et.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNotEmpty(history.getBank_account())) {
            enterprise_bank_num_et.setText(history.getBank_account());
            enterprise_bank_num_et.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNotEmpty(history.getId_card())) {
            person_card_et.setText(history.getId_card());
            person_card_et.setVisibility(View.VISIBLE);
        }

        apply_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请中
                personNum = person_num_et.getText().toString();
                personName = person_name_et.getText().toString();
                idCard = person_card_et.getText().toString();
                email = person_mailbox_et.getText().toString();
                headerTitle = enterprise_name_et.getText().toString();
                taxId = enterprise_tax_et.getText().toString();
                enterpriseEmail = enterprise_mailbox_et.getText().toString();
                phone = enterprise_num_et.getText().toString();
                enterprisePhone = enterprise_phone_et.getText().toString();
                enterpriseAddress = enterprise_address_et.getText().toString();
                openBank = enterprise_bank_et.getText().toString();
                bankAccount = enterprise_bank_num_et.getText().toString();
                // Billing identifiers and the current invoiceType go into every request; the
                // header-specific fields are added below only after validation passes.
                Map<String, Object> map = new HashMap<>();
                map.put("bill_id", history.getBill_id());
                map.put("out_trade_no", history.getTradeno());
                map.put("fee", history.getFee());
                map.put("invoice_type", invoiceType);
                if ("1".equals(headerType)) {//企业
                    // Enterprise requests need title, tax ID, email and phone. Landline, address,
                    // bank and account are sent even when empty. An empty required field stops the
                    // submit with a toast before any request or loading indicator.
                    if ("".equals(headerTitle) || "".equals(taxId) || "".equals(enterpriseEmail) || "".equals(phone)) {
                        showText("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headerType);
                    map.put("header_title", headerTitle);
                    map.put("tax_id", taxId);
                    map.put("email", enterpriseEmail);
                    map.put("phone", phone);
                    map.put("enterprise_phone", enterprisePhone);
                    map.put("enterprise_address", enterpriseAddress);
                    map.put("open_bank", openBank);
                    map.put("bank_account", bankAccount);
                } else {
                    // Person requests need phone, name and email; the ID card is optional and is
                    // sent as an empty string when blank.
                    if ("".equals(personNum) || "".equals(personName) || "".equals(email)) {
                        showText("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headerType);
                    // The person name is sent under header_title, the same key the enterprise
                    // title uses, and the person email and phone reuse the email and phone keys.
                    map.put("header_title", personName);
                    map.put("email", email);
                    map.put("phone", personNum);
                    map.put("id_card", idCard);
                }
                // The loading indicator starts only after validation, and both callbacks below
                // dismiss it.
                showLoading("申请中...");
                // The map is serialized with Gson, so the invoice_type int and the fee and bill_id
                // values keep whatever JSON types their objects have.
                ApiClient.requestChat(BillsActivity.this, "1177", new Gson().toJson(map), new RequestCallback() {
                    @Override
                    public void onFailed(String result) {
                        // On failure the dialog closes but the activity stays open, so the user
                        // can reopen the record and try again.
                        showText("申请失败");
                        dismissLoading();
                        builder.dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        showText("申请成功");
                        dismissLoading();
                        // On success the whole activity is finished rather than only the dialog,
                        // so the list is not refreshed in place.
                        finish();
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Stores the choice in the shared field first, so a submit made after this tap sends
     * invoice_type 1.
     */
    private void selectOrdinaryInvoice(TextView ordinaryInvoice, TextView specialInvoice, View view) {
        invoiceType = 1;
        updateInvoiceSelection(invoiceType, ordinaryInvoice, specialInvoice);
    }

    /**
     * Same as above for type 2. The view argument is not used by either selector.
     */
    private void selectSpecialInvoice(TextView ordinaryInvoice, TextView specialInvoice, View view) {
        invoiceType = 2;
        updateInvoiceSelection(invoiceType, ordinaryInvoice, specialInvoice);
    }

    /**
     * Uses the parameter, not the field, so the call at dialog setup can pass a fixed value. Each
     * branch sets both views, so exactly one of them is marked selected.
     */
    private void updateInvoiceSelection(int invoiceType, TextView ordinaryInvoice, TextView specialInvoice) {
        if (1 == invoiceType) {
            ordinaryInvoice.setSelected(false);
            specialInvoice.setSelected(true);
        } else {
            ordinaryInvoice.setSelected(true);
            specialInvoice.setSelected(false);
        }
    }

    /**
     * Static close handler for the close icon; the null check lets it be passed a missing dialog
     * without throwing.
     */
    private static void dismissDialog(BaseDialog2 dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
