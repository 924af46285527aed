/*
 * A fastjson name filter used while the device type list is serialized. It renames "name" and "id"
 * (in any case) to the current key tag and value tag of the device type spinner, and leaves every
 * other key as it is.
 */
package com.talrivex.res.maintain.activity.hb;

import com.alibaba.fastjson.serializer.NameFilter;

class DeviceTypeNameFilter implements NameFilter {
    private final DeviceTypeClickListener parent;

    DeviceTypeNameFilter(DeviceTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public String process(Object object, String name, Object value) {
        // The tags are read on each call, so the output follows the spinner's tags at the moment
        // of serialization.
        if ("name".equalsIgnoreCase(name)) {
            return parent.fragment.mDeviceTypeSpinner.getKeyTag().toString();
        } else if ("id".equalsIgnoreCase(name)) {
            return parent.fragment.mDeviceTypeSpinner.getValueTag().toString();
        }
        return name;
    }
}
