// Stand-in for CityPicker (liji.library.dev:citypickerview:0.9.0, obfuscated c.i.a.c.a_2): not served here; only the
// members this app calls. A dialog with three wheels (province, city, district) over the small table below.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPicker {

    public interface OnCityItemClickListener {
        /** province, city, district, district postcode */
        void onSelected(String... citySelected);
    }

    /** The shipped data: "province/city/district/postcode", grouped in this order. */
    private static final String[] DATA = {
            "北京市/北京市/东城区/100010", "北京市/北京市/西城区/100032", "北京市/北京市/朝阳区/100020",
            "上海市/上海市/黄浦区/200001", "上海市/上海市/徐汇区/200030", "上海市/上海市/浦东新区/200120",
            "山东省/济南市/历下区/250014", "山东省/济南市/市中区/250001", "山东省/济南市/槐荫区/250022",
            "山东省/菏泽市/牡丹区/274000", "山东省/菏泽市/曹县/274400", "山东省/菏泽市/单县/274300",
            "广东省/广州市/越秀区/510030", "广东省/广州市/天河区/510630",
            "广东省/深圳市/福田区/518000", "广东省/深圳市/南山区/518051",
    };

    private static Map<String, Map<String, Map<String, String>>> table;

    private static synchronized Map<String, Map<String, Map<String, String>>> table() {
        if (table == null) {
            table = new LinkedHashMap<>();
            for (String row : DATA) {
                String[] p = row.split("/");
                Map<String, Map<String, String>> cities = table.get(p[0]);
                if (cities == null) table.put(p[0], cities = new LinkedHashMap<>());
                Map<String, String> districts = cities.get(p[1]);
                if (districts == null) cities.put(p[1], districts = new LinkedHashMap<>());
                districts.put(p[2], p[3]);
            }
        }
        return table;
    }

    private final Builder b;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provinceWheel, cityWheel, districtWheel;

    private CityPicker(Builder builder) {
        this.b = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context ctx = b.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = barText(ctx, "取消", b.cancelTextColor);
        TextView title = barText(ctx, b.title, "#000000");
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(ctx, "确定", b.confirTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(ctx);
        provinceWheel = wheel(ctx, wheels, b.provinceCyclic);
        cityWheel = wheel(ctx, wheels, b.cityCyclic);
        districtWheel = wheel(ctx, wheels, b.districtCyclic);
        if (b.onlyShowProvinceAndCity) districtWheel.setVisibility(View.GONE);
        root.addView(wheels);

        List<String> provinces = new ArrayList<>(table().keySet());
        fill(provinceWheel, provinces, b.province);
        fillCities(b.city, b.district);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(null));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener == null) return;
            String province = selected(provinceWheel);
            String city = selected(cityWheel);
            String district = b.onlyShowProvinceAndCity ? "" : selected(districtWheel);
            String code = b.onlyShowProvinceAndCity ? "" : table().get(province).get(city).get(district);
            listener.onSelected(province, city, district, code);
        });

        dialog = new Dialog(ctx);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void fillCities(String city, String district) {
        fill(cityWheel, new ArrayList<>(table().get(selected(provinceWheel)).keySet()), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        fill(districtWheel, new ArrayList<>(table().get(selected(provinceWheel)).get(selected(cityWheel)).keySet()), district);
    }

    private static String selected(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static void fill(NumberPicker wheel, List<String> names, String wanted) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        int index = wanted == null ? -1 : names.indexOf(wanted);
        wheel.setValue(Math.max(index, 0));
    }

    private NumberPicker wheel(Context ctx, LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(ctx);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Android's NumberPicker only gains text colour and size setters in API 29, so below that
        // this stub ignores textColor and textSize, whereas the library's own wheels apply both on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(b.textColor);
            wheel.setTextSize(b.textSize * ctx.getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }

    private static TextView barText(Context ctx, String text, String color) {
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province, city, district;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private boolean onlyShowProvinceAndCity;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Kept for the call; Android's NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** Kept for the call; Android's NumberPicker sets its own row spacing. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
