/*
 * Parses a LockedMenu response, then collapses one level of nesting in its customer, product and
 * pige sub-menu lists.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.result.LockedMenu;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class LockedMenuConverter implements Converter<ResponseBody, LockedMenu> {

    @Override
    public LockedMenu convert(ResponseBody body) throws IOException {
        LockedMenu menu;

        menu = RetrofitAPI.objectMapper().readValue(body.byteStream(), LockedMenu.class);

        // The customer, product and pige sections must all be present in the response, since each
        // is dereferenced without a check.
        menu.getCustomer().setSsItem(flat(menu.getCustomer().getSsItem()));
        menu.getProduct().setSsItem(flat(menu.getProduct().getSsItem()));
        menu.getPige().setSsItem(flat(menu.getPige().getSsItem()));

        return menu;
    }

    /**
     * Replaces every entry that has sub-items by its first sub-item and keeps leaf entries as they
     * are. So [A with [A1, A2], B] becomes [A1, B]. A null source stays null, and the result keeps
     * the source's length.
     */
    private ArrayList<ImmoMenu> flat(ArrayList<ImmoMenu> source) {
        ArrayList<ImmoMenu> target = null;

        if(source != null) {
            target = new ArrayList<>(source.size());

            for (ImmoMenu old : source) {
                if (old.getSsItem() == null || old.getSsItem().isEmpty()) {
                    target.add(old);
                } else {
                    target.add(old.getSsItem().get(0));
                }
            }
        }

        return target;
    }
}
