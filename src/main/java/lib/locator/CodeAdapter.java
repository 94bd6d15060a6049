/*
 * Adapts ISD code items to the shared two-line code list. The country serves as the row name, so
 * filtering matches country names as well as codes.
 */
package lib.locator;

import android.content.Context;

import java.util.ArrayList;

import shared.locator.CodeListAdapter;

/**
 * Lists ISD codes, a country and its code per row.
 */
public class CodeAdapter extends CodeListAdapter<CodeItem> {

    public CodeAdapter(Context context, ArrayList<CodeItem> items) {
        super(context, items);
    }

    @Override
    public String name(CodeItem item) {
        return item.country;
    }

    @Override
    public String code(CodeItem item) {
        return item.code;
    }
}
