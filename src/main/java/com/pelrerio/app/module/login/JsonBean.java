/*
 * Province entry for the picker, filled by Gson. The province name is the picker text, and each
 * CityBean holds a city name and its list of area names, which gives a province, city and area
 * hierarchy.
 */
package com.pelrerio.app.module.login;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省份 (assets/province.json 的一项, Gson 解析): {"name":"省","city":[{"name":"市","area":["区"]}]}
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
