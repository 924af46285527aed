/*
 * A fastjson name filter that writes both "iptvNbr" and "specialLineNbr" (in any case) under the
 * single key "businessNbr". Every other key keeps its own name.
 */
package com.talrivex.res.maintain.activity.hb;

import com.alibaba.fastjson.serializer.NameFilter;

class ResInfoNameFilter implements NameFilter {

    private final ResInfoFragment fragment;

    ResInfoNameFilter(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String process(Object object, String name, Object value) {
        if ("iptvNbr".equalsIgnoreCase(name)
                || "specialLineNbr".equalsIgnoreCase(name)) {
            return "businessNbr";
        }

        return name;
    }
}
