/*
 * Contract for section items that accept new data through one untyped onUpdate call.
 */
package com.galvibex.android.app.model.section;

public interface UpdateableSectionItem {

    void onUpdate(Object object);
}
