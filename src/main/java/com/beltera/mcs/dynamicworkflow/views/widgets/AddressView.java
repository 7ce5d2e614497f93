/*
 * A LinearLayout header widget that inflates address_view and displays an address in its
 * tv_address text view. Each constructor calls initView. setValue turns the value into a string,
 * removes text matching a regex built by StringDecoder, replaces a second StringDecoder string
 * with newlines, and shows the result. getValue returns null, so the widget only displays data.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class AddressView extends LinearLayout implements HeaderView {
    /**
     * Stays null if inflation or lookup throws, because initView swallows the exception.
     */
    private TextView addressText;

    public AddressView(Context context) {
        super(context);
        initView(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        try {
            // Inflating with this as the root attaches the layout to this view, so findViewById
            // searches this widget's own children.
            View view = View.inflate(context, R.layout.address_view, this);
            this.addressText = view.findViewById(R.id.tv_address);
        } catch (RuntimeException e) {
        }

    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            String address = value.toString();
            int seed;
            int factor;
            int divisor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 4;
                divisor = seed;
            }
            String pattern;
            // For a nonzero seed, seed * factor % divisor is 0, which selects the second branch.
            if (seed * factor % divisor != 0) {
                pattern = StringDecoder.replace("", 101);
            } else {
                pattern = "";
            }
            // replaceAll reads its first argument as a regular expression, so every match is
            // deleted.
            address = address.replaceAll(Integer.parseInt("") == 0 ? StringDecoder.replace(pattern, 6) : pattern, "");
            int lineSeed = StringDecoder.replace();
            // Unlike replaceAll above, replace matches its target literally, turning each
            // occurrence into a line break.
            address = address.replace(StringDecoder.replace(lineSeed * 4 % lineSeed == 0 ? ""
                    : StringDecoder.replace("", 120), 144), "\n");
            // A null value skips this, so the previous text stays on screen.
            this.addressText.setText(address);
        }

    }

    @Override
    public View getView() {
        return this;
    }
}
