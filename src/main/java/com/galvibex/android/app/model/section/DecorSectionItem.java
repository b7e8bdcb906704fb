/*
 * Section item that can also be given a decor layout resource.
 */
package com.galvibex.android.app.model.section;

public interface DecorSectionItem extends SectionItem {
    void setDecorResource(int layout);
}
