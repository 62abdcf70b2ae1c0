package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogInvoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers get the concrete root type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFor;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText enterpriseAddressEt;

  @NonNull
  public final EditText enterpriseBankEt;

  @NonNull
  public final EditText enterpriseBankNumEt;

  @NonNull
  public final LinearLayout enterpriseLl;

  @NonNull
  public final EditText enterpriseMailboxEt;

  @NonNull
  public final EditText enterpriseNameEt;

  @NonNull
  public final EditText enterpriseNumEt;

  @NonNull
  public final EditText enterprisePhoneEt;

  @NonNull
  public final EditText enterpriseTaxEt;

  @NonNull
  public final TextView headingTypeEnterprise;

  @NonNull
  public final TextView headingTypePerson;

  @NonNull
  public final ImageView inputDisableIv;

  @NonNull
  public final TextView ordinaryInvoiceTv;

  @NonNull
  public final EditText personCardEt;

  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final EditText personMailboxEt;

  @NonNull
  public final EditText personNameEt;

  @NonNull
  public final EditText personNumEt;

  @NonNull
  public final TextView specialInvoiceTv;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  private DialogInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFor,
      @NonNull ImageView closeIv, @NonNull EditText enterpriseAddressEt,
      @NonNull EditText enterpriseBankEt, @NonNull EditText enterpriseBankNumEt,
      @NonNull LinearLayout enterpriseLl, @NonNull EditText enterpriseMailboxEt,
      @NonNull EditText enterpriseNameEt, @NonNull EditText enterpriseNumEt,
      @NonNull EditText enterprisePhoneEt, @NonNull EditText enterpriseTaxEt,
      @NonNull TextView headingTypeEnterprise, @NonNull TextView headingTypePerson,
      @NonNull ImageView inputDisableIv, @NonNull TextView ordinaryInvoiceTv,
      @NonNull EditText personCardEt, @NonNull LinearLayout personLl,
      @NonNull EditText personMailboxEt, @NonNull EditText personNameEt,
      @NonNull EditText personNumEt, @NonNull TextView specialInvoiceTv,
      @NonNull LinearLayout statusLl, @NonNull TextView statusTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyFor = applyFor;
    this.closeIv = closeIv;
    this.enterpriseAddressEt = enterpriseAddressEt;
    this.enterpriseBankEt = enterpriseBankEt;
    this.enterpriseBankNumEt = enterpriseBankNumEt;
    this.enterpriseLl = enterpriseLl;
    this.enterpriseMailboxEt = enterpriseMailboxEt;
    this.enterpriseNameEt = enterpriseNameEt;
    this.enterpriseNumEt = enterpriseNumEt;
    this.enterprisePhoneEt = enterprisePhoneEt;
    this.enterpriseTaxEt = enterpriseTaxEt;
    this.headingTypeEnterprise = headingTypeEnterprise;
    this.headingTypePerson = headingTypePerson;
    this.inputDisableIv = inputDisableIv;
    this.ordinaryInvoiceTv = ordinaryInvoiceTv;
    this.personCardEt = personCardEt;
    this.personLl = personLl;
    this.personMailboxEt = personMailboxEt;
    this.personNameEt = personNameEt;
    this.personNumEt = personNumEt;
    this.specialInvoiceTv = specialInvoiceTv;
    this.statusLl = statusLl;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is deferred to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup below either stores a non-null view or breaks out of this block to the throw,
    // leaving id at the failing ID. Example: if apply_for and close_iv are found but
    // enterprise_address_et is missing, the loop of checks stops there and the message names
    // enterprise_address_et, even if later views are also missing.
    missingId: {
      id = R.id.apply_for;
      TextView applyFor = ViewBindings.findChildViewById(rootView, id);
      if (applyFor == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.enterprise_address_et;
      // The generic lookup casts to the assigned type, so a view with this ID that is not an
      // EditText throws ClassCastException here instead of reaching the null check.
      EditText enterpriseAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseAddressEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_et;
      EditText enterpriseBankEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_num_et;
      EditText enterpriseBankNumEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_ll;
      // The enterprise input group is bound as a LinearLayout container alongside its individual
      // EditText fields, so callers can change the whole group and still read each field
      // separately.
      LinearLayout enterpriseLl = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLl == null) {
        break missingId;
      }

      id = R.id.enterprise_mailbox_et;
      EditText enterpriseMailboxEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseMailboxEt == null) {
        break missingId;
      }

      id = R.id.enterprise_name_et;
      EditText enterpriseNameEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameEt == null) {
        break missingId;
      }

      id = R.id.enterprise_num_et;
      EditText enterpriseNumEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_phone_et;
      EditText enterprisePhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (enterprisePhoneEt == null) {
        break missingId;
      }

      id = R.id.enterprise_tax_et;
      EditText enterpriseTaxEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseTaxEt == null) {
        break missingId;
      }

      id = R.id.heading_type_enterprise;
      TextView headingTypeEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (headingTypeEnterprise == null) {
        break missingId;
      }

      id = R.id.heading_type_person;
      TextView headingTypePerson = ViewBindings.findChildViewById(rootView, id);
      if (headingTypePerson == null) {
        break missingId;
      }

      id = R.id.input_disable_iv;
      ImageView inputDisableIv = ViewBindings.findChildViewById(rootView, id);
      if (inputDisableIv == null) {
        break missingId;
      }

      id = R.id.ordinary_invoice_tv;
      TextView ordinaryInvoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (ordinaryInvoiceTv == null) {
        break missingId;
      }

      id = R.id.person_card_et;
      EditText personCardEt = ViewBindings.findChildViewById(rootView, id);
      if (personCardEt == null) {
        break missingId;
      }

      id = R.id.person_ll;
      // The person input group container, bound the same way as the enterprise group above.
      LinearLayout personLl = ViewBindings.findChildViewById(rootView, id);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_mailbox_et;
      EditText personMailboxEt = ViewBindings.findChildViewById(rootView, id);
      if (personMailboxEt == null) {
        break missingId;
      }

      id = R.id.person_name_et;
      EditText personNameEt = ViewBindings.findChildViewById(rootView, id);
      if (personNameEt == null) {
        break missingId;
      }

      id = R.id.person_num_et;
      EditText personNumEt = ViewBindings.findChildViewById(rootView, id);
      if (personNumEt == null) {
        break missingId;
      }

      id = R.id.special_invoice_tv;
      TextView specialInvoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (specialInvoiceTv == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout matches getRoot's narrowed type; a layout whose root is
      // another ViewGroup type fails here after all child lookups succeed.
      return new DialogInvoiceBinding((LinearLayout) rootView, applyFor, closeIv,
          enterpriseAddressEt, enterpriseBankEt, enterpriseBankNumEt, enterpriseLl,
          enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt, enterpriseTaxEt,
          headingTypeEnterprise, headingTypePerson, inputDisableIv, ordinaryInvoiceTv, personCardEt,
          personLl, personMailboxEt, personNameEt, personNumEt, specialInvoiceTv, statusLl,
          statusTv, titleTv);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, making the
    // reported missing view readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
