/*
 * Form for adding or editing a delivery address. The launching intent's type extra picks which
 * server call Save makes, and an optional editData JSON string prefills the form. province, city
 * and area start with preset values and are replaced by prefill or by the city picker; they are
 * sent along with the trimmed name, phone and detail fields. Both submit paths check inputs in a
 * fixed order, stop at the first failure with a toast, and finish the activity only when the
 * request succeeds.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import com.lljjcoder.citypickerview.widget.CityPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.ApiRequests;
import app.common2.NetworkUtil;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.ReceivedAddressModel;

/**
 * 新建收货地址 编辑/添加
 */
public class AddReceivingAddressActivity extends BaseActivity {
    @BindView(R.id.tv_selector_province)
    public TextView tv_selector_province;
    @BindView(R.id.et_receiver_name)
    public EditText et_receiver_name;
    @BindView(R.id.et_receiver_phone)
    public EditText et_receiver_phone;
    @BindView(R.id.et_detail_address)
    public EditText et_detail_address;

    /**
     * These three values preselect the picker and are what Save sends, so a user who never opens
     * the picker submits these defaults.
     */
    public String province = "山东省";
    public String city = "菏泽市";
    public String area = "牡丹区";

    /**
     * Set only from prefill data; the edit path refuses to submit while it is empty.
     */
    public String addressId;


    /**
     * Carries no editData, so the form starts from the defaults; pass type 1 for Save to create a
     * new address.
     */
    public static Intent newIntent(Context context, int type) {
        return new Intent(context, AddReceivingAddressActivity.class)
                .putExtra("type", type);
    }


    /**
     * editData must be a JSON form of ReceivedAddressModel; any type other than 1 makes Save
     * update the address whose _id it carries.
     */
    public static Intent newEditIntent(Context context, String editData, int type) {
        return new Intent(context, AddReceivingAddressActivity.class)
                .putExtra("editData", editData)
                .putExtra("type", type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receiving_address);
        resetStatusBar();
        setTitleText("添加收货地址");
        // Prefill runs only when editData is present, and the title stays the same in both modes.
        if (getIntent().getStringExtra("editData") != null) {
            Gson gson = new Gson();
            ReceivedAddressModel editData = gson.fromJson(getIntent().getStringExtra("editData"), new TypeToken<ReceivedAddressModel>() {
            }.getType());
            et_receiver_name.setText(editData.name);
            et_receiver_phone.setText(editData.phonenumber);
            province = editData.province;
            city = editData.city;
            area = editData.area;
            // Joined with hyphens, in the same form the picker callback uses.
            tv_selector_province.setText(province + "-" + city + "-" + area);
            et_detail_address.setText(editData.other);
            addressId = editData._id;
        }

    }

    @OnClick({R.id.tv_selector_province, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selector_province:
                NetworkUtil.hideSoftInput(activity);
                showCityPicker();
                break;
            case R.id.tv_save:
                // A missing type extra reads as 0 and takes the edit path, which then stops with a
                // toast because addressId stays unset unless editData was given.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    submitNewAddress();
                } else {
                    submitEditedAddress();
                }
                break;
            default:
        }
    }


    public final void showCityPicker() {
        CityPicker.Builder cityPickerBuilder =
                new CityPicker.Builder(activity);
        cityPickerBuilder.textSize(14);
        cityPickerBuilder.title("地址选择");
        cityPickerBuilder.titleBackgroundColor("#FFFFFF");
        cityPickerBuilder.confirTextColor("#696969");
        cityPickerBuilder.cancelTextColor("#696969");
        cityPickerBuilder.province(province);
        cityPickerBuilder.city(city);
        cityPickerBuilder.district(area);
        cityPickerBuilder.textColor(Color.parseColor("#000000"));
        // Only the province wheel wraps around; the city and district wheels stop at their ends.
        cityPickerBuilder.provinceCyclic(true);
        cityPickerBuilder.cityCyclic(false);
        cityPickerBuilder.districtCyclic(false);
        cityPickerBuilder.visibleItemsCount(6);
        cityPickerBuilder.itemPadding(10);
        cityPickerBuilder.onlyShowProvinceAndCity(false);
        CityPicker cityPicker = cityPickerBuilder.build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... names) {
                // names holds province, city, district and a code at indexes 0 to 3, and only the
                // province is trimmed.
                province = names[0].trim();
                city = names[1];
                area = names[2];
                String mCityCode = names[3];
                tv_selector_province.setText(province + "-" + city + "-" + area);
            }
        });
    }


    public final void submitEditedAddress() {
        // Checks run in this order, and the first failure shows its toast and returns, so later
        // fields are not reported until earlier ones pass.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.show("地址id为空");
            return;
        }
        if (TextUtils.isEmpty(et_receiver_name.getText().toString().trim())) {
            ToastUtils.show("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_receiver_phone.getText().toString().trim())) {
            ToastUtils.show("请输入收件人电话");
            return;
        }
        // Phone format is checked only after emptiness, so an empty field gets the enter-phone
        // message rather than the format one.
        if (!NetworkUtil.isPhoneNumber(et_receiver_phone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(tv_selector_province.getText().toString())) {
            ToastUtils.show("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(et_detail_address.getText().toString())) {
            ToastUtils.show("请输入详细地址");
            return;
        }

        // Arguments go in the order id, province, city, area, detail, name, phone, and the last
        // three are sent trimmed.
        ApiRequests.updateAddress(addressId, province, city, area, et_detail_address.getText().toString().trim(),
                et_receiver_name.getText().toString().trim(), et_receiver_phone.getText().toString().trim(), new ApiRequests.ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Only success closes the screen; failure does nothing here, leaving the
                        // form filled for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });

    }

    /**
     * Runs the same checks as the edit path except addressId, which a new address does not have
     * yet.
     */
    public final void submitNewAddress() {

        if (TextUtils.isEmpty(et_receiver_name.getText().toString().trim())) {
            ToastUtils.show("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_receiver_phone.getText().toString().trim())) {
            ToastUtils.show("请输入收件人电话");
            return;
        }
        if (!NetworkUtil.isPhoneNumber(et_receiver_phone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(tv_selector_province.getText().toString())) {
            ToastUtils.show("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(et_detail_address.getText().toString())) {
            ToastUtils.show("请输入详细地址");
            return;
        }

        // Uses the same argument order as updateAddress, without the id.
        ApiRequests.addAddress(province, city, area, et_detail_address.getText().toString().trim(),
                et_receiver_name.getText().toString().trim(), et_receiver_phone.getText().toString().trim(), new ApiRequests.ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        finish();
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }
}
