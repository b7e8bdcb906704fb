package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.common.TitleView;

/**
 * Base binding of the title row with a question icon (layout_title_with_question_icon_row): the icon, the
 * title view and the row's text (variable 4).
 */
public abstract class LayoutTitleWithQuestionIconRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView questionBtn;
    @NonNull
    public final TitleView titleView;
    @Bindable
    @Nullable
    public String title;
    public View boundView;

    protected LayoutTitleWithQuestionIconRowBinding(DataBindingComponent bindingComponent, View root, ImageView questionBtn, TitleView titleView) {
        super((Object) bindingComponent, root, 0);
        this.questionBtn = questionBtn;
        this.titleView = titleView;
    }
}
