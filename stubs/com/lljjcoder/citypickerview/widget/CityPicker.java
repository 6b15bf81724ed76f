// Stand-in for CityPickerView's CityPicker (com.lljjcoder.citypickerview.widget): province, city and district wheels
// over the bundled pca.json (npm china-division 2.7.0, dist/pca.json, WTFPL), reporting the three names on confirm.
// Its window is the stand-in com.bigkoo.pickerview BasePickerView.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityPicker {
    private static JSONObject sRegions;
    private final BasePickerView mView;
    private final NumberPicker mProvince;
    private final NumberPicker mCity;
    private final NumberPicker mDistrict;
    private OnCityItemClickListener mListener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private CityPicker(Builder b) {
        PickerOptions options = new PickerOptions(b.context);
        options.textContentTitle = b.title;
        options.textSizeContent = b.textSize;
        if (b.titleBackgroundColor != null) options.bgColorTitle = Color.parseColor(b.titleBackgroundColor);
        if (b.confirmTextColor != null) options.textColorConfirm = Color.parseColor(b.confirmTextColor);
        if (b.cancelTextColor != null) options.textColorCancel = Color.parseColor(b.cancelTextColor);
        mView = new BasePickerView(options) {
            @Override
            protected void returnData(View submit) {
                if (mListener != null) {
                    mListener.onSelected(selected(mProvince), selected(mCity), b.onlyProvinceAndCity ? "" : selected(mDistrict));
                }
            }
        };
        mProvince = mView.addWheel(b.provinceCyclic);
        mCity = mView.addWheel(b.cityCyclic);
        mDistrict = mView.addWheel(b.districtCyclic);
        mDistrict.setVisibility(b.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        JSONObject regions = regions();
        String[] provinces = names(regions.keys());
        BasePickerView.setValues(mProvince, provinces, indexOf(provinces, b.province));
        showCities(b.city, b.district);
        mProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(null, null);
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts(null);
            }
        });
    }

    private JSONObject cities() {
        return regions().optJSONObject(selected(mProvince));
    }

    private void showCities(String city, String district) {
        String[] cities = names(cities().keys());
        BasePickerView.setValues(mCity, cities, indexOf(cities, city));
        showDistricts(district);
    }

    private void showDistricts(String district) {
        JSONArray array = cities().optJSONArray(selected(mCity));
        String[] districts = new String[array.length()];
        for (int i = 0; i < districts.length; i++) districts[i] = array.optString(i);
        BasePickerView.setValues(mDistrict, districts, indexOf(districts, district));
    }

    private static String selected(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static String[] names(Iterator<String> keys) {
        List<String> names = new ArrayList<>();
        while (keys.hasNext()) names.add(keys.next());
        return names.toArray(new String[0]);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) return i;
        }
        return 0;
    }

    private static synchronized JSONObject regions() {
        if (sRegions == null) {
            try (InputStream in = CityPicker.class.getResourceAsStream("pca.json")) {
                sRegions = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("region data pca.json unreadable", e);
            }
        }
        return sRegions;
    }

    public void show() {
        mView.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor;
        private String confirmTextColor;
        private String cancelTextColor;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyProvinceAndCity;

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
            this.confirmTextColor = color;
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

        /** The wheels show what fits; the count is not set. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** The wheels keep their own padding. */
        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean onlyProvinceAndCity) {
            this.onlyProvinceAndCity = onlyProvinceAndCity;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
