/*
 * Shows one labelled profile field as an icon, a title and a value in an EditText, with a
 * placeholder text when the value is empty. A set value whose key is key_password is shown masked.
 * A recycled row is returned to the input type its layout had at inflation.
 */
package com.galvibex.android.app.model.section;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;

public class ProfilePropertyItem implements SectionItem {

    /**
     * Compared with key_password in getView, so it must be non-null whenever the value is
     * non-empty; getKey returns it.
     */
    private String key;
    private String title;
    private String value;
    private int icon;

    public ProfilePropertyItem(String key, String title, String value, int icon) {
        this.key = key;
        this.title = title;
        this.value = value;
        this.icon = icon;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.PROFILE_PROPERTY_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_property_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.title = (TextView) convertView.findViewById(R.id.text_title);
            holder.value = (EditText) convertView.findViewById(R.id.text_value);
            // Saved at first inflation so a recycled row that last showed a masked password can be
            // returned to the layout's own input type.
            holder.defaultInputType = holder.value.getInputType();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Null and empty values both count as unset.
        boolean hasValue = !TextUtils.isEmpty(value);

        holder.icon.setBackgroundResource(icon);
        holder.title.setText(title);
        String valueText = hasValue ? value : AppUtils.getString(R.string.text_profile_field_not_set);
        holder.value.setText(valueText);

        // Only a set password is masked; an unset one shows the placeholder with the default input
        // type, so the placeholder stays readable.
        if (hasValue && key.equals("key_password")) {
            holder.value.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            holder.value.setInputType(holder.defaultInputType);
        }

        return convertView;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setPosition(int position) {
        //NoOp
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes only the stored value; the row shows it on its next getView.
     */
    public void setValue(String value) {
        this.value = value;
    }

    private static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public EditText value;
        public int defaultInputType;
    }
}
